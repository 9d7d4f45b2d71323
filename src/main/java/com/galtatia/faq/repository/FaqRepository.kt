/*
 * Turns two remote calls, FAQ details and order tracking, into cold flows of ApiResponse states
 * for a caller to collect. Each flow emits Loading, makes its request, parses the JSON body with
 * Gson, and then emits a result. That result is Success wrapping a FaqResponse or
 * TrackOrderResponse, Error when the HTTP status or the meta flag shows failure, or NetworkError
 * on IOException. The two methods share no state, and every collection of a flow makes a fresh
 * request with a new Gson instance.
 */
package com.galtatia.faq.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.galtatia.analytics.Events
import com.galtatia.faq.modals.FaqResponse
import com.galtatia.faq.modals.TrackOrderResponse
import com.galtatia.faq.network.FaqApiService
import com.galtatia.models.ApiResponse
import com.galtatia.models.faq.FaqRequest
import com.galtatia.models.meta.Meta
import com.galtatia.models.order.CustomerOrder
import com.galtatia.ordertracking.OrderTrackingService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject
import java.io.IOException
import javax.inject.Inject

class FaqRepository @Inject constructor(
    private val faqApiService: FaqApiService,
    private val orderTrackingService: OrderTrackingService
) {


    fun getFaqs(
        headerMap: HashMap<String, String>,
        brandId: Int, orderTrackingStatus: String
    ): Flow<ApiResponse<*>> = flow {

        // Loading goes out before the request, so a collector can show progress even if the call
        // then fails.
        emit(ApiResponse.Loading)

        try {

            val faqApiResponse =
                faqApiService.getFaqs(headerMap, brandId, orderTrackingStatus)
            // Retrofit treats any 2xx status as successful; any other status skips parsing and
            // emits an Error built from the error body.
            if (faqApiResponse.isSuccessful) {
                // The JsonObject body is serialised and parsed again; a null body prints as
                // "null", which parses to JsonNull and makes asJsonObject throw, landing in the
                // generic Exception branch.
                val faqRequest = JsonParser.parseString(faqApiResponse.body().toString())
                val faqsResponse = Gson().fromJson(
                    faqRequest.asJsonObject,
                    FaqRequest::class.java
                )
                // When meta is missing or flags an error, an Error follows Loading.
                if (faqsResponse.meta?.isError == false) {
                    // Only the first FAQ type is used; an empty list throws here and ends in the
                    // generic Exception branch.
                    val faqType = faqsResponse.faq_types[0]

                    val faqResponse = FaqResponse(faqType)
                    emit(
                        ApiResponse.Success(
                            faqResponse
                        )
                    )
                } else {
                    emit(ApiResponse.Error("Oops. Something went wrong!"))
                }
            } else {
                emit(
                    ApiResponse.Error(
                        faqApiResponse.errorBody().toString()
                    )
                )
            }
        } catch (e: IOException) {
            // Connection and read failures from the call arrive as IOException and become
            // NetworkError without being passed to Events.
            emit(
                ApiResponse.NetworkError(
                    "Oops. Something went wrong!"
                )
            )
        } catch (e: Exception) {
            // Non-IO failures are reported and an Error is emitted.
            Events.apiExceptionHandling(e, "faq/faq_details", null)
            emit(ApiResponse.Error("Oops. Something went wrong!"))
        }

    }

    fun getCustomerOrderData(
        headerMap: HashMap<String, String>,
        trackingId: String,
        outletId: String,
    ): Flow<ApiResponse<*>> = flow {

        // Follows the same Loading-then-result pattern as getFaqs, but against the order tracking
        // service.
        emit(ApiResponse.Loading)
        try {

            val ordertrackingApiResponse =
                orderTrackingService.getOrderTrackingDetails(headerMap, trackingId, outletId)
            if (ordertrackingApiResponse.isSuccessful) {
                // The order payload must contain both "meta" and "order" objects, or JSONObject
                // throws and the flow ends with an Error.
                val response = JSONObject(ordertrackingApiResponse.body().toString())
                val meta = Gson().fromJson(response.getJSONObject("meta").toString(), Meta::class.java)
                val order = Gson().fromJson(response.getJSONObject("order").toString(), CustomerOrder::class.java)
                // A null meta, or one whose isError is true or null, emits Error rather than
                // Success.
                if (meta?.isError == false) {
                    val trackOrderResponse = TrackOrderResponse(order!!)
                    emit(
                        ApiResponse.Success(
                            trackOrderResponse
                        )
                    )
                } else {
                    emit(ApiResponse.Error("Oops. Something went wrong!"))
                }
            } else {
                emit(
                    ApiResponse.Error(
                        ordertrackingApiResponse.errorBody().toString()
                    )
                )
            }
        } catch (e: IOException) {
            emit(
                ApiResponse.NetworkError(
                    "Oops. Something went wrong!"
                )
            )
            // Unlike getFaqs, IO failures here are also recorded with Crashlytics, after the
            // NetworkError has been emitted.
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: Exception) {
            Events.apiExceptionHandling(e, "faq/faq_details", null)
            emit(ApiResponse.Error("Oops. Something went wrong!"))
        }
    }

}
