package com.galtatia.profiledetails

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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

/** J19: account tab, Profile, Personal information, Delete account, confirmed in the sheet: the server deactivates the account and the app forgets the customer. */
@RunWith(RobolectricTestRunner::class)
class AccountDeleteTest {
    @Test
    fun theConfirmedAccountIsDeactivatedAndTheSessionEnds() {
        TestBackend.start()
        val main = UserSteps.launch()
        UserSteps.signIn(main)
        val token = SessionHelper.sessionToken
        UserSteps.tap(main.get(), "Profile")
        UserSteps.tap(main.get(), "Personal information")
        UserSteps.tap(main.get(), "DELETE ACCOUNT")

        val screen = UserSteps.open(main, DeleteAccountActivity::class.java).second.get()
        UserSteps.tap(screen, "Delete Account")
        // the sheet's title reads as its button does; the button comes last
        var root = runUntil { UserSteps.find(screen.window.decorView, "Delete account") as? SemanticsNode }
        while (root.parent != null) root = root.parent!!
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
        UserSteps.tap(nodes(root).last { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Delete account" } == true })
        runUntil { UserSteps.find(screen.window.decorView, "Account deletion requested") }
        runUntil { SessionHelper.isUserLoggedIn().takeIf { !it } }
        assertEquals(401, AccountSession.customerDetails(token)["meta"].asJsonObject["code"].asInt)
        UserSteps.tap(screen, "Got it")
        assertEquals(MainActivity::class.java.name, runUntil { shadowOf(screen).nextStartedActivity }.component!!.className)
    }
}
