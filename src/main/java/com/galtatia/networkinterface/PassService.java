/*
 * Declares a Retrofit GET to customer/valid_passes that returns a PassResponse call, sending
 * caller-built headers and outlet, resolution, UTM and platform as query parameters.
 */
package com.galtatia.networkinterface;

import com.galtatia.models.pass.PassResponse;

import java.util.HashMap;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface PassService {
    /**
     * Retrofit leaves out any query parameter whose value is null.
     */
    @GET("customer/valid_passes")
    Call<PassResponse> getPass(
            @HeaderMap HashMap<String, String> headers,
            @Query("outlet_id") int outletId,
            @Query("resolution_type") String resolutionType,
            @Query("utm_source") String utmSource,
            @Query("utm_medium") String utmMedium,
            @Query("utm_campaign") String utmCampaign,
            @Query("platform") String platform
    );

}
