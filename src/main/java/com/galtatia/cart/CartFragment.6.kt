package com.galtatia.cart

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.facebook.drawee.view.SimpleDraweeView
import com.fr.settings.AppSettings
import com.galtatia.R
import com.galtatia.adapters.PlayWinRepeatOptionsAdapter
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.dineIn.ResetCart
import com.galtatia.models.getCart.Cart
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.util.AddressUtil
import com.galtatia.util.Constants
import com.galtatia.util.CustomTextView
import com.galtatia.util.FontUtils
import com.galtatia.util.FrescoClient
import com.galtatia.util.Navigator
import com.galtatia.util.Util
import com.galtatia.views.BillDetailsView
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlin.math.ceil

@AndroidEntryPoint
class CartFragment : Fragment(), ProductCartRecycleAdapter.ProductCartRecycleAdapterListener,
    View.OnClickListener, BillDetailsView.BillDetailsClickListener, OkHttpTaskListener,
    PlayWinRepeatOptionsAdapter.PlayWinRepeatOptionsAdapterListener,
    OutletStatusHandler.OutletStatusStripClickListener {

    private var isCreditsSelected = false
    private var outlet: SOutlet? = null
    private var isFromAddressBottomSheet: Boolean = false
    private var passItem: SProduct? = null
    private var subscriptionSaving = 0
    private var isOutletEnabled: Boolean = false

    private lateinit var textTotalPayable: TextView
    private lateinit var cartBanner: SimpleDraweeView
    private lateinit var fragmentView: View
    private lateinit var addTipLayout: ConstraintLayout
    private lateinit var eatclubSubscriptionItemStrip: ConstraintLayout
    private lateinit var eatclubTopSavingsStrip: LinearLayout
    private lateinit var billDetailsLayout: BillDetailsView
    private lateinit var textEatclubPassName: TextView

    /*..............................................Eatclub Tip and Saving Section.............................................*/

    private fun setSavingsHeaderStrip(cart: Cart, savingAmount: Int) {
        // The saving type is matched case-insensitively. A null or any other type hides the strip
        // entirely.
        if (cart.saving_type != null && listOf("coupon", "subscription").contains(cart.saving_type.lowercase(Locale.ROOT))) {
            val textSavings: TextView = fragmentView.findViewById(R.id.savings_header)
            val textSavingsPost: TextView = fragmentView.findViewById(R.id.savings_header_post)
            val iconSavings: ImageView = fragmentView.findViewById(R.id.savings_header_icon)

            textSavings.text = "saved \u20B9$savingAmount"
            // The trailing text and icon appear only for subscription savings, not for coupon
            // savings.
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

    private fun setEatclubTopSavingsStrip(cart: Cart) {
        // Savings are rounded to whole rupees before credits are added. Applicable credit only
        // counts when credits are selected.
        var savings = round(cart.total_saving_amount, 0).toInt()
        savings += if (isCreditsSelected) cart.applicable_credit else 0
        // The figure shown in the header is kept so other parts of the fragment can reuse it.
        subscriptionSaving = savings
        setSavingsHeaderStrip(cart, savings)

        val isSubscriptionItemAdded = isSubscriptionItemPresentInCart()

        if (isSubscriptionItemAdded && getCartViewModel().cartItemCount.value != null && getCartViewModel().cartItemCount.value!! > 0) {
            eatclubSubscriptionItemStrip.visibility = VISIBLE

            // With exactly one item in the cart, the tip option is removed and any chosen tip is
            // cleared. Presumably the pass alone is the only item.
            if (getCartViewModel().cartItemCount.value != 1) {
                // Tipping also needs an address with a type. Otherwise the selected tip is reset
                // so it is not billed while hidden.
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

            // The loading flag is only cleared when a subscription item is found. The outer check
            // guarantees one exists, so the list is non-null here.
            for (product in getCartViewModel().cartItemsLiveData.value!!) {
                if (product.isS_item) {
                    val sProductComparableIds = product.comparableIds
                    val item = getCartItemByComparableIds(sProductComparableIds)
                    if (item != null) {
                        setSubscriptionItemPrices(item)
                    }

                    // Only the first size label is used as the pass name.
                    for (productSize in product.productSizes) {
                        val sizeLabel = productSize.label
                        textEatclubPassName.text = sizeLabel
                        break
                    }
                    passItem = product
                    getCartViewModel().loadingStateLiveData.value = false
                    break
                }
            }

        } else {
            eatclubSubscriptionItemStrip.visibility = GONE
            getCartViewModel().loadingStateLiveData.value = false
        }
    }

    private fun isSubscriptionItemPresentInCart(): Boolean {
        val cartItems = getCartViewModel().cartItemsLiveData.value
        // Returns false for a null or empty list, so callers need no separate null check.
        if (!cartItems.isNullOrEmpty()) {
            return cartItems.any { it.isS_item }
        }
        return false
    }

    /*.....................................End of Eatclub Tip and Saving Section.............................................*/

    /*.............................................Bill Details Section.............................................*/

    private fun updateBillDetails(cart: Cart) {
        updateSavingDetails(cart)
        handleCredits(cart)
        // Old rows are cleared before repopulating, because setOrderDetailsData would otherwise
        // stack a second copy.
        if (billDetailsLayout.childCount > 0) {
            billDetailsLayout.removeAllViews()
        }
        billDetailsLayout.setOrderDetailsData(cart, isCreditsSelected, this)
        setDataForCouponSection(cart)
        // The total with credit is truncated to whole rupees, while the total without credit is
        // already an Int.
        val totalPayable = if (isCreditsSelected) cart.total_payable_with_credit.toInt() else cart.total_payable
        textTotalPayable.text = String.format("%s%d", getString(R.string.rupee), totalPayable)
    }

    @SuppressLint("RestrictedApi")
    private fun setOutletMovView(cartTotalInRs: Int) {
        // A missing or unparsable minimum falls back to 0, which makes the strip stay hidden for
        // any non-negative cart total.
        val outletCartMinimum =
                AppSettings.getValue(context, "PREF_MIN_DELIVERY_AMOUNT", "0.0")
                    ?.toFloatOrNull()
                    ?: 0f
        // The comparison is Int against Float, so a fractional minimum such as 99.5 still shows
        // the strip for a total of 99.
        if (cartTotalInRs < outletCartMinimum) {
            fragmentView.findViewById<Group>(R.id.outlet_mov_grp).apply { visibility = VISIBLE }
            val btnAddItem = fragmentView.findViewById<CustomTextView>(R.id.add_item_btn)
            val movMsg = fragmentView.findViewById<CustomTextView>(R.id.outlet_mov_msg)
            // The shortfall is rounded up so the message never understates it. A minimum of 149.5
            // with a cart total of 120 shows 30.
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

                // Bolds from a fixed offset of 16, which assumes the amount sits at that position
                // in the formatted string. The span length covers the digits plus one following
                // character, so a 3-digit shortfall spans 16..20.
                setSpan(
                    fontBlack,
                    16,
                    16 + amountDifference.toString().length + 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            movMsg.text = sb
            val progressBar = fragmentView.findViewById<ProgressBar>(R.id.outlet_mov_progress)
            // The bar max is the minimum rounded up, so the progress reaches the end only once the
            // cart total meets the threshold.
            progressBar.max = ceil(outletCartMinimum).toInt()
            progressBar.setProgress(cartTotalInRs.toFloat().toInt(), true)
            // When the outlet is disabled, the button is greyed out and its listener cleared, so a
            // stale navigation handler from an earlier render cannot fire.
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

    private fun updateBanner(cart: Cart) {
        // A null or non-positive banner id hides the banner.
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

    private fun validateCartServiceType(): Boolean {
        // Outlets without distinct menus accept any service type. A null value counts as not
        // distinct.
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
            // The stored service type must be present and equal to the one the catalog was
            // requested with. A mismatch, or both being null, triggers the reset dialog and
            // reports failure.
            return if (prefServiceType != null && prefServiceType == catalogServiceType) {
                true
            } else {
                // Cleared before showing the reset dialog, so the address-sheet path is not
                // resumed after the cart reset.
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
}
