/*
 * Shows an editable personal-information screen backed by a customer stored as JSON under
 * "PREF_USER_DATA". MainScreenUI parses that JSON with Gson, converts it with Customer.fromOld and
 * seeds the view model's fields through initDefaultValues. It re-seeds those fields when the view
 * model reports a device back press, and reloads the stored customer when it reports an update.
 * Save from the toolbar or the bottom bar goes through handleSaveClick, which checks the fields
 * and only then builds a Customer for callPersonalInfoApi. Changes to uiState drive snackbars, a
 * toast, the success effect and the full-screen loader.
 */
package com.galtatia.profiledetails.views

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.fr.settings.AppSettings
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.galtatia.R
import com.galtatia.models.customer.CustomerInfo
import com.galtatia.profiledetails.models.Customer
import com.galtatia.profiledetails.models.fromOld
import com.galtatia.profiledetails.models.ProfileDetailsUiState
import com.galtatia.profiledetails.viewmodel.ProfileDetailsViewModel
import com.galtatia.util.Util
import com.galtatia.views.FullScreenLoader
import java.util.Locale
import kotlinx.coroutines.launch

object PersonalInfoMainScreen {

    @Composable
    fun MainScreenUI(
        onClose: () -> Unit,
        viewModel: ProfileDetailsViewModel,
        firebaseAnalytics: FirebaseAnalytics
    ) {
        val systemUiController = rememberSystemUiController()
        val context = LocalContext.current

        // This runs on every recomposition, not inside an effect. Locale.ROOT keeps the
        // uppercasing independent of the device language.
        viewModel.setToolbarTitle(
            stringResource(id = R.string.title_personal_information).uppercase(Locale.ROOT))

        // SideEffect runs after every successful composition, so the white status bar with dark
        // icons is reapplied each time.
        SideEffect {
            systemUiController.setStatusBarColor(
                color = Color.White,
                darkIcons = true
            )
        }

        val isSaveEnabled = viewModel.saveEnabled.collectAsState().value
        // The flows without a current value start as Idle or false until their first emission.
        val uiState = viewModel.uiState.collectAsState(ProfileDetailsUiState.Idle).value
        val isCustomerUpdated = viewModel.customerUpdated.collectAsState(false).value
        val isDeviceBackPressed =
            viewModel.isDeviceBackPressed.collectAsState(initial = false).value
        var dialogState by remember { mutableStateOf(false) }
        val snackbarHostState = remember { SnackbarHostState() }

        val coroutineScope = rememberCoroutineScope()
        // With no key, the stored customer is parsed only once while this screen stays in
        // composition. Later refreshes happen only through the assignment in the isCustomerUpdated
        // effect.
        val customerDataState = remember {
            mutableStateOf(
                Customer.fromOld(
                    Gson().fromJson(
                        AppSettings.getValue(
                            context,
                            "PREF_USER_DATA",
                            ""
                        ), com.galtatia.models.customer.Customer::class.java
                    )
                )
            )
        }

        val toolbarText = viewModel.toolbarText.collectAsState().value

        // This runs on first composition and again whenever customerDataState gets a value that is
        // not equal to the old one. That pushes the fields into the view model again.
        LaunchedEffect(customerDataState.value) {
            initDefaultValues(customerDataState.value, viewModel)
        }

        // On a back press this reloads from preferences rather than from customerDataState, so
        // unsaved edits in the view model are overwritten. When the flag turns false, nothing
        // happens.
        LaunchedEffect(isDeviceBackPressed) {
            if (isDeviceBackPressed) {
                viewModel.resetSaveButtonState()
                val customerData = Gson().fromJson(
                    AppSettings.getValue(
                        context,
                        "PREF_USER_DATA",
                        ""
                    ), com.galtatia.models.customer.Customer::class.java
                )
                initDefaultValues(Customer.fromOld(customerData), viewModel)
            }
        }

        // The work is launched in the remembered scope, not the effect's own scope. A snackbar
        // that is still showing is therefore not cancelled when uiState changes and this effect
        // restarts.
        LaunchedEffect(uiState) {
            coroutineScope.launch {
                when (uiState) {
                    is ProfileDetailsUiState.Error -> {
                        snackbarHostState.showSnackbar(context.resources.getString(R.string.oops_something_went_wrong_at_our_end_please_try_after_sometime))
                    }

                    is ProfileDetailsUiState.ValidationError -> {
                        snackbarHostState.showSnackbar((uiState as ProfileDetailsUiState.ValidationError).message)
                    }
                    ProfileDetailsUiState.ServerError -> {
                        snackbarHostState.showSnackbar(context.resources.getString(R.string.oops_something_went_wrong_at_our_end_please_try_after_sometime))
                    }

                    ProfileDetailsUiState.UserNotLoggedIn -> {
                        Toast.makeText(context, "User not logged In", Toast.LENGTH_LONG)
                            .show()
                    }

                    is ProfileDetailsUiState.Success -> profileSaveEffect(coroutineScope, viewModel,
                        snackbarHostState, context, mutableStateOf(uiState), mutableStateOf(false))

                    else -> {}
                }
            }
        }

        LaunchedEffect(isCustomerUpdated) {
            // Clearing the flag first keeps a later recomposition from reloading again. Assigning
            // customerDataState then restarts the keyed effect above, which re-seeds the fields.
            if(isCustomerUpdated == true) {
                viewModel.resetSaveButtonState()
                viewModel.setCustomerUpdated(false)
                customerDataState.value = Customer.fromOld(
                    Gson().fromJson(
                        AppSettings.getValue(
                            context,
                            "PREF_USER_DATA",
                            ""
                        ), com.galtatia.models.customer.Customer::class.java
                    )
                )
            }
        }


        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                // Swallows taps without a ripple so they don't reach anything underneath
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {}
                .focusable()
        ) {
            // Both save buttons share the same callback and pass the customer as it was when
            // clicked. On a validation failure, the save button is reset and the message is shown.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    TopToolbar(
                        toolbarText = toolbarText,
                        onSaveClick = {
                            handleSaveClick(
                                context,
                                viewModel,
                                customerDataState.value
                            ) { errorMesg ->
                                viewModel.resetSaveButtonState()
                                // showSnackbar suspends, and a click callback cannot, so it needs
                                // its own coroutine.
                                coroutineScope.launch { snackbarHostState.showSnackbar(errorMesg) }
                            }
                        },
                        onBackClick = onClose,
                        isSaveEnabled = isSaveEnabled
                    )
                },
                bottomBar = {
                    BottomBar(
                        dialogState = {
                            dialogState = true
                        },
                        uiState = uiState,
                        isSaveEnabled = isSaveEnabled,
                        onSaveClick = {
                            handleSaveClick(
                                context,
                                viewModel,
                                customerDataState.value
                            ) { errorMesg ->
                                viewModel.resetSaveButtonState()
                                coroutineScope.launch { snackbarHostState.showSnackbar(errorMesg) }
                            }
                        }
                    )
                },
                snackbarHost = {
                    SnackbarHost(hostState = snackbarHostState)
                }
            ) {
                // The Scaffold padding keeps the form clear of both bars. The loader comes later
                // in the Box, so it is drawn over the form.
                Box(modifier = Modifier.padding(it)) {
                    FormDataView(viewModel, firebaseAnalytics)
                    if(uiState is ProfileDetailsUiState.Loading) {
                        FullScreenLoader()
                    }
                }
            }
        }
    }

    /**
     * A null customer leaves the view model unchanged. Missing strings become empty, and a missing
     * birthday becomes the "yyyy-mm-dd" placeholder, which validateData and performApiCall treat
     * as "no birthday given".
     */
    internal fun initDefaultValues(customerData: Customer?, viewModel: ProfileDetailsViewModel) {
        customerData?.apply {
            viewModel.setName(name ?: "")
            viewModel.setPhoneNumber(phoneNo ?: "")
            viewModel.setEmail(email ?: "")
            viewModel.setDateOfBirth(customerInfo?.birthday ?: "yyyy-mm-dd")
        }
    }

    /**
     * All checks happen in validateData. showErrorMessage is called only when a check fails, and
     * in that case no request is sent.
     */
    internal fun handleSaveClick(
        context: Context,
        viewModel: ProfileDetailsViewModel,
        customerData: Customer?,
        showErrorMessage: (String) -> Unit
    ) {
        validateData(
            context,
            viewModel,
            customerData
        ) { showErrorMessage(it) }
    }

    private fun validateData(
        context: Context,
        viewModel: ProfileDetailsViewModel,
        customerData: Customer?,
        showErrorMessage: (String) -> Unit
    ) {
        // The first failing check wins, so only one message appears. For example, an empty name
        // with a bad email shows only the name warning. The phone number is not checked here.
        when {
            viewModel.name.value.isEmpty() -> {
                showErrorMessage(context.getString(R.string.msg_warning_name))
            }

            !Util.isValidEmail(viewModel.email.value) -> {
                showErrorMessage(context.getString(R.string.msg_warning_email_id))
            }

            // If the birthday is still the placeholder "yyyy-mm-dd", the first condition is false
            // and Util.isValidDate is never called, so the save goes through.
            viewModel.dateOfBirth.value != "yyyy-mm-dd" && !Util.isValidDate(viewModel.dateOfBirth.value) -> {
                showErrorMessage("Enter a valid Birthday")
            }

            else -> performApiCall(viewModel, customerData)
        }
    }

    /**
     * All values come from the view model at click time, not from customerData.
     */
    private fun performApiCall(viewModel: ProfileDetailsViewModel, customerData: Customer?) {
        val email = viewModel.email.value
        val fullName = viewModel.name.value
        val phoneNo = viewModel.phoneNumber.value
        // verifiedPhone is true only if the entered number equals the stored one. For example,
        // stored "555" and entered "555" gives true, while entering "556" gives false. A null
        // customerData makes the left side null, so the result is false unless the view model's
        // phone number is also null.
        val isNumberUnchanged = customerData?.phoneNo == viewModel.phoneNumber.value

        viewModel.callPersonalInfoApi(
            Customer(
                customerInfo = CustomerInfo().apply {
                    // For a placeholder birthday, the new CustomerInfo is sent with its birthday
                    // left at the default.
                    if (viewModel.dateOfBirth.value != "yyyy-mm-dd")
                        birthday = viewModel.dateOfBirth.value
                },
                name = fullName,
                email = email,
                phoneNo = phoneNo,
                verifiedPhone = isNumberUnchanged
            )
        )

    }
}
