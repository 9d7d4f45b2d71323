/*
 * Runnable wrapper around the Navigator call that opens the main activity and clears the stacked
 * activities, passing null as the second argument.
 */
package com.galtatia.activities;

import com.galtatia.util.Navigator;

class OpenMainActivityRunnable implements Runnable {
    final PaymentMethodNavigatorActivity activity;

    OpenMainActivityRunnable(PaymentMethodNavigatorActivity paymentMethodNavigatorActivity) {
        this.activity = paymentMethodNavigatorActivity;
    }

    @Override
    public void run() {
        Navigator.opeMainActivityAndClearAllStackedActivity(activity, null);
    }
}
