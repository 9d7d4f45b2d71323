/*
 * Producer that returns the activity's default ViewModelProvider.Factory each time it is invoked.
 */
package com.galtatia.payment

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class PaymentInfoActivityDefaultFactory(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory

}
