package com.galtatia.promotionsubscription.repository

import com.google.gson.Gson
import com.galtatia.analytics.Events
import com.galtatia.models.ApiResponse
import com.galtatia.promotionsubscription.models.PromotionSubscriptionResponse
import com.galtatia.promotionsubscription.network.PromotionSubscriptionService
import com.galtatia.session.SessionHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PromotionSubscriptionRepository @Inject constructor(
    val service: PromotionSubscriptionService
) {

    /**
     * Updates the user's promotion subscription preferences.
     *
     * @param sms   Whether SMS notifications are allowed
     * @param mail  Whether email notifications are allowed
     * @param push  Whether push notifications are allowed
     * @return Flow emitting [ApiResponse.Loading], [ApiResponse.Success], [ApiResponse.Error] or [ApiResponse.NetworkError]
     */
    fun callPromotionSubscriptionApi(
        sms: Boolean,
        mail: Boolean,
        push: Boolean
    ): Flow<ApiResponse<PromotionSubscriptionResponse>> = flow {

        // Declared outside the try so the catch block can report any raw body text read before the
        // failure; it stays null if the request itself threw.
        var jsonResponse: String? = null

        // Loading is emitted before the request so collectors can show progress at once.
        emit(ApiResponse.Loading)
        try {
            // Arguments are passed in declaration order of the service parameters
            val response = service.subscribePromotion(
                SessionHelper.getHeaderMap(),
                push,
                mail,
                sms
            )

            // Extract JSON response
            jsonResponse = if (response.isSuccessful) {
                // A null body leaves jsonResponse null; Gson returns null for null input, so
                // reading meta below throws and ends in NetworkError.
                response.body()?.toString()
            } else {
                response.errorBody()?.string()
            }

            // Non-2xx responses are parsed too, so a server-supplied meta.message can reach the
            // user as an Error.
            val parsedResponse = Gson()
                .fromJson(jsonResponse, PromotionSubscriptionResponse::class.java)

            // Emit Success if meta.error = false
            if (!parsedResponse.meta.error) {
                emit(ApiResponse.Success(parsedResponse))
            }
            // Emit Error if meta.error = true
            else {
                emit(ApiResponse.Error(parsedResponse.meta.message))
            }

        } catch (e: Exception) {
            // Any exception, whether network, parsing or a null parsed response, is logged with
            // the endpoint and raw text, then surfaced as NetworkError.
            Events.apiExceptionHandling(e, PromotionSubscriptionService.SUBSCRIBE, jsonResponse)
            emit(ApiResponse.NetworkError("Oops. Something went wrong!"))
        }

    }.flowOn(Dispatchers.IO)
}
