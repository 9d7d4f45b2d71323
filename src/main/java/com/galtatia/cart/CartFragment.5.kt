package com.galtatia.cart

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.adapters.PlayWinRepeatOptionsAdapter
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.models.getCart.Cart
import com.galtatia.models.getCart.Item
import com.galtatia.models.outlet.SamplingItem
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.pass.PassInfoResponse
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.util.Navigator
import com.galtatia.util.SessionUtil
import com.galtatia.util.Util
import com.galtatia.views.BillDetailsView
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt

@AndroidEntryPoint
class CartFragment : Fragment(), ProductCartRecycleAdapter.ProductCartRecycleAdapterListener,
    View.OnClickListener, BillDetailsView.BillDetailsClickListener, OkHttpTaskListener,
    PlayWinRepeatOptionsAdapter.PlayWinRepeatOptionsAdapterListener,
    OutletStatusHandler.OutletStatusStripClickListener {

    private var outlet: SOutlet? = null

    private var isFromAddressBottomSheet = false
    var cartAdapter: ProductCartRecycleAdapter? = null
    private var toast: Toast? = null

    lateinit var layoutCircularLoader: RelativeLayout

    private lateinit var savingsLayout: LinearLayout

    private lateinit var textPassPrice: TextView
    private lateinit var textPassMarkedPrice: TextView
    private lateinit var fragmentView: View
    private var isToShowCouponDialog: Boolean = false
    var showCouponDialogCount = 0
    private lateinit var creditsLayout: ConstraintLayout
    private lateinit var textAvailableCredits: TextView
    private lateinit var textCreditsUsed: TextView
    private var isCreditsSelected = false


@SuppressLint("ClickableViewAccessibility")

    private fun updateSavingDetails(cart: Cart) {

        updateBanner(cart)

        val textSavingAmount = fragmentView.findViewById(R.id.savings_amount) as TextView
        val recyclerSavings = fragmentView.findViewById(R.id.savings_details_list) as RecyclerView

        // Only subscription and coupon savings show the strip; any other or null saving type hides
        // it.
        if ((cart.saving_type != null) && listOf(

                "subscription", "coupon"
            ).contains(cart.saving_type.lowercase())
        ) {
            // The displayed total adds the applicable credit only while credits are selected,
            // matching the credit rows kept in the list below. Example: saving 120.4 with credit
            // 50 selected shows ₹170.
            val amount = round(cart.total_saving_amount, 0).toInt() + if (isCreditsSelected) cart.applicable_credit else 0
            textSavingAmount.text = "₹" + "$amount"
            context?.let {
                recyclerSavings.layoutManager = LinearLayoutManager(it)
            }
            // Unselected credits are hidden by dropping rows whose type is "credit", compared
            // case-insensitively.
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
     * Runs on the fragment passed in, not on this, so the fields below belong to that instance.
     */
    private fun handlePostCartStatus(cartFragment: CartFragment, cartOperationStatus: CartOperationStatus?) = cartFragment.apply {
        getCartViewModel().loadingStateLiveData.value = false
        when (cartOperationStatus) {
            null -> {
                return@apply
            }
            is Result -> {
                if (cartOperationStatus.message != null) {
                    showAlertDialog(cartOperationStatus.message!!)
                }
                isToShowCouponDialog = false
                // Counts each successful post, whether or not a message was shown.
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
        // Resetting the status to null makes this handler run again with null, which only clears
        // loading; without it a re-delivered status would repeat its dialog or toast.
        getCartViewModel().postCartApiStatus.value = null
    }


    /**
     * The address bottom sheet flag is cleared on every outcome, including null, so it suppresses
     * at most one payment navigation.
     */
    private fun handlePutCartStatus(cartFragment: CartFragment, cartOperationStatus: CartOperationStatus?) =
            cartFragment.apply {

                getCartViewModel().loadingStateLiveData.value = false

                when (cartOperationStatus) {
                    null -> {
                        isFromAddressBottomSheet = false
                        return@apply
                    }
                    is Result -> {

                        if (cartOperationStatus.message == null) {

                            // Payment opens only for a message-free success that did not start
                            // from the address sheet.
                            if (!isFromAddressBottomSheet) Navigator.paymentActivity(context, isCreditsSelected)
                            getCartViewModel().loadingStateLiveData.value = false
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
                // Cleared like the post status, so the same result never navigates to payment
                // twice.
                getCartViewModel().putCartApiStatus.value = null
            }

    private fun handleLoadingState(cartFragment: CartFragment, isLoading: Boolean) =
            cartFragment.apply {
                if (isLoading)
                    layoutCircularLoader.visibility = View.VISIBLE
                else
                    layoutCircularLoader.visibility = View.GONE
            }

    private fun handleNoInternet(cartFragment: CartFragment, it: Boolean) = cartFragment.apply {
        when (it) {
            true -> {
                getCartViewModel().noInternetLiveData.value = false
            }
            else -> {
            }
        }
    }

    private fun handlePassInfo(
            cartFragment: CartFragment,
            passInfoResponse: PassInfoResponse?
    ) = cartFragment.apply {
        // A null pass response triggers a fresh offer fetch; a non-null one sets the renewal strip
        // only when a cart is already loaded and the customer has pass details.
        if (passInfoResponse == null) {
            getOfferDetailsViewModel().fetchOfferDetails(outlet)
        } else {

            val cart = getCartViewModel().cartLiveData.value
            if (cart != null) {
                passInfoResponse.customerPassDetails?.let { pass ->
                    setEatclubRenewalStrip(cart, pass)
                }
            }
        }
    }

    /**
     * Returns true only when nothing is unavailable. With active brands, the cart may proceed when
     * no brands are unavailable. Without active brands, it may proceed only when none are
     * unavailable and a subscription item is present. Otherwise an alert is shown and false is
     * returned; a null adapter or null list also gives false, with no alert.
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

    private fun doesCartHasGivenItem(itemSizeId: Int): Boolean {
        val cartItems = getCartViewModel().cartItemsLiveData.value
        cartItems?.forEach {
            it.productSizes.forEach {
                if (it.id == itemSizeId)
                    return true
            }
        }
        return false
    }

    private fun checkConditionsForSamplingItem(item: SamplingItem): Boolean {

        // A missing new-customer value counts as not new, so a new-customer-only item is withheld
        // until the value arrives.
        val isPMSUser = if (this.getAccountsViewModel().isNewCustomerLiveData.value != null) this.getAccountsViewModel().isNewCustomerLiveData.value!! else false

        // The AND and OR branches invert their defaults. With AND, an unset criterion (false flag,
        // zero days, empty or "0" item id) passes, so an item with no criteria always qualifies.
        // With OR, an unset criterion fails, so at least one set criterion must match; sign-in is
        // required in both modes.
        val daysSinceLastOrder = if (this.getAccountsViewModel().lastOrderDaysLiveData.value != null) this.getAccountsViewModel().lastOrderDaysLiveData.value!! else 0
        if (item.operator == "AND") {
            val isNewCustomerPass = if (item.isNew_customer && !isPMSUser) false else true
            // Example: last_order_days = 7 and the last order 3 days ago fails; 7 or more days
            // passes. A missing day count is read as 0, which fails any positive threshold.
            val isLastOrderDaysPass = if (item.last_order_days > 0 && daysSinceLastOrder < item.last_order_days) false else true
            // A non-numeric cart_has_item throws NumberFormatException here; "0" is treated the
            // same as empty.
            val isCartHasItemPass = if (item.cart_has_item.isNotEmpty() && item.cart_has_item.toInt() != 0) doesCartHasGivenItem(item.cart_has_item.toInt()) else true
            val isSignInPass = if (item.isSign_in && !SessionUtil.isUserLoggedIn(context)) false else true

            return (isNewCustomerPass && isLastOrderDaysPass && isCartHasItemPass && isSignInPass)
        } else {
            val isNewCustomerPass = if (item.isNew_customer && isPMSUser) true else false
            val isLastOrderDaysPass = if (item.last_order_days > 0 && daysSinceLastOrder >= item.last_order_days) true else false
            val isCartHasItemPass = if (item.cart_has_item.isNotEmpty() && item.cart_has_item.toInt() != 0) doesCartHasGivenItem(item.cart_has_item.toInt()) else false
            val isSignInPass = if (item.isSign_in && !SessionUtil.isUserLoggedIn(context)) false else true

            return (isNewCustomerPass || isLastOrderDaysPass || isCartHasItemPass) && isSignInPass
        }

    }

    private fun fetchEatClubDetails() {
        // With no offer response yet, details are fetched; otherwise the repository is reset
        // instead of being fetched again.
        if (getOfferDetailsViewModel().getOfferResponse().value == null) {
            getOfferDetailsViewModel().fetchOfferDetails(outlet)
        } else {
            getOfferDetailsViewModel().resetOfferRepo()
        }
    }

    private fun handleCredits(cart: Cart) {
        val applicableCredit = cart.applicable_credit
        // Credits of zero or less hide the section; the used-credit text is then left unchanged.
        if (applicableCredit > 0) {
            creditsLayout.visibility = View.VISIBLE
            textAvailableCredits.text = "(₹$applicableCredit)"
            textCreditsUsed.text = "-₹${cart.applicable_credit}"
        } else {
            creditsLayout.visibility = View.GONE
            textAvailableCredits.text = ""
        }
    }

    private fun getCartItemByComparableIds(comparableId: String): Item? {
        (getCartViewModel().cartLiveData.value?.items)?.forEach {
            if (it.id == comparableId)
                return it
        }
        return null
    }

    private fun setSubscriptionItemPrices(subscriptionItem: Item) {

        // Both prices are rounded to whole rupees before comparing, so 99.6 against 99.4 is shown
        // as 100 against 99.
        val totalPrices = subscriptionItem.cost.roundToInt()
        val discountedPrices = subscriptionItem.discounted_cost.roundToInt()

        // The cases are checked in order: a real discount shows both prices struck through, then a
        // free price, then equal prices. A marked price of 0 with a positive discounted price
        // matches no case, so both texts stay unchanged.
        if (totalPrices != 0 && totalPrices > discountedPrices) {

            textPassPrice.text = getString(R.string.rupee) + discountedPrices
            textPassMarkedPrice.text = getString(R.string.rupee) + totalPrices
            // The strike-through flag is set but never cleared in this method, so once applied it
            // stays on this view.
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

}
