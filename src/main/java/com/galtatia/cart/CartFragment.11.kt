package com.galtatia.cart

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.fr.settings.AppSettings
import com.google.firebase.analytics.FirebaseAnalytics
import com.galtatia.R
import com.galtatia.adapters.PlayWinRepeatOptionsAdapter
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.address.util.AddressUtils
import com.galtatia.fragments.ChangeAddressFragment
import com.galtatia.fragments.EatclubBottomSheetFragment
import com.galtatia.location.AddressActivity
import com.galtatia.models.customer.Customer
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.session.SessionHelper
import com.galtatia.util.AddressUtil
import com.galtatia.util.ApiManager
import com.galtatia.util.Constants
import com.galtatia.util.Navigator
import com.galtatia.util.OutletUtils
import com.galtatia.util.StringUtil
import com.galtatia.util.Util
import com.galtatia.views.BillDetailsView
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import java.util.HashMap

@AndroidEntryPoint
class CartFragment : BaseFragment(),
    ProductCartRecycleAdapter.ProductCartRecycleAdapterListener, View.OnClickListener, BillDetailsView.BillDetailsClickListener,
    OkHttpTaskListener, PlayWinRepeatOptionsAdapter.PlayWinRepeatOptionsAdapterListener, OutletStatusHandler.OutletStatusStripClickListener {
    private var customer: Customer? = null
    private var redirectToHomePage: Boolean = false
    private var toast: Toast? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private var previousScreen: String? = null
    private var currentScreen: String? = null
    private var isFromAddressBottomSheet: Boolean = false
    private lateinit var applyCouponLayout: ConstraintLayout
    private lateinit var couponAppliedLayout: ConstraintLayout
    private lateinit var couponAppliedName: TextView
    private var isFromSignIn: Boolean = false

    private lateinit var passItem: SProduct
    private lateinit var addTipLayout: ConstraintLayout
    override fun onClick(view: View) {
        when (view.id) {
            R.id.button_payment -> {
                // The payment button's tag holds a CheckoutButtonText value, and that value picks
                // the action. A tag of DELIVERY_SLOT_SELECTED, CLOSED or any other value does
                // nothing here.
                if (view.tag == CheckoutButtonText.MAKE_PAYMENT) {
                    cartViewModel.triggerBeginCheckoutEvent()
                    Util.customClickEventsAnalytics(firebaseAnalytics,
                            Constants.BUTTON_CLICK_EVENT,
                            previousScreen,
                            currentScreen,
                            getString(R.string.make_payment),
                            getString(R.string.proceed_to_payment),
                            -1, WeakReference(view.context))
                    // The cart is sent only when every brand in it is available. The loading flag
                    // is raised before the request goes out.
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
                    // The flag marks that the user left for sign-in from the cart.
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
                    // A logged-in customer with an empty email is sent to account details. The
                    // address flow below still runs afterwards.
                    if (customer != null && customer?.email?.isEmpty() == true) {
                        Navigator.accountDetailsActivity(view.context)
                    }
                    // The address sheet opens for delivery outlets, or for outlets that offer both
                    // takeaway and dine-in. All other outlets only get the pickup toast.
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
                    // A user who is not logged in goes to login instead of changing the address.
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
                // When redirectToHomePage is set, back opens the main activity instead of popping
                // this screen.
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
                // The tip chips show text such as "₹20". The rupee prefix and spaces are stripped,
                // so "₹20" parses to 20. Any other non-digit text would make parseInt throw.
                val amount = view.text.removePrefix(getString(R.string.rupee)).toString().trim()
                val tipAmount = Integer.parseInt(amount)
                // The TextView is looked up again by id from the tip layout's root view and passed
                // in with the parsed amount.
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
                // The applied-coupon row is hidden and the apply row is shown before the server
                // answers. This fragment receives the removeCoupon response as the
                // OkHttpTaskListener.
                cartViewModel.loadingStateLiveData.value = true
                couponAppliedLayout.visibility = View.GONE
                applyCouponLayout.visibility = View.VISIBLE
                val outletServiceCode: String?
                outletServiceCode = if (AddressUtil.getAddress()?.outletServiceCode != null) {
                    AddressUtil.getAddress()?.outletServiceCode
                } else {
                    "DEL101"
                }
                // The coupon name is read from the label while it is still filled in, before the
                // removal request goes out.
                cartViewModel.triggerCouponRemovedEvent(couponAppliedName.text.toString())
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
     * Returns each brand id once, in the order it first appears, because mutableSetOf keeps
     * insertion order. A null or empty list gives an empty list.
     */
    private fun getListOfBrandsInCart(brandProductsList: List<SProduct>?): List<Int> {
        val brandSet = mutableSetOf<Int>() // Using a set to avoid duplicate values
        brandProductsList?.forEach { sProduct ->
            brandSet.add(sProduct.brand_id) // Add brand IDs to the set
        }
        return brandSet.toList() // Convert the set to a list
    }


    /**
     * The text is a display label. Buttons are matched by the enum constant stored in the view
     * tag, not by this text.
     */
    enum class CheckoutButtonText constructor(var text: String) {
        DELIVERY_SLOT("Select Delivery Slot"),
        LOGIN_SIGNUP("Sign Up or Login"),
        SELECT_ADDRESS("Select Address"),
        ADD_ADDRESS("Add Address"),
        MAKE_PAYMENT("Make Payment"),
        DELIVERY_SLOT_SELECTED("Delivery slot selected"),
        CLOSED("Closed")
    }

    /**
     * If the fragment is not attached, activity is null and nothing happens, not even analytics.
     */
    fun addAddressActions(previousScreen: String?, currentScreen: String?) {
        activity?.let { activity ->
            val location = AddressUtil.getLatLng()
            var manifestGranted = true
            // The permission is granted if either fine or coarse location is granted.
            // manifestGranted becomes false only when both are denied.
            if (ContextCompat.checkSelfPermission(requireActivity(),
                            android.Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                            requireActivity(),
                            android.Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
            ) {
                manifestGranted = false
            }

            // A location string that is empty or "0,0" counts as no GPS fix. Either a real fix or
            // a granted location permission is enough to open the address screen.
            val gpsLocationReceived = location.isNotEmpty() && !location.equals("0,0", true)
            if (gpsLocationReceived || manifestGranted) {
                val mIntent = Intent(activity, AddressActivity::class.java)
                mIntent.putExtra("mode", "CART_ADDRESS")
                // Request code 10 must match the check in onActivityResult, or the returned
                // address is never applied.
                startActivityForResult(mIntent, 10)
            } else {
                Util.intentCreateToast(activity,
                        toast,
                        "Please Enter Your Location First",
                        Toast.LENGTH_SHORT)

                // Go back to the home screen after a short delay
                val handler = Handler()
                // The current activity finishes right away, and the return to the home stack runs
                // 300 ms later on this thread's looper.
                handler.postDelayed(
                        { Navigator.opeMainActivityAndClearAllStackedActivity(this@CartFragment.activity, "homefragment") },
                        300L
                )
                requireActivity().finish()
            }
            context?.let {
                // Here the currentScreen parameter goes into the label slot and
                // Constants.CURRENT_SCREEN goes into the screen slot. From the make-payment button
                // this sends "Label" as the label.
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The sheet refreshes only for request 10, an OK result and a non-null Intent. A cancelled
        // address screen leaves the cart unchanged.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && data !== null) {
            updateBottomAddressSheet(true)
        }
    }

    private fun openChangeAddressSheet() {
        ChangeAddressFragment.newInstance().apply {
            // Calling get() right away passes the sheet a plain reference to the listener object,
            // so the sheet itself holds the listener.
            this.selectedAddressListener = WeakReference(object : ChangeAddressFragment.SelectAddressListener {
                override fun onSelectAddress() {
                    // The flag is set before the refresh so that updateBottomAddressSheet can tell
                    // the address came from this sheet.
                    isFromAddressBottomSheet = true
                    updateBottomAddressSheet(true)
                }
            }).get()
        }.also { addAddressBottomSheet ->
            addAddressBottomSheet.show(childFragmentManager, ChangeAddressFragment.TAG)
        }
    }

    private fun openEatclubBottomSheet() {
        // Loading is switched on before the Eatclub sheet opens.
        cartViewModel.loadingStateLiveData.value=true
        EatclubBottomSheetFragment.newInstance().apply {
            this.applyPassListener = object : EatclubBottomSheetFragment.ApplyPassListener {
                override fun onApplyPass(setId: Int, setName: String) {
                    // A non-positive set id means no pass was chosen, so no coupon animation runs.
                    if (setId > 0) {
                        setCouponAnimation("EATCLUB", setId, setName)
                    }
                }
            }
        }.also { applyPassBottomSheet ->
            applyPassBottomSheet.show(childFragmentManager, EatclubBottomSheetFragment.TAG)
        }
    }

    private fun getPutCartData(view: View): HashMap<String, String> {
        // If no outlet has been saved, an empty outlet_id is sent.
        var outletId: String =
                AppSettings.getValue(view.context, "PREF_OUTLET_ID", "") ?: ""


        val address = AddressUtil.getAddress()
        // A missing service code is filled with the delivery string and written back through
        // setAddress. Later reads of the address then see the same value that is sent here.
        if (!StringUtil.exists(address.outletServiceCode)) address.outletServiceCode =
                getString(R.string.msg_delivery)
        AddressUtil.setAddress(address)
        val outletServiceId = address.outletServiceCode
        val jsonObject = HashMap<String, String>()
        jsonObject["outlet_id"] = outletId
        // After the fallback above, this holds the code taken from the address.
        jsonObject["outlet_service_type"] = outletServiceId!!
        // address_token is sent only when the address has one.
        address.token?.let {jsonObject["address_token"] = it }
        // Preorder time is sent in whole seconds, and only when one is set. For example,
        // 1700000000123 ms becomes "1700000000".
        Constants.preorder_time?.timeInMillis?.div(
                1000)?.toString()?.let {
            jsonObject["order_time"] = it
        }

        return jsonObject
    }

}
