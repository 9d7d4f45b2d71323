/*
 * Drives the app as a user through two routes into the Offers screen, then reads the React root's
 * module name and launch props through OffersReactHost. The first launch signs in and taps the
 * Deals row. The second launch starts from a view intent carrying a link and relies on the session
 * kept from the first launch, so the two halves must run in this order.
 */
package com.galtatia.activities

import android.content.Intent
import android.net.Uri
import android.view.View
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.session.SessionHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The offers tab's Deals opens the React offers screen with the session and no path; a
 * party-order link opens it at the link's path with the signed-in customer.
 */
@RunWith(RobolectricTestRunner::class)
class OffersDealsTest {
    @Test
    fun dealsAndPartyLinksOpenTheOffersScreen() {
        // The fake backend and the native-library folder must be ready before the first launch,
        // since the Offers screen starts React.
        TestBackend.start()
        OffersReactHost.nativeLibraryDir()
        val first = UserSteps.launch()
        UserSteps.signIn(first)
        OffersSteps.openRow(first.get(), "Deals")
        // open returns a pair whose second item is the controller of the newly started Offers
        // activity.
        val (module, deals) = OffersReactHost.started(UserSteps.open(first, Offers::class.java).second.get())
        assertEquals("GaltatiaReactApp", module)
        assertEquals("", deals.getString("path"))
        assertEquals(SessionHelper.getSessionToken(), deals.getString("auth_token"))
        // The Deals route hands over no customer name, while the link route below hands over the
        // signed-in customer's details.
        assertEquals(null, deals.getString("cust_name"))
        // Stopping the first main activity before the second launch leaves the signed-in session
        // in SessionHelper for the link route.
        first.pause().stop()

        val main = UserSteps.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/party_order/form")))
        val (_, party) = OffersReactHost.started(UserSteps.open(main.get(), Offers::class.java).get())
        // The expected path is the link's path without its leading slash.
        assertEquals("party_order/form", party.getString("path"))
        assertEquals("Asha Rao", party.getString("cust_name"))
        assertEquals("9876543210", party.getString("phone_no"))
        assertEquals("asha.rao@example.com", party.getString("email"))
    }
}
