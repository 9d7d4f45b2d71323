package com.galtatia.payment

import android.view.View
import android.widget.TextView
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.payment.accounts.LinkedPaymentsActivity
import com.galtatia.session.SessionHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J12: the account tab's saved payments row opens the screen, whose linked wallets page lists the wallet the backend offers. */
@RunWith(RobolectricTestRunner::class)
class SavedPaymentMethodsTest {
    @Test
    fun theAccountRowOpensSavedPaymentsWithTheLinkableWallet() {
        TestBackend.start()
        SessionHelper.sessionToken = null
        val main = UserSteps.launch()
        UserSteps.signIn(main)
        UserSteps.tap(main.get(), main.get().getString(R.string.saved_payments))
        val saved = UserSteps.open(main, LinkedPaymentsActivity::class.java).second.get()
        // the user waits for the customer's options to load
        runUntil { saved.findViewById<View>(R.id.apiLoaderViewGroup).takeIf { it.visibility == View.GONE } }
        UserSteps.tap(saved, saved.getString(R.string.w_linked_wallets))
        runUntil { UserSteps.shown(saved, "Amazon Pay") }
        assertEquals("LINKED WALLETS", saved.findViewById<TextView>(R.id.text_title).text.toString())
    }
}
