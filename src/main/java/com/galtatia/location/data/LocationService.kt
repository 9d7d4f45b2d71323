/*
 * Retrofit declarations for the customer location endpoints: autocomplete for an input string,
 * reverse geocoding by coordinates or by place id, and polygon lookup. Every method sends
 * caller-built headers and returns the raw JSON object wrapped in Response. Status and meta
 * handling are left to LocationRepository.
 */
package com.galtatia.location.data

import com.google.gson.JsonObject
import java.util.HashMap
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface LocationService {

    companion object {
        const val POLYGONS = "customers/polygons/get_polygons"
        const val REVERSE_GEOCODE = "v2/customer/get_reverse_geocode"
        const val AUTOCOMPLETE_QUERY = "customer/get_autocomplete_query"
    }

    @GET(AUTOCOMPLETE_QUERY)
    suspend fun getLocationPrediction(
        @HeaderMap headers: HashMap<String, String>,
        @Query("input") input: String
    ): Response<JsonObject>

    /**
     * Shares its path with getGeocodeByPlaceId; only the query parameters differ. Retrofit omits
     * agent_id when agentId is null.
     */
    @GET(REVERSE_GEOCODE)
    suspend fun getGeocodeByLatLng(
        @HeaderMap headerMap: HashMap<String, String>,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("address_format") addressFormat: Boolean,
        @Query("agent_id") agentId: String?
    ): Response<JsonObject>

    @GET(REVERSE_GEOCODE)
    suspend fun getGeocodeByPlaceId(
        @HeaderMap headerMap: HashMap<String, String>,
        @Query("place_id") placeId: String,
        @Query("query") query: String,
        @Query("option_text") option: String,
        @Query("address_format") addressFormat: Boolean,
        @Query("agent_id") agentId: String?
    ): Response<JsonObject>

    /**
     * The longitude argument is sent under the key lng, matching the geocode call.
     */
    @GET(POLYGONS)
    suspend fun getPolygons(
        @HeaderMap headerMap: HashMap<String, String>,
        @Query("lat") lat: Double,
        @Query("lng") lon: Double
    ): Response<JsonObject>
}
