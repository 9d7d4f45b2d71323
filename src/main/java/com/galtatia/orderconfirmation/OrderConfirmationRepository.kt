/*
 * Wraps OrderConfirmationService calls for order status polling and order cancellation, running
 * each on the IO dispatcher. Both methods turn the success or error body into a JSON object before
 * Gson maps it. Any exception thrown is reported through Events.apiExceptionHandling with the URL
 * and the raw text, and the method then yields null.
 */
package com.galtatia.orderconfirmation

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.galtatia.analytics.Events
import com.galtatia.models.meta.Meta
import com.galtatia.models.order.OrderStatusPollingData
import com.galtatia.session.SessionHelper
import com.galtatia.util.Constants
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderConfirmationRepository @Inject constructor(private val orderConfirmationService: OrderConfirmationService) {

    suspend fun fetchOrderStatus(trackingId: String?, merchantOrderId: String?) = withContext(Dispatchers.IO) {
        var response: String? = null
        val url = Constants.ENDPOINT_CART_BASE_URL + "order/status"
        try {
            val result = orderConfirmationService.fetchOrderStatus(
                url,
                SessionHelper.getHeaderMap(),
                trackingId,
                merchantOrderId
            )
            // An error response's body goes through the same parsing, so a JSON error payload is
            // still mapped to OrderStatusPollingData.
            response = if (result.isSuccessful) {
                result.body()?.toString()
            } else {
                result.errorBody()?.string()
            }
            // A null or non-object response throws here and ends in the catch block.
            val jsonString = JsonParser.parseString(response).asJsonObject
            Gson().fromJson(jsonString, OrderStatusPollingData::class.java)
        } catch (e: Exception) {
            Events.apiExceptionHandling(e, url, response)
            null
        }
    }

    suspend fun cancelOrder(trackingId: String?): Meta? = withContext(Dispatchers.IO) {
        var response: String? = null
        // Cancellation uses ENDPOINT_BASE_URL, while the status call uses ENDPOINT_CART_BASE_URL.
        val url = Constants.ENDPOINT_BASE_URL + "order/cancel"
        try {
            val result = orderConfirmationService.cancelOrder(
                url,
                SessionHelper.getHeaderMap(),
                trackingId
            )
            response = if (result.isSuccessful) {
                result.body()?.toString()
            } else {
                result.errorBody()?.string()
            }
            val jsonString = JsonParser.parseString(response).asJsonObject
            // Only the top-level meta object is mapped; the rest of the response is discarded.
            Gson().fromJson(jsonString.getAsJsonObject("meta"), Meta::class.java)
        } catch (e: Exception) {
            Events.apiExceptionHandling(e, url, response)
            null
        }
    }
}
