/*
 * Renders the profile details body for the current UI state, which is read from uiStateDelegate
 * inside composition so that a state change recomposes it. Loading shows a full-screen loader, and
 * NoInternet shows a retry screen that reruns the save handler with the current customer. Any
 * other state shows MainUI and logs a screen analytics event. The first two branches also push an
 * uppercased toolbar title into the view model. A separate snackbar flag adds a dimming overlay
 * that absorbs taps.
 */
package com.galtatia.profiledetails.views

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.google.firebase.analytics.FirebaseAnalytics
import com.galtatia.R
import com.galtatia.profiledetails.models.Customer
import com.galtatia.profiledetails.models.ProfileDetailsUiState
import com.galtatia.profiledetails.viewmodel.ProfileDetailsViewModel
import com.galtatia.util.Constants
import com.galtatia.util.Util
import com.galtatia.views.FullScreenLoader
import com.galtatia.views.NoInternetScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MainScreenContent(
    private val viewModel: ProfileDetailsViewModel,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val context: Context,
    private val uiStateDelegate: State<ProfileDetailsUiState>,
    private val customerDelegate: MutableState<Customer?>,
    private val coroutineScope: CoroutineScope,
    private val snackBarHostState: SnackbarHostState,
    private val isSnackBarVisibleDelegate: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        when (uiStateDelegate.value) {
            ProfileDetailsUiState.Loading -> {
                FullScreenLoader()
                // The title is resolved in this branch because stringResource is composable, and
                // setToolbarTitle runs again on every recomposition of this branch.
                val toolbarTitle = stringResource(id = R.string.title_personal_information).uppercase()
                viewModel.setToolbarTitle(toolbarTitle)
            }

            is ProfileDetailsUiState.NoInternet -> {
                val toolbarTitle = stringResource(id = R.string.title_data_services).uppercase()
                viewModel.setToolbarTitle(toolbarTitle)
                // Retry reuses the save path with whatever customer is current at click time;
                // showSnackbar suspends, so errors are shown by launching on coroutineScope from
                // the click lambda.
                NoInternetScreen(onRetryClick = {
                    PersonalInfoMainScreen.handleSaveClick(
                        context = context,
                        viewModel = viewModel,
                        customerData = customerDelegate.value,
                        showErrorMessage = { message ->
                            coroutineScope.launch { snackBarHostState.showSnackbar(message) }
                        },
                    )
                })
            }

            else -> {
                // Only this branch applies innerPadding, and a null customer is passed through as
                // is.
                MainUI(
                    modifier = Modifier.padding(innerPadding),
                    viewModel = viewModel,
                    customer = customerDelegate.value,
                )
                // This call runs directly during composition, so the event is logged on each
                // recomposition of this branch, not once per visit.
                Util.behaviourAnalytics(
                    firebaseAnalytics,
                    Constants.CUSTOM_SCREEN_EVENT,
                    Constants.PREVIOUS_SCREEN,
                    context.getString(R.string.title_personal_information),
                )
            }
        }
        // The overlay is emitted after the state content and fills the parent with 30% black while
        // the flag is true.
        if (isSnackBarVisibleDelegate.value) {
            // The clickable has no indication and an empty onClick, so it consumes taps without a
            // ripple and keeps them from reaching the content beneath; the remembered interaction
            // source persists across recompositions.
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.3f))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {},
                        ),
            )
        }
    }
}
