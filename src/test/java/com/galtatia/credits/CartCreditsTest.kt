package com.galtatia.credits

import com.fr.settings.AppSettings
import com.galtatia.TestBackend
import com.galtatia.cart.CartTestSession
import com.galtatia.cart.CartTestSession.runUntil
import com.galtatia.session.DataStoreController
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Credits: the signed-in customer's balance (credits less what she spent) reaches the app and is kept. */
@RunWith(RobolectricTestRunner::class)
class CartCreditsTest {
    @Test
    fun theCustomersCreditBalanceArrivesAndIsKept() {
        val app = RuntimeEnvironment.getApplication()
        TestBackend.start()
        DataStoreController.initialize(app)
        CartTestSession.signIn()
        // as the app's Hilt graph builds it for the main screen's view model
        val repository = CreditsModule.provideCreditsRepository(app)
        repository.creditsLiveData.observeForever {}

        Thread { runBlocking { repository.getCustomerCredits() } }.start()

        // 100 + 50 earned, 30 spent
        assertEquals(120, runUntil { repository.creditsLiveData.value })
        // kept right after the value is posted, on the repository's own thread
        assertEquals("120", runUntil { AppSettings.getValue(app, "PREF_CREDIT_BALANCE", "")?.ifEmpty { null } })
    }
}
