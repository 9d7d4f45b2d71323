/*
 * Shows the shopping cart screen and drives checkout from it. It reads and changes the cart only
 * through the activity-scoped CartViewModel: taps on items, upsell cards, sampling items, tips,
 * coupons and credits call remote-cart methods on the view model, and the LiveData observers
 * registered in attachObservers redraw the item list, bill details, savings strips and checkout
 * button when new values arrive. Outlet timings are refreshed off the main thread and set
 * showDeliverNow and showDeliverLater, which decide the CheckoutButtonText the payment button
 * carries; onClick then picks its action from that tag. Much state lives in mutable fields such as
 * isCreditsSelected, isFromUpSell and couponDetails, which one callback sets and a later observer
 * emission reads and resets.
 */
package com.galtatia.cart

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.firebase.analytics.FirebaseAnalytics
import com.galtatia.R
import com.galtatia.adapters.PlayWinRepeatOptionsAdapter
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.kpi.KeyPerformanceIndicatorEvents
import com.galtatia.models.customer.Customer
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.models.outletStructured.SProductCustomization
import com.galtatia.models.outletStructured.SProductCustomizationType
import com.galtatia.models.outletStructured.SProductSize
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.offerDetails.OfferDetailsViewModel
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.util.AddressUtil
import com.galtatia.util.Constants
import com.galtatia.util.Navigator
import com.galtatia.util.Util
import com.galtatia.viewmodels.AccountsViewModel
import com.galtatia.viewmodels.CategoryDataViewModel
import com.galtatia.views.BillDetailsView
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import java.util.Calendar
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.galtatia.activities.CartActivity
import android.graphics.Paint
import android.graphics.Rect
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.fr.settings.AppSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.galtatia.ViewModelFactory
import com.galtatia.address.util.AddressUtils
import com.galtatia.analytics.FirebaseAnalyticsEvents
import com.galtatia.models.ContestInfo
import com.galtatia.outletStatusStrip.OutletStatus
import com.galtatia.outletTimings.OutletTimingsRepository
import com.galtatia.session.SessionHelper
import com.galtatia.util.ApiManager
import com.galtatia.util.OutletUtils
import com.galtatia.util.SessionUtil
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.galtatia.models.outlet.SamplingItem
import com.galtatia.util.FontUtils
import java.util.Locale
import kotlinx.coroutines.launch
import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import com.galtatia.models.getCart.Cart
import com.galtatia.models.getCart.Item
import com.galtatia.models.pass.PassInfoResponse
import kotlin.math.roundToInt
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ProgressBar
import androidx.constraintlayout.widget.Group
import com.galtatia.dineIn.ResetCart
import com.galtatia.util.CustomTextView
import com.galtatia.util.FrescoClient
import kotlin.math.ceil
import com.galtatia.analytics.Events
import android.text.Spannable
import com.galtatia.models.customer.Address
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import com.fr.settings.SharedPrefs
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galtatia.ProjectActivity
import com.galtatia.models.OutletServiceCharge
import com.galtatia.models.order.CustomerOrder
import com.galtatia.models.order.OrderDetails
import com.galtatia.models.pass.CustomerPassDetails
import com.galtatia.upsell.UpsellProductsMainUi
import com.galtatia.util.extensionMethods.models.toWishToRepeatUICell
import com.galtatia.views.BillDetailsToolTipView
import com.galtatia.util.showCustomizationBottomSheet
import android.app.Activity
import android.content.pm.PackageManager
import androidx.appcompat.widget.AppCompatTextView
import com.galtatia.fragments.ChangeAddressFragment
import com.galtatia.fragments.EatclubBottomSheetFragment
import com.galtatia.location.AddressActivity
import com.galtatia.util.StringUtil
import java.util.HashMap
import android.content.res.ColorStateList
import com.galtatia.dialogbox.AlertDialogBox
import kotlinx.coroutines.Dispatchers
import android.content.ContextWrapper
import android.text.format.DateUtils
import com.galtatia.outletTimings.BrandSpecificOutletTimings
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.ParseException
import kotlin.math.absoluteValue
import kotlinx.coroutines.withContext
import android.text.SpannableStringBuilder
import com.google.gson.reflect.TypeToken
import com.galtatia.models.PlayWinGameResponse
import com.galtatia.models.customer.Address as CustomerAddress
import com.galtatia.models.getCart.GetCart
import com.galtatia.models.meta.Meta
import com.galtatia.networkwrapper.OkHttpTask
import org.json.JSONObject

/**
 * Acts as the listener for several collaborators at once: the cart item adapter calls back for
 * quantity, customization and removal changes, BillDetailsView reports row taps, ApiManager
 * delivers play-win-repeat, address and coupon-removal replies through onTaskComplete, the
 * play-win-repeat choices adapter reports a locked choice, and the outlet status curtain asks for
 * a timing refresh. The lateinit view fields are bound in onCreateView (the coupon animation views
 * in setCouponAnimation), so they must not be read before those run.
 */
@AndroidEntryPoint
class CartFragment : Hilt_CartFragment(), ProductCartRecycleAdapter.ProductCartRecycleAdapterListener, View.OnClickListener, BillDetailsView.BillDetailsClickListener, OkHttpTaskListener,
    PlayWinRepeatOptionsAdapter.PlayWinRepeatOptionsAdapterListener, OutletStatusHandler.OutletStatusStripClickListener{

    private lateinit var toolbar: Toolbar
    private lateinit var savingsLayout: LinearLayout
    private lateinit var removeEatclubPassButton: TextView
    private lateinit var eatclubTopSavingsStrip: LinearLayout
    private lateinit var eatclubSubscriptionItemStrip: ConstraintLayout
    private lateinit var textTitle: TextView
    private lateinit var iconOutletClose: ImageView
    private lateinit var textPassMarkedPrice: TextView
    private lateinit var textPassPrice: TextView
    private lateinit var textEatclubPassName: TextView
    private lateinit var imageDelivery: ImageView
    private lateinit var couponSubtext: TextView
    private lateinit var textChangeAddress: TextView
    private lateinit var textAddressType: TextView
    private lateinit var textAddress: TextView
    lateinit var textOutletClosed: TextView
    /**
     * Created in onCreateView when a context is available; handleOutletStatus asks it whether the
     * status curtain is shown and uses it to build the curtain's view.
     */
    private var outletStatusHandler: OutletStatusHandler? = null
    private lateinit var fragmentView: View

    private var outlet: SOutlet? = null
    private lateinit var buttonPayment: TextView
    /**
     * Created by the first rendered cartItemsLiveData emission and kept in the fragment across
     * view recreation; onCreateView reattaches it to the new RecyclerView when it already exists.
     */
    internal var cartAdapter: ProductCartRecycleAdapter? = null
    lateinit var layoutCircularLoader: RelativeLayout
    private lateinit var noCartLayout: ConstraintLayout
    lateinit var layoutOutletClosed: LinearLayout
    /**
     * Container for the outlet status curtain; handleOutletStatus empties and refills it each time
     * the curtain must be shown.
     */
    private var layoutOutletStatusCurtain: RelativeLayout? = null
    private lateinit var cart_scroll_view: NestedScrollView
    private lateinit var choiceList: RecyclerView
    private lateinit var noNetworkLayout: LinearLayout
    private lateinit var cartLayout: LinearLayout
    /**
     * Savings figure last computed by setEatclubTopSavingsStrip, credits included when selected;
     * onRemovePass picks the plain removal message when this is zero.
     */
    private var subscriptionSaving = 0
    private lateinit var cartBanner: SimpleDraweeView
    private lateinit var textCreditsUsed: TextView
    private lateinit var billDetailsLayout: BillDetailsView
    /**
     * Read from remote config in setRemoteConfig; gates the play-win-repeat request both at
     * creation and after login in onResume.
     */
    private var isGamesEnabled = false
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var addressTypeLogoLayout: LinearLayout
    private lateinit var categoryViewModel: CategoryDataViewModel
    /**
     * Non-null while a closing countdown runs; setAppOutletClosingTimer returns early when one
     * exists, so a second countdown is not started on top of it.
     */
    internal var countDownTimer: CountDownTimer? = null
    /**
     * Header HTML last loaded into playWinRepeatHeading; setPlayWinRepeatUI compares each new
     * header with it and skips reloading the WebView when they are equal.
     */
    private var headerPWR: String? = null
    private lateinit var renewEatclubLayout: ConstraintLayout
    /**
     * False until the first cartItemsLiveData emission, which only posts the cart and prepares
     * upsell; rendering starts with the emissions after it.
     */
    private var setUpFinished: Boolean = false

    //New cart
    private lateinit var textDeliveryEta: TextView
    private lateinit var imageAddressType: ImageView
    private lateinit var textTotalPayable: TextView
    //AddTipLayout
    private lateinit var addTipLayout: ConstraintLayout
    private lateinit var cartItemRecyclerView: RecyclerView

    //Coupons and credits
    private lateinit var couponLayout: ConstraintLayout
    // Coupon Field
    private lateinit var applyCouponLayout: ConstraintLayout
    /**
     * Coupon reported by couponReceiver as (code, discount, subtext); the next cartLiveData
     * emission plays the success animation with it and sets it back to null, so each broadcast
     * animates at most once.
     */
    private var couponDetails: Triple<String?, Int, String?>? = null
    //Credits
    private lateinit var textAvailableCredits: TextView
    private lateinit var creditsLayout: ConstraintLayout
    private lateinit var creditsCheckBox: CheckBox
    //PassItem
    private lateinit var passItem: SProduct


    //Buttons disabled message
    private lateinit var layoutButtonsDisabledMsg: FrameLayout
    private lateinit var textButtonsDisabledMsg: TextView

    //Play win repeat
    private lateinit var playWinRepeatLayout: ConstraintLayout
    private lateinit var playWinRepeatHeading: WebView
    private var playWinRepeatOptionsAdapter: PlayWinRepeatOptionsAdapter? = null

    /**
     * Scoped to the activity, so the cart state is shared with the hosting activity and outlives
     * this view; accountsViewModel is shared the same way.
     */
    internal val cartViewModel: CartViewModel by viewModels(ownerProducer = { requireActivity() })
    private val accountsViewModel: AccountsViewModel by viewModels(ownerProducer = { requireActivity() })
    /**
     * Scoped to this fragment; its offerResponse feeds the pass renewal strip through
     * handlePassInfo and the cart item observer.
     */
    private val offerDetailsViewModel: OfferDetailsViewModel by viewModels()

    private lateinit var cvUpsell: ComposeView

    //cart upsell
    private var isFromUpSell: Boolean = false
    /**
     * Upsell products from the saved outlet, rebuilt by handleUpsell; their quantity and
     * comparableIds are kept in step with the cart by the cartItemsLiveData observer and
     * drawUpSell.
     */
    private var upSellProducts: MutableList<SProduct> = ArrayList()

    //Checkbox change flow
    private var isCreditsSelected: Boolean = false

    /**
     * Set to true when a closing countdown starts and cleared in its onFinish, so one finished
     * countdown triggers exactly one timing refresh.
     */
    internal var callOutletTimings: Boolean? = null
    /**
     * Counts post-cart results; setMembershipPopup animates an automatically applied coupon or
     * pass only when this is exactly 1 and isToShowCouponDialog is false.
     */
    private var showCouponDialogCount = 0
    /**
     * Each post-cart result sets this false, and setMembershipPopup sets it back to true once it
     * has handled the result, so the auto-apply check is made once per result.
     */
    private var isToShowCouponDialog = true

    /**
     * When true, the next rendered cartItemsLiveData emission refetches outlet timings and resets
     * it; removeProductsFromCart sets it again.
     */
    private var refreshOutletTimings:Boolean = true
    private var toast: Toast? = null
    /**
     * Set when the outlet status meta reports an error; the toolbar back button then opens the
     * main activity instead of popping back.
     */
    private var redirectToHomePage: Boolean = false
    private lateinit var textUseCredits: TextView

    //Analytics
    private var totalPrice = 0
    /**
     * Item count kept, with totalPrice above, for the initiate-checkout analytics event sent by
     * pushAnalyticsData.
     */
    private var totalItemCount = 0
    private var customer: Customer? = null
    private var shouldShowTooltip = ""
    /**
     * Cart price captured just before an increment or decrement; updateCartAdapterOnPriceChanges
     * subtracts it from the new price to get the change it passes to the adapter.
     */
    private var oldPriceForDiff = 0
    private var authToken: String = ""

    /**
     * Direction of the last quantity change, passed with the price difference to the adapter.
     */
    private var isIncrement:Boolean = false
    /**
     * Preorder time seen at the end of the last onResume.
     */
    private var currentPreorderTime: Calendar? = Constants.preorder_time
    private lateinit var textDeliverNowOrLater: TextView
    /**
     * Whether the outlet is open now and whether preorder is available, set by
     * resetDeliverNowLaterAndToolTipBooleanValues or cleared when there is no address;
     * showPaymentButton and updateBottomAddressSheet read both.
     */
    private var showDeliverNow: Boolean = false
    private var showDeliverLater: Boolean = false
    /**
     * Screen names passed to most click analytics calls made from this fragment.
     */
    var previousScreen: String = Constants.PREVIOUS_SCREEN
    var currentScreen: String = "New Cart Screen"
    private lateinit var couponAppliedLayout: ConstraintLayout
    private lateinit var eatclubMembershipStripLayout: ConstraintLayout
    private lateinit var eatclubRenewalMessage: TextView
    /**
     * Message for the pass removal confirmation; onRemovePass recomputes it on each tap.
     */
    var alertMsg: String = ""
    private lateinit var couponAppliedMessage: TextView
    private lateinit var removeCouponButton: TextView

    //Coupon Animation
    private lateinit var couponAnimationView: LottieAnimationView
    private lateinit var couponAnimationDiscount: TextView
    private lateinit var couponTickAnimationView: LottieAnimationView
    private lateinit var couponAnimationMessage: TextView
    private lateinit var couponAppliedName: TextView
    /**
     * Set when the login button is tapped; the next rendered cart emission rebuilds upsell for the
     * new session, and handleUpsell clears it.
     */
    private var isFromSignIn: Boolean = false
    /**
     * True while an address picked in the change-address sheet is being pushed with putCart; the
     * put result then skips opening payment. handlePutCartStatus and validateCartServiceType clear
     * it.
     */
    private var isFromAddressBottomSheet: Boolean = false

    //Kpi
    private val kpi = KeyPerformanceIndicatorEvents()

    /**
     * False while the outlet status curtain is shown; setOutletMovView then greys out the add-item
     * button and removes its click listener.
     */
    private var isOutletEnabled = true

    // Records the coupon applied from the coupon list and reports it
    private val couponReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val handleCoupon = intent.getBooleanExtra("handle_coupon", false)
            val couponCode = intent.getStringExtra("coupon_code")
            val subtext = intent.getStringExtra("coupon_subtext")
            val fromSourceField = intent.getBooleanExtra("coupon_source_field", false)
            val couponDiscount = intent.getIntExtra("coupon_discount", 0)
            if (handleCoupon) {
                // Only stored here; the cartLiveData observer plays the animation with it when the
                // cart update that follows arrives.
                couponDetails = Triple(couponCode, couponDiscount, subtext)
                // The source label tells whether the code was typed into the field or picked from
                // the list.
                cartViewModel.triggerCouponAppliedSuccessfullyEvent(
                    if (fromSourceField) "manual_input_field" else "manual-list",
                    couponDetails?.first
                )
            }
        }
    }

    /**
     * Adds an upsell product to the remote cart, or opens the customization screen when the
     * product needs choices first. It goes to customization when it has several sizes, or exactly
     * one size with non-empty customization types for which Util.hasProductIntrinsic is true;
     * otherwise its first size is selected and one unit is added directly.
     */
    internal fun onUpsellProductAdded(productId: Int) {
        val product = upSellProducts.first { it.id == productId }
        val index = upSellProducts.indexOf(product)
        // Stops here when Util.checkAllowedQuantity rejects adding this product to the current
        // cart items.
        if (!Util.checkAllowedQuantity(context, cartViewModel.cartItemsLiveData.value, product, R.string.cart_page)) {
            return
        }
        if (product.productSizes != null && (product.productSizes.size > 1
                    || product.productSizes.size == 1
                    && product.productSizes[0].productCustomizationTypes != null
                    && product.productSizes[0].productCustomizationTypes.size > 0
                    && Util.hasProductIntrinsic(product.productSizes[0]))
        ) {
            context?.let { ctx ->
                getActivityContext(ctx)?.let {
                    // Navigation needs an activity context, so the fragment context is unwrapped
                    // first; nothing opens when the result is null.
                    Navigator.activityProductCustomize(it, product, false, "Upsell", "UpsellEvents", false)
                }
            }
        } else {
            if (product.productSizes == null) {
                Toast.makeText(context, "Oops! Something is beyond our control!", Toast.LENGTH_LONG).show()
                return
            }
            val firstSize: SProductSize = product.productSizes[0]
            // Preselect intrinsic customizations for a product added directly
            if (!Util.hasProductIntrinsic(firstSize) && firstSize.productCustomizationTypes != null) {
                for (type: SProductCustomizationType in firstSize.productCustomizationTypes) {
                    if (type.isIntrinsic) {
                        for (customization: SProductCustomization in type.productCustomizations) {
                            customization.setIsSelected(true)
                        }
                    }
                }
            }
            firstSize.setIsSelected(true)
            context?.let {
                Util.customClickEventsAnalytics(
                    firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, previousScreen, currentScreen,
                    getString(R.string.add_upsell_item), getString(R.string.add_upsell_item_button), index,
                    WeakReference<Context>(getActivityContext(it))
                )
            }
            Util.setComparableID(product)
            // The local quantity goes up by one before the add call; isFromUpSell then keeps the
            // next cart emission from overwriting upsell quantities.
            product.quantity = product.quantity + 1
            cartViewModel.addItemInRemoteCart(product, tipAmountSelected(), AddressUtil.getOutletServiceCode())
            isFromUpSell = true
        }
    }

    /**
     * Lowers an upsell product by one. A zero quantity does nothing; a quantity of 1 asks for
     * confirmation through showDialogForRemove, whose positive action removes it via
     * onProductRemoveReq; higher quantities are decremented locally and sent with
     * updateRemoteCart. Analytics is logged before these checks.
     */
    internal fun onUpsellProductDecrement(productId: Int) {
        val product = upSellProducts.first { it.id == productId }
        val index = upSellProducts.indexOf(product)
        context?.let {
            Util.customClickEventsAnalytics(
                firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, previousScreen, currentScreen,
                getString(R.string.decrement_upsell_item), getString(R.string.decrement_upsell_item_button), index,
                WeakReference<Context>(getActivityContext(it))
            )
        }
        if (product.quantity == 0) {
            return
        }
        if (product.quantity == 1) {
            showDialogForRemove(product, index)
            return
        }
        product.quantity = product.quantity - 1
        // The first size stays selected while any quantity remains.
        product.productSizes[0].setIsSelected(product.quantity > 0)
        isFromUpSell = true
        cartViewModel.updateRemoteCart(product, tipAmountSelected(), false, AddressUtil.getOutletServiceCode())
    }

    /**
     * Raises an upsell product by one after the allowed-quantity check, marks its first size
     * selected and sends the change with updateRemoteCart. Analytics is logged before the check,
     * so rejected taps are counted too.
     */
    internal fun onUpsellProductIncrement(productId: Int) {
        val product = upSellProducts.first { it.id == productId }
        val index = upSellProducts.indexOf(product)
        context?.let {
            Util.customClickEventsAnalytics(
                firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, previousScreen, currentScreen,
                getString(R.string.increment_upsell_item), getString(R.string.increment_upsell_item_button), index,
                WeakReference<Context>(getActivityContext(it))
            )
        }
        if (!Util.checkAllowedQuantity(context, cartViewModel.cartItemsLiveData.value, product, R.string.cart_page)) {
            return
        }
        product.quantity = product.quantity + 1
        product.productSizes[0].setIsSelected(product.quantity > 0)
        isFromUpSell = true
        cartViewModel.updateRemoteCart(product, tipAmountSelected(), false, AddressUtil.getOutletServiceCode())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Analytics instance used by every analytics call in this fragment.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        // Starts the load-time measure; onCreateView later registers the draw listener on the
        // inflated view.
        kpi.startLoadTime("${this::class.java.simpleName}-LoadTime")
    }


    /**
     * Binds the views, registers observers and the coupon broadcast receiver, and starts the first
     * loading state. attachObservers runs before the tip layout and bill details are looked up;
     * the LiveData observers only receive values once the view lifecycle has started, after this
     * method returns.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Disabling the callback lets the dispatcher pass this back press on to the next
                // handler instead of re-entering this one; it is enabled again afterwards.
                isEnabled = false

                triggerBackPress()

                isEnabled = true
            }
        }

        // The callback is tied to the view's lifecycle, so it is removed from the activity's
        // dispatcher when this view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        // Inflate the layout for this fragment
        fragmentView = inflater.inflate(R.layout.fragment_cart, container, false)
        toolbar = fragmentView.findViewById(R.id.toolBar)

        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
        (activity as? AppCompatActivity)?.supportActionBar?.elevation = 8f
        (activity as? AppCompatActivity)?.supportActionBar?.setHomeButtonEnabled(false)

        val backBtn = toolbar.rootView.findViewById<LinearLayout>(R.id.button_back)
        backBtn.setOnClickListener(this)
        // The back button is shown only when the fragment sits in CartActivity.
        val isBackAvailable: Int = if (activity is CartActivity) View.VISIBLE else View.GONE
        backBtn?.visibility = isBackAvailable

        textTitle = toolbar.rootView.findViewById<TextView>(R.id.text_title)
        textTitle.isAllCaps = false
        textTitle.text = getString(R.string.title_cart_screen)

        layoutCircularLoader = fragmentView.findViewById(R.id.layout_circular_loader)
        noCartLayout = fragmentView.findViewById(R.id.no_cart_layout)
        cartLayout = fragmentView.findViewById(R.id.layout_cart)
        fragmentView.findViewById<Button>(R.id.button_browse_menu).setOnClickListener(this)
        cartBanner = fragmentView.findViewById(R.id.cart_banner)
        cartItemRecyclerView = fragmentView.findViewById(R.id.list_items)
        cartItemRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The adapter field survives view recreation, so a returning view reuses the adapter it
        // already has.
        if (cartAdapter != null) {
            cartItemRecyclerView.adapter = cartAdapter
        }
        savingsLayout = fragmentView.findViewById(R.id.savings_layout)
        cart_scroll_view = fragmentView.findViewById(R.id.cart_scroll_view)
        layoutButtonsDisabledMsg = fragmentView.findViewById(R.id.layout_buttons_disabled)
        textButtonsDisabledMsg = fragmentView.findViewById(R.id.text_buttons_disabled)
        layoutOutletClosed = fragmentView.findViewById(R.id.layout_outlet_closed)
        textOutletClosed = fragmentView.findViewById(R.id.text_outlet_closed)
        iconOutletClose = fragmentView.findViewById(R.id.icon_outlet_close)
        textDeliverNowOrLater = fragmentView.findViewById(R.id.text_deliver_now_or_later)
        textDeliveryEta = fragmentView.findViewById(R.id.text_delivery_eta)
        textChangeAddress = fragmentView.findViewById(R.id.text_change_address)
        textAddress = fragmentView.findViewById(R.id.text_address)
        textAddressType = fragmentView.findViewById(R.id.text_address_type)
        textTotalPayable = fragmentView.findViewById(R.id.text_total_payable)
        imageAddressType = fragmentView.findViewById(R.id.image_address_type)
        buttonPayment = fragmentView.findViewById(R.id.button_payment)
        addressTypeLogoLayout = fragmentView.findViewById(R.id.address_type_logo)
        imageDelivery = fragmentView.findViewById(R.id.image_delivery)

        textDeliverNowOrLater.setOnClickListener(this)
        textChangeAddress.setOnClickListener(this)
        buttonPayment.setOnClickListener(this)

        cvUpsell = fragmentView.findViewById(R.id.cv_upsell)

        couponLayout = fragmentView.findViewById(R.id.coupon_layout)
        applyCouponLayout = couponLayout.findViewById(R.id.layout_apply_coupon)
        couponAppliedLayout = couponLayout.findViewById(R.id.layout_coupon_applied)
        couponAppliedName = couponAppliedLayout.rootView.findViewById(R.id.text_coupon_name)
        couponAppliedMessage = couponAppliedLayout.rootView.findViewById(R.id.text_coupon_message)
        removeCouponButton = couponAppliedLayout.rootView.findViewById(R.id.coupon_remove_button)
        removeCouponButton.setOnClickListener(this)
        applyCouponLayout.setOnClickListener(this)

        noNetworkLayout = fragmentView.findViewById(R.id.layout_nonetwork)

        creditsLayout = fragmentView.findViewById(R.id.layout_credits)
        creditsCheckBox = creditsLayout.rootView.findViewById(R.id.credits_checkbox)
        textAvailableCredits = creditsLayout.rootView.findViewById(R.id.text_available_credits)
        textCreditsUsed = creditsLayout.rootView.findViewById(R.id.text_credits_used)
        textUseCredits = creditsLayout.rootView.findViewById(R.id.text_use_credits)
        creditsCheckBox.setOnClickListener(this)

        renewEatclubLayout = fragmentView.findViewById(R.id.renew_eatclub_layout)
        eatclubRenewalMessage = renewEatclubLayout.rootView.findViewById(R.id.plan_renewal_message)
        renewEatclubLayout.setOnClickListener(this)

        initializeEatClubTopSaving(fragmentView)
        // Outlet and customer are read once here; sampling and pass lookups use this outlet copy.
        outlet =  Util.getSavedOutlet(requireContext())
        customer = Util.getCustomer(context)
        playWinRepeatLayout = fragmentView.findViewById(R.id.play_win_repeat_box)
        playWinRepeatHeading = fragmentView.findViewById(R.id.html_text)
        choiceList = fragmentView.findViewById(R.id.choices)
        // The CategoryDataViewModel comes from obtainViewModel; the !! assumes an activity is
        // attached.
        categoryViewModel = activity?.let { obtainViewModel(it) }!!
        attachObservers()
        fetchEatClubDetails()

        addTipLayout = fragmentView.findViewById(R.id.add_tip_for_rider)
        val tip10 = addTipLayout.rootView.findViewById<TextView>(R.id.tip_amount_10)
        val tip20 = addTipLayout.rootView.findViewById<TextView>(R.id.tip_amount_20)
        val tip30 = addTipLayout.rootView.findViewById<TextView>(R.id.tip_amount_30)
        val tip50 = addTipLayout.rootView.findViewById<TextView>(R.id.tip_amount_50)
        tip10.setOnClickListener(this)
        tip20.setOnClickListener(this)
        tip30.setOnClickListener(this)
        tip50.setOnClickListener(this)

        billDetailsLayout = fragmentView.findViewById(R.id.layout_bill_details)

        // Reads the games flag and may start the play-win-repeat request.
        setRemoteConfig()

        getSavedAddresses()
        // Clears any preorder slot chosen earlier, so the cart opens without a scheduled time
        // until the preorder screen sets one again.
        Constants.preorder_time = null
        // The skeleton stays until a rendered cart emission or a post-cart failure hides it.
        showSkeletonScreen(R.layout.skeleton_cart, layoutCircularLoader)
        context?.let {
            // Receives coupon picks from the coupon screen; onDestroyView unregisters it.
            LocalBroadcastManager.getInstance(it).registerReceiver(couponReceiver, IntentFilter("ACTION_NOTIFY_COUPON"))
        }
        kpi.registerDrawListener(fragmentView)

        layoutOutletStatusCurtain = fragmentView.findViewById(R.id.layout_outlet_status_curtain)
        outletStatusHandler = context?.let { OutletStatusHandler(it) }
        return fragmentView
    }


    /**
     * Labels for the payment button. The same constant is stored in the button's tag, and onClick
     * compares that tag to choose the action; MAKE_PAYMENT, DELIVERY_SLOT and
     * DELIVERY_SLOT_SELECTED are also used as tags on textDeliveryEta, which onResume reads.
     */
    enum class CheckoutButtonText(var text: String) {
        DELIVERY_SLOT("Select Delivery Slot"),
        LOGIN_SIGNUP("Sign Up or Login"),
        SELECT_ADDRESS("Select Address"),
        ADD_ADDRESS("Add Address"),
        MAKE_PAYMENT("Make Payment"),
        DELIVERY_SLOT_SELECTED("Delivery slot selected"),
        CLOSED("Closed")
    }

    /**
     * Decides from OutletTimingsRepository's meta and brand timings whether the outlet status
     * curtain covers the cart. When the meta passes validation, an OutletStatus is built (missing
     * brand timings count as inactive with empty times), evaluated and handed to
     * OutletStatusHandler; a positive answer replaces the curtain content and disables outlet
     * actions. In every case the minimum-order strip is then redrawn so the add-item button
     * follows isOutletEnabled.
     */
    fun handleOutletStatus() {
        val appTimings = OutletTimingsRepository
        if (OutletUtils.validateMetaConditionsOutletStatusCurtain(appTimings.meta)) {
            val curtainResp = appTimings.meta!!
            // An error meta also makes the toolbar back button return to the home screen.
            if (curtainResp.isError) {
                redirectToHomePage = true
            }
            val brandTimings = appTimings.appBrandOutletTimings
            var outletStatus = OutletStatus(
                code = curtainResp.code,
                message = curtainResp.message,
                heading = curtainResp.heading,
                allowRefresh = curtainResp.isAllow_refresh,
                imageUrl = curtainResp.icon,
                error = curtainResp.isError,
                isOutletActive = brandTimings?.active ?: false,
                isOutletDefault = brandTimings?.dflt ?: false,
                isOutletPreorder = brandTimings?.preOrderAvailable ?: false,
                sob = brandTimings?.outletTimings?.startOfBusiness ?: "",
                cob = brandTimings?.outletTimings?.endOfBusiness ?: "",
                screen = OutletStatusHandler.Screen.CART
            )
            outletStatus = outletStatus.withEvaluatedStatus()
            val screen = OutletStatusHandler.Screen.CART
            if (outletStatusHandler?.shouldShowOutletStatusCurtain(outletStatus, screen) == true) {
                // Old curtain content is removed so only one status view is shown.
                if (layoutOutletStatusCurtain?.childCount!! > 0) {
                    layoutOutletStatusCurtain?.removeAllViews()
                }

                layoutOutletStatusCurtain?.addView(outletStatusHandler?.getOutletStatusView(outletStatus, this))
                layoutOutletStatusCurtain?.visibility = View.VISIBLE

                isOutletEnabled = false
            } else {
                layoutOutletStatusCurtain?.visibility = View.GONE
                isOutletEnabled = true
            }
        } else {
            layoutOutletStatusCurtain?.visibility = View.GONE
            isOutletEnabled = true
        }
        setOutletMovView(cartViewModel.cartGrossTotal.value ?: 0)
    }

    /**
     * Uses the remote config value currently active; the play-win-repeat request is made only when
     * games are enabled.
     */
    private fun setRemoteConfig() {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        isGamesEnabled = firebaseRemoteConfig.getBoolean("games_enabled")
        if (isGamesEnabled) {
            getPlayWinRepeatData()
        }
    }

    /**
     * Sends the contest info saved as JSON in PREF_CONTEST_INFO with the play-win-repeat request;
     * the reply arrives in onTaskComplete.
     */
    private fun getPlayWinRepeatData() {
        val data = AppSettings.getValue(context, "PREF_CONTEST_INFO", "")
        FirebaseAnalyticsEvents.gamesStatus(firebaseAnalytics, data)
        ApiManager.getPlayWinRepeatDetails(this, Gson().fromJson(data, ContestInfo::class.java))
    }

    /**
     * Returns the activity-scoped CategoryDataViewModel built through ViewModelFactory; the !!
     * assumes the factory is available.
     */
    private fun obtainViewModel(activity: FragmentActivity): CategoryDataViewModel {
        // Use a Factory to inject dependencies into the ViewModel
        val factory = ViewModelFactory.getInstance(activity.getApplication())
        return factory?.let { ViewModelProvider(activity, it).get(CategoryDataViewModel::class.java) }!!
    }

    /**
     * Requests the customer's addresses only for a logged-in user with no locally stored
     * addresses; onTaskComplete saves the reply and redraws the address sheet.
     */
    private fun getSavedAddresses() {

        if (!SessionHelper.isUserLoggedIn()) {
            return
        }

        var addresses = AddressUtils.getCustomerAddressesSync(context);

        if (addresses.size != 0) {
            return
        }
        // The outlet id falls back to "1" when none is saved.
        ApiManager.getCustomerAddress(this, AppSettings.getValue(context, "PREF_OUTLET_ID", "1"));

    }

    /**
     * Returning from login (button still tagged LOGIN_SIGNUP but a session now exists) refreshes
     * the customer, pass details, cart, address selection and saved addresses, and posts or
     * fetches play-win-repeat data. Otherwise the address sheet is redrawn when a preorder time is
     * set, or when it was cleared while the ETA still shows a selected slot.
     */
    override fun onResume() {
        super.onResume()
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT,Constants.PREVIOUS_SCREEN, getString(R.string.title_cart_screen))
        if (buttonPayment.tag == CheckoutButtonText.LOGIN_SIGNUP && SessionUtil.isUserLoggedIn(context)) {
            customer = Util.getCustomer(context)
            fetchEatClubDetails()
            cartViewModel.postCart(tipAmountSelected(), AddressUtil.getOutletServiceCode())
            AddressUtils.selectAddressBasedOnLocation(context);

            context?.let {
                initializeAfterLogin(it)
            }
            getSavedAddresses()
            if (isGamesEnabled) {
                var data = AppSettings.getValue(context, "PREF_CONTEST_INFO", "")
                val result = Gson().fromJson(data, ContestInfo::class.java)
                // A choice saved while logged out is posted now; without one, the game data is
                // fetched instead.
                result?.let {
                    postLockedChoice(it)
                } ?: run {
                    getPlayWinRepeatData()
                }
            }
        } else {
            Constants.preorder_time?.let {
                updateBottomAddressSheet(false)

            } ?: kotlin.run {
                if (Constants.preorder_time == null) {
                    if (textDeliveryEta.tag == CheckoutButtonText.DELIVERY_SLOT_SELECTED) {
                        updateBottomAddressSheet(false)
                    }
                }
            }

        }
        // Remembers the preorder time seen on this resume.
        currentPreorderTime = Constants.preorder_time

    }

    /**
     * Returns the code of the first bill row whose type is subscription or coupon, compared
     * case-insensitively, or an empty string; used by checkout analytics and the coupon-removal
     * click event.
     */
    private fun getCouponName(): String {
        val cartLiveData = cartViewModel.cartLiveData.value
        var couponDetails: String = ""
        if (cartLiveData != null) {
            cartLiveData?.bill_details?.let {
                for (item in it) {
                    if (item.type.equals("subscription", true) || item.type.equals("coupon", true)) {
                        return item.code
                    }
                }
            }
        }
        return couponDetails;
    }

    /**
     * Binds the pass strip and the top savings strip; tapping the savings strip scrolls down to
     * the savings list.
     */
    private fun initializeEatClubTopSaving(view: View) {
        eatclubSubscriptionItemStrip = view.findViewById(R.id.eatclub_subscription_item_strip)
        eatclubTopSavingsStrip = view.findViewById(R.id.eatclub_top_savings_strip)

        eatclubMembershipStripLayout =
            eatclubSubscriptionItemStrip.rootView.findViewById(R.id.layout_eatclub_membership_plan)

        textEatclubPassName = eatclubMembershipStripLayout.rootView.findViewById(R.id.text_eatclub_pass_name)
        val changePassButton = eatclubMembershipStripLayout.rootView.findViewById<TextView>(R.id.change_pass_button)
        removeEatclubPassButton = eatclubMembershipStripLayout.rootView.findViewById(R.id.remove_pass_button)
        textPassPrice = eatclubMembershipStripLayout.rootView.findViewById(R.id.text_pass_price)
        textPassMarkedPrice = eatclubMembershipStripLayout.rootView.findViewById(R.id.text_pass_marked_price)

        removeEatclubPassButton.setOnClickListener(this)
        changePassButton.setOnClickListener(this)
        eatclubTopSavingsStrip.setOnClickListener {
            scrollToSavings()
        }

        // Underlines the change-plan link.
        changePassButton.setPaintFlags(changePassButton.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)

    }

    private fun scrollToSavings() {
        cart_scroll_view.post { // Ensure layout is complete

            // Drawing bounds of the savings layout
            val bounds = Rect()
            savingsLayout.getDrawingRect(bounds)

            // Convert the bounds into the scroll view's coordinates
            cart_scroll_view.offsetDescendantRectToMyCoords(savingsLayout, bounds)

            cart_scroll_view.smoothScrollTo(0, bounds.top)
        }
    }

    /**
     * Linear search of the cart products by product id; returns the first match or null.
     */
    private fun getProductByIdFromCart(productId: Int): SProduct? {
        val products = (cartViewModel.cartItemsLiveData.value)
        products?.let {
            for (product in it) {
                if (product.id == productId) {
                    return product
                }
            }
        }
        return null
    }

  /**
   * Offers, keeps or drops sampling items for the given net cart value. An item not in the cart
   * whose minimum and conditions are met is offered, with quantity 1 when isAdd_to_cart is set,
   * else 0, unless its product is missing or sold out. An item in the cart that still qualifies is
   * left alone. One in the cart that no longer qualifies is deleted and the cart is posted again
   * after 2000 ms. Example: min_cart_amount 300 with a net value of 250 removes that item from the
   * cart.
   */
  private fun setupSamplingItems(netCartValue: Int) {
    val items = outlet?.sampling_details?.items?.takeIf { it.isNotEmpty() } ?: return
    val samplingProducts = ArrayList<SProduct>()
    for (item in items) {
      // Eligible sampling item that is not in the cart yet: offer it
      if (netCartValue >= item.min_cart_amount && checkConditionsForSamplingItem(item)
          && getProductByIdFromCart(item.product_id) == null) {
        // Products come from the outlet's samplingProductMap, keyed by product id.
        val product = outlet!!.samplingProductMap.get(item.product_id)
        if (product != null && !product.isSold_out) {
          product.item_type = item.item_type
          product.quantity = if (item.isAdd_to_cart) 1 else 0
          samplingProducts.add(product)
        }
        continue
      }
      if (netCartValue >= item.min_cart_amount && checkConditionsForSamplingItem(item)) {
        continue
      }
      // No longer eligible: drop it from the cart and post the cart again shortly after
      if (getProductByIdFromCart(item.product_id) != null) {
        val productInCart = getProductByIdFromCart(item.product_id)
        if (productInCart != null) {
          cartViewModel.deleteProductVariant(productInCart.comparableIds, -1)
        }
        // Each dropped item schedules its own repost after 2000 ms.
        Handler(Looper.getMainLooper()).postDelayed({
          cartViewModel.postCart(tipAmountSelected(), AddressUtil.getOutletServiceCode())
        }, 2000L)
      }
    }
    // All newly offered items are added in one batch call.
    if (samplingProducts.isNotEmpty()) {
      onAddSamplingItems(samplingProducts)
    }
  }

  /**
   * A product counts as a sampling item when any of its sizes has menu_item_type "si", compared
   * case-insensitively.
   */
  private fun isSamplingItem(product: SProduct): Boolean {
    for (size in product.productSizes) {
      if (size.menu_item_type.equals("si", true)) {
        return true
      }
    }
    return false
  }

  /**
   * Finds the outlet's sampling item entry whose product_id matches, or null when there are no
   * sampling details, no items or no match.
   */
  private fun getSamplingItemById(itemId: Int): SamplingItem? {
    val items = if (outlet?.sampling_details?.items != null) {
      outlet?.sampling_details?.items ?: null
    } else {
      null
    }
    return if (items != null && outlet!!.sampling_details?.items!!.isNotEmpty()) {
      return outlet!!.sampling_details?.items!!.mapNotNull {
        it.takeIf { it.product_id == itemId }
      }.firstOrNull()
    } else null
  }

  /**
   * Registers the observers of the cart, offer and account view models against viewLifecycleOwner,
   * plus a coroutine that collects cart status events. Together they turn view-model updates into
   * screen changes; the cartItemsLiveData observer is the main redraw path.
   */
  private fun attachObservers() {
    lifecycleScope.launch {
      cartViewModel.triggerCartStatusEvent.collect(CartStatusCollector(this@CartFragment))
    }
    cartViewModel.cartItemsLiveData.observe(viewLifecycleOwner) { list ->
      // The first emission only triggers the initial cart post
      if (!setUpFinished) {
        // The first emission shows the loader and posts the cart with a zero tip; rendering waits
        // for the emissions that follow.
        cartViewModel.loadingStateLiveData.value = true
        cartViewModel.postCart("0", AddressUtil.getOutletServiceCode())
        handleUpsell(list)
        setUpFinished = true
        return@observe
      }
      if (isFromSignIn) {
        handleUpsell(list)
      }
      hideSkeletonScreen()
      cartViewModel.loadingStateLiveData.value = false
      val cartProducts = ArrayList<SProduct>()
      for (product in list) {
        // Subscription pass products are left out of the item list; the pass strip shows them
        // instead.
        if (!product.isS_item) {
          if (isSamplingItem(product)) {
            val samplingItem = getSamplingItemById(product.id)
            if (samplingItem != null) {
              product.item_type = samplingItem.item_type
            }
          }
          cartProducts.add(product)
        }
      }
      // The adapter is built once; later emissions refresh it in full only when no single-item
      // change is pending (changedItemIndex -1 or no brand name), otherwise
      // updateCartAdapterOnPriceChanges redraws just the changed rows.
      if (cartAdapter == null) {
        val cartItems = cartViewModel.cartLiveData.value?.items
        val activityContext = context?.let { getActivityContext(it) }
        cartAdapter = ProductCartRecycleAdapter(cartProducts, cartItems, this, activityContext, activity)
        cartItemRecyclerView.adapter = cartAdapter
        // Recomputes the deliver now/later flags and redraws the address sheet after the list
        // changes.
        resetDeliverNowLaterAndToolTipBooleanValues()
      } else if (cartViewModel.changedItemIndex == -1 || cartViewModel.changedItemBrandName == null) {
        cartAdapter?.setCartItems(cartViewModel.cartLiveData.value?.items)
        cartAdapter?.setHashMapWithProducts(cartProducts)
        cartAdapter?.notifyDataSetChanged()
        resetDeliverNowLaterAndToolTipBooleanValues()
      }
      if (refreshOutletTimings) {
        refreshOutletTimings = false
        refreshOutletTimingsAndSetButtons()
      }
      // Sync the upsell products with the quantities in the cart
      if (!isFromUpSell) {
        for (upSellProduct in upSellProducts) {
          var foundInCart = false
          for (cartProduct in list) {
            if (cartProduct.id == upSellProduct.id) {
              upSellProduct.quantity = cartProduct.quantity
              upSellProduct.comparableIds = cartProduct.comparableIds
              foundInCart = true
            }
          }
          if (upSellProduct.quantity > 0 && !foundInCart) {
            upSellProduct.quantity = 0
          }
        }
      } else {
        // A change started from an upsell card skips one sync, since the card already holds the
        // new quantity.
        isFromUpSell = false
      }
      // Set by the cartLiveData observer; lets the savings strip be redrawn once after the item
      // list from that cart is in place, then cleared.
      if (cartViewModel.isDataUpdatedFromRemoteCart) {
        val remoteCart = cartViewModel.cartLiveData.value
        if (remoteCart != null) {
          setEatclubTopSavingsStrip(remoteCart)
        }
        cartViewModel.isDataUpdatedFromRemoteCart = false
      }
      val cart = cartViewModel.cartLiveData.value
      // The renewal strip needs a cart, a logged-in user and the customer's pass details.
      if (cart != null && SessionUtil.isUserLoggedIn(context)) {
        val customerPassDetails = offerDetailsViewModel.offerResponse.value?.customerPassDetails
        if (customerPassDetails != null) {
          setEatclubRenewalStrip(cart, customerPassDetails)
          cartViewModel.customerPassDetails = customerPassDetails
        }
      }
    }
    // On each price change the adapter gets the latest cart items and changed rows, totalPrice is
    // kept for analytics, and sampling items are rechecked against the net cart value.
    cartViewModel.cartPrice.observe(viewLifecycleOwner) { price ->
      cartAdapter?.setCartItems(cartViewModel.cartLiveData.value?.items)
      updateCartAdapterOnPriceChanges()
      totalPrice = price
      val currentOutlet = outlet
      if (currentOutlet != null) {
        val netCartValue = cartViewModel.getNetCartValue(currentOutlet.sampling_details)
        if (netCartValue != null) {
          setupSamplingItems(netCartValue.toInt())
        }
      }
    }
    // Switches between the cart and empty-cart layouts and writes the toolbar title with the item
    // count, e.g. "CART (3 Items)" or "CART (1 Item)".
    cartViewModel.cartItemCount.observe(viewLifecycleOwner) { count ->
      if (count > 0) {
        cartLayout.visibility = View.VISIBLE
        noCartLayout.visibility = View.GONE
        totalItemCount = count
        if (totalItemCount >= 1) {
          val textSize = context?.resources?.getDimensionPixelSize(R.dimen.sp14)
          val title = if (totalItemCount > 1) {
            SpannableString("CART (" + totalItemCount + " Items)")
          } else {
            SpannableString("CART (" + totalItemCount + " Item)")
          }
          // Style the item count part that follows "CART"
          title.setSpan(StyleSpan(Typeface.createFromAsset(context?.assets, FontUtils.getFontPath("Regular")).style),
              5, title.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
          // Index 5 is the "(" after "CART ", so the size and color spans cover "(3 Items)".
          title.setSpan(textSize?.let { AbsoluteSizeSpan(it) }, 5, title.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
          title.setSpan(context?.let { ForegroundColorSpan(ContextCompat.getColor(it, R.color.color_text_subtitle)) },
              5, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
          textTitle.text = title
        }
      } else {
        cartLayout.visibility = View.GONE
        noCartLayout.visibility = View.VISIBLE
        textTitle.text = getString(R.string.title_cart_screen).uppercase(Locale.ROOT)
      }
    }
    // Each non-null cart clears the loader, redraws the pass strip and bill details, marks the
    // data as coming from the remote cart, reports available credits while the credits row is
    // visible, and plays any pending coupon animation once.
    cartViewModel.cartLiveData.observe(viewLifecycleOwner) { cart ->
      if (cart == null) {
        return@observe
      }
      cartViewModel.loadingStateLiveData.value = false
      cartAdapter?.setCartItems(cartViewModel.cartLiveData.value?.items)
      setEatclubTopSavingsStrip(cart)
      cartViewModel.isDataUpdatedFromRemoteCart = true
      updateBillDetails(cart)
      if (creditsLayout.visibility == View.VISIBLE) {
        cartViewModel.triggerCreditsAvailableEvent(cart.applicable_credit.toString())
      }
      val pendingCoupon = couponDetails
      if (pendingCoupon != null) {
        setCouponAnimation(pendingCoupon.first, pendingCoupon.second, pendingCoupon.third)
        couponDetails = null
      }
    }
    // Redraws the minimum-order strip for the new gross total.
    cartViewModel.cartGrossTotal.observe(viewLifecycleOwner) { grossTotal ->
      setOutletMovView(grossTotal)
    }
    // The post and put handlers reset their LiveData to null after handling, so one status value
    // is acted on once.
    cartViewModel.postCartApiStatus.observe(viewLifecycleOwner) { handlePostCartStatus(this, it) }
    cartViewModel.putCartApiStatus.observe(viewLifecycleOwner) { handlePutCartStatus(this, it) }
    cartViewModel.loadingStateLiveData.observe(viewLifecycleOwner) { handleLoadingState(this, it) }
    cartViewModel.noInternetLiveData.observe(viewLifecycleOwner) { handleNoInternet(this, it) }
    offerDetailsViewModel.offerResponse.observe(viewLifecycleOwner) { handlePassInfo(this, it) }
    accountsViewModel.getIsNewCustomerLiveData().observe(viewLifecycleOwner) { onNewCustomer(it) }
    accountsViewModel.lastOrderDaysLiveData.observe(viewLifecycleOwner) { onLastOrderDays(it) }
  }

/**
 * Fills the savings section for subscription or coupon savings: the amount is the rounded total
 * saving plus applicable credit when credits are selected, e.g. 120.5 rounds to 121, plus 30
 * credit gives ₹151. Credit rows are left out of the breakdown unless credits are selected. Any
 * other saving type hides the section; the discount banner is updated first in either case.
 */
@SuppressLint("ClickableViewAccessibility")

    private fun updateSavingDetails(cart: Cart) {

        updateBanner(cart)

        val textSavingAmount = fragmentView.findViewById(R.id.savings_amount) as TextView
        val recyclerSavings = fragmentView.findViewById(R.id.savings_details_list) as RecyclerView

        if ((cart.saving_type != null) && listOf(

                "subscription", "coupon"
            ).contains(cart.saving_type.lowercase())
        ) {
            val amount = round(cart.total_saving_amount, 0).toInt() + if (isCreditsSelected) cart.applicable_credit else 0
            textSavingAmount.text = "₹" + "$amount"
            context?.let {
                recyclerSavings.layoutManager = LinearLayoutManager(it)
            }
            val filteredSavings = if (isCreditsSelected)
                cart.getTotal_saving().toList()
            else
                cart.getTotal_saving().filterNot {
                    it.type.lowercase() == "credit"
                }
            recyclerSavings.adapter = SavingsDetailAdapter(filteredSavings, isCreditsSelected)
            savingsLayout.visibility = View.VISIBLE
        } else
            savingsLayout.visibility = View.GONE
    }

    /**
     * Handles a post-cart result once: the loader is cleared, a Result shows its message if any
     * and counts toward the one-time auto-coupon popup, and a Failure hides the skeleton and shows
     * a toast or dialog by mode. The status is reset to null at the end; a null status returns
     * before that.
     */
    private fun handlePostCartStatus(cartFragment: CartFragment, cartOperationStatus: CartOperationStatus?) = cartFragment.apply {
        cartViewModel.loadingStateLiveData.value = false
        when (cartOperationStatus) {
            null -> {
                return@apply
            }
            is Result -> {
                if (cartOperationStatus.message != null) {
                    showAlertDialog(cartOperationStatus.message!!)
                }
                isToShowCouponDialog = false
                showCouponDialogCount++
            }
            is Failure -> {
                hideSkeletonScreen()
                if (cartOperationStatus.mode == CartOpMode.TOAST) {
                    Util.intentCreateToast(requireActivity(), toast, cartOperationStatus.message,
                            Toast.LENGTH_SHORT)
                } else if (cartOperationStatus.mode == CartOpMode.DIALOG) {

                    showAlertDialog(cartOperationStatus.message)
                }
            }
        }
        cartViewModel.postCartApiStatus.value = null
    }


    /**
     * Handles a put-cart result: a Result without a message opens payment, except when the put
     * came from the address sheet, where it only stores the chosen address; a Result with a
     * message shows it in a dialog. Failures show a toast or dialog by mode.
     * isFromAddressBottomSheet is cleared on every path and the status reset to null.
     */
    private fun handlePutCartStatus(cartFragment: CartFragment, cartOperationStatus: CartOperationStatus?) =
            cartFragment.apply {

                cartViewModel.loadingStateLiveData.value = false

                when (cartOperationStatus) {
                    null -> {
                        isFromAddressBottomSheet = false
                        return@apply
                    }
                    is Result -> {

                        if (cartOperationStatus.message == null) {

                            if (!isFromAddressBottomSheet) Navigator.paymentActivity(context, isCreditsSelected)
                            cartViewModel.loadingStateLiveData.value = false
                        } else {
                            showAlertDialog(cartOperationStatus.message!!)
                        }
                    }
                    is Failure -> {
                        if (cartOperationStatus.mode == CartOpMode.TOAST) {
                            Util.intentCreateToast(requireActivity(), toast,
                                    cartOperationStatus.message, Toast.LENGTH_SHORT)
                        } else if (cartOperationStatus.mode == CartOpMode.DIALOG) {

                            showAlertDialog(cartOperationStatus.message)
                        }
                    }
                }
                isFromAddressBottomSheet = false
                cartViewModel.putCartApiStatus.value = null
            }

    /**
     * Shows or hides the full-screen loader to match loadingStateLiveData.
     */
    private fun handleLoadingState(cartFragment: CartFragment, isLoading: Boolean) =
            cartFragment.apply {
                if (isLoading)
                    layoutCircularLoader.visibility = View.VISIBLE
                else
                    layoutCircularLoader.visibility = View.GONE
            }

    /**
     * Only resets a true no-internet flag to false; the no-network layout itself is shown from
     * noAvailableInternetConnection.
     */
    private fun handleNoInternet(cartFragment: CartFragment, it: Boolean) = cartFragment.apply {
        when (it) {
            true -> {
                cartViewModel.noInternetLiveData.value = false
            }
            else -> {
            }
        }
    }

    // The sampling item rules read the new-customer flag and the days since the last order, so
    // each of them re-checks the offered sampling items against the current cart value.
    private fun onNewCustomer(isNewCustomer: Boolean?) = onSamplingConditionsChanged()

    private fun onLastOrderDays(lastOrderDays: Int?) = onSamplingConditionsChanged()

    /**
     * Does nothing until the outlet is known or when the net cart value is null.
     */
    private fun onSamplingConditionsChanged() {
        val currentOutlet = outlet ?: return
        cartViewModel.getNetCartValue(currentOutlet.sampling_details)?.let { setupSamplingItems(it) }
    }

    /**
     * A missing pass response triggers a fetch for the current outlet; a present one redraws the
     * renewal strip when both a cart and pass details exist.
     */
    private fun handlePassInfo(
            cartFragment: CartFragment,
            passInfoResponse: PassInfoResponse?
    ) = cartFragment.apply {
        if (passInfoResponse == null) {
            offerDetailsViewModel.fetchOfferDetails(outlet)
        } else {

            val cart = cartViewModel.cartLiveData.value
            if (cart != null) {
                passInfoResponse.customerPassDetails?.let { pass ->
                    setEatclubRenewalStrip(cart, pass)
                }
            }
        }
    }

    /**
     * Returns true only when checkout may go ahead. With an adapter that has active brands, that
     * needs an empty unavailable-brand list; with no active brands, it needs an empty list and a
     * subscription pass in the cart. Otherwise an alert offers to update or clear the cart and
     * false is returned; false also comes back without an alert when there is no adapter or the
     * list is null.
     */
    private fun checkAllBrandsAvailable(): Boolean {
        cartAdapter?.let {
            val listOfUnavailableBrands = cartAdapter?.listOfUnavailableBrands
            if (cartAdapter?.anyActiveBrands() == true) {
                listOfUnavailableBrands?.let {
                    if (it.isEmpty()) {
                        return true
                    } else {
                        val title = getString(R.string.items_unavailable)

                        val msg = getString(R.string.cart_brand_items_unavailable,
                                it.joinToString())

                        val buttonText = getString(R.string.update_cart)
                        showUnavailableBrandAlert(title, msg, buttonText)
                    }
                }
            } else {
                listOfUnavailableBrands?.let {
                    if (it.isEmpty() && isSubscriptionItemPresentInCart()) {
                        return true
                    } else {
                        val title = getString(R.string.items_unavailable)

                        val msg = getString(R.string.cart_all_items_unavailable)

                        val buttonText = getString(R.string.clear_cart)
                        showUnavailableBrandAlert(title, msg, buttonText)
                    }
                }
            }

        }
        return false
    }

    /**
     * True when any cart product has a size whose id equals itemSizeId.
     */
    private fun doesCartHasGivenItem(itemSizeId: Int): Boolean {
        val cartItems = cartViewModel.cartItemsLiveData.value
        cartItems?.forEach {
            it.productSizes.forEach {
                if (it.id == itemSizeId)
                    return true
            }
        }
        return false
    }

    /**
     * Checks a sampling item's rules against the customer. With operator "AND" each rule passes
     * when it is not required or is met; with any other operator at least one of the new-customer,
     * last-order-days and cart-item rules must be required and met. In both modes a sign-in
     * requirement must hold. Example: last_order_days 30 with 10 days since the last order fails
     * the day rule in both modes.
     */
    private fun checkConditionsForSamplingItem(item: SamplingItem): Boolean {

        // Missing account values count as not a new customer and zero days since the last order.
        val isPMSUser = if (accountsViewModel.isNewCustomerLiveData.value != null) accountsViewModel.isNewCustomerLiveData.value!! else false

        val daysSinceLastOrder = if (accountsViewModel.lastOrderDaysLiveData.value != null) accountsViewModel.lastOrderDaysLiveData.value!! else 0
        if (item.operator == "AND") {
            val isNewCustomerPass = if (item.isNew_customer && !isPMSUser) false else true
            val isLastOrderDaysPass = if (item.last_order_days > 0 && daysSinceLastOrder < item.last_order_days) false else true
            // cart_has_item holds a size id as text; empty or a zero value means no cart item is
            // required.
            val isCartHasItemPass = if (item.cart_has_item.isNotEmpty() && item.cart_has_item.toInt() != 0) doesCartHasGivenItem(item.cart_has_item.toInt()) else true
            val isSignInPass = if (item.isSign_in && !SessionUtil.isUserLoggedIn(context)) false else true

            return (isNewCustomerPass && isLastOrderDaysPass && isCartHasItemPass && isSignInPass)
        } else {
            val isNewCustomerPass = item.isNew_customer && isPMSUser
            val isLastOrderDaysPass = item.last_order_days > 0 && daysSinceLastOrder >= item.last_order_days
            val isCartHasItemPass = if (item.cart_has_item.isNotEmpty() && item.cart_has_item.toInt() != 0) doesCartHasGivenItem(item.cart_has_item.toInt()) else false
            val isSignInPass = if (item.isSign_in && !SessionUtil.isUserLoggedIn(context)) false else true

            return (isNewCustomerPass || isLastOrderDaysPass || isCartHasItemPass) && isSignInPass
        }

    }

    /**
     * Fetches offer details when none are loaded; otherwise calls resetOfferRepo on the view
     * model.
     */
    private fun fetchEatClubDetails() {
        if (offerDetailsViewModel.offerResponse.value == null) {
            offerDetailsViewModel.fetchOfferDetails(outlet)
        } else {
            offerDetailsViewModel.resetOfferRepo()
        }
    }

    /**
     * Shows the credits row only when the cart has positive applicable credit, writing it as
     * available "(₹50)" and used "-₹50".
     */
    private fun handleCredits(cart: Cart) {
        val applicableCredit = cart.applicable_credit
        if (applicableCredit > 0) {
            creditsLayout.visibility = View.VISIBLE
            textAvailableCredits.text = "(₹$applicableCredit)"
            textCreditsUsed.text = "-₹${cart.applicable_credit}"
        } else {
            creditsLayout.visibility = View.GONE
            textAvailableCredits.text = ""
        }
    }

    /**
     * Finds the cart line item whose id equals a product's comparableIds string.
     */
    private fun getCartItemByComparableIds(comparableId: String): Item? {
        (cartViewModel.cartLiveData.value?.items)?.forEach {
            if (it.id == comparableId)
                return it
        }
        return null
    }

    /**
     * Writes the pass prices from rounded cost and discounted_cost. A higher nonzero cost shows
     * the discount with the cost struck through (199 and 99 give ₹99 and struck ₹199); a zero
     * discounted cost shows FREE; equal prices show one price. When none applies, such as a cost
     * below a nonzero discounted cost, the views keep their earlier text.
     */
    private fun setSubscriptionItemPrices(subscriptionItem: Item) {

        val totalPrices = subscriptionItem.cost.roundToInt()
        val discountedPrices = subscriptionItem.discounted_cost.roundToInt()

        if (totalPrices != 0 && totalPrices > discountedPrices) {

            textPassPrice.text = getString(R.string.rupee) + discountedPrices
            textPassMarkedPrice.text = getString(R.string.rupee) + totalPrices
            textPassMarkedPrice.paintFlags = textPassMarkedPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            textPassMarkedPrice.visibility = View.VISIBLE
        } else if (discountedPrices == 0) {

            textPassPrice.text = "FREE"
            textPassMarkedPrice.visibility = View.GONE
        } else if (totalPrices == discountedPrices) {

            textPassMarkedPrice.visibility = View.GONE

            textPassPrice.text = getString(R.string.rupee) + discountedPrices
        }

    }

    /*..............................................Eatclub Tip and Saving Section.............................................*/

    private fun setSavingsHeaderStrip(cart: Cart, savingAmount: Int) {
        // Shows the top savings strip, e.g. "saved ₹151", only for coupon or subscription savings;
        // the trailing text and icon appear only for subscription.
        if (cart.saving_type != null && listOf("coupon", "subscription").contains(cart.saving_type.lowercase(Locale.ROOT))) {
            val textSavings: TextView = fragmentView.findViewById(R.id.savings_header)
            val textSavingsPost: TextView = fragmentView.findViewById(R.id.savings_header_post)
            val iconSavings: ImageView = fragmentView.findViewById(R.id.savings_header_icon)

            textSavings.text = "saved \u20B9$savingAmount"
            if (cart.saving_type.lowercase(Locale.ROOT) == "subscription") {
                textSavingsPost.visibility = VISIBLE
                iconSavings.visibility = VISIBLE
            } else {
                textSavingsPost.visibility = GONE
                iconSavings.visibility = GONE
            }

            eatclubTopSavingsStrip.visibility = VISIBLE
        } else {
            eatclubTopSavingsStrip.visibility = GONE
        }
    }

    /**
     * Redraws the savings header and the pass strip. The pass strip shows when a subscription pass
     * is in a non-empty cart; the tip row is then hidden and cleared if the pass is the only item
     * or the address has no type. The first pass product fills the prices and name (its first size
     * label) and becomes passItem for the remove button. Both branches clear the loader.
     */
    private fun setEatclubTopSavingsStrip(cart: Cart) {
        var savings = round(cart.total_saving_amount, 0).toInt()
        savings += if (isCreditsSelected) cart.applicable_credit else 0
        subscriptionSaving = savings
        setSavingsHeaderStrip(cart, savings)

        val isSubscriptionItemAdded = isSubscriptionItemPresentInCart()

        if (isSubscriptionItemAdded && cartViewModel.cartItemCount.value != null && cartViewModel.cartItemCount.value!! > 0) {
            eatclubSubscriptionItemStrip.visibility = VISIBLE

            if (cartViewModel.cartItemCount.value != 1) {
                if (AddressUtil.getAddress().address_type != null) {
                    addTipLayout.visibility = VISIBLE
                } else {
                    deselectTipAmount()
                    addTipLayout.visibility = GONE
                }
            } else {
                deselectTipAmount()
                addTipLayout.visibility = GONE
            }

            for (product in cartViewModel.cartItemsLiveData.value!!) {
                if (product.isS_item) {
                    val sProductComparableIds = product.comparableIds
                    val item = getCartItemByComparableIds(sProductComparableIds)
                    if (item != null) {
                        setSubscriptionItemPrices(item)
                    }

                    for (productSize in product.productSizes) {
                        val sizeLabel = productSize.label
                        textEatclubPassName.text = sizeLabel
                        break
                    }
                    passItem = product
                    cartViewModel.loadingStateLiveData.value = false
                    break
                }
            }

        } else {
            eatclubSubscriptionItemStrip.visibility = GONE
            cartViewModel.loadingStateLiveData.value = false
        }
    }

    /**
     * True when any cart product is a subscription pass; false for a null or empty list.
     */
    private fun isSubscriptionItemPresentInCart(): Boolean {
        val cartItems = cartViewModel.cartItemsLiveData.value
        if (!cartItems.isNullOrEmpty()) {
            return cartItems.any { it.isS_item }
        }
        return false
    }

    /*.....................................End of Eatclub Tip and Saving Section.............................................*/

    /*.............................................Bill Details Section.............................................*/

    private fun updateBillDetails(cart: Cart) {
        // Redraws everything derived from the cart totals: savings list, credits row, bill rows,
        // coupon section and payable total, which uses total_payable_with_credit when credits are
        // selected and total_payable otherwise.
        updateSavingDetails(cart)
        handleCredits(cart)
        // Old rows are cleared before repopulating; setOrderDetailsData clears them too.
        if (billDetailsLayout.childCount > 0) {
            billDetailsLayout.removeAllViews()
        }
        billDetailsLayout.setOrderDetailsData(cart, isCreditsSelected, this)
        setDataForCouponSection(cart)
        val totalPayable = if (isCreditsSelected) cart.total_payable_with_credit.toInt() else cart.total_payable
        textTotalPayable.text = String.format("%s%d", getString(R.string.rupee), totalPayable)
    }

    /**
     * Shows the minimum-order strip while the cart total is below PREF_MIN_DELIVERY_AMOUNT, where
     * a missing or unparsable value counts as 0. Example: minimum 199.0 and total 150 give a
     * shortfall of 49, a progress bar of max 199 at 150, and a bold span from index 16 to 19, the
     * two digits plus one more character. The add-item button opens the main screen only while the
     * outlet is enabled.
     */
    @SuppressLint("RestrictedApi")
    private fun setOutletMovView(cartTotalInRs: Int) {
        val outletCartMinimum =
                AppSettings.getValue(context, "PREF_MIN_DELIVERY_AMOUNT", "0.0")
                    ?.toFloatOrNull()
                    ?: 0f
        if (cartTotalInRs < outletCartMinimum) {
            fragmentView.findViewById<Group>(R.id.outlet_mov_grp).apply { visibility = VISIBLE }
            val btnAddItem = fragmentView.findViewById<CustomTextView>(R.id.add_item_btn)
            val movMsg = fragmentView.findViewById<CustomTextView>(R.id.outlet_mov_msg)
            val amountDifference = ceil(outletCartMinimum - cartTotalInRs).toInt()
            val fontMedium = StyleSpan(
                Typeface.createFromAsset(
                    requireContext().assets, FontUtils.getFontPath(
                        "Medium"
                    )
                ).style
            )
            val fontBlack =
                StyleSpan(
                    Typeface.createFromAsset(
                        requireContext().assets, FontUtils.getFontPath(
                            "Black"
                        )
                    ).style
                )

            val str = getString(R.string.cart_strip_outlet_mov_reqd, amountDifference)
            val sb = SpannableString(str).apply {
                setSpan(fontMedium, 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

                setSpan(
                    fontBlack,
                    16,
                    16 + amountDifference.toString().length + 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            movMsg.text = sb
            val progressBar = fragmentView.findViewById<ProgressBar>(R.id.outlet_mov_progress)
            progressBar.max = ceil(outletCartMinimum).toInt()
            progressBar.setProgress(cartTotalInRs.toFloat().toInt(), true)
            if (isOutletEnabled) {
                btnAddItem.setOnClickListener { Navigator.mainActivity(requireContext()) }
                btnAddItem.supportBackgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.primary_theme)
            } else {
                btnAddItem.setOnClickListener(null)
                btnAddItem.supportBackgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.grey4)
            }


        } else {
            val outletMovGrp = fragmentView.findViewById<Group>(R.id.outlet_mov_grp)
            outletMovGrp.visibility = View.GONE
        }

    }

    /**
     * Shows the discount banner only for a positive discount_banner_id, loading it from the asset
     * base URL built with the device DPI and that id.
     */
    private fun updateBanner(cart: Cart) {
        if (cart.discount_banner_id != null && cart.discount_banner_id > 0) {
            cartBanner.visibility = VISIBLE
            val url =
                Constants.ENDPOINT_ASSET_BASE_URL + "horizontal-rectangle/" + Util.getDeviceDPI(
                    requireContext()
                ) + "/banner/" + cart.discount_banner_id
            FrescoClient.loadImageIntoDraweeView(cartBanner, url, null)
        } else {
            cartBanner.visibility = GONE
        }
    }

    /**
     * Returns true when the outlet has no distinct menus or the saved service type equals the one
     * the catalog was requested for. On a mismatch, including either value missing, it clears the
     * address-sheet flag, shows ResetCart for the catalog type and returns false, which stops
     * updateBottomAddressSheet.
     */
    private fun validateCartServiceType(): Boolean {
        if (outlet?.distinct_menus != true) {
            return true
        } else {
            val prefServiceType: String? = AppSettings.getValue(
                context,
                "PREF_SERVICE_TYPE",
                null
            )
            val catalogServiceType: String? = AppSettings.getValue(
                context, "CATALOG_REQ_SERVICE_TYPE",
                null
            )
            return if (prefServiceType != null && prefServiceType == catalogServiceType) {
                true
            } else {
                isFromAddressBottomSheet = false
                val resetCart = ResetCart(requireContext(), catalogServiceType)
                resetCart.show(
                    childFragmentManager,
                    resetCart.tag
                )
                false
            }
        }
    }

    /**
     * Refreshes the bottom address sheet: the delivery/pick-up ETA, the selected address,
     * the tip section and the checkout button for the current cart and session.
     */
    private fun updateBottomAddressSheet(shouldCheckCartAddress: Boolean) {
        // Callers that changed the address (activity result, address sheet) ask for the service
        // type check; other callers store the current address as the temp address instead.
        if (shouldCheckCartAddress) {
            if (!validateCartServiceType()) return
        } else {
            AddressUtil.setTempAddress(AddressUtil.getAddress())
        }
        val address = AddressUtil.getAddress()

        val cart = cartViewModel.cartLiveData.value
        val orderPsla = cart?.order_psla
        // The service type from the catalog request wins; the saved preference is the fallback
        // when it is null or blank.
        var serviceType = AppSettings.getValue(
            context,
            "CATALOG_REQ_SERVICE_TYPE", null
        )
        if (serviceType.isNullOrBlank()) {
            serviceType = AppSettings.getValue(
                context,
                "PREF_SERVICE_TYPE", null
            )
        }

        Events.pslaCart(orderPsla, R.string.title_cart_screen)
        // Logged-out users see the ETA line, no change-address or total, and a Sign Up or Login
        // button.
        if (!SessionHelper.isUserLoggedIn()) {
            imageDelivery.visibility = View.VISIBLE
            var sslaText = "Delivery"
            val sslaBoldChunkLength: Int
            val textDeliveryNowOrLaterValue: String
            if (serviceType == getString(R.string.msg_dine_in) || serviceType == getString(R.string.msg_take_away)) {
                sslaText = "Pick Up"
            }
            // An ETA is shown only when psla holds a non-zero estimate
            if (!orderPsla.isNullOrEmpty() && !(orderPsla.size == 1 && orderPsla[0] != null && orderPsla[0] == 0) &&
                !(orderPsla.size == 2 && orderPsla[0] != null && orderPsla[0] == 0 && orderPsla[1] != null && orderPsla[1] == 0)) {
                // Example: psla [20, 30] gives "Delivery in 20-30 mins" and [25] or [25, 25] gives
                // "Delivery in 25 mins"; the bold span starts at 12, just after "Delivery in ".
                textDeliveryNowOrLaterValue = if (orderPsla.size == 1) {
                    "$sslaText in ${orderPsla[0]} mins"
                } else {
                    if (orderPsla[0] == orderPsla[1])
                        "$sslaText in ${orderPsla[0]} mins"
                    else
                        "$sslaText in ${orderPsla[0]}-${orderPsla[1]} mins"
                }
                sslaBoldChunkLength = 12
            } else {
                // "Delivery with " is 14 characters, so only "live tracking" is bold.
                textDeliveryNowOrLaterValue = "$sslaText with live tracking"
                sslaBoldChunkLength = 14
            }
            textDeliverNowOrLater.text = setCustomFontInTextMessage(textDeliveryNowOrLaterValue, sslaBoldChunkLength, textDeliveryNowOrLaterValue.length, "Bold")
            textDeliverNowOrLater.isEnabled = false
            addressTypeLogoLayout.visibility = View.GONE
            if (address == null)
                textAddress.text = ""
            else
                textAddress.text = address.address_line
            textChangeAddress.visibility = View.GONE
            textTotalPayable.visibility = View.GONE
            context?.let{
                ContextCompat.getColorStateList(it,R.color.primary_theme)?.let {
                    buttonPayment.backgroundTintList = it
                }
            }

            CheckoutButtonText.LOGIN_SIGNUP.apply {
                buttonPayment.text = text
                buttonPayment.tag = this
            }
        } else {
            textTotalPayable.visibility = View.VISIBLE
            textChangeAddress.visibility = View.VISIBLE
            addressTypeLogoLayout.visibility = View.VISIBLE
            val outletBrandTiming = OutletTimingsRepository.getAppBrandOutletTimings()
            // Deliver-later is shown when a preorder time is set, or when the brand is active but
            // closed with preorder available.
            if (Constants.preorder_time != null || (outletBrandTiming != null && outletBrandTiming.active &&
                        !outletBrandTiming.open && outletBrandTiming.preOrderAvailable)
            ) {
                textDeliverNowOrLater.text = getString(R.string.deliver_later)
                textDeliveryEta.text = preOrderSlotMessage(Constants.preorder_time)
                context?.let {
                    val color = ContextCompat.getColor(it, R.color.color_credit_amount_grey)
                    textDeliveryEta.setTextColor(color)
                }
            } else {
                textDeliverNowOrLater.text = getString(R.string.deliver_now)
                if (OutletTimingsRepository.isAppOutletOpen()) {
                    var deliveryTimingText = ""
                    var sslaBoldChunkLength = 0
                    if (!orderPsla.isNullOrEmpty() && !(orderPsla.size == 1 && orderPsla[0] != null && orderPsla[0] == 0) &&
                        !(orderPsla.size == 2 && orderPsla[0] != null && orderPsla[0] == 0 && orderPsla[1] != null && orderPsla[1] == 0)) {
                        // The ETA text starts with a space; bold begins at index 3, the space
                        // before the number, or at 5 for " with live tracking".
                        deliveryTimingText += if (orderPsla.size == 1) {
                            " in ${orderPsla[0]} mins"
                        } else {
                            if (orderPsla[0] == orderPsla[1])
                                " in ${orderPsla[0]} mins"
                            else
                                " in ${orderPsla[0]}-${orderPsla[1]} mins"
                        }
                        sslaBoldChunkLength = 3
                    } else {
                        deliveryTimingText = deliveryTimingText.plus(" with live tracking")
                        sslaBoldChunkLength = 5
                    }
                    textDeliveryEta.visibility = View.VISIBLE
                    textDeliveryEta.text =
                        setCustomFontInTextMessage(deliveryTimingText, sslaBoldChunkLength, deliveryTimingText.length, "Bold")
                    // Marks the ETA as a live estimate; onResume redraws the sheet after a slot is
                    // cleared only when this tag is DELIVERY_SLOT_SELECTED.
                    textDeliveryEta.tag = CheckoutButtonText.MAKE_PAYMENT
                    context?.let {
                        val color = ContextCompat.getColor(it, R.color.color_filter_title_dark)
                        textDeliveryEta.setTextColor(color)
                    }
                    imageDelivery.visibility = View.VISIBLE
                } else {
                    textDeliveryEta.visibility = View.GONE
                    imageDelivery.visibility = View.GONE
                }
            }
            // The deliver now/later text is an underlined, tappable link only while preorder is
            // available.
            if (showDeliverLater) {
                textDeliverNowOrLater.paintFlags = textDeliverNowOrLater.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                textDeliverNowOrLater.isEnabled = true
            } else {
                textDeliverNowOrLater.paintFlags = textDeliverNowOrLater.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                textDeliverNowOrLater.isEnabled = false
            }
            // Delivery applies when the outlet offers it and the service type is neither dine-in
            // nor take-away; anything else takes the pickup path below.
            if (OutletUtils.isIsDelivery() && (serviceType == null ||
                        (serviceType != getString(R.string.msg_dine_in) && serviceType != getString(R.string.msg_take_away)))) {
                addTipLayout.visibility = View.VISIBLE
                // An address that is missing, locality-only or without a token is not used for
                // checkout here: the button asks to select one when saved addresses exist or
                // dine-in is offered, otherwise to add one.
                if (address == null || address.isOnlyLocality || address.token.isNullOrBlank()) {
                    textChangeAddress.visibility = View.GONE
                    if (address == null) {
                        textAddress.text = ""
                        textAddressType.text = ""
                    } else {
                        if (AddressUtils.getCustomerAddressesSync(context).isEmpty()) {
                            textAddress.text = ""
                            textAddressType.text = "No Address Found"
                            imageAddressType.setImageResource(R.drawable.ic_other_0c0d0d)
                        } else {
                            textAddress.text = address.address_line
                            textAddressType.text = "Multiple Address Found"
                            imageAddressType.setImageResource(R.drawable.ic_multiple_address)
                        }
                    }
                    if (OutletUtils.isIsDineIn() || !AddressUtils.getCustomerAddressesSync(context).isNullOrEmpty())
                        CheckoutButtonText.SELECT_ADDRESS.apply {
                            buttonPayment.text = text
                            buttonPayment.tag = this
                        }
                    else
                        CheckoutButtonText.ADD_ADDRESS.apply {
                            buttonPayment.text = text
                            buttonPayment.tag = this
                        }
                } else {
                    // A typed address shows its tag, else its type, else "Other" for an empty
                    // type, with a home, work or other icon.
                    if (address.address_type != null) {
                        if (address.tag.isNullOrEmpty()) {
                            if (address.address_type.isNullOrEmpty())
                                textAddressType.text = "Other"
                            else
                                textAddressType.text = address.address_type
                        } else {
                            textAddressType.text = address.tag
                        }
                        textAddress.text = AddressUtils.getAddressDescription(address)
                        if (address.address_type.equals("home", true)) {
                            imageAddressType.setImageResource(R.drawable.ic_home_0c0d0d)
                        } else if (address.address_type.equals("work", true)) {
                            imageAddressType.setImageResource(R.drawable.ic_work_0c0d0d)
                        } else {
                            imageAddressType.setImageResource(R.drawable.ic_other_0c0d0d)
                        }
                        addTipLayout.visibility = View.VISIBLE
                    } else {
                        // An address without a type is shown as a pickup location and the tip is
                        // cleared.
                        setTakeAwayAddressView(address, orderPsla)
                        deselectTipAmount()
                        addTipLayout.visibility = View.GONE
                    }
                    showPaymentButton(OutletUtils.isIsDelivery())
                    // After a pick in the address sheet, the new address is sent with putCart;
                    // handlePutCartStatus then skips opening payment.
                    if (isFromAddressBottomSheet) {
                        cartViewModel.loadingStateLiveData.value = true
                        view?.apply {
                            val putData = getPutCartData(this)
                            if (putData != null) {
                                cartViewModel.putCart(putData)
                            }
                        }
                    }
                }
            } else {
                // Pickup path: a locality-only address for the outlet is built and saved, the
                // button can offer only deliver-now because deliver-later needs a valid address,
                // and the tip is cleared.
                setTakeAwayAddressView(setTakeAwayAddress(), orderPsla)
                showPaymentButton(false)
                if (isFromAddressBottomSheet) {
                    cartViewModel.loadingStateLiveData.value = true
                    view?.apply {
                        val putData = getPutCartData(this)
                        if (putData != null) {
                            cartViewModel.putCart(putData)
                        }
                    }
                }
                deselectTipAmount()
                addTipLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the ETA line only for the delivery service code while the outlet is open and slots
     * hold a nonzero value; e.g. [15, 20] becomes " in 15-20 mins", all bold. Otherwise the ETA
     * line is hidden.
     */
    private fun setPSLATexts(
        serviceCode: String,
        slots: java.util.ArrayList<Int?>?
    ) {
        val isDelivery = serviceCode == getString(R.string.msg_delivery)

        if (isDelivery && OutletTimingsRepository.isAppOutletOpen() && slots != null &&
            slots.isNotEmpty() && !(slots.size == 1 && slots[0] == 0) &&
            !(slots.size == 2 && slots[0] == 0 && slots[1] == 0)
        ) {
            if (serviceCode == getString(R.string.msg_dine_in)) {
                textDeliverNowOrLater.text = getString(R.string.pick_up)
            }
            val text = " in " + if (slots.size == 1)
                slots[0].toString() + " mins"
            else if (slots[0] == slots[1])
                slots[0].toString() + " mins"
            else
                slots[0].toString() + "-" + slots[1].toString() + " mins"
            textDeliveryEta.visibility = View.VISIBLE
            val message = setCustomFontInTextMessage(
                text, 0, text.length, "Bold"
            )
            textDeliveryEta.text = message

        } else {
            textDeliveryEta.visibility = View.GONE
        }
    }

    /**
     * Renders a dine-in or take-away address with the collect-at label and the outlet's address
     * id, treating a missing service code as take-away. It also clears Constants.preorder_time, so
     * a slot chosen earlier does not carry into pickup.
     */
    private fun setTakeAwayAddressView(
        address: Address,
        slots: java.util.ArrayList<Int?>?
    ) {
        address.outletServiceCode = address.outletServiceCode
            ?: getString(R.string.msg_take_away)
        if (address.outletServiceCode == getString(R.string.msg_dine_in)) {
            textAddressType.text = getString(R.string.collect_at)
            textAddress.text = OutletUtils.getAddressId()
            imageAddressType.setImageResource(R.drawable.ic_dine_in)
            textDeliverNowOrLater.text = getString(R.string.pick_up)
            textDeliverNowOrLater.isEnabled = false
        } else if (address.outletServiceCode == getString(R.string.msg_take_away)) {
            textAddressType.text = getString(R.string.collect_at)
            textAddress.text = OutletUtils.getAddressId()
            imageAddressType.setImageResource(R.drawable.ic_take_away)
            textDeliverNowOrLater.text = getString(R.string.pick_up)
            textDeliverNowOrLater.isEnabled = false
        }
        setPSLATexts(address.outletServiceCode, slots)
        textDeliverNowOrLater.paintFlags =
            textDeliverNowOrLater.paintFlags.and(Paint.UNDERLINE_TEXT_FLAG.inv())
        textDeliveryEta.tag = CheckoutButtonText.MAKE_PAYMENT
        Constants.preorder_time = null
        context?.let { context ->
            textDeliveryEta.setTextColor(
                ContextCompat.getColor(context, R.color.color_credit_amount_grey)
            )
        }
        imageDelivery.visibility = View.GONE
    }

    /**
     * Chooses the checkout action: MAKE_PAYMENT while the outlet is open now; with only preorder
     * and a valid address, DELIVERY_SLOT until a slot is chosen, then MAKE_PAYMENT; otherwise a
     * disabled grey CLOSED button.
     */
    private fun showPaymentButton(isAddressValid: Boolean) {
        buttonPayment.isEnabled = true
        context?.let {
            val colors = ContextCompat.getColorStateList(it, R.color.primary_theme)
            colors?.let { colr -> buttonPayment.backgroundTintList = colr }
        }
        if (showDeliverNow) {
            buttonPayment.text = CheckoutButtonText.MAKE_PAYMENT.text
            buttonPayment.tag = CheckoutButtonText.MAKE_PAYMENT
        } else if (showDeliverLater && isAddressValid) {
                if (Constants.preorder_time == null) {
                    buttonPayment.text = CheckoutButtonText.DELIVERY_SLOT.text
                    buttonPayment.tag = CheckoutButtonText.DELIVERY_SLOT
                } else {
                    buttonPayment.text = CheckoutButtonText.MAKE_PAYMENT.text
                    buttonPayment.tag = CheckoutButtonText.MAKE_PAYMENT
                }
        } else {
            buttonPayment.isEnabled = false
            buttonPayment.text = CheckoutButtonText.CLOSED.text
            buttonPayment.tag = CheckoutButtonText.CLOSED
            context?.let {
                val colors = ContextCompat.getColorStateList(it, R.color.grey5)
                colors?.let { colr -> buttonPayment.backgroundTintList = colr }
            }
        }
    }

    /**
     * Builds a locality-only address (id 0, in delivery area) at the last known coordinates,
     * labelled with the outlet's address id and the dine-in or take-away code, and makes it the
     * current address through AddressUtil.setAddress.
     */
    private fun setTakeAwayAddress(): Address {
        val address = Address()
        val lastAddress = AddressUtil.getAddress()
        address.id = 0
        address.onlyLocality = true

        if (lastAddress != null) {
            address.lat = lastAddress.lat
            address.lon = lastAddress.lon
            address.address_line = OutletUtils.getAddressId()
        }
        if (OutletUtils.isIsDineIn()) {
            address.outletServiceCode = getString(
                R.string.msg_dine_in
            )
        } else if (OutletUtils.isIsTakeAway()) {
            address.outletServiceCode = getString(
                R.string.msg_take_away
            )
        }

        address.in_delivery_area = true
        AddressUtil.setAddress(address)
        return address
    }

    /**
     * Returns the message with one StyleSpan from start to end. StyleSpan takes only the loaded
     * font's style flags, so the span applies that style, such as bold, to the view's own font.
     */
    private fun setCustomFontInTextMessage(
        message: String,
        start: Int,
        end: Int,
        fontStyle: String
    ): SpannableString {
        val spannableMessage = SpannableString(message)
        spannableMessage.setSpan(
            StyleSpan(
                Typeface.createFromAsset(
                    context?.assets,
                    FontUtils.getFontPath(fontStyle)
                ).style
            ), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spannableMessage
    }

    /**
     * Without a slot, shows the delivery start time and tags the ETA DELIVERY_SLOT; with a slot,
     * shows the half-hour range and tags it DELIVERY_SLOT_SELECTED. The delivery icon is hidden in
     * both cases.
     */
    private fun preOrderSlotMessage(calendar: Calendar?): SpannableString {
        val boldSpan = StyleSpan(Typeface.createFromAsset(context?.assets, FontUtils.getFontPath("Bold")).style)
        val boldSpan1 = StyleSpan(Typeface.createFromAsset(context?.assets, FontUtils.getFontPath("Bold")).style)
        var message = SpannableString(getString(R.string.delivery_starts_at) + OutletTimingsRepository.getDeliveryStartTime())
        textDeliveryEta.tag =CheckoutButtonText.DELIVERY_SLOT
        imageDelivery.visibility = View.GONE
        if (calendar != null) {
            message = SpannableString(getTimeSlot(calendar))
            // For "10:30 AM - 11:00 AM", indices 0 to 8 are the start time and 11 onward the end
            // time, so the " - " between stays regular.
            message.setSpan(boldSpan, 0, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            message.setSpan(boldSpan1, 11, message.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            textDeliveryEta.tag = CheckoutButtonText.DELIVERY_SLOT_SELECTED
        }
        return message
    }

    // Half-hour slot ending at the given time, e.g. "10:30 AM - 11:00 AM"
    private fun getTimeSlot(calendar: Calendar): String {
        // The pattern is formatted with the default locale, and the AM/PM marker is upper-cased
        // afterwards.
        val df: DateFormat = SimpleDateFormat("hh:mm a")
        // The calendar is cloned so the caller's time is not moved back 30 minutes.
        val firstDate: Date =
            (calendar.clone() as Calendar).apply { add(Calendar.MINUTE, -30) }.time
        val startTime = df.format(firstDate).uppercase(Locale.getDefault())
        val endTime = df.format(calendar.time).uppercase(Locale.getDefault())
        return "$startTime - $endTime"
    }

    // Only the first subscription or coupon bill entry is looked at
    private fun setDataForCouponSection(cart: Cart) {
        // Rows before the first coupon or subscription row reset the section to the apply-coupon
        // view; that row then shows its first sub-charge of type subscription (under a fixed pass
        // code) or coupon (by its code), and the loop ends. An empty bill list leaves the section
        // unchanged.
        for (bill in cart.bill_details) {
            if (bill.type.equals("subscription", true) || bill.type.equals("coupon", true)) {
                for (charge in bill.sub_charges) {
                    if (charge.type.equals("subscription", true)) {
                        handleCoupon("EATCLUB", charge.message, charge.amount)
                        return
                    } else if (charge.type.equals("coupon", true)) {
                        handleCoupon(charge.code, charge.message, charge.amount)
                        return
                    }
                }
                return
            } else {
                couponAppliedLayout.visibility = View.GONE
                applyCouponLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows the renewal strip unless a pass is in the cart, the pass is active or there is no
     * upgrade saving. upgradeAmount is the first saving's discount rounded and turned into text,
     * e.g. 49.6 becomes "50.0". Near-expiry shows the days left, expired asks to renew, and other
     * stages show a save-extra message bold from index 12 over the amount and from 5 characters
     * after it to the end. The membership popup is checked when the strip is hidden or near
     * expiry.
     */
    private fun setEatclubRenewalStrip(cartInfo: Cart, status: CustomerPassDetails) {
        val savings = cartInfo.upgrade_subscription_savings
        var upgradeAmount = ""
        if (!savings.isNullOrEmpty()) {
            upgradeAmount = savings[0]?.let { round(it.discount, 0) }.toString()
        }

        if (isSubscriptionItemPresentInCart() || status.stage.equals("active", true) || upgradeAmount.isNullOrEmpty()) {
            renewEatclubLayout.visibility = View.GONE
            setMembershipPopup(cartInfo)
        } else {
            renewEatclubLayout.visibility = View.VISIBLE
            if (status.stage.equals("near-expiry", true)) {
                eatclubRenewalMessage.text =
                    getString(R.string.your_eatclub_expires_in) + " " + status.daysLeft + " " + getString(
                        R.string.days
                    )

                setMembershipPopup(cartInfo)

            } else if (status.stage.equals("expired", true)) {
                eatclubRenewalMessage.text =
                    getString(R.string.renew_your_membership) + upgradeAmount
            } else {
                val description: SpannableString = SpannableString(
                    getString(R.string.save_extra) + upgradeAmount + " " + getString(
                        R.string.with_eatclub
                    )
                )
                val firstBold: StyleSpan = StyleSpan(
                    Typeface.createFromAsset(
                        context?.assets,
                        FontUtils.getFontPath(
                            "Bold"
                        )
                    ).getStyle()
                )
                val secondBold: StyleSpan = StyleSpan(
                    Typeface.createFromAsset(
                        context?.assets,
                        FontUtils.getFontPath(
                            "Bold"
                        )
                    ).getStyle()
                )

                description.setSpan(firstBold, 12, 12 + upgradeAmount.length, 18)
                description.setSpan(
                    secondBold,
                    12 + upgradeAmount.length + 5,
                    description.length,
                    18
                )
                eatclubRenewalMessage.text = description
            }
        }
    }

    /**
     * Plays the success animation for a coupon or pass applied without user action, only after the
     * first post-cart result. It looks at the first subscription or coupon bill row, animates its
     * first subscription or coupon sub-charge and reports the automatic apply. The amount shown is
     * the rounded total saving plus applicable credit.
     */
    private fun setMembershipPopup(cartInfo: Cart) {
        if (!isToShowCouponDialog && showCouponDialogCount == 1) {
            for (serviceCharge in cartInfo.bill_details) {
                if (serviceCharge.type.equals("Subscription", true)
                    || serviceCharge.type.equals("coupon", true)
                ) {
                    val totalSavings =
                        cartInfo.total_saving_amount.roundToInt() + cartInfo.applicable_credit
                    for (subCharge in serviceCharge.sub_charges) {
                        if (subCharge.type.equals("Subscription", true)) {
                            cartViewModel.triggerCouponAppliedSuccessfullyEvent(
                                "auto",
                                "EATCLUB"
                            )
                            setCouponAnimation("EATCLUB", totalSavings, cartInfo.pop_up_description)
                            isToShowCouponDialog = true
                            return
                        } else if (subCharge.type.equals("coupon", true)) {
                            cartViewModel.triggerCouponAppliedSuccessfullyEvent(
                                "auto",
                                subCharge.code
                            )
                            setCouponAnimation(
                                subCharge.code,
                                totalSavings,
                                cartInfo.pop_up_description
                            )
                            isToShowCouponDialog = true
                            return
                        }
                    }
                    break
                }
            }
            isToShowCouponDialog = true
            return
        }
    }

    /**
     * Logs which bill row was tapped, then shows its breakdown in a BillDetailsToolTipView dialog
     * that closes from its close icon.
     */
    override fun onBillDetailsItemClick(
        serviceChargeList: List<OutletServiceCharge>?,
        value: String?
    ) {
        view?.context?.let {

            if (value.equals("Savings", true)) {
                Util.customClickEventsAnalytics(
                    firebaseAnalytics,
                    Constants.CUSTOM_CLICK_EVENT,
                    previousScreen,
                    currentScreen,
                    getString(R.string.total_savings),
                    getString(R.string.bill_details),
                    -1,
                    WeakReference(it)
                )
            } else {
                Util.customClickEventsAnalytics(
                    firebaseAnalytics,
                    Constants.CUSTOM_CLICK_EVENT,
                    previousScreen,
                    currentScreen,
                    "($value)",
                    getString(R.string.bill_details),
                    -1,
                    WeakReference(it)
                )
            }

            val builder: AlertDialog.Builder = AlertDialog.Builder(it)
            val toolTipView: BillDetailsToolTipView = BillDetailsToolTipView(it)
            toolTipView.setToolTipData(serviceChargeList, value, isCreditsSelected)
            val padding = Util.px2dp(it, 10)
            toolTipView.setPadding(padding, padding, padding, padding)
            builder.setView(toolTipView)
            val alertDialog: AlertDialog = builder.show()
            toolTipView.findViewById<ImageView>(R.id.close_tool_tip).setOnClickListener {
                alertDialog.cancel()
            }

        }
    }

    /**
     * Copies the cart's items and totals into a new CustomerOrder; bill_details must be an
     * ArrayList at runtime for the cast to succeed.
     */
    private fun getOrderFromProductCart(cartDtls: Cart): CustomerOrder {
        val order: CustomerOrder = CustomerOrder()
        order.order_details = OrderDetails().apply {
            items = cartDtls.items
            bill_details = cartDtls.bill_details as ArrayList<OutletServiceCharge>
            total_saving = cartDtls.total_saving
            total_payable = cartDtls.total_payable
            gross_total = cartDtls.gross_total
            cashback_amount = cartDtls.cashback_amount
            applicable_credit = cartDtls.applicable_credit
            currency_redeem = cartDtls.allowed_cashback
            total_saving_amount = cartDtls.total_saving_amount
        }
        return order
    }

    /**
     * Sets each upsell product's quantity to the sum over all cart entries with its id, so two
     * customizations with quantities 1 and 2 give 3. A non-empty list is then mapped to UI cells
     * with the saved pass id and handed to the view model, whose upsellProducts flow feeds the
     * Compose row.
     */
    private fun drawUpSell(cartItems: List<SProduct>) {
        for (upSell in upSellProducts) {
            var upSellCount = 0
            for (sProd in cartItems) {

                if (sProd.id == upSell.id)
                    upSellCount += sProd.quantity
            }
            upSell.quantity = upSellCount
        }

        if (upSellProducts.isNotEmpty()) {
            val list =
                upSellProducts
                    .map {
                        it.toWishToRepeatUICell(
                            SharedPrefs.getPassId(
                                cvUpsell.context,
                                "PREF_PASS_IN_CART_ID",
                                0
                            )
                        )
                    }

            cartViewModel.addUpsellProducts(list)

        }
    }

    /**
     * Sends the initiate-checkout event with one bundle per cart product, the item count, the
     * price and the coupon name; any exception is recorded to Crashlytics instead of stopping
     * checkout.
     */
    private fun pushAnalyticsData() {
        try {
            val cartItems = cartViewModel.cartItemsLiveData.value
            val paramsList = ArrayList<Bundle>()
            // The event brand keeps this default when the cart list is null.
            var eventBrand = "19"
            if (cartItems != null) {
                for (sProduct in cartItems) {
                    val params = Bundle()
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, sProduct.label)
                    params.putString(
                        FirebaseAnalytics.Param.ITEM_CATEGORY,
                        sProduct.c_id.toString()
                    )
                    params.putString(
                        FirebaseAnalytics.Param.ACHIEVEMENT_ID,
                        sProduct.comparableIds
                    )
                    params.putString(
                        FirebaseAnalytics.Param.ITEM_ID,
                        sProduct.id.toString()
                    ) // ProductId
                    params.putString(
                        FirebaseAnalytics.Param.QUANTITY,
                        sProduct.quantity.toString()
                    )
                    params.putString(
                        FirebaseAnalytics.Param.ITEM_BRAND,
                        "19 | " + sProduct.brand_id
                    )
                    paramsList.add(params)
                }
                eventBrand = Events.getEventBrand(cartItems.map { it.brand_id })
            }

            FirebaseAnalyticsEvents.eventInitiateCheckout(
                (activity as? ProjectActivity)?.firebaseAnalytics,
                totalItemCount,
                totalPrice,
                paramsList,
                getString(R.string.title_cart_screen),
                eventBrand,
                getCouponName()
            )
        } catch (e: Exception) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.recordException(e)
        }

    }

    /**
     * Reloads upsell products from the saved outlet, ordered by sorted map key, then copies cart
     * quantities onto them; a null cart skips that step and posts nothing to the view model.
     * Clears isFromSignIn when done.
     */
    private fun handleUpsell(cart: List<SProduct>?) {
        val preferredOutlet = Util.getSavedOutlet(requireContext())

        //Upsell
        upSellProducts.clear()
        // Products are ordered by the map's sorted keys; none without a saved outlet or map.
        upSellProducts = preferredOutlet?.upsellProductMap
            ?.toSortedMap()
            ?.values
            ?.toMutableList() ?: ArrayList()
        if (cart != null && cart.isNotEmpty()) {
            drawUpSell(cart)
        } else cart?.let { drawUpSell(it) }

        isFromSignIn = false
    }

    /**
     * Hosts the Compose upsell row, which hides itself while the view model's upsell list is empty
     * and receives the handler objects for add, increment and decrement.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cvUpsell.setContent {
            val row3ProductList = cartViewModel.upsellProducts.collectAsState(initial = emptyList())
            cvUpsell.visibility = if (row3ProductList.value.isEmpty()) View.GONE else View.VISIBLE
            UpsellProductsMainUi(
                modifier = Modifier,
                upSellDataList = row3ProductList.value,
                onProductAdded = UpsellProductAddedHandler(this),
                onProductIncrement = UpsellProductIncrementHandler(this),
                onProductDecrement = UpsellProductDecrementHandler(this)
            )
        }
    }

    /**
     * Logs the tap, then opens the product customization screen from the cart for this product.
     */
    override fun onRedirectToProductCustomize(product: SProduct?) {
        context?.let {

            Util.customClickEventsAnalytics(
                firebaseAnalytics,
                Constants.CUSTOM_CLICK_EVENT,
                previousScreen,
                currentScreen,
                getString(R.string.tap_to_customize),
                getString(R.string.product_customization_button),
                -1,
                WeakReference(
                    getActivityContext(it)
                )
            )

        }
        Navigator.activityProductCustomize(
            requireActivity(),
            product,
            true,
            "Cart",
            "CartEvents",
            false
        )
    }

    /**
     * Adds one unit after the allowed-quantity check; the price before the change is stored so the
     * adapter can be given the difference when the new price arrives.
     */
    override fun onProductIncrement(sProduct: SProduct, position: Int) {
        val isAllowedQuantity = Util.checkAllowedQuantity(
            requireContext(), cartViewModel.cartItemsLiveData.value,
            sProduct, R.string.cart_page
        )
        if (!isAllowedQuantity) {
            return
        }
        isIncrement = true
        context?.let {

            Util.customClickEventsAnalytics(
                firebaseAnalytics,
                Constants.BUTTON_CLICK_EVENT,
                previousScreen,
                currentScreen,
                getString(R.string.increment_cart_item),
                getString(R.string.increment_cart_item_button),
                -1,
                WeakReference(
                    getActivityContext(it)
                )
            )

        }
        oldPriceForDiff = totalPrice
        sProduct.quantity = sProduct.quantity + 1
        cartViewModel.updateRemoteCart(
            sProduct,
            tipAmountSelected(),
            false,
            AddressUtil.getOutletServiceCode()
        )
    }

    /**
     * Only quantities above 1 are decremented here; removing the last unit goes through
     * onProductRemoveReq.
     */
    override fun onProductDecrement(sProduct: SProduct, position: Int) {
        if (sProduct.quantity <= 1) {
            return
        }
        isIncrement = false
        context?.let {

            Util.customClickEventsAnalytics(
                firebaseAnalytics,
                Constants.BUTTON_CLICK_EVENT,
                previousScreen,
                currentScreen,
                getString(R.string.decrement_cart_item),
                getString(R.string.decrement_cart_item_button),
                -1,
                WeakReference(
                    getActivityContext(it)
                )
            )

        }
        oldPriceForDiff = totalPrice
        sProduct.quantity = sProduct.quantity - 1
        cartViewModel.updateRemoteCart(
            sProduct,
            tipAmountSelected(),
            false,
            AddressUtil.getOutletServiceCode()
        )
    }

    /**
     * Lowers the quantity by one and sends it; after a removal confirmation this takes it from 1
     * to 0.
     */
    override fun onProductRemoveReq(product: SProduct, position: Int) {
        product.quantity = product.quantity - 1
        cartViewModel.updateRemoteCart(
            product,
            tipAmountSelected(),
            false,
            AddressUtil.getOutletServiceCode()
        )
    }

    /**
     * Opens the customization sheet for a cart product after the allowed-quantity check; a null
     * product is ignored.
     */
    override fun openCustomizationBottomSheet(sProduct: SProduct?, position: Int) {
        if (sProduct == null) {
            return
        }
        val cartViewModel = cartViewModel
        val cartItems = cartViewModel.cartItemsLiveData.value

        // Early return if the allowed quantity check fails
        if (!Util.checkAllowedQuantity(context, cartItems, sProduct, R.string.cart_page)) {
            return
        }

        showCustomizationBottomSheet(this, null, position, sProduct, true ,tipAmountSelected())

    }

    /**
     * Removes the listed products and marks outlet timings for a refresh on the next rendered cart
     * emission. Analytics is logged only for preorder-only or currently-unavailable removals.
     */
    override fun removeProductsFromCart(productList: List<String>?, type: String) {
        if (productList == null || productList.isEmpty())
            return
        context?.let {
            if (type == getString(R.string.preorder_only) || type == getString(R.string.currently_unavailable)) {
                Util.customClickEventsAnalytics(
                    firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, previousScreen,
                    currentScreen, getString(R.string.remove_from_cart), type, -1,
                    WeakReference(
                        getActivityContext(
                            it
                        )
                    )
                )
            }
        }
        refreshOutletTimings = true
        val cartViewModel = cartViewModel
        cartViewModel.removeProductsFromCart(productList, tipAmountSelected(), AddressUtil.getOutletServiceCode())
    }

    /**
     * Refreshes outlet timings and buttons when the adapter reports an unavailable brand, but only
     * while the view exists, since the refresh uses viewLifecycleOwner.
     */
    override fun makeBrandUnavailable() {
        if (view != null) {
            layoutCircularLoader.visibility = View.VISIBLE
            refreshOutletTimingsAndSetButtons()
            layoutCircularLoader.visibility = View.GONE
        }
    }

    /**
     * A sampling item is toggled between exactly 1 and 0 units, with true as the third
     * updateRemoteCart argument.
     */
    override fun onSamplingIncrement(sProduct: SProduct) {
        sProduct.quantity = 1
        val cartViewModel = cartViewModel
        cartViewModel.updateRemoteCart(
            sProduct,
            tipAmountSelected(),
            true,
            AddressUtil.getOutletServiceCode()
        )
    }

    override fun onSamplingDecrement(sProduct: SProduct) {
        sProduct.quantity = 0
        val cartViewModel = cartViewModel
        cartViewModel.updateRemoteCart(
            sProduct,
            tipAmountSelected(),
            true,
            AddressUtil.getOutletServiceCode()
        )
    }

    /**
     * Prepares each sampling product like a direct upsell add (first size selected, intrinsic
     * customizations preselected when hasProductIntrinsic is false, comparable id set), then adds
     * them all in one call.
     */
    private fun onAddSamplingItems(sProducts: List<SProduct>) {
        for (sProduct in sProducts) {
            if (sProduct.productSizes != null) {
                val productSize = sProduct.productSizes[0]
                if (!Util.hasProductIntrinsic(productSize)) {
                    if (productSize.productCustomizationTypes != null && productSize.productCustomizationTypes.size > 0) {
                        for (productCustomizationType in productSize.productCustomizationTypes) {
                            if (productCustomizationType.isIntrinsic) {
                                for (productCustomization in productCustomizationType.productCustomizations) {
                                    productCustomization.setIsSelected(true)
                                }
                            }
                        }
                    }
                }
                productSize.setIsSelected(true)
            }
            Util.setComparableID(sProduct)
        }
        val cartViewModel = cartViewModel
        cartViewModel.addItemsInRemoteCart(
            sProducts,
            tipAmountSelected(),
            AddressUtil.getOutletServiceCode()
        )
    }

    /**
     * Runs after a single-item change: the price difference against oldPriceForDiff (e.g. 650 -
     * 500 = 150) goes to the adapter with isIncrement, the changed row and its brand row are
     * redrawn, and both markers are reset so later list emissions refresh the adapter in full.
     */
    private fun updateCartAdapterOnPriceChanges() {
        if (cartViewModel.changedItemIndex != -1) {
            val cartPrice = cartViewModel.cartPrice.value
            var finalPrice: Int? = null
            if (cartPrice != null) {
                finalPrice = cartPrice - oldPriceForDiff
            }
            if (finalPrice != null) {
                cartAdapter?.updateTempBrandWiseProduct(isIncrement, finalPrice)
            }
            cartAdapter?.notifyItemChanged(cartViewModel.changedItemIndex)
            cartViewModel.changedItemIndex = -1

            val changedItemBrandName = cartViewModel.changedItemBrandName
            if (changedItemBrandName != null && changedItemBrandName.isNotEmpty()) {
                val position = cartAdapter?.getBrandItemPosition(cartViewModel.changedItemBrandName)
                if (position != null && position != -1)
                    cartAdapter?.notifyItemChanged(position)
            }
            cartViewModel.changedItemBrandName = null
        }
    }

    /**
     * Dispatches taps by view id; the payment button's action depends on the CheckoutButtonText
     * stored in its tag.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.button_payment -> {
                if (view.tag == CheckoutButtonText.MAKE_PAYMENT) {
                    cartViewModel.triggerBeginCheckoutEvent()
                    Util.customClickEventsAnalytics(firebaseAnalytics,
                            Constants.BUTTON_CLICK_EVENT,
                            previousScreen,
                            currentScreen,
                            getString(R.string.make_payment),
                            getString(R.string.proceed_to_payment),
                            -1, WeakReference(view.context))
                    // Checkout continues only when all brands are available; the address and time
                    // are then put to the cart and the analytics event sent, while the payment
                    // screen opens from handlePutCartStatus.
                    if (checkAllBrandsAvailable()) {
                        cartViewModel.loadingStateLiveData.value = true
                        cartViewModel.putCart(getPutCartData(view))
                        pushAnalyticsData()
                    }
                } else if (view.tag == CheckoutButtonText.ADD_ADDRESS) {
                    Util.customClickEventsAnalytics(firebaseAnalytics,
                            Constants.BUTTON_CLICK_EVENT,
                            previousScreen,
                            currentScreen,
                            getString(R.string.add_address_from_cart),
                            getString(R.string.add_address_button),
                            -1, WeakReference(view.context))
                    addAddressActions(previousScreen, "Label")
                } else if (view.tag == CheckoutButtonText.SELECT_ADDRESS) {
                    cartViewModel.triggerSelectAddressClickEvent(
                            AddressUtils.getCustomerAddressesSync(context)
                    )
                    Util.customClickEventsAnalytics(firebaseAnalytics,
                            Constants.BUTTON_CLICK_EVENT,
                            previousScreen,
                            currentScreen,
                            getString(R.string.select_address),
                            getString(R.string.select_address_button),
                            -1, WeakReference(view.context))
                    openChangeAddressSheet()
                } else if (view.tag == CheckoutButtonText.LOGIN_SIGNUP) {
                    isFromSignIn = true
                    Util.customClickEventsAnalytics(firebaseAnalytics,
                            Constants.BUTTON_CLICK_EVENT,
                            previousScreen,
                            currentScreen,
                            getString(R.string.signup_login),
                            getString(R.string.signup_login_button),
                            -1, WeakReference(view.context))
                    cartViewModel.triggerInitSignInSignUpEvent()
                    Navigator.loginActivityNoRedirection(view.context)
                } else if (view.tag == CheckoutButtonText.DELIVERY_SLOT) {
                    Util.customClickEventsAnalytics(firebaseAnalytics,
                            Constants.BUTTON_CLICK_EVENT,
                            previousScreen,
                            currentScreen,
                            getString(R.string.select_delivery_slot),
                            getString(R.string.select_delivery_slot_button),
                            -1, WeakReference(view.context))
                    openPreOrderView(view.context)

                }
            }
            R.id.renew_eatclub_layout -> {
                Util.customClickEventsAnalytics(firebaseAnalytics,
                        Constants.CUSTOM_CLICK_EVENT,
                        previousScreen,
                        currentScreen,
                        getString(R.string.save_with_eatclub),
                        getString(R.string.eatclub_bottom_strip),
                        -1, WeakReference(view.context))
                openEatclubBottomSheet()
            }
            R.id.text_change_address -> {
                Util.customClickEventsAnalytics(firebaseAnalytics,
                        Constants.CUSTOM_CLICK_EVENT,
                        previousScreen,
                        currentScreen,
                        getString(R.string.change_address),
                        getString(R.string.open_checkout_address_screen),
                        -1, WeakReference(view.context))
                if (SessionHelper.isUserLoggedIn()) {
                    // A customer without an email is sent to account details, and the address
                    // logic below still runs.
                    if (customer != null && customer?.email?.isEmpty() == true) {
                        Navigator.accountDetailsActivity(view.context)
                    }
                    // The sheet opens when delivery is offered or both pickup modes are; otherwise
                    // a toast says only pickup is possible.
                    if (OutletUtils.isIsDelivery() || (OutletUtils.isIsTakeAway() && OutletUtils.isIsDineIn())) {
                        openChangeAddressSheet()
                        cartViewModel.triggerChangeAddressInitiatedEvent(
                                AddressUtils.getCustomerAddressesSync(context)
                        )
                    } else {
                        Util.intentCreateToast(
                                getActivityContext(view.context) as Activity,
                                toast,
                                "Delivery in your area is unavailable. Please pick your order from our outlet.",
                                Toast.LENGTH_SHORT)
                    }
                } else {
                    Navigator.loginActivity(view.context)
                }
            }
            R.id.credits_checkbox -> {
                onCreditsSelected()
            }
            R.id.text_deliver_now_or_later -> {
                Util.customClickEventsAnalytics(firebaseAnalytics,
                        Constants.CUSTOM_CLICK_EVENT,
                        previousScreen,
                        currentScreen,
                        getString(R.string.deliver_now_deliver_later),
                        getString(R.string.deliver_button),
                        -1, WeakReference(view.context))
                openPreOrderView(view.context)
            }

            R.id.button_back -> {
                // After an outlet status error the back button goes to the main screen instead of
                // popping.
                if (!redirectToHomePage) {
                    triggerBackPress()
                } else {
                    Navigator.mainActivity(activity)
                }
            }
            R.id.button_browse_menu -> {
                triggerBackPress()
            }
            R.id.tip_amount_10, R.id.tip_amount_20, R.id.tip_amount_30, R.id.tip_amount_50 -> {
                val view = (view as AppCompatTextView)
                // The tip button's text is its amount after the rupee sign, e.g. "₹20" becomes 20.
                val amount = view.text.removePrefix(getString(R.string.rupee)).toString().trim()
                val tipAmount = Integer.parseInt(amount)
                addRemoveTipValue(tipAmount,
                        addTipLayout.rootView.findViewById<View>(view.id) as TextView)
            }

            R.id.layout_apply_coupon -> {
                Navigator.couponActivity(view.context, AddressUtil.getAddress())
                Util.customClickEventsAnalytics(firebaseAnalytics,
                        Constants.CUSTOM_CLICK_EVENT,
                        previousScreen,
                        currentScreen,
                        getString(R.string.apply_promo_code),
                        getString(R.string.proceed_to_coupon_screen),
                        -1, WeakReference(view.context))
            }
            R.id.coupon_remove_button -> {
                cartViewModel.loadingStateLiveData.value = true
                couponAppliedLayout.visibility = View.GONE
                applyCouponLayout.visibility = View.VISIBLE
                val outletServiceCode: String?
                outletServiceCode = if (AddressUtil.getAddress()?.outletServiceCode != null) {
                    AddressUtil.getAddress()?.outletServiceCode
                } else {
                    "DEL101"
                }
                cartViewModel.triggerCouponRemovedEvent(couponAppliedName.text.toString())
                // The reply is handled in onTaskComplete, which copies the returned cart and
                // clears the loader set above.
                ApiManager.removeCoupon(this, outletServiceCode)
                Util.customClickEventsAnalytics(firebaseAnalytics,
                        Constants.CUSTOM_CLICK_EVENT,
                        previousScreen,
                        currentScreen,
                        getString(R.string.remove) + " (" + getCouponName() + ") " + getString(
                                R.string.coupon),
                        getString(R.string.remove_coupon_button),
                        -1, WeakReference(view.context))
            }
            // passItem is lateinit and must have been set by setEatclubTopSavingsStrip before this
            // tap.
            R.id.remove_pass_button -> {
                Util.customClickEventsAnalytics(firebaseAnalytics,
                        Constants.CUSTOM_CLICK_EVENT,
                        previousScreen,
                        currentScreen,
                        getString(R.string.remove) + " (" + passItem.name + ") " + getString(
                                R.string.pass),
                        getString(R.string.eatclub_remove_button),
                        -1, WeakReference(view.context))
                onRemovePass(view)
            }

            R.id.change_pass_button -> {
                Util.customClickEventsAnalytics(firebaseAnalytics,
                        Constants.CUSTOM_CLICK_EVENT,
                        previousScreen,
                        currentScreen,
                        getString(R.string.change_plan),
                        getString(R.string.change_eatclub_plan_button),
                        -1, WeakReference(view.context))
                openEatclubBottomSheet()
            }
        }
    }

    /**
     * Distinct brand ids of the given products in first-seen order; empty for a null list.
     */
    private fun getListOfBrandsInCart(brandProductsList: List<SProduct>?): List<Int> {
        val brandSet = mutableSetOf<Int>() // Using a set to avoid duplicate values
        brandProductsList?.forEach { sProduct ->
            brandSet.add(sProduct.brand_id) // Add brand IDs to the set
        }
        return brandSet.toList() // Convert the set to a list
    }


    /**
     * Opens the address screen with request code 10 when a GPS location is known or a location
     * permission is granted. Otherwise it shows a toast, finishes the activity and, 300 ms later,
     * opens the home screen with the back stack cleared.
     */
    fun addAddressActions(previousScreen: String?, currentScreen: String?) {
        activity?.let { activity ->
            val location = AddressUtil.getLatLng()
            var manifestGranted = true
            if (ContextCompat.checkSelfPermission(requireActivity(),
                            android.Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                            requireActivity(),
                            android.Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
            ) {
                manifestGranted = false
            }

            // "0,0" counts as no location.
            val gpsLocationReceived = location.isNotEmpty() && !location.equals("0,0", true)
            if (gpsLocationReceived || manifestGranted) {
                val mIntent = Intent(activity, AddressActivity::class.java)
                mIntent.putExtra("mode", "CART_ADDRESS")
                startActivityForResult(mIntent, 10)
            } else {
                Util.intentCreateToast(activity,
                        toast,
                        "Please Enter Your Location First",
                        Toast.LENGTH_SHORT)

                // Go back to the home screen after a short delay
                val handler = Handler()
                handler.postDelayed(
                        { Navigator.opeMainActivityAndClearAllStackedActivity(this@CartFragment.activity, "homefragment") },
                        300L
                )
                requireActivity().finish()
            }
            context?.let {
                Util.customClickEventsAnalytics(firebaseAnalytics,
                        Constants.CUSTOM_CLICK_EVENT,
                        previousScreen,
                        Constants.CURRENT_SCREEN,
                        currentScreen,
                        getString(R.string.title_add_address),
                        -1, WeakReference(getActivityContext(it)))
            }
        }
    }

    /**
     * Result of the address screen started with request code 10; the sheet is redrawn with the
     * service type check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && data !== null) {
            updateBottomAddressSheet(true)
        }
    }

    /**
     * The listener is wrapped in a WeakReference and unwrapped at once with get(), so the sheet
     * receives the listener object itself. A pick sets the flag so the redraw also puts the new
     * address to the cart.
     */
    private fun openChangeAddressSheet() {
        ChangeAddressFragment.newInstance().apply {
            this.selectedAddressListener = WeakReference(object : ChangeAddressFragment.SelectAddressListener {
                override fun onSelectAddress() {
                    isFromAddressBottomSheet = true
                    updateBottomAddressSheet(true)
                }
            }).get()
        }.also { addAddressBottomSheet ->
            addAddressBottomSheet.show(childFragmentManager, ChangeAddressFragment.TAG)
        }
    }

    /**
     * Shows the loader before opening the pass sheet; a pass applied there with a positive setId
     * plays the success animation with setId as the amount and setName as the subtext.
     */
    private fun openEatclubBottomSheet() {
        cartViewModel.loadingStateLiveData.value=true
        EatclubBottomSheetFragment.newInstance().apply {
            this.applyPassListener = object : EatclubBottomSheetFragment.ApplyPassListener {
                override fun onApplyPass(setId: Int, setName: String?) {
                    if (setId > 0) {
                        setCouponAnimation("EATCLUB", setId, setName)
                    }
                }
            }
        }.also { applyPassBottomSheet ->
            applyPassBottomSheet.show(childFragmentManager, EatclubBottomSheetFragment.TAG)
        }
    }

    /**
     * Builds the put-cart body: outlet id, service type (defaulting to delivery and saved back to
     * the address), the address token when present, and the preorder time in seconds when one is
     * set, e.g. 90000 ms gives "90".
     */
    private fun getPutCartData(view: View): HashMap<String, String> {
        var outletId: String =
                AppSettings.getValue(view.context, "PREF_OUTLET_ID", "") ?: ""


        val address = AddressUtil.getAddress()
        if (!StringUtil.exists(address.outletServiceCode)) address.outletServiceCode =
                getString(R.string.msg_delivery)
        AddressUtil.setAddress(address)
        val outletServiceId = address.outletServiceCode
        val jsonObject = HashMap<String, String>()
        jsonObject["outlet_id"] = outletId
        jsonObject["outlet_service_type"] = outletServiceId!!
        address.token?.let {jsonObject["address_token"] = it }
        Constants.preorder_time?.timeInMillis?.div(
                1000)?.toString()?.let {
            jsonObject["order_time"] = it
        }

        return jsonObject
    }

    /**
     * Asks before removing the pass; the message quotes the extra amount to pay when there were
     * savings. Confirming sets PREF_PASS_IN_CART_ID to the first purchased pass's product id, or 0
     * without one, then lowers the pass product by one unit.
     */
    private fun onRemovePass(view: View) {
        alertMsg = if(subscriptionSaving == 0) {
            getString(R.string.pass_removal_pop_up_msg)
        } else {
            getString(R.string.you_will_have_to_pay) + round((cartViewModel.cartLiveData.value)?.subscription_saving ?: 0F, 0) + " "+
                    getString(R.string.extra_on_this_order)
        }
        AlertDialogBox.Builder().setTitle(getString(R.string.are_you_sure))
            .setTitleTextFont(FontUtils.getFontPath("Bold"))
            .setTextNegativeAction(getString(R.string.button_text_cancel))
            .setTextPositiveAction(getString(R.string.msg_remove))
            .setAlertDialogDoubleActionListener(object : AlertDialogBox.AlertDialogDoubleActionListener {
                override fun onPositiveActionAlert() {

                    val passList = SharedPrefs.getPurchasedPassList(context,"PREF_PURCHASED_PASS",null)
                    if(passList != null && passList.size > 0){
                        SharedPrefs.setPassId(context,"PREF_PASS_IN_CART_ID",passList[0].product_id)
                    }
                    else{
                        SharedPrefs.setPassId(context,"PREF_PASS_IN_CART_ID",0)
                    }
                    onProductRemoveReq(product = passItem, -1)
                }

                override fun onNegativeActionAlert() {
                }
            })
            .setNegativeActionButtonFont(FontUtils.getFontPath("Bold"))
            .setPositiveActionButtonFont(FontUtils.getFontPath("Bold"))
            .setMessageTextFont(FontUtils.getFontPath("Regular"))
            .setMessage(alertMsg)
            .buildDialog(view.context)
    }

    /**
     * Toggles credits based on the previous isCreditsSelected, takes the new value from the
     * checkbox, recolors it, and redraws bill details and the savings strip, since both include
     * credits when selected.
     */
    private fun onCreditsSelected() {
        val cartLiveData = cartViewModel.cartLiveData
        if (!isCreditsSelected) {
            cartViewModel.triggerCreditsAppliedSuccessfullyEvent()
            textAvailableCredits.visibility = View.GONE
            textCreditsUsed.text = "-₹" + (cartLiveData.value)?.applicable_credit?.toString()
            textCreditsUsed.visibility = View.VISIBLE
            textUseCredits.text = getString(R.string.credits_applied)
            isCreditsSelected = creditsCheckBox.isChecked
            context?.let{
                Util.customClickEventsAnalytics(firebaseAnalytics,
                    Constants.CUSTOM_CLICK_EVENT,
                    previousScreen,
                    currentScreen,
                    getString(R.string.apply_credits),
                    getString(R.string.apply_credits_checkbox),
                    -1,
                    WeakReference(getActivityContext(it)))
            }
        } else {
            textCreditsUsed.visibility = View.GONE
            textAvailableCredits.visibility = View.VISIBLE
            textUseCredits.text = getString(R.string.use_credits)
            isCreditsSelected = creditsCheckBox.isChecked
            cartViewModel.triggerCreditsAvailableEvent((cartLiveData.value)?.applicable_credit.toString())
            context?.let{
                Util.customClickEventsAnalytics(firebaseAnalytics,
                    Constants.CUSTOM_CLICK_EVENT,
                    previousScreen,
                    currentScreen,
                    getString(R.string.remove_credits),
                    getString(R.string.remove_credits_checkbox),
                    -1,
                    WeakReference(getActivityContext(it)))
            }

        }
        creditsCheckBox.buttonTintList = getCheckboxColorState()
        cartLiveData.value?.let {
            updateBillDetails(it)
            setEatclubTopSavingsStrip(it)
        }
    }

    /**
     * One color for unchecked and one for checked; the state and color arrays must stay in the
     * same order.
     */
    private fun getCheckboxColorState() : ColorStateList {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked), // unchecked
            intArrayOf(android.R.attr.state_checked) // checked
        )

        val colors = context?.let {
            intArrayOf(
                ContextCompat.getColor(it, R.color.color_credits_checkbox),
                context?.let { ctx -> ContextCompat.getColor(ctx, R.color.color_credits_checkbox_tint_background) }!!
            )
        }

        return ColorStateList(states, colors)

    }

    /**
     * Tapping a selected tip clears it; tapping another deselects any other selected rupee button,
     * selects this one and posts the amount. The loader is shown in both cases.
     */
    private fun addRemoveTipValue(tipAmount: Int, view: TextView) {
        cartViewModel.loadingStateLiveData.value =true
        if (view.isSelected) {
            tipButtonSelection(view, false)
            Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT,previousScreen,
                currentScreen, getString(R.string.rupee) +"("+tipAmount+")"+" Tip","Remove Tip",-1, WeakReference(view.context))

            cartViewModel.removeTipValue()
        } else {
            for (i in 0 until addTipLayout.childCount) {
                if (addTipLayout.getChildAt(i) is AppCompatTextView) {
                    val textView = addTipLayout.getChildAt(i) as AppCompatTextView
                    if (textView.text.contains("₹")) {
                        if (textView.isSelected) {
                            tipButtonSelection(textView,false)
                        }
                    }
                }
            }
            tipButtonSelection(view,true)
            cartViewModel.postTipValue(tipAmount)

            Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT,previousScreen,currentScreen,
                getString(R.string.rupee) +"("+tipAmount+")"+" Tip","Add Tip",-1, WeakReference(view.context))
        }
    }

    /**
     * Switches the coupon section to its applied state with the code and description.
     */
    private fun handleCoupon(couponCode: String, couponDesc: String, couponMin:Float) {

        applyCouponLayout.visibility = View.GONE
        couponAppliedLayout.visibility = View.VISIBLE
        couponAppliedName.text = couponCode

        couponAppliedMessage.text = couponDesc

    }

    /**
     * Shows a success dialog with both Lottie animations, the code in bold, the subtext and the
     * saving, and closes it after 6 s. The saving subtracts applicable credit unless credits are
     * selected, e.g. 150 with 30 credit gives ₹120. couponMessage must not be null.
     */
    private fun setCouponAnimation(couponMessage: String?, couponAmount: Int, couponSubtext: String?) {
        lifecycleScope.launch(Dispatchers.Main) {
            val dialogView =
                (requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                    R.layout.layout_coupon_success_animation,
                    null
                )
            this@CartFragment.couponAnimationMessage =
                Util.genericView<TextView>(dialogView, R.id.coupon_applied_message)
            this@CartFragment.couponSubtext = Util.genericView<TextView>(dialogView, R.id.on_this_order)
            this@CartFragment.couponAnimationDiscount =
                Util.genericView<TextView>(dialogView, R.id.text_coupon_savings)
            this@CartFragment.couponAnimationView =
                Util.genericView<LottieAnimationView>(dialogView, R.id.coupon_success_animation)
            this@CartFragment.couponTickAnimationView =
                Util.genericView<LottieAnimationView>(dialogView, R.id.coupon_tick_animation)
            couponAnimationView.playAnimation()
            couponTickAnimationView.playAnimation()
            val couponMessageText = SpannableString(getString(R.string.yay) + " '" + couponMessage + "' " + getString(R.string.applied))
            val boldSpan: StyleSpan = StyleSpan(Typeface.createFromAsset(this@CartFragment.context?.assets,FontUtils.getFontPath("Bold")).style)
            couponMessageText.setSpan(boldSpan, 5, couponMessage!!.length + 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            couponAnimationMessage.text = couponMessageText
            this@CartFragment.couponSubtext.text = couponSubtext ?: ""

            val savingsCoupon = if (isCreditsSelected) {
                couponAmount
            } else {
                couponAmount - ((cartViewModel.cartLiveData.value)?.applicable_credit ?: 0)
            }
            couponAnimationDiscount.text = getString(R.string.you_saved) + " " + getString(R.string.rupee) + savingsCoupon

            val alertDialog = AlertDialog.Builder(requireContext())
                .setView(dialogView)
                .create()

            val window = alertDialog.window
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            alertDialog.show()

            // Dismiss the dialog after 6000 milliseconds (6 seconds)
            Handler(Looper.getMainLooper()).postDelayed({
                if (alertDialog.isShowing) {
                    // Check if the activity is still valid before dismissing the dialog
                    val hostingActivity = activity
                    if (hostingActivity != null && !hostingActivity.isFinishing && !hostingActivity.isDestroyed) {
                        alertDialog.dismiss()
                    }
                }
            }, 6000)

        }

    }


    /**
     * Selected tips get the active background and white text; unselected ones get the disabled
     * style.
     */
    private fun tipButtonSelection(view: TextView, value: Boolean) {
        view.isSelected = value
        if (value) {
            view.setBackgroundResource(R.drawable.button_apply_active_selector)
            context?.let { view.setTextColor(ContextCompat.getColor(it, R.color.app_white)) }
        } else {
            view.setBackgroundResource(R.drawable.tip_button_disabled)
            context?.let {
                view.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.color_tip_button_value
                    )
                )
            }
        }
    }

    /**
     * Returns the selected tip as text without the rupee sign, e.g. "₹30" gives "30", or "0" when
     * none is selected; most cart calls pass this value.
     */
    private fun tipAmountSelected(): String {
        for (i in 0 until addTipLayout.childCount) {
            if (addTipLayout.getChildAt(i) is AppCompatTextView) {
                val text = (addTipLayout.getChildAt(i) as AppCompatTextView)
                if (text.text.contains("\u20b9") && text.isSelected) {
                    return text.text.removePrefix(resources.getString(R.string.rupee)).trim()
                        .toString()
                }
            }
        }
        return "0"
    }

    /**
     * Unselects each selected rupee button and removes the tip from the cart for each one.
     */
    private fun deselectTipAmount() {
        for (i in 0 until addTipLayout.childCount) {
            if (addTipLayout.getChildAt(i) is AppCompatTextView) {
                val text = (addTipLayout.getChildAt(i) as AppCompatTextView)
                if (text.text.contains("\u20b9") && text.isSelected) {
                    tipButtonSelection(text, false)
                    cartViewModel.removeTipValue()
                }
            }
        }
    }

    /**
     * Analytics helper: "discount" gives the absolute amount of the first subscription or coupon
     * bill row (e.g. -50 gives 50.0), "tax" sums the outlet service charges, and any other name or
     * missing data gives 0.0.
     */
    private fun cartAnalyticsValue(fieldName: String): Double {
        val cartData: Cart? = cartViewModel.cartLiveData.value
        when (fieldName) {
            "discount" -> {
                cartData?.bill_details?.forEach { billDetail ->
                    if (billDetail.type.equals("subscription", true) || billDetail.type.equals("coupon", true)) {
                        return billDetail.amount.toDouble().absoluteValue
                    }
                }
            }
            "tax" -> {
                var totalTax = 0.0
                cartData?.outlet_service_charges?.forEach {
                    totalTax += it.amount.toDouble()
                }
                return totalTax
            }
        }
        return 0.0
    }

    /**
     * Shows a single-button dialog with the message as its title.
     */
    private fun showAlertDialog(errorMessage : String) {
        AlertDialogBox.Builder()
                .setTitle(errorMessage)
                .setTextPositiveAction(getString(R.string.ok_button))
                .setTitleTextFont(FontUtils.getFontPath("Regular"))
                .setPositiveActionButtonFont(FontUtils.getFontPath("Bold"))
                .buildDialog(getActivityContext(requireContext()))
    }

    /**
     * Displays an alert dialog to notify the user about unavailable brands in their cart
     */
    private fun showUnavailableBrandAlert(title: String, message: String, removeOptionText: String) {
        // Confirming logs the choice and removes all unavailable brands through the adapter.
        AlertDialogBox.Builder()
            .setTitle(title)
            .setMessage(message)
            .setCancelable(true)
            .setTextPositiveAction(removeOptionText)
            .setAlertDialogSingleActionListener {
                context?.let {
                    Util.customClickEventsAnalytics(
                        firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen,
                        currentScreen, removeOptionText, "$title Dialog",
                        -1, WeakReference(it)
                    )
                }
                cartAdapter?.removeAllUnavailableBrands()
            }
            .setTextNegativeAction(getString(R.string.cancel))
            .setTitleTextFont(FontUtils.getFontPath("Bold"))
            .buildDialog(getActivityContext(requireContext()))
    }

    /**
     * Peels one wrapper level: an Activity is returned as is, another ContextWrapper yields its
     * base context, and other contexts come back unchanged.
     */
    private fun getActivityContext(context: Context?): Context? {
        var currentContext = context
        if (currentContext is ContextWrapper) {
            if (currentContext is Activity) {
                return currentContext
            }
            currentContext = currentContext.baseContext
        }
        return currentContext
    }

    /**
     * Without an address both deliver options are off and the disabled message is shown. With one,
     * timings are fetched at the address coordinates for the cart's brand ids plus the fixed id
     * 19.
     */
    internal fun refreshOutletTimingsAndSetButtons() {
        if (AddressUtil.getAddress() == null) {
            showDeliverNow = false
            showDeliverLater = false
            shouldShowTooltip = "no"
            setMessageWhenButtonsDisabled()
        } else {
            // Timings are fetched off the main thread; the outlet status, cart groups and button
            // state are always reapplied on the main thread afterwards, even when the fetch
            // throws, so they reflect whatever the repository now holds.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val brandList = ArrayList<Int>().apply {
					   addAll(arrayListOf(19))
                    }
                    cartViewModel.cartItemsLiveData.value?.map {
                        if (!brandList.contains(it.brand_id)) {
                            brandList.add(it.brand_id)
                        }
                    }
                    OutletTimingsRepository.refreshOutletTimings(
                        AddressUtil.getAddress().lat, AddressUtil.getAddress().lon,
                        brandList,
                        WeakReference(requireContext())
                    )
                    cartViewModel.setOutletTimingRefreshed(true)
                } catch (e : Exception){
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                withContext(Dispatchers.Main) {
                    applyOutletTimingsAndSetButtons()
                }
            }
        }
    }

    /**
     * Takes deliver-now from whether the outlet is open and deliver-later from preorder
     * availability, then redraws the disabled message and the address sheet without the service
     * type check.
     */
    internal fun resetDeliverNowLaterAndToolTipBooleanValues() {
        showDeliverNow = OutletTimingsRepository.isAppOutletOpen()
        showDeliverLater = OutletTimingsRepository.isPreOrderAvailable()
        setMessageWhenButtonsDisabled()
        updateBottomAddressSheet(false)
    }

    /**
     * Greys the payment button and writes a disabled message for no address, an inactive brand, or
     * a closed brand without preorder (a back-tomorrow message when checkForCOB is true).
     * Otherwise the message layout is hidden, the button gets the theme color and the text is
     * empty. A closing countdown also starts when the repository asks for one.
     */
    private fun setMessageWhenButtonsDisabled() {
        val brandOutletData: BrandSpecificOutletTimings? = OutletTimingsRepository.getAppBrandOutletTimings()
        context?.let {
            ContextCompat.getColorStateList(it, R.color.grey5)?.let { colorStateList ->
                buttonPayment.backgroundTintList = colorStateList
            }
        }
        val disabledMsg: String =
                if (AddressUtil.getAddress() == null) {
                    //Case2: User not entered delivery address
                    getString(R.string.cart_no_location_msg)
                } else if (brandOutletData != null && !brandOutletData.active) {
                    //Case3: brand is inActive
                    getString(R.string.message_we_are_closed)
                } else if (brandOutletData != null && brandOutletData.open == false && brandOutletData.preOrderAvailable == false) {
                    //Case4: brand and outlet are not opened but pre Order not Available
                    if (OutletTimingsRepository.checkForCOB()) {
                        getString(R.string.message_we_are_closed_back_tomorrow)
                    } else {
                        getString(R.string.message_we_are_closed)
                    }
                }  else {
                    layoutButtonsDisabledMsg.visibility = View.GONE
                    context?.let {
                        ContextCompat.getColorStateList(it, R.color.primary_theme)?.let { colorStateList ->
                            buttonPayment.backgroundTintList = colorStateList
                        }
                    }
                    ""
                }

        //Set DisableMsg
        textButtonsDisabledMsg.text = disabledMsg

        if (OutletTimingsRepository.showAppOutletClosingTimer()) {
            layoutOutletClosed.visibility = View.VISIBLE
            val context = context
            layoutOutletClosed.backgroundTintList =
                    context?.let {
                        ContextCompat.getColorStateList(
                                it,
                                R.color.app_cart_closing_timer
                        )
                    }
            textOutletClosed.setTextColor(
                    context?.let {
                        ContextCompat.getColorStateList(
                                it,
                                R.color.color_thick_red
                        )
                    }
            )
            iconOutletClose.setBackgroundResource(R.drawable.fill_clock_red)
            setAppOutletClosingTimer()
        } else {
            layoutOutletClosed.visibility = View.GONE
        }
    }



    /**
     * Counts down to the brand's endOfBusiness plus 3000 ms, ticking each second; two minutes
     * before closing the first tick shows "02:03". A missing or unparsable end time hides the
     * strip. When it finishes the strip hides and timings are refreshed once.
     */
    private fun setAppOutletClosingTimer() {
        val brandOutletDataResponse: BrandSpecificOutletTimings? = OutletTimingsRepository.getAppBrandOutletTimings()
        val endOfBusiness: String? = brandOutletDataResponse?.outletTimings?.endOfBusiness
        if (endOfBusiness != null) {
            val sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            try {
                val endTime: Date = sdf.parse(endOfBusiness)
                val currDate = Date()
                val diff: Long = endTime.time - currDate.time + 3000
                if (countDownTimer != null) {
                    return
                }
                callOutletTimings = true
                // Counts down to the outlet's end of business
                countDownTimer = object : CountDownTimer(diff, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        textOutletClosed.text = DateUtils.formatElapsedTime(millisUntilFinished / 1000)
                    }

                    override fun onFinish() {
                        layoutOutletClosed.visibility = View.GONE
                        countDownTimer = null
                        if (callOutletTimings == true) {
                            callOutletTimings = false
                            refreshOutletTimingsAndSetButtons()
                        }
                    }
                }
                countDownTimer?.start() ?: run {
                    activity?.runOnUiThread { layoutOutletClosed.visibility = View.GONE }
                }
            } catch (e: ParseException) {
                layoutOutletClosed.visibility = View.GONE
            }
        } else {
            layoutOutletClosed.visibility = View.GONE
        }
    }




    /**
     * Rounds through a BigDecimal built from the float's text, half up; e.g. round(2.5f, 0) is 3.0
     * and round(120.45f, 1) is 120.5.
     */
    fun round(value: Float, places: Int): Float {
        var bd: BigDecimal = BigDecimal(value.toString())
        bd = bd.setScale(places, RoundingMode.HALF_UP)
        return bd.toFloat()
    }

    /**
     * Handles ApiManager replies by code. UI work goes through runOnUiThread, and parse errors are
     * recorded to Crashlytics.
     */
    override fun onTaskComplete(task: OkHttpTask?, body: String?, code: Int, message: String?) {
        when (code) {
            // Play-and-win repeat contest details
            ApiManager.ASYNC_GET_PLAY_WIN_REPEAT, ApiManager.ASYNC_POST_PLAY_WIN_REPEAT -> {
                var playWinGameResponse: PlayWinGameResponse? = null
                try {
                    playWinGameResponse = Gson().fromJson(body, PlayWinGameResponse::class.java)
                } catch (ex: Exception) {
                    activity?.runOnUiThread {
                        playWinRepeatLayout.visibility = View.GONE
                    }
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
                // A parse failure leaves the response null, which setPlayWinRepeatUI treats as
                // nothing to show.
                setPlayWinRepeatUI(playWinGameResponse)
            }
            // Customer addresses
            ApiManager.ASYNC_GET_CUSTOMER_ADDRESS -> if (body == null) return
            else {
                try {
                    val jsonObject = JSONObject(body)
                    val meta = Gson().fromJson<Meta>(
                            jsonObject.getJSONObject("meta").toString(), Meta::class.java)
                    // Addresses are saved only when meta reports no error; the sheet is then
                    // redrawn with them.
                    if (meta != null && !meta.isError) {
                        val addressArray = jsonObject.getJSONArray("customer_addresses")
                        val addresses = addressArray?.toString()
                        if (addresses != null && addresses.isNotEmpty()) {
                            val ar = Gson().fromJson<ArrayList<CustomerAddress>>(addresses,
                                    object : TypeToken<ArrayList<CustomerAddress>>() {}.type)
                            AddressUtils.setCustomerAddressesSync(context, ar)
                            activity?.runOnUiThread { updateBottomAddressSheet(false) }
                        }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            // Cart
            ApiManager.ASYNC_REMOVE_COUPON_CODE -> {
                var getCartResponse: GetCart? = null
                try {
                    getCartResponse = Gson().fromJson(body, GetCart::class.java)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                // A missing response or meta shows a generic toast; an error meta shows nothing.
                if (getCartResponse == null || getCartResponse.meta == null || getCartResponse.meta.isError) {
                    if (getCartResponse == null || getCartResponse.meta == null) {
                        activity?.runOnUiThread {
                            Util.intentCreateToast(activity, toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT)
                        }
                    }
                } else {
                    val cart = getCartResponse.cart
                    // The cart is copied from the reply only when it still has items.
                    if (cart.items.size > 0) {
                        cartViewModel.updateCartProductsFromApi(cart)
                    }
                }
                // The loader set by the remove tap is cleared whatever the outcome.
                activity?.runOnUiThread {
                    cartViewModel.loadingStateLiveData.value = false
                }
            }
            // Expired auth token: refresh it and retry the task
            498 -> {
                Thread {
                    SessionUtil.getRefreshAuthToken(context)
                    task!!.restartTask(SessionUtil.getHeaders(context))
                }.start()
            }
        }
    }

    /**
     * Shows the no-network layout for any failed task.
     */
    override fun noAvailableInternetConnection(error: String?, taskCode: Int) {
        activity?.runOnUiThread { noNetworkLayout.visibility = View.VISIBLE }
    }

    /**
     * Hides the game box and clears the saved contest when the reply is missing, an error, has no
     * choices or is locked. Otherwise it shows the box, reloads the header HTML only when it
     * differs from headerPWR, binds the choices, and saves the selected choice with the game code,
     * or clears the preference when none is selected.
     */
    private fun setPlayWinRepeatUI(playWinGameResponse: PlayWinGameResponse?) {
        activity?.runOnUiThread {
            if (playWinGameResponse == null || playWinGameResponse.meta == null
                    || playWinGameResponse.meta!!.isError || playWinGameResponse.data == null
                    || (playWinGameResponse.data.game_details == null
                            || playWinGameResponse.data.game_details.choices == null
                            || playWinGameResponse.data
                            .game_details.choices.isEmpty() || playWinGameResponse.data.game_details.is_locked)) {
                playWinRepeatLayout.visibility = View.GONE
                AppSettings.setValue(context, "PREF_CONTEST_INFO", "")
            } else {
                playWinRepeatLayout.visibility = View.VISIBLE
                cartViewModel.triggerPlayWinCampaignVisibleEvent()
                var playWinHeader = playWinGameResponse.data.game_details.header_html
                if (playWinHeader != null) {
                    // Reload the heading only when it changed
                    playWinHeader = if (playWinHeader == headerPWR) {
                        null
                    } else {
                        playWinHeader
                    }
                    if (playWinHeader != null) {
                        headerPWR = playWinHeader
                        val contentCart = "<!DOCTYPE html><html lang=\"en\"><head><meta charset=\"UTF-8\"><style>@font-face { font-family: 'Mulish'; src: url('file:///android_asset/fonts/mulish_regular.ttf'); } body { font-family: 'CustomFont'; }</style></head><body><p>" +
                                playWinHeader + "</p></body></html>"
                        playWinRepeatHeading.loadDataWithBaseURL(null, contentCart, "text/html", "utf-8", null)
                    }
                }
                playWinRepeatHeading.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                playWinRepeatOptionsAdapter = PlayWinRepeatOptionsAdapter(
                        context, playWinGameResponse.data.game_details.choices,
                        playWinGameResponse.data
                                .game_details.game_code, playWinGameResponse.data.game_details.selected_choice, this)
                choiceList.adapter = playWinRepeatOptionsAdapter
                val layoutManager = LinearLayoutManager(activity)
                choiceList.layoutManager = layoutManager
                if (playWinGameResponse.data.game_details.selected_choice != null
                        && playWinGameResponse.data.game_details.selected_choice.isNotBlank()) {
                    AppSettings.setValue(context, "PREF_CONTEST_INFO",
                            Gson().toJson(ContestInfo(playWinGameResponse.data.game_details.selected_choice,
                                    playWinGameResponse.data.game_details.game_code)))
                } else {
                    AppSettings.setValue(context, "PREF_CONTEST_INFO", "")
                }
            }
        }
    }

    /**
     * Shows the loader and posts the cart with the current tip after 200 ms.
     */
    fun updateCart() {
        cartViewModel.loadingStateLiveData.value = true
        Handler(Looper.getMainLooper()).postDelayed({
            cartViewModel.postCart(tipAmountSelected(), AddressUtil.getOutletServiceCode())
        }, 200L)
    }

    /**
     * Undoes what onCreateView set up: the coupon receiver and any running countdown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(couponReceiver) }
        countDownTimer?.cancel()
    }

    /**
     * Posts the locked choice for logged-in users; otherwise saves it so onResume can post it
     * after login.
     */
    override fun postLockedChoice(contestInfo: ContestInfo) {
        cartViewModel.triggerPlayWinCampaignClickEvent()
        if (SessionUtil.isUserLoggedIn(context)) {
            ApiManager.postPlayWinRepeatDetails(this, contestInfo)
        } else {
            AppSettings.setValue(context, "PREF_CONTEST_INFO", Gson().toJson(contestInfo))
        }
    }

    /**
     * Opens the preorder screen with a label from the cart's psla, e.g. [15] gives "Deliver in 15
     * mins" and [15, 20] gives "Deliver in 15-20 mins"; empty or all-zero values use the default
     * label.
     */
    private fun openPreOrderView(context: Context) {
        val localCart = cartViewModel.cartLiveData.value
        val orderPsla = localCart?.order_psla
        val s = if ((orderPsla == null) || orderPsla.isEmpty()) {
            getString(R.string.button_text_deliver_in)
        } else if (orderPsla.size == 1 && orderPsla[0] == 0) {
            getString(R.string.button_text_deliver_in)
        } else if (orderPsla.size == 2 && orderPsla[0] == 0 && orderPsla[1] == 0) {
            getString(R.string.button_text_deliver_in)
        } else if (orderPsla.size == 1) {
            "Deliver in " + orderPsla[0] + " mins"
        } else if (orderPsla[0] == orderPsla[1]) {
            "Deliver in " + orderPsla[0] + " mins"
        } else {
            "Deliver in " + orderPsla[0] + "-" + orderPsla[1] + " mins"
        }
        Navigator.preorderActivity(context, s)
    }

    /**
     * Stores the auth token of the session that has just started.
     */
    private fun initializeAfterLogin(context: Context) {
        authToken = SessionUtil.getAuthToken(context)
    }

    /**
     * The status curtain's refresh action reruns the timing refresh.
     */
    override fun onOutletStatusRefresh() { refreshOutletTimingsAndSetButtons() }

    /**
     * Sends back through the dispatcher so registered callbacks, including the one from
     * onCreateView, are consulted.
     */
    private fun triggerBackPress() { activity?.onBackPressedDispatcher?.onBackPressed() }

    /**
     * Asks before removing the last unit of an upsell product; "Do you want to remove " is 22
     * characters, so the label is bold from 22 to 22 plus its length.
     */
    private fun showDialogForRemove(product: SProduct, position: Int) {
        val mContext = context ?: return
        val str = "Do you want to remove " + product.label + " from your cart?"
        val builder = SpannableStringBuilder(str)
        val typefaceBold: Typeface = Typeface.createFromAsset(mContext.assets, FontUtils.getFontPath("Bold"))
        val typefaceRegular: Typeface = Typeface.createFromAsset(mContext.assets, FontUtils.getFontPath("Light"))
        val spanBold = StyleSpan(typefaceBold.style)
        val spanRegular = StyleSpan(typefaceRegular.style)
        builder.setSpan(spanRegular, 0, 22, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        builder.setSpan(spanBold, 22, 22 + product.label.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        builder.setSpan(spanRegular, product.label.length, builder.toString().length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        AlertDialogBox.Builder()
                .setTitle(builder)
                .setTextNegativeAction(getString(R.string.button_text_cancel))
                .setTextPositiveAction(getString(R.string.msg_remove))
                .setAlertDialogDoubleActionListener(object : AlertDialogBox.AlertDialogDoubleActionListener {
                    override fun onPositiveActionAlert() {
                        onProductRemoveReq(product, position)
                    }

                    override fun onNegativeActionAlert() {}
                })
                .setTitleTextFont("Regular")
                .setNegativeActionButtonFont("Bold")
                .setPositiveActionButtonFont("Bold")
                .buildDialog(mContext)
    }
}
