/*
 * Walks through account deletion in the UI against the test backend, from the main screen into
 * DeleteAccountActivity and its confirmation sheet. The session token is captured beforehand.
 * After the app signs out, a direct customer_details call with that token must get 401. The all
 * helper flattens the whole Compose semantics tree, so the sheet's button can be told apart from
 * its same-text title and the sheet's position checked against the page.
 */
package com.galtatia.profiledetails

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.activities.MainActivity
import com.galtatia.deleteaccount.DeleteAccountActivity
import com.galtatia.session.SessionHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Account tab, Profile, Personal information, Delete account (the page tells what it means), confirmed in the sheet: the server deactivates the account and the app forgets the customer. */
@RunWith(RobolectricTestRunner::class)
class AccountDeleteTest {
    @Test
    fun theConfirmedAccountIsDeactivatedAndTheSessionEnds() {
        TestBackend.start()
        val main = UserSteps.launch()
        UserSteps.signIn(main)
        // Read before deletion, because the session is cleared afterwards.
        val token = SessionHelper.sessionToken
        UserSteps.tap(main.get(), "Profile")
        UserSteps.tap(main.get(), "Personal information")
        UserSteps.tap(main.get(), "DELETE ACCOUNT")

        // The DeleteAccountActivity started from main is taken from the pair's second element.
        val screen = UserSteps.open(main, DeleteAccountActivity::class.java).second.get()
        // the page tells what deletion means
        runUntil { UserSteps.find(screen.window.decorView, "Delete your account?") }
        runUntil { UserSteps.find(screen.window.decorView, "Unused credits and active memberships will be lost and cannot be refunded.") }
        UserSteps.save(screen, "delete_account")
        UserSteps.tap(screen, "Delete Account")
        // every node of the page and its sheet, from one that shows this text
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
        // The as? cast keeps runUntil waiting until a semantics node is found. The loop climbs
        // parent links to the root, and nodes lists the tree in pre-order.
        fun all(text: String): List<SemanticsNode> {
            var root = runUntil { UserSteps.find(screen.window.decorView, text) as? SemanticsNode }
            while (root.parent != null) root = root.parent!!
            return nodes(root)
        }
        // the sheet's title reads as its button does; the button comes last, below its text and the other choice
        val delete = all("Delete account").last { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Delete account" } == true }
        runUntil { UserSteps.find(screen.window.decorView, "SWITCH OFF NOTIFICATIONS") }
        runUntil { UserSteps.find(screen.window.decorView, screen.getString(R.string.bottom_sheet_delete_account_text)) }
        UserSteps.save(screen, "delete_account_sheet")
        UserSteps.tap(delete)
        runUntil { UserSteps.find(screen.window.decorView, "Account deletion requested") }
        // takeIf turns true into null, so polling continues until the local session reads logged
        // out.
        runUntil { SessionHelper.isUserLoggedIn().takeIf { !it } }
        assertEquals(401, AccountSession.customerDetails(token)["meta"].asJsonObject["code"].asInt)
        // the sheet slides away, and Got it lies open
        runUntil { all("Got it").let { page -> page.none { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("DeleteAccountConfirmationUI") == true && it.boundsInRoot.top < page[0].boundsInRoot.bottom } }.takeIf { it } }
        UserSteps.save(screen, "account_deleted")
        UserSteps.tap(screen, "Got it")
        // Got it starts MainActivity; runUntil waits until that intent is recorded.
        assertEquals(MainActivity::class.java.name, runUntil { shadowOf(screen).nextStartedActivity }.component!!.className)
    }
}
