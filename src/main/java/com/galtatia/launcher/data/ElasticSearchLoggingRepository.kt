/*
 * Sends a subscription log (device token, topic, reason) to the reporting endpoint through a
 * Retrofit service built once from a fixed base URL. logSubscriptionSync starts logSubscription on
 * a GlobalScope IO coroutine and returns at once. logSubscription runs the request on IO and
 * passes any exception to Events.apiExceptionHandling, so callers see no errors.
 */
package com.galtatia.launcher.data

import com.galtatia.analytics.Events
import com.galtatia.apiclient.ApiClient
import com.galtatia.session.SessionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ElasticSearchLoggingRepository  {

    private val BASE_URL = "https://reports.example/"
    private val service = ApiClient.create(ElasticSearchLoggingService::class.java, BASE_URL)


    /**
     * The launched coroutine is tied to no lifecycle, so it keeps running after the caller is
     * gone.
     */
    fun logSubscriptionSync(fcmToken: String, topic: String, state: String) {
        GlobalScope.launch(Dispatchers.IO) { logSubscription(fcmToken, topic, state) }
    }

    suspend fun logSubscription(fcmToken: String, topic: String, state: String) {
        withContext(Dispatchers.IO) {
            try {
                val headerMap = SessionHelper.getHeaderMap(2)
                val bodyMap = hashMapOf(
                    "device_token" to fcmToken,
                    "topic_name" to topic,
                    "reason" to state
                )
                val response = service.logSubscription(headerMap, bodyMap)
                if (response.isSuccessful) {
                    // Success and error bodies are read but not returned, because withContext's
                    // result is dropped.
                    response.body()?.toString()
                } else response.errorBody()?.string()
            } catch (e: Exception){
                Events.apiExceptionHandling(e, "message_report/subscribe_logs", "")
            }
        }
    }

}
