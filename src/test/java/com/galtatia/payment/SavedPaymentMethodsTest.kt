/*
 * Checks the saved payments screen against the customer's data. After launch and sign-in, the
 * account tab opens the screen, and each section is opened in turn. Each section's entry is found
 * by its text, deleted or unlinked, and the resulting toasts and updated lists are awaited. delete
 * holds the steps for one row: it asserts that the Delete word lies inside the button's hit
 * rectangle and to the right of the entry, then taps the button and confirms the dialog.
 */
package com.galtatia.payment

import android.app.Activity
import android.content.pm.PackageInfo
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.payment.accounts.LinkedPaymentsActivity
import com.galtatia.session.SessionHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The account tab's saved payments row opens the screen, which lists what the customer's data
 * holds: the saved card (deleted, the page then says there are none), the saved UPI ID (deleted)
 * and the linked wallets (their balances shown, PhonePe's with the PhonePe app on the phone; Amazon Pay
 * unlinked, its row leaves the list).
 */
@RunWith(RobolectricTestRunner::class)
class SavedPaymentMethodsTest {
    /** Taps Delete in the row of what shows, and answers Yes: the word shows on its line after it, on the delete button, which takes the tap. */
    private fun delete(shown: View, saved: Activity) {
        val button = (shown.parent as View).findViewById<View>(R.id.deleteCardImageView)
        // single fails if the row holds no TextView reading Delete, or more than one.
        val word = (shown.parent as ViewGroup).children.single { it is TextView && it.text == saved.getString(R.string.w_delete) }
        // The word's hit rectangle must be non-empty and lie wholly inside the button's hit
        // rectangle, both in their parents' coordinates.
        assertTrue(Rect().also(word::getHitRect).let { !it.isEmpty && Rect().also(button::getHitRect).contains(it) })
        // The word must start at or right of the entry, with its vertical centre inside the entry:
        // a top of 10 and a bottom of 50 give 30.
        assertTrue(word.left >= shown.right && (word.top + word.bottom) / 2 in shown.top..shown.bottom)
        UserSteps.tap(button)
        // The confirmation is the latest dialog, counted only once it is showing.
        val ask = runUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        UserSteps.tap(UserSteps.find(ask.window!!.decorView, saved.getString(R.string.button_yes)) as View)
    }

    @Test
    fun savedPaymentsListWhatTheDataHoldsAndRemoveIt() {
        TestBackend.start()
        SessionHelper.sessionToken = null
        // the PhonePe app is on this phone (its name written out: PaymentConstants, loaded before the page sets the base URL, would keep the default)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "com.phonepe.app" })
        val main = UserSteps.launch()
        UserSteps.signIn(main)
        UserSteps.tap(main.get(), main.get().getString(R.string.saved_payments))
        val saved = UserSteps.open(main, LinkedPaymentsActivity::class.java).second.get()
        // the user waits for the customer's options to load
        runUntil { saved.findViewById<View>(R.id.apiLoaderViewGroup).takeIf { it.visibility == View.GONE } }
        UserSteps.save(saved, "saved-payments")

        UserSteps.tap(saved, saved.getString(R.string.w_saved_cards))
        val card = runUntil { UserSteps.shown(saved, "Partner Bank Credit Card") }
        UserSteps.save(saved, "saved-cards")
        delete(card, saved)
        runUntil { UserSteps.shown(saved, "No saved cards") }
        // the deletion said, then the cards fetched again: none left
        check(ShadowToast.showedToast("The card ending 4242 is deleted"))
        runUntil { ShadowToast.getTextOfLatestToast()?.takeIf { it == "No saved cards are linked" } }
        UserSteps.save(saved, "saved-cards-empty")
        saved.onBackPressedDispatcher.onBackPressed()

        // the last saved UPI ID deleted, the page closes and its row goes
        UserSteps.tap(saved, saved.getString(R.string.w_saved_upi_ids))
        val upi = runUntil { UserSteps.shown(saved, "asha@okaxis") }
        UserSteps.save(saved, "saved-upi-ids")
        delete(upi, saved)
        // The test waits until the saved UPI IDs row is no longer shown.
        runUntil { (UserSteps.shown(saved, saved.getString(R.string.w_saved_upi_ids)) == null).takeIf { it } }
        assertEquals("asha@okaxis is deleted", ShadowToast.getTextOfLatestToast())

        UserSteps.tap(saved, saved.getString(R.string.w_linked_wallets))
        val amazon = runUntil { UserSteps.shown(saved, "Amazon Pay") }
        // each row shows the balance the linking check answers from the customer's data
        assertEquals(amazon.parent, runUntil { UserSteps.shown(saved, "250.0") }.parent.parent)
        assertEquals(UserSteps.shown(saved, "PhonePe Wallet")!!.parent, runUntil { UserSteps.shown(saved, "138.0") }.parent.parent)
        UserSteps.save(saved, "linked-wallets")
        assertEquals("LINKED WALLETS", saved.findViewById<TextView>(R.id.text_title).text.toString())
        val unlink = (amazon.parent as View).findViewById<View>(R.id.link_button)
        UserSteps.tap(unlink)
        runUntil { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Amazon Pay is unlinked" } }
        // the unlinked wallet's row leaves the list; the other wallet stays
        runUntil { UserSteps.shown(saved, "PhonePe Wallet")?.takeIf { UserSteps.shown(saved, "Amazon Pay") == null } }
        UserSteps.save(saved, "linked-wallets-unlinked")
    }
}
