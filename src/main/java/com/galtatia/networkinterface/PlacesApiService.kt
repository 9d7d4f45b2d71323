/*
 * Retrofit calls for place lookup. One returns autocomplete predictions for typed text; the other
 * resolves a place id into location details. Both return the raw JSON Response unparsed.
 */
package com.galtatia.networkinterface

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface PlacesApiService
{
    @GET(AUTOCOMPLETE_QUERY)
    suspend fun getAutoCompletePredictions(@HeaderMap headers: HashMap<String, String>, @Query("input") input: String): Response<JsonObject>

    // The place id, the original input text and the address_format flag all go out as query
    // parameters on one GET.
    @GET(REVERSE_GEOCODE)
    suspend fun getLatLongFromId(@HeaderMap headers: HashMap<String, String>,
                         @Query("place_id") placeId: String,
                         @Query("input") input: String,
                         @Query("address_format") addressFormat: Boolean): Response<JsonObject>

    companion object {
        const val AUTOCOMPLETE_QUERY: String = "customer/get_autocomplete_query"
        const val REVERSE_GEOCODE: String = "v2/customer/get_reverse_geocode"
    }
}
