/*
 * Producer that returns the activity's ViewModelStore each time it is invoked.
 */
package com.galtatia.payment

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PaymentInfoActivityViewModelStore(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore

}
