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

@AndroidEntryPoint
class CartFragment : Hilt_CartFragment(), ProductCartRecycleAdapter.ProductCartRecycleAdapterListener, View.OnClickListener, BillDetailsView.BillDetailsClickListener, OkHttpTaskListener,
    PlayWinRepeatOptionsAdapter.PlayWinRepeatOptionsAdapterListener, OutletStatusHandler.OutletStatusStripClickListener{

    private var toolbar: Toolbar? = null
    private var savingsLayout: LinearLayout? = null
    private var removeEatclubPassButton: TextView? = null
    private var eatclubTopSavingsStrip: LinearLayout? = null
    private var eatclubSubscriptionItemStrip: ConstraintLayout? = null
    private var textTitle: TextView? = null
    private var iconOutletClose: ImageView? = null
    private var textPassMarkedPrice: TextView? = null
    private var textPassPrice: TextView? = null
    private var textEatclubPassName: TextView? = null
    private var imageDelivery: ImageView? = null
    private var couponSubtext: TextView? = null
    private var textChangeAddress: TextView? = null
    private var textAddressType: TextView? = null
    private var textAddress: TextView? = null
    internal var textOutletClosed: TextView? = null
    private var outletStatusHandler: OutletStatusHandler? = null
    private var fragmentView: View? = null

    private var outlet: SOutlet? = null
    private var buttonPayment: TextView? = null
    internal var cartAdapter: ProductCartRecycleAdapter? = null
    internal var layoutCircularLoader: RelativeLayout? = null
    private var noCartLayout: ConstraintLayout? = null
    internal var layoutOutletClosed: LinearLayout? = null
    private var layoutOutletStatusCurtain: RelativeLayout? = null
    private var cart_scroll_view: NestedScrollView? = null
    private var choiceList: RecyclerView? = null
    private var noNetworkLayout: LinearLayout? = null
    private var cartLayout: LinearLayout? = null
    private var subscriptionSaving = 0
    private var cartBanner: SimpleDraweeView? = null
    private var textCreditsUsed: TextView? = null
    private var billDetailsLayout: BillDetailsView? = null
    private var isGamesEnabled = false
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private var addressTypeLogoLayout: LinearLayout? = null
    private var categoryViewModel: CategoryDataViewModel? = null
    internal var countDownTimer: CountDownTimer? = null
    private var headerPWR: String? = null
    private var renewEatclubLayout: ConstraintLayout? = null
    private var setUpFinished: Boolean = false

    //New cart
    private var textDeliveryEta: TextView? = null
    private var imageAddressType: ImageView? = null
    private var textTotalPayable: TextView? = null
    private var addTipLayout: ConstraintLayout? = null
    private var cartItemRecyclerView: RecyclerView? = null

    //Coupons and credits
    private var couponLayout: ConstraintLayout? = null
    private var applyCouponLayout: ConstraintLayout? = null
    private var couponDetails: Triple<String?, Int, String?>? = null
    private var textAvailableCredits: TextView? = null
    private var creditsLayout: ConstraintLayout? = null
    private var creditsCheckBox: CheckBox? = null
    private var passItem: SProduct? = null


    //Buttons disabled message
    private var layoutButtonsDisabledMsg: FrameLayout? = null
    private var textButtonsDisabledMsg: TextView? = null

    //Play win repeat
    private var playWinRepeatLayout: ConstraintLayout? = null
    private var playWinRepeatHeading: WebView? = null
    private var playWinRepeatOptionsAdapter: PlayWinRepeatOptionsAdapter? = null

    /**
     * Scoped to the activity, so the cart state is shared with other screens of the same activity
     * and outlives this fragment's view.
     */
    internal val cartViewModel: CartViewModel by viewModels(ownerProducer = { requireActivity() })
    private val accountsViewModel: AccountsViewModel by viewModels(ownerProducer = { requireActivity() })
    /**
     * Scoped to this fragment, unlike the cart and account view models.
     */
    private val offerDetailsViewModel: OfferDetailsViewModel by viewModels()

    private var cvUpsell: ComposeView? = null

    //cart upsell
    private var isFromUpSell: Boolean = false
    private var upSellProducts: List<SProduct> = ArrayList()

    //Checkbox change flow
    private var isCreditsSelected: Boolean = false

    internal var callOutletTimings: Boolean? = null
    private var showCouponDialogCount = 0
    private var isToShowCouponDialog = true

    private var refreshOutletTimings:Boolean = true
    private var toast: Toast? = null
    private var redirectToHomePage: Boolean = false
    private var textUseCredits: TextView? = null

    //Analytics
    private var totalPrice = 0
    private var totalItemCount = 0
    private var customer: Customer? = null
    private var shouldShowTooltip = ""
    private var oldPriceForDiff = 0
    private var authToken: String = ""

    private var isIncrement:Boolean = false
    /**
     * Starts from the global preorder time, read once when the fragment is created.
     */
    private var currentPreorderTime: Calendar? = Constants.preorder_time
    private var textDeliverNowOrLater: TextView? = null
    private var showDeliverNow: Boolean = false
    private var showDeliverLater: Boolean = false
    var previousScreen: String = Constants.PREVIOUS_SCREEN
    var currentScreen: String = "New Cart Screen"
    private var couponAppliedLayout: ConstraintLayout? = null
    private var eatclubMembershipStripLayout: ConstraintLayout? = null
    private var eatclubRenewalMessage: TextView? = null
    var alertMsg: String = ""
    private var couponAppliedMessage: TextView? = null
    private var removeCouponButton: TextView? = null

    private var couponAnimationView: LottieAnimationView? = null
    private var couponAnimationDiscount: TextView? = null
    private var couponTickAnimationView: LottieAnimationView? = null
    private var couponAnimationMessage: TextView? = null
    private var couponAppliedName: TextView? = null
    private var isFromSignIn: Boolean = false
    private var isFromAddressBottomSheet: Boolean = false

    //Kpi
    private val kpi = KeyPerformanceIndicatorEvents()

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
                couponDetails = Triple(couponCode, couponDiscount, subtext)
                cartViewModel.triggerCouponAppliedSuccessfullyEvent(
                    if (fromSourceField) "manual_input_field" else "manual-list",
                    couponDetails?.first
                )
            }
        }
    }

    internal fun onUpsellProductAdded(productId: Int) {
        // Throws NoSuchElementException if the id is not in upSellProducts, so callers must pass
        // an id taken from the current upsell list.
        val product = upSellProducts.first { it.id == productId }
        // The position in upSellProducts is reported to analytics as the item index.
        val index = upSellProducts.indexOf(product)
        // Stops before any state change when the quantity limit is reached, so the product is
        // neither customized nor added.
        if (!Util.checkAllowedQuantity(context, cartViewModel.cartItemsLiveData.value, product, R.string.cart_page)) {
            return
        }
        // Opens the customize screen when there is a choice to make: more than one size, or a
        // single size whose customization types include an intrinsic one. Everything else is added
        // straight to the cart from here.
        if (product.productSizes != null && (product.productSizes.size > 1
                    || product.productSizes.size == 1
                    && product.productSizes[0].productCustomizationTypes != null
                    && product.productSizes[0].productCustomizationTypes.size > 0
                    && Util.hasProductIntrinsic(product.productSizes[0]))
        ) {
            context?.let { ctx ->
                getActivityContext(ctx)?.let {
                    Navigator.activityProductCustomize(it, product, false, "Upsell", "UpsellEvents", false)
                }
            }
        } else {
            // A product with no sizes cannot be added, since firstSize below reads
            // productSizes[0]. The user gets a generic error instead.
            if (product.productSizes == null) {
                Toast.makeText(context, "Oops! Something is beyond our control!", Toast.LENGTH_LONG).show()
                return
            }
            // From here the product has exactly one size, or one without an intrinsic
            // customization, so the first size is the one ordered.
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
            // The comparable id is set before the quantity change and the remote add, so the cart
            // can match this entry against existing lines.
            Util.setComparableID(product)
            // Quantity is raised on the shared SProduct object itself, so the upsell list reflects
            // the new count without reloading.
            product.quantity = product.quantity + 1
            cartViewModel.addItemInRemoteCart(product, tipAmountSelected(), AddressUtil.getOutletServiceCode())
            // Marks that the next cart update came from the upsell strip.
            isFromUpSell = true
        }
    }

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
        // Nothing to remove, so the tap is ignored after it has been logged.
        if (product.quantity == 0) {
            return
        }
        // Going from one to zero needs confirmation, so the dialog handles the removal and the
        // quantity is not changed here.
        if (product.quantity == 1) {
            showDialogForRemove(product, index)
            return
        }
        product.quantity = product.quantity - 1
        // From here the quantity is at least 1, so the size stays selected. The check keeps the
        // flag in step with the count.
        product.productSizes[0].setIsSelected(product.quantity > 0)
        isFromUpSell = true
        // The second argument is false here, as it is in the increment path.
        cartViewModel.updateRemoteCart(product, tipAmountSelected(), false, AddressUtil.getOutletServiceCode())
    }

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
        // Unlike the decrement path, the click is logged even when the quantity limit blocks the
        // increment.
        if (!Util.checkAllowedQuantity(context, cartViewModel.cartItemsLiveData.value, product, R.string.cart_page)) {
            return
        }
        product.quantity = product.quantity + 1
        // Assumes productSizes is non-null with at least one entry. This holds for products
        // already in the cart through the direct-add path.
        product.productSizes[0].setIsSelected(product.quantity > 0)
        isFromUpSell = true
        cartViewModel.updateRemoteCart(product, tipAmountSelected(), false, AddressUtil.getOutletServiceCode())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set before any click handler runs, because firebaseAnalytics is lateinit and reading it
        // earlier would throw.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        // Starts the load-time measure keyed by the class name. Attaching is the earliest point in
        // the fragment's life.
        kpi.startLoadTime("${this::class.java.simpleName}-LoadTime")
    }


}
