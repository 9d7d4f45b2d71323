/*
 * Lets a user choose a coupon or bank offer from a list, or type a code, has it validated by
 * CouponsViewModel, and reports the result to the calling screen through local broadcasts before
 * closing itself. CouponsMainContent collects the view model's flows and draws the screen. Apply
 * taps go to onApplyClick or onTextFieldApplyClick, which record the selection in activity fields
 * and call validateCoupons. The validation result comes back through validateDataUiState into
 * handleCouponValidation, which reads those same fields. A successful result is written into
 * CartViewModel first, and then notifyCouponsIntent broadcasts "ACTION_NOTIFY_COUPON" and pops the
 * screen.
 */
package com.galtatia.coupons

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fr.settings.AppSettings
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.galtatia.R
import com.galtatia.activities.LoginActivity
import com.galtatia.analytics.FirebaseAnalyticsEvents
import com.galtatia.cart.CartViewModel
import com.galtatia.coupons.models.Coupon
import com.galtatia.coupons.models.CouponCodeType
import com.galtatia.coupons.models.CouponsDataUiState
import com.galtatia.coupons.models.ValidateCouponsUiState
import com.galtatia.coupons.screens.MainUI
import com.galtatia.coupons.viewmodel.CouponsViewModel
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.fragments.EatclubBottomSheetFragment
import com.galtatia.models.coupon.BankOffer
import com.galtatia.models.customer.Address
import com.galtatia.models.getCart.Cart
import com.galtatia.models.getCart.GetCart
import com.galtatia.session.SessionHelper
import com.galtatia.util.Constants
import com.galtatia.util.Util
import com.galtatia.views.FullScreenLoader
import com.galtatia.views.NoInternetScreen
import com.galtatia.views.ToolbarUI
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements ApplyPassListener so that the bottom sheet opened by openEatClubBottomSheet can
 * report a pass through onApplyPass.
 */
@AndroidEntryPoint
class CouponsActivity : Hilt_CouponsActivity(), EatclubBottomSheetFragment.ApplyPassListener {
    private val viewModel by viewModels<CouponsViewModel>()

    /**
     * Code last sent for validation. It is broadcast by notifyCouponsIntent and logged on a failed
     * apply, and it is reset to "" when a response comes back without meta.
     */
    private var couponCode = ""
    /**
     * Non-empty only when the last tapped list coupon carried a payment option code.
     * notifyCouponsIntent then sends IS_BANK and PAYMENT_CODE instead of COUPON_DISCOUNT.
     */
    private var paymentCode = ""
    /**
     * List index of the tapped coupon, or -1 for a typed code. On a 422 response, -1 routes the
     * message to the text field and any other value marks that list row.
     */
    private var appliedCouponPosition = -1
    /**
     * Kept together with currentBankOffer so the no-internet retry can repeat the last list apply
     * with the same arguments.
     */
    private var currentCoupon: Coupon? = null
    private var currentBankOffer: BankOffer? = null
    /**
     * code_type of the last tapped list coupon. It is set to "" for typed codes.
     */
    private var couponType: String? = null
    /**
     * Refreshed from isMember each time the coupon list is drawn. A non-member who taps a
     * subscription coupon gets the bottom sheet instead of a validation.
     */
    private var eatClubMember = false

    /**
     * Null until the text field's apply or clear is used, and only assigned in
     * onTextFieldApplyClick. Once it is non-null, validation errors go under the text field
     * instead of a toast, and retry repeats the text-field action.
     */
    private var isTextFieldApplyClick: Boolean? = null

    /**
     * Fixed label passed as the previous screen to every click analytics event here.
     */
    private val previousScreen = "New Cart Screen"
    /**
     * True after the initial load and set to false by any apply. The list-load NoInternet retry
     * reloads coupons only while it is true.
     */
    private var isCouponsApi: Boolean = false

    private val cartViewModel by viewModels<CartViewModel>()

    /**
     * Parsed from the JSON string in the ADDRESS extra on first access, which happens in
     * validateCoupons.
     */
    private val address: Address by lazy {
        Gson().fromJson(intent.getStringExtra(ADDRESS), Address::class.java)
    }

    /**
     * Registered as a field initializer so it exists before the activity starts. A successful
     * login only reloads the coupon list, so the user must tap apply again.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.getCoupons()
        }
    }

    /**
     * The content lambda starts the coupon load, sets the toolbar title and marks the screen as
     * being in the list-loading phase.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            viewModel.getCoupons()
            viewModel.setToolbarTitle(getString(R.string.title_coupon).uppercase())
            isCouponsApi = true
            CouponsMainContent()
        }
    }

    /**
     * Collects every view-model flow as state, then picks one body. It shows the loader while
     * validating, the no-internet screen when validation had no connection, and otherwise decides
     * by uiState.
     */
    @Composable
    fun CouponsMainContent(modifier: Modifier = Modifier) {
        val toolbarTitle by viewModel.toolbarTitle.collectAsState(initial = getString(R.string.title_coupon).uppercase())

        val uiState by viewModel.uiState.collectAsState(initial = CouponsDataUiState.Idle)

        val validateDataUiState by viewModel.validateDataUiState.collectAsState(initial = ValidateCouponsUiState.Idle)

        val textFieldErrorMessage by viewModel.textFieldErrorMessage.collectAsState(initial = null)

        val couponTextFieldValue by viewModel.couponTextFieldValue.collectAsState(initial = "")

        val hideApply by viewModel.hideApply.collectAsState(initial = false)

        val enableApply by viewModel.enableApply.collectAsState(initial = false)

        val isValidating by viewModel.isValidating.collectAsState(initial = false)

        val isCouponValidationNoInternet by viewModel.isCouponValidationNoInternet.collectAsState(initial = false)

        val errorPositionWithMessage by viewModel.updateErrorPositionWithMessage.collectAsState(initial = Pair(-1, ""))

        // This block runs once each time the validation state changes, so its side effects do
        // not repeat on recomposition.
        LaunchedEffect(validateDataUiState) {
            when (validateDataUiState) {
                is ValidateCouponsUiState.Success -> {
                    // The GetCart response is checked by handleCouponValidation, which decides the
                    // outcome from its meta.
                    handleCouponValidation((validateDataUiState as ValidateCouponsUiState.Success).response)
                }

                is ValidateCouponsUiState.Error -> {
                    // A non-null flag, even false, means the text field was used, so the message
                    // is shown as the field error; otherwise it appears as a toast.
                    isTextFieldApplyClick?.let {
                        viewModel.setTextFieldErrorMessage((validateDataUiState as ValidateCouponsUiState.Error).message)
                    } ?: run {
                        Toast.makeText(this@CouponsActivity, (validateDataUiState as ValidateCouponsUiState.Error).message, Toast.LENGTH_SHORT).show()
                    }
                }

                else -> {}
            }
        }

        Scaffold(
            modifier = modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            topBar = {
                ToolbarUI(Modifier.statusBarsPadding(), toolbarTitle) { finish() }
            },
        ) { padding ->
            if (isValidating) {
                // Resets the title in case the NoInternet branch had replaced it.
                viewModel.setToolbarTitle(getString(R.string.title_coupon).uppercase())
                FullScreenLoader(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding),
                )
            } else if (isCouponValidationNoInternet) {
                NoInternetScreen(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding),
                    onRetryClick = {
                        isTextFieldApplyClick?.let {
                            onTextFieldApplyClick(it)
                        } ?: run {
                            onApplyClick(currentCoupon, currentBankOffer, appliedCouponPosition)
                        }
                    },
                )
            } else {
                when (uiState) {
                    is CouponsDataUiState.Success -> {
                        val couponDataResponse = (uiState as CouponsDataUiState.Success).response
                        // A missing response or isMember counts as not a member.
                        eatClubMember = couponDataResponse?.isMember ?: false
                        // When the response has no coupon list, nothing is drawn inside the
                        // scaffold.
                        couponDataResponse?.coupons?.let { coupons ->
                            MainUI(
                                modifier = Modifier.padding(padding),
                                couponsList = coupons,
                                hideApply = hideApply,
                                enableApply = enableApply,
                                couponValue = couponTextFieldValue,
                                bankOffers = couponDataResponse?.bankOffers,
                                errorPositionWithMessage = errorPositionWithMessage,
                                textFieldErrorMessage = textFieldErrorMessage,
                                onCouponValueChange = { value ->
                                    viewModel.setCouponTextFieldValue(value)
                                },
                                onApplyClick = this@CouponsActivity::onApplyClick,
                                onTextFieldApplyClick = this@CouponsActivity::onTextFieldApplyClick,
                            )
                        }
                    }

                    is CouponsDataUiState.Error -> {
                        // A failed list load shows the message as a toast and closes the screen.
                        val errorDataMessage = (uiState as CouponsDataUiState.Error).message
                        Toast.makeText(this, errorDataMessage, Toast.LENGTH_SHORT).show()
                        finish()
                    }

                    CouponsDataUiState.Loading -> {
                        // Restores the coupon title, which the NoInternet branch below replaces.
                        viewModel.setToolbarTitle(getString(R.string.title_coupon).uppercase())
                        FullScreenLoader(
                            modifier = Modifier.fillMaxSize(),
                        )
                    }

                    is CouponsDataUiState.NoInternet -> {
                        // While offline, the title changes to the data services title.
                        viewModel.setToolbarTitle(stringResource(id = R.string.title_data_services).uppercase())
                        NoInternetScreen(
                            onRetryClick = {
                                if (isCouponsApi) {
                                    viewModel.getCoupons()
                                }
                            },
                        )
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * A null response is ignored completely, so the apply button is not re-enabled. A success, or
     * code 405, with a non-empty cart updates the cart and closes the screen. A 422 shows the
     * message inline, a 401 sends the user to login, and any other code opens an alert. A response
     * without meta clears the typed code and broadcasts a reset.
     */
    private fun handleCouponValidation(getCart: GetCart?) {
        if (getCart != null) {
            getCart.meta?.let {
                if (!it.isError) {
                    val cart = getCart.cart
                    // With an empty cart, nothing is broadcast and the screen stays open.
                    if (cart.items.isNotEmpty()) {
                        // The cart update runs before notifyCouponsIntent because that call closes
                        // the screen.
                        lifecycleScope.launch {
                            cartViewModel.updateCartProductsFromApi(cart)
                            notifyCouponsIntent(getCart)
                        }
                    }
                } else if (it.code != null && it.code == 405) {
                    val cart = getCart.cart
                    if (cart.items.isNotEmpty()) {
                        lifecycleScope.launch {
                            cartViewModel.updateCartProductsFromApi(cart)
                            notifyCouponsIntent(getCart)
                        }
                    }
                } else if (it.code?.toInt() == 422) {
                    // An index of -1 means a typed code, so the error goes to the text field.
                    // Otherwise it is attached to the tapped row through
                    // updateErrorPositionWithMessage.
                    if (appliedCouponPosition == -1) {
                        viewModel.setTextFieldErrorMessage(it.message)
                        viewModel.switchValidatingCoupons(false)
                    } else {
                        viewModel.switchValidatingCoupons(false)
                        viewModel.updateErrorPositionWithMessage(appliedCouponPosition, it.message, currentCoupon)
                    }
                } else if (it.code?.toInt() == 401) {
                    // Unlike onApplyClick, this login is triggered by the server's 401 after
                    // validation.
                    val loginIntent = Intent(this, LoginActivity::class.java)
                    loginIntent.putExtra("isforresult", true)
                    loginLauncher.launch(loginIntent)
                } else {
                    // Records a failed apply for couponCode with zero amounts before the alert is
                    // shown.
                    FirebaseAnalyticsEvents.eventApplyCoupon(firebaseAnalytics, couponCode, "Failure", "0", "0", true)
                    showAlertDialog(getCart.meta.message)
                }
            } ?: run {
                // Broadcasts on "ACTION_ADDRESS_FILTER" rather than the coupon action, with empty
                // values and HANDLE_COUPON set to false.
                val intent = Intent("ACTION_ADDRESS_FILTER")
                intent.putExtra(HANDLE_COUPON, false)
                intent.putExtra(COUPON_MESSAGE, "")
                intent.putExtra(COUPON_CODE, "")
                intent.putExtra(COUPON_SUBTEXT, "")
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(intent)
                FirebaseCrashlytics.getInstance().log("E/TAG :: Validate Coupon || $getCart")
                Toast.makeText(this, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT).show()
                couponCode = ""
                viewModel.setCouponTextFieldValue("")
            }
            // Runs for every non-null response. It runs as soon as the cart coroutine above is
            // launched, without waiting for it to finish.
            viewModel.enableOrDisableApply(true)
        }
    }

    /**
     * Builds one of two broadcast shapes. With an empty paymentCode, it sends the message, code,
     * source flag, subtext and the discount from getCouponAmount. Otherwise it sends the same
     * fields plus IS_BANK and PAYMENT_CODE, with no discount.
     */
    suspend fun notifyCouponsIntent(response: GetCart) {
        val intent = Intent("ACTION_NOTIFY_COUPON")
        if (paymentCode.isEmpty()) {
            intent.putExtra(HANDLE_COUPON, true)
            intent.putExtra(COUPON_MESSAGE, response.meta.message)
            intent.putExtra(COUPON_CODE, couponCode)
            // This extra is absent when the flag is null, which happens when no text-field action
            // has ever been taken.
            intent.putExtra(COUPON_SOURCE_FIELD, isTextFieldApplyClick)
            intent.putExtra(COUPON_SUBTEXT, response.cart.pop_up_description)
            intent.putExtra(COUPON_DISCOUNT, getCouponAmount(response.cart))
        } else {
            intent.putExtra(HANDLE_COUPON, true)
            intent.putExtra(COUPON_MESSAGE, response.meta.message)
            intent.putExtra(COUPON_CODE, couponCode)
            intent.putExtra(COUPON_SOURCE_FIELD, isTextFieldApplyClick)
            intent.putExtra(COUPON_SUBTEXT, response.cart.pop_up_description)
            intent.putExtra(IS_BANK, true)
            intent.putExtra(PAYMENT_CODE, paymentCode)
        }
        // Sends the broadcast and then navigates back on the main thread, so the result is sent
        // before the screen closes.
        withContext(Dispatchers.Main) {
            LocalBroadcastManager.getInstance(this@CouponsActivity)
                .sendBroadcast(intent)
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Rounds the saving amount to the nearest whole number and adds the applicable credit. For
     * example, 120.4 and 30 give 120 + 30 = 150. A null cart gives 0.
     */
    fun getCouponAmount(cart: Cart?): Int {
        cart?.let {
            return it.total_saving_amount.roundToInt() + it.applicable_credit
        } ?: run {
            return 0
        }
    }

    /**
     * Handles a list tap, where either argument may be null. A coupon is validated, unless the
     * user is logged out or a non-member picks a subscription coupon. A bank offer is broadcast
     * with its payment code without validation, and the screen closes.
     */
    private fun onApplyClick(coupon: Coupon?, bankOffer: BankOffer?, position: Int) {
        isCouponsApi = false
        this.currentCoupon = coupon
        this.currentBankOffer = bankOffer
        if (coupon != null) {
            // The position is recorded before the login check, so a later 422 can still mark this
            // row.
            appliedCouponPosition = position
            Util.customClickEventsAnalytics(
                FirebaseAnalytics.getInstance(this),
                Constants.CUSTOM_CLICK_EVENT,
                previousScreen,
                Constants.CURRENT_SCREEN,
                getString(R.string.apply) + " (" + coupon.code + ") " + getString(R.string.coupon),
                getString(R.string.apply_coupon_button),
                -1,
                WeakReference<Context>(this),
            )
            // When logged out, the coupon is not validated. After login, only the list reloads.
            if (!SessionHelper.isUserLoggedIn()) {
                val loginIntent = Intent(this, LoginActivity::class.java)
                loginIntent.putExtra("isforresult", true)
                loginLauncher.launch(loginIntent)
            } else {
                // A coupon linked to a payment option is validated and flagged through paymentCode
                // for the bank-style broadcast.
                if (!coupon.payment_option_code.isNullOrEmpty()) {
                    couponCode = coupon.code ?: ""
                    validateCoupons(coupon.code ?: "")
                    paymentCode = coupon.payment_option_code ?: ""
                } else {
                    couponCode = coupon.code ?: ""
                    couponType = coupon.code_type
                    // Subscription coupons need membership. Non-members are offered the pass sheet
                    // instead, and its result comes back through onApplyPass.
                    if (!eatClubMember && couponType == CouponCodeType.SUBSCRIPTION.codeType) {
                        openEatClubBottomSheet()
                    } else {
                        validateCoupons(coupon.code ?: "")
                    }
                    paymentCode = ""
                }
            }
        }
        // This is checked independently of the coupon branch, so if both arguments are non-null,
        // both paths run.
        if (bankOffer != null) {
            val intent = Intent("ACTION_NOTIFY_COUPON")
            intent.putExtra(IS_BANK, true)
            intent.putExtra(PAYMENT_CODE, bankOffer.payment_option_code)
            LocalBroadcastManager.getInstance(this)
                .sendBroadcast(intent)
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * When isApply is false, the field is cleared: its value is emptied, the apply button is shown
     * but disabled, and the error is removed. When true, the current field value is read once and
     * validated, provided the user is logged in and the value is not empty. The work runs in a
     * coroutine because first() suspends.
     */
    private fun onTextFieldApplyClick(isApply: Boolean) {
        appliedCouponPosition = -1
        isCouponsApi = false
        isTextFieldApplyClick = isApply
        lifecycleScope.launch(Dispatchers.Main) {
            if (!isApply) {
                viewModel.setCouponTextFieldValue("")
                viewModel.showOrHideApply(true)
                viewModel.enableOrDisableApply(false)
                viewModel.setTextFieldErrorMessage(null)
            } else {
                if (!SessionHelper.isUserLoggedIn()) {
                    val intent = Intent(this@CouponsActivity, LoginActivity::class.java)
                    intent.putExtra("isforresult", true)
                    loginLauncher.launch(intent)
                } else {
                    // Takes the latest emitted value of the field rather than a cached copy.
                    val coupon = viewModel.couponTextFieldValue.first()
                    when {
                        coupon.isEmpty() -> {
                            Toast.makeText(
                                this@CouponsActivity,
                                "Please enter a coupon code",
                                Toast.LENGTH_SHORT,
                            ).show()
                            appliedCouponPosition = -1
                        }

                        else -> {
                            // Disables apply while the request is pending. handleCouponValidation
                            // turns it back on when a non-null response arrives.
                            viewModel.enableOrDisableApply(false)
                            // Typed codes have no code type.
                            couponType = ""
                            validateCoupons(coupon)
                            couponCode = coupon
                            // Two events are logged for one manual apply: a button click with the
                            // raw code, and a custom click with a label built from the code.
                            Util.customClickEventsAnalytics(
                                firebaseAnalytics,
                                Constants.BUTTON_CLICK_EVENT,
                                previousScreen,
                                Constants.CURRENT_SCREEN,
                                coupon,
                                "Coupon",
                                -1,
                                WeakReference<Context>(this@CouponsActivity),
                            )
                            Util.customClickEventsAnalytics(
                                firebaseAnalytics,
                                Constants.CUSTOM_CLICK_EVENT,
                                previousScreen,
                                Constants.CURRENT_SCREEN,
                                getString(R.string.apply) + " (" + coupon + ") " + getString(R.string.coupon),
                                getString(R.string.apply_coupon_manually),
                                -1,
                                WeakReference<Context>(this@CouponsActivity),
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the outlet and menu ids stored in AppSettings, defaulting to "", and passes them to
     * the view model with the parsed address.
     */
    private fun validateCoupons(code: String) {
        val outletId = AppSettings.getValue(this, "PREF_OUTLET_ID", "")
        val menuId = AppSettings.getValue(this, "PREF_MENU_ID", "")
        viewModel.validateCoupons(address, menuId, outletId, code)
    }

    private fun openEatClubBottomSheet() {
        val eatclubBottomSheetFragment = EatclubBottomSheetFragment.newInstance()
        // Setting this activity as the listener makes a pass bought in the sheet arrive at
        // onApplyPass.
        eatclubBottomSheetFragment.applyPassListener = this
        eatclubBottomSheetFragment.show(supportFragmentManager, EatclubBottomSheetFragment.TAG)
    }

    /**
     * Reports a pass as a coupon. It sets HANDLE_COUPON to false, uses a fixed code, puts the pass
     * savings in COUPON_DISCOUNT and sets the subscription flag. The back navigation is posted to
     * the UI thread because the calling thread is not fixed.
     */
    override fun onApplyPass(savings: Int, description: String?) {
        val intent = Intent("ACTION_NOTIFY_COUPON")
        intent.putExtra(HANDLE_COUPON, false)
        intent.putExtra(COUPON_MESSAGE, "")
        intent.putExtra(COUPON_CODE, "EATCLUB")
        intent.putExtra(COUPON_SUBTEXT, description ?: "")
        intent.putExtra(COUPON_DISCOUNT, savings)
        intent.putExtra(HANDLE_COUPON_FOR_SUBSCRIPTION, true)
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(intent)
        runOnUiThread {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Extra keys shared with whoever starts this screen (ADDRESS) and whoever receives its
     * broadcasts. Changing a value breaks that contract.
     */
    companion object {
        const val ADDRESS = "address"
        const val HANDLE_COUPON = "handle_coupon"
        const val COUPON_MESSAGE = "coupon_message"
        const val COUPON_SOURCE_FIELD = "coupon_source_field"
        const val COUPON_CODE = "coupon_code"
        const val COUPON_SUBTEXT = "coupon_subtext"
        const val IS_BANK = "is_bank"
        const val PAYMENT_CODE = "payment_code"
        const val HANDLE_COUPON_FOR_SUBSCRIPTION = "HANDLE_COUPON_FOR_SUBSCRIPTION"
        const val COUPON_DISCOUNT = "coupon_discount"
    }

    /**
     * Shows the message as the dialog title. Pressing OK broadcasts a failed coupon result that
     * carries the message, and the screen stays open. The dialog is only built while the activity
     * is not finishing.
     */
    private fun showAlertDialog(message: String) {
        val builder = AlertDialogBox.Builder()
            .setTitle(message)
            .setTextPositiveAction(getString(R.string.ok_button))
            .setAlertDialogSingleActionListener {
                val intent = Intent("ACTION_NOTIFY_COUPON")
                intent.putExtra(HANDLE_COUPON, false)
                intent.putExtra(COUPON_MESSAGE, message)
                intent.putExtra(COUPON_CODE, "")
                intent.putExtra(COUPON_SUBTEXT, "")
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(intent)
            }
            .setTitleTextFont("Regular")
            .setPositiveActionButtonFont("Bold")
        if (!isFinishing) {
            builder.buildDialog(this)
        }
    }
}
