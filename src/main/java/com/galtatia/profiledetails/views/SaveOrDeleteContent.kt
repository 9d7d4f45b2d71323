/*
 * Renders the bottom save-or-delete bar of the profile details screen and routes its clicks. A
 * save click copies the view model's name and birth date into the shared customer and passes it to
 * PersonalInfoMainScreen.handleSaveClick. Save errors come back as snackbars launched on the
 * caller's coroutine scope. Any other click logs an account deletion event and opens the deletion
 * screen. When there is no customer, it shows a login-required snackbar and switches to the
 * accounts tab instead.
 */
package com.galtatia.profiledetails.views

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.galtatia.R
import com.galtatia.analytics.Events
import com.galtatia.profiledetails.models.Customer
import com.galtatia.profiledetails.models.ProfileDetailsUiState
import com.galtatia.profiledetails.viewmodel.ProfileDetailsViewModel
import com.galtatia.util.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The state holders come from the enclosing screen, and the customer object is changed in place
 * here, so it must be the same instance the screen saves and displays.
 */
@Composable
internal fun SaveOrDeleteContent(
    isSnackBarVisible: MutableState<Boolean>,
    uiState: State<ProfileDetailsUiState>,
    saveEnabled: State<Boolean>,
    viewModel: ProfileDetailsViewModel,
    context: Context,
    boxScope: BoxScope,
    customer: MutableState<Customer>,
    coroutineScope: CoroutineScope,
    snackBarHostState: SnackbarHostState,
) {
    // Nothing is drawn while a snackbar is showing or the UI state is anything other than Idle, so
    // no save or delete click can be made in those states.
    if (!isSnackBarVisible.value && uiState.value is ProfileDetailsUiState.Idle) {
        SaveOrDeleteAccountOptionUI(
            modifier =
                Modifier
                    .background(Color.White)
                    .fillMaxWidth()
                    .padding(
                        bottom = 16.dp,
                    ),
            isSaveEnabled = saveEnabled.value,
            onClick = {
                isSave ->

                if (isSave && !isSnackBarVisible.value) {
                    // Syncs the edited fields into the customer before saving; the birthday is
                    // written only when customerInfo is non-null.
                    customer.value.name = viewModel.name.value
                    customer.value.customerInfo?.birthday = viewModel.dateOfBirth.value
                    // showErrorMessage is a plain callback, so it starts a coroutine to call the
                    // suspending snackbar helper.
                    PersonalInfoMainScreen.handleSaveClick(
                        context = context,
                        viewModel = viewModel,
                        customerData = customer.value,
                        showErrorMessage = { message ->
                            coroutineScope.launch {
                                showSnackbarAction(
                                    snackBarHostState = snackBarHostState,
                                    message = message,
                                )
                            }
                        },
                    )
                } else {
                    // Records the start of deletion with the customer's phone number and email,
                    // then opens the deletion screen.
                    customer.value?.let { user ->

                        Events.accountDeletion(
                            R.string.initiate_account_deletion,
                            user.phoneNo,
                            user.email,
                        )
                        Navigator.deleteAccountActivity(context)
                    } ?: run {
                        // Without a customer, the event carries no contact details and the user is
                        // sent to the accounts tab to log in.
                        Events.accountDeletion(
                            R.string.initiate_account_deletion,
                            null,
                            null,
                        )
                        coroutineScope.launch {
                            snackBarHostState.showSnackbar(
                                message =
                                    context.getString(R.string.login_required),
                                duration = SnackbarDuration.Short,
                            )
                        }

                        Navigator.navigateToMainActivityTabSelected(
                            context,
                            "accounts",
                            false,
                        )
                    }
                }
            },
        )
    }
}
