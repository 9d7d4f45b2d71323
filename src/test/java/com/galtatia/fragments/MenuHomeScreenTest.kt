package com.galtatia.fragments

import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.session.SessionHelper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J2: a place set from the home's "Select Location" loads the home of the outlet serving it: the
 * place, that outlet's delivery time (the nearest outlet's, not the other one's) on the header and
 * on the brand's card, and its delivery terms.
 */
@RunWith(RobolectricTestRunner::class)
class MenuHomeScreenTest {
    @Test
    fun homeLoadsTheOutletServingTheChosenPlace() {
        TestBackend.start()
        SessionHelper.sessionToken = null // a guest; a token kept from an earlier test names no session now
        val main = UserSteps.launch()
        // inside the Indiranagar outlet's delivery area, at the outlet's door
        UserSteps.setLocation(main, "indiranagar", "100 Feet Road, Indiranagar")
        val home = main.get()
        runUntil { UserSteps.composeNode(home, "100 Feet Road, Indiranagar, Bengaluru") }
        UserSteps.save(home, "home-indiranagar")
        val shown = UserSteps.composeTexts(home)
        assertTrue(shown.toString(), shown.contains("Delivery in | 18 mins | 100 Feet Road, Indiranagar, Bengaluru"))
        assertTrue(shown.toString(), shown.contains("50% off with WELCOME50 | 18 mins"))
        assertTrue(shown.toString(), shown.contains("Free delivery above Rs 149"))
        assertTrue(UserSteps.shown(home, home.getString(R.string.title_select_location)) == null)
    }
}
