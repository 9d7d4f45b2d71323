package com.galtatia.activities

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.galtatia.R
import com.google.android.material.textfield.TextInputLayout
import com.galtatia.TestBackend
import com.galtatia.ordertracking.OrderTestShop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J29: a signed-in customer opens the party-order form from its landing page and sends an enquiry to the backend. */
@RunWith(RobolectricTestRunner::class)
class OffersBulkOrderTest {
    @Test
    fun signedInCustomerSendsPartyOrderEnquiry() {
        TestBackend.start()
        val app = RuntimeEnvironment.getApplication() as Context
        OrderTestShop.signIn(app)
        val landing = Robolectric.buildActivity(BulkOrderActivity::class.java).setup().get()
        landing.findViewById<View>(R.id.button_fill_form).performClick()
        val open = shadowOf(landing).nextStartedActivityForResult
        assertEquals(BulkOrderFormActivity::class.java.name, open.intent.component!!.className)
        assertEquals(12, open.requestCode)

        val form = Robolectric.buildActivity(BulkOrderFormActivity::class.java, open.intent).setup().get()
        mapOf(R.id.edit_name to "Asha Rao", R.id.edit_email to "asha.rao@example.com", R.id.edit_mobile to "9876543210",
            R.id.edit_date to "5/3/2030", R.id.edit_count to "40", R.id.edit_venue to "12 Lake Road")
            .forEach { (id, text) -> form.findViewById<EditText>(id).setText(text) }
        form.findViewById<View>(R.id.button_submit).performClick()

        val dialog = OrderTestShop.runUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val texts = ArrayList<TextView>()
        collect(dialog.window!!.decorView, texts)
        assertTrue(texts.map { it.text }.toString(), texts.any { it.text.toString() == "Thank you Asha Rao, we will call you on 9876543210 about your party of 40." })
        texts.first { it.text.toString() == form.getString(R.string.ok_button) }.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        assertTrue(form.isFinishing)
    }

    @Test
    fun formFlagsFirstBadFieldAndSendsNothing() {
        TestBackend.start()
        val form = Robolectric.buildActivity(BulkOrderFormActivity::class.java).setup().get()
        fun submitShows(layout: Int, message: Int) {
            form.findViewById<View>(R.id.button_submit).performClick()
            assertEquals(form.getString(message), form.findViewById<TextInputLayout>(layout).error?.toString())
        }
        submitShows(R.id.layout_edit_name, R.string.msg_warning_bulk_form_name)
        form.findViewById<EditText>(R.id.edit_name).setText("Asha Rao")
        form.findViewById<EditText>(R.id.edit_email).setText("asha.rao@")
        submitShows(R.id.layout_edit_email, R.string.msg_warning_email_id)
        assertEquals(null, form.findViewById<TextInputLayout>(R.id.layout_edit_name).error)
        form.findViewById<EditText>(R.id.edit_email).setText("asha.rao@example.com")
        form.findViewById<EditText>(R.id.edit_mobile).setText("98765")
        submitShows(R.id.layout_edit_mobile, R.string.msg_warning_phone_number)
        form.findViewById<EditText>(R.id.edit_mobile).setText("9876543210")
        form.findViewById<EditText>(R.id.edit_date).setText("5/3/2030")
        submitShows(R.id.layout_edit_count, R.string.msg_warning_bulk_form_count)
        form.findViewById<EditText>(R.id.edit_count).setText("40")
        submitShows(R.id.layout_edit_venue, R.string.msg_warning_bulk_form_add)
        assertEquals(View.GONE, form.findViewById<View>(R.id.relative_progress).visibility)
    }

    private fun collect(view: View, into: MutableList<TextView>) {
        if (view is TextView) into.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }
}
