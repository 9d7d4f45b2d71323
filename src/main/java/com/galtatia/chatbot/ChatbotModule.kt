/*
 * Builds the chatbot repository from a context and a service created by the shared API client.
 */
package com.galtatia.chatbot

import android.content.Context
import com.galtatia.apiclient.ApiClient
import javax.inject.Singleton

object ChatbotModule {
    @Singleton
    fun provideChatbotRepository(
        context: Context
    ): ChatbotRepository {
        return ChatbotRepository(
            context,
            ApiClient.create(ChatbotApiCallService::class.java)
        )
    }
}
