/*
 * Retrofit interface for order confirmation calls, with the full URL and headers passed on each
 * call. The status query sends the tracking and merchant ids as query parameters, and cancellation
 * sends the tracking id as the request body.
 */
package com.galtatia.orderconfirmation

import com.google.gson.JsonObject
import java.util.HashMap
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface OrderConfirmationService {

    /**
     * Retrofit leaves out any query parameter whose value is null.
     */
    @GET
    suspend fun fetchOrderStatus(
        @Url url: String,
        @HeaderMap headerMap: HashMap<String, String>?,
        @Query("tracking_id") trackingId: String?,
        @Query("merchant_order_id") merchantOrderId: String?): Response<JsonObject>

    @POST
    suspend fun cancelOrder(
        @Url url: String,
        @HeaderMap headerMap: HashMap<String, String>?,
        @Body trackingId: String?): Response<JsonObject>
}
