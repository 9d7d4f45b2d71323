/*
 * Retrofit interface for three sign-in steps, each offered twice. One version takes a HashMap body
 * that the configured converter serializes; the other takes a prebuilt RequestBody that is sent
 * byte for byte. Every method returns an unstarted Call of a raw JsonObject, so nothing is sent
 * until execute or enqueue runs, and the caller parses the reply. All methods take a header map
 * and the same four query parameters. The relative paths are resolved against the Retrofit base
 * URL.
 */
package com.galtatia.networkinterface;

import com.google.gson.JsonObject;

import java.util.HashMap;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of sign-in and sign-up. Each takes its fields as a map, or the body of an
 * earlier request when a request is repeated after a token refresh.
 */
public interface AccountsService {

    @POST("customers/check_phone_status")
    Call<JsonObject> checkPhoneStatus(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, String> body,
                                      @Query("utm_source") String utmSource, @Query("utm_medium") String utmMedium,
                                      @Query("utm_campaign") String utmCampaign, @Query("platform") String platform);

    /**
     * Java picks this overload by the body's static type. A bare null body matches both overloads,
     * so it would not compile without a cast.
     */
    @POST("customers/check_phone_status")
    Call<JsonObject> checkPhoneStatus(@HeaderMap HashMap<String, String> headers, @Body RequestBody body,
                                      @Query("utm_source") String utmSource, @Query("utm_medium") String utmMedium,
                                      @Query("utm_campaign") String utmCampaign, @Query("platform") String platform);

    @POST("customers/sign_in")
    Call<JsonObject> signIn(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, String> body,
                            @Query("utm_source") String utmSource, @Query("utm_medium") String utmMedium,
                            @Query("utm_campaign") String utmCampaign, @Query("platform") String platform);

    @POST("customers/sign_in")
    Call<JsonObject> signIn(@HeaderMap HashMap<String, String> headers, @Body RequestBody body,
                            @Query("utm_source") String utmSource, @Query("utm_medium") String utmMedium,
                            @Query("utm_campaign") String utmCampaign, @Query("platform") String platform);

    @POST("customers/sign_up")
    Call<JsonObject> signUp(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, String> body,
                            @Query("utm_source") String utmSource, @Query("utm_medium") String utmMedium,
                            @Query("utm_campaign") String utmCampaign, @Query("platform") String platform);

    @POST("customers/sign_up")
    Call<JsonObject> signUp(@HeaderMap HashMap<String, String> headers, @Body RequestBody body,
                            @Query("utm_source") String utmSource, @Query("utm_medium") String utmMedium,
                            @Query("utm_campaign") String utmCampaign, @Query("platform") String platform);
}
