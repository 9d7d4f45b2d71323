/*
 * Starts with a session token the fake backend rejects, then checks that fetching active tickets
 * still ends with a 200 answer and a new token. The call runs on its own thread while the test
 * keeps idling the main looper, so work posted to the main thread during the call can run.
 */
package com.galtatia.chatbot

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

/** A session the server no longer knows (meta.code 401) is renewed by ApiClient and the call is sent again. */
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

        // the app calls it from a coroutine off the main thread, while the main thread runs on
        val call = Thread { runBlocking { repository.fetchActiveTickets() } }.apply { start() }
        // Each pass idles the main looper and then waits up to 20 ms for the call thread; the loop
        // ends when that thread finishes.
        while (call.isAlive) {
            shadowOf(Looper.getMainLooper()).idle()
            call.join(20)
        }
        // A last idle runs anything posted as the thread finished, so a value posted to the main
        // thread is set before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(200, repository.activeTicketsLiveData.value!!.meta!!.code)
        // The stale token has been replaced by the renewed session's token.
        assertNotEquals("stale-token", SessionHelper.sessionToken)
    }
}
