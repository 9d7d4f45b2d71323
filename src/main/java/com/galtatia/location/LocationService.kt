/*
 * Declares the Retrofit calls for reverse geocoding, polygon lookup and autocomplete, each taking
 * a header map plus query parameters and returning the JSON body inside a Response. Both geocode
 * calls share the REVERSE_GEOCODE path and differ only in which query parameters they send.
 */
package com.galtatia.location

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface LocationService {
    @GET(REVERSE_GEOCODE)
    suspend fun getGeocodeByLatLng(
            @HeaderMap headers: HashMap<String, String>,
            @Query("lat") lat: Double,
            @Query("lng") lng: Double,
            @Query("address_format") addressFormat: Boolean,
            @Query("agent_id") agentId: String): Response<JsonObject>

    @GET(REVERSE_GEOCODE)
    suspend fun getGeocodeByPlaceId(@HeaderMap headers: HashMap<String, String>,
                                    @Query("place_id") placeId: String,
                                    @Query("query") queryType: String,
                                    @Query("option_text") optionText: String,
                                    @Query("address_format") addressFormat: Boolean,
                                    @Query("agent_id") agentId: String): Response<JsonObject>

    /**
     * Coordinates go out as lat and lng, the same names the coordinate geocode call uses.
     */
    @GET(POLYGONS)
    suspend fun getPolygons(@HeaderMap headers: HashMap<String, String>,
                            @Query("lat") lat: Double,
                            @Query("lng") lng: Double): Response<JsonObject?>

    @GET(AUTOCOMPLETE_QUERY)
    suspend fun getLocationPrediction(@HeaderMap headers: HashMap<String, String>,
                                      @Query("input") input: String): Response<JsonObject?>

    /**
     * These paths are relative, so they resolve against the base URL of the Retrofit instance that
     * creates this service.
     */
    companion object {
        const val POLYGONS = "customers/polygons/get_polygons"
        const val REVERSE_GEOCODE = "v2/customer/get_reverse_geocode"
        const val AUTOCOMPLETE_QUERY = "customer/get_autocomplete_query"
    }
}
