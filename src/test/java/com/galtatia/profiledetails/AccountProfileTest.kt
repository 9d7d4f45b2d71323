package com.galtatia.profiledetails

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import com.fr.settings.AppSettings
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.session.SessionHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * J18: from the account tab the profile opens and its back gives the orders list again; its
 * personal info takes a new name and birthday, saves them, and Sign out ends the session.
 */
@RunWith(RobolectricTestRunner::class)
class AccountProfileTest {
    @Test
    fun personalInfoIsEditedAndSavedAndTheCustomerSignsOut() {
        TestBackend.start()
        val main = UserSteps.launch()
        UserSteps.signIn(main)
        val screen = main.get()
        fun profile() = UserSteps.tap(screen, screen.getString(R.string.profile))
        profile()
        runUntil { screen.findViewById<View>(R.id.relative_personal_info)?.takeIf { it.isShown } }
        screen.findViewById<View>(R.id.button_back).performClick()
        runUntil { screen.findViewById<View>(R.id.recycler_orders)?.takeIf { it.isShown } }

        profile()
        runUntil { screen.findViewById<View>(R.id.relative_personal_info)?.takeIf { it.isShown } }.performClick()
        UserSteps.tap(screen, "Edit")
        UserSteps.type(screen, "Asha Rao", "Asha Menon")
        UserSteps.tap(screen, "Select date")
        val picker = runUntil { ShadowDialog.getLatestDialog() as? DatePickerDialog }
        picker.updateDate(1990, 3, 12)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        UserSteps.tap(screen, "Save")
        runUntil { UserSteps.find(screen.window.decorView, "Saved successfully") }
        // the stored customer is reloaded from the backend
        val stored = runUntil { AppSettings.getValue(screen, "PREF_USER_DATA", "").takeIf { it.contains("1990-04-12") } }
        assertTrue(stored, stored.contains("\"name\":\"Asha Menon\""))
        val token = SessionHelper.sessionToken
        assertEquals("1990-04-12", AccountSession.customerDetails(token)["customer"].asJsonObject["customer_info"].asJsonObject["birthday"].asString)

        UserSteps.tap(screen, "Back Arrow")
        runUntil { screen.findViewById<View>(R.id.signout)?.takeIf { it.isShown } }.performClick()
        runUntil { screen.findViewById<View>(R.id.button_login)?.takeIf { it.isShown } }
        assertFalse(SessionHelper.isUserLoggedIn())
        assertEquals(401, AccountSession.customerDetails(token)["meta"].asJsonObject["code"].asInt)
    }
}
