/*
 * Retrofit interface for a GET to catalog/psla with caller-supplied headers and four query
 * parameters. It returns the raw Response, so a non-2xx status and error body can be read.
 */
package com.galtatia.psla

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface PslaService {
    @GET(LANDING_PSLA_DETAILS)
    suspend fun getLandingPslaDetails(
        @HeaderMap headerMap: HashMap<String, String>,
        @Query("lat") lat: String,
        @Query("lon") lon: String,
        @Query("service_type") serviceType: String,
        @Query("outlet_id") outletId: String
    ): Response<JsonObject>

    companion object {
        const val LANDING_PSLA_DETAILS = "catalog/psla"
    }

}
