/*
 * Signs in against the test backend, opens the terms from Help & Support, and waits for one known
 * line of the terms that the backend serves.
 */
package com.galtatia.faq

import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Account tab, Help & Support, Terms and Conditions lists the backend's terms. */
@RunWith(RobolectricTestRunner::class)
class TermsScreenTest {
    @Test
    fun theTermsRowShowsTheTerms() {
        TestBackend.start()
        val main = UserSteps.launch()
        UserSteps.signIn(main)
        UserSteps.tap(main.get(), "Help & Support")
        UserSteps.tap(main.get(), "Terms and Conditions")
        runUntil { UserSteps.shown(main.get(), "Credits expire 180 days after they are added.") }
    }
}
