/*
 * Turns off the SMS promotions switch on PromotionSubscriptionActivity and saves. It then reads
 * the customer's subscription flags from the backend with the session token: allow_sms must be
 * false while allow_mail and allow_push stay true. The switch is found in the Compose semantics
 * tree by its position next to the label.
 */
package com.galtatia.profiledetails

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.promotionsubscription.PromotionSubscriptionActivity
import com.galtatia.session.SessionHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Account tab, Profile, Offers and updates: the SMS switch turned off and saved reaches the server as that channel's choice alone. */
@RunWith(RobolectricTestRunner::class)
class AccountPromotionsTest {
    @Test
    fun switchingOffSmsStopsOnlySms() {
        TestBackend.start()
        val main = UserSteps.launch()
        UserSteps.signIn(main)
        UserSteps.tap(main.get(), "Profile")
        UserSteps.tap(main.get(), "Offers and updates")
        val screen = UserSteps.open(main, PromotionSubscriptionActivity::class.java).second.get()

        // the switch beside the SMS label, once it shows the stored choice (on)
        val label = runUntil { UserSteps.find(screen.window.decorView, "SMS") as? SemanticsNode }
        // Searches the label's siblings from the label's own index onward for the first node with
        // a ToggleableState, so a switch in an earlier row is never chosen. Re-evaluated on each
        // call, so the state read is current.
        fun switch(): SemanticsNode = label.parent!!.children.let { row -> row.drop(row.indexOfFirst { it.id == label.id }).first { SemanticsProperties.ToggleableState in it.config } }
        // Waits until the switch shows the stored state, On, before tapping it.
        runUntil { switch().config[SemanticsProperties.ToggleableState].takeIf { it.name == "On" } }
        UserSteps.tap(switch())
        UserSteps.tap(screen, "Save")
        // Save finishes the screen; waiting for that keeps the backend from being read before the
        // change is sent.
        runUntil { screen.isFinishing.takeIf { it } }

        val subscription = AccountSession.customerDetails(SessionHelper.sessionToken)["customer"].asJsonObject["subscription"].asJsonObject
        assertEquals(false, subscription["allow_sms"].asBoolean)
        assertEquals(true, subscription["allow_mail"].asBoolean)
        assertEquals(true, subscription["allow_push"].asBoolean)
    }
}
