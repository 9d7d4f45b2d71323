/*
 * Zero-argument function that returns the activity's default ViewModelProvider.Factory, reading it
 * from the activity on each call instead of holding one from construction.
 */
package com.galtatia.payment

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ProviderFactoryProducer(val activity: ComponentActivity) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
