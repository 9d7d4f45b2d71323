/*
 * Retrofit declaration of the cancel call, a POST to order/cancel that sends the given headers and
 * a string body.
 */
package com.galtatia.orderconfirmation.network

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import java.util.HashMap

interface OrderCancellationService {

    companion object{
        /**
         * The repository also joins this path to the base URL when it reports a failed
         * cancellation.
         */
        const val CANCEL_ORDER = "order/cancel"
    }

    @POST(CANCEL_ORDER)
    suspend fun cancelOrder(
        @HeaderMap headers: HashMap<String, String>,
        @Body body: String?
    ): Response<JsonObject>

}
