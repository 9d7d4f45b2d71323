/*
 * Shows a one-button error dialog for a failed payment with status code 1000, posted to the UI
 * thread by PaymentInfoActivityPaymentFailure.
 */
package com.galtatia.payment

import android.view.View
import com.galtatia.R
import com.galtatia.dialogbox.AlertDialogBox

class PaymentInfoActivityPaymentFailureRunnable(private val outer: PaymentInfoActivityPaymentFailure) : Runnable {
    override fun run() {
        outer.activity.relative_progress.visibility = View.GONE
        // The cash payment control is enabled again so another option can be chosen; the dialog
        // has only an OK action.
        outer.activity.linear_pay_cash.isEnabled = true
        AlertDialogBox.Builder()
                .setTitle(outer.activity.getString(R.string.msg_simpl_not_eligible_error))
                .setTextPositiveAction(outer.activity.getString(R.string.ok_button))
                .setTitleTextFont("Regular")
                .setPositiveActionButtonFont("Bold")
                .buildDialog(outer.activity)
    }
}
