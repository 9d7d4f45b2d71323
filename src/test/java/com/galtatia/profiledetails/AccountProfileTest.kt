/*
 * Drives the profile screens against the test backend. It opens the profile and goes back to the
 * orders list, edits the name and saves, then picks a birthday and saves again. After the saves it
 * checks the backend's stored customer through AccountSession and, for the birthday, the cached
 * PREF_USER_DATA. It ends by signing out and confirming the old token is refused. The local
 * helpers profile and shown close over the main activity.
 */
package com.galtatia.profiledetails

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.TextLayoutResult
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
 * From the account tab the profile opens and its back gives the orders list again; the
 * customer, who has no birthday yet, saves a new name alone, then a birthday; Sign out ends the
 * session.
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
        // Polls until the view exists and UserSteps.reachable accepts it, then returns it for
        // tapping.
        fun shown(id: Int) = runUntil { screen.findViewById<View>(id)?.takeIf { UserSteps.reachable(it) } }
        profile()
        shown(R.id.relative_personal_info)
        UserSteps.tap(shown(R.id.button_back))
        shown(R.id.recycler_orders)

        profile()
        UserSteps.tap(shown(R.id.relative_personal_info))
        UserSteps.tap(screen, "Edit")
        UserSteps.type(screen, "Asha Rao", "Asha Menon")
        // the toolbar's SAVE reads on one line
        val save = runUntil { UserSteps.find(screen.window.decorView, "SAVE") as? SemanticsNode }
        // GetTextLayoutResult fills the list with the node's current text layout. single() fails
        // unless there is exactly one, and its lineCount must then be 1.
        val layout = ArrayList<TextLayoutResult>().also { save.config[SemanticsActions.GetTextLayoutResult].action!!(it) }
        UserSteps.save(screen, "profile_edit")
        assertEquals(1, layout.single().lineCount)
        UserSteps.tap(screen, "Save")
        runUntil { UserSteps.find(screen.window.decorView, "Saved successfully") }
        // Captured while signed in, so stored() and the final 401 check use the same token.
        val token = SessionHelper.sessionToken
        fun stored() = AccountSession.customerDetails(token)["customer"].asJsonObject
        assertEquals("Asha Menon", stored()["name"].asString)

        UserSteps.tap(screen, "Select date")
        val picker = runUntil { ShadowDialog.getLatestDialog() as? DatePickerDialog }
        // DatePicker months count from 0, so month 3 is April and the saved birthday is
        // 1990-04-12.
        picker.updateDate(1990, 3, 12)
        UserSteps.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE))
        // this save reloads the customer as the first did: the app drops a repeat within a second
        UserSteps.pace()
        UserSteps.tap(screen, "Save")
        // the stored customer is reloaded from the backend
        val kept = runUntil { AppSettings.getValue(screen, "PREF_USER_DATA", "").takeIf { it.contains("1990-04-12") } }
        assertTrue(kept, kept.contains("\"name\":\"Asha Menon\""))
        assertEquals("1990-04-12", stored()["customer_info"].asJsonObject["birthday"].asString)

        UserSteps.tap(screen, "Back Arrow")
        UserSteps.tap(shown(R.id.signout))
        shown(R.id.button_login)
        assertFalse(SessionHelper.isUserLoggedIn())
        // After sign-out the backend refuses the old token with 401.
        assertEquals(401, AccountSession.customerDetails(token)["meta"].asJsonObject["code"].asInt)
    }
}
