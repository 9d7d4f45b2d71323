/*
 * Looks up an order's status once and exposes the result as a cold flow that emits one value. It
 * emits Success with the meta and data when the meta code is 200. It emits Error carrying the meta
 * as JSON for any other reply. It emits NetworkError when the call or parsing throws. Through
 * flowOn, the request and parsing run on the IO dispatcher, and nothing is sent until the flow is
 * collected.
 */
package com.galtatia.orderconfirmation.repository

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.galtatia.analytics.Events
import com.galtatia.models.ApiResponse
import com.galtatia.models.order.OrderStatusPollingData
import com.galtatia.orderconfirmation.models.OrderConfirmationStatusUiData
import com.galtatia.orderconfirmation.network.OrderConfirmationService
import com.galtatia.session.SessionHelper
import com.galtatia.util.Constants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response
import javax.inject.Inject

class OrderConfirmationRepository @Inject constructor(
    private val service: OrderConfirmationService
) {

    suspend fun getOrderStatus(trackingId: String?, merchantId: String?): Flow<ApiResponse<OrderConfirmationStatusUiData>?> = flow {
        var response: Response<JsonObject?>
        // Kept outside the try so that the failure report can include the raw body, if one was
        // read.
        var jsonPayload: String? = null
        try {
            response = service.fetchOrderStatus(SessionHelper.getHeaderMap(), trackingId, merchantId)
            jsonPayload = if (response.isSuccessful) {
                response.body()?.toString()
            } else {
                response.errorBody()?.string()
            }

            // Error bodies are parsed too, so a non-2xx reply still reaches the meta check below
            // rather than the catch.
            val responseObject = JsonParser.parseString(jsonPayload).asJsonObject

            val paymentPollingData =
                Gson().fromJson(responseObject, OrderStatusPollingData::class.java)
            if ((paymentPollingData.meta != null) && (paymentPollingData.meta!!.code == 200)) {
                emit(
                    ApiResponse.Success(
                        OrderConfirmationStatusUiData(
                            paymentPollingData.meta,
                            paymentPollingData.data
                        )
                    )
                )
            } else {
                // When meta is null, Gson writes the text null, so the Error still carries a
                // string.
                emit(ApiResponse.Error(Gson().toJson(paymentPollingData.meta)))
            }
        } catch (e: Exception) {
            Events.apiExceptionHandling(
                e,
                Constants.ENDPOINT_CART_BASE_URL + OrderConfirmationService.ORDER_STATUS,
                jsonPayload
            )
            // Every exception ends here, parse failures included, so a malformed reply also
            // produces this same message.
            emit(ApiResponse.NetworkError("No Internet Connection!"))
        }
    }.flowOn(Dispatchers.IO)
}
