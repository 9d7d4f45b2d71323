package com.galtatia.cart

import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.fr.settings.AppSettings
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.galtatia.R
import com.galtatia.ViewModelFactory
import com.galtatia.adapters.PlayWinRepeatOptionsAdapter
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.address.util.AddressUtils
import com.galtatia.analytics.FirebaseAnalyticsEvents
import com.galtatia.models.ContestInfo
import com.galtatia.models.customer.Customer
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.outletStatusStrip.OutletStatus
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.outletTimings.OutletTimingsRepository
import com.galtatia.session.SessionHelper
import com.galtatia.util.AddressUtil
import com.galtatia.util.ApiManager
import com.galtatia.util.Constants
import com.galtatia.util.OutletUtils
import com.galtatia.util.SessionUtil
import com.galtatia.util.Util
import com.galtatia.viewmodels.CategoryDataViewModel
import com.galtatia.views.BillDetailsView

class CartFragment : Hilt_CartFragment(), ProductCartRecycleAdapter.ProductCartRecycleAdapterListener, View.OnClickListener,
        BillDetailsView.BillDetailsClickListener, OkHttpTaskListener,
        PlayWinRepeatOptionsAdapter.PlayWinRepeatOptionsAdapterListener,
    OutletStatusHandler.OutletStatusStripClickListener {

    enum class CheckoutButtonText(var text: String) {
        DELIVERY_SLOT("Select Delivery Slot"), LOGIN_SIGNUP("Sign Up or Login"), SELECT_ADDRESS("Select Address"), ADD_ADDRESS("Add Address"),
        MAKE_PAYMENT("Make Payment"), DELIVERY_SLOT_SELECTED("Delivery slot selected"), CLOSED("Closed")
    }

    private lateinit var buttonPayment: TextView

    private lateinit var cart_scroll_view: NestedScrollView

    private lateinit var textDeliveryEta: TextView

    private lateinit var textEatclubPassName: TextView
    private lateinit var textPassPrice: TextView
    private lateinit var removeEatclubPassButton: TextView
    private lateinit var textPassMarkedPrice: TextView
    private lateinit var eatclubMembershipStripLayout: ConstraintLayout

    private lateinit var savingsLayout: LinearLayout

    private var layoutOutletStatusCurtain: RelativeLayout? = null
    private var outletStatusHandler: OutletStatusHandler? = null


    private var redirectToHomePage: Boolean = false
    private var customer: Customer? = null
    private var isGamesEnabled: Boolean = false
    private var currentPreorderTime: java.util.Calendar? = null

    private lateinit var eatclubSubscriptionItemStrip: ConstraintLayout
    private lateinit var eatclubTopSavingsStrip: LinearLayout


    private var isOutletEnabled: Boolean = false


    private lateinit var firebaseAnalytics: FirebaseAnalytics

    fun handleOutletStatus() {
        val appTimings = OutletTimingsRepository
        if (OutletUtils.validateMetaConditionsOutletStatusCurtain(appTimings.meta)) {
            val curtainResp = appTimings.meta
            if (curtainResp.isError) {
                // An error from the curtain metadata marks the screen to send the user back to the
                // home page.
                redirectToHomePage = true
            }
            val brandTimings = appTimings.appBrandOutletTimings
            var outletStatus = OutletStatus(
                code = curtainResp.code,
                message = curtainResp.message,
                heading = curtainResp.heading,
                allowRefreshAllowed = curtainResp.isAllow_refresh,
                inlineIcon = curtainResp.icon,
                isError = curtainResp.isError,
                active = brandTimings?.active ?: false,
                dflt = brandTimings?.dflt ?: false,
                preOrderAvailable = brandTimings?.preOrderAvailable ?: false,
                validationIgnored = false,
                shouldShowFirstTime = false,
                shouldShowEveryTime = false,
                isDismissed = false,
                autoCloseAt = emptyList(),
                openTime = brandTimings?.outletTimings?.startOfBusiness ?: "",
                closeTime = brandTimings?.outletTimings?.endOfBusiness ?: "",
                screen = OutletStatusHandler.Screen.CART
            )
            // Derives the open/closed state from the raw fields before the handler decides whether
            // the curtain is shown; the handler only ever sees the evaluated copy.
            outletStatus = outletStatus.withEvaluatedStatus()
            val screen = OutletStatusHandler.Screen.CART
            if (outletStatusHandler?.shouldShowOutletStatusCurtain(outletStatus, screen) == true) {
                // Clears the previous curtain so repeated calls show a single status view instead
                // of stacking one per call. The !! throws if the curtain layout was never
                // assigned.
                if (layoutOutletStatusCurtain?.childCount!! > 0) {
                    layoutOutletStatusCurtain?.removeAllViews()
                }

                layoutOutletStatusCurtain?.addView(outletStatusHandler?.getOutletStatusView(outletStatus, this))
                layoutOutletStatusCurtain?.visibility = View.VISIBLE

                // While the curtain is visible the outlet counts as disabled; every other branch
                // re-enables it, so this flag always reflects the latest evaluation.
                isOutletEnabled = false
            } else {
                layoutOutletStatusCurtain?.visibility = View.GONE
                isOutletEnabled = true
            }
        } else {
            layoutOutletStatusCurtain?.visibility = View.GONE
            isOutletEnabled = true
        }
        // Runs on every path so the minimum-order view is refreshed with the new enabled state; an
        // unset cart total counts as 0.
        setOutletMovView(cartViewModel.getCartGrossTotal().value ?: 0)
    }

    private fun setRemoteConfig() {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        isGamesEnabled = firebaseRemoteConfig.getBoolean("games_enabled")
        if (isGamesEnabled) {
            getPlayWinRepeatData()
        }
    }

    private fun getPlayWinRepeatData() {
        // Reads the stored contest info as raw JSON; it is sent to analytics unparsed and then
        // parsed for the API call.
        val data = AppSettings.getValue(context, "PREF_CONTEST_INFO", "")
        FirebaseAnalyticsEvents.gamesStatus(firebaseAnalytics, data)
        ApiManager.getPlayWinRepeatDetails(this, Gson().fromJson(data, ContestInfo::class.java))
    }

    private fun obtainViewModel(activity: FragmentActivity): CategoryDataViewModel {
        // Use a Factory to inject dependencies into the ViewModel
        val factory = ViewModelFactory.getInstance(activity.getApplication())
        // Throws if the factory cannot be created, since the cart cannot work without its
        // ViewModel.
        return factory?.let { ViewModelProvider(activity, it).get(CategoryDataViewModel::class.java) }!!
    }

    private fun getSavedAddresses() {

        // Addresses belong to a customer, so nothing is loaded for a guest.
        if (!SessionHelper.isUserLoggedIn()) {
            return
        }

        var addresses = AddressUtils.getCustomerAddressesSync(context);

        // Fetches from the server only when no addresses are stored locally, which avoids a
        // network call on every resume. Outlet id falls back to "1" when none is saved.
        if (addresses.size != 0) {
            return
        }
        ApiManager.getCustomerAddress(this, AppSettings.getValue(context, "PREF_OUTLET_ID", "1"));

    }

    override fun onResume() {
        super.onResume()
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT,Constants.PREVIOUS_SCREEN, getString(R.string.title_cart_screen))
        // The tag holds the enum constant, not the label text, so this matches only when the
        // button was last set to the login prompt and the user has since logged in.
        if (buttonPayment.tag == CheckoutButtonText.LOGIN_SIGNUP && SessionUtil.isUserLoggedIn(context)) {
            customer = Util.getCustomer(context)
            fetchEatClubDetails()
            // Re-posts the cart after login so totals reflect the logged-in customer, with the
            // currently selected tip and the outlet service code.
            cartViewModel.postCart(tipAmountSelected(), AddressUtil.getOutletServiceCode())
            AddressUtils.selectAddressBasedOnLocation(context);

            context?.let {
                initializeAfterLogin(it)
            }
            getSavedAddresses()
            if (isGamesEnabled) {
                var data = AppSettings.getValue(context, "PREF_CONTEST_INFO", "")
                val result = Gson().fromJson(data, ContestInfo::class.java)
                // An empty or missing stored contest string parses to null, in which case the
                // contest data is fetched again instead of posting a locked choice.
                result?.let {
                    postLockedChoice(it)
                } ?: run {
                    getPlayWinRepeatData()
                }
            }
        } else {
            // A chosen preorder time refreshes the bottom sheet. With no preorder time, it is
            // refreshed only if the ETA view still shows a selected slot, so a cleared slot is
            // reset.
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
     * Returns the code of the first subscription or coupon bill line, compared case-insensitively,
     * or an empty string when the cart or its bill details are missing.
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

    private fun initializeEatClubTopSaving(view: View) {
        eatclubSubscriptionItemStrip = view.findViewById(R.id.eatclub_subscription_item_strip)
        eatclubTopSavingsStrip = view.findViewById(R.id.eatclub_top_savings_strip)

        // These views are looked up from the root view, not the passed view, so they are found
        // even when they sit outside this fragment's subtree.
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

        // Keeps the existing paint flags and adds underline, so other text styling on the button
        // is not lost.
        changePassButton.setPaintFlags(changePassButton.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)

    }

    private fun scrollToSavings() {
        // Posting defers the measurement until after the next layout pass; measuring immediately
        // could read zero-size bounds.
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
     * Linear scan of the cart items; returns the first product with a matching id, or null when
     * the list is unset or has no match.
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

}
