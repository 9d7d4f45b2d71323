/*
 * Sets the wrapped activity's outlet from Util.getSavedOutlet, replacing any earlier value.
 */
package com.galtatia.payment

import com.galtatia.util.Util

class PaymentInfoActivityDefaultConfigurationsRunnable(private  val outer: PaymentInfoActivityDefaultConfigurations) : Runnable {
    override fun run() {
        outer.activity.outlet = Util.getSavedOutlet(outer.activity)
    }
}
