/*
 * UI-thread half of the cart update started by CartUpdateRunnable. Unless the activity is
 * finishing, it shows a two-button dialog titled with the update message. It then applies the new
 * cart to the payable price, records the current position as the coupon position and hides the
 * progress overlay.
 */
package com.galtatia.activities;

import android.view.View;

import com.galtatia.R;
import com.galtatia.dialogbox.AlertDialogBox;

class CartUpdateUiRunnable implements Runnable {
    final CartUpdateRunnable updateTask;

    CartUpdateUiRunnable(CartUpdateRunnable updateTask) {
        this.updateTask = updateTask;
    }

    @Override
    public void run() {
        if (!updateTask.activity.isFinishing()) {
            new AlertDialogBox.Builder()
                    .setTitle(updateTask.msg)
                    .setTextPositiveAction(updateTask.activity.getString(R.string.title_order_summary))
                    .setTextNegativeAction(updateTask.activity.getString(R.string.button_text_cancel))
                    .setAlertDialogDoubleActionListener(new CartUpdateDialogListener(this))
                    .setTitleTextFont("Regular")
                    .setPositiveActionButtonFont("Bold")
                    .setNegativeActionButtonFont("Bold")
                    .buildDialog(updateTask.activity);
        }

        // These updates run even when the dialog is skipped, so the payable state follows the
        // refreshed cart either way.
        updateTask.activity.cartToSetPayable = updateTask.cart;
        updateTask.activity.setPayablePrice(updateTask.cart, false);
        updateTask.activity.coupon_applied_position = updateTask.activity.current_position;
        updateTask.activity.relative_progress.setVisibility(View.GONE);
    }
}
