/*
 * Compose pieces of the personal information screen. The toolbar and the bottom bar take the same
 * isSaveEnabled flag and save callback from their caller, so both offer saving under the same
 * condition. The form reads the stored customer from app settings, converts it to the screen's
 * model and hands it, with the view model, to MainUI.
 */
package com.galtatia.profiledetails.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.fr.settings.AppSettings
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.galtatia.R
import com.galtatia.profiledetails.models.Customer
import com.galtatia.profiledetails.models.ProfileDetailsUiState
import com.galtatia.profiledetails.models.fromOld
import com.galtatia.profiledetails.viewmodel.ProfileDetailsViewModel
import com.galtatia.util.Constants
import com.galtatia.util.Navigator
import com.galtatia.util.Util
import com.galtatia.views.ToolbarUI

/**
 * Toolbar of the personal information screen: back closes the screen, and the save label shows
 * (and saves) only while there are edits to save.
 */
@Composable
internal fun TopToolbar(
    toolbarText: String,
    onSaveClick: () -> Unit,
    onBackClick: () -> Unit,
    isSaveEnabled: Boolean
) {
    // rememberUpdatedState lets the label read the newest flag through one stable State object,
    // instead of a value captured at an earlier composition.
    val saveEnabled = rememberUpdatedState(isSaveEnabled)
    // Remembered across recompositions and handed to the label; this function only creates it.
    val snackBarVisible = remember { mutableStateOf(false) }
    // SaveButtonLabel returns a composable that is invoked with the slot's argument; the click
    // handler is null, not a no-op, while save is off.
    ToolbarUI(
        toolbarTitle = toolbarText,
        trailingView = { SaveButtonLabel(saveEnabled, snackBarVisible)(it) },
        onTrailingViewClick = if (isSaveEnabled) onSaveClick else null,
        onNavigationBack = onBackClick
    )
}

/**
 * Save button while there are edits, else the delete account option, which reports through
 * dialogState and opens the delete account screen. Hidden while a save is in flight.
 */
@Composable
internal fun BottomBar(
    dialogState: () -> Unit,
    uiState: ProfileDetailsUiState,
    isSaveEnabled: Boolean,
    onSaveClick: () -> Unit
) {
    val context = LocalContext.current
    // Any state other than Loading, including an error state, shows the bar.
    if (uiState !is ProfileDetailsUiState.Loading) {
        SaveOrDeleteAccountOptionUI(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            isSaveEnabled = isSaveEnabled
        ) { isSave ->
            if (isSave) {
                onSaveClick()
            } else {
                // dialogState runs before the navigation, so the caller can update its dialog
                // state on the same click.
                dialogState()
                Navigator.deleteAccountActivity(context)
            }
        }
    }
}

/**
 * The form, compared against the stored customer so that save is offered only for real edits;
 * logs the screen view once.
 */
@Composable
internal fun FormDataView(viewModel: ProfileDetailsViewModel, firebaseAnalytics: FirebaseAnalytics) {
    val context = LocalContext.current
    // Reads the stored JSON again on every recomposition; when fromJson gives null, fromOld is
    // skipped and MainUI receives a null customer.
    val customer = Gson().fromJson(
        AppSettings.getValue(context, "PREF_USER_DATA", ""),
        com.galtatia.models.customer.Customer::class.java
    )?.let { Customer.fromOld(it) }
    // Keyed on Unit, so the event is sent when the form enters composition and is sent again only
    // if the form leaves and re-enters.
    LaunchedEffect(Unit) {
        Util.behaviourAnalytics(
            firebaseAnalytics,
            Constants.CUSTOM_SCREEN_EVENT,
            Constants.PREVIOUS_SCREEN,
            context.getString(R.string.title_personal_information)
        )
    }
    MainUI(viewModel = viewModel, customer = customer)
}
