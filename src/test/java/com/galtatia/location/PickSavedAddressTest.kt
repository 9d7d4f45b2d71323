/*
 * Checks the location picker after a sign-in through the UI. The home tab loads the customer's
 * saved addresses from the test backend, and picking the one named Home reloads the home for that
 * address. A null session token makes the launch start signed out, and runUntil polls until each
 * asynchronous step has happened.
 */
package com.galtatia.location

import android.view.View
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.address.util.AddressUtils
import com.galtatia.session.SessionHelper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Right after signing in, the location picker lists the customer's saved addresses from the
 * backend; picking one brings the home back for it.
 */
@RunWith(RobolectricTestRunner::class)
class PickSavedAddressTest {
    @Test
    fun aSavedAddressPickedAfterSignInLoadsTheHomeForIt() {
        TestBackend.start()
        SessionHelper.sessionToken = null
        val main = UserSteps.launch()
        UserSteps.signIn(main, AddressTestSupport.PHONE)
        UserSteps.tap(main.get().findViewById<View>(R.id.nav_graph_home))
        // the home takes the customer's saved addresses from the backend into the store the picker reads
        runUntil { AddressUtils.getCustomerAddressesSync(main.get()).takeIf { it.size == 2 } }
        UserSteps.pickSavedAddress(main, "Home")
        // The upper-cased restaurants heading appears once the home for the picked address has
        // loaded.
        runUntil { UserSteps.composeNode(main.get(), main.get().getString(R.string.restaurants).uppercase()) }
        UserSteps.save(main.get(), "home-saved-address")
        val shown = UserSteps.composeTexts(main.get())
        // The failure message is the list of composed texts, which shows what was on screen
        // instead.
        assertTrue(shown.toString(), UserSteps.composeNode(main.get(), "Home - Flat 4B, Lakeview Apartments, 3rd Cross, Near Jyoti Nivas College, 5th Block, Koramangala, Bengaluru") != null)
    }
}
