/*
 * When customerUpdated holds true, reloads the customer saved as JSON under PREF_USER_DATA,
 * converts it into the profile Customer model, and publishes it into the customer state. It then
 * reseeds the form defaults through PersonalInfoMainScreen.
 */
package com.galtatia.profiledetails.views

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.fr.settings.AppSettings
import com.google.gson.Gson
import com.galtatia.profiledetails.models.Customer
import com.galtatia.profiledetails.models.fromOld
import com.galtatia.profiledetails.viewmodel.ProfileDetailsViewModel

internal fun customerRefreshEffect(
    context: Context,
    viewModel: ProfileDetailsViewModel,
    customerUpdated: State<Boolean?>,
    customer: MutableState<Customer>,
) {
    if (customerUpdated.value == true) {
        // The stored JSON has the older com.galtatia.models.customer.Customer shape, so it is
        // parsed as that type and then converted with fromOld.
        val customerOld = Gson()
            .fromJson(
                AppSettings.getValue(context, "PREF_USER_DATA", ""),
                com.galtatia.models.customer.Customer::class.java
            )
        customer.value = Customer.fromOld(customerOld)
        // This runs after the assignment so the defaults come from the freshly loaded customer.
        PersonalInfoMainScreen.initDefaultValues(customer.value, viewModel)
    }
}
