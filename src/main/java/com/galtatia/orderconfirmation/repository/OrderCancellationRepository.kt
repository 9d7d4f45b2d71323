/*
 * Cancels an order by tracking id and returns the meta block of the server's reply, whether the
 * call succeeded or failed. It returns null when the call or parsing throws. In that case it
 * reports the exception to analytics with the endpoint URL and any payload already read.
 */
package com.galtatia.orderconfirmation.repository

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.galtatia.analytics.Events
import com.galtatia.models.meta.Meta
import com.galtatia.orderconfirmation.network.OrderCancellationService
import com.galtatia.session.SessionHelper
import com.galtatia.util.Constants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class OrderCancellationRepository @Inject constructor(
    private val service: OrderCancellationService
) {

    suspend fun cancelOrder(trackingId: String): Meta? =
        withContext(Dispatchers.IO){
            // Declared outside the try so that the catch can attach the raw body to the report, if
            // one was read.
            var jsonPayload: String? = null
            try {
                val response = service.cancelOrder(SessionHelper.getHeaderMap(), trackingId)
                jsonPayload = if (response.isSuccessful) {
                    response.body()?.toString()
                } else {
                    response.errorBody()?.string()
                }

                // Error bodies are parsed too, so a rejected cancellation still yields its meta. A
                // payload that is not a JSON object throws and ends in the catch.
                val responseObject = JsonParser.parseString(jsonPayload).asJsonObject
                return@withContext Gson().fromJson(
                    responseObject.getAsJsonObject("meta"), Meta::class.java
                )
            } catch (e: java.lang.Exception) {
                Events.apiExceptionHandling(
                    e,
                    Constants.ENDPOINT_BASE_URL + "/" + OrderCancellationService.CANCEL_ORDER,
                    jsonPayload
                )
            }
            return@withContext null
        }

}
