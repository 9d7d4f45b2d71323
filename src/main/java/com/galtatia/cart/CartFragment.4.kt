package com.galtatia.cart

import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.adapters.PlayWinRepeatOptionsAdapter
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.models.outlet.SamplingItem
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.util.AddressUtil
import com.galtatia.util.FontUtils
import com.galtatia.util.SessionUtil
import com.galtatia.views.BillDetailsView
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CartFragment : Hilt_CartFragment(), ProductCartRecycleAdapter.ProductCartRecycleAdapterListener, View.OnClickListener, BillDetailsView.BillDetailsClickListener, OkHttpTaskListener, PlayWinRepeatOptionsAdapter.PlayWinRepeatOptionsAdapterListener, OutletStatusHandler.OutletStatusStripClickListener {
  private var totalItemCount:Int = 0

  private var totalPrice:Int = 0

  private var outlet:SOutlet? = null

  private var isFromSignIn:Boolean = false

  private var setUpFinished:Boolean = false

  var cartAdapter:ProductCartRecycleAdapter? = null

  private var upSellProducts:List<SProduct> = ArrayList()

  private lateinit var cartItemRecyclerView:RecyclerView

  private lateinit var cartLayout:LinearLayout

  private lateinit var noCartLayout:ConstraintLayout

  private lateinit var textTitle:TextView

  private lateinit var creditsLayout:ConstraintLayout

  private var couponDetails:Triple<String, Int, String>? = null

  private var isFromUpSell:Boolean = false

  private var refreshOutletTimings:Boolean = false

  private fun setupSamplingItems(netCartValue: Int) {
    // Returns at once when the outlet, its sampling details or its item list is null or empty.
    val items = outlet?.sampling_details?.items?.takeIf { it.isNotEmpty() } ?: return
    val samplingProducts = ArrayList<SProduct>()
    for (item in items) {
      // Eligible sampling item that is not in the cart yet: offer it
      if (netCartValue >= item.min_cart_amount && checkConditionsForSamplingItem(item)
          && getProductByIdFromCart(item.product_id) == null) {
        // The product is looked up in samplingProductMap. If it is absent or sold out, nothing is
        // offered, but the item still counts as handled.
        val product = outlet!!.samplingProductMap.get(item.product_id)
        if (product != null && !product.isSold_out) {
          product.item_type = item.item_type
          // The quantity is set to 1 when the item is added to the cart automatically, and 0 when
          // it is only offered.
          product.quantity = if (item.isAdd_to_cart) 1 else 0
          samplingProducts.add(product)
        }
        continue
      }
      // Eligible and already in the cart, so it is left as it is.
      if (netCartValue >= item.min_cart_amount && checkConditionsForSamplingItem(item)) {
        continue
      }
      // No longer eligible: drop it from the cart and post the cart again shortly after
      if (getProductByIdFromCart(item.product_id) != null) {
        val productInCart = getProductByIdFromCart(item.product_id)
        if (productInCart != null) {
          // Removes the sampling item from the cart when it is no longer eligible; -1 is passed
          // through to deleteProductVariant as given.
          cartViewModel.deleteProductVariant(productInCart.comparableIds, -1)
        }
        // The cart is posted again two seconds later on the main thread. One post is queued for
        // each ineligible item found in the cart, so several such items give several posts.
        Handler(Looper.getMainLooper()).postDelayed({
          cartViewModel.postCart(tipAmountSelected(), AddressUtil.getOutletServiceCode())
        }, 2000L)
      }
    }
    if (samplingProducts.isNotEmpty()) {
      onAddSamplingItems(samplingProducts)
    }
  }

  /**
   * A product is a sampling item when any of its sizes has menu_item_type "si", compared ignoring
   * case.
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
   * Returns the first sampling item whose product_id matches, or null when there are no sampling
   * details or items.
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

  private fun attachObservers() {
    lifecycleScope.launch {
      cartViewModel.triggerCartStatusEvent.collect { event -> onCartStatusEvent(event) }
    }
    cartViewModel.cartItemsLiveData.observe(viewLifecycleOwner) { list ->
      // The first emission only triggers the initial cart post
      if (!setUpFinished) {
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
        // Items flagged isS_item are kept out of the list shown in the adapter.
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
      if (cartAdapter == null) {
        val cartItems = cartViewModel.cartLiveData.value?.items
        val activityContext = context?.let { getActivityContext(it) }
        cartAdapter = ProductCartRecycleAdapter(cartProducts, cartItems, this, activityContext, activity)
        cartItemRecyclerView.adapter = cartAdapter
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
        // An upsell product gets the quantity and comparableIds of the matching cart line. If it
        // shows a positive quantity but is missing from the cart, it is reset to 0.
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
        // A change made from the upsell list skips this sync once, and the flag is cleared so the
        // next emission syncs again.
        isFromUpSell = false
      }
      // The savings strip is refreshed only after cartLiveData has set this flag, and the flag is
      // cleared so later item emissions do not redraw it.
      if (cartViewModel.isDataUpdatedFromRemoteCart) {
        val remoteCart = cartViewModel.cartLiveData.value
        if (remoteCart != null) {
          setEatclubTopSavingsStrip(remoteCart)
        }
        cartViewModel.isDataUpdatedFromRemoteCart = false
      }
      val cart = cartViewModel.cartLiveData.value
      if (cart != null && SessionUtil.isUserLoggedIn(context)) {
        val customerPassDetails = offerDetailsViewModel.offerResponse.value?.customerPassDetails
        if (customerPassDetails != null) {
          setEatclubRenewalStrip(cart, customerPassDetails)
          cartViewModel.customerPassDetails = customerPassDetails
        }
      }
    }
    // Each price change refreshes the adapter's cart items. When the outlet is known and a net
    // cart value is returned, sampling items are checked again against it.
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
          // If the context is gone, textSize is null and setSpan gets a null span.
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
    // A null cart is ignored and loading stays as it was.
    cartViewModel.cartLiveData.observe(viewLifecycleOwner) { cart ->
      if (cart == null) {
        return@observe
      }
      cartViewModel.loadingStateLiveData.value = false
      cartAdapter?.setCartItems(cartViewModel.cartLiveData.value?.items)
      setEatclubTopSavingsStrip(cart)
      cartViewModel.isDataUpdatedFromRemoteCart = true
      updateBillDetails(cart)
      // Credits are reported from applicable_credit only while the credits layout is visible.
      if (creditsLayout.visibility == View.VISIBLE) {
        cartViewModel.triggerCreditsAvailableEvent(cart.applicable_credit.toString())
      }
      // A pending coupon animation runs once, on the next cart update, and is then cleared.
      val pendingCoupon = couponDetails
      if (pendingCoupon != null) {
        setCouponAnimation(pendingCoupon.first, pendingCoupon.second, pendingCoupon.third)
        couponDetails = null
      }
    }
    cartViewModel.cartGrossTotal.observe(viewLifecycleOwner) { grossTotal ->
      setOutletMovView(grossTotal)
    }
    cartViewModel.postCartApiStatus.observe(viewLifecycleOwner) { onPostCartApiStatus(it) }
    cartViewModel.putCartApiStatus.observe(viewLifecycleOwner) { onPutCartApiStatus(it) }
    cartViewModel.loadingStateLiveData.observe(viewLifecycleOwner) { onLoadingState(it) }
    cartViewModel.noInternetLiveData.observe(viewLifecycleOwner) { onNoInternet(it) }
    offerDetailsViewModel.offerResponse.observe(viewLifecycleOwner) { onOfferResponse(it) }
    accountsViewModel.getIsNewCustomerLiveData().observe(viewLifecycleOwner) { onNewCustomer(it) }
    accountsViewModel.lastOrderDaysLiveData.observe(viewLifecycleOwner) { onLastOrderDays(it) }
  }
}
