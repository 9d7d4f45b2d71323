/*
 * Brings a signed-in customer, served by the test backend, to the membership tab, optionally after
 * an order that bought a pass, and checks what the tab shows. membershipTab keeps a fixed order:
 * it resets the backend and the session first, sends the pass order before the home tab loads,
 * waits for the saved addresses before one is picked, and only then opens the tab.
 */
package com.galtatia.eatclubMembership

import android.view.View
import com.fr.settings.SharedPrefs
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.activities.MainActivity
import com.galtatia.address.util.AddressUtils
import com.galtatia.ordertracking.OrderTestShop
import com.galtatia.session.SessionHelper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** The membership tab offers a customer without a pass its plans, one of which goes into the cart; a member sees the pass bought. */
@RunWith(RobolectricTestRunner::class)
class MembershipOfferDetailsTest {
    /** Signed in, at the saved home address, on the membership tab. */
    private fun membershipTab(bought: Boolean): ActivityController<MainActivity> {
        TestBackend.start()
        // Clears any token an earlier test left behind, so the launch starts without a session.
        SessionHelper.sessionToken = null
        val main = UserSteps.launch()
        UserSteps.signIn(main)
        if (bought) {
            // an earlier order bought the pass
            OrderTestShop.fillCart()
            // The pass is added to a filled cart and then checked out, so the backend already
            // holds a bought pass when the app asks for it.
            OrderTestShop.send("POST", "cart/add_pass", """{"pass_id":7,"outlet_service_type":"delivery"}""")
            OrderTestShop.send("POST", "order/checkout", """{"payment_option_id":52,"address_id":11}""")
        }
        UserSteps.tap(main.get().findViewById<View>(R.id.nav_graph_home))
        // Both saved addresses must have loaded before the saved-address picker is used.
        runUntil { AddressUtils.getCustomerAddressesSync(main.get()).takeIf { it.size == 2 } }
        UserSteps.pickSavedAddress(main, "Home")
        // The upper-case restaurants heading marks the home as loaded at the chosen address.
        runUntil { UserSteps.composeNode(main.get(), main.get().getString(R.string.restaurants).uppercase()) }
        UserSteps.tap(main.get().findViewById<View>(R.id.nav_graph_pass))
        return main
    }

    @Test
    fun aCustomerWithoutAPassPutsAPlanInTheCart() {
        val screen = membershipTab(bought = false).get()
        runUntil { UserSteps.shown(screen, "Become a member and save 15% on every order") }
        // the plans show once the outlet's passes are in; the one chosen and applied is the pass in the cart
        UserSteps.tap(screen, "3 Months")
        UserSteps.save(screen, "membership")
        UserSteps.tap(screen, screen.getString(R.string.eatclub_apply_and_continue))
        // Polls the saved preference until 1007 is stored as the pass in the cart. The default of
        // 0 is what reads back while no pass has been stored.
        runUntil { SharedPrefs.getPassId(screen, "PREF_PASS_IN_CART_ID", 0).takeIf { it == 1007 } }
    }

    @Test
    fun aMemberSeesTheBoughtPass() {
        val screen = membershipTab(bought = true).get()
        runUntil { UserSteps.shown(screen, "You are a member") }
        val shown = UserSteps.texts(screen)
        // The list of texts on screen is the failure message, so a miss shows what the tab did
        // show.
        assertTrue(shown.toString(), "90" in shown)
        // the plan has no order limit
        assertTrue(shown.toString(), "You have unlimited orders left" in shown)
    }
}
