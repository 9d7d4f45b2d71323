/*
 * Opens the main activity and clears the back stack when the loaded cart has no items.
 */
package com.galtatia.payment

import com.galtatia.util.Navigator

class PaymentInfoActivityTaskCompleteNavRunnable(private val outer: PaymentInfoActivityTaskCompleteRunnable) : Runnable {
    override fun run() {
        Navigator.opeMainActivityAndClearAllStackedActivity(outer.activity, null)
    }
}
