/*
 * Keeps chatbot ticket state in LiveData and fills it from the ticket endpoint. fetchActiveTickets
 * runs the request on the IO dispatcher and posts the parsed result. The other two methods set the
 * value directly, so they must run on the main thread. bubbleToShow on the response decides
 * whether the chat bubble shows.
 */
package com.galtatia.chatbot

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.galtatia.analytics.Events
import com.galtatia.models.chatbot.ActiveTicketsApiResponse
import com.galtatia.models.meta.Meta
import com.galtatia.repositories.AbsRepository
import com.galtatia.session.SessionHelper
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class ChatbotRepository @Inject constructor(context: Context, private val service: ChatbotApiCallService) :
    AbsRepository(WeakReference(context)) {

    // live data for fetching ticket list from the bot
    val activeTicketsLiveData = MutableLiveData<ActiveTicketsApiResponse?>()

    suspend fun fetchActiveTickets() {
        return withContext(Dispatchers.IO) {
            var response: String? = null
            try {
                val ticketsResponse = service.getActiveChatTickets(SessionHelper.getHeaderMap())
                // Error bodies are parsed as well, so a failed status still reaches the LiveData
                // if its body has the expected shape.
                response = if (ticketsResponse.isSuccessful) {
                    ticketsResponse.body()?.toString()
                } else {
                    ticketsResponse.errorBody()?.string()
                }
                // A null or non-object body throws here and lands in the catch, leaving the
                // LiveData unchanged.
                val jsonObject = JsonParser.parseString(response).asJsonObject
                val apiResponse = Gson().fromJson(jsonObject, ActiveTicketsApiResponse::class.java)
                apiResponse?.bubbleToShow = true
                activeTicketsLiveData.postValue(apiResponse)

            } catch (e: Exception) {
                Events.apiExceptionHandling(e, ChatbotApiCallService.CHATBOT_TICKETS, response)
            }
        }
    }

    /**
     * Changes the flag in place and re-sets the same object so observers are notified. With no
     * value yet, it creates a response with an empty ticket list and meta code 200.
     */
    fun setShowChatBubbleLiveData(show: Boolean) {
        activeTicketsLiveData.value?.apply {
            bubbleToShow = show
            activeTicketsLiveData.value = this
        } ?: run {
            activeTicketsLiveData.value = ActiveTicketsApiResponse().apply {
                tickets = ArrayList()
                meta = Meta().apply {
                    code = 200
                }
                bubbleToShow = show
            }
        }

    }


    /**
     * Ends with a non-null value whose flag is false, not with null, because the second call
     * builds the empty response.
     */
    fun clearActiveTicketsLiveData(){
        activeTicketsLiveData.value = null
        setShowChatBubbleLiveData(false)
    }
}
