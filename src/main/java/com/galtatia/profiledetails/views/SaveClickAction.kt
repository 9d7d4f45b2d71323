/*
 * A click handler for the save button that copies the edited name and birthday from the view model
 * into the current customer. It then passes that customer to
 * PersonalInfoMainScreen.handleSaveClick and shows any message the handler sends back in a
 * snackbar.
 */
package com.galtatia.profiledetails.views

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.galtatia.profiledetails.models.Customer
import com.galtatia.profiledetails.viewmodel.ProfileDetailsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SaveClickAction(
    private val viewModel: ProfileDetailsViewModel,
    private val context: Context,
    private val isSnackBarVisible: MutableState<Boolean>,
    private val saveEnabled: State<Boolean>,
    private val customer: MutableState<Customer>,
    private val coroutineScope: CoroutineScope,
    private val snackBarHostState: SnackbarHostState,
) : () -> Unit {
    override fun invoke() {
        // Clicks are ignored under the same conditions in which SaveButtonLabel hides its text.
        if (!isSnackBarVisible.value && saveEnabled.value) {
            customer.value.name = viewModel.name.value
            // The birthday is written only when customerInfo is non-null.
            customer.value.customerInfo?.birthday = viewModel.dateOfBirth.value
            PersonalInfoMainScreen.handleSaveClick(
                context,
                viewModel,
                customer.value
            ) {
                // showSnackbar suspends, so it runs in a coroutine launched on coroutineScope from
                // inside this plain callback.
                coroutineScope.launch {
                    snackBarHostState.showSnackbar(
                        it
                    )
                }
            }
        }
    }

}
