package com.galtatia.activities

import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.ordertracking.OrderTestShop
import com.galtatia.session.SessionHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J27: an offers link opens the React offers screen with the session, the signed-in customer and the link's path. */
@RunWith(RobolectricTestRunner::class)
class OffersDealsTest {
    @Test
    fun offersLinksOpenReactScreenWithPathAndCustomer() {
        TestBackend.start()
        val app = RuntimeEnvironment.getApplication() as Context
        OrderTestShop.signIn(app)
        OffersReactHost.nativeLibraryDir()
        fun open(link: String) = OffersReactHost.started(Robolectric.buildActivity(Offers::class.java,
            Intent(app, Offers::class.java).putExtra(app.getString(R.string.firebase_deeplink), link)).setup().get())

        val (module, party) = open("https://shop.example/party_order/form")
        assertEquals("GaltatiaReactApp", module)
        assertEquals("party_order/form", party.getString("path"))
        assertEquals(SessionHelper.getSessionToken(), party.getString("auth_token"))
        assertEquals("Asha Rao", party.getString("cust_name"))
        assertEquals("9876543210", party.getString("phone_no"))
        assertEquals("asha.rao@example.com", party.getString("email"))

        val (_, deals) = open("https://shop.example/offers-and-deals/weekend")
        assertEquals("weekend", deals.getString("path"))
        assertEquals(null, deals.getString("cust_name"))
        assertEquals("", open("https://shop.example/offers-and-deals").second.getString("path"))
    }
}
