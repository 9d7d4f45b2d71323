package com.galtatia.chatbot

import backend.Backend
import com.galtatia.TestBackend
import com.galtatia.apiclient.ApiClient
import com.galtatia.location.LocationService
import com.galtatia.networkinterface.FaqService
import com.galtatia.session.DataStoreController
import com.galtatia.session.RequestHandler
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

/** A session the server no longer knows (meta.code 401) or has let expire (498) is renewed by ApiClient (or RequestHandler, for the services it makes) and the call is sent again. */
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

        offMain({ repository.fetchActiveTickets() })

        assertEquals(200, repository.activeTicketsLiveData.value!!.meta!!.code)
        assertNotEquals("stale-token", SessionHelper.sessionToken)
    }

    @Test
    fun anExpiredSessionIsRefreshedAndTheTicketsStillArrive() {
        offMain({ ApiClient.getNewAuthToken() })
        Backend.expireSessions()
        val repository = ChatbotRepository(RuntimeEnvironment.getApplication(),
            ApiClient.create(ChatbotApiCallService::class.java))

        offMain({ repository.fetchActiveTickets() })

        assertEquals(200, repository.activeTicketsLiveData.value!!.meta!!.code)
    }

    @Test
    fun fiveCallsAtOnceOnAnExpiredSessionAllArrive() {
        offMain({ ApiClient.getNewAuthToken() })
        Backend.expireSessions()
        val faqs = ApiClient.create(FaqService::class.java)
        val codes = IntArray(5)

        // five pages of the app asking at the same moment, each for its own list
        offMain(*Array(5) { i -> suspend {
            codes[i] = faqs.getOrderSpecificFaqs(SessionHelper.getHeaderMap(), 19, "status$i").body()!!["meta"].asJsonObject["code"].asInt
        } })

        assertEquals(listOf(200, 200, 200, 200, 200), codes.toList())
    }

    @Test
    fun fiveCallsAtOnceOnAnExpiredSessionAllArriveThroughRequestHandler() {
        offMain({ ApiClient.getNewAuthToken() })
        Backend.expireSessions()
        val places = RequestHandler.create(LocationService::class.java)
        val codes = IntArray(5)

        // the services that RequestHandler makes renew the session too, each call for its own point
        offMain(*Array(5) { i -> suspend {
            codes[i] = places.getGeocodeByLatLng(SessionHelper.getHeaderMap(), 12.9372 + i / 1000.0, 77.627, true, "").body()!!["meta"].asJsonObject["code"].asInt
        } })

        assertEquals(listOf(200, 200, 200, 200, 200), codes.toList())
    }

    /** The app makes its calls from coroutines off the main thread, while the main thread runs on; one still waiting after 20 s is given up. */
    private fun offMain(vararg calls: suspend () -> Unit) {
        val threads = calls.map { call -> Thread { runBlocking { call() } }.apply { start() } }
        val end = System.currentTimeMillis() + 20_000
        while (threads.any { it.isAlive } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
