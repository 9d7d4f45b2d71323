/*
 * Retrofit POST to message_report/subscribe_logs that sends caller headers and a string-map body.
 * It returns the raw Response so callers can check for success themselves.
 */
package com.galtatia.launcher.data

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface ElasticSearchLoggingService {

    @POST(SUBSCRIBE)
    suspend fun logSubscription(
        @HeaderMap header: Map<String, String>,
        @Body body: Map<String, String>,
    ): Response<JsonObject>

    companion object {
        const val SUBSCRIBE = "message_report/subscribe_logs"
    }
}
