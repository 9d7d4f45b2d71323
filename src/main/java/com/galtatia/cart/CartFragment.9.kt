package com.galtatia.cart

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fr.settings.SharedPrefs
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galtatia.ProjectActivity
import com.galtatia.R
import com.galtatia.adapters.PlayWinRepeatOptionsAdapter
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.analytics.Events
import com.galtatia.analytics.FirebaseAnalyticsEvents
import com.galtatia.models.OutletServiceCharge
import com.galtatia.models.getCart.Cart
import com.galtatia.models.order.CustomerOrder
import com.galtatia.models.order.OrderDetails
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.models.pass.CustomerPassDetails
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.upsell.UpsellProductsMainUi
import com.galtatia.util.AddressUtil
import com.galtatia.util.Constants
import com.galtatia.util.FontUtils
import com.galtatia.util.Navigator
import com.galtatia.util.Util
import com.galtatia.util.extensionMethods.models.toWishToRepeatUICell
import com.galtatia.views.BillDetailsToolTipView
import com.galtatia.views.BillDetailsView
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

@AndroidEntryPoint
class CartFragment : Hilt_CartFragment(),
    ProductCartRecycleAdapter.ProductCartRecycleAdapterListener,
    View.OnClickListener, BillDetailsView.BillDetailsClickListener,
    OkHttpTaskListener, PlayWinRepeatOptionsAdapter.PlayWinRepeatOptionsAdapterListener,
    OutletStatusHandler.OutletStatusStripClickListener {

    private lateinit var cvUpsell: ComposeView
    private lateinit var eatclubRenewalMessage: TextView
    private lateinit var renewEatclubLayout: ConstraintLayout
    private var isToShowCouponDialog = false

    private var totalPrice = 0
    private var oldPriceForDiff = 0
    private var totalItemCount = 0

    private var isIncrement = false
    private var isFromSignIn = false

    private var isCreditsSelected: Boolean = false

    private var showCouponDialogCount = 0
    private var upSellProducts: MutableList<SProduct> = ArrayList()

    private var previousScreen: String? = null
    private var currentScreen: String? = null

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    private fun setEatclubRenewalStrip(cartInfo: Cart, status: CustomerPassDetails) {
        val savings = cartInfo.upgrade_subscription_savings
        var upgradeAmount = ""
        if (!savings.isNullOrEmpty()) {
            // Only the first savings entry is used, rounded to zero decimals. If that entry is
            // null, toString yields the text "null", which is not empty and so still shows the
            // strip.
            upgradeAmount = savings[0]?.let { round(it.discount, 0) }.toString()
        }

        // The strip is hidden when a subscription item is already in the cart, when the pass is
        // active, or when no upgrade saving is known. Only the hidden case and the near-expiry
        // case go on to try the membership popup.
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

                // The span offsets assume the "save extra" prefix is exactly 12 characters and the
                // separator before the trailing text is 5; if either string resource changes
                // length, the bold ranges shift. Flag 18 is SPAN_INCLUSIVE_INCLUSIVE. With
                // upgradeAmount "40", the first bold covers characters 12 to 14 and the second
                // starts at 19.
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

    private fun setMembershipPopup(cartInfo: Cart) {
        // The popup is considered only when the coupon dialog has been shown exactly once and no
        // popup has fired yet. After this block runs, isToShowCouponDialog is true whether or not
        // an animation played, so it fires at most once per fragment instance.
        if (!isToShowCouponDialog && showCouponDialogCount == 1) {
            for (serviceCharge in cartInfo.bill_details) {
                if (serviceCharge.type.equals("Subscription", true)
                    || serviceCharge.type.equals("coupon", true)
                ) {
                    // Savings shown in the animation are the rounded total saving plus the
                    // applicable credit. For example, 45.6 plus 20 gives 66.
                    val totalSavings =
                        cartInfo.total_saving_amount.roundToInt() + cartInfo.applicable_credit
                    // The first sub-charge typed Subscription or coupon wins. A subscription
                    // sub-charge reports the fixed code "EATCLUB" instead of its own code.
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
                    // Only the first matching bill line is inspected. If it has no qualifying
                    // sub-charge, later bill lines are not searched.
                    break
                }
            }
            isToShowCouponDialog = true
            return
        }
    }

    override fun onBillDetailsItemClick(
        serviceChargeList: List<OutletServiceCharge?>?,
        value: String?
    ) {
        view?.context?.let {

            // The "Savings" tooltip is logged under a fixed label; every other bill entry is
            // logged with its raw value in parentheses.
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
            // Padding of 10 is converted with px2dp before being applied on all four sides of the
            // tooltip.
            val padding = Util.px2dp(it, 10)
            toolTipView.setPadding(padding, padding, padding, padding)
            builder.setView(toolTipView)
            val alertDialog: AlertDialog = builder.show()
            // The close icon is looked up inside the tooltip view, so it must exist in that
            // layout, otherwise this throws.
            toolTipView.findViewById<ImageView>(R.id.close_tool_tip).setOnClickListener {
                alertDialog.cancel()
            }

        }
    }

    private fun getOrderFromProductCart(cartDtls: Cart): CustomerOrder {
        val order: CustomerOrder = CustomerOrder()
        order.order_details = OrderDetails().apply {
            items = cartDtls.items
            // This cast assumes bill_details is already an ArrayList at runtime; any other list
            // type throws ClassCastException.
            bill_details = cartDtls.bill_details as ArrayList<OutletServiceCharge>
            total_saving = cartDtls.total_saving
            total_payable = cartDtls.total_payable
            gross_total = cartDtls.gross_total
            cashback_amount = cartDtls.cashback_amount
            applicable_credit = cartDtls.applicable_credit
            // The order's currency_redeem is filled from allowed_cashback, not from
            // cashback_amount.
            currency_redeem = cartDtls.allowed_cashback
            total_saving_amount = cartDtls.total_saving_amount
        }
        return order
    }

    private fun drawUpSell(cartItems: List<SProduct>) {
        // Each upsell product's quantity is recomputed from scratch as the sum of the matching
        // cart lines. A product appearing in several lines, for example with different
        // customizations, adds up; a product absent from the cart is reset to 0.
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
                        // Every cell is built with the pass id stored under
                        // "PREF_PASS_IN_CART_ID", defaulting to 0 when none is saved.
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

    private fun pushAnalyticsData() {
        try {
            val cartItems = cartViewModel.cartItemsLiveData.value
            val paramsList = ArrayList<Bundle>()
            // "19" is the brand used when the cart live data holds no value; otherwise it is
            // derived from all item brand ids.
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
                couponName
            )
        } catch (e: Exception) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.recordException(e)
        }

    }

    private fun handleUpsell(cart: List<SProduct>?) {
        val preferredOutlet = Util.getSavedOutlet(requireContext())

        //Upsell
        upSellProducts.clear()
        // Products are ordered by the map's sorted keys. If there is no saved outlet or map, the
        // cast of null throws.
        upSellProducts = preferredOutlet?.upsellProductMap
            ?.toSortedMap()
            ?.values
            ?.toList() as MutableList<SProduct>
        // Both branches call drawUpSell whenever cart is non-null, including an empty cart.
        // Nothing is drawn only for a null cart.
        if (cart != null && cart.isNotEmpty()) {
            drawUpSell(cart)
        } else cart?.let { drawUpSell(it) }

        isFromSignIn = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cvUpsell.setContent {
            val row3ProductList = cartViewModel.upsellProducts.collectAsState(initial = emptyList())
            // Visibility follows the collected list, so the upsell row hides itself whenever the
            // view model emits an empty list.
            cvUpsell.visibility = if (row3ProductList.value.isEmpty()) View.GONE else View.VISIBLE
            UpsellProductsMainUi(
                modifier = Modifier,
                cartProductsList = row3ProductList.value,
                onClickCustomize = { product ->
                    onRedirectToProductCustomize(product)
                },
                onClickAdd = { product -> onProductIncrement(product, -1) },
                onClickVariant = { listOfProducts ->
                    val activity = requireActivity()
                    Navigator.activityProductVariants(
                        activity,
                        listOfProducts
                    )
                }
            )
        }
    }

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

    override fun onProductIncrement(sProduct: SProduct, position: Int) {
        // Increments stop here when the allowed-quantity check fails; the helper is given the
        // current cart for that check.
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
        // The pre-change total is saved so a later update can compute the price difference.
        oldPriceForDiff = totalPrice
        sProduct.quantity = sProduct.quantity + 1
        cartViewModel.updateRemoteCart(
            sProduct,
            tipAmountSelected(),
            false,
            AddressUtil.getOutletServiceCode()
        )
    }

    override fun onProductDecrement(sProduct: SProduct, position: Int) {
        // Decrement never takes a line below 1; removal goes through onProductRemoveReq instead.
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

    override fun onProductRemoveReq(product: SProduct, position: Int) {
        // The quantity is reduced locally before the remote update and is not reverted here if
        // that update fails.
        product.quantity = product.quantity - 1
        cartViewModel.updateRemoteCart(
            product,
            tipAmountSelected(),
            false,
            AddressUtil.getOutletServiceCode()
        )
    }
}
