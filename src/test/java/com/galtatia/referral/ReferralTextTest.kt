package com.galtatia.referral

import android.content.Intent
import com.galtatia.TestBackend
import com.galtatia.location.AddressTestSupport
import com.galtatia.session.DataStoreController
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Refer & earn: the share texts the main screen fetches are kept and fill the share intents with the customer's code. */
@RunWith(RobolectricTestRunner::class)
class ReferralTextTest {
    @Before
    fun setUp() {
        TestBackend.start()
        DataStoreController.initialize(RuntimeEnvironment.getApplication())
        AddressTestSupport.signIn()
    }

    @Test
    fun fetchedShareTextsCarryTheReferralCode() {
        val app = RuntimeEnvironment.getApplication()
        AddressTestSupport.offMain { GetReferralTextAsync().fetchReferralData(WeakReference(app)) }

        assertEquals("Give Rs 100, get Rs 100", ReferralUtil.getReferralText(app)["title"])
        val whatsapp = ReferralUtil.getWhatsappShareIntent(app, "ASHA50")
        assertEquals("com.whatsapp", whatsapp.`package`)
        assertEquals("Use my code ASHA50 to get Rs 100 off your first Galtatia order.", whatsapp.getStringExtra(Intent.EXTRA_TEXT))
    }
}
