package com.galtatia.fragments

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.activities.MainActivity
import com.galtatia.models.customer.Address
import com.galtatia.session.SessionHelper
import com.galtatia.util.AddressUtil
import com.galtatia.util.Util
import com.galtatia.viewmodels.MainActivityViewModel
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** With a delivery address saved, the home tab asks the backend for the outlet serving it and shows that outlet's home. */
@RunWith(RobolectricTestRunner::class)
class MenuHomeScreenTest {
    @After
    fun tearDown() = AddressUtil.clearAddress()

    @Test
    fun homeLoadsTheOutletServingTheSavedAddress() {
        TestBackend.start()
        SessionHelper.sessionToken = null // a guest; a token kept from an earlier test names no session now
        ShadowChoreographer.setPaused(true)
        // inside the Indiranagar outlet's delivery area
        AddressUtil.setAddress(Address().apply { lat = "12.9780"; lon = "77.6400"; address_line = "100 Feet Road, Indiranagar" })

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = ViewModelProvider(main)[MainActivityViewModel::class.java]
        val outlet = runUntil { home.sOutlet }
        assertEquals(102, outlet.id)
        assertFalse(outlet.isDflt)
        assertEquals(102, Util.getSavedOutlet(main).id) // what the menu screens start from
        assertFalse(main.findViewById<View>(R.id.layout_nolocation).isShown)
    }

    private fun <T> runUntil(found: () -> T?): T {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            found()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
