package com.galtatia.chatbot

import backend.Backend
import com.galtatia.TestBackend
import com.galtatia.apiclient.ApiClient
import com.galtatia.session.DataStoreController
import com.galtatia.session.SessionHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** A session the server no longer knows (meta.code 401) or has let expire (498) is renewed by ApiClient and the call is sent again. */
@RunWith(RobolectricTestRunner::class)
class ChatbotRepositoryTest {
    @Before
    fun setUp() {
        TestBackend.start()
        DataStoreController.initialize(RuntimeEnvironment.getApplication())
    }

    @Test
    fun aStaleSessionIsRenewedAndTheTicketsStillArrive() {
        SessionHelper.sessionToken = "stale-token"
        val repository = ChatbotRepository(RuntimeEnvironment.getApplication(),
            ApiClient.create(ChatbotApiCallService::class.java))

        offMain { repository.fetchActiveTickets() }

        assertEquals(200, repository.activeTicketsLiveData.value!!.meta!!.code)
        assertNotEquals("stale-token", SessionHelper.sessionToken)
    }

    @Test
    fun anExpiredSessionIsRefreshedAndTheTicketsStillArrive() {
        offMain { ApiClient.getNewAuthToken() }
        Backend.expireSessions()
        val repository = ChatbotRepository(RuntimeEnvironment.getApplication(),
            ApiClient.create(ChatbotApiCallService::class.java))

        offMain { repository.fetchActiveTickets() }

        assertEquals(200, repository.activeTicketsLiveData.value!!.meta!!.code)
    }

    /** The app makes its calls from a coroutine off the main thread, while the main thread runs on. */
    private fun offMain(call: suspend () -> Unit) {
        val thread = Thread { runBlocking { call() } }.apply { start() }
        while (thread.isAlive) {
            shadowOf(Looper.getMainLooper()).idle()
            thread.join(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
