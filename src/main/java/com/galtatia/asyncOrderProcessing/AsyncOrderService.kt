/*
 * Declares the Retrofit endpoints for polling order status and cancelling an order, each returning
 * the raw response with a nullable JSON object body.
 */
package com.galtatia.asyncOrderProcessing

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface AsyncOrderService {

    @GET
    suspend fun fetchOrderStatus(
        @Url url: String,
        @HeaderMap defaultHeaders: HashMap<String, String>,
        @Query("tracking_id") trackingId: String,
        @Query("merchant_order_id") merchantId: String
    ) : Response<JsonObject?>

    /**
     * The tracking id is sent as the entire request body, encoded by Retrofit's configured
     * converter.
     */
    @POST
    suspend fun cancelOrder(
        @Url url: String,
        @HeaderMap defaultHeaders: HashMap<String, String>,
        @Body trackingId: String
    ) : Response<JsonObject?>
}
