/*
 * Declares the Retrofit GET call that sends coordinates, outlet id and brand id to the INSIDE
 * path; the longitude goes out under the query name lon, not lng.
 */
package com.galtatia.location

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface CatalogService {

    @GET(INSIDE)
    suspend fun checkOutletArea(@HeaderMap headers: HashMap<String, String>,
                                @Query("lat") lat: Double,
                                @Query("lon") lng: Double,
                                @Query("outlet_id") outletId: String,
                                @Query("brand_id") brandId: Int): Response<JsonObject>

    companion object {
        const val INSIDE = "catalog/v1/outlets/inside"
    }
}
