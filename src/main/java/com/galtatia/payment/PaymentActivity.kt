/*
 * Runs the checkout payment screen: it loads the payment methods for the saved outlet, lets the
 * user pick one option, has the server validate the order, and then hands payment to a
 * PaymentFragment added without a container. Cart amounts, address and coupon come from
 * renderCartData. The server's method list comes through the paymentDetails observer into
 * parsePaymentData, then a chained walk over linkable wallets, and finally renderPaymentView,
 * which rebuilds every option section from paymentMethods. currentPaymentOption is the shared
 * selection read by the footer, the checked flags, validation and both request builders. A pay tap
 * passes a 2000 ms debounce, a developer-setting warning and server validation before any payment
 * fragment is added.
 */
package com.galtatia.payment

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.fr.settings.AppSettings
import com.fr.settings.SharedPrefs
import com.fr.view.widget.ExpandExpandableListView
import com.fr.view.widget.NoInternetView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.galtatia.R
import com.galtatia.activities.MainActivity
import com.galtatia.address.util.AddressUtils
import com.galtatia.analytics.Events
import com.galtatia.analytics.FirebaseAnalyticsEvents
import com.galtatia.cart.CartViewModel
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.kpi.KeyPerformanceIndicatorEvents
import com.galtatia.models.OutletServiceCharge
import com.galtatia.models.ValidateOrder
import com.galtatia.models.customer.Address
import com.galtatia.models.customer.Customer
import com.galtatia.models.getCart.Cart
import com.galtatia.models.getCart.GetCart
import com.galtatia.models.order.CustomerOrder
import com.galtatia.models.order.DiscountDetails
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.pass.Pass
import com.galtatia.networkwrapper.OkHttpTask
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.models.meta.Meta
import com.galtatia.ponchopayments.LinkFragment
import com.galtatia.ponchopayments.PaymentFragment
import com.galtatia.ponchopayments.GaltatiaClient
import com.galtatia.ponchopayments.models.CardPaymentOption
import com.galtatia.ponchopayments.models.CardTokenization.FetchBinDetailsApi.FetchBinDetailsBody
import com.galtatia.ponchopayments.models.GetOptionsApi.CardInfo
import com.galtatia.ponchopayments.models.GetOptionsApi.Data
import com.galtatia.ponchopayments.models.GetOptionsApi.PreferredPaymentInstrument
import com.galtatia.ponchopayments.models.GetOptionsApi.SavedInformation
import com.galtatia.ponchopayments.models.LinkWalletResponse
import com.galtatia.ponchopayments.models.PaymentMethod
import com.galtatia.ponchopayments.models.PaymentOption
import com.galtatia.ponchopayments.models.PaymentRequest
import com.galtatia.ponchopayments.models.PaymentResponse
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback
import com.galtatia.ponchopayments.paymentInterface.PaymentCallbackInterface
import com.galtatia.ponchopayments.utils.StatusEnum
import com.galtatia.util.AddressUtil
import com.galtatia.util.ApiManager
import com.galtatia.util.CartUtils
import com.galtatia.util.Constants
import com.galtatia.util.CustomTextView
import com.galtatia.util.FontUtils
import com.galtatia.util.FrescoClient
import com.galtatia.util.Navigator
import com.galtatia.util.OutletUtils
import com.galtatia.util.SessionUtil
import com.galtatia.util.Util

import java.math.BigDecimal
import java.util.Calendar
import java.util.Locale

import kotlin.math.roundToInt

/**
 * Acts as the listener for the option adapters, the wallet-linking and payment fragments, the
 * coupon sheet, the network task and the add-card fragment. Every child component therefore
 * reports back into this one activity and changes the same selection state.
 */
class PaymentActivity : Hilt_PaymentActivity(),View.OnClickListener, LinkWalletCallback,
    PaymentOptionInterface, PaymentCallbackInterface,
    OfferInvalidDialog.OfferInterface, OkHttpTaskListener, AddPaymentsCardFragment.OnFragmentInteractionListener {
    companion object {
        /**
         * Lives in the companion object, so every instance of this activity shares it. onCreate
         * sets it to true. The first "Credpay" wallet reply sets it to false, and after that later
         * replies and handleChecklinkingForCred skip the refresh until the screen is created
         * again.
         */
        var refetchCredData: Boolean = true
    }

    private lateinit var backButtonView: View
    private lateinit var amountView: CustomTextView
    private lateinit var itemCountView: CustomTextView
    private lateinit var savingsMessageView: CustomTextView
    private lateinit var addressSectionViewGroup: ConstraintLayout
    private lateinit var addressImageView: ImageView
    private lateinit var addressTextView: CustomTextView
    private lateinit var addressTypeView: CustomTextView
    private lateinit var pslaIcon: ImageView
    private lateinit var pslaTextView: CustomTextView
    private lateinit var pslaTextViewBold: CustomTextView
    private lateinit var allOptionsListViewGroup: LinearLayout
    private lateinit var footerViewGroup: ConstraintLayout
    private lateinit var payButtonView: CardView
    private lateinit var optionsLayout: LinearLayout
    private lateinit var paymentImageView: SimpleDraweeView
    private lateinit var paymentLabelView: CustomTextView
    private lateinit var expandableHeading: CustomTextView
    private lateinit var allOptionsViewGroup: LinearLayout
    private lateinit var expandableLayout: LinearLayout
    private lateinit var creditsPaymentViewGroup: ConstraintLayout
    private lateinit var zeroAmountNocCreditViewGroup: ConstraintLayout
    private lateinit var apiLoaderViewGroup: RelativeLayout
    private lateinit var noNetworkViewGroup: NoInternetView

    private lateinit var filterviewLayout: ConstraintLayout
    private lateinit var couponAppliedTextView: CustomTextView

    private lateinit var otherPaymentModesViewGroup: ConstraintLayout
    private lateinit var confettiImageview: ImageView
    private lateinit var couponNotApplicableMessage: CustomTextView
    private lateinit var headingTextView: CustomTextView

    private val cartViewModel : CartViewModel by viewModels()
    private var meta: Meta? = null
    var cart: Cart? = null
    private lateinit var authToken: String
    private var paymentData: Data? = null
    private var preferredPaymentInstrument: PreferredPaymentInstrument? = null
    /**
     * Payable amount kept as a decimal string. renderPaymentView splits it on the dot, the footer
     * and the payment requests use it as it is, and parsePaymentData passes its float value to
     * GenericAdapter.
     */
    private var amountPayable: String = ""
    /**
     * Time in ms of the last accepted pay tap. It starts at 0, so the first tap is far more than
     * 2000 ms later and always passes handleEvents.
     */
    private var previousTimeInstance: Long = 0
    private lateinit var paymentViewModel: PaymentViewModel
    private var couponCode: String = ""
    private var creditsUsed: Int = 0
    private var customer: Customer? = null
    private var isPostOrderPayment: Boolean = false
    private var trackOrderDetails: CustomerOrder? = null
    /**
     * Copied from the validated cart in the validateOrderDetails observer before any payment
     * branch runs, then sent in every PaymentRequest. It stays empty until a validation reply
     * arrives.
     */
    private var checksum = ""
    private var isCreditsActive: Boolean = false
    private var preOrderTime: String? = null
    private var outlet: SOutlet? = null
    private var paymentMethods = ArrayList<PaymentMethod>()
    /**
     * Cursor into PaymentUtils.checkLinkingPaymentOptions. It starts at -1 because
     * checkLinkOptions increments it before reading.
     */
    private var linkOptionsIndex = -1
    /**
     * Issuing bank code from the last BIN lookup that returned status "S" while the add-card
     * fragment was open. onSaveClicked copies it into issuingBank of the newly typed card.
     */
    private var newCardBankCode = ""
    /**
     * Result of checkCredConditions for the option being checked in the walk. When it is true, the
     * wallet reply in onWalletLinking resumes the walk instead of redrawing the list.
     */
    private var credStatus: Boolean? = null
    var currentPaymentOption: PaymentOption? = null
    /**
     * CVV typed for the selected card. Every setCheckAllOptions call clears it, and isValidCvv
     * checks its length against the card's cvvLength.
     */
    private var cardCVV: String = ""
    /**
     * Index of the open group in the expandable list, or -1 when none is open. The value is kept
     * across rebuilds, so the same group opens again after resetLayouts.
     */
    private var lastExpandedPosition = -1
    /**
     * Pending-payment ttl from the payment data, or 0 when the server sends none. It is passed
     * into every PaymentRequest.
     */
    private var ttl: Int = 0
    /**
     * Whether the selected card is a saved one. It picks STATE_2 or STATE_3 for the coupon sheet
     * after a failed offer check, and it is sent to fetchOfferValidateData.
     */
    private var isSavedCard = true


    private var currentScreen = "Payment Activity"
    /**
     * Set to true by the View all tap and never set back to false here. From then on, UPI sections
     * list every option and hide the View all row.
     */
    private var expandUpiSection = false
    /**
     * True when the payment data names both a preferred method id and a preferred option id, both
     * non-zero. renderPaymentView then shows only offer-related options plus the other-methods
     * link instead of the full list.
     */
    private var filteredViewMode = false
    private var filteredOptionSelected = false

    /**
     * The payment library's own view model, separate from the screen's PaymentViewModel. Both
     * request builders push every built PaymentRequest into it on the UI thread.
     */
    private lateinit var paymentViewmodelLibrary: com.galtatia.ponchopayments.viewModel.PaymentViewModel

    /**
     * Card used by onSaveCardClick and validateOffer. onCheckLinkOptions clears it when the wallet
     * walk ends.
     */
    private var currentCard: CardPaymentOption? = null
    /**
     * Set when the user picks proceeding without the coupon from STATE_2. The coupon-removal reply
     * then presses the pay button again instead of redrawing the list.
     */
    private var payByCardAfterCouponRemoval: Boolean = false

    private var toast: Toast? = null
    /**
     * Id of the tracked order for post-order payments, and empty for cart payments. It is sent to
     * fetchPaymentData.
     */
    private var cashOrderId = ""
    /**
     * Set only by initializeCartData, either from the tracked order or from AddressUtil. It must
     * be set before the request builders, validateOrder, removeCoupon or the PSLA code read it.
     */
    private lateinit var address : Address

    /**
     * Starts the load-time timer as soon as the activity object is constructed, before onCreate
     * runs. onCreate later registers a draw listener on the content view.
     */
    private val kpi: KeyPerformanceIndicatorEvents = KeyPerformanceIndicatorEvents().also {
        it.startLoadTime(PaymentActivity::class.java.simpleName + "-LoadTime")
    }

    /**
     * The order of steps matters here. Both view models and the session values are loaded before
     * the views are bound. renderCartData then sets amountPayable, address and isPostOrderPayment,
     * which renderPaymentData reads, and the fetch result is consumed by the observers attached
     * right after.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payment_activity)
        PaymentUtils.bindGaltatiaClient()
        paymentViewModel = ViewModelProvider(this)[PaymentViewModel::class.java]
        paymentViewmodelLibrary =
            ViewModelProvider(this)[com.galtatia.ponchopayments.viewModel.PaymentViewModel::class.java]
        authToken = SessionUtil.getAuthToken(this)
        outlet = Util.getSavedOutlet(this)
        customer = Util.getCustomer(this)
        kpi.registerDrawListener(findViewById(android.R.id.content))

        // Without a saved outlet there is no outlet id to fetch payment data for. The screen shows
        // a toast, opens the main screen with the stack cleared, and returns before any view field
        // is bound.
        if (outlet == null) {
            Util.intentCreateToast(this, toast, "Oops. Something went wrong!", Toast.LENGTH_SHORT)
            Navigator.opeMainActivityAndClearAllStackedActivity(this,null)
            finish()
            return
        }
        initializeViews()
        renderCartData()
        renderPaymentData()
        attachObservers()
        // Reset on every creation, so the first "Credpay" wallet reply on this screen refreshes
        // that option's description and eligibility.
        refetchCredData = true
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    /**
     * Clears the screen's payment view model before the activity is torn down. The back button
     * clears it the same way before leaving.
     */
    override fun onDestroy() {
        paymentViewModel.clearPaymentViewModel()
        super.onDestroy()
    }

    /**
     * Binds every lateinit view field. It must run before any render or observer callback writes
     * to these views. allOptionsListViewGroup and allOptionsViewGroup both resolve the
     * allOptionsViewGroup id, and optionsLayout and expandableLayout both resolve the
     * expandableLayout id.
     */
    override fun initializeViews() {
        backButtonView = Util.genericView(this, R.id.backButtonView)
        amountView = Util.genericView(this, R.id.amountView) as CustomTextView
        itemCountView = Util.genericView(this, R.id.itemCountView) as CustomTextView
        savingsMessageView = Util.genericView(this, R.id.savingsMessageView) as CustomTextView
        addressSectionViewGroup =
            Util.genericView(this, R.id.addressSectionViewGroup) as ConstraintLayout
        addressImageView = Util.genericView(addressSectionViewGroup, R.id.addressImageView) as ImageView
        addressTextView = Util.genericView(addressSectionViewGroup, R.id.addressTextView) as CustomTextView
        addressTypeView = Util.genericView(addressSectionViewGroup, R.id.addressTypeView) as CustomTextView
        pslaIcon = Util.genericView(addressSectionViewGroup, R.id.psla_icon) as ImageView
        pslaTextView = Util.genericView(addressSectionViewGroup, R.id.pslaTextView) as CustomTextView
        pslaTextViewBold = Util.genericView(addressSectionViewGroup, R.id.pslaBoldTextView) as CustomTextView
        allOptionsListViewGroup = Util.genericView(this, R.id.allOptionsViewGroup) as LinearLayout
        footerViewGroup = Util.genericView(this, R.id.footerViewGroup) as ConstraintLayout
        payButtonView = Util.genericView(footerViewGroup, R.id.payButtonView) as CardView
        optionsLayout = Util.genericView(this, R.id.expandableLayout) as LinearLayout
        paymentImageView = Util.genericView(footerViewGroup, R.id.paymentImageView) as SimpleDraweeView
        paymentLabelView = Util.genericView(footerViewGroup, R.id.paymentLabelView) as CustomTextView
        expandableHeading = Util.genericView(this, R.id.expandableHeading) as CustomTextView
        allOptionsViewGroup = Util.genericView(this, R.id.allOptionsViewGroup) as LinearLayout
        expandableLayout = Util.genericView(this, R.id.expandableLayout) as LinearLayout

        creditsPaymentViewGroup =
            Util.genericView(this, R.id.creditsPaymentViewGroup) as ConstraintLayout
        zeroAmountNocCreditViewGroup =
            Util.genericView(this, R.id.zeroAmountNocCreditViewGroup) as ConstraintLayout
        apiLoaderViewGroup = Util.genericView(this, R.id.apiLoaderViewGroup) as RelativeLayout
        // The retry lambda only hides the no-network view. Nothing is fetched again from it.
        noNetworkViewGroup =
            NoInternetView(findViewById(R.id.noNetworkViewGroup) as LinearLayout, "") {
                noNetworkViewGroup.setVisibility(false)
            }

        filterviewLayout =
            Util.genericView(this, R.id.filterview) as ConstraintLayout
        couponAppliedTextView =
            Util.genericView(this, R.id.couponAppliedTextView) as CustomTextView
        otherPaymentModesViewGroup =
            Util.genericView(this, R.id.otherPaymentModesViewGroup) as ConstraintLayout
        confettiImageview =
            Util.genericView(this, R.id.confetti) as ImageView
        couponNotApplicableMessage =
            Util.genericView(this, R.id.couponNotApplicableMessage) as CustomTextView
        headingTextView = Util.genericView(this, R.id.headingTextView) as CustomTextView
        setonClickListeners()
    }

    /**
     * Only these three views are wired here. The pay buttons inside the credits and zero-amount
     * groups get their own listeners when those views are rendered.
     */
    private fun setonClickListeners() {
        backButtonView.setOnClickListener(this)
        payButtonView.setOnClickListener(this)
        otherPaymentModesViewGroup.setOnClickListener(this)
    }

    fun attachObservers() {
        // A null value is ignored and the loader stays visible. Otherwise meta must be stored
        // before parsePaymentData runs, because that method checks meta and not the Data it
        // receives.
        paymentViewModel.paymentDetails.observe(this) {
            if (it != null) {
                apiLoaderViewGroup.visibility = View.GONE
                meta = it.meta
                paymentData = it.data
                paymentData?.let { paymentData ->
                    parsePaymentData(paymentData)
                }
                // When the gateway info has a "paytm" entry with a url, that url is handed to
                // GaltatiaClient before any payment can start. Missing keys or a null url leave
                // the client unchanged.
                it.data?.let { paymentData ->
                    paymentData.gatewayInfo?.let { gatewayInfo ->
                        if (gatewayInfo.containsKey("paytm")) {
                            paymentData.gatewayInfo["paytm"]?.let { paytmDetails ->
                                paytmDetails.url?.let { paytmUrl ->
                                    GaltatiaClient.setPaytmUrl(paytmUrl)
                                }
                            }
                        }
                    }
                }
            }

        }
        // Branches on meta.code of the server's validation reply. 200 continues to the selected
        // payment path and 205 pays at once with the "cash" code. 401 shows the message, opens
        // login and finishes. 405 either shows a CTA dialog for the three known error strings or
        // redraws the cart from the reply. Any other code only shows the message.
        paymentViewModel.validateOrderDetails.observe(this) {
            apiLoaderViewGroup.visibility = View.GONE
            if (it != null) {
                val meta = it.meta
                checksum = it.cart?.checksum ?: ""
                when (meta.code) {
                    200 -> payUsingSelectedPaymentOption()
                    205 -> startPayment("cash")
                    401 -> {
                        Util.intentCreateToast(this, toast, meta.message, Toast.LENGTH_SHORT)
                        Navigator.loginActivity(this)
                        finish()
                    }
                    405 -> {
                        val errorCodes = arrayOf(
                            getString(R.string.error_1001),
                            getString(R.string.error_1002),
                            getString(R.string.error_1003)
                        )
                        // Only response_code values equal to error_1001, error_1002 or error_1003
                        // get the action dialog. Every other 405 carries a changed cart that
                        // updateCartWithNewCart applies.
                        if (errorCodes.contains(meta.response_code)) {
                            showDialogWithCTA(meta.response_code, meta.message)
                        } else {
                            updateCartWithNewCart(it)
                        }
                    }
                    else -> Util.intentCreateToast(this, toast, meta.message, Toast.LENGTH_SHORT)
                }
            }

        }
        // Handles the offer check for a card. When the card is eligible, the returned price is
        // written into the selected card's paymentOfferApplied and the flow continues at
        // checkDontKeepActivity. When it is not, the coupon sheet opens in STATE_2 for a saved
        // card or STATE_3 for a new one.
        paymentViewModel.validateOfferDetails.observe(this){
            apiLoaderViewGroup.visibility = View.GONE
            try {
                it?.let { details ->
                    if(details.isEligible) {
                        val finalPrice = details.data
                        var cardObjectToSet = currentPaymentOption?.saved_information?.cards_info
                        cardObjectToSet?.paymentOfferApplied = finalPrice.toString()
                        checkDontKeepActivity()
                    } else {
                        if (isSavedCard) {
                            openCouponRemovalSheet(OfferInvalidDialog.STATE_2)
                        } else {
                            openCouponRemovalSheet(OfferInvalidDialog.STATE_3)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception while applying the offer result is recorded and shown as a generic
                // toast. The loader has already been hidden above.
                FirebaseCrashlytics.getInstance().recordException(e)
                Util.intentCreateToast(this, toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT)
            }
        }
    }

    /**
     * Picks which payment UI to show. With nothing left to pay, it shows the credits view when
     * credits were used and the zero-amount view otherwise; both select a cash option. Any
     * positive amount builds the filtered or full option list and then refreshes the footer.
     */
    private fun renderPaymentView() {
        // Only the whole-rupee part decides whether anything is left to pay
        var amount = Regex(pattern = "\\.").split(amountPayable).toTypedArray()[0].toInt()
        if (amount == 0) {
            if (creditsUsed == 0) {
                renderZeroAmountWithoutCreditView()
            } else {
                renderCreditsView()
            }
        } else {
            // filteredViewMode is fixed by parsePaymentData. initializeFilterView can switch it
            // off and come back here to draw the full list.
            if (filteredViewMode) initializeFilterView()
            else initialiseAllPaymentView()

            updateFooterView()
        }
    }

    /**
     * Asks PaymentViewModel for the outlet's payment data. The state is TRACK_ORDER for a
     * post-order payment and CART otherwise. The order time is the pre-order time in seconds, or
     * "0" when none is set. The reply arrives through the paymentDetails observer.
     */
    private fun renderPaymentData() {
        val orderType = if (isPostOrderPayment) PaymentUtils.TRACK_ORDER else PaymentUtils.CART
        val orderTime =
            if (preOrderTime == null || preOrderTime!!.isEmpty()) "0" else preOrderTime!!
        outlet?.let {
            paymentViewModel.fetchPaymentData(
                    outletId = it.id,
                    state = orderType,
                    savedInfoRequired = true,
                    cashOrderId = cashOrderId,
                    orderTime = orderTime
            )
        }
    }

    /**
     * Accepts the reply only when meta reports code 200 without an error. It then prepares each
     * option for display and routing, and finally works out filteredViewMode and starts the wallet
     * walk, which ends in the first render of the list.
     */
    private fun parsePaymentData(data: Data) {
        if (meta == null || meta!!.code != 200 || meta!!.isError) {
            Util.intentCreateToast(this, toast, "${meta?.code} ${meta?.message}",Toast.LENGTH_SHORT)
            return
        }
        ttl = paymentData?.paymentPendingTtl ?: 0
        // Gives the adapters a float copy of the payable amount. It falls back to 0.0 when the
        // string does not parse.
        GenericAdapter.totalAmountPayable = amountPayable.toFloatOrNull() ?: 0.0f
        // Replaces the whole method list, so checked flags and edits on earlier options are not
        // carried over.
        paymentMethods = paymentData?.paymentMethods!!

        for (payment in paymentMethods) {

            payment.imageUrl = Constants.ENDPOINT_FETCH_IMAGE_PAYMENT_METHODS(payment.id)
            for (paymentOption in payment.payment_options) {
                paymentOption.imageUrl = Constants.ENDPOINT_FETCH_PAY_OPT_IMAGE(paymentOption.id)
                // Each option copies its parent method's code, label and name. validateOrder sends
                // methodCode, and payUsingSelectedPaymentOption routes on it.
                paymentOption.methodCode = payment.code
                paymentOption.methodLabel = payment.label
                paymentOption.methodName = payment.name
                // Options with code "paytm_card" are marked as saved locally and as going to be
                // saved, before the card request reads these flags.
                if (paymentOption.code == "paytm_card") {
                    paymentOption.saved_information?.cards_info?.isGoingToSaveCard = true
                    paymentOption.saved_information?.cards_info?.isSavedLocally = true
                }
            }
        }
        preferredPaymentInstrument = data.instrument
        // Both ids must be present and non-zero. For example, method id 3 with option id 0 leaves
        // filteredViewMode false, and a missing instrument also gives false.
        filteredViewMode = preferredPaymentInstrument?.let { preferredInstruction ->
            (preferredInstruction.preferredOptionId != null && preferredInstruction.preferredOptionId != 0)
                    && (preferredInstruction.preferredMethodId != null && preferredInstruction.preferredMethodId != 0)
        } ?: false
        checkLinkOptions()
    }

    // Walks the linkable options one by one; each wallet response continues with the next one
    private fun checkLinkOptions() {
        // The loader stays visible for the whole walk. onCheckLinkOptions hides it once every code
        // has been tried.
        apiLoaderViewGroup.visibility = View.VISIBLE
        // Incremented before the bounds check, so an empty code list goes straight to
        // onCheckLinkOptions. With two codes, the walk visits index 0 and 1, and the call at index
        // 2 ends it.
        linkOptionsIndex++
        if (linkOptionsIndex >= PaymentUtils.checkLinkingPaymentOptions.size) {
            onCheckLinkOptions()
            return
        }
        // When a code appears under several methods, the last match is kept because the loop keeps
        // overwriting the selection.
        currentPaymentOption = null
        val paymentOptionCode = PaymentUtils.checkLinkingPaymentOptions[linkOptionsIndex]
        for (payment in paymentMethods) {
            for (paymentOption in payment.payment_options) {
                if (paymentOptionCode == paymentOption.code) {
                    currentPaymentOption = paymentOption
                }
            }
        }
        // Only options that pass checkCredConditions get a wallet call. Codes with no matching or
        // no qualifying option are dropped, and the method recurses to the next code at once
        // without any network call.
        credStatus = currentPaymentOption?.let { checkCredConditions(it) }
        if (credStatus != true) {
            currentPaymentOption = null
        }
        if (currentPaymentOption != null) {
            // The walk stops here and resumes in onWalletLinking when the LinkFragment reports
            // back, but only if credStatus is still true.
            fetchWalletBalance(paymentOptionCode)
        } else {
            checkLinkOptions()
        }
    }

    /**
     * In filtered mode every option found counts. Otherwise only a "Credpay" option under the
     * "PREFERRED_PAYMENT" method does.
     */
    private fun checkCredConditions(paymentOption: PaymentOption): Boolean? {
        return filteredViewMode || (
                paymentOption.methodCode == "PREFERRED_PAYMENT" &&
                        paymentOption.code == "Credpay"
                )
    }

    /**
     * Starts a wallet call by adding a LinkFragment without a container, which reads the wallet
     * code, session and request type from its arguments. "paytm_card" asks for saved cards and any
     * other code asks for a balance. The builder's return value is not kept; it is called because
     * it pushes a fresh PaymentRequest into paymentViewmodelLibrary.
     */
    private fun fetchWalletBalance(paymentOptionCode: String) {
        val args = Bundle().apply {
            putString("wallet_code", paymentOptionCode)
            putString("sessionId", authToken)
            if (paymentOptionCode == "paytm_card") {
                putString("wallet_request", "WALLET_FETCH_SAVED_CARDS")
                cardRequestBuilder()
            } else {
                putString("wallet_request", "WALLET_FETCH_BALANCE")
                paymentRequestBuilder()
            }
        }
        val linkFragment = LinkFragment().apply {
            arguments = args
        }
        // commitAllowingStateLoss lets the transaction commit even after state was saved, at the
        // cost of the fragment not being restored with the activity.
        supportFragmentManager.beginTransaction()
            .add(linkFragment, "LinkFragment")
            .commitAllowingStateLoss()
    }

    /**
     * Handles both wallet replies and BIN lookups. With no add-card fragment showing, the reply
     * comes from the wallet walk or from handleChecklinkingForCred. A "Credpay" reply updates that
     * option once per screen, and then the walk resumes or the list is redrawn. With the add-card
     * fragment present, a "paytm_card" reply carries BIN details for that fragment.
     */
    override fun onWalletLinking(paymentOptionCode: String?, response: LinkWalletResponse?) {
        if (paymentOptionCode == null || response == null) return
        val cardFragment = supportFragmentManager.fragments.firstOrNull { it is AddPaymentsCardFragment }
        if (cardFragment == null) {
            if (paymentOptionCode == "Credpay") {
                // Once refetchCredData is false, later "Credpay" replies are ignored here,
                // including the walk and redraw steps below.
                if (!refetchCredData) return
                // The reply's data is read as a map with optional "offer", "eligible" and
                // "message" keys.
                val usefulData = response.usefulData as HashMap<String, Any?>
                for (payment in paymentMethods) {
                    // Only the first method holding a "Credpay" option is updated. The elvis
                    // continue skips methods without one, and the break stops after the first hit.
                    payment.payment_options.firstOrNull { it.code == "Credpay" }?.apply {
                        if (usefulData.containsKey("offer"))
                            description = (usefulData["offer"]?.toString() ?: "")
                        // The value is compared with false, so a missing "eligible" key leaves the
                        // option active. For {eligible=false, message=...}, isActive becomes false
                        // and the message replaces any offer text set just above.
                        if (usefulData["eligible"] == false) {
                            isActive = false
                            description = (usefulData["message"]?.toString() ?: "")
                        }
                    } ?: continue
                    break
                }
                refetchCredData = false
                // An ineligible option is also dropped from the walk's selection, so it is not
                // left selected when the walk goes on.
                if (usefulData["eligible"] == false) {
                    currentPaymentOption = null
                }
            }
            // credStatus true means the reply belongs to the walk, which carries on to the next
            // code. Otherwise only the list is redrawn so the updated description shows.
            if (credStatus == true) {
                checkLinkOptions()
            } else {
                handleRerenderingUi()
            }
        } else {
            // The add-card fragment gets the raw BIN reply, and the bank code is kept for
            // onSaveClicked.
            if (paymentOptionCode == "paytm_card") {
                val response = response.usefulData.toString()
                (cardFragment as AddPaymentsCardFragment).setBinDetails(response)
                try {
                    val gson = Gson()
                    val binDetailsBody = gson.fromJson(response, FetchBinDetailsBody::class.java)
                    val resultStatus = binDetailsBody?.resultInfo?.resultStatus?.uppercase(Locale.ROOT)
                    // The status is upper-cased first, so "s" also counts. Any other status leaves
                    // the last bank code in place.
                    if (resultStatus == "S") {
                        newCardBankCode = binDetailsBody.binDetail.issuingBankCode
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance()
                        .recordException(e)
                }
            }
        }
    }

    /**
     * Clears both option containers before drawing, so sections are not added twice.
     */
    private fun handleRerenderingUi() {
        resetLayouts()
        renderPaymentView()
    }

    /**
     * Ends the wallet walk. It hides the loader, logs the filter-view event in filtered mode, and
     * clears both selections so no option starts checked. Then it recomputes the flags and draws
     * the list.
     */
    private fun onCheckLinkOptions() {
        apiLoaderViewGroup.visibility = View.GONE
        if(filteredViewMode) {
            Events.payment(com.galtatia.R.string.payment_filter_view)
        }
        currentCard = null
        currentPaymentOption = null
        setCheckAllOptions()
        renderPaymentView()
    }

    /**
     * Used when credits cover the whole amount. A default cash option with id 52 is built first,
     * so validateOrder has a selection even when the server list has no cash option. Any "cash"
     * option from the server replaces it, and the last one found wins.
     */
    private fun renderCreditsView() {
        currentPaymentOption = PaymentOption().apply {
            id = 52
            methodCode = "cash"
            methodName = "CASH"
            isActive = true
            code = "cash"
        }
        for (payment in paymentMethods) {
            payment.payment_options.firstOrNull { it.code == "cash" }?.apply {
                currentPaymentOption = this
            }
        }
        creditsPaymentViewGroup.visibility = View.VISIBLE
        // The pay button inside this group calls validateOrder directly. It skips the debounce,
        // the developer-setting check and the analytics in handleEvents.
        Util.genericView<View>(creditsPaymentViewGroup, R.id.payButtonView).setOnClickListener {
            validateOrder()
        }
    }

    /**
     * Makes the same cash selection as renderCreditsView, for a zero amount with no credits used.
     * Only the group that is shown differs.
     */
    private fun renderZeroAmountWithoutCreditView() {
        currentPaymentOption = PaymentOption().apply {
            id = 52
            methodCode = "cash"
            methodName = "CASH"
            isActive = true
            code = "cash"
        }
        for (payment in paymentMethods) {
            payment.payment_options.firstOrNull{ it.code == "cash" }?.apply {
                currentPaymentOption = this
            }
        }
        zeroAmountNocCreditViewGroup.visibility = View.VISIBLE
        Util.genericView<View>(zeroAmountNocCreditViewGroup, R.id.payButtonView).setOnClickListener {
            validateOrder()
        }
    }

    /**
     * A user counts as returning when the "PREFERRED_PAYMENT" method has options or any card
     * option is saved. That decides which fixed sections come first.
     */
    private fun initialiseAllPaymentView() {
        val prefferedPayments = paymentMethods.firstOrNull { payment ->
            payment.code == "PREFERRED_PAYMENT"
        }
        val cardPayments = paymentMethods.firstOrNull { payment ->
            payment.code == "card"
        }
        if (!prefferedPayments?.payment_options.isNullOrEmpty() || findSavedCards(cardPayments)) {
            setOldUserPaymentView()
        } else {
            setNewUserPaymentView()
        }
    }

    /**
     * Returns false when there is no "card" method. Otherwise it returns true as soon as one
     * option is saved.
     */
    private fun findSavedCards(cardPayments: PaymentMethod?): Boolean {
        if (cardPayments == null) return false
        for (option in cardPayments.payment_options) {
            if (option.isIs_saved) return true
        }
        return false
    }

    /**
     * Returning users see the preferred, card and UPI sections in that order, each only when it
     * has options. Every other method goes into the expandable list, even one with no options. For
     * codes [UPI, NETBANK, card, PREFERRED_PAYMENT], the sections are PREFERRED_PAYMENT, card,
     * UPI, and NETBANK is expandable.
     */
    private fun setOldUserPaymentView() {
        resetLayouts()
        apiLoaderViewGroup.visibility = View.GONE
        val viewOrder = listOf(
            "PREFERRED_PAYMENT",
            "card",
            "UPI")
        // Sorting by the index in viewOrder fixes the order whatever order the server sent.
        val orientatedList = ArrayList(paymentMethods.filter { viewOrder.contains(it.code) }.sortedBy { viewOrder.indexOf(it.code) })
        val expandableList = ArrayList(paymentMethods.filter { !viewOrder.contains(it.code) })
        for (option in orientatedList) {
            if (option.payment_options.size > 0) handleGenericOptionView(option)
        }
        handleExpandableView(expandableList)
    }

    /**
     * New users see UPI first and then card. "PREFERRED_PAYMENT", if present, falls into the
     * expandable list with the rest.
     */
    private fun setNewUserPaymentView() {
        resetLayouts()
        val viewOrder = listOf("UPI", "card")
        val orientatedList = ArrayList(paymentMethods.filter { viewOrder.contains(it.code) }.sortedBy { viewOrder.indexOf(it.code) })
        val expandableList = ArrayList(paymentMethods.filter { !viewOrder.contains(it.code) })
        for (option in orientatedList) {
            if (option.payment_options.size > 0) handleGenericOptionView(option)
        }
        handleExpandableView(expandableList)
    }

    /**
     * Builds one synthetic method holding only offer-related options from the preferred method.
     * "paytm_card" options are kept when the instrument lists both bank codes and card types, and
     * saved cards must also match one of each. Any other option is kept only when its id equals
     * the preferred option id. Missing ids or missing lists switch filtering off and draw the full
     * view instead.
     */
    private fun initializeFilterView() {
        resetLayouts()
        val methodId = preferredPaymentInstrument?.preferredMethodId ?: 0
        val optionId = preferredPaymentInstrument?.preferredOptionId ?: 0
        // Clearing filteredViewMode before calling renderPaymentView again stops it from coming
        // back here in a loop.
        if (methodId == 0 || optionId == 0) {
            filteredViewMode = false
            resetLayouts()
            renderPaymentView()
            return
        }
        // A fresh method with its own list, so filtering never removes entries from
        // paymentMethods. The option objects are shared, so checked flags set later still apply to
        // them.
        val filteredPaymentMethod = PaymentMethod()
        // When no method has the preferred id, an empty PaymentMethod stands in, and the section
        // is drawn with whatever the loop collects.
        val baseMethod = paymentMethods.firstOrNull { it.id == methodId } ?: PaymentMethod()

        filteredPaymentMethod.id = baseMethod.id
        filteredPaymentMethod.name = baseMethod.name
        filteredPaymentMethod.code = baseMethod.code
        filteredPaymentMethod.label = baseMethod.label
        filteredPaymentMethod.description = baseMethod.description
        filteredPaymentMethod.imageUrl = baseMethod.imageUrl
        filteredPaymentMethod.payment_options = ArrayList()

        val bankCodes = preferredPaymentInstrument?.bankCodes
        val cardTypes = preferredPaymentInstrument?.cardTypes

        for (option in baseMethod.payment_options) {
            if (option.code == "paytm_card") {
                if (!bankCodes.isNullOrEmpty() && !cardTypes.isNullOrEmpty()) {
                    // Unsaved card entries pass without the bank and type checks, so a new card
                    // can still be entered in filtered mode.
                    if (option.isIs_saved) {
                        if (!bankCodes.contains(option.saved_information?.cards_info?.bank_code)) continue
                        if (!cardTypes.contains(option.saved_information?.cards_info?.cardType)) continue
                    }
                    filteredPaymentMethod.payment_options.add(option)
                } else {
                    // A single "paytm_card" option without both lists is enough to give up
                    // filtering for the whole screen.
                    filteredViewMode = false
                    resetLayouts()
                    renderPaymentView()
                    return
                }
            } else if (option.id == optionId) {
                filteredPaymentMethod.payment_options.add(option)
            }
        }
        // The banner texts below are set after the section is added. handleExpandableView is not
        // called in this mode, so the banner stays visible.
        handleGenericOptionView(filteredPaymentMethod)
        filterviewLayout.visibility = View.VISIBLE
        headingTextView.visibility = View.VISIBLE
        headingTextView.text = "OTHER PAYMENT METHODS"
        couponAppliedTextView.visibility = View.VISIBLE
        confettiImageview.visibility = View.VISIBLE
        couponAppliedTextView.text = "$couponCode Coupon Applied!"
        otherPaymentModesViewGroup.visibility = View.VISIBLE
        couponNotApplicableMessage.text = "Coupon Code $couponCode will not be applicable"
    }

    /**
     * Inflates one section with a heading and a list of options, and appends it to
     * allOptionsListViewGroup. A UPI method with more than four options shows the first three
     * until View all is tapped, with a count of offers among the hidden ones. For example, six UPI
     * options with two offers in the last three show three rows and "2 offers".
     */
    private fun handleGenericOptionView(option: PaymentMethod) {
        val layoutInflater = LayoutInflater.from(this@PaymentActivity)
        val theView = layoutInflater.inflate(R.layout.payment_section_list_item, allOptionsListViewGroup, false)
        val headingTextView = theView.findViewById<TextView>(R.id.HeadingTextView)
        if (!filteredViewMode) {
            headingTextView.text = option.label
        } else {
            headingTextView.text = "OFFER-RELATED PAYMENT METHODS"
        }

        val recyclerView = theView.findViewById<ConstraintLayout>(R.id.optionsSection).findViewById<RecyclerView>(R.id.recyclerViewPaymentSection)
        recyclerView.layoutManager = LinearLayoutManager(this@PaymentActivity)
        // The threshold is more than four, but the collapsed list shows three. With exactly four
        // options all are shown; with five, three show and two sit behind View all.
        if (!expandUpiSection && option.code == "UPI" && option.payment_options.size > 4) {
            val initialUpiOptionsView = ArrayList(option.payment_options.take(3))
            val upiAdapter = GenericAdapter(this@PaymentActivity, this@PaymentActivity, initialUpiOptionsView)
            recyclerView.adapter = upiAdapter
        } else {
            val upiAdapter = GenericAdapter(this@PaymentActivity, this@PaymentActivity, option.payment_options)
            recyclerView.adapter = upiAdapter
        }
        allOptionsListViewGroup.addView(theView)
        // The View all row is looked up for every section, because it is hidden again below once
        // UPI has been expanded.
        val viewAllUPISection = theView.findViewById<ConstraintLayout>(R.id.viewAllUPISection)

        if (option.payment_options.size > 4 && option.code == "UPI") {
            val getAllView = theView.findViewById<CustomTextView>(R.id.getAllView)
            viewAllUPISection.visibility = View.VISIBLE
            getAllView.text = getString(R.string.view_all_upi_options)
            // drop(3) matches take(3) above, so the offer count covers exactly the hidden options.
            val additionalUpi = ArrayList(option.payment_options.drop(3))
            val offers = calculateOffersForUPI(additionalUpi)
            if(offers > 0) {
                theView.findViewById<LinearLayout>(R.id.offerSection).visibility = View.VISIBLE
                val offerTextView = theView.findViewById<CustomTextView>(R.id.offerCount)
                val optionsPlural = if (offers==1) " offer" else " offers"
                offerTextView.text = "${offers}${optionsPlural}"
            }
            viewAllUPISection.setOnClickListener {
                onShowAllUpi()
            }
        }
        // After expansion the row stays hidden even for a UPI list longer than four.
        if (expandUpiSection) {
            viewAllUPISection.visibility = View.GONE
        }
    }

    /**
     * Counts options whose offer flag equals 1. Any other value, including 0, is not counted.
     */
    private fun calculateOffersForUPI(additionalUpi: ArrayList<PaymentOption>): Int {
        var offers = 0
        for(payOption in additionalUpi) {
            if(payOption.offer == 1) {
                offers++
            }
        }
        return offers
    }

    /**
     * Shows the expandable area for methods outside the fixed sections and hides the filter-mode
     * banner views. Only one group stays open: expanding another group collapses the previous one.
     */
    private fun handleExpandableView(paymentMethods: ArrayList<PaymentMethod>) {
        allOptionsViewGroup.visibility = View.VISIBLE
        expandableLayout.visibility = View.VISIBLE
        expandableHeading.visibility = View.VISIBLE
        filterviewLayout.visibility = View.GONE
        headingTextView.visibility = View.GONE
        otherPaymentModesViewGroup.visibility = View.GONE
        val layoutInflater = LayoutInflater.from(this@PaymentActivity)
        // This local name shadows the expandableLayout field. The field was made visible above,
        // and this newly inflated view is what gets added to optionsLayout.
        val expandableLayout =
            layoutInflater.inflate(R.layout.payment_section_expandable_list_item, optionsLayout, false)
        val otherOptionsExpandableListViewGroup =
            expandableLayout.findViewById<ExpandExpandableListView>(R.id.otherOptionsListViewGroup)
        otherOptionsExpandableListViewGroup.setDividerHeight(0)
        val expandableListAdapter = ExpandableListAdapter(this, this, paymentMethods)
        otherOptionsExpandableListViewGroup.setAdapter(expandableListAdapter)
        // Expanding the group that is already recorded does nothing extra. The first expansion has
        // no previous group to collapse because the index is -1.
        otherOptionsExpandableListViewGroup.setOnGroupExpandListener { groupPosition ->
            if (groupPosition != lastExpandedPosition && lastExpandedPosition != -1) {
                otherOptionsExpandableListViewGroup.collapseGroup(lastExpandedPosition)
            }
            lastExpandedPosition = groupPosition
        }
        // Reopening fires the expand listener with the same index, so nothing is collapsed.
        if (lastExpandedPosition != -1) {
            otherOptionsExpandableListViewGroup.expandGroup(lastExpandedPosition)
        }
        optionsLayout.addView(expandableLayout)
    }

    /**
     * Hides the footer when nothing is selected. An unsaved "SAVED_ICICI_UPI" entry gets "Verify &
     * Pay"; every other option gets "Pay" plus the rupee sign and amountPayable. The label and
     * image follow the selection, and "paytm_card" options use a fixed default image url.
     */
    private fun updateFooterView() {
        if (currentPaymentOption == null) {
            footerViewGroup.visibility = View.GONE
            return
        }
        if (currentPaymentOption?.code == "SAVED_ICICI_UPI"
            && currentPaymentOption?.isIs_saved == false
        ) {
            (Util.genericView(footerViewGroup, R.id.payButtonTextView) as CustomTextView).text = "Verify & Pay"
        } else {
            (Util.genericView(footerViewGroup, R.id.payButtonTextView) as CustomTextView).text =
                "Pay " + getString(R.string.rupee) + amountPayable
        }
        footerViewGroup.visibility = View.VISIBLE
        paymentLabelView.text = currentPaymentOption!!.label
        val imageUrl = if (currentPaymentOption!!.code == "paytm_card") {
            "https://assets.example/images/default_payment_option.svg"
        } else {
            currentPaymentOption!!.imageUrl
        }
        FrescoClient.loadImageIntoDraweeView(paymentImageView, imageUrl)
    }

    /**
     * Routes adapter callbacks by their callback string. Any other string, including the null sent
     * after the bank list, selects the option: it is marked checked, the flags are recomputed
     * across all methods, and the list and footer are drawn again.
     */
    override fun onOptionClick(option: PaymentOption?, callback: String?) {
        when (callback) {
            "SELECTION_OF_CARD" -> onCardOptionClick(option)
            "SAVE_NEW_CARD" -> onCardOptionClick(option)
            "ADD_NEW_UPI_ID" -> onAddNewUpiId(option)
            "EDIT_UPI_ID" -> onEditUpiId(option)
            "SHOW_ALL_BANKS" -> onShowAllBanks()
            "PAYMENT_VIA_UPILIST" -> onPaymentViaUpiList(option)
            "SODEXO_NEW_CARD" -> onSodexoNewCard(option)
            else -> {
                currentPaymentOption = option
                // setCheckAllOptions recomputes this flag right after by comparing keys, so the
                // flag set here only counts if the option matches itself.
                currentPaymentOption?.isChecked = true
                if (filteredViewMode) {
                    currentPaymentOption = option
                    filteredOptionSelected = true
                }

                setCheckAllOptions()
                resetLayouts()
                renderPaymentView() // Update whole list
                updateFooterView() // Update footerView
            }
        }
    }

    /**
     * Selects the option, redraws, then presses the pay button in code, so picking from the UPI
     * list pays in one tap. The press still goes through the debounce and every check in onClick.
     */
    private fun onPaymentViaUpiList(option: PaymentOption?) {
        currentPaymentOption = option
        setCheckAllOptions()
        resetLayouts()
        renderPaymentView()
        payButtonView.performClick()
    }

    /**
     * runOnUiThread runs the block at once when called on the UI thread, so the clears happen
     * before the caller's next render adds views.
     */
    private fun resetLayouts() {
        runOnUiThread {
            // Clear the layouts
            allOptionsListViewGroup.removeAllViews()
            optionsLayout.removeAllViews()
        }
    }

    /**
     * Recomputes isChecked for every option from the current selection, and also clears cardCVV,
     * so a card chosen again needs its CVV typed again. With no selection the footer is hidden
     * first.
     */
    private fun setCheckAllOptions() {
        val selectedOption = currentPaymentOption
        cardCVV = ""
        if (currentPaymentOption == null) updateFooterView()
        for (payment in paymentMethods) {
            for (paymentOption in payment.payment_options) {
                paymentOption.isChecked = false
                // Saved entries of these three codes are compared by their own key: label, cardId
                // or sourceId. Every other option is compared by option id.
                when (paymentOption.code) {
                    "SAVED_ICICI_UPI" ->
                        paymentOption.isChecked = selectedOption?.label == paymentOption.label
                    "paytm_card" ->
                        paymentOption.isChecked = selectedOption?.saved_information?.cards_info?.cardId == paymentOption.saved_information?.cards_info?.cardId
                    "PLUXEE" ->
                        paymentOption.isChecked = selectedOption?.saved_information?.cards_info?.sourceId == paymentOption.saved_information?.cards_info?.sourceId
                    else ->
                        paymentOption.isChecked = selectedOption?.id == paymentOption.id
                }
            }
        }
    }

    private fun onSaveNewCard() {
        val card = getPaymentOptionForCard()
        supportFragmentManager.beginTransaction()
            .addToBackStack(AddPaymentsCardFragment.TAG)
            .add(R.id.fragmentContainerView, AddPaymentsCardFragment(card))
            .commit()
    }

    /**
     * Selects the option, redraws the list and presses the pay button, so choosing this card
     * option goes straight into the pay flow.
     */
    private fun onSodexoNewCard(option: PaymentOption?) {
        currentPaymentOption = option
        setCheckAllOptions()
        resetLayouts()
        renderPaymentView()
        payButtonView.performClick()
    }

    /**
     * Opens the full bank list for "NETBANK" options. The choice comes back as JSON in
     * onActivityResult. Without a NETBANK method nothing happens.
     */
    private fun onShowAllBanks() {
        val allBanks = paymentMethods.firstOrNull {
            it.code == "NETBANK"
        } ?: return
        startActivityForResult(Intent(this, BankListActivity::class.java).apply {
            putParcelableArrayListExtra("payment_option", allBanks.payment_options)
        }, PaymentUtils.REQ_ALL_BANK_LIST)
    }

    /**
     * Switches expandUpiSection on and redraws, so every UPI section now lists all options. The
     * current selection is kept.
     */
    private fun onShowAllUpi() {
        expandUpiSection = true
        resetLayouts()
        setCheckAllOptions()
        renderPaymentView()
    }

    /**
     * Selects the new-UPI entry and redraws so it shows as checked. Payment starts only when the
     * pay button is pressed.
     */
    private fun onAddNewUpiId(option: PaymentOption?) {
            currentPaymentOption = option
            setCheckAllOptions()
            resetLayouts()
            renderPaymentView()
    }

    /**
     * Keeps the option selected only while it is being edited or was rejected; any other state
     * clears the selection. The unsaved "SAVED_ICICI_UPI" entry then takes the caller's state and
     * label, so the typed id survives the next redraw. A null option resets it to UNINITIATED with
     * a null label. No redraw happens here.
     */
    fun onEditUpiId(option: PaymentOption?) {
        currentPaymentOption =
            if (option?.state == PaymentUtils.EDITING || option?.state == PaymentUtils.REJECTED) option
            else null
        val allPaymentOptions = ArrayList<PaymentOption>()
        for (paymentMethod in paymentMethods) {
            allPaymentOptions.addAll(paymentMethod.payment_options)
        }
        val payOpt = allPaymentOptions.firstOrNull {
            it.code == "SAVED_ICICI_UPI" && !it.isIs_saved
        } ?: return
        payOpt.state = option?.state ?: PaymentUtils.UNINITIATED
        payOpt.label = option?.label
    }

    /**
     * A null option counts as an unsaved card. is_saved_card mirrors isSavedCard as 1 or 0. For an
     * unsaved card the pay button is pressed straight away.
     */
    override fun onCardOptionClick(option: PaymentOption?) {
        currentPaymentOption = option
        isSavedCard =
            if (option == null) false else option.isIs_saved
        currentPaymentOption?.is_saved_card = if (isSavedCard) 1 else 0
        setCheckAllOptions()
        resetLayouts()
        renderPaymentView()
        if (!isSavedCard) {
            payButtonView.performClick()
        }
    }

    /**
     * Does nothing while currentCard is null.
     */
    override fun onSaveCardClick(card: Boolean) {
        currentCard?.isGoingToSaveCard = card
    }

    /**
     * Lets the adapter ask for a fresh "Credpay" check. It works only while refetchCredData is
     * still true, and the reply arrives in onWalletLinking.
     */
    override fun handleChecklinkingForCred(option: PaymentOption) {
        if (refetchCredData) {
            currentPaymentOption = option
            fetchWalletBalance(currentPaymentOption!!.code)
        }
    }

    /**
     * Called as the CVV is typed. The keyboard closes once the typed length equals the card's
     * cvvLength, for example after three digits for a cvvLength of 3.
     */
    override fun setCardPaymentMethod(card: PaymentOption, cardCVV: String) {
        currentPaymentOption = card
        this.cardCVV = cardCVV
        if (cardCVV.length == card.saved_information.cards_info.cvvLength){
            hideSoftInput(this@PaymentActivity.currentFocus)
        }
    }

    /**
     * Builds a new card option from the add-card form. The code, ids and method fields are copied
     * from the server's "paytm_card" option, and the card details come from the form, with m and y
     * joined without a separator as the expiry. The new option replaces the selection, is marked
     * unsaved, and the pay button is pressed.
     */
    override fun onSaveClicked(
        cardCVV: String,
        cardNo: String,
        m: String,
        y: String,
        brand: String,
        saveNewCard: Boolean,
        cvvLength: Int,
        nick_name: String
    ) {
        val paymentOption = PaymentOption()
        val option = getPaymentOptionForCard()
        paymentOption.run {
            code = option.code
            name = option.name
            id = option.id
            gateway = option.gateway
            label = option.label
            description = option.description
            methodName = option.methodName
            methodCode = option.methodCode
            saved_information = SavedInformation()
            saved_information.cards_info = CardInfo()
            saved_information.cards_info.expiryDate = m + y
            saved_information.cards_info.cardNumber = cardNo
            saved_information.cards_info.isGoingToSaveCard = saveNewCard
            saved_information.cards_info.isSavedLocally = false
            saved_information.cards_info.cvvLength = cvvLength
            // isCvvRequired is false, so isValidCvv lets this card through, while
            // cardRequestBuilder still sends the CVV stored just below.
            saved_information.cards_info.isCvvRequired = false
            saved_information.cards_info.cardType = brand
            saved_information.cards_info.issuingBank = newCardBankCode
            saved_information.cards_info.nick_name = nick_name
        }

        currentPaymentOption = paymentOption
        currentPaymentOption?.is_saved_card = 0
        this.cardCVV = cardCVV
        isSavedCard = false
        payButtonView.performClick()
    }

    /**
     * Returns the "paytm_card" option from the last method that has one. When none exists it
     * returns a fresh empty PaymentOption, never null.
     */
    fun getPaymentOptionForCard(): PaymentOption {
        var paymentOption = PaymentOption()
        for (payment in paymentMethods) {
            payment.payment_options.firstOrNull { it.code == "paytm_card"}?.let { card ->
                paymentOption = card
            }
        }
        return paymentOption
    }

    /**
     * Only the bank list result is handled. The chosen option arrives as JSON and goes to
     * onOptionClick with a null callback, which selects it. If parsing throws, an empty
     * PaymentOption is selected instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        hideSoftInput(this@PaymentActivity.currentFocus)
        when {
            resultCode == RESULT_OK && requestCode == PaymentUtils.REQ_ALL_BANK_LIST -> {
                val selectedOptionJson =
                    data?.getStringExtra("selected_option")
                var paymentOption = PaymentOption()
                try {
                    val gson = Gson()
                    paymentOption = gson.fromJson(selectedOptionJson, PaymentOption::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                onOptionClick(paymentOption, null)
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.backButtonView -> {
                paymentViewModel.clearPaymentViewModel()
                currentPaymentOption = null
                onBackClick()
            }

            R.id.payButtonView -> {
                // No selection means the tap does nothing. A tap rejected by the debounce also
                // stops here. Post-order payments skip the offer, developer-setting and validation
                // steps and pay at once. Cart payments go through onPayClick.
                val paymentOption = currentPaymentOption ?: return
                if(!handleEvents(paymentOption)) return
                updateFooterView()
                if (isPostOrderPayment) {
                    payUsingSelectedPaymentOption()
                } else {
                    onPayClick()
                }
            }

            R.id.otherPaymentModesViewGroup -> {
                // Opens the coupon sheet in STATE_1 so the user can drop the coupon and see every
                // method.
                openCouponRemovalSheet(OfferInvalidDialog.STATE_1)
                Events.payment(R.string.choose_other_methods)
            }
        }
    }

    /**
     * Debounces pay taps. A tap within 2000 ms of the last accepted one is logged as a duplicate
     * and rejected, and the stored time only moves on accepted taps. For taps at 10000, 11500 and
     * 12100 ms, the second is rejected after 1500 ms and the third passes after 2100 ms.
     */
    fun handleEvents(paymentOption: PaymentOption): Boolean {
        val currentTimeInstance = System.currentTimeMillis()
        val timeDiff = currentTimeInstance - previousTimeInstance
        if (timeDiff < 2000) {
            Events.duplicatePayment(timeDiff)
            return false
        }
        previousTimeInstance = currentTimeInstance
        Events.initiatePayment(amountPayable, paymentOption)
        if (paymentOption.code == "SAVED_ICICI_UPI" && !paymentOption.isIs_saved) {
            Events.payment(R.string.verify_and_pay_upi)
        }
        return true
    }

    /**
     * Handles the coupon-removal reply. On success, the cart view model is updated when the cart
     * still has items, the screen's cart and amounts are drawn again, and then either the pay
     * button is pressed again for the STATE_2 path or the list is rebuilt without the filter.
     */
    override fun onTaskComplete(ref: OkHttpTask, result: String, requestCode: Int, statusCode: String?) {
        apiLoaderViewGroup.visibility = View.GONE
        if (requestCode == ApiManager.ASYNC_REMOVE_COUPON_CODE) {
            try {
                val gson = Gson()
                val getCart = gson.fromJson(result, GetCart::class.java)
                val meta = getCart?.meta
                if (getCart != null && meta !=null && !meta.isError) {
                    val outletCart = getCart.cart
                    if (outletCart.items.size > 0) {
                        cartViewModel.updateCartProductsFromApi(outletCart)
                        cartViewModel.loadingStateLiveData.value = false
                    }
                    cart = getCart.cart
                    setCartData()
                    // filteredViewMode is cleared before the press, so onPayClick takes the
                    // unfiltered card branch and clears any earlier offer price.
                    if (payByCardAfterCouponRemoval) {
                        filteredViewMode = false
                        payButtonView.performClick()
                    } else {
                        refreshViewAfterCouponRemoval()
                    }
                } else {
                    Util.intentCreateToast(this, toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT)
                }
            } catch (e: Exception) {
                // The raw reply is logged before the exception is recorded, to help trace replies
                // that cannot be parsed.
                FirebaseCrashlytics.getInstance().log("DEL Coupon response: $result")
                FirebaseCrashlytics.getInstance().recordException(e)
                Util.intentCreateToast(this, toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT)
            }
        }
    }

    /**
     * Maps the three known error codes to button labels and actions. error_1001 clears the cart
     * and opens the accounts tab. error_1002 asks yes or no: yes pays with the current selection,
     * and no clears the cart and returns to the main screen. error_1003 clears the cart and
     * returns to the main screen.
     */
    private fun showDialogWithCTA(errorCode: String?, errorMessage: String?) {
        var positiveActionText = ""
        var negativeActionText = ""
        when (errorCode) {
            getString(R.string.error_1001) -> positiveActionText =
                getString(R.string.track_now)
            getString(R.string.error_1002) -> {
                positiveActionText = getString(R.string.button_yes)
                negativeActionText = getString(R.string.button_no)
            }
            getString(R.string.error_1003) -> positiveActionText =
                getString(R.string.explore_menu)
        }
        val builder = AlertDialogBox.Builder()
            .setMessage(errorMessage)
            .setTextPositiveAction(positiveActionText)
            .setMessageTextFont(FontUtils.getFontPath("Regular"))
            .setNegativeActionButtonFont(FontUtils.getFontPath("Bold"))
            .setPositiveActionButtonFont(FontUtils.getFontPath("Bold"))
        if (errorCode.equals(getString(R.string.error_1002))) builder.setTextNegativeAction(
            negativeActionText
        )

        if (errorCode == getString(R.string.error_1001)) {
            builder.setAlertDialogSingleActionListener {
                cartViewModel.clearCart()
                CartUtils.clearCart(this)
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("selected_tab", "accounts")
                startActivity(intent)
            }
        } else if (errorCode == getString(R.string.error_1002)) {
            builder.setAlertDialogDoubleActionListener(object :
                AlertDialogBox.AlertDialogDoubleActionListener {
                override fun onPositiveActionAlert() {
                    payUsingSelectedPaymentOption()
                }
                override fun onNegativeActionAlert() {
                    cartViewModel.clearCart()
                    CartUtils.clearCart(this@PaymentActivity)
                    // Navigation is posted 300 ms later on a Handler bound to the current thread's
                    // looper.
                    val handler = Handler()
                    handler.postDelayed({
                        Navigator.opeMainActivityAndClearAllStackedActivity(
                            this@PaymentActivity,
                            "paymentInfo"
                        )
                    }, 300)
                }
            })
        } else if (errorCode == getString(R.string.error_1003)) {
            builder.setAlertDialogSingleActionListener {
                cartViewModel.clearCart()
                CartUtils.clearCart(this)
                Handler().postDelayed({
                    Navigator.opeMainActivityAndClearAllStackedActivity(
                        this@PaymentActivity,
                        "paymentInfo"
                    )
                }, 300)
            }
        }
        // The dialog is built only while the activity is alive, since the reply can arrive after
        // the user has left.
        if (!this.isFinishing && !this.isDestroyed){
            builder.buildDialog(this)
        }
    }

    /**
     * For a "paytm_card" selection the CVV must pass first. Outside filtered mode, any offer price
     * left from an earlier check is cleared so the plain amount applies. Every path that passes
     * continues to checkDontKeepActivity.
     */
    private fun onPayClick() {
        val paymentOption = currentPaymentOption ?: return
        if (paymentOption.code == "paytm_card") {
            if (isValidCvv(paymentOption)) {
                if (!filteredViewMode) {
                    var cardObjectToSet = currentPaymentOption?.saved_information?.cards_info
                    cardObjectToSet?.paymentOfferApplied = ""
                    checkDontKeepActivity()
                } else {
                    checkDontKeepActivity()
                }

            } else {
                Util.intentCreateToast(this, toast, "Please select a Card!", Toast.LENGTH_SHORT)
            }
        } else {
            checkDontKeepActivity()
        }
    }

    /**
     * Routes by the parent method code copied in parsePaymentData. "cash" and "NETBANK" go out
     * under those method codes, and "UPI" goes through the UPI id check. Any other method uses its
     * option code, and "paytm_card" takes the card path, which adds the CVV.
     */
    private fun payUsingSelectedPaymentOption() {
        val paymentOption = currentPaymentOption ?: return
        when (paymentOption.methodCode) {
            "cash" -> {
                startPayment("cash")
                return
            }
            "UPI" -> {
                startPaymentForUPI(currentPaymentOption!!)
                return
            }
            "NETBANK" -> {
                startPayment("NETBANK")
                return
            }
        }
        if (paymentOption.code == "paytm_card") {
            startCardPayment()
        } else {
            startPayment(paymentOption.code)
        }
    }

    /**
     * For "SAVED_ICICI_UPI", payment starts only when the label matches name@handle: 2 to 256
     * letters, digits, dots, dashes or underscores, then 2 to 64 letters. "ab.c@bank" passes, and
     * "a@bank" fails because the name is too short. An unsaved entry with a bad id is marked
     * REJECTED and reopened for editing. Other UPI codes pay without the check.
     */
    private fun startPaymentForUPI(paymentOption: PaymentOption) {
        var isUpiLabelValid = false
        if (currentPaymentOption?.code == "SAVED_ICICI_UPI") {
            val patternForUPI = Regex("^[a-zA-Z0-9.\\-_]{2,256}@[a-zA-Z]{2,64}$")
            currentPaymentOption?.label?.let { label ->
                isUpiLabelValid = patternForUPI.matches(label)
            }
            if (!paymentOption.isIs_saved && !isUpiLabelValid) {
                Events.payment(R.string.incorrect_upi_id)
                paymentOption.state = PaymentUtils.REJECTED
                onOptionClick(paymentOption, "ADD_NEW_UPI_ID")
            }
        }
        val paymentOptionCode = paymentOption.code
        if (paymentOptionCode != "SAVED_ICICI_UPI" || isUpiLabelValid) {
            startPayment(paymentOptionCode)
        }
    }

    /**
     * Shows the loader and adds a PaymentFragment without a container for the given code, with a
     * freshly built request that has no CVV.
     */
    private fun startPayment(paymentOptionCode: String) {
        apiLoaderViewGroup.visibility = View.VISIBLE
        val paymentFragment: PaymentFragment = PaymentFragment.newInstance(paymentOptionCode, paymentRequestBuilder())
        supportFragmentManager.beginTransaction().add(paymentFragment, "paymentFragment")
            .commitAllowingStateLoss()
    }

    /**
     * Checks the CVV again because post-order payments reach this method without going through
     * onPayClick.
     */
    private fun startCardPayment() {
        val paymentOption = currentPaymentOption
        if (!isValidCvv(paymentOption!!)) return
        apiLoaderViewGroup.visibility = View.VISIBLE
        val paymentFragment: PaymentFragment = PaymentFragment.newInstance("paytm_card", cardRequestBuilder())
        supportFragmentManager.beginTransaction().add(paymentFragment, "paymentFragment")
            .commitAllowingStateLoss()
    }

    /**
     * Assembles a request from the screen's current state. The order id is set only for post-order
     * payments, and customer_id is used when present, otherwise id. The order time is the
     * pre-order seconds or "0". The request also carries the selection, amount, credits flag, ttl
     * and checksum, with no CVV or card bin. It is pushed into the library view model as well.
     */
    private fun paymentRequestBuilder(): PaymentRequest {
        val orderId = if (isPostOrderPayment && trackOrderDetails != null) trackOrderDetails!!.order_details.id.toString() else ""
        val customerId = if (customer == null) ""
        else customer?.customer_id?.toString() ?: customer?.id.toString()
        val cartOrderType = preOrderTime ?: ""
        val orderTime = if (cartOrderType != null && cartOrderType.isNotEmpty()) cartOrderType else "0"
        val paymentDetails = PaymentRequest()
            .setAuthToken(authToken)
            .setCustomerId(customerId)
            .setAddressId(address.token)
            .setOutletServiceCode(address.outletServiceCode)
            .setPaymentOption(currentPaymentOption)
            .setAmount(amountPayable)
            .setOrderId(orderId)
            .setCreditsApplied(isCreditsActive)
            .setOrderTime(orderTime)
            .setBrand("eatclub")
            .setPhoneNo(customer?.phone_no ?: "")
            .setEmail(customer?.email ?: "")
            .setTtl(ttl)
            .setCvv(null)
            .setCardBin(null)
            .setChecksum(checksum)
        // Set at once when already on the UI thread, otherwise queued to it.
        runOnUiThread {
            paymentViewmodelLibrary.setPaymentRequest(paymentDetails)
        }
        return paymentDetails
    }

    /**
     * Builds the same fields as paymentRequestBuilder, plus the typed CVV and an empty card bin
     * instead of nulls.
     */
    private fun cardRequestBuilder(): PaymentRequest {
        val orderId =
            if (isPostOrderPayment && trackOrderDetails != null) trackOrderDetails!!.order_details.id.toString() else ""
        val customerId = if(customer == null) ""
        else customer?.customer_id?.toString() ?: customer?.id.toString()
        val cartOrderType = preOrderTime ?: ""
        val orderTime = if (cartOrderType != null && cartOrderType.isNotEmpty()) cartOrderType else "0"
        val paymentDetails = PaymentRequest()
            .setAuthToken(authToken)
            .setCustomerId(customerId)
            .setAddressId(address.token)
            .setOutletServiceCode(address.outletServiceCode)
            .setPaymentOption(currentPaymentOption)
            .setAmount(amountPayable)
            .setOrderId(orderId)
            .setCreditsApplied(isCreditsActive)
            .setOrderTime(orderTime)
            .setBrand("eatclub")
            .setPhoneNo(customer?.phone_no ?: "")
            .setEmail(customer?.email ?: "")
            .setTtl(ttl)
            .setCvv(cardCVV)
            .setCardBin("")
            .setChecksum(checksum)
        runOnUiThread {
            paymentViewmodelLibrary.setPaymentRequest(paymentDetails)
        }
        return paymentDetails
    }

    /**
     * All UI work is posted with runOnUiThread. A success code confirms the order. KEEP_LOADER
     * leaves the loader showing with nothing else done. Any other code hides the loader, shows the
     * message and logs the response.
     */
    override fun onPaymentSuccess(paymentResponse: PaymentResponse, txnStatus: String?) {
        runOnUiThread {
            if (paymentResponse.status.statusCode == StatusEnum.SUCCESS_CODE.code) {
                orderConfirmation(paymentResponse)
            }
            else if (paymentResponse.status.statusCode != StatusEnum.KEEP_LOADER.code) {
                apiLoaderViewGroup.visibility = View.GONE
                Util.intentCreateToast(
                    this@PaymentActivity,
                    toast, paymentResponse.status.message,
                    Toast.LENGTH_LONG
                )
                orderFailure(paymentResponse)
            }
        }
    }

    /**
     * Hides the loader first and shows it again only for KEEP_LOADER. NON_200_RESPONSE and code
     * 1000 show dialogs, and HIDE_TOAST only logs. ACCOUNT_NOT_ELIGIBLE on an unsaved
     * "SAVED_ICICI_UPI" entry rejects it and reopens editing. Every other case shows the message
     * as a toast.
     */
    override fun onPaymentFailure(paymentResponse: PaymentResponse, paymentOptionCode: String) {
        runOnUiThread {
            apiLoaderViewGroup.visibility = View.GONE
            if (paymentResponse.status.statusCode == StatusEnum.KEEP_LOADER.code) {
                apiLoaderViewGroup.visibility = View.VISIBLE
            } else if (paymentResponse.status.statusCode == StatusEnum.NON_200_RESPONSE.code) {
                AlertDialogBox.Builder()
                    .setTitle(paymentResponse.status.message)
                    .setTitleTextFont("Regular")
                    .setTextPositiveAction(getString(R.string.ok_button))
                    .setPositiveActionButtonFont("Bold")
                    .buildDialog(this)
            } else if (paymentResponse.status.statusCode == 1000) {
                AlertDialogBox.Builder()
                    .setTitle(getString(R.string.msg_simpl_not_eligible_error))
                    .setTextPositiveAction(getString(R.string.ok_button))
                    .setTitleTextFont("Regular")
                    .setPositiveActionButtonFont("Bold")
                    .buildDialog(this)
            } else if (paymentResponse.status.statusCode == StatusEnum.HIDE_TOAST.code) {
                orderFailure(paymentResponse)
            } else if (paymentResponse.status.statusCode == StatusEnum.ACCOUNT_NOT_ELIGIBLE.code) {
                if (paymentOptionCode == "SAVED_ICICI_UPI") {
                    // return@runOnUiThread leaves only the posted block. The analytics call after
                    // it still runs.
                    val option = currentPaymentOption ?: return@runOnUiThread
                    if (!option.isIs_saved) {
                        Events.payment(R.string.incorrect_upi_id)
                        option.state = PaymentUtils.REJECTED
                        onOptionClick(option, "ADD_NEW_UPI_ID")
                    } else {
                        Util.intentCreateToast(
                            this@PaymentActivity,
                            toast,
                            paymentResponse.status.message,
                            Toast.LENGTH_LONG
                        )
                    }
                } else {
                    Util.intentCreateToast(
                        this@PaymentActivity,
                        toast,
                        paymentResponse.status.message,
                        Toast.LENGTH_LONG
                    )
                }
            } else {
                Util.intentCreateToast(
                    this@PaymentActivity,
                    toast,
                    paymentResponse.status.message,
                    Toast.LENGTH_LONG
                )
            }
        }
        // Runs outside runOnUiThread, on whatever thread called this method.
        FirebaseAnalyticsEvents.eventPaymentFailure(firebaseAnalytics, paymentResponse, paymentOptionCode)
    }

    /**
     * Logs checkout with status 2, clears the global pre-order time and stores the transaction id.
     * It then clears the cart and opens order confirmation with the tracking and transaction ids.
     * finish() then removes this screen from the back stack.
     */
    private fun orderConfirmation(paymentResponse: PaymentResponse) {
        pushOrderCheckoutDataFirebase(2, currentScreen)
        Constants.preorder_time = null
        updatePassId()
        AppSettings.setValue(
            this@PaymentActivity,
            "PREF_ORDER_TRANSACTION_ID",
            paymentResponse.txnID
        )
        cartViewModel.clearCart()
        Navigator.asyncOrderConfirmation(
            this@PaymentActivity,
            paymentResponse.trackingId,
            paymentResponse.txnID,
            isPostOrderPayment,
            true,
            3
        )
        finish()
    }

    /**
     * Logs the whole failed response as JSON to the crash log. Nothing changes on screen.
     */
    fun orderFailure(paymentResponse: PaymentResponse) {
        val gson = Gson()
        val myResp = gson.toJson(paymentResponse, PaymentResponse::class.java)
        FirebaseCrashlytics.getInstance().log("Order Failure response: $myResp")
    }

    /**
     * Stores the first purchased pass's product id, but only when no pass id is stored (a value of
     * 0 or less) and the purchased list is non-empty. An existing id is never overwritten.
     */
    fun updatePassId() {
        val purchasedPassList: List<Pass>? =
            SharedPrefs.getPurchasedPassList(this, "PREF_PURCHASED_PASS", null)
        val passIdInCart = SharedPrefs.getPassId(this, "PREF_PASS_IN_CART_ID", 0)
        if (passIdInCart <= 0) {
            if (purchasedPassList != null && purchasedPassList.size > 0) SharedPrefs.setPassId(
                this,
                "PREF_PASS_IN_CART_ID",
                purchasedPassList[0].product_id
            )
        }
    }

    /**
     * Turns the global pre-order Calendar into epoch seconds, so 90000 ms becomes "90".
     * preOrderTime stays null without a pre-order, and later code reads that as "0".
     */
    private fun renderCartData() {
        if (Constants.preorder_time != null) {
            preOrderTime =
                (Constants.preorder_time!!.timeInMillis / 1000).toString()
        }
        initializeCartData()
        setCartData()
    }

    /**
     * Chooses the payment mode from the "track_order_details" extra. A non-empty JSON means a
     * post-order payment, whose cart, address and cash order id come from that order. Otherwise
     * the cart and address come from the saved cart state. This must run before anything reads
     * address.
     */
    fun initializeCartData() {
        val order = intent.getStringExtra("track_order_details")
        if (order != null && !order.isEmpty()) {
            val gson = Gson()
            trackOrderDetails = gson.fromJson(order, CustomerOrder::class.java)
            cart = getOrderAsCart()
            address = trackOrderDetails!!.customer_address
            isPostOrderPayment = true
            cashOrderId = trackOrderDetails!!.order_details.id.toString()
        } else {
            trackOrderDetails = null
            cart = CartUtils.getCartPayables(this)
            address = AddressUtil.getAddress()
            isPostOrderPayment = false
        }
    }

    fun getDiscount(discounts: List<OutletServiceCharge>): List<DiscountDetails> {
        val discountDetailsList: MutableList<DiscountDetails> = ArrayList()
        for (discount in discounts) {
            val details = DiscountDetails()
            details.code = discount.name
            details.amount = discount.amount
            discountDetailsList.add(details)
        }
        return discountDetailsList
    }

    /**
     * Copies the payable amount, totals, items and savings of the tracked order into a fresh Cart,
     * so the same cart rendering works for post-order payments. With no tracked order it returns
     * an empty Cart.
     */
    fun getOrderAsCart(): Cart {
        val paidOrderAsCart = Cart()
        if (trackOrderDetails == null) return paidOrderAsCart
        val orderDetails = trackOrderDetails!!.order_details
        paidOrderAsCart.total_payable = orderDetails.total_payable
        paidOrderAsCart.gross_total = orderDetails.gross_total
        paidOrderAsCart.no_of_items = orderDetails.no_of_items
        paidOrderAsCart.cashback_amount = orderDetails.cashback_amount
        paidOrderAsCart.applicable_credit = orderDetails.applicable_credit
        paidOrderAsCart.round_off = orderDetails.round_off
        paidOrderAsCart.items = orderDetails.items
        paidOrderAsCart.bill_details = orderDetails.bill_details
        paidOrderAsCart.isDiscount_applied = orderDetails.isDiscount_applied
        paidOrderAsCart.subscription_saving = orderDetails.subscription_saving
        paidOrderAsCart.total_saving_amount = orderDetails.total_saving_amount
        return paidOrderAsCart
    }

    /**
     * Post-order payments hide the address block and leave couponCode empty. Cart payments read
     * the coupon from the bill details and show the address and delivery time.
     */
    private fun setCartData() {
        cart?.let { outletCart ->
            handleCartRelatedUI(outletCart)
            if (isPostOrderPayment) {
                addressSectionViewGroup.visibility = View.GONE
            } else {
                couponCode = getCouponCodeFromCart(outletCart)
                addressSectionViewGroup.visibility = View.VISIBLE
                setAddressView()
                handlePSLA()
            }
        }
    }

    /**
     * Dine-in and take-away show the collect-at text with the outlet address id. Other service
     * codes pick an icon by address_type, ignoring case: Home, Work, corporate, or anything else.
     * They then show the address tag and description.
     */
    private fun setAddressView() {
        if (address.outletServiceCode == getString(com.galtatia.R.string.msg_dine_in)) {
            addressImageView.setBackgroundResource(com.galtatia.R.drawable.ic_dine_in)
            addressTypeView.text = getString(com.galtatia.R.string.collect_at)
            addressTextView.text = OutletUtils.getAddressId()
        } else if (address.outletServiceCode == getString(com.galtatia.R.string.msg_take_away)) {
            addressImageView.setBackgroundResource(com.galtatia.R.drawable.ic_take_away)
            addressTypeView.text = getString(com.galtatia.R.string.collect_at)
            addressTextView.text = OutletUtils.getAddressId()
        } else {
            if (address.address_type.equals("Home", ignoreCase = true)) {
                addressImageView.setBackgroundResource(com.galtatia.R.drawable.ic_home_0c0d0d)
            } else if (address.address_type.equals("Work", ignoreCase = true)) {
                addressImageView.setBackgroundResource(com.galtatia.R.drawable.ic_work_0c0d0d)
            } else if (address.address_type.equals("corporate", ignoreCase = true)) {
                addressImageView.setBackgroundResource(com.galtatia.R.drawable.ic_home_corporate)
            } else {
                addressImageView.setBackgroundResource(com.galtatia.R.drawable.ic_other_0c0d0d)
            }
            addressTypeView.text = AddressUtils.getAddressTag(address)
            addressTextView.text = AddressUtils.getAddressDescription(address)
        }
    }

    /**
     * Counts only MenuItem, FreebieItem, SamplingItem and FreeItem quantities, and falls back to
     * no_of_items when that sum is zero. With credits selected in the intent, the payable amount
     * becomes total_payable_with_credit and the credits add to savings. For example, a saving of
     * 40 with 25 credits shows 65 saved.
     */
    private fun handleCartRelatedUI(cartDetails: Cart) {
        var qty      = 0
        cartDetails.items?.let { orderItems ->
            for (item in orderItems) {
                if (item.type == "MenuItem" || item.type == "FreebieItem" || item.type == "SamplingItem" || item.type == "FreeItem") {
                    qty += item.quantity
                }
            }
        }
        qty = if (qty == 0) cartDetails.no_of_items else qty
        var savingAmount = cartDetails.total_saving_amount
        isCreditsActive = intent.getBooleanExtra("isCreditsSelected", false)
        if (isCreditsActive) {
            creditsUsed = cartDetails.applicable_credit
            // round keeps whole values without decimals, so 200.0 shows as "200", and 199.456
            // shows as "199.46".
            amountPayable = round(cartDetails.total_payable_with_credit,2).toString()
            savingAmount += creditsUsed.toFloat()
        } else {
            amountPayable = cartDetails.total_payable.toString()
        }
        amountView.text = getString(R.string.rupee) + amountPayable
        // One item reads "(1 item)", and three read "(3 items)".
        itemCountView.text = "(" + qty + if (qty > 1) " items)" else " item)"

        // The savings line is shown only for a positive total. Zero or a negative value hides it.
        if (savingAmount > 0) {
            savingsMessageView.text = resources.getString(com.galtatia.R.string.saved_on_this_order, getString(com.galtatia.R.string.rupee), round(savingAmount,2))
            savingsMessageView.visibility = View.VISIBLE
        } else {
            savingsMessageView.visibility = View.GONE
        }
    }

    /**
     * Runs on a new thread, and exceptions are caught and printed, including the one thrown for a
     * missing cart. Status 1 is sent when validation starts and 2 on confirmation. Item prices are
     * rounded to whole numbers, and all service charges are summed into fee.
     */
    private fun pushOrderCheckoutDataFirebase(status: Long, currentScreen: String) {
        Thread {
            try {
                if (cart == null) throw Exception("cart not found")
                val itemList: ArrayList<Bundle> = ArrayList()
                val cartBrands = cart!!.items.map { it.brand_id }
                val brand = Events.getEventBrand(cartBrands)
                val isCashPayment =
                    currentPaymentOption?.methodName == "cash"
                var fee = 0.0
                for (fees in cart!!.outlet_service_charges) {
                    fee += fees.amount
                }
                var quantity = 0
                for (product in cart!!.items) {
                    val cost = product.cost.roundToInt()
                    val item = Bundle()
                    item.putString(FirebaseAnalytics.Param.ITEM_NAME, product.name)
                    item.putLong(FirebaseAnalytics.Param.ACHIEVEMENT_ID, product.pricable_id.toLong())
                    item.putString(FirebaseAnalytics.Param.ITEM_ID, product.pricable_id.toString())
                    item.putString(FirebaseAnalytics.Param.QUANTITY, product.quantity.toString())
                    item.putDouble(FirebaseAnalytics.Param.PRICE, cost.toDouble())
                    item.putString(
                        FirebaseAnalytics.Param.ITEM_BRAND,
                        "19 | " + product.brand_id
                    )
                    itemList.add(item)
                    quantity += product.quantity
                }
                val totalPayable = cart!!.total_payable.toDouble()
                FirebaseAnalyticsEvents.eventCheckout(
                    firebaseAnalytics, quantity, totalPayable,
                    currentPaymentOption?.code, fee,
                    isCreditsActive, creditsUsed, itemList,
                    isCashPayment, couponCode, status, currentScreen, brand
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * handlePSLA calls this only after isPSLA_Available passed, so psla holds one or two values
     * that are not all zero. isVisible is handlePSLA's delivery flag: true keeps the delivery_in
     * label, and false ends on the pick_up_in label and shows the icon.
     */
    private fun setPSLATexts(isVisible: Boolean, psla: ArrayList<Int>) {
        if (isVisible) {
            pslaTextView.text = getString(com.galtatia.R.string.delivery_in)
        } else {
            if (psla.isEmpty() || psla.size == 1 && psla[0] == 0 || psla.size == 2 && psla[0] == 0 && psla[1] == 0) {
                pslaTextView.text = getString(com.galtatia.R.string.delivery_with)
                pslaTextViewBold.text = getString(com.galtatia.R.string.live_tracking)
            } else if (psla.size == 1) {
                pslaTextView.text = getString(com.galtatia.R.string.delivery_in)
                pslaTextViewBold.text = psla[0].toString() + " mins"
            } else if (psla[0] == psla[1]) {
                pslaTextView.text = getString(com.galtatia.R.string.delivery_in)
                pslaTextViewBold.text = psla[0].toString() + " mins"
            } else {
                pslaTextView.text = getString(com.galtatia.R.string.delivery_in)
                pslaTextViewBold.text = psla[0].toString() + "-" + psla[1].toString() + " mins"
            }
            pslaIcon.visibility = View.VISIBLE
            pslaTextView.text = getString(com.galtatia.R.string.pick_up_in)
        }
        // Runs in both cases and sets the bold text last. For example, [20, 30] gives "20-30
        // mins", and [25, 25] or [25] gives "25 mins".
        if (psla.size == 1) {
            pslaTextViewBold.text = psla[0].toString() + " mins"
        } else if (psla[0] == psla[1]) {
            pslaTextViewBold.text = psla[0].toString() + " mins"
        } else {
            pslaTextViewBold.text = psla[0].toString() + "-" + psla[1].toString() + " mins"
        }
    }

    /**
     * The icon is shown only for delivery. Hiding the view clears the icon as well.
     */
    private fun showPSLAView(show: Boolean, isDelivery: Boolean) {
        if (show) {
            pslaTextView.visibility = View.VISIBLE
            pslaTextViewBold.visibility = View.VISIBLE
            if (isDelivery) {
                pslaIcon.visibility = View.VISIBLE
            } else {
                pslaIcon.visibility = View.GONE
            }
        } else {
            pslaTextView.visibility = View.GONE
            pslaTextViewBold.visibility = View.GONE
            pslaIcon.visibility = View.GONE
        }
    }

    /**
     * Treats any non-empty address_type as delivery. A scheduled pre-order then overrides the
     * estimate with "Scheduled for" and a 12-hour time.
     */
    private fun handlePSLA() {
        var isPSLA = false
        var isDelivery = false
        val orderPsla = cart?.order_psla
        val addressType = address.address_type
        if (!addressType.isNullOrEmpty()) {
            isDelivery = true
        }
        if (orderPsla != null && orderPsla.isNotEmpty()) {
            isPSLA = isPSLA_Available(orderPsla)
            if (isPSLA) {
                setPSLATexts(isDelivery, orderPsla)
                showPSLAView(true, isDelivery)
            } else {
                showPSLAView(false, isDelivery)
            }
        } else {
            showPSLAView(false, isDelivery)
        }
        if (preOrderTime != null && !preOrderTime!!.isEmpty()) {
            val calendar: Calendar = Constants.preorder_time!!
            val hour = calendar[Calendar.HOUR]
            val minute = calendar[Calendar.MINUTE]
            val am_pm = calendar[Calendar.AM_PM]
            val am_pm_text = if (am_pm == 0) "AM" else "PM"
            // Calendar.HOUR runs from 0 to 11, so hour 0 shows as 12. For example, HOUR 0, MINUTE
            // 5 and PM give "12:05 PM".
            val timeStamp = String.format("%d:%02d %s", if (hour == 0) 12 else hour, minute, am_pm_text)

            pslaTextView.visibility = View.VISIBLE
            pslaTextViewBold.visibility = View.VISIBLE
            pslaTextView.text = "Scheduled for"
            pslaTextViewBold.text = timeStamp
        }
    }

    /**
     * Returns false for null, empty, [0] or [0, 0]. Any other list counts, so [0, 15] is
     * available.
     */
    fun isPSLA_Available(psla: ArrayList<Int>?): Boolean {
        var pslaResponse = true
        if (psla == null || psla.isEmpty()) pslaResponse = false
        if (psla?.size == 1 && psla[0] == 0) pslaResponse = false
        if (psla?.size == 2 && psla[0] == 0 && psla[1] == 0) pslaResponse = false
        return pslaResponse
    }

    /**
     * Returns the code of the first sub-charge from the first "subscription" or "coupon" bill line
     * that has one, ignoring case. With no such line it returns an empty string.
     */
    fun getCouponCodeFromCart(cartDetails: Cart): String {
        for (charges in cartDetails.bill_details) {
            if (charges.type.equals("subscription", ignoreCase = true) || charges.type.equals(
                    "coupon",
                    ignoreCase = true
                )
            ) {
                charges.sub_charges.firstOrNull()?.let { couponCharges ->
                    return couponCharges.code
                }
            }
        }
        return ""
    }

    /**
     * Handles a 405 validation reply that is not one of the action-dialog errors. The new cart's
     * amounts are drawn first, then cart_change_error picks the dialog. Outlet changes only
     * inform. Unavailable items or charge changes clear and reload the cart and then send the user
     * back to review it. Without a change error, the reply message is shown.
     */
    private fun updateCartWithNewCart(dataToDisplay: ValidateOrder) {
        val getCart = GetCart()
        try {
            getCart.cart = dataToDisplay.cart
            getCart.meta = dataToDisplay.meta
            // If drawing throws, the exception is recorded and the branching below still runs.
            handleCartRelatedUI(getCart.cart)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        if (getCart.cart?.cart_change_error != null) {
            if (getCart.cart!!.cart_change_error.outlet_changes != null && getCart.cart!!.cart_change_error.outlet_changes.length > 0) {
                if (!this.isFinishing && !this.isDestroyed){
                    AlertDialogBox.Builder()
                        .setTextPositiveAction(getString(com.galtatia.R.string.ok_button))
                        .setTitle(getCart.meta.message)
                        .setTitleTextFont("Regular")
                        .setPositiveActionButtonFont("Bold")
                        .buildDialog(this@PaymentActivity)                }
            } else if (getCart.cart!!.cart_change_error.unavailable_items != null && getCart.cart!!.cart_change_error.unavailable_items.size > 0) {
                cartViewModel.clearCart()
                val outletCart = getCart.cart
                val message = getCart.meta.message
                if (outletCart.items.size > 0) {
                    apiLoaderViewGroup.visibility = View.VISIBLE
                    // updateCartProductsFromApi runs off the UI thread. The broadcast and the
                    // dialog are built back on it with runOnUiThread. When the new cart has no
                    // items, this branch shows nothing.
                    Thread {
                        cartViewModel.updateCartProductsFromApi(outletCart)
                        runOnUiThread {
                            val intent = Intent("ACTION_ADDRESS_FILTER")
                            intent.putExtra("address", getString(com.galtatia.R.string.msg_payment_method_navigator_activity))
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                            apiLoaderViewGroup.visibility = View.GONE
                            // When a discount was applied, the coupon-removed button text is used
                            // so the user knows the coupon was dropped.
                            if (getCart.cart.isDiscount_applied) {
                                val message1 = SpannableStringBuilder(message)
                                val typeFace =
                                    Typeface.createFromAsset(assets, FontUtils.getFontPath("Regular"))
                                message1.setSpan(
                                    StyleSpan(typeFace.getStyle()),
                                    0,
                                    message1.length,
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                )
                                AlertDialogBox.Builder().setTextPositiveAction(getString(com.galtatia.R.string.msg_review_your_cart_coupon_remove))
                                    .setTitle(message1).setAlertDialogSingleActionListener {
                                        finish()
                                    }.setTitleTextFont("Regular")
                                    .setPositiveActionButtonFont("Bold")
                                    .buildDialog(this)
                            } else {
                                AlertDialogBox.Builder()
                                    .setTextPositiveAction(getString(com.galtatia.R.string.msg_review_your_cart))
                                    .setTitle(message).setAlertDialogSingleActionListener {
                                        finish()
                                    }.setTitleTextFont("Regular")
                                    .setPositiveActionButtonFont("Bold")
                                    .buildDialog(this)
                            }
                        }
                    }.start()
                }
            } else if (getCart.cart!!.cart_change_error.charge_changes != null && getCart.cart!!.cart_change_error.charge_changes.length > 0) {
                cartViewModel.clearCart()
                val outletCart = getCart.cart
                val message = getCart.meta.message
                if (outletCart.items.size > 0) {
                    apiLoaderViewGroup.visibility = View.VISIBLE
                    Thread {
                        cartViewModel.updateCartProductsFromApi(outletCart)
                        runOnUiThread {
                            if (!isFinishing){
                                AlertDialogBox.Builder()
                                    .setTextPositiveAction(getString(com.galtatia.R.string.msg_review_your_cart))
                                    .setTitle(message).setAlertDialogSingleActionListener {
                                        finish()
                                        overridePendingTransition(com.galtatia.R.anim.slide_in_left, com.galtatia.R.anim.slide_out_right)
                                    }.setTitleTextFont("Regular")
                                    .setPositiveActionButtonFont("Bold")
                                    .buildDialog(this)
                            }
                            // Only this branch stores the reloaded cart in the screen's cart field
                            // before the user leaves.
                            cart = outletCart
                            apiLoaderViewGroup.visibility = View.GONE
                        }
                    }.start()
                }
            } else {
                if (!this.isFinishing && !this.isDestroyed){
                    AlertDialogBox.Builder()
                        .setTitle(getCart.meta.message)
                        .setTextPositiveAction(getString(com.galtatia.R.string.ok_button))
                        .setTitleTextFont("Regular")
                        .setPositiveActionButtonFont("Bold")
                        .buildDialog(this@PaymentActivity)
                }
            }
        } else {
            if (!this.isFinishing && !this.isDestroyed){
                AlertDialogBox.Builder()
                    .setTextPositiveAction(getString(com.galtatia.R.string.ok_button))
                    .setTitle(dataToDisplay.meta.message)
                    .setTitleTextFont("Regular")
                    .setPositiveActionButtonFont("Bold")
                    .buildDialog(this@PaymentActivity)
            }
        }
    }

    /**
     * Reads the developer option that finishes activities as soon as they leave the screen. When
     * it is on, a warning offers the system developer settings or proceeding anyway. Proceeding,
     * or the option being off, continues to validateOrder.
     */
    private fun checkDontKeepActivity() {
        if (Settings.Global.getInt(this.contentResolver, "always_finish_activities", 0) == 1) {
            Events.dontKeepActivities(null)
            apiLoaderViewGroup.visibility = View.GONE
            AlertDialogBox.Builder()
                .setTitle(getString(com.galtatia.R.string.msg_dont_keep_activities_warning_title))
                .setTextPositiveAction(getString(com.galtatia.R.string.text_system_settings))
                .setTextNegativeAction(getString(com.galtatia.R.string.text_proceed))
                .setAlertDialogDoubleActionListener(object : AlertDialogBox.AlertDialogDoubleActionListener {
                    override fun onPositiveActionAlert() {
                        Events.dontKeepActivities(true)
                        startActivityForResult(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS),0)
                    }
                    override fun onNegativeActionAlert() {
                        Events.dontKeepActivities(false)
                        validateOrder()
                    }
                }).setTitleTextFont("Regular")
                .setPositiveActionButtonFont("Bold")
                .setNegativeActionButtonFont("Bold")
                .buildDialog(this)
        } else {
            validateOrder()
        }
    }

    /**
     * Sends the selection for server validation with the method code, option id, service type,
     * credits flag, address token and order time, which is "0" for now. The reply drives the
     * validateOrderDetails observer. It also logs checkout status 1 and the validate event.
     */
    private fun validateOrder() {
        val paymentOption = currentPaymentOption
        if (paymentOption == null) return
        val paymentMethodCode = paymentOption.methodCode
        val orderType = preOrderTime
        val orderTime = if (orderType != null && !orderType.isEmpty()) orderType else "0"
        apiLoaderViewGroup.visibility = View.VISIBLE
        paymentViewModel.fetchOrderValidateData(
            methodName = paymentMethodCode,
            optionId = paymentOption.id,
            outletServiceType = address.outletServiceCode,
            creditsApplied = isCreditsActive,
            addressId = address.token,
            orderTime = orderTime
        )
        pushOrderCheckoutDataFirebase(1, currentScreen)
        Events.validateOrder(cart ?: Cart(), paymentOption, isCreditsActive, couponCode, preOrderTime ?: "")
    }

    private fun validateOffer() {
        apiLoaderViewGroup.visibility = View.VISIBLE
        currentCard?.let { paymentViewModel.fetchOfferValidateData(it, isSavedCard) }
    }

    /**
     * Whole values drop their decimals. Other values round half up to the given number of places,
     * starting from the float's string form. For example, 150.0 gives 150, and 12.345 gives 12.35.
     */
    fun round(value: Float, places: Int): BigDecimal {
        var bigDecimal = BigDecimal(value.toString())
        bigDecimal = if (value == value.roundToInt().toFloat()) bigDecimal.setScale(0, BigDecimal.ROUND_DOWN)
        else bigDecimal.setScale(places, BigDecimal.ROUND_HALF_UP)
        return bigDecimal
    }

    /**
     * Returns quietly when there is no focused view or it is not attached to a window, since the
     * keyboard is hidden by window token.
     */
    private fun hideSoftInput(view: View?) {
        if (view == null || view.windowToken == null) {
            return
        }
        val mgr: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        mgr.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Checks only options whose card info requires a CVV. An empty CVV is rejected with one toast
     * and a wrong length with another; for example, cvvLength 4 with "123" fails. Options without
     * card info pass.
     */
    private fun isValidCvv(paymentOption: PaymentOption): Boolean {
        if (paymentOption.saved_information?.cards_info?.isCvvRequired == true
        ) {
            if (cardCVV.isEmpty()) {
                Util.intentCreateToast(this, toast, "Please enter CVV", Toast.LENGTH_SHORT)
                return false
            } else if (cardCVV.length != paymentOption.saved_information.cards_info.cvvLength) {
                Util.intentCreateToast(this, toast, "Please enter correct CVV", Toast.LENGTH_SHORT)
                return false
            }
        }
        return true
    }

    /**
     * Redraws the list first, then leaves. With nothing on the fragment back stack, the callback
     * is disabled before back is dispatched again, because otherwise the dispatcher would call
     * this handler again. With a fragment such as the add-card screen open, only that fragment is
     * popped.
     */
    private fun onBackClick() {
        resetLayouts()
        renderPaymentView()
        if (supportFragmentManager.backStackEntryCount <= 0) {
            onBackPressedCallback.isEnabled = false
            onBackPressedDispatcher.onBackPressed()
            overridePendingTransition(
                com.galtatia.R.anim.slide_in_left,
                com.galtatia.R.anim.slide_out_right
            )
        } else {
            supportFragmentManager.popBackStackImmediate()
        }
    }

    /**
     * Starts enabled, so the system back gesture and the on-screen back button both go through
     * onBackClick.
     */
    var onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackClick()
            }
        }

    /**
     * Hides the loader so the no-network view is not covered by it.
     */
    override fun noAvailableInternetConnection(message: String?, requestCode: Int) {
        apiLoaderViewGroup.visibility = View.GONE
        noNetworkViewGroup.setVisibility(true)
    }

    /**
     * Passes this activity as the task listener. onTaskComplete handles the reply for
     * ASYNC_REMOVE_COUPON_CODE.
     */
    private fun removeCoupon() {
        val serviceCode = address.outletServiceCode
        apiLoaderViewGroup.visibility = View.VISIBLE
        ApiManager.removeCoupon(this,serviceCode)
    }

    /**
     * The type is handed to OfferInvalidDialog and comes back in onProceed and onAlternate, which
     * choose the analytics labels and the next step from it.
     */
    private fun openCouponRemovalSheet(type: Int) {
        val code = couponCode
        val removeCouponButtonPrompt = OfferInvalidDialog(this, code, type, this)
        removeCouponButtonPrompt.show(
            supportFragmentManager,
            "CouponRemovalPromptBottomSheet"
        )
    }

    /**
     * Drops the filter and the selection so the full list is drawn with nothing checked and the
     * footer hidden.
     */
    private fun refreshViewAfterCouponRemoval() {
        filteredViewMode = false
        currentPaymentOption = null
        setCheckAllOptions()
        resetLayouts()
        renderPaymentView()
    }

    /**
     * Logs which sheet led here, asks the server to remove the coupon and then closes the screen.
     */
    override fun onProceed(type: Int) {
        when(type) {
            OfferInvalidDialog.STATE_1 -> Events.paymentFilter(R.string.apply_another_code, R.string.choose_another_method, null)
            OfferInvalidDialog.STATE_2 -> Events.paymentFilter(R.string.apply_another_code, R.string.saved_card_na, null)
            OfferInvalidDialog.STATE_3 -> Events.paymentFilter(R.string.apply_another_code, R.string.new_card_na, null)
        }
        removeCoupon()
        finish()
    }

    /**
     * STATE_1 removes the coupon and then shows the full list. STATE_2 removes it and pays with
     * the same card once the removal reply arrives. STATE_3 only logs, leaving the current
     * selection as it is.
     */
    override fun onAlternate(type: Int) {
        when (type) {
            OfferInvalidDialog.STATE_1 -> {
                Events.paymentFilter(R.string.proceed_without_coupon, R.string.choose_another_method, null)
                removeCoupon()
            }
            OfferInvalidDialog.STATE_2 -> {
                Events.paymentFilter(R.string.proceed_without_coupon, R.string.saved_card_na, null)
                payByCardAfterCouponRemoval = true
                removeCoupon()
            }
            OfferInvalidDialog.STATE_3 -> {
                Events.paymentFilter(R.string.dismiss_bottom_sheet, R.string.choose_another_method, R.string.choose_another_option)
            }
        }
    }
}
