/*
 * Retrofit declaration of the status call, a GET to order/status that sends the given headers plus
 * the tracking and merchant ids as query parameters.
 */
package com.galtatia.orderconfirmation.network

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query
import java.util.HashMap

interface OrderConfirmationService {

    companion object{
        const val ORDER_STATUS = "order/status"
    }

    /**
     * Retrofit leaves a null tracking or merchant id out of the URL.
     */
    @GET(ORDER_STATUS)
    suspend fun fetchOrderStatus(
        @HeaderMap headers: HashMap<String, String>,
        @Query("tracking_id") trackingId: String?,
        @Query("merchant_order_id") merchantId: String?
    ): Response<JsonObject?>

}
