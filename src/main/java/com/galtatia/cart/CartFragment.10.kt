package com.galtatia.cart

import android.view.View
import android.widget.RelativeLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.galtatia.R
import com.galtatia.adapters.PlayWinRepeatOptionsAdapter
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.util.AddressUtil
import com.galtatia.util.Constants
import com.galtatia.util.showCustomizationBottomSheet
import com.galtatia.util.Util
import com.galtatia.views.BillDetailsView
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference

@AndroidEntryPoint
class CartFragment : Hilt_CartFragment(), ProductCartRecycleAdapter.ProductCartRecycleAdapterListener, View.OnClickListener,
    BillDetailsView.BillDetailsClickListener, OkHttpTaskListener,
    PlayWinRepeatOptionsAdapter.PlayWinRepeatOptionsAdapterListener, OutletStatusHandler.OutletStatusStripClickListener {

    var cartAdapter: ProductCartRecycleAdapter? = null

    private lateinit var layoutCircularLoader: RelativeLayout
    private var refreshOutletTimings = false
    private var isIncrement = false

    private var previousScreen: String? = null
    private var currentScreen: String? = null
    private var oldPriceForDiff = 0
    private lateinit var firebaseAnalytics: FirebaseAnalytics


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

    override fun removeProductsFromCart(productList: List<String?>?, type: String) {
        if (productList == null || productList.isEmpty())
            return
        context?.let {
            // Analytics is logged only for removals of preorder-only or unavailable items; other
            // types remove without an event.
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
        // Flags that outlet timings should be reloaded once the removal changes the cart.
        refreshOutletTimings = true
        val cartViewModel = cartViewModel
        cartViewModel.removeProductsFromCart(productList, tipAmountSelected(), AddressUtil.getOutletServiceCode())
    }

    override fun makeBrandUnavailable() {
        // The loader is a view, so nothing is done once the fragment's view is gone.
        if (view != null) {
            layoutCircularLoader.visibility = View.VISIBLE
            refreshOutletTimingsAndSetButtons()
            layoutCircularLoader.visibility = View.GONE
        }
    }

    override fun onSamplingIncrement(sProduct: SProduct) {
        // Sampling items toggle between quantity 1 and 0 rather than stepping, so the remote cart
        // holds at most one of each.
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

    private fun onAddSamplingItems(sProducts: List<SProduct>) {
        for (sProduct in sProducts) {
            if (sProduct.productSizes != null) {
                // Only the first size is configured; a sampling product is treated as having a
                // single size.
                val productSize = sProduct.productSizes[0]
                // When the size has no intrinsic customization already, every option under
                // intrinsic customization types is marked selected so the item goes to the cart
                // with them applied.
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
            // Set after selections change, since the comparable ID is derived from the product's
            // chosen state.
            Util.setComparableID(sProduct)
        }
        val cartViewModel = cartViewModel
        cartViewModel.addItemsInRemoteCart(
            sProducts,
            tipAmountSelected(),
            AddressUtil.getOutletServiceCode()
        )
    }

    private fun updateCartAdapterOnPriceChanges() {
        // changedItemIndex of -1 means no pending change; the block runs once per change because
        // it resets the index to -1 afterwards.
        if (cartViewModel.changedItemIndex != -1) {
            val cartPrice = cartViewModel.cartPrice.value
            var finalPrice: Int? = null
            if (cartPrice != null) {
                // The difference from the price saved before the change, e.g. cart price 450 with
                // oldPriceForDiff 380 gives 70, which is passed with isIncrement to the adapter's
                // brand-wise totals.
                finalPrice = cartPrice - oldPriceForDiff
            }
            if (finalPrice != null) {
                cartAdapter?.updateTempBrandWiseProduct(isIncrement, finalPrice)
            }
            cartAdapter?.notifyItemChanged(cartViewModel.changedItemIndex)
            cartViewModel.changedItemIndex = -1

            val changedItemBrandName = cartViewModel.changedItemBrandName
            if (changedItemBrandName != null && changedItemBrandName.isNotEmpty()) {
                // The brand header row is refreshed separately from the item row so its totals
                // match; a missing brand (-1 or null) is skipped.
                val position = cartAdapter?.getBrandItemPosition(cartViewModel.changedItemBrandName)
                if (position != null && position != -1)
                    cartAdapter?.notifyItemChanged(position)
            }
            // Cleared together with the index so a later change to a product without a brand does
            // not refresh a stale brand row.
            cartViewModel.changedItemBrandName = null
        }
    }

}
