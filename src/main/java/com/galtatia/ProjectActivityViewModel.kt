/*
 * Passes the chatbot repository's active-ticket data to the activity and forwards its commands to
 * the repository. The mediator copies each value from the repository's LiveData as it arrives, so
 * observers see fetch results and clears.
 */
package com.galtatia

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope

import com.galtatia.chatbot.ChatbotRepository
import com.galtatia.models.chatbot.ActiveTicketsApiResponse
import com.galtatia.viewmodels.abs.AbsViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProjectActivityViewModel @Inject constructor(
    application: Application,
    private val chatbotRepository: ChatbotRepository
) : AbsViewModel(application) {

    private val mediatorLiveData = MediatorLiveData<ActiveTicketsApiResponse>()

    val activeTicketsLiveData: LiveData<ActiveTicketsApiResponse> get() = mediatorLiveData

    init {
        mediatorLiveData.addSource(chatbotRepository.activeTicketsLiveData) { data ->
            mediatorLiveData.value = data
        }
    }

    /**
     * The fetch runs in viewModelScope, so it is cancelled when the ViewModel is cleared; the
     * returned Job lets callers wait for it or cancel it.
     */
    fun fetchActiveChatTickets(): Job = viewModelScope.launch {
        chatbotRepository.fetchActiveTickets()
    }

    fun setShowChatBubbleLiveData(value: Boolean) {
        chatbotRepository.setShowChatBubbleLiveData(value)
    }

    fun clearActiveTicketsLiveData() {
        chatbotRepository.clearActiveTicketsLiveData()
    }

}
