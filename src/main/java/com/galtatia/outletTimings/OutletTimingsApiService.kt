/*
 * Declares a Retrofit endpoint that POSTs to the outlet timings path and suspends until the reply
 * is decoded into OutletTimingsApiResponse.
 */
package com.galtatia.outletTimings

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface OutletTimingsApiService {

    /**
     * Every argument except authToken becomes a URL query parameter; authToken alone is sent as
     * the request body.
     */
    @POST("catalog/v2/outlets/outlet_timings")
    suspend fun getOutletTimings(
        @Query("app_id") app_id: Int,
        @Query("outlet_id") outlet_id: String,
        @Query("service_type") service_type: String,
        @Query("lat") lat: String,
        @Query("lon") lon: String,
        @Query("ver") ver: Int,
        @Query("platform") platform: String,
        @Query("origin") origin: String,
        @Body authToken: String,
        @Query("utm_source") utm_source: String,
        @Query("utm_medium") utm_medium: String,
        @Query("utm_campaign") utm_campaign: String
    ): OutletTimingsApiResponse
}
