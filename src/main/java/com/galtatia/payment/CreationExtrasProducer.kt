/*
 * Supplies the CreationExtras used to build a ViewModel. It asks the optional producer first and
 * returns its result when that is non-null; otherwise it falls back to the activity's default
 * extras.
 */
package com.galtatia.payment

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CreationExtrasProducer(
    val extrasProducer: Function0<CreationExtras?>?,
    val activity: ComponentActivity
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val producer: Function0<CreationExtras?>? = extrasProducer
        // Both a missing producer and a producer that returns null fall through to the activity's
        // defaults.
        if (producer != null) {
            val extras = producer()
            if (extras != null) {
                return extras
            }
        }
        // Fall back to the activity's default extras
        return activity.defaultViewModelCreationExtras
    }
}
