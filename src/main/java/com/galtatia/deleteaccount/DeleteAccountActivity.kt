/*
 * Lets a customer ask for their account to be deleted and, once deletion succeeds, clears the
 * session data kept on the device. onCreate reads the stored customer JSON once and then shows
 * DeleteAccountScreen, which draws whatever state DeleteAccountViewModel's uiState flow holds: the
 * description page, a loader, an error toast, a no-internet screen or the deletion confirmation. A
 * modal bottom sheet asks for the final confirmation, and its delete action calls the view model.
 * The error, success and no-internet states each hide the sheet. On success, a one-time effect
 * stores the token from the response, resets preferences, cart and addresses, deletes the FCM
 * token and reduces the saved address to its locality.
 */
package com.galtatia.deleteaccount

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.fr.settings.AppSettings
import com.fr.settings.SharedPrefs
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.gson.Gson
import com.galtatia.FCMMessagingService
import com.galtatia.R
import com.galtatia.address.util.AddressUtils
import com.galtatia.analytics.Events
import com.galtatia.deleteaccount.models.DeleteAccountRequest
import com.galtatia.deleteaccount.models.DeleteAccountUiState
import com.galtatia.deleteaccount.viewmodel.DeleteAccountViewModel
import com.galtatia.deleteaccount.views.*
import com.galtatia.models.customer.Address
import com.galtatia.models.customer.Customer
import com.galtatia.session.DataStoreController
import com.galtatia.util.AddressUtil
import com.galtatia.util.Constants
import com.galtatia.util.Navigator
import com.galtatia.util.SessionUtil
import com.galtatia.util.Util
import com.galtatia.views.*
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DeleteAccountActivity : Hilt_DeleteAccountActivity() {
    /**
     * viewModels() ties the view model to this activity, so uiState, accountDeleted and
     * toolbarTitle survive configuration changes while the activity recreates its composition.
     */
    private val viewModel: DeleteAccountViewModel by viewModels()
    /**
     * Stays null when no customer could be parsed. Every delete or retry path checks it first and
     * falls back to a login-required toast.
     */
    var customer: Customer? = null
    private var toast: Toast? = null

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read only once, at creation. resetPreferences later blanks the same preference but does
        // not touch this field, so analytics calls after a successful deletion still get the old
        // phone and email.
        customer = Gson().fromJson(
            AppSettings.getValue(this, "PREF_USER_DATA", ""),
            Customer::class.java
        )
        setContent {
            // The two callbacks differ. Back only finishes this activity, while onNavigateToMain
            // asks Navigator to open the main activity with the stack cleared.
            DeleteAccountScreen(viewModel,
                onNavigateBack = { finish() },
                onNavigateToMain = { Navigator.opeMainActivityAndClearAllStackedActivity(this, null) })
        }
    }

    @Composable
    private fun SendAnalytics(screenName: String) {
        val lifecycleOwner = LocalLifecycleOwner.current
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    Util.behaviourAnalytics(
                        firebaseAnalytics,
                        Constants.CUSTOM_SCREEN_EVENT,
                        Constants.PREVIOUS_SCREEN,
                        screenName
                    )
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            // Removing the observer on dispose stops events from being logged after the content
            // leaves composition. Because the effect is keyed on lifecycleOwner, a new owner gets
            // its own observer.
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun DeleteAccountScreen(
        viewModel: DeleteAccountViewModel,
        onNavigateBack: () -> Unit,
        onNavigateToMain: () -> Unit
    ) {
        // Each new emission from these flows recomposes the screen and reselects the branch below.
        val uiState by viewModel.uiState.collectAsState()
        val accountDeleted by viewModel.accountDeleted.collectAsState()
        val sheetState =
            rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true
            )
        val scope = rememberCoroutineScope()
        val systemUiController = rememberSystemUiController()
        val statusBarColor = colorResource(id = R.color.white)

        // This runs on every recomposition, not inside an effect, so the title is reset to the
        // delete-account text each time. In the no-internet branch the later call overrides it
        // within the same composition.
        viewModel.setToolbarTitle(stringResource(R.string.delete_account_text).uppercase())
        // SideEffect runs after every successful composition, so the white status bar with dark
        // icons is applied again whenever the screen recomposes.
        SideEffect {
            systemUiController.setStatusBarColor(
                color = statusBarColor,
                darkIcons = true
            )
        }
        // After a successful deletion the session has been cleared, so back goes to the main
        // activity with the stack cleared instead of returning to the previous screen.
        BackHandler(enabled = true) {
            if (accountDeleted) {
                onNavigateToMain()
            } else {
                onNavigateBack()
            }
        }

        ModalBottomSheetLayout(
            sheetContent = {
                DeleteAccountConfirmationUI(
                    onSwitchOffNotificationClick = {
                        Events.accountDeletion(
                            R.string.pause_notifications,
                            customer?.phone_no,
                            customer?.email
                        )
                        Navigator.subscribePromotionActivity(this@DeleteAccountActivity, true)
                        scope.launch { sheetState.hide() }
                    },
                    onDeleteAccountClick = {
                        if (customer != null) viewModel.deleteAccount(
                            DeleteAccountRequest(
                                customer!!.phone_no,
                                "19"
                            )
                        ) else {
                            // Without a parsed customer no request can be built. The user is told
                            // that login is required and is sent to the main activity.
                            Util.intentCreateToast(
                                this@DeleteAccountActivity,
                                toast,
                                getString(R.string.login_required),
                                Toast.LENGTH_SHORT
                            )
                            Navigator.opeMainActivityAndClearAllStackedActivity(
                                this@DeleteAccountActivity, null
                            )
                        }
                    }
                )
            },
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(
                topStart = 16.dp,
                topEnd = 16.dp,
                bottomStart = 0.dp,
                bottomEnd = 0.dp
            )
        ) {
            // Binding the state to a local value lets the smart cast reach message and
            // unsignedAuthToken in the branches.
            when (val state = uiState) {
                is DeleteAccountUiState.Loading -> FullScreenLoader()
                is DeleteAccountUiState.Error -> {
                    // Show error message
                    LaunchedEffect(state.message) {
                        // Keyed on the message, so the toast appears once for each distinct
                        // message and not on every recomposition. The same message arriving again
                        // does not show another toast.
                        Util.intentCreateToast(this@DeleteAccountActivity, toast, state.message, Toast.LENGTH_SHORT)
                        // Hides the sheet so the error is seen over the description page. Its
                        // delete button opens the sheet again.
                        scope.launch { sheetState.hide() }
                    }
                    DeleteAccountContent(
                        onDeleteAccountClick = { scope.launch { sheetState.show() } },
                        onBackClick = onNavigateBack
                    )
                }

                is DeleteAccountUiState.Success -> {
                    // Keyed on Unit, so the cleanup runs once while Success stays in composition.
                    // It would run again only if another state replaced Success and Success then
                    // returned.
                    LaunchedEffect(Unit) {
                        scope.launch { sheetState.hide() }
                        // Setting this flag changes the back handler to go to the main activity.
                        viewModel.setAccountDeleted(true)
                        // Replaces the stored auth token with the unsigned token carried by the
                        // success state.
                        SessionUtil.setAuthToken(this@DeleteAccountActivity, state.unsignedAuthToken)
                        Events.accountDeletion(
                            R.string.account_deleted,
                            customer?.phone_no,
                            customer?.email
                        )
                        resetPreferences()
                        clearChatBubbleData()
                        FCMMessagingService.deleteFcmToken()
                        saveAddressDetails()
                    }
                    // A true click navigates to main. A false one only logs a screen event titled
                    // with the deletion-confirmed string.
                    AccountDeletedConfirmationScreen(onGotItClick = { clicked ->
                        if (clicked) {
                            onNavigateToMain()
                        } else {
                            Util.behaviourAnalytics(
                                firebaseAnalytics,
                                Constants.CUSTOM_SCREEN_EVENT,
                                Constants.PREVIOUS_SCREEN,
                                getString(R.string.title_account_deletion_confirmed)
                            )
                        }
                    })
                }

                is DeleteAccountUiState.NoInternet -> {
                    ShowNoInternetScreen()
                    // Placed after the unconditional setToolbarTitle call, so the no-internet
                    // title wins for this state.
                    viewModel.setToolbarTitle(stringResource(R.string.title_data_services).uppercase())
                    // Hides the sheet once when this state is entered, so the retry screen is not
                    // covered.
                    LaunchedEffect(Unit) {
                        scope.launch { sheetState.hide() }
                    }
                }

                else -> {
                    // Any other state shows the same description page as Error, but without a
                    // toast.
                    DeleteAccountContent(
                        onDeleteAccountClick = { scope.launch { sheetState.show() } },
                        onBackClick = onNavigateBack
                    )
                }
            }
        }
    }

    @Composable
    private fun ShowNoInternetScreen() {
        // Retry sends the same request as the delete button. Unlike that button, a missing
        // customer here only shows a toast and the user stays on this screen.
        NoInternetScreen(onRetryClick = {
            if (customer != null) viewModel.retryDeleteAccount(
                DeleteAccountRequest(
                    customer!!.phone_no, "19"
                )
            )
            else Util.intentCreateToast(
                this@DeleteAccountActivity,
                toast,
                getString(R.string.login_required),
                Toast.LENGTH_SHORT
            )
        })
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun DeleteAccountContent(
        onDeleteAccountClick: () -> Unit, onBackClick: () -> Unit
    ) {
        val toolbarTitle by viewModel.toolbarTitle.collectAsState()
        // Called here so the screen event is tied to the description page, which is shown in the
        // error state and the fallback state.
        SendAnalytics(stringResource(R.string.delete_account_text))
        // Cancel calls finish() directly instead of onBackClick. It therefore always closes this
        // activity, even when the back handler would go to main.
        Scaffold(modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .background(Color.White), topBar = {
            ToolbarUI(toolbarTitle = toolbarTitle) {
                onBackClick()
            }
        }, bottomBar = {
            BottomButtonsUI(
                Modifier
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                    .navigationBarsPadding(),
                "Delete Account",
                "Cancel",
                onButtonOneClick = onDeleteAccountClick,
                onButtonTwoClick = { finish() })
        }, content = { paddingValues -> DescriptionsUI(Modifier.padding(paddingValues)) })
    }

    /**
     * Writes over each key rather than removing it. Both the user data and the FAQ list become
     * empty strings, the feedback-dismiss flag is set to "true", and the pass list, the cart pass
     * id (set to 0), the local cart and the customer addresses are cleared. It runs only from the
     * success effect.
     */
    fun resetPreferences() {
        AppSettings.setValue(this, "PREF_USER_DATA", "")
        AppSettings.setValue(this, "PREF_FAQS_LIST", "")
        AppSettings.setValue(this, "PREF_DISMISSED_FEEDBACK_STRIP", null)
        AppSettings.setValue(this, "PREF_FEEDBACK_SCREEN_DISMISS", "true")
        SharedPrefs.setPurchasedPassList<Any>(
            this, "PREF_PURCHASED_PASS", null
        )
        SharedPrefs.setPassId(
            this,
            "PREF_PASS_IN_CART_ID",
            0
        )
        DataStoreController.setCartUpdatedLocallySync(null)
        AddressUtils.setCustomerAddressesSync(this, null)
        FCMMessagingService.deleteFcmToken()
    }

    /**
     * Builds a new Address with only lat, lon and formatted_locality copied, with address_line
     * also set to the locality, and marks it isOnlyLocality. Other fields of the old address are
     * dropped. A null address, or one already reduced to its locality, is left as it is, so
     * calling this again changes nothing.
     */
    fun saveAddressDetails() {
        val address: Address? = AddressUtil.getAddress()
        if (address != null && !address.isOnlyLocality) {
            val localityOnlyAddress = Address()
            localityOnlyAddress.lat = address.lat
            localityOnlyAddress.lon = address.lon
            localityOnlyAddress.address_line = address.formatted_locality
            localityOnlyAddress.formatted_locality = address.formatted_locality
            localityOnlyAddress.isOnlyLocality = true
            AddressUtil.setAddress(localityOnlyAddress)
        }
    }
}
