/*
 * Declares two Retrofit GET calls for auth tokens: one refreshes a token using only the supplied
 * headers, the other registers a device, sending device, brand, token and platform as query
 * parameters.
 */
package com.galtatia.networkinterface;

import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface AuthTokenService {

    @GET("customers/get_refresh_token")
    Call<JsonObject> refreshAuthToken(
            @HeaderMap HashMap<String,String> headers
    );

    @GET("device/register")
    Call<JsonObject> getNewAuthToken(
            @HeaderMap HashMap<String, String> headers,
            @Query("device_id") String device_id,
            @Query("brand_id") int brand_id,
            @Query("device_token") String device_token,
            @Query("platform") String platform
    );
}
