/*
 * Retrofit definition of one GET endpoint that takes a coordinate plus outlet and brand ids as
 * query parameters and returns the raw JSON object for the repository to parse.
 */
package com.galtatia.location.data

import com.google.gson.JsonObject
import java.util.HashMap
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface CatalogService {

    companion object {
        /**
         * Used both as the request path and as the label passed to error reporting.
         */
        const val INSIDE = "catalog/v1/outlets/inside"
    }

    @GET(INSIDE)
    suspend fun checkOutletArea(
        @HeaderMap headers: HashMap<String, String>,
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("outlet_id") outlet_id: String,
        @Query("brand_id") brand_id: Int
    ): Response<JsonObject>
}
