package com.galtatia.cart

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.galtatia.R
import com.galtatia.activities.CartActivity
import com.galtatia.adapters.PlayWinRepeatOptionsAdapter
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.kpi.KeyPerformanceIndicatorEvents
import com.galtatia.models.customer.Customer
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.util.Constants
import com.galtatia.util.Util
import com.galtatia.viewmodels.CategoryDataViewModel
import com.galtatia.views.BillDetailsView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CartFragment : Hilt_CartFragment(), ProductCartRecycleAdapter.ProductCartRecycleAdapterListener, View.OnClickListener, BillDetailsView.BillDetailsClickListener, OkHttpTaskListener, PlayWinRepeatOptionsAdapter.PlayWinRepeatOptionsAdapterListener, OutletStatusHandler.OutletStatusStripClickListener {

    lateinit var layoutCircularLoader: RelativeLayout
    private lateinit var noCartLayout: ConstraintLayout
    private lateinit var cartLayout: LinearLayout
    private lateinit var cartBanner: SimpleDraweeView
    private lateinit var cartItemRecyclerView: RecyclerView
    private lateinit var billDetailsLayout: BillDetailsView
    private lateinit var textDeliverNowOrLater: TextView
    private lateinit var textDeliveryEta: TextView
    private lateinit var textChangeAddress: TextView
    private lateinit var textAddress: TextView
    private lateinit var textAddressType: TextView
    private lateinit var textTotalPayable: TextView
    private lateinit var imageAddressType: ImageView
    private lateinit var imageDelivery: ImageView
    private lateinit var buttonPayment: TextView
    private lateinit var layoutButtonsDisabledMsg: FrameLayout
    private lateinit var textButtonsDisabledMsg: TextView
    lateinit var layoutOutletClosed: LinearLayout
    lateinit var textOutletClosed: TextView
    private var layoutOutletStatusCurtain: RelativeLayout? = null
    private lateinit var iconOutletClose: ImageView
    var cartAdapter: ProductCartRecycleAdapter? = null
    private lateinit var couponLayout: ConstraintLayout
    private lateinit var couponAppliedLayout: ConstraintLayout
    private lateinit var applyCouponLayout: ConstraintLayout
    private lateinit var couponAppliedName: TextView
    private lateinit var couponAppliedMessage: TextView
    private lateinit var removeCouponButton: TextView
    private lateinit var noNetworkLayout: LinearLayout
    private var outlet: SOutlet? = null
    private  var customer : Customer?=null
    private lateinit var savingsLayout: LinearLayout
    private lateinit var creditsLayout: ConstraintLayout
    private lateinit var creditsCheckBox: CheckBox
    private lateinit var textAvailableCredits: TextView
    private lateinit var textCreditsUsed: TextView
    private lateinit var textUseCredits: TextView
    private lateinit var renewEatclubLayout: ConstraintLayout

    private lateinit var eatclubRenewalMessage: TextView
    private lateinit var playWinRepeatLayout: ConstraintLayout
    private lateinit var playWinRepeatHeading: WebView
    private lateinit var choiceList: RecyclerView
    private lateinit var categoryViewModel: CategoryDataViewModel
    private lateinit var addTipLayout: ConstraintLayout

    private lateinit var cart_scroll_view: NestedScrollView

    private lateinit var addressTypeLogoLayout: LinearLayout

    private lateinit var cvUpsell: ComposeView
    private var outletStatusHandler: OutletStatusHandler? = null
    private lateinit var fragmentView: View
    private lateinit var toolbar: Toolbar

    private lateinit var textTitle: TextView
    private val kpi: KeyPerformanceIndicatorEvents = KeyPerformanceIndicatorEvents()

    private val couponReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Disabling this callback before triggerBackPress() stops a back press dispatched
                // from inside it from coming back here, which would recurse. Turning it on again
                // afterwards keeps the fragment catching later back presses.
                isEnabled = false

                triggerBackPress()

                isEnabled = true
            }
        }

        // The callback is registered with no LifecycleOwner, so it stays on the activity's
        // dispatcher after this view is gone. Every new view adds one more callback.
        requireActivity().onBackPressedDispatcher.addCallback(callback)
        // Inflate the layout for this fragment
        fragmentView = inflater.inflate(R.layout.fragment_cart, container, false)
        toolbar = fragmentView.findViewById(R.id.toolBar)

        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
        (activity as? AppCompatActivity)?.supportActionBar?.elevation = 8f
        (activity as? AppCompatActivity)?.supportActionBar?.setHomeButtonEnabled(false)

        // The toolbar's own views are looked up from rootView, so these ids must be unique in the
        // whole view tree. The back button is visible only when the host is CartActivity, because
        // in other hosts the cart is not a pushed screen.
        val backBtn = toolbar.rootView.findViewById<LinearLayout>(R.id.button_back)
        backBtn.setOnClickListener(this)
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
        // The adapter can outlive the view, since the field is kept across view recreation. When
        // it exists it is attached again to the new RecyclerView. When it is null it is left unset
        // until data arrives.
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
        // These lookups go through rootView and not through the coupon layout itself, so they
        // would match any view with the same id anywhere in the tree.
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
        // The saved outlet and customer are read once per view creation. Any change made on
        // another screen appears only after the view is recreated.
        outlet =  Util.getSavedOutlet(requireContext())
        customer = Util.getCustomer(context)
        playWinRepeatLayout = fragmentView.findViewById(R.id.play_win_repeat_box)
        playWinRepeatHeading = fragmentView.findViewById(R.id.html_text)
        choiceList = fragmentView.findViewById(R.id.choices)
        // The view model is scoped to the host activity, so this screen shares category data with
        // the other screens of that activity. The !! throws if the fragment is not attached,
        // because activity is then null.
        categoryViewModel = activity?.let { obtainViewModel(it) }!!
        // Observers are attached before fetchEatClubDetails() so the result of that fetch has a
        // listener when it arrives.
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

        // setRemoteConfig() runs only after billDetailsLayout and the rest of the views are bound,
        // in case it touches them.
        setRemoteConfig()

        getSavedAddresses()
        // The preorder time is cleared on every view creation, so the cart opens set to deliver
        // now until a time is picked again.
        Constants.preorder_time = null
        // The skeleton fills layoutCircularLoader while cart data loads. That is why
        // layoutCircularLoader is bound earlier in this method.
        showSkeletonScreen(R.layout.skeleton_cart, layoutCircularLoader)
        context?.let {
            // The coupon receiver is registered once per view. Each registration needs a matching
            // unregister, or the receiver stays registered after the view is destroyed.
            LocalBroadcastManager.getInstance(it).registerReceiver(couponReceiver, IntentFilter("ACTION_NOTIFY_COUPON"))
        }
        kpi.registerDrawListener(fragmentView)

        layoutOutletStatusCurtain = fragmentView.findViewById(R.id.layout_outlet_status_curtain)
        // The handler is created only while a context is present. When it is absent the handler
        // stays null and the outlet status strip is not handled.
        outletStatusHandler = context?.let { OutletStatusHandler(it) }
        return fragmentView
    }

}
