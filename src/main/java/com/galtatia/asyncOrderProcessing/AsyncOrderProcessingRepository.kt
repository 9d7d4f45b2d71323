/*
 * Fetches order status and cancels orders on the IO dispatcher, then publishes each parsed result
 * into LiveData that callers observe through the getters. Both requests follow one path: call the
 * service with the session header map, take the success or error body as raw JSON text, parse it
 * and post the mapped model. Failures go to Events and post nothing, and resetData clears both
 * holders.
 */
package com.galtatia.asyncOrderProcessing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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

class AsyncOrderProcessingRepository @Inject constructor(private val service: AsyncOrderService) {

    /**
     * Hold the latest result of each request; postValue makes updates from the IO thread safe and
     * delivers them on the main thread.
     */
    private val orderStatusData = MutableLiveData<OrderStatusPollingData?>()
    private val cancelOrderData = MutableLiveData<Meta?>()

    suspend fun cancelOrder(trackingId: String) {
        withContext(Dispatchers.IO) {
            var jsonResponse: String? = null
            val fullUrl = "${Constants.ENDPOINT_BASE_URL}order/cancel"
            try {
                val responseData = service.cancelOrder(
                    fullUrl,
                    SessionHelper.getHeaderMap(),
                    trackingId
                )

                if (responseData.isSuccessful) {
                    // The JsonObject is serialized back to text so success and error responses
                    // share the same parsing step below.
                    jsonResponse = responseData.body()?.toString()
                } else {
                    jsonResponse =  responseData.errorBody()?.string()
                }
                // Only the "meta" object is mapped, and error bodies are parsed the same way, so
                // server error metadata reaches observers too.
                val body = JsonParser.parseString(jsonResponse).asJsonObject
                cancelOrderData.postValue(
                    Gson().fromJson(
                        body.getAsJsonObject("meta"),
                        Meta::class.java
                    )
                )
            } catch (exception: Exception) {
                // Any exception, including a parse failure, is reported with the URL and whatever
                // raw text was read; the holder keeps its previous value.
                Events.apiExceptionHandling(exception, fullUrl, jsonResponse)
            }
        }
    }

    suspend fun fetchOrderStatus(trackingId: String, merchantId: String) {
        withContext(Dispatchers.IO) {
            var jsonResponse: String? = null
            val fullUrl = "${Constants.ENDPOINT_CART_BASE_URL}order/status"
            try {
                val responseData = service.fetchOrderStatus(
                    fullUrl,
                    SessionHelper.getHeaderMap(),
                    trackingId,
                    merchantId
                )
                if (responseData.isSuccessful) {
                    jsonResponse = responseData.body()?.toString()
                } else {
                    jsonResponse =  responseData.errorBody()?.string()
                }
                // The whole response object, from either body, is mapped to OrderStatusPollingData
                // rather than a nested field.
                val data = JsonParser.parseString(jsonResponse).asJsonObject
                orderStatusData.postValue(
                    Gson().fromJson(
                        data,
                        OrderStatusPollingData::class.java
                    )
                )
            } catch (exception: Exception) {
                Events.apiExceptionHandling(exception, fullUrl, jsonResponse)
            }
        }
    }
    fun getCancelOrderData(): LiveData<Meta?> {
        return cancelOrderData
    }

    fun getOrderStatusLiveData(): LiveData<OrderStatusPollingData?> {
        return orderStatusData
    }

    /**
     * Posting null keeps a later observer from receiving a stale result; the reset is applied
     * asynchronously on the main thread.
     */
    fun resetData() {
        orderStatusData.postValue(null)
        cancelOrderData.postValue(null)
    }
}
