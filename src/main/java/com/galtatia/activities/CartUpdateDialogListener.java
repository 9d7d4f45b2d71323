/*
 * Handles the two buttons of the dialog shown after a cart update, reaching the activity and cart
 * through the UI runnable that built it. Cancel only re-runs the activity's animation. The
 * positive button opens the order summary, passing the cart's allowed cashback only while the
 * currency flag on PaymentMethodNavigatorActivity is set, and 0 otherwise.
 */
package com.galtatia.activities;

import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.util.Navigator;

class CartUpdateDialogListener implements AlertDialogBox.AlertDialogDoubleActionListener {
    final CartUpdateUiRunnable uiRunnable;

    CartUpdateDialogListener(CartUpdateUiRunnable uiRunnable) {
        this.uiRunnable = uiRunnable;
    }

    @Override
    public void onNegativeActionAlert() {
        uiRunnable.updateTask.activity.animate();
    }

    @Override
    public void onPositiveActionAlert() {
        // An empty order time is passed on unchanged; any other value gets the "Schedule at "
        // prefix, so "7 PM" becomes "Schedule at 7 PM".
        String orderTime;
        if (uiRunnable.updateTask.activity.orderTime.isEmpty()) {
            orderTime = uiRunnable.updateTask.activity.orderTime;
        }else {
            orderTime = "Schedule at " + uiRunnable.updateTask.activity.orderTime;
        }
        if (PaymentMethodNavigatorActivity.isBox8CurrencyActive) {
            Navigator.orderSummaryActivityWithIntentExtra(uiRunnable.updateTask.activity, "true", uiRunnable.updateTask.cart.getAllowed_cashback(), orderTime, uiRunnable.updateTask.activity.orderDate);
        } else {
            Navigator.orderSummaryActivityWithIntentExtra(uiRunnable.updateTask.activity, "true", 0, orderTime, uiRunnable.updateTask.activity.orderDate);
        }
    }
}
