/*
 * Lets the user switch mail, SMS and push promotion notifications on or off, starting from the
 * customer record stored as JSON in AppSettings. The stored values seed the view model's three
 * switch flows and a snapshot used to enable Save only when something differs. Save and the
 * no-internet retry send the current switches through the view model. Its subscriptionState then
 * decides whether the screen shows the form, a loader, a no-internet screen or, on success, writes
 * the new values back into the stored customer and leaves.
 */
package com.galtatia.promotionsubscription

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.fr.settings.AppSettings
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.gson.Gson
import com.galtatia.R
import com.galtatia.models.customer.Customer
import com.galtatia.models.customer.Subscription
import com.galtatia.promotionsubscription.models.PromotionSubscriptionUiState
import com.galtatia.promotionsubscription.viewmodel.PromotionSubscriptionViewModel
import com.galtatia.promotionsubscription.views.PromotionSubscriptionBottomUI
import com.galtatia.promotionsubscription.views.PromotionSubscriptionMainUI
import com.galtatia.util.Navigator
import com.galtatia.util.Util
import com.galtatia.views.FullScreenLoader
import com.galtatia.views.NoInternetScreen
import com.galtatia.views.ToolbarUI
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PromotionSubscriptionActivity : Hilt_PromotionSubscriptionActivity() {

    private val viewModel: PromotionSubscriptionViewModel by viewModels()

    /**
     * The customer is parsed once, on first access. The success branch later changes this same
     * object's subscription and writes it back under the same key.
     */
    private val customer: Customer? by lazy {
        Gson().fromJson<Customer>(
            AppSettings.getValue(this, "PREF_USER_DATA", ""),
            Customer::class.java
        )
    }

    /**
     * Holds the switches in (mail, sms, push) order. It stays null until initDefaultValues finds a
     * stored subscription.
     */
    private var initialSwitchStates: Triple<Boolean, Boolean, Boolean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Runs inside composition, before the UI reads the switch flows, so the switches start
            // from the stored values rather than the view model's defaults.
            initDefaultValues()
            PromotionSubscribeUI()
        }
    }

    private fun initDefaultValues() {
            // With no customer or no subscription, nothing is seeded and the snapshot stays null.
            if (customer != null && customer?.subscription != null) {
                initialSwitchStates =
                    Triple(customer?.subscription?.isAllow_mail == true,customer?.subscription?.isAllow_sms == true,customer?.subscription?.isAllow_push == true)
                viewModel.updateEmailNotification(customer?.subscription?.isAllow_mail == true)
                viewModel.updatePushNotification(customer?.subscription?.isAllow_push == true)
                viewModel.updateSmsNotification(customer?.subscription?.isAllow_sms == true)
                // Save starts disabled because the switches match what was stored.
                viewModel.changeSaveButtonState(false)
            }
    }

    @Composable
    fun PromotionSubscribeUI(modifier: Modifier = Modifier) {

        // Reset on every composition. The Loading and NoInternet branches overwrite it, so the
        // toolbar follows the current state.
        viewModel.setToolbarTitle(stringResource(R.string.text_manage_notifications))

        val systemUiController = rememberSystemUiController()
        val systemBarColor = colorResource(R.color.white)
        // SideEffect reapplies the white status bar with dark icons after each successful
        // composition.
        SideEffect {
            systemUiController.setStatusBarColor(color = systemBarColor, darkIcons = true)
        }

        val isEmailNotificationSwitchChecked by viewModel.emailNotificationState.collectAsState()
        val isSmsNotificationSwitchChecked by viewModel.smsNotificationState.collectAsState()
        val isPushNotificationSwitchChecked by viewModel.pushNotificationState.collectAsState()
        val uiState by viewModel.subscriptionState.collectAsState()
        val saveBtnEnabled by viewModel.saveButtonState.collectAsState()
        val toolbarTitle by viewModel.toolbarText.collectAsState()

        Scaffold(
            topBar = {
                ToolbarUI(
                    Modifier.statusBarsPadding(),
                    toolbarTitle
                ) { finish() }
            },
            bottomBar = {
                if (uiState is PromotionSubscriptionUiState.Idle || uiState is PromotionSubscriptionUiState.Error) {
                    // Save is only offered in Idle and after an error, so it cannot be pressed
                    // again while a request is loading or after it succeeds.
                    PromotionSubscriptionBottomUI(
                        Modifier
                            .navigationBarsPadding(),
                        saveBtnEnabled,
                        ::handleApiCall
                    )
                }
            }
        ) { innerPadding ->

            when (uiState) {
                // Loaded For Data
                is PromotionSubscriptionUiState.Success -> {
                    // Keyed on the state, so the toast and the navigation run once for each
                    // distinct Success value, not on every recomposition. The toast appears only
                    // if the response carries a meta message. After that, the screen either
                    // returns to the main activity's accounts tab, when launched with
                    // fromDeleteAccount, or simply finishes.
                    LaunchedEffect(uiState) {
                        (uiState as? PromotionSubscriptionUiState.Success)?.response?.meta?.message?.apply {
                            Util.intentCreateToast(this@PromotionSubscriptionActivity, null, this, 0)
                        }
                        if(intent != null && intent.getBooleanExtra("fromDeleteAccount",false)){
                            Navigator.navigateToMainActivityTabSelected(this@PromotionSubscriptionActivity,"accounts", false)
                        }else{
                            finish()
                        }
                    }

                    // Builds the saved subscription from the switches as they are now, which are
                    // the values that were sent. This runs in composition, so it repeats whenever
                    // the Success branch recomposes. If the customer is null, the assignment is
                    // skipped.
                    val subscription = Subscription()
                    subscription.isAllow_mail = isEmailNotificationSwitchChecked
                    subscription.isAllow_push = isPushNotificationSwitchChecked
                    subscription.isAllow_sms = isSmsNotificationSwitchChecked
                    customer?.subscription = subscription
                    AppSettings.setValue(this, "PREF_USER_DATA", Gson().toJson(customer).toString())
                }

                // Loading state
                PromotionSubscriptionUiState.Loading -> {
                    viewModel.setToolbarTitle(stringResource(R.string.text_manage_notifications))
                    FullScreenLoader()
                }

                is PromotionSubscriptionUiState.NoInternet -> {
                    // The no-internet screen swaps the toolbar title for the upper-cased
                    // data-services title.
                    viewModel.setToolbarTitle(stringResource(R.string.title_data_services).uppercase())
                    NoInternetScreen(modifier = Modifier.fillMaxSize()) {
                        // The retry resends the current switch values, the same as pressing Save.
                        handleApiCall()
                    }
                }

                // Any other state shows the settings form
                else -> {
                    // An Error still shows the form, so the user keeps their edits and can press
                    // Save again. The error message is toasted once per Error value.
                    if (uiState is PromotionSubscriptionUiState.Error) {
                        LaunchedEffect(uiState) {
                            (uiState as? PromotionSubscriptionUiState.Error)?.message?.apply {
                                Util.intentCreateToast(this@PromotionSubscriptionActivity, null, this, 0)
                            }
                        }
                    }
                    // Each callback updates its flow first, so that stateChanged reads the toggled
                    // value. For example, stored (true, false, true) with SMS turned on gives
                    // (true, true, true), and Save is enabled. Turning SMS off again restores
                    // equality and disables Save.
                    PromotionSubscriptionMainUI(
                        modifier = modifier
                            .fillMaxSize()
                            .padding(innerPadding)
                            .navigationBarsPadding(),
                        emailState = isEmailNotificationSwitchChecked,
                        smsState = isSmsNotificationSwitchChecked,
                        pushState = isPushNotificationSwitchChecked,
                        emailSwitched = {
                            viewModel.updateEmailNotification(it)
                            viewModel.changeSaveButtonState(stateChanged())
                        },
                        pushSwitched = {
                            viewModel.updatePushNotification(it)
                            viewModel.changeSaveButtonState(stateChanged())
                        },
                        smsSwitched = {
                            viewModel.updateSmsNotification(it)
                            viewModel.changeSaveButtonState(stateChanged())
                        })

                }
            }
        }
    }

    private fun stateChanged(): Boolean {
        // The Triple must be built in the same (mail, sms, push) order as initialSwitchStates, or
        // equal settings would compare as different.
        val currentState = Triple(viewModel.emailNotificationState.value,viewModel.smsNotificationState.value,viewModel.pushNotificationState.value)

        // Returns true when any switch differs from the stored preferences: the result enables
        // Save. If no subscription was stored, initialSwitchStates
        // stays null and every state counts as changed.
        return currentState != initialSwitchStates
    }

    private fun handleApiCall() {
       // Passes the current values in SMS, email, push order. No check against the stored values
       // is made here, because Save is disabled when nothing differs.
       viewModel.subscribe(viewModel.smsNotificationState.value,viewModel.emailNotificationState.value,viewModel.pushNotificationState.value)
    }


}
