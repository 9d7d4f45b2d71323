package com.galtatia.profiledetails

import androidx.lifecycle.ViewModelProvider
import com.fr.settings.AppSettings
import com.galtatia.deleteaccount.DeleteAccountActivity
import com.galtatia.deleteaccount.models.DeleteAccountRequest
import com.galtatia.deleteaccount.viewmodel.DeleteAccountViewModel
import com.galtatia.profiledetails.AccountSession.runUntil
import com.galtatia.session.SessionHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** Deleting the account: the confirmation deactivates it on the server and the app forgets the customer. */
@RunWith(RobolectricTestRunner::class)
class AccountDeleteTest {
    @Test
    fun theConfirmedAccountIsDeactivatedAndTheSessionEnds() {
        AccountSession.signIn()
        val token = SessionHelper.sessionToken
        ShadowChoreographer.setPaused(true)
        val screen = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().get()

        // what the confirmation sheet's Delete button sends
        ViewModelProvider(screen)[DeleteAccountViewModel::class.java].deleteAccount(DeleteAccountRequest(screen.customer!!.phone_no, "19"))
        runUntil { AppSettings.getValue(screen, "PREF_USER_DATA", "").takeIf { it.isEmpty() } }

        assertEquals(false, SessionHelper.isUserLoggedIn())
        assertEquals(401, AccountSession.customerDetails(token)["meta"].asJsonObject["code"].asInt)
    }
}
