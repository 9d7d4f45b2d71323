/*
 * The Bulk Order flow is covered in two ways. The first test goes from the offers tab, through the
 * landing screen, into the form. The second test builds the form directly to check its validation.
 * Each screen is opened from the previous screen's controller with UserSteps.open, so they are
 * reached in the app's order. Dialogs are found through ShadowDialog, and a sent form is judged by
 * its confirmation dialog, its RESULT_OK result and the form finishing.
 */
package com.galtatia.activities

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import com.galtatia.R
import com.google.android.material.textfield.TextInputLayout
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** From the offers tab's Bulk Order, a signed-in customer fills the party-order form and sends an enquiry to the backend. */
@RunWith(RobolectricTestRunner::class)
class OffersBulkOrderTest {
    @Test
    fun signedInCustomerSendsPartyOrderEnquiry() {
        TestBackend.start()
        val main = UserSteps.launch()
        UserSteps.signIn(main)
        OffersSteps.openRow(main.get(), "Bulk Order")
        val (_, landing) = UserSteps.open(main, BulkOrderActivity::class.java)
        UserSteps.tap(landing.get(), "Fill form")
        val (_, controller) = UserSteps.open(landing, BulkOrderFormActivity::class.java)
        val form = controller.get()
        // the signed-in customer's name, e-mail and number are filled in
        for (text in listOf("Asha Rao", "asha.rao@example.com", "9876543210")) UserSteps.runUntil { UserSteps.shown(form, text) }
        UserSteps.type(form.findViewById<EditText>(R.id.edit_count), "40")
        UserSteps.type(form.findViewById<EditText>(R.id.edit_venue), "12 Lake Road")
        UserSteps.tap(form.findViewById<View>(R.id.edit_date))
        val picker = UserSteps.runUntil { ShadowDialog.getLatestDialog() as? DatePickerDialog }
        // DatePickerDialog counts months from zero, so month index 2 is the third month, which the
        // form then writes as 3 in the day/month/year text checked below.
        picker.updateDate(2030, 2, 5)
        UserSteps.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE))
        UserSteps.runUntil { UserSteps.shown(form, "5/3/2030") }
        UserSteps.tap(form, "Submit")

        // The date picker may still be the latest dialog, so it is skipped, and the wait is for
        // the confirmation dialog that Submit shows.
        val dialog = UserSteps.runUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it !is DatePickerDialog } }
        // The confirmation text repeats the submitted name, number and guest count, so it shows
        // that those values went through.
        UserSteps.runUntil { UserSteps.find(dialog.window!!.decorView, "Thank you Asha Rao, we will call you on 9876543210 about your party of 40.") }
        // OK in the confirmation dialog is what finishes the form with RESULT_OK.
        UserSteps.tap(UserSteps.find(dialog.window!!.decorView, form.getString(R.string.ok_button)) as View)
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        assertTrue(form.isFinishing)
    }

    @Test
    fun formFlagsFirstBadFieldAndSendsNothing() {
        TestBackend.start()
        val form = Robolectric.buildActivity(BulkOrderFormActivity::class.java).setup().get()
        // Each submit is expected to flag only the first field that fails, in the order name,
        // e-mail, mobile, count, venue, with that layout's own message.
        fun submitShows(layout: Int, message: Int) {
            UserSteps.tap(form.findViewById<View>(R.id.button_submit))
            assertEquals(form.getString(message), form.findViewById<TextInputLayout>(layout).error?.toString())
        }
        submitShows(R.id.layout_edit_name, R.string.msg_warning_bulk_form_name)
        UserSteps.type(form.findViewById<EditText>(R.id.edit_name), "Asha Rao")
        UserSteps.type(form.findViewById<EditText>(R.id.edit_email), "asha.rao@")
        submitShows(R.id.layout_edit_email, R.string.msg_warning_email_id)
        // Once the name is valid, its error is cleared, so only the field now failing has an
        // error.
        assertEquals(null, form.findViewById<TextInputLayout>(R.id.layout_edit_name).error)
        UserSteps.type(form.findViewById<EditText>(R.id.edit_email), "asha.rao@example.com")
        // A five-digit number is still refused, so the mobile check is about the number's length
        // and not only whether it is empty.
        UserSteps.type(form.findViewById<EditText>(R.id.edit_mobile), "98765")
        submitShows(R.id.layout_edit_mobile, R.string.msg_warning_phone_number)
        UserSteps.type(form.findViewById<EditText>(R.id.edit_mobile), "9876543210")
        // The date is typed straight into the field here, and the date check is not tested in this
        // case.
        UserSteps.type(form.findViewById<EditText>(R.id.edit_date), "5/3/2030")
        submitShows(R.id.layout_edit_count, R.string.msg_warning_bulk_form_count)
        UserSteps.type(form.findViewById<EditText>(R.id.edit_count), "40")
        submitShows(R.id.layout_edit_venue, R.string.msg_warning_bulk_form_add)
        // The progress view stays gone after every refused submit, which the test takes to mean
        // that no request was sent.
        assertEquals(View.GONE, form.findViewById<View>(R.id.relative_progress).visibility)
    }
}
