/*
 * Runs on the UI thread after a cart update that came with a message. Unless the activity is
 * finishing, it shows a two-button dialog whose positive action opens the order summary. The
 * summary receives the order time and date, plus the cart's allowed cashback when the activity's
 * currency flag is on. The new cart is stored on the activity and the overlay is hidden in all
 * cases.
 */
package com.galtatia.payment

import android.view.View
import com.galtatia.R
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.util.Navigator

class PaymentInfoActivityUpdateCartMessageRunnable(private val outer: PaymentInfoActivityUpdateCartWithMessageRunnable) : Runnable {
    override fun run() {
        if (!outer.activity.isFinishing) {
            AlertDialogBox.Builder()
                    .setTitle(outer.msg)
                    .setTextPositiveAction(outer.activity.getString(R.string.title_order_summary))
                    .setTextNegativeAction(outer.activity.getString(R.string.button_text_cancel))
                    .setAlertDialogDoubleActionListener(
                            object : AlertDialogBox.AlertDialogDoubleActionListener {
                                override fun onPositiveActionAlert() {
                                    // An empty orderTime is passed on unchanged; any other value
                                    // is prefixed, so "7:30 PM" becomes "Schedule at 7:30 PM".
                                    val orderTiming: String = if (outer.activity.orderTime.isEmpty()) {
                                        outer.activity.orderTime
                                    } else {
                                        "Schedule at " + outer.activity.orderTime
                                    }
                                    // Cashback is sent only when the activity's currency flag is
                                    // true; otherwise 0 is passed.
                                    if (outer.activity.isBox8CurrencyActive) {
                                        Navigator.orderSummaryActivityWithIntentExtra(outer.activity, "true", outer.cart.allowed_cashback, orderTiming, outer.activity.orderDate)
                                    } else {
                                        Navigator.orderSummaryActivityWithIntentExtra(outer.activity, "true", 0, orderTiming, outer.activity.orderDate)
                                    }
                                }

                                override fun onNegativeActionAlert() {}
                            })
                    .setTitleTextFont("Regular")
                    .setPositiveActionButtonFont("Bold")
                    .setNegativeActionButtonFont("Bold")
                    .buildDialog(outer.activity)
        }
        // These two steps also run when the dialog was skipped because the activity is finishing.
        outer.activity.cart = outer.cart
        outer.activity.relative_progress.visibility = View.GONE
    }
}
