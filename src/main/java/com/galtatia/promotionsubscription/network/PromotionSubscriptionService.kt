package com.galtatia.promotionsubscription.network

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

/**
 * Retrofit contract for the promotion subscription endpoint; the three channel flags travel as
 * query parameters on a GET request.
 */
interface PromotionSubscriptionService {

    companion object {
        /**
         * Relative path resolved against the client's base URL; it also serves as the endpoint
         * label when API exceptions are reported.
         */
        const val SUBSCRIBE = "customer/subscribe"
    }

    /**
     * API call to update promotion subscription preferences
     *
     * @param headers Request headers
     * @param allowPush Whether push notifications are allowed
     * @param allowMail Whether email notifications are allowed
     * @param allowSms  Whether SMS notifications are allowed
     * @return Retrofit Response containing JSON response
     */
    @GET(SUBSCRIBE)
    suspend fun subscribePromotion(
        @HeaderMap headers: Map<String, String>,
        @Query("allow_push") allowPush: Boolean,
        @Query("allow_mail") allowMail: Boolean,
        @Query("allow_sms") allowSms: Boolean,
    ): Response<JsonObject>

}
