/*
 * Builds the profile details toolbar. The title comes from toolbarText, and the trailing save
 * label and its click action are built by SaveButtonLabel and SaveClickAction from the same state
 * holders. Back navigation closes the screen and resets the form to the stored profile.
 */
package com.galtatia.profiledetails.views

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.fr.settings.AppSettings
import com.google.gson.Gson
import com.galtatia.profiledetails.models.Customer
import com.galtatia.profiledetails.models.fromOld
import com.galtatia.profiledetails.viewmodel.ProfileDetailsViewModel
import com.galtatia.views.ToolbarUI
import kotlinx.coroutines.CoroutineScope

/**
 * Receives the screen's shared state so the toolbar's save action sees the same customer and
 * snackbar flag as the bottom bar.
 */
@Composable
internal fun ToolbarContent(
    toolbarText: State<String>,
    saveEnabled: State<Boolean>,
    isSnackBarVisible: MutableState<Boolean>,
    viewModel: ProfileDetailsViewModel,
    context: Context,
    customer: MutableState<Customer>,
    coroutineScope: CoroutineScope,
    snackBarHostState: SnackbarHostState,
    onClose: () -> Unit,
) {
    // SaveButtonLabel and SaveClickAction each return a function that is invoked immediately. On
    // back, onClose runs first, then the save button state is reset. After that, the stored JSON
    // is parsed with Gson into the legacy customer model and converted with Customer.fromOld, so
    // initDefaultValues refills the fields and drops unsaved edits.
    ToolbarUI(
        toolbarTitle = toolbarText.value,
        trailingView = {
            SaveButtonLabel(saveEnabled, isSnackBarVisible)(it)
        },
        onTrailingViewClick = {
            SaveClickAction(
                viewModel, context, isSnackBarVisible,
                saveEnabled, customer, coroutineScope, snackBarHostState,
            )()
        },
        onNavigationBack = {
            onClose()
            viewModel.resetSaveButtonState()
            // Restore the form from the stored user data
            PersonalInfoMainScreen.initDefaultValues(
                customerData = Customer.fromOld(
                    old =
                        Gson().fromJson(
                            AppSettings.getValue(
                                context,
                                "PREF_USER_DATA",
                                "",
                            ),
                            com.galtatia.models.customer.Customer::class.java,
                        ),
                ),
                viewModel = viewModel,
            )
        },
    )
}
