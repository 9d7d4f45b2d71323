/*
 * Acts on the outcome of a profile save held in uiState. On success it shows a saved message and
 * asks the view model to refresh the customer details with the returned customer token. On error
 * it shows the error text and restores the form from the stored customer. Both outcomes end by
 * resetting the UI state and the save-button state.
 */
package com.galtatia.profiledetails.views

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.fr.settings.AppSettings
import com.google.gson.Gson
import com.galtatia.R
import com.galtatia.profiledetails.models.Customer
import com.galtatia.profiledetails.models.ProfileDetailsUiState
import com.galtatia.profiledetails.models.fromOld
import com.galtatia.profiledetails.viewmodel.ProfileDetailsViewModel
import com.galtatia.session.SessionHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun profileSaveEffect(
    coroutineScope: CoroutineScope,
    viewModel: ProfileDetailsViewModel,
    snackBarHostState: SnackbarHostState,
    context: Context,
    uiState: State<ProfileDetailsUiState?>,
    isSnackBarVisible: MutableState<Boolean>,
) {
    // Only Success and Error are handled; null and any other state fall through to the empty
    // branch.
    when (val state = uiState.value) {
        is ProfileDetailsUiState.Success -> {
            isSnackBarVisible.value = true
            // The snackbar runs in its own coroutine, so execution continues straight to the lines
            // below without waiting for it to close.
            coroutineScope.launch {
                snackBarHostState.showSnackbar(
                    message = context.getString(R.string.msg_saved_successfully),
                    duration = SnackbarDuration.Short
                )
            }
            isSnackBarVisible.value = false
            // The refresh happens only when both the response and its customerToken are non-null,
            // and it uses the session token from SessionHelper.
            uiState.value.let {
                (it as ProfileDetailsUiState.Success).response?.customerToken?.let { customerToken ->
                    viewModel.updateCustomerDetails(
                        authToken = SessionHelper.sessionToken ?: "",
                        customerToken = customerToken
                    )
                }
            }
            // Clearing the state afterwards means the same result is not acted on again when this
            // effect runs once more.
            viewModel.resetUiState()
            viewModel.resetSaveButtonState()
        }

        is ProfileDetailsUiState.Error -> {
            isSnackBarVisible.value = true
            // This call is made directly rather than launched, so the function suspends until the
            // snackbar is dismissed and the flag stays true until then.
            snackBarHostState.showSnackbar(
                message = (uiState.value as ProfileDetailsUiState.Error).message,
                duration = SnackbarDuration.Short
            )
            isSnackBarVisible.value = false
            // Restore the form from the stored customer after a failed save
            PersonalInfoMainScreen.initDefaultValues(
                Customer.fromOld(
                    Gson()
                        .fromJson(
                            AppSettings.getValue(context, "PREF_USER_DATA", ""),
                            com.galtatia.models.customer.Customer::class.java
                        )
                ),
                viewModel
            )
            viewModel.resetUiState()
            viewModel.resetSaveButtonState()
        }

        else -> {}
    }
}
