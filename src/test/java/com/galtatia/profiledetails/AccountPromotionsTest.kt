package com.galtatia.profiledetails

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.galtatia.profiledetails.AccountSession.runUntil
import com.galtatia.promotionsubscription.PromotionSubscriptionActivity
import com.galtatia.promotionsubscription.viewmodel.PromotionSubscriptionViewModel
import com.galtatia.session.SessionHelper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Marketing preferences: each switch the customer turns reaches the server as that channel's choice. */
@RunWith(RobolectricTestRunner::class)
class AccountPromotionsTest {
    @Test
    fun switchingOffSmsStopsOnlySms() {
        AccountSession.signIn()
        ShadowChoreographer.setPaused(true)
        val screen = Robolectric.buildActivity(PromotionSubscriptionActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(screen)[PromotionSubscriptionViewModel::class.java]
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the screen shows the stored choices

        // the SMS switch, then Save (handleApiCall sends sms, email, push)
        viewModel.updateSmsNotification(false)
        viewModel.subscribe(viewModel.smsNotificationState.value, viewModel.emailNotificationState.value, viewModel.pushNotificationState.value)
        runUntil { screen.isFinishing.takeIf { it } }

        val subscription = AccountSession.customerDetails(SessionHelper.sessionToken)["customer"].asJsonObject["subscription"].asJsonObject
        assertEquals(false, subscription["allow_sms"].asBoolean)
        assertEquals(true, subscription["allow_mail"].asBoolean)
        assertEquals(true, subscription["allow_push"].asBoolean)
    }
}
