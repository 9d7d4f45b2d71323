/*
 * Declares suspending HTTP calls on the cart resource, each taking caller-built headers and
 * returning the raw JsonObject inside a Response. Callers must check the status code and parse the
 * body themselves. The write, delete and tip calls pass location as lat/lon query strings, and the
 * tip endpoints are sub-paths of the cart path.
 */
package com.galtatia.cart

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface CartService {
    /**
     * serviceType is nullable; Retrofit leaves a null query parameter out of the URL.
     */
    @GET(CART)
    suspend fun getCart(
        @HeaderMap headers: HashMap<String, String>,
        @Query("outlet_id") outlet_id: String,
        @Query("outlet_service_type") serviceType: String?
    ): Response<JsonObject>

    @PUT(CART)
    suspend fun putCart(
        @HeaderMap headers: HashMap<String, String>,
        @Body cart: HashMap<String, String>,
        @Query("lat") lat: String,
        @Query("lon") lng: String
    ): Response<JsonObject>

    /**
     * Unlike putCart, this call also sends tip_amount and a required outlet_service_type, both as
     * strings the caller formats.
     */
    @POST(CART)
    suspend fun postCart(
        @HeaderMap headers: HashMap<String, String>,
        @Body cart: HashMap<String, String>,
        @Query("tip_amount") tipAmount: String,
        @Query("outlet_service_type") serviceType: String,
        @Query("lat") lat: String,
        @Query("lon") lng: String
    ): Response<JsonObject>

    @DELETE(CART)
    suspend fun deleteCart(
        @HeaderMap headers: HashMap<String, String>,
        @Query("lat") lat: String,
        @Query("lon") lng: String
    ): Response<JsonObject>

    @POST(ADD_TIP)
    suspend fun addTip(
        @HeaderMap headers: HashMap<String, String>,
        @Body cart: HashMap<String, String>,
        @Query("lat") lat: String,
        @Query("lon") lng: String
    ): Response<JsonObject>

    @DELETE(REMOVE_TIP)
    suspend fun removeTip(
        @HeaderMap headers: HashMap<String, String>,
        @Query("lat") lat: String,
        @Query("lon") lng: String
    ): Response<JsonObject>

    /**
     * The paths have no leading slash, so Retrofit resolves them against the base URL's path; for
     * example, ADD_TIP becomes "cart/add_tip".
     */
    companion object {
        const val CART = "cart"
        const val ADD_TIP = "$CART/add_tip"
        const val REMOVE_TIP = "$CART/remove_tip"
    }
}
