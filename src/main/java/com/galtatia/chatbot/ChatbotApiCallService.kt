/*
 * Retrofit contract for loading the active chat tickets; the caller supplies every request header.
 */
package com.galtatia.chatbot

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface ChatbotApiCallService{

    @GET(CHATBOT_TICKETS)
    suspend fun getActiveChatTickets(@HeaderMap headers: HashMap<String, String>) : Response<JsonObject>

    companion object {
        // Relative request path, also passed to exception reporting as the endpoint label.
        const val CHATBOT_TICKETS = "third_party/yellow_ai/ticket"
    }
}
