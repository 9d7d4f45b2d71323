/*
 * Runs on the UI thread after a cart refresh to tell the user that the cart changed. It broadcasts
 * the payment-screen string locally, hides the overlay and shows a one-button dialog titled with
 * the meta message. If a discount was applied, a note about coupon removal is appended in
 * bold-italic red. The button in either dialog closes the activity with a slide transition.
 */
package com.galtatia.payment

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.galtatia.R
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.util.FontUtils

class PaymentInfoActivityUpdateCartDialogRunnable(private val outer: PaymentInfoActivityUpdateCartRunnable) : Runnable {
    override fun run() {
        val intent = Intent("ACTION_ADDRESS_FILTER")
        intent.putExtra("address", outer.activity.getString(R.string.msg_payment_method_navigator_activity))
        LocalBroadcastManager.getInstance(outer.activity).sendBroadcast(intent)
        outer.activity.relative_progress.visibility = View.GONE
        // msg is the base for the span offsets below, so it must be the exact text that the
        // message starts with.
        val msg = outer.meta.message
        if (outer.getCart.cart.isDiscount_applied) {
            val message = msg + "\n\n" + outer.activity.getString(R.string.msg_review_your_cart_coupon_remove)
            val spannable = SpannableStringBuilder(message)
            val boldItalic = Typeface.createFromAsset(outer.activity.assets, FontUtils.getFontPath("Bolditalic"))
            // StyleSpan applies only the typeface's style flags; the font file loaded from assets
            // is not attached to the text.
            val italicSPan = StyleSpan(boldItalic.style)
            val redText = Color.rgb(218, 57, 57)
            val foregroundColorSpan = ForegroundColorSpan(redText)
            // Both spans start at msg.length + 1, the second of the two newlines, and run to the
            // end. Example: msg "Price changed" (13 chars) gives a start of 14, so the second
            // newline and the appended note are styled and msg stays plain.
            spannable.setSpan(
                    italicSPan,
                    msg.length + 1,
                    spannable.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            spannable.setSpan(
                    foregroundColorSpan,
                    msg.length + 1,
                    spannable.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

            AlertDialogBox.Builder()
                    .setTextPositiveAction(outer.activity.getString(R.string.msg_review_your_cart_coupon_remove))
                    .setTitle(spannable)
                    .setAlertDialogSingleActionListener(
                            object : AlertDialogBox.AlertDialogSingleActionListener {
                                override fun onPositiveActionAlert() {
                                    // Finishing returns to the previous screen, and the override
                                    // sets the slide-in-left, slide-out-right animation for that
                                    // exit.
                                    outer.activity.finish()
                                    outer.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                                }
                            })
                    .setTitleTextFont("Regular")
                    .setPositiveActionButtonFont("Bold")
                    .buildDialog(outer.activity)

        } else {
            AlertDialogBox.Builder()
                    .setTextPositiveAction(outer.activity.getString(R.string.msg_review_your_cart))
                    .setTitle(msg)
                    .setAlertDialogSingleActionListener(
                            object : AlertDialogBox.AlertDialogSingleActionListener {
                                override fun onPositiveActionAlert() {
                                    outer.activity.finish()
                                    outer.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                                }
                            })
                    .setTitleTextFont("Regular")
                    .setPositiveActionButtonFont("Bold")
                    .buildDialog(outer.activity)
        }
    }
}
