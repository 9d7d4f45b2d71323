/*
 * Delegates to a second runnable that stores the activity's saved outlet.
 */
package com.galtatia.payment

class PaymentInfoActivityDefaultConfigurations(val activity: PaymentInfoActivity) : Runnable {
    override fun run() {PaymentInfoActivityDefaultConfigurationsRunnable(this).run()
    }
}
