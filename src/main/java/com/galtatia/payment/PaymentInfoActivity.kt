/*
 * Runs the checkout payment screen. It loads payment methods, saved cards and food-card entries
 * from stored prefs into a RecyclerView adapter, shows the cart total and delivery address, and
 * records the method and option the user picks. Tapping pay runs coupon and outlet checks, then
 * sends a validate-order request. onTaskComplete turns the response into a consent dialog, a
 * payment start or a reconciliation of a changed cart. Payment is handed to a PaymentFragment
 * built from a PaymentRequest, and the outcome is handled by onPaymentSuccess, onPaymentFailure
 * and orderPlaced. Selection state lives in currentPaymentMethod, currentPaymentOption,
 * paymentMethodType and the isChecked flags, and every selection callback updates these before
 * refreshing the adapter.
 */
package com.galtatia.payment

import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belretia.sdk.CitrusClient
import com.belretia.sdk.payment.CardOption
import com.fr.settings.AppSettings
import com.fr.view.widget.NoInternetView
import com.google.android.apps.nbu.paisa.inapp.client.api.PaymentsClient
import com.google.android.apps.nbu.paisa.inapp.client.api.Wallet
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galtatia.R
import com.galtatia.analytics.BranchAnalyticsEvents
import com.galtatia.analytics.CleverTapAnalyticsEvents
import com.galtatia.analytics.FabricAnalytics
import com.galtatia.analytics.FirebaseAnalyticsEvents
import com.galtatia.analytics.SingularAnalyticsEvents
import com.galtatia.cart.CartViewModel
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.models.ValidateOrder
import com.galtatia.models.customer.Address
import com.galtatia.models.customer.Customer
import com.galtatia.models.getCart.Cart
import com.galtatia.models.getCart.CartChangeError
import com.galtatia.models.getCart.GetCart
import com.galtatia.models.getCart.Item
import com.galtatia.models.meta.Meta
import com.galtatia.models.ordercheckout.GetOrder
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.payment.PaymentMethod
import com.galtatia.models.payment.PaymentMethodType
import com.galtatia.models.payment.PaymentOption
import com.galtatia.models.payment.sodexo.SodexoSavedCardDetails
import com.galtatia.networkwrapper.OkHttpTask
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.ponchopayments.PaymentFragment
import com.galtatia.ponchopayments.models.CardOptions
import com.galtatia.ponchopayments.models.PaymentRequest
import com.galtatia.ponchopayments.models.PaymentResponse
import com.galtatia.ponchopayments.paymentInterface.PaymentCallbackInterface
import com.galtatia.ponchopayments.utils.CommonUtils
import com.galtatia.ponchopayments.utils.PaymentConstants
import com.galtatia.ponchopayments.utils.PaypalPreviousCheckLinking
import com.galtatia.ponchopayments.utils.StatusEnum
import com.galtatia.ponchopayments.viewModel.PaymentViewModel
import com.galtatia.util.AddressUtil
import com.galtatia.util.ApiManager
import com.galtatia.util.CartUtils
import com.galtatia.util.Constants
import com.galtatia.util.LogUtils
import com.galtatia.util.Navigator
import com.galtatia.util.OutletUtils
import com.galtatia.util.PaymentApiManager
import com.galtatia.util.PaymentMethodUtils
import com.galtatia.util.Util

import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import kotlin.math.floor

import org.json.JSONObject

/**
 * Acts as listener for the adapter's selections, the add-card fragment's save action, network task
 * results and payment callbacks, so every outcome comes back into the shared selection and cart
 * fields below. onCreate calls workWithViewModel, initializeViews and init in that order. init
 * needs the views found by initializeViews, and the payment builders need the view model.
 */
class PaymentInfoActivity : Hilt_PaymentInfoActivity(), View.OnClickListener,
    OkHttpTaskListener, AddPaymentsCardFragment.OnFragmentInteractionListener,
    PaymentCallbackInterface, PaymentViewAdapter.PaymentOptionSelectListener {
    /**
     * Cleared after a successful order, and before a cart corrected by the server is written back
     * through updateCartProductsFromApi.
     */
    internal val cartViewModel: CartViewModel by viewModels()
    /**
     * Null until GetAdditionalDetails loads it on a background thread, and reloaded from CartUtils
     * in orderConfirmation. checkCouponForPaymentMethod and pushOrderCheckoutDataFirebase treat a
     * null cart as an error rather than a case to handle.
     */
    var cart: Cart? = null
    var outlet: SOutlet? = null
    /**
     * Set by the selection callbacks, onCardDetails and onAddSodexo. Readers substitute an empty
     * PaymentMethod() when it is null, so a null here does not throw on its own.
     */
    private var currentPaymentMethod: PaymentMethod? = null
    /**
     * Option within the current method. For a card selection it is the first option of the method
     * labelled card, taken from getPaymentOption. After a bank pick it is parsed from
     * PREF_SELECT_BANK_LIST. validateOrder reads its id with !!, so every pay path must set it
     * before validateOrder runs.
     */
    var currentPaymentOption: PaymentOption? = null
    /**
     * Written only by onCardDetails and passed to the card request in startCardPayment; it stays
     * empty until the user enters a CVV.
     */
    private var cardCVV: String = ""
    /**
     * Assigned only in GetAdditionalDetails.doInBackground. setData, validateOrder and both
     * payment builders read it, so none of them may run before that task has finished, or the
     * lateinit access throws.
     */
    private lateinit var selectedAddress: Address
    private lateinit var customer: Customer
    private lateinit var authToken: String
    /**
     * The saved card chosen in the list, set by onCardSelect and onCardDetails. The card branch of
     * onClick will not continue while it is null.
     */
    private var paymentMethodType: PaymentMethodType? = null
    private lateinit var payment_view_address: ConstraintLayout

    private lateinit var paymentMethods: ArrayList<PaymentMethod>
    /**
     * The options of paymentMethods as one list, handed to the non-card PaymentFragment in
     * startPayment.
     */
    private lateinit var paymentOptionsList: List<PaymentOption>
    /**
     * Turned on in defaultConfigurations when Constants.preorder_time exists. It adds order_time
     * to the validate parameters and makes getOrderTime return seconds instead of an empty string.
     */
    private var isPreOrder = false
    /**
     * Set to the current time in onCreate, then replaced by Constants.preorder_time when pay is
     * tapped, so for a pre-order its epoch seconds become the requested order time.
     */
    private lateinit var today: Calendar
    lateinit var relative_progress: RelativeLayout
    /**
     * Amount string written by setData. validateOrder parses its integer part to route a zero
     * total to the cash flow, and both payment builders pass it as the payable amount.
     */
    private var totalPayable: String = ""
    /**
     * Becomes true once the user chooses to proceed past the always-finish-activities warning, so
     * that warning appears at most once per activity instance.
     */
    private var isDialogShowed: Boolean = false
    internal var orderDate: String = ""
    internal var orderTime: String = ""
    /**
     * Label recorded by onClick just before validation or payment, and sent with every checkout
     * analytics event.
     */
    private var paymentOptionUsedForPayment = ""
    /**
     * Filled from the cart's bill details in setData. Analytics always receive it, while payment
     * requests receive it only through getCouponCode.
     */
    private var couponCode = ""

    private lateinit var paymentsClient: PaymentsClient
    private lateinit var citrusClient: CitrusClient

    /**
     * Hops to the UI thread before touching views. SUCCESS_CODE finishes the order through
     * orderConfirmation. KEEP_LOADER changes nothing, so the progress overlay stays visible. Any
     * other status hides the overlay, toasts the status message and logs the failure through
     * orderFailure.
     */
    override fun onPaymentSuccess(
        paymentResponse: PaymentResponse,
        paymentOptionCode: String?
    ) {
        runOnUiThread {
            LogUtils.debug(
                TAG,
                "" + paymentResponse.toString()
            )
            if (paymentResponse.status.statusCode == StatusEnum.SUCCESS_CODE.code) {
                orderConfirmation(paymentResponse)
            } else if (paymentResponse.status.statusCode != StatusEnum.KEEP_LOADER.code) {
                relative_progress.visibility = View.GONE
                Util.intentCreateToast(
                    this,
                    toast, paymentResponse.status.message, Toast.LENGTH_LONG
                )
                orderFailure(paymentResponse)
            }
        }
    }

    private val previousScreen = "New Cart Screen"
    internal val TAG = LogUtils.makeLogTag(
        PaymentInfoActivity::class.java.simpleName
    )
    private lateinit var paymentViewModel: PaymentViewModel
    /**
     * Request code checked in onActivityResult. A result with this code and RESULT_OK reads the
     * chosen bank and retries the pay click.
     */
    private val REQ_ALL_BANK_LIST = 101

    internal var toast: Toast? = null
    /**
     * Read from the isCreditsSelected intent extra in setData. When true, the credit-adjusted
     * total is shown, the applied credit is counted as savings, and validation and payment
     * requests flag currency redemption.
     */
    var isBox8CurrencyActive = false
    private lateinit var button_back: LinearLayout
    /**
     * True between onStart and onStop. updateCartWithNewCart builds its dialogs only while this is
     * set.
     */
    private var isActivityRunning: Boolean = false

    private lateinit var payment_methods: RecyclerView
    private lateinit var adapter: PaymentViewAdapter
    lateinit var linear_pay_cash: LinearLayout
    private lateinit var total_payable: TextView
    private lateinit var cart_item_count: TextView
    private lateinit var saved_on_cart_text: TextView
    private lateinit var address_image: ImageView
    private lateinit var address_type: TextView
    private lateinit var address: TextView
    private lateinit var delivery_time: TextView
    private lateinit var delivery_time_highlight: TextView
    private lateinit var delivery_time_icon: ImageView
    internal lateinit var text_pay: TextView
    private lateinit var text_type: TextView
    private var currentScreen = "New Payment Screen"
    /**
     * Recomputed by setNewCardAdded. The card branch of onClick asks the user to add a card while
     * it is false.
     */
    private var isCardPresent = false
    private lateinit var toolbar: Toolbar
    private var isDataSet = false
    /**
     * Saved cards from getCitrusCards. setCheckedOption toggles their isChecked flags together
     * with those of the payment options, so the adapter shows one selection across both.
     */
    private lateinit var cardList: ArrayList<PaymentMethodType>
    private var virtualCurrencyValue = 0
    /**
     * The original food-card option that getFoodCards takes out of its method and gives the
     * adapter separately. It stays null when no FOOD101 method with a FOOD101 or sodexo option
     * exists.
     */
    private var addSodexoOption: PaymentOption? = null
    private lateinit var noInternetView: NoInternetView

    /**
     * Set when the user leaves through back or taps pay. onPause asks home to refresh only while
     * it is still false, that is, when the screen is left some other way.
     */
    private var isNavigationUsed = false

    /**
     * Order matters here. Wallet balances, food-card rows and the linking description are written
     * into the paymentMethods objects before the adapter is built, because the adapter receives
     * those same objects along with cardList and addSodexoOption. defaultConfigurations then sets
     * labels and card presence, and GetAdditionalDetails runs last to fill the header when cart
     * and address are ready.
     */
    internal fun init() {
        // Clears any bank choice left from an earlier visit, so onActivityResult cannot act on a
        // stale selection.
        AppSettings.setValue(
            this,
            "PREF_SELECT_BANK_LIST",
            ""
        )
        customer = Util.getCustomer(this)
        authToken = AppSettings.getValue(
            this, "PREF_USER_AUTH_TOKEN",
            ""
        )
        val tempSessionId = AppSettings.getValue(
            this, "PREF_USER_AUTH_TOKEN",
            ""
        )
        if (!tempSessionId.equals("", ignoreCase = true))
            authToken = tempSessionId
        paymentMethods = PaymentMethodUtils.getPaymentMethods(this)
        paymentOptionsList = PaymentMethodUtils.getPaymentOptions(paymentMethods)
        // Must run before the adapter is created, since the adapter shows this list of saved
        // cards.
        cardList = getCitrusCards()
        setWalletBalance()
        getFoodCards()
        paypalCheckLinking()
        payment_methods.layoutManager = LinearLayoutManager(this)
        payment_methods.adapter =
            PaymentViewAdapter(this, paymentMethods, cardList, addSodexoOption, this)
        adapter = payment_methods.adapter as PaymentViewAdapter
        defaultConfigurations()
        setEventForViews()
        // The Boolean argument is only handed back as the task result; onPostExecute ignores it
        // and calls setData.
        GetAdditionalDetails().execute(true)
    }

    /**
     * Finds the header views inside the included address layout. setData writes to all of them, so
     * this must run first, and initializeViews calls it.
     */
    private fun setUpAddress() {
        payment_view_address =
            Util.genericView(this, R.id.payment_view_address) as ConstraintLayout
        address_image =
            Util.genericView(payment_view_address, R.id.address_image) as ImageView
        address_type = Util.genericView(payment_view_address, R.id.address_type) as TextView
        address = Util.genericView(payment_view_address, R.id.address) as TextView
        delivery_time = Util.genericView(payment_view_address, R.id.delivery_time) as TextView
        delivery_time_highlight = Util.genericView(
            payment_view_address,
            R.id.delivery_time_highlight
        ) as TextView
        delivery_time_icon = Util.genericView(
            payment_view_address,
            R.id.delivery_time_icon
        ) as ImageView
    }

    /**
     * The supportActionBar!! calls depend on setSupportActionBar just above. The four views found
     * here must exist before setEventForViews and setData use them.
     */
    private fun setUpToolBar() {
        toolbar = Util.genericView(this, R.id.toolBar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar!!.setElevation(8f)
        supportActionBar!!.setHomeButtonEnabled(false)
        button_back = Util.genericView(toolbar, R.id.button_back) as LinearLayout
        total_payable = Util.genericView(toolbar, R.id.total_payable) as TextView
        cart_item_count = Util.genericView(toolbar, R.id.cart_item_count) as TextView
        saved_on_cart_text = Util.genericView(toolbar, R.id.saved_on_cart_text) as TextView
    }

    /**
     * Reads the eligibility JSON kept in PaymentConstants. When its profile_linked flag is true,
     * each wallet method, meaning a code starting with wal, has its option matching
     * getPaypalOptionCode given a description naming the linked email. That email comes from
     * parsing the same JSON into PaypalPreviousCheckLinking. A null or empty string leaves every
     * description unchanged.
     */
    private fun paypalCheckLinking() {
        val paypalEligibility = PaymentConstants.PAYPAL_PAYMENT_ELIGIBILITY
        if (!paypalEligibility.isNullOrEmpty()) {
            val paypalLinkingInfo = JSONObject(paypalEligibility)
            val isLinked = paypalLinkingInfo.getBoolean("profile_linked")
            if (isLinked) {
                for (paymentMethod in paymentMethods) {
                    val code = paymentMethod.code
                    if (code.startsWith("wal", ignoreCase = true)) {
                        for (paymentOption in paymentMethod.payment_options) {
                            if (paymentOption.code.equals(
                                    PaymentMethodUtils.getPaypalOptionCode(), ignoreCase = true
                                )
                            ) {
                                val paypalPreviousLinkedInfo = Gson().fromJson(
                                    PaymentConstants.PAYPAL_PAYMENT_ELIGIBILITY,
                                    PaypalPreviousCheckLinking::class.java
                                )
                                paymentOption.description =
                                    "You're all set for faster checkout with ${paypalPreviousLinkedInfo.paypal_email}"
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the cart payables and the selected address on a background thread. onPostExecute then
     * calls setData on the main thread, so the header is filled only after both fields are set.
     */
    private inner class GetAdditionalDetails :
        AsyncTask<Boolean, Void, Boolean>() {
        override fun doInBackground(vararg params: Boolean?): Boolean {
            cart = CartUtils.getCartPayables(this@PaymentInfoActivity)
            selectedAddress = AddressUtil.getAddress()
            LogUtils.debug(
                TAG,
                "PaymentInfoActivity: " + Gson().toJson(cart)
            )
            return params[0]!!
        }

        override fun onPostExecute(
            result: Boolean
        ) {
            super.onPostExecute(result)
            setData()
        }

    }

    /**
     * Collects saved cards with a non-empty number from the stored wallet options, then appends
     * the card staged in PREF_TEMP_CARD if it parses. The staged card is always appended last,
     * which lets AddCardReceiver select a newly entered card with cardList.last(). Example: two
     * stored cards, one with an empty number, plus a staged card give a two-item list with the
     * staged card second.
     */
    private fun getCitrusCards(): ArrayList<PaymentMethodType> {
        val cardArray = ArrayList<PaymentMethodType>()
        val cardList = PaymentMethodUtils.getWalletPaymentOptions(this)
        cardList?.let { cards ->
            for (cardDetail in cards) {
                if (cardDetail.cardNumber != null && cardDetail.cardNumber != "") {
                    cardArray.add(cardDetail)
                }
            }
        }
        val card = AppSettings.getValue(this, "PREF_TEMP_CARD", "")
        val paymentMethodType = Gson().fromJson(card, PaymentMethodType::class.java)
        if (paymentMethodType != null) {
            cardArray.add(paymentMethodType)
        }
        LogUtils.debug("Saved Cards", cardArray.size.toString())
        return cardArray
    }

    /**
     * Rebuilds the options of the first method coded FOOD101. Its option coded FOOD101 or sodexo
     * is removed and kept in addSodexoOption. One new option is then appended per saved card from
     * PREF_SODEXO_SAVED_CARD, carrying code SODEXO, the card's source id, masked number and
     * balance, plus the removed option's id and gateway. Example: options [X, FOOD101] and two
     * saved cards become [X, SODEXO card1, SODEXO card2]. All the card rows share one id, so
     * setCheckedOption tells them apart by sourceId.
     */
    private fun getFoodCards() {
        val cardListType: Type = object : TypeToken<List<SodexoSavedCardDetails>>() {}.type
        val cardList = Gson().fromJson<ArrayList<SodexoSavedCardDetails>>(
            AppSettings.getValue(this, "PREF_SODEXO_SAVED_CARD", ""),
            cardListType
        )
        for (paymentMethod in paymentMethods) {
            if (paymentMethod.code.equals("FOOD101", ignoreCase = true)) {
                val paymentOptions = ArrayList<PaymentOption>()
                // Edits go to a copy that replaces payment_options only after the loop, so the
                // list being iterated is never changed while the loop runs.
                paymentOptions.addAll(paymentMethod.payment_options)
                for (paymentOption in paymentMethod.payment_options) {
                    if (paymentOption.code.equals(
                            "FOOD101",
                            ignoreCase = true
                        ) || paymentOption.code.equals("sodexo", ignoreCase = true)
                    ) {
                        addSodexoOption = paymentOption
                        paymentOptions.remove(paymentOption)
                        // When the saved-card list parses to null, the original option is still
                        // removed and no card rows are added.
                        cardList?.let {
                            for (cardDetails in it) {
                                val updatedOption = PaymentOption()
                                updatedOption.sourceId = cardDetails.sourceId
                                updatedOption.label = cardDetails.cardSourceDetails.maskedPan
                                updatedOption.code = "SODEXO"
                                updatedOption.id = paymentOption.id
                                updatedOption.balance = cardDetails.balance
                                updatedOption.gateway = paymentOption.gateway
                                paymentOptions.add(updatedOption)
                            }
                        }
                        // Only the first matching option is replaced. The outer break below
                        // likewise stops after the first FOOD101 method.
                        break
                    }
                }
                paymentMethod.payment_options = paymentOptions
                break
            }
        }
    }

    /**
     * Whole values lose their decimals and other values are rounded half-up to decimalPlace.
     * Example: 149.0f becomes 149, and 12.345f becomes 12.35. Building the BigDecimal from the
     * Float's string keeps the printed digits 12.345 rather than the longer binary expansion of
     * the float.
     */
    fun round(d: Float, decimalPlace: Int): BigDecimal {
        val bd = BigDecimal(d.toString())
        return if (d == floor(d)) bd.setScale(
            0,
            BigDecimal.ROUND_DOWN
        ) else bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP)
    }

    /**
     * Sends one checkout event to each of five analytics helpers, using per-item bundles and
     * totals computed from the current cart on a new thread. stepCount is 1 when called from
     * validateOrder and 2 after an order is placed or confirmed. A null cart is turned into an
     * exception that is caught and printed, so no event is sent.
     */
    private fun pushOrderCheckoutDataFirebase(stepCount: Long, screenName: String) {
        Thread {
            try {
                val cart = cart
                if (cart != null) {
                    val bundleArrayList: ArrayList<Bundle> = ArrayList()
                    var outletName = getString(R.string.app_name)
                    // Exact, case-sensitive match on the method name. An unset method gives an
                    // empty PaymentMethod(), which counts as not cash.
                    val isCashSelected: Boolean =
                        (currentPaymentMethod ?: PaymentMethod()).name == "cash"
                    var charges = 0.0
                    // Adds up all outlet service charges into one figure reported as charges.
                    for (outletServiceCharge in cart.outlet_service_charges) {
                        charges += outletServiceCharge.amount.toDouble()
                    }
                    var quantity = 0
                    for (item in cart.items) {
                        var itemCost = item.cost
                        // When the line cost divided by quantity equals the unit item_cost, the
                        // reported price is the unit cost plus each customization cost truncated
                        // to Int. Example: cost 200, quantity 2 and item_cost 100 give 100 plus a
                        // customization of 20, so 120. Otherwise the full line cost is reported,
                        // and a zero quantity always keeps the line cost.
                        if (item.quantity > 0 && itemCost / item.quantity == item.item_cost.toFloat()) {
                            itemCost = item.item_cost.toFloat()
                            if (item.customizations != null && item.customizations.size > 0) {
                                for (customization in item.customizations) {
                                    itemCost += customization.item_cost.toInt()
                                }
                            }
                        }
                        val itemBundle = Bundle()
                        itemBundle.putString(
                            FirebaseAnalytics.Param.ITEM_NAME,
                            item.name
                        )
                        itemBundle.putLong(FirebaseAnalytics.Param.ACHIEVEMENT_ID, item.pricable_id.toLong())
                        itemBundle.putString(
                            FirebaseAnalytics.Param.ITEM_ID,
                            item.pricable_id.toString()
                        )
                        itemBundle.putString(
                            FirebaseAnalytics.Param.QUANTITY,
                            item.quantity.toString()
                        )
                        itemBundle.putDouble(
                            FirebaseAnalytics.Param.PRICE,
                            itemCost.toDouble()
                        )
                        itemBundle.putString(
                            FirebaseAnalytics.Param.ITEM_BRAND, "${getString(
                                R.string.app_name
                            )} | ${item.brand_name}"
                        )
                        bundleArrayList.add(itemBundle)
                        quantity += item.quantity
                        // Ends as the brand of the last item in the cart. With no items it stays
                        // the app name.
                        if (!outletName.equals(item.brand_name, ignoreCase = true))
                            outletName = item.brand_name
                    }
                    val totalPayableStr = cart.total_payable.toDouble()

                    FirebaseAnalyticsEvents.eventCheckout(
                        firebaseAnalytics, quantity, totalPayableStr,
                        paymentOptionUsedForPayment, charges, isBox8CurrencyActive,
                        virtualCurrencyValue, bundleArrayList, isCashSelected, couponCode,
                        stepCount, screenName, outletName
                    )
                    // Receives the display string from setData, which already reflects the credit
                    // adjustment, rather than the cart's total_payable.
                    FabricAnalytics.eventCheckout(
                        totalPayable, 0
                    )
                    BranchAnalyticsEvents().eventCheckout(
                        this,
                        quantity,
                        totalPayableStr,
                        paymentOptionUsedForPayment,
                        charges,
                        isBox8CurrencyActive,
                        virtualCurrencyValue,
                        bundleArrayList,
                        isCashSelected,
                        couponCode,
                        stepCount,
                        screenName
                    )
                    SingularAnalyticsEvents().eventCheckout(
                        totalPayableStr,
                        quantity,
                        couponCode,
                        charges,
                        paymentOptionUsedForPayment,
                        virtualCurrencyValue,
                        isCashSelected,
                        isBox8CurrencyActive,
                        stepCount.toInt(), bundleArrayList, outletName
                    )
                    CleverTapAnalyticsEvents().eventCheckout(
                        WeakReference(this),
                        totalPayableStr,
                        quantity,
                        couponCode,
                        charges,
                        paymentOptionUsedForPayment,
                        virtualCurrencyValue,
                        isCashSelected,
                        isBox8CurrencyActive,
                        stepCount.toInt(), bundleArrayList, outletName
                    )
                } else {
                    throw Exception("cart not found")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * setUpToolBar must run before the touch delegate call, because that is where button_back is
     * found. payment_methods, linear_pay_cash, text_pay and relative_progress must exist before
     * init and defaultConfigurations run.
     */
    override fun initializeViews() {
        super.initializeViews()
        setUpToolBar()
        Util.setTouchDeligate(button_back, button_back.rootView, 30, 50, 20, 10)
        setUpAddress()
        payment_methods = Util.genericView(this, R.id.payment_methods) as RecyclerView
        linear_pay_cash =
            Util.genericView(this, R.id.linear_pay_cash) as LinearLayout
        text_pay = Util.genericView(this, R.id.text_pay) as TextView
        text_type = Util.genericView(this, R.id.text_type) as TextView
        relative_progress =
            Util.genericView(this, R.id.relative_progress) as RelativeLayout
        // The listener passed here hides the view again. noAvailableInternetConnection is what
        // shows it.
        noInternetView = NoInternetView(
            findViewById<LinearLayout>(R.id.layout_nonetwork), "true",
            NoInternetView.INoInternetView { noInternetView.setVisibility(false) }
        )
    }

    /**
     * Leaving the screen without back or pay, for example by switching apps, asks the home screen
     * to refresh.
     */
    override fun onPause() {
        super.onPause()
        if (!isNavigationUsed) {
            OutletUtils.setShouldRefreshHome(true)
        }
    }

    /**
     * Clears the bank-choice pref as init does, and unregisters the receiver that onCreate
     * registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppSettings.setValue(
            this,
            "PREF_SELECT_BANK_LIST",
            ""
        )
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(
            AddCardReceiver
        )
    }

    /**
     * Hides the progress overlay so the screen is not stuck loading, and shows the no-internet
     * view. Only the validate and checkout request codes are logged; other codes just get the
     * view.
     */
    override fun noAvailableInternetConnection(msg: String?, requestCode: Int) {
        relative_progress.visibility = View.GONE
        noInternetView.setVisibility(true)
        when (requestCode) {
            PaymentApiManager.ASYNC_POST_CUSTOMER_CHECKOUT -> {
                LogUtils.verbose(
                    TAG,
                    msg
                )
            }
            PaymentApiManager.ASYNC_VALIDATE_ORDER -> {
                LogUtils.verbose(
                    TAG,
                    msg
                )
            }
        }
    }

    override fun setEventForViews() {
        super.setEventForViews()
        button_back.setOnClickListener(this)
        linear_pay_cash.setOnClickListener(this)
    }

    /**
     * Fragments on the back stack are popped first, and the activity finishes only when none
     * remain. Marks navigation as used so onPause does not request a home refresh, and plays the
     * reverse of the slide used in onCreate.
     */
    override fun onBackPressed() {
        isNavigationUsed = true
        val fragment = supportFragmentManager
        if (fragment.getBackStackEntryCount() > 0) {
            supportFragmentManager.popBackStack()
        } else {
            try {
                super.onBackPressed()
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Fills the toolbar totals and the address header from the loaded cart and address. Example
     * with credits active: total_payable_with_credit 149.0 shows 149. A saving of 20 plus 30
     * applied credit shows 50 saved. A total saving of 0 or less hides the saved text.
     */
    private fun setData() {
        cart?.let { data ->
            val totalQuantity = data.no_of_items
            var totalSave = data.total_saving_amount
            isBox8CurrencyActive = intent.getBooleanExtra("isCreditsSelected", false)
            if (isBox8CurrencyActive) {
                virtualCurrencyValue = data.applicable_credit
                totalPayable = round(data.total_payable_with_credit, 2).toString()
                totalSave += virtualCurrencyValue
            } else {
                totalPayable = data.total_payable.toString()
            }
            total_payable.text = "${getString(R.string.rupee)}${totalPayable}"
            // Picks the singular or plural label: 1 gives "(1 item)" and 3 gives "(3 items)".
            if (totalQuantity > 1)
                cart_item_count.text = "($totalQuantity items)"
            else
                cart_item_count.text = "($totalQuantity item)"

            if (totalSave > 0) {
                saved_on_cart_text.text =
                    resources.getString(
                        R.string.saved_on_this_order,
                        getString(R.string.rupee),
                        round(totalSave, 2)
                    )
                saved_on_cart_text.visibility = View.VISIBLE
            } else
                saved_on_cart_text.visibility = View.GONE
            // Taken here so that analytics and getCouponCode can use it later without rescanning
            // the bill.
            couponCode = getCouponCodeFromCart(data)
        }
        // Chooses the icon by address type, case-insensitive. Any other type, including an empty
        // one, gets the take-away icon.
        address.text = selectedAddress.formatted_locality
        if (selectedAddress.address_type.equals("home", ignoreCase = true))
            address_image.setImageResource(R.drawable.ic_home_new)
        else if (selectedAddress.address_type.equals("work", ignoreCase = true))
            address_image.setImageResource(R.drawable.ic_bag_new)
        else if (selectedAddress.address_type.equals("others", ignoreCase = true))
            address_image.setImageResource(R.drawable.ic_other_addr)
        else if (selectedAddress.address_type.equals("corporate", ignoreCase = true))
            address_image.setImageResource(R.drawable.ic_home_corporate)
        else
            address_image.setImageResource(R.drawable.ic_take_away_new)
        // An empty or null type means pick-up. The header then reads as an outlet pick-up with a
        // fixed pickup time and no tracking icon. Any other type shows delivery with live tracking
        // and the type followed by the address line.
        if (selectedAddress.address_type.isNullOrEmpty()) {
            delivery_time.text = "${getString(R.string.pick_up_in)} "
            delivery_time_highlight.text = getString(R.string.fifteen_mins)
            delivery_time_icon.visibility = View.GONE
            address_type.text = "Outlet"
        } else {
            delivery_time.text = "${getString(R.string.delivery_with)} "
            delivery_time_highlight.text = getString(R.string.live_tracking)
            delivery_time_icon.visibility = View.VISIBLE
            address_type.text =
                "${selectedAddress.address_type} - ${selectedAddress.address_line}"
        }
    }

    /**
     * Keeps exactly one highlighted choice across both options and cards. A selected card unchecks
     * every option and checks only cards with the same number. A selected option unchecks every
     * card and checks the matching option within the same method. Neither argument clears
     * everything, which is what onPaymentMethodSelect uses.
     */
    private fun setCheckedOption(
        paymentMethod: PaymentMethod,
        paymentOption: PaymentOption?,
        selectedCard: PaymentMethodType?
    ) {
        if (selectedCard != null) {
            for (pM in paymentMethods) {
                for (pO in pM.payment_options)
                    pO.isChecked = false
            }
            for (card in cardList) {
                card.isChecked = card.cardNumber == selectedCard.cardNumber
            }
        } else if (paymentOption != null) {
            // Food-card rows made by getFoodCards share one option id, so they are matched by
            // sourceId. Other options are matched by id.
            if (paymentOption.code.equals("sodexo", ignoreCase = true)) {
                for (pM in paymentMethods) {
                    for (pO in pM.payment_options) {
                        pO.isChecked =
                            pM.id == paymentMethod.id && pO.sourceId == paymentOption.sourceId
                    }
                }
            } else {
                for (pM in paymentMethods) {
                    for (pO in pM.payment_options) {
                        pO.isChecked = pM.id == paymentMethod.id && pO.id == paymentOption.id
                    }
                }
            }
            for (card in cardList) {
                card.isChecked = false
            }
        } else {
            for (pM in paymentMethods) {
                for (pO in pM.payment_options)
                    pO.isChecked = false
            }
            for (card in cardList) {
                card.isChecked = false
            }
        }
    }

    // Returns the first option of the method with the given label, or an empty option.
    private fun getPaymentOption(label: String): PaymentOption {
        try {
            // The current method is tried first, so the usual case needs no scan. Any exception is
            // swallowed and the empty PaymentOption below is returned, so callers always get a
            // non-null value.
            val paymentMethod = currentPaymentMethod ?: PaymentMethod()
            if (paymentMethod.label.equals(label, ignoreCase = true)) {
                paymentMethod.payment_options.firstOrNull()?.let { return it }
            } else {
                for (method in paymentMethods) {
                    if (method.label.equals(label, ignoreCase = true)) {
                        method.payment_options.firstOrNull()?.let { return it }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return PaymentOption()
    }

    /**
     * Formats a date as day, month name, year and weekday. Calendar.MONTH is zero-based, so it
     * indexes months directly. DAY_OF_WEEK runs from 1 for Sunday to 7, hence the minus one: a
     * month index of 2 gives March and a weekday of 3 gives Tuesday.
     */
    private fun getDate(cal: Calendar): String {
        val months = arrayOf(
            "January",
            "February",
            "March",
            "April",
            "May",
            "June",
            "July",
            "August",
            "September",
            "October",
            "November",
            "December"
        )
        val days = arrayOf(
            "Sunday",
            "Monday",
            "Tuesday",
            "Wednesday",
            "Thursday",
            "Friday",
            "Saturday"
        )
        val day = cal.get(Calendar.DAY_OF_MONTH)
        val month = cal.get(Calendar.MONTH)
        val year = cal.get(Calendar.YEAR)
        val dayOfWeek = cal.get(Calendar.DAY_OF_WEEK)
        return day.toString() + " " + months[month] + ", " + year + ", " + days[dayOfWeek - 1]
    }

    /**
     * Reads the developer setting that finishes every activity as soon as the user leaves it. A
     * stored 1 means it is on, and a missing value counts as off.
     */
    private fun isFinishActivitiesOptionEnabled(context: Context): Boolean {
        val result: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Settings.Global.getInt(context.contentResolver, Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0)
        } else {
            Settings.System.getInt(context.contentResolver, Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0)
        }
        return result == 1
    }

    /**
     * For a pre-order, returns the chosen time in whole epoch seconds as a string; otherwise
     * returns an empty string. Example: 90,500 ms gives "90".
     */
    private fun getOrderTime(): String {
        return if (isPreOrder) (today.timeInMillis / 1000L).toString() else ""
    }

    /**
     * Passes couponCode to payment requests only when the cart reports is_ola_offer(); otherwise
     * both builders get "NA".
     */
    private fun getCouponCode(): String {
        val cart = cart
        return if (cart != null && cart.is_ola_offer()) couponCode else "NA"
    }

    /**
     * Returns the code of the first sub-charge in the first subscription or coupon bill entry that
     * has any sub-charges. Example: bills [delivery, coupon with sub-charge code X] give X. No
     * such entry gives an empty string.
     */
    private fun getCouponCodeFromCart(cart: Cart): String {
        for (serviceCharge in cart.bill_details) {
            if (!serviceCharge.type.equals("subscription", ignoreCase = true) &&
                !serviceCharge.type.equals("coupon", ignoreCase = true)
            ) {
                continue
            }
            serviceCharge.sub_charges.firstOrNull()?.let { discount ->
                return discount.code
            }
        }
        return ""
    }

    /**
     * Returns false to stop the pay flow. A null cart shows an error toast. A cart with no
     * discount always passes. With a discount, the selected method's name must appear in the
     * cart's allowed payment_methods, and a null list means no restriction. On a mismatch a dialog
     * opens: proceed goes back from this screen and cancel stays, but both follow the false
     * return.
     */
    private fun checkCouponForPaymentMethod(cart: Cart?): Boolean {
        if (cart == null) {
            Util.intentCreateToast(this, toast, "Oops. Something went wrong!", Toast.LENGTH_SHORT)
            return false
        }
        if (!cart.isDiscount_applied) {
            return true
        }
        val couponPaymentMethods = cart.payment_methods
        val paymentMethod = currentPaymentMethod ?: PaymentMethod()
        LogUtils.verbose(TAG, " coupon pay options $couponPaymentMethods")
        LogUtils.verbose(TAG, " selected payment " + paymentMethod.name)
        if (couponPaymentMethods != null && !couponPaymentMethods.contains(paymentMethod.name)) {
            AlertDialogBox.Builder()
                .setTitle(getString(R.string.msg_coupon_invalid, paymentMethod.name))
                .setTextPositiveAction(getString(R.string.button_proceed))
                .setTextNegativeAction(getString(R.string.button_text_cancel))
                .setAlertDialogDoubleActionListener(object :
                    AlertDialogBox.AlertDialogDoubleActionListener {
                    override fun onPositiveActionAlert() {
                        onBackPressed()
                    }

                    override fun onNegativeActionAlert() {
                    }
                })
                .setTitleTextFont("Regular")
                .setPositiveActionButtonFont("Bold")
                .setNegativeActionButtonFont("Bold")
                .buildDialog(this)
            return false
        }
        return true
    }

    /**
     * When the always-finish-activities setting is on and the warning has not been answered yet,
     * hides the loader and asks first. Its negative button proceeds, marks the warning as shown,
     * logs the choice and validates. Its positive button opens developer settings without
     * validating. Otherwise validation runs at once.
     */
    private fun dontShowDialogAndValidateOrder() {
        if (isFinishActivitiesOptionEnabled(this) && !isDialogShowed) {
            relative_progress.visibility = View.GONE
            AlertDialogBox.Builder()
                .setTitle(getString(R.string.msg_dont_keep_activities_warning_title))
                .setTextNegativeAction(getString(R.string.text_proceed))
                .setTextPositiveAction(getString(R.string.text_system_settings))
                .setAlertDialogDoubleActionListener(object :
                    AlertDialogBox.AlertDialogDoubleActionListener {
                    override fun onNegativeActionAlert() {
                        isDialogShowed = true
                        FirebaseAnalyticsEvents.eventDontKeepActivities(
                            firebaseAnalytics,
                            true,
                            false,
                            currentPaymentOption?.code,
                            if (customer != null) customer.id else 0
                        )
                        validateOrder()
                    }

                    override fun onPositiveActionAlert() {
                        startActivityForResult(
                            Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS),
                            0
                        )
                        FirebaseAnalyticsEvents.eventDontKeepActivities(
                            firebaseAnalytics,
                            true,
                            true,
                            currentPaymentOption?.code,
                            if (customer != null) customer.id else 0
                        )
                    }
                })
                .setTitleTextFont("Regular")
                .setPositiveActionButtonFont("Bold")
                .setNegativeActionButtonFont("Bold")
                .buildDialog(this)
        } else {
            validateOrder()
        }
    }

    /**
     * The pay button runs coupon, outlet and selection checks in that order, then branches by
     * method name. Cash goes straight to startPayment, skipping the warning and the validate
     * request. The other methods go through dontShowDialogAndValidateOrder, and the validate
     * response then starts the payment.
     */
    @TargetApi(24)
    override fun onClick(v: View) {
        when (v.id) {
            R.id.button_back -> {
                onBackPressed()
            }
            R.id.linear_pay_cash -> {
                val context = v.context
                context?.let {
                    Util.customClickEventsAnalytics(
                        firebaseAnalytics,
                        Constants.BUTTON_CLICK_EVENT, previousScreen, currentScreen,
                        getString(R.string.make_payment),
                        getString(R.string.make_payment_button),
                        -1, WeakReference(it)
                    )
                }
                var paymentMethod: PaymentMethod
                try {
                    paymentMethod = currentPaymentMethod ?: PaymentMethod()
                } catch (e: Exception) {
                    Util.intentCreateToast(
                        this,
                        toast, "Please select an option for payment", Toast.LENGTH_SHORT
                    )
                    return
                }
                val isValid = checkCouponForPaymentMethod(cart)
                if (!isValid)
                    return
                // Set as soon as the coupon check passes, even when an outlet dialog below then
                // stops the flow.
                isNavigationUsed = true
                // A pre-order time chosen elsewhere replaces today, so validateOrder and
                // getOrderTime use it.
                val preorderTime = Constants.preorder_time
                preorderTime?.let {
                    today = it
                }
                // With no outlet loaded, starts reloading it on a background thread and shows an
                // error. This tap stops here, and the user has to tap again once the outlet is
                // back.
                if (outlet == null) {
                    Thread(Runnable { outlet = Util.getSavedOutlet(this@PaymentInfoActivity) }).start()
                    Util.intentCreateToast(
                        this,
                        toast, "Oops. Something went wrong!", Toast.LENGTH_SHORT
                    )
                } else if (outlet != null && !outlet!!.isOpen && outlet!!.isPreorder_available
                    && !isPreOrder
                ) {
                    // Reached when the outlet is closed but could take a pre-order and this is not
                    // a pre-order. An inactive outlet gets the inactive message; otherwise the
                    // user is told to pre-order before the outlet opens.
                    if (outlet != null && !outlet!!.isActive)
                        AlertDialogBox.Builder()
                            .setTitle(getString(R.string.msg_outlet_inactive))
                            .setTextPositiveAction(getString(R.string.ok_button))
                            .setTitleTextFont("Regular")
                            .setPositiveActionButtonFont("Bold")
                            .buildDialog(this)
                    else
                        AlertDialogBox.Builder()
                            .setTextPositiveAction(getString(R.string.ok_button))
                            .setTitle(getString(R.string.msg_pre_order_before_outlet_opens))
                            .setTitleTextFont("Regular")
                            .setPositiveActionButtonFont("Bold")
                            .buildDialog(this)
                } else if (outlet != null && !(outlet!!.isActive
                            && (outlet!!.isOpen || outlet!!.isPreorder_available))
                ) {
                    // Catches any outlet that is inactive, or that is neither open nor able to
                    // take a pre-order. Example: active, closed and no pre-order gives this
                    // dialog.
                    AlertDialogBox.Builder()
                        .setTextPositiveAction(getString(R.string.ok_button))
                        .setTitle(getString(R.string.msg_outlet_inactive))
                        .setTitleTextFont("Regular")
                        .setPositiveActionButtonFont("Bold")
                        .buildDialog(this)
                } else {
                    // Matching is on the lowercased method name. Each branch records
                    // paymentOptionUsedForPayment before continuing, so analytics can report the
                    // option used.
                    when (paymentMethod.name.lowercase(Locale.getDefault())) {
                        "card" -> {
                            // A card must exist, from isCardPresent, and one must be selected,
                            // from paymentMethodType. Either missing stops the flow with a toast.
                            if (!isCardPresent) {
                                Util.intentCreateToast(
                                    this, toast,
                                    "Please add Card!", Toast.LENGTH_SHORT
                                )
                                return
                            }
                            if (paymentMethodType != null) {
                                paymentOptionUsedForPayment = paymentMethod.label
                                dontShowDialogAndValidateOrder()
                            } else
                                Util.intentCreateToast(
                                    this, toast,
                                    "Please select a Card!", Toast.LENGTH_SHORT
                                )
                            return
                        }
                        "cash" -> {
                            paymentOptionUsedForPayment = paymentMethod.label
                            startPayment("cash")
                            return
                        }
                        "net banking" -> {
                            // Net banking needs a bank option, either picked in the list or
                            // returned through onActivityResult.
                            if (currentPaymentOption == null) {
                                Util.intentCreateToast(
                                    this, toast,
                                    "Please select bank", Toast.LENGTH_SHORT
                                )
                                return
                            }
                            paymentOptionUsedForPayment = paymentMethod.label
                            dontShowDialogAndValidateOrder()
                            return
                        }
                        else -> {
                            LogUtils.debug(
                                TAG,
                                Gson().toJson(currentPaymentOption)
                            )
                            // All other methods, such as wallets, UPI and food cards, need a
                            // selected option, whose label is recorded.
                            if (currentPaymentOption != null) {
                                paymentOptionUsedForPayment =
                                    currentPaymentOption!!.label.toString()
                                dontShowDialogAndValidateOrder()
                            } else {
                                Util.intentCreateToast(
                                    this, toast,
                                    "Please select an option for payment", Toast.LENGTH_SHORT
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The receiver is registered last, once cardList and the adapter exist that it updates. It
     * listens for the ACTION_ADD_CARD broadcast sent by saveCardLocally and saveCardToPayTmPG.
     */
    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payment_scrollable_view)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        outlet = Util.getSavedOutlet(this)
        today = Calendar.getInstance()
        paymentsClient = Wallet.getPaymentsClient()
        workWithViewModel()
        initializeViews()
        init()
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(
            AddCardReceiver,
            IntentFilter("ACTION_ADD_CARD")
        )
    }

    /**
     * Posts OnPaymentFailure1 to the UI thread, where it hides the loader and offers a retry
     * dialog.
     */
    override fun onPaymentFailure(
        paymentResponse: PaymentResponse,
        paymentOptionCode: String
    ) {
        runOnUiThread(
            OnPaymentFailure1(
                this,
                paymentResponse, paymentOptionCode
            )
        )
    }

    /**
     * Does nothing when no view has focus or the view is not attached to a window, since hiding
     * needs its window token.
     */
    private fun hideSoftInput(v: View?) {
        if (v != null && v.getWindowToken() != null) {
            val imm = getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imm.hideSoftInputFromWindow(
                v.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    /**
     * Sends the screen-view analytics event on every resume. isDataSet only separates the first
     * resume from later ones in the log.
     */
    override fun onResume() {
        super.onResume()
        if (!isDataSet) {
            LogUtils.debug(TAG, "OnResume : Just Created")
            isDataSet = true
        } else {
            LogUtils.debug(TAG, "OnResume : Already Created")
        }
        Util.behaviourAnalytics(
            firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, previousScreen,
            getString(R.string.title_payment_method)
        )
    }

    /**
     * Resets the pay button label for the newly selected method: cash reads PAY CASH and others
     * read PAY SECURELY. For wallet methods it reloads balances from prefs each time.
     */
    internal fun initPaymentServices() {
        val paymentMethod = currentPaymentMethod ?: PaymentMethod()
        text_pay.text = "PAY"
        text_type.text = "SECURELY"
        if (paymentMethod.name.equals("Cash", ignoreCase = true))
            text_type.text = "CASH"
        else {
            val methodCode = paymentMethod.code
            if (methodCode.startsWith("wal", ignoreCase = true)) {
                setWalletBalance()
                // -999 is the fallback setWalletBalance uses when no balance is stored. An option
                // still holding it gets the LINK & PAY label.
                if (currentPaymentOption?.balance.equals("-999", ignoreCase = true)) {
                    text_pay.text = "LINK & PAY"
                }
            }
        }
    }

    /**
     * Central handler for network results. The progress overlay is hidden first, and the
     * update-cart branch shows it again while it works.
     */
    override fun onTaskComplete(ref: OkHttpTask, result: String, code: Int, extra: String?) {
        relative_progress.visibility = View.GONE
        when (code) {
            // A 498 result refreshes the auth token on a background thread and restarts the same
            // task with fresh headers, so its result comes back here again.
            498 -> {
                val refreshTokenRunnable = Runnable {
                    Util.getRefreshAuthToken(this@PaymentInfoActivity)
                    ref.restartTask(Util.getHeaders(this@PaymentInfoActivity))
                }
                Thread(refreshTokenRunnable).start()
            }
            PaymentApiManager.ASYNC_VALIDATE_ORDER -> {
                var validateOrder: ValidateOrder? = null
                try {
                    validateOrder = Gson().fromJson(result, ValidateOrder::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().log("E/TAG :: Error in validate order, JSON response || $result")
                }
                // A successful validation stores the message string for later screens. Meta code
                // 207 asks for consent before paying, and any other success code pays at once.
                if (validateOrder != null && validateOrder.meta != null && !validateOrder.meta.isError) {
                    AppSettings.setValue(
                        this@PaymentInfoActivity,
                        "PREF_DG_MESSAGE",
                        if (validateOrder.dg_message != null) validateOrder.dg_message else ""
                    )
                    if (validateOrder.meta.code == 207) {
                        val message = validateOrder.meta.message
                        openDialogForConsent(message)
                    } else {
                        payUsingSelectedPaymentOption()
                    }
                } else if (validateOrder != null && validateOrder.meta != null) {
                    // An error response from validation is handed to updateCartWithNewCart, which
                    // shows the cart changes sent by the server.
                    updateCartWithNewCart(validateOrder)
                } else
                    Util.intentCreateToast(
                        this@PaymentInfoActivity, toast,
                        "Oops! That is unexpected", Toast.LENGTH_SHORT
                    )
            }
            PaymentApiManager.ASYNC_POST_CUSTOMER_CHECKOUT -> {
                orderPlaced(ref, result, code)
            }
            ApiManager.ASYNC_UPDATE_CART -> {
                relative_progress.visibility = View.VISIBLE
                AppSettings.getValue(this, "PREF_USER_AUTH_TOKEN", "")
                var getCart: GetCart?
                try {
                    getCart = Gson().fromJson(result, GetCart::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    relative_progress.visibility = View.GONE
                    FirebaseCrashlytics.getInstance().log("E/TAG :: Error in Adding pass, JSON response || $result")
                    getCart = null
                }
                // After a successful cart update, the local cart is cleared and then refilled from
                // the returned cart on a background thread, which then shows a toast.
                if (getCart != null && getCart.meta != null && !getCart.meta.isError) {
                    cartViewModel.clearCart()
                    Thread(OnTaskComplete1(this, getCart.cart)).start()
                } else if (getCart != null && getCart.meta != null) {
                    relative_progress.visibility = View.GONE
                    // A 403 or 498 meta code sends the user to login and closes this screen.
                    if (getCart.meta.code == 403 || getCart.meta.code == 498) {
                        Navigator.loginActivity(this)
                        relative_progress.visibility = View.GONE
                        finish()
                    } else {
                        val message = getCart.meta.message
                        relative_progress.visibility = View.GONE
                        // An unauthorized message for a logged-out user is not shown.
                        if (!Util.isUserLoggedIn(this) && message != null &&
                            message.equals("unauthorized", ignoreCase = true)
                        ) {
                            return
                        }
                        runOnUiThread {
                            Toast.makeText(this@PaymentInfoActivity, message, Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the customer-checkout response. On success it sends step-2 analytics, stores the
     * transaction id, the raw response as the order summary and the message, and clears both the
     * view-model cart and the stored cart before opening the confirmation screen. An error
     * response is parsed again as ValidateOrder so that cart changes can be handled the same way
     * as after validation.
     */
    private fun orderPlaced(
        ref: OkHttpTask,
        result: String,
        code: Int
    ) {
        var getOrder: GetOrder? = null
        try {
            getOrder = Gson().fromJson(result, GetOrder::class.java)
            val cart = CartUtils.getCartPayables(this@PaymentInfoActivity)
            for (item in cart.items) {
                val quantity = item.quantity
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("E/TAG :: Error in Cash Checkout, JSON response || $result")
        }
        if (getOrder != null && getOrder.meta != null && !getOrder.meta.isError) {
            pushOrderCheckoutDataFirebase(2, "Payment")
            AppSettings.setValue(
                this@PaymentInfoActivity,
                "PREF_ORDER_TRANSACTION_ID",
                getOrder.order.transaction_id
            )
            cartViewModel.clearCart()
            AppSettings.setValue(
                this@PaymentInfoActivity,
                "PREF_ORDER_SUMMARY_CART",
                result
            )
            AppSettings.setValue(
                this@PaymentInfoActivity,
                "PREF_DG_MESSAGE",
                if (getOrder.order.dg_message != null) getOrder.order.dg_message else ""
            )
            // The placed order takes the place of the stored cart copy, which is cleared.
            CartUtils.clearCart(this@PaymentInfoActivity)
            LogUtils.verbose(
                TAG,
                " Order time " + getOrder.order.placed_at
            )
            // Remembers the first purchased pass's product id as the subscription item, or 0 when
            // none was bought.
            if (Constants.PURCHASED_PASS != null && Constants.PURCHASED_PASS.size > 0) {
                Constants.SUBSCRIPTION_ITEM_IN_CART = Constants.PURCHASED_PASS[0].product_id
            } else {
                Constants.SUBSCRIPTION_ITEM_IN_CART = 0
            }
            // Differs from orderConfirmation, which passes false and the pre-order date string
            // instead of true and an empty string.
            Navigator.orderConfirmedActivity(
                this@PaymentInfoActivity,
                true,
                ""
            )
        } else if (getOrder != null && getOrder.meta != null) {
            var validateOrder: ValidateOrder? = null
            try {
                validateOrder = Gson().fromJson(result, ValidateOrder::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().log("E/TAG :: Error in validate order, JSON response || $result")
            }
            // When the reparse fails, a dialog shows the meta message of the order response.
            if (validateOrder != null) {
                updateCartWithNewCart(validateOrder)
            } else
                AlertDialogBox.Builder()
                    .setTextPositiveAction(getString(R.string.ok_button))
                    .setTitle(getOrder.meta.message)
                    .setTitleTextFont("Regular")
                    .setPositiveActionButtonFont("Bold")
                    .buildDialog(this@PaymentInfoActivity)
        } else {
            FirebaseCrashlytics.getInstance().log("E/TAG :: Cash Checkout || $result")
            Util.intentCreateToast(
                this@PaymentInfoActivity, toast,
                "Oops! That is unexpected", Toast.LENGTH_SHORT
            )
        }
    }

    /**
     * A total whose integer part is 0 skips validation and starts the cash flow. Example: "0.50"
     * splits to "0" and goes to cash, while "149.0" gives 149 and continues. An unparsable total
     * is printed and validation goes ahead.
     */
    private fun validateOrder() {
        if (totalPayable != null) {
            try {
                val total: Int = totalPayable.split(".")[0].toInt()
                if (total == 0) {
                    startPayment("cash")
                    return
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        val paymentMethod = currentPaymentMethod ?: PaymentMethod()
        try {
            var payment_method: String = paymentMethod.name
            // Spaces in net-banking method names are encoded by hand because the parameters are
            // built as a raw query string. Example: "Net Banking" becomes "Net%20Banking".
            if (payment_method.lowercase(Locale.getDefault()).contains("net"))
                payment_method = payment_method.replace(" ", "%20")
            relative_progress.visibility = View.VISIBLE
            // Example result:
            // payment_method=card&channel=app&currencyRedeem=false&address_id=12&outlet_service_type=S&payment_option_id=5.
            // address_id and payment_option_id appear only when they are above 0, and order_time
            // only for a pre-order.
            val param = StringBuilder().append("payment_method=").append(payment_method).append(
                "&channel=app&currencyRedeem=" + isBox8CurrencyActive
            ).append(if (selectedAddress.id > 0) "&address_id=" + selectedAddress.id else "")
                .append("&outlet_service_type=")
                .append(selectedAddress.outletServiceCode).append(
                    if (isPreOrder) "&order_time=" + today.timeInMillis / 1000L else ""
                ).append(
                    if (currentPaymentOption!!.id > 0) "&payment_option_id=" + currentPaymentOption!!.id else ""
                ).toString()
            PaymentApiManager.validateOrder(this, param)
            // Step-1 analytics are sent when the request is made, before any response arrives.
            pushOrderCheckoutDataFirebase(1, "Payment")
        } catch (e: Exception) {
            // If building or sending fails, the pay button is enabled again and the loader is
            // hidden, so the user can retry.
            e.printStackTrace()
            linear_pay_cash.isEnabled = true
            relative_progress.visibility = View.GONE
        }
    }

    /**
     * Reacts to cart changes reported by the server, checked in this order. An empty
     * outlet_changes list shows only the message. Unavailable items and then charge changes each
     * clear the local cart, and when the new cart has items they sync it on a thread before the
     * dialog. With an empty new cart no dialog appears. Any other change error, or none at all,
     * shows the meta message when the activity is visible.
     */
    private fun updateCartWithNewCart(validateOrder: ValidateOrder) {
        val getCart = GetCart()
        try {
            getCart.cart = validateOrder.cart
            getCart.meta = validateOrder.meta
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (getCart.cart != null && getCart.cart.cart_change_error != null) {
            val cartChangeError: CartChangeError = getCart.cart.cart_change_error
            // A null outlet_changes list skips this branch, while an empty list returns here with
            // just the message.
            if (cartChangeError.outlet_changes != null && cartChangeError.outlet_changes.isEmpty()) {
                if (isActivityRunning) {
                    AlertDialogBox.Builder()
                        .setTextPositiveAction(getString(R.string.ok_button))
                        .setTitle(getCart.meta.message)
                        .setTitleTextFont("Regular")
                        .setPositiveActionButtonFont("Bold")
                        .buildDialog(this)
                }
                return
            }
            if (cartChangeError.unavailable_items != null && cartChangeError.unavailable_items.size > 0) {
                cartViewModel.clearCart()
                val newCart = getCart.cart
                val meta = getCart.meta
                if (newCart.items.size > 0) {
                    relative_progress.visibility = View.VISIBLE
                    Thread(UpdateCartWithNewCart1(this, newCart, meta, getCart)).start()
                }
                return
            }
            if (!cartChangeError.charge_changes.isNullOrEmpty()) {
                cartViewModel.clearCart()
                val newCart = getCart.cart
                val message = getCart.meta.message
                if (newCart.items.size > 0) {
                    relative_progress.visibility = View.VISIBLE
                    Thread(UpdateCartWithNewCart2(this, newCart, message)).start()
                }
                return
            }
            if (isActivityRunning) {
                AlertDialogBox.Builder()
                    .setTitle(getCart.meta.message)
                    .setTextPositiveAction(getString(R.string.ok_button))
                    .setTitleTextFont("Regular")
                    .setPositiveActionButtonFont("Bold")
                    .buildDialog(this)
            }
            return
        }
        if (isActivityRunning) {
            AlertDialogBox.Builder()
                .setTextPositiveAction(getString(R.string.ok_button))
                .setTitle(validateOrder.meta.message)
                .setTitleTextFont("Regular")
                .setPositiveActionButtonFont("Bold")
                .buildDialog(this)
        }
    }

    // Text between asterisks is shown in bold.
    private fun openDialogForConsent(message: String) {
        // Turns literal backslash-n sequences into real line breaks, then splits on asterisks.
        // Odd-indexed parts are bold. Example: "Pay *now* or *later*" splits into Pay , now, or ,
        // later and an empty tail, with now and later in bold.
        val text = message.replace("\\n", "\n")
        val parts = text.split("*").toTypedArray()
        val builder = SpannableStringBuilder(parts[0])
        if (parts.size > 1) {
            for (i in 1 until parts.size) {
                builder.append(parts[i])
                if (i % 2 == 1) {
                    builder.setSpan(
                        StyleSpan(Typeface.BOLD),
                        builder.length - parts[i].length,
                        builder.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        AlertDialogBox.Builder()
            .setMessage(builder)
            .setTextPositiveAction("Agree")
            .setTextNegativeAction("Disagree")
            .setAlertDialogSingleActionListener(object :
                AlertDialogBox.AlertDialogSingleActionListener {
                // Only Agree has a listener, and it starts the payment. Disagree just closes the
                // dialog.
                override fun onPositiveActionAlert() {
                    payUsingSelectedPaymentOption()
                }
            })
            .buildDialog(this)
    }

    /**
     * Stages a typed-in card in PREF_TEMP_CARD, marked as saved locally, with its scheme worked
     * out from the number. A card type of credit, in any case, is stored as CREDIT and anything
     * else as DEBIT. The broadcast at the end makes AddCardReceiver reload and select it.
     */
    private fun saveCardLocally(
        cardHolderName: String,
        cardNumber: String,
        expiryMonth: String,
        expiryYear: String,
        cardType: String
    ) {
        val cardScheme = CardOption.CardScheme.getCardSchemeUsingNumber(cardNumber)
        val citrusCard = PaymentMethodType()
        citrusCard.cardHolderName = cardHolderName
        citrusCard.cardExpiryMonth = expiryMonth
        citrusCard.cardExpiryYear = expiryYear
        citrusCard.cardNumber = cardNumber
        citrusCard.isSavedLocally = true
        if (cardScheme != null) {
            LogUtils.verbose(
                TAG,
                " Card scheme " + cardScheme.name
            )
            val cardName: String? =
                PaymentMethodUtils.getCardSchemeName(cardScheme.name)
            citrusCard.cardScheme = cardName
        } else
            LogUtils.verbose(
                TAG,
                " Card scheme is null"
            )
        if (cardType.equals("credit", ignoreCase = true))
            citrusCard.type = CardOption.CardType.CREDIT.toString()
        else
            citrusCard.type = CardOption.CardType.DEBIT.toString()
        AppSettings.setValue(
            this, "PREF_TEMP_CARD",
            Gson().toJson(citrusCard)
        )
        LogUtils.verbose(
            TAG,
            " Card saved Locally"
        )
        val intent = Intent("ACTION_ADD_CARD")
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this)
            .sendBroadcast(intent)
    }

    /**
     * Same staging as saveCardLocally, except the card is also flagged isGoingToSaveCard, which is
     * the only difference in what gets stored.
     */
    private fun saveCardToPayTmPG(
        cardHolderName: String,
        cardNumber: String,
        expiryMonth: String,
        expiryYear: String,
        cardType: String
    ) {
        val cardScheme = CardOption.CardScheme.getCardSchemeUsingNumber(cardNumber)
        val citrusCard = PaymentMethodType()
        citrusCard.cardHolderName = cardHolderName
        citrusCard.cardExpiryMonth = expiryMonth
        citrusCard.cardExpiryYear = expiryYear
        citrusCard.cardNumber = cardNumber
        citrusCard.isSavedLocally = true
        citrusCard.isGoingToSaveCard = true
        if (cardScheme != null) {
            LogUtils.verbose(
                TAG,
                " Card scheme " + cardScheme.name
            )
            val cardName: String? =
                PaymentMethodUtils.getCardSchemeName(cardScheme.name)
            citrusCard.cardScheme = cardName
        } else
            LogUtils.verbose(
                TAG,
                " Card scheme is null"
            )
        if (cardType.equals("credit", ignoreCase = true))
            citrusCard.type = CardOption.CardType.CREDIT.toString()
        else
            citrusCard.type = CardOption.CardType.DEBIT.toString()
        AppSettings.setValue(
            this, "PREF_TEMP_CARD", Gson().toJson(citrusCard)
        )
        LogUtils.verbose(
            TAG,
            " Card saved Locally"
        )
        val intent = Intent("ACTION_ADD_CARD")
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this)
            .sendBroadcast(intent)
    }

    /**
     * A card counts as present when stored wallet options exist, a card is already selected, or a
     * staged card parses from PREF_TEMP_CARD. Example: no stored cards but a staged one still sets
     * isCardPresent true.
     */
    fun setNewCardAdded() {
        val cardList: List<PaymentMethodType>? =
            PaymentMethodUtils.getWalletPaymentOptions(this)
        val card = AppSettings.getValue(this, "PREF_TEMP_CARD", "")
        val paymentMethodType = Gson().fromJson(card, PaymentMethodType::class.java)
        if (cardList != null && cardList.size > 0 || this.paymentMethodType != null ||
            paymentMethodType != null
        ) {
            LogUtils.verbose(
                TAG,
                " Card is Present"
            )
            isCardPresent = true
        } else {
            isCardPresent = false
            LogUtils.verbose(
                TAG,
                " Card is not present"
            )
        }
    }

    /**
     * Called after validation or consent. Card and net banking use fixed flows; every other method
     * pays with the current option's code. With no option, a dialog offers an update through the
     * app store page for this package. It tries the market scheme first and falls back to the web
     * page when no app handles that.
     */
    private fun payUsingSelectedPaymentOption() {
        val paymentMethod = currentPaymentMethod ?: PaymentMethod()
        when (paymentMethod.name.lowercase(Locale.getDefault())) {
            "card" -> {
                startCardPayment()
                return
            }
            "net banking" -> {
                startPayment("NETBANK")
                return
            }
        }
        if (currentPaymentOption != null) {
            val optionCode = currentPaymentOption!!.code

            startPayment(optionCode.toString())
        } else {
            AlertDialogBox.Builder()
                .setTitle(
                    getString(
                        R.string.msg_get_new_update,
                        paymentMethod.name
                    )
                )
                .setTextPositiveAction(
                    getString(R.string.msg_update_now)
                )
                .setCancelable(true)
                .setTextNegativeAction(getString(R.string.msg_skip))

                .setAlertDialogSingleActionListener(object :
                    AlertDialogBox.AlertDialogSingleActionListener {
                    override fun onPositiveActionAlert() {
                        val appPackageName = packageName // getPackageName() from Context or Activity object
                        try {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=$appPackageName")
                                )
                            )
                        } catch (anfe: ActivityNotFoundException) {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=$appPackageName")
                                )
                            )
                        }
                    }
                }).setTitleTextFont("Regular")
                .setPositiveActionButtonFont("Bold")
                .setNegativeActionButtonFont("Bold")
                .setCancelable(false)
                .buildDialog(this@PaymentInfoActivity)
        }
    }

    /**
     * Builds a card request with the CVV from onCardDetails and the selected card, with an empty
     * source id. It is stored in the shared PaymentViewModel and in a UI-less PaymentFragment
     * tagged paymentFragment. commitAllowingStateLoss lets the commit go ahead even if the
     * activity state was already saved.
     */
    private fun startCardPayment() {
        val paymentMethod = currentPaymentMethod ?: PaymentMethod()
        relative_progress.visibility = View.VISIBLE
        val paymentRequest = CardOptions.cardBuilder()
            .setCVV(cardCVV)
            .setPaymentMethodType(paymentMethodType)
            .setContext(this)
            .setAuthToken(authToken)
            .setCustomer(customer)
            .setAddress(selectedAddress)
            .setOutlet(outlet)
            .setPaymentOption(currentPaymentOption)
            .setPaymentMethodName(paymentMethod.name)
            .setPaymentMethodCode(paymentMethod.code)
            .setCart(cart)
            .setPayableAmount(totalPayable)
            .setCashOrderId("")
            .setCurrencyReedemed(isBox8CurrencyActive)
            .setSourceId("")
            .setCouponCode(getCouponCode())
            .setOrderTime(getOrderTime())
            .setOutletServiceType(selectedAddress.outletServiceCode)
            .setRemarks("")
            .setPreOrder(isPreOrder)
            .setBrand("eatclub")
            .setUnipayFlow(PaymentMethodUtils.followUnipayPaymentFlow(currentPaymentOption))
            .build()
        paymentViewModel.setPaymentRequest(paymentRequest)
        val fragment = PaymentFragment.newInstance("card", paymentRequest)
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.add(fragment, "paymentFragment")
        transaction.commitAllowingStateLoss()
    }

    /**
     * Builds the request for non-card flows, using the option's sourceId, which for food-card rows
     * comes from getFoodCards. The request goes to the PaymentViewModel and the fragment gets the
     * full option list. The outcome comes back through onPaymentSuccess or onPaymentFailure.
     */
    private fun startPayment(paymentOptionCode: String) {
        var optionCode = paymentOptionCode
        val paymentMethod = currentPaymentMethod ?: PaymentMethod()
        relative_progress.visibility = View.VISIBLE
        val paymentRequest = PaymentRequest.builder()
            .setContext(this)
            .setAuthToken(authToken)
            .setCustomer(customer)
            .setAddress(selectedAddress)
            .setOutlet(outlet)
            .setPaymentOption(currentPaymentOption)
            .setPaymentMethodName(paymentMethod.name)
            .setPaymentMethodCode(paymentMethod.code)
            .setCart(cart)
            .setPayableAmount(totalPayable)
            .setCashOrderId("")
            .setCurrencyReedemed(isBox8CurrencyActive)
            .setSourceId(currentPaymentOption?.sourceId)
            .setCouponCode(getCouponCode())
            .setOrderTime(getOrderTime())
            .setOutletServiceType(selectedAddress.outletServiceCode)
            .setRemarks("")
            .setPreOrder(isPreOrder)
            .setBrand("eatclub")
            .setUnipayFlow(PaymentMethodUtils.followUnipayPaymentFlow(currentPaymentOption))
            .build()
        paymentViewModel.setPaymentRequest(paymentRequest)
        // Every option code starting with UPI- is opened with one generic UPI code, while the
        // request still carries the original option.
        if (optionCode.startsWith("UPI-")) {
            optionCode = "GENERIC_UPI_CODE"
        }
        val fragment = PaymentFragment.newInstance(optionCode, paymentRequest, paymentOptionsList)
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.add(fragment, "paymentFragment")
        transaction.commitAllowingStateLoss()
    }

    /**
     * Uses the activity-scoped view model so that the PaymentFragment can share the same instance.
     * It must run before any payment starts.
     */
    private fun workWithViewModel() {
        paymentViewModel = ViewModelProvider(this)
            .get(PaymentViewModel::class.java)
    }

    /**
     * Sets pre-order mode from Constants.preorder_time and the MAKE PAYMENT button label that
     * selections later replace. It also starts reloading the outlet if none was saved, and works
     * out card presence.
     */
    override fun defaultConfigurations() {
        super.defaultConfigurations()
        Constants.preorder_time?.let {
            isPreOrder = true
            orderDate = getDate(it)
            // HOUR is the 12-hour field, so noon or midnight reads 0 and is shown as 00. Example:
            // hour 7, minute 30 and PM give "7:30 PM".
            orderTime = "${if (it[Calendar.HOUR] > 0) it[Calendar.HOUR] else "00"}:${
                if (it[Calendar.MINUTE] > 0) it[Calendar.MINUTE] else "00"
            } ${if (it[Calendar.AM_PM] == Calendar.PM) "PM" else "AM"}"
        }
        relative_progress.visibility = View.GONE
        text_pay.text = "MAKE"
        text_type.text = "PAYMENT"
        if (outlet == null) {
            Thread { outlet = Util.getSavedOutlet(this@PaymentInfoActivity) }.start()
        }
        citrusClient = CitrusClient.getInstance(this)
        setNewCardAdded()
    }

    override fun onStart() {
        super.onStart()
        isActivityRunning = true
    }

    override fun onStop() {
        super.onStop()
        isActivityRunning = false
    }

    /**
     * Clears every option and card check, selects only the method and refreshes the list.
     * currentPaymentOption is not changed here.
     */
    override fun onPaymentMethodSelect(paymentMethod: PaymentMethod) {
        setCheckedOption(paymentMethod, null, null)
        currentPaymentMethod = paymentMethod
        initPaymentServices()
        adapter.updateData(paymentMethods, cardList)
    }

    /**
     * Checks the chosen card, remembers it and uses the method's first card option as
     * currentPaymentOption, so validateOrder has an option id.
     */
    override fun onCardSelect(paymentMethod: PaymentMethod, selectedCard: PaymentMethodType) {
        setCheckedOption(paymentMethod, null, selectedCard)
        currentPaymentMethod = paymentMethod
        this.paymentMethodType = selectedCard
        currentPaymentOption = getPaymentOption("card")
        initPaymentServices()
        adapter.updateData(paymentMethods, cardList)
    }

    /**
     * Checks the chosen option within its method and makes it current. For food-card rows this
     * includes the sourceId later sent by startPayment.
     */
    override fun onPaymentOptionSelect(paymentMethod: PaymentMethod, paymentOption: PaymentOption) {
        setCheckedOption(paymentMethod, paymentOption, null)
        currentPaymentMethod = paymentMethod
        currentPaymentOption = paymentOption
        initPaymentServices()
        adapter.updateData(paymentMethods, cardList)
    }

    /**
     * Stores the CVV for startCardPayment and hides the keyboard. The check flags are left
     * unchanged.
     */
    override fun onCardDetails(
        paymentMethod: PaymentMethod,
        selectedCard: PaymentMethodType,
        cvv: String
    ) {
        this.currentPaymentMethod = paymentMethod
        this.paymentMethodType = selectedCard
        this.cardCVV = cvv
        hideSoftInput(this@PaymentInfoActivity.currentFocus)
    }

    /**
     * Handles ACTION_ADD_CARD. It updates card presence and reloads cardList, then, when a method
     * is selected, selects the last card, which is the staged one, or falls back to method-only
     * selection if the list is empty.
     */
    private val AddCardReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent
            ) {
                LogUtils.verbose(
                    TAG,
                    "ADD card message received"
                )
                setNewCardAdded()
                cardList = getCitrusCards()
                currentPaymentMethod?.let { paymentMethod ->
                    if (cardList.isEmpty()) {
                        onPaymentMethodSelect(paymentMethod)
                    } else {
                        onCardSelect(paymentMethod, cardList.last())
                    }
                    if (adapter != null) adapter.updateData(paymentMethods, cardList)
                }
            }
        }

    /**
     * Makes the food-card option current and replays the pay tap, so it goes through the same
     * checks, validation and startPayment with its code.
     */
    override fun onAddSodexo(paymentMethod: PaymentMethod, paymentOption: PaymentOption) {
        this.currentPaymentMethod = paymentMethod
        this.currentPaymentOption = paymentOption
        linear_pay_cash.performClick()
    }

    /**
     * The number is normalized before the scheme lookup and storage. isSavePayTm decides only
     * whether the staged card is flagged to be saved.
     */
    override fun onSaveClicked(
        cardCVV: String,
        cardNo: String,
        month: String,
        year: String,
        type: String,
        isSavePayTm: Boolean,
        rowIndex: Int,
        name: String
    ) {
        val cardNumber = CardOption.normalizeCardNumber(cardNo)
        if (isSavePayTm)
            saveCardToPayTmPG(name, cardNumber, month, year, type)
        else
            saveCardLocally(name, cardNumber, month, year, type)
    }

    /**
     * Sends step-2 analytics and clears the pre-order time so the next order starts fresh. It
     * reloads the stored cart and stops with a toast if none is found. It stores the transaction
     * id, drops the staged card and clears the view-model cart before opening confirmation with
     * the order date.
     */
    private fun orderConfirmation(paymentResponse: PaymentResponse) {
        pushOrderCheckoutDataFirebase(2, "Payment")
        Constants.preorder_time = null
        if (Constants.PURCHASED_PASS != null && Constants.PURCHASED_PASS.size > 0) {
            Constants.SUBSCRIPTION_ITEM_IN_CART = Constants.PURCHASED_PASS[0].product_id
        } else {
            Constants.SUBSCRIPTION_ITEM_IN_CART = 0
        }
        LogUtils.verbose(TAG, "Order Date: $orderDate")
        cart = CartUtils.getCartPayables(this)
        if (cart == null) {
            Util.intentCreateToast(
                this, toast,
                "Oops. Something went wrong!", Toast.LENGTH_SHORT
            )
            return
        }
        val cartItems: List<Item> = cart!!.items
        for (i in cartItems.indices) {
            val cartItem = cartItems[i]
            val quantity = cartItem.quantity
        }
        AppSettings.setValue(
                this,
                "PREF_ORDER_TRANSACTION_ID",
                paymentResponse.txnID
        )
        AppSettings.setValue(this, "PREF_TEMP_CARD", "")
        LogUtils.debug(
                TAG,
                "transactionStatus1" + paymentResponse.txnID
        )
        cartViewModel.clearCart()
        Navigator.orderConfirmedActivity(
                this,
                false,
                orderDate
        )
    }

    /**
     * Logs the failed payment's name and message to crash logs, with %20 turned back into spaces
     * for readability.
     */
    internal fun orderFailure(paymentResponse: PaymentResponse) {
        val cartDetails = CartUtils.getCartPayables(this)
        if (cartDetails != null) {
            for (item in cartDetails.items) {
                val quantity = item.quantity
            }
        }
        FirebaseCrashlytics.getInstance().log(
            "E/TAG :: " + paymentResponse.paymentName + " Checkout || " +
                    paymentResponse.status.message.replace("%20", " ")
        )
    }

    /**
     * Only a RESULT_OK for the bank list is handled. The bank stored in PREF_SELECT_BANK_LIST
     * becomes current and the pay tap is replayed to continue the net-banking flow.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        hideSoftInput(this@PaymentInfoActivity.currentFocus)
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_ALL_BANK_LIST) {
                currentPaymentOption = Gson().fromJson(
                    AppSettings.getValue(
                        this,
                        "PREF_SELECT_BANK_LIST", ""
                    ), PaymentOption::class.java
                )
                linear_pay_cash.performClick()
            }
        }
    }

    /**
     * Copies stored balances onto wallet options by code, case-insensitive. Missing prefs give
     * -999, which initPaymentServices treats specially. Codes that match no case keep their
     * existing balance.
     */
    private fun setWalletBalance() {
        val paytmBalance = CommonUtils.getValue(
            this, "PREF_USER_PAYTM_WALLET_LINKED",
            "-999"
        )
        val freeChargeBalance = CommonUtils.getValue(
            this, "PREF_USER_FREECHARGE_WALLET_LINKED",
            "-999"
        )
        val paypalBalance = CommonUtils.getValue(
            this, "PREF_AMAZON_WALLET_BALANCE",
            "-999"
        )
        val airtelBalance = CommonUtils.getValue(
            this, "PREF_AIRTEL_WALLET_BALANCE",
            "-999"
        )
        val phonepeBalance = CommonUtils.getValue(
            this, "PREF_PHONEPE_WALLET_BALANCE",
            "-999"
        )

        for (paymentMethod in paymentMethods) {
            val methodCode = paymentMethod.code
            if (methodCode.startsWith("wal", ignoreCase = true)) {
                for (paymentOption in paymentMethod.payment_options) {
                    run {
                        when (paymentOption.code.lowercase(Locale.getDefault())) {
                            "WAL101".lowercase() -> {
                                paymentOption.balance = paytmBalance
                            }
                            "WAL104".lowercase() -> {
                                paymentOption.balance = freeChargeBalance
                            }
                            "WAL106".lowercase() -> {
                                paymentOption.balance = paypalBalance
                            }
                            "WAL107".lowercase() -> {
                                paymentOption.balance = airtelBalance
                            }
                            "PhonePe::Wallet".lowercase() -> {
                                paymentOption.balance = phonepeBalance
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on a background thread started by updateCartWithNewCart for unavailable items. It
     * writes the server's cart into the view model, then hides the loader and shows the meta
     * message on the UI thread.
     */
    private inner class UpdateCartWithNewCart1(
        val activity: PaymentInfoActivity,
        val cart: Cart,
        val meta: Meta?,
        val getCart: GetCart
    ) : Runnable {
        /**
         * A failed cart update is ignored so that the dialog is still shown.
         */
        override fun run() {
            try {
                activity.cartViewModel.updateCartProductsFromApi(cart)
            } catch (e: Exception) {
            }
            activity.runOnUiThread {
                relative_progress.visibility = View.GONE
                AlertDialogBox.Builder()
                    .setTextPositiveAction(getString(R.string.ok_button))
                    .setTitle(meta?.message)
                    .setTitleTextFont("Regular")
                    .setPositiveActionButtonFont("Bold")
                    .buildDialog(activity)
            }
        }
    }

    /**
     * Background work for the charge-changes case, the same as UpdateCartWithNewCart1 except that
     * it shows a plain message string.
     */
    private inner class UpdateCartWithNewCart2(
        private val activity: PaymentInfoActivity,
        private val cart: Cart,
        private val message: String?
    ) : Runnable {
        override fun run() {
            cart.apply {
                try {
                    activity.cartViewModel.updateCartProductsFromApi(this)
                } catch (e: Exception) {
                }
            }
            activity.runOnUiThread {
                relative_progress.visibility = View.GONE
                AlertDialogBox.Builder()
                    .setTextPositiveAction(getString(R.string.ok_button))
                    .setTitle(message)
                    .setTitleTextFont("Regular")
                    .setPositiveActionButtonFont("Bold")
                    .buildDialog(activity)
            }
        }
    }

    /**
     * Runs after a successful cart update. It writes the returned cart into the view model when
     * present, then shows the subscription error constant as a toast and hides the loader.
     */
    private inner class OnTaskComplete1(private val activity: PaymentInfoActivity, private val cart: Cart?) : Runnable {
        override fun run() {
            if (cart != null) {
                try {
                    activity.cartViewModel.updateCartProductsFromApi(cart)
                } catch (e: Exception) {
                }
            }
            activity.runOnUiThread {
                Util.intentCreateToast(
                    activity, activity.toast,
                    Constants.SUBSCRIPTION_ERROR_MESSAGE_ADD_TO_CART, Toast.LENGTH_SHORT
                )
                relative_progress.visibility = View.GONE
            }
        }
    }

    /**
     * Runs on the UI thread. Try again replays the whole pay tap, including all checks. Cancel
     * only closes the dialog.
     */
    private inner class OnPaymentFailure1(private val activity: PaymentInfoActivity, private val paymentResponse: PaymentResponse, private val paymentOptionCode: String) : Runnable {
        override fun run() {
            relative_progress.visibility = View.GONE
            val message: String = paymentResponse.status.message
            AlertDialogBox.Builder()
                .setTextPositiveAction(getString(R.string.dialog_try_again))
                .setTextNegativeAction(getString(R.string.button_cancel))
                .setTitle(message)
                .setTitleTextFont("Regular")
                .setPositiveActionButtonFont("Regular")
                .setNegativeActionButtonFont("Regular")
                .setAlertDialogSingleActionListener(object : AlertDialogBox.AlertDialogSingleActionListener {
                    override fun onPositiveActionAlert() {
                        linear_pay_cash.performClick()
                    }
                })
                .buildDialog(activity)
        }
    }
}
