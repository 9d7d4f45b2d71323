/*
 * Shows the membership branding page: the layout is inflated with a skeleton placeholder, pass
 * details are fetched once into an activity-scoped view model, and the page is then rebuilt each
 * time that response arrives. setUpViews picks one of three layouts from the pass stage (active,
 * expired or near expiry, none), and setSubscriptionItems then fills the pass picker from the
 * saved outlet's pass products. Two fields are shared across these steps: outlet and
 * isTrialPassExpired. Each response refreshes both before the views read them, so setUpViews must
 * run before setSubscriptionItems. Clicks can add the selected pass to the cart, open the install
 * deep link or the store page, or open a participating brand.
 */
package com.galtatia.eatclubMembership

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fr.settings.SharedPrefs
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.galtatia.ProjectActivity
import com.galtatia.R
import com.galtatia.ViewModelFactory
import com.galtatia.activities.MainActivity
import com.galtatia.analytics.FirebaseAnalyticsEvents
import com.galtatia.analytics.FunnelAnalytics
import com.galtatia.cart.CartViewModel
import com.galtatia.categoryAndMenu.CategoryNavigatorActivity
import com.galtatia.data.LocalDataSource
import com.galtatia.eatclubMembership.adapters.BrandsOnBoardAdapter
import com.galtatia.eatclubMembership.adapters.EatClubBenefitsAdapter
import com.galtatia.eatclubMembership.views.EatClubSubscriptions
import com.galtatia.models.outlet.SuperSaverAction
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.eatclubMembership.BrandingInfo
import com.galtatia.models.pass.CustomerPassDetails
import com.galtatia.models.pass.PassInfoResponse
import com.galtatia.offerDetails.OfferDetailsViewModel
import com.galtatia.supersaver.LinksConstants
import com.galtatia.supersaver.LinksHandler
import com.galtatia.util.Constants
import com.galtatia.util.CustomTextView
import com.galtatia.util.Navigator
import com.galtatia.util.Util
import com.galtatia.util.ViewUtils
import com.galtatia.viewmodels.CategoryDataViewModel

import dagger.hilt.android.AndroidEntryPoint

import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Hilt entry point. It is the click listener for its own buttons and for brand icons, and it
 * receives radio-button callbacks from subscriptionsView, which is given this fragment in
 * setSubscriptionItems.
 */
@AndroidEntryPoint
class EatClubMembershipFragment : Hilt_EatClubMembershipFragment(), View.OnClickListener,
    BrandsOnBoardAdapter.BrandsOnBoardClickListener,
    EatClubSubscriptions.RadioButtonClickListener {

    /**
     * Both view models are scoped to the host activity. The cart and the fetched offer response
     * are shared with that activity's other screens and outlive this fragment's view, which is
     * what lets onCreateView skip a refetch.
     */
    private val cartViewModel: CartViewModel by viewModels(ownerProducer = { requireActivity() })
    private val offerDetailsViewModel: OfferDetailsViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Assigned in onCreateView through obtainViewModel and read only when a brand link needs
     * remote outlet data.
     */
    private lateinit var catalogViewModel: CategoryDataViewModel

    /**
     * Set in onAttach, which runs before onCreateView and onResume, so every analytics call below
     * finds it initialised.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Container that holds the skeleton placeholder until an observer hides it.
     */
    private lateinit var frameLayout: LinearLayout

    private lateinit var welcomeTextHeading: TextView
    private lateinit var passMessage: TextView
    private lateinit var passExpiryMessage: TextView
    private lateinit var closeButton: ImageButton
    private lateinit var passDetailsBox: ConstraintLayout
    private lateinit var afterExpiryPassDetailsBox: ConstraintLayout
    private lateinit var progressLoader: RelativeLayout
    private lateinit var subscriptionsView: EatClubSubscriptions
    private lateinit var passSubscriptionButton: ConstraintLayout
    private lateinit var passSubscriptionButtonText: CustomTextView
    private lateinit var passBottomButton: ConstraintLayout
    private lateinit var passBottomButtonText: CustomTextView
    private lateinit var passDescriptionTextTop: TextView
    private lateinit var passDescriptionTextBottom: TextView
    private lateinit var passDescriptionLineViewTop: View
    private lateinit var underlineWhyEatclubBottomView: View
    private lateinit var hideSubscriptions: View
    private lateinit var noLocationBar: FrameLayout
    private lateinit var servingAtLocationGroup: Group
    private lateinit var passDaysLeft: TextView
    private lateinit var passTotalSavings: TextView
    private lateinit var passExpiryMoneySaved: TextView
    private lateinit var passOrdersLeft: TextView
    private lateinit var brandsOnBoardText: TextView
    private lateinit var passBenefitsListTop: RecyclerView
    private lateinit var passBenefitsListBottom: RecyclerView
    private lateinit var brandsOnBoard: RecyclerView
    private lateinit var installEatClubLayout: LinearLayout
    private lateinit var installEatClubLayoutTop: ConstraintLayout
    private lateinit var installEatClubButton: TextView
    private lateinit var installEatClubButtonTop: TextView
    private lateinit var brandsOnBoardLayout: LinearLayout
    /**
     * Read from the saved outlet in onCreateView and again on each offer response. Null means no
     * outlet is stored; it then drives the no-location strip and blocks adding a pass to the cart.
     */
    private var outlet: SOutlet? = null
    /**
     * Copied from the response's trialExpired before the subscription list is built, and read
     * again whenever a pass is selected.
     */
    private var isTrialPassExpired: Boolean = false
    /**
     * Used only to build the store page fallback when the install deep link has no handler.
     */
    private val packageName = "com.galtatia.eatclub"
    private val currentScreen = "Branding Screen"
    private val previousScreen = Constants.PREVIOUS_SCREEN

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val root: View = inflater.inflate(R.layout.fragment_eatclub_membership, container, false)

        frameLayout = root.findViewById(R.id.frame_layout)

        // Runs before the views are bound so that the close button is already hidden when this
        // fragment sits inside MainActivity.
        initFragmentBasedOnActivity(root)
        // The placeholder stays visible until either the offer response or the no-internet signal
        // hides it in attachObservers.
        showSkeletonScreen(R.layout.skeleton_eatclub, frameLayout)

        initializeViews(root)
        setEventsForViews()

        // The first read of the outlet. It is handed to the fetch below and is read again when the
        // response arrives.
        outlet = Util.getSavedOutlet(context)
        catalogViewModel = requireActivity().obtainViewModel()

        // Fetch offer details from server only first time
        if (offerDetailsViewModel.offerResponse.value == null) {
            progressLoader.visibility = View.VISIBLE
            offerDetailsViewModel.fetchOfferDetails(outlet)
        }
        // Observers are attached after all views are bound because their callbacks write to them.
        // LiveData hands a cached response straight to a new observer, so a second visit renders
        // without a fetch.
        attachObservers()
        return root
    }

    /**
     * Binds every lateinit view field. Both button labels use the id label_button but are looked
     * up inside different parent layouts, so each field gets its own label.
     */
    private fun initializeViews(root: View) {
        welcomeTextHeading = root.findViewById(R.id.text_welcome_heading)
        closeButton = root.findViewById(R.id.close_button)
        passMessage = root.findViewById(R.id.text_pass_msg)
        passExpiryMessage = root.findViewById(R.id.text_msg_days_expired)
        passDetailsBox = root.findViewById(R.id.pass_box)
        afterExpiryPassDetailsBox = root.findViewById(R.id.after_expiry_pass_box)
        passDaysLeft = root.findViewById(R.id.text_expiry)
        passTotalSavings = root.findViewById(R.id.text_total_savings)
        passExpiryMoneySaved = root.findViewById(R.id.text_expiry_money_saved)
        passOrdersLeft = root.findViewById(R.id.count_orders_left)
        passSubscriptionButton = root.findViewById(R.id.pass_subscription_button)
        passSubscriptionButtonText = passSubscriptionButton.findViewById(R.id.label_button)
        passBottomButton = root.findViewById(R.id.pass_bottom_button)
        passBottomButtonText = passBottomButton.findViewById(R.id.label_button)
        passDescriptionTextTop = root.findViewById(R.id.text_pass_description_top)
        passDescriptionTextBottom = root.findViewById(R.id.text_pass_description_bottom)
        passDescriptionLineViewTop = root.findViewById(R.id.pass_description_line_top)
        underlineWhyEatclubBottomView = root.findViewById(R.id.pass_description_line_bottom)

        // The two benefit lists share one adapter type. Only one is made visible per stage: the
        // top list when no pass has been bought, the bottom list otherwise.
        passBenefitsListTop = root.findViewById(R.id.pass_benefits_list_top)
        passBenefitsListTop.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        passBenefitsListBottom = root.findViewById(R.id.pass_benefits_list_bottom)
        passBenefitsListBottom.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        brandsOnBoardText = root.findViewById(R.id.text_brands_on_board)
        brandsOnBoard = root.findViewById(R.id.brands_on_board)

        progressLoader = root.findViewById(R.id.layout_progress_loader)

        subscriptionsView = root.findViewById(R.id.subscription_view)
        hideSubscriptions = root.findViewById(R.id.hide_subscription_view)
        noLocationBar = root.findViewById(R.id.no_location_bar)
        servingAtLocationGroup = root.findViewById(R.id.group_pass_serving_location)
        installEatClubLayout = root.findViewById(R.id.layout_pass_eatclub_install)
        installEatClubButton = root.findViewById(R.id.button_pass_eatclub_install)
    }

    /**
     * Only these three views get this fragment as their listener, so onClick runs for them.
     */
    private fun setEventsForViews() {
        closeButton.setOnClickListener(this)
        passSubscriptionButton.setOnClickListener(this)
        passBottomButton.setOnClickListener(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    /**
     * Extension used once in onCreateView. The view model is keyed to the activity, so other
     * fragments of that activity get the same instance from the same factory.
     */
    private fun FragmentActivity.obtainViewModel(): CategoryDataViewModel {
        val factory = ViewModelFactory.getInstance(application)
        return ViewModelProvider(this, factory).get(CategoryDataViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On API 35 apps are drawn edge to edge by default, so the root is padded down by the
        // status bar height to keep the content below it.
        if (Build.VERSION.SDK_INT >= 35) {
            // For Android 15 and above
            view.setPadding(0, ViewUtils.getStatusBarHeight(view.context), 0, 0)
        }

        installEatClubLayout.visibility = View.GONE
    }


    /**
     * Logs a screen event on every resume, including a return from the back stack, not just the
     * first display.
     */
    override fun onResume() {
        super.onResume()
        // custom event analytics
        Util.behaviourAnalytics(
            firebaseAnalytics,
            Constants.CUSTOM_SCREEN_EVENT,
            Constants.PREVIOUS_SCREEN,
            currentScreen
        )
    }

    /**
     * Adapts to the host. MainActivity hides the close button, CategoryNavigatorActivity is told
     * this fragment is showing, and any other host is left as it is.
     */
    private fun initFragmentBasedOnActivity(root: View) {
        val activity = getActivity()
        if (activity is MainActivity) {
            val closeButton = root.findViewById<ImageButton>(R.id.close_button)
            closeButton?.visibility = View.GONE
        } else if (activity is CategoryNavigatorActivity) {
            activity.setUpActivityOnFragmentChange(this)
        }
    }

    /**
     * Called by subscriptionsView when a pass is picked. The label depends only on
     * isTrialPassExpired: true gives the renew text, false gives apply-and-continue.
     */
    override fun onPassSelect() {
        subscriptionsView.selectedSubscription!!.isTrial
        passSubscriptionButtonText.text =
            if (isTrialPassExpired) {
                getString(R.string.eatclub_renew_membership)
            } else {
                getString(R.string.eatclub_apply_and_continue)
            }
    }

    /**
     * Restyles every row of the picker after a selection change. A row whose in-cart box is
     * visible gets the green drawable on the whole row whether or not it is checked; otherwise the
     * inner box gets the selected drawable when checked, or grey when not. Example: three rows,
     * the second checked and the third already in the cart, gives grey, selected, green.
     */
    override fun setSubscriptionItemBackground(subscriptionsView: View) {
        val subscriptionLinearLayout = subscriptionsView as LinearLayout
        for (i in 0 until subscriptionLinearLayout.childCount) {
            val individualSubscription =
                subscriptionLinearLayout.getChildAt(i)
                    .findViewById<ConstraintLayout>(R.id.subscription_view_box)
            val radioButton =
                subscriptionLinearLayout.getChildAt(i).findViewById<RadioButton>(R.id.radio_button)
            val passInCartView =
                subscriptionLinearLayout.getChildAt(i)
                    .findViewById<FrameLayout>(R.id.pass_already_in_cart_box)
            if (radioButton.isChecked) {
                if (passInCartView.visibility == View.VISIBLE) {
                    subscriptionLinearLayout.getChildAt(i).setBackgroundResource(R.drawable.background_pass_selected_green)
                } else {
                    individualSubscription.setBackgroundResource(R.drawable.background_pass_selected)
                }
            } else {
                if (passInCartView.visibility == View.VISIBLE) {
                    subscriptionLinearLayout.getChildAt(i).setBackgroundResource(R.drawable.background_pass_selected_green)
                } else {
                    individualSubscription.setBackgroundResource(R.drawable.background_grey_thick)
                }
            }
        }
    }

    /**
     * Returns the first cart item flagged isS_item. It returns null when the cart has no such item
     * or its LiveData holds no value yet.
     */
    private val subscriptionItemInCart: SProduct?
        get() {
            val cartItems = cartViewModel.cartItemsLiveData.value
            if (cartItems != null) {
                for (item in cartItems) {
                    if (item.isS_item) {
                        return item
                    }
                }
            }
            return null
        }

    /**
     * Collects the outlet's pass products in the map's key order. The result is empty when the
     * outlet or its map is null.
     */
    private val allSubscriptionItemsList: List<SProduct>
        get() {
            val subscriptionProductList: MutableList<SProduct> = ArrayList()
            val itemIdList = outlet?.passProductMap?.keys
            if (itemIdList != null) {
                for (itemId in itemIdList) {
                    outlet?.passProductMap?.get(itemId)?.let {
                        subscriptionProductList.add(it)
                    }
                }
            }
            return subscriptionProductList
        }

    /**
     * Fills the picker and hides the loader, which ends the loading state started in onCreateView.
     * The trial-bought flag is only pushed when there is at least one product, while the expiry
     * flag is passed either way.
     */
    fun setSubscriptionItems(subscriptionProductList: List<SProduct>) {
        if (subscriptionProductList.isNotEmpty())
            subscriptionsView.isTrialPassBought = isTrialPassExpired

        subscriptionsView.setSubscriptionItems(
            subscriptionProductList,
            outlet?.isDflt ?: false,
            isTrialPassExpired,
            subscriptionItemInCart,
            this
        )

        progressLoader.visibility = View.GONE
    }

    /**
     * Both observers are tied to the view lifecycle, so they stop when the view is destroyed and
     * attach again when a new view is created.
     */
    private fun attachObservers() {
        offerDetailsViewModel.offerResponse.observe(viewLifecycleOwner) { response ->
            response?.let {
                // Reloaded on each response, so the pass map and default flag used in this pass
                // match what is stored when the data arrives.
                outlet = Util.getSavedOutlet(context)
                hideSkeletonScreen()
                // Must be set before setSubscriptionItems below, which passes it to the picker.
                this.isTrialPassExpired = it.trialExpired
                setUpViews(response)
                // Runs after setUpViews, so the picker is filled once the stage-specific
                // visibility has been applied.
                setSubscriptionItems(allSubscriptionItemsList)
            }
        }

        // Clearing the flag back to false means a later observer does not handle the same outage
        // twice. The resulting false update passes the check and does nothing.
        offerDetailsViewModel.noInternetLiveData.observe(viewLifecycleOwner){
            if(it == true){
                hideSkeletonScreen()
                offerDetailsViewModel.noInternetLiveData.value = false
                progressLoader.visibility = View.GONE
            }
        }
    }

    /**
     * resetViews runs first so boxes and lists shown for an earlier response do not carry over.
     * The stage string is matched against resources: active goes to the active layout, lowercase
     * expired or near expiry go to the expiry layout, and any other value, including an empty one,
     * gives the no-pass layout.
     */
    private fun setUpViews(response: PassInfoResponse) {
        resetViews()
        passMessage.text = response.customerPassDetails.passMessage
        setupParticipatingBrands(response.participatingBrandList)
        val customerPassDetails = response.customerPassDetails
        when (customerPassDetails.stage) {
            getString(R.string.active) -> setupActivePassDetails(
                response.brandingInfoList,
                customerPassDetails
            )
            // Only the expired resource is lowercased with the root locale. The stage must
            // therefore arrive in lowercase to match it, while near expiry is compared exactly as
            // the resource reads.
            getString(R.string.expired).lowercase(Locale.ROOT), getString(R.string.near_expiry)
            -> setupExpiredOrNearExpiryPassDetails(response.brandingInfoList, customerPassDetails)
            else -> setNoPurchasedPassView(response.brandingInfoList)
        }
    }

    /**
     * Hides only the boxes, lists and strips. Button labels and the picker's visibility are set by
     * each stage method itself.
     */
    private fun resetViews() {
        passDetailsBox.visibility = View.GONE
        noLocationBar.visibility = View.GONE
        hideSubscriptions.visibility = View.GONE
        passDetailsBox.visibility = View.GONE
        passBenefitsListBottom.visibility = View.GONE
        passBenefitsListTop.visibility = View.GONE
        afterExpiryPassDetailsBox.visibility = View.GONE
    }

    /**
     * Turns each brand id into an image URL. The adapter chooses a layout manager for that count.
     * An empty list hides the row altogether.
     */
    private fun setupParticipatingBrands(participatingBrands: List<Int>) {
        if (participatingBrands.isNotEmpty()) {
            val brandList = mutableListOf<String>()
            for (brandId in participatingBrands) {
                brandList.add(Constants.ENDPOINT_IMAGE_BRAND(brandId))
            }
            brandsOnBoard.visibility = View.VISIBLE
            val brandsOnBoardAdapter = BrandsOnBoardAdapter(brandList, this)
            brandsOnBoard.layoutManager =
                brandsOnBoardAdapter.setLayoutManager(requireContext(), brandList.size)
            brandsOnBoard.adapter = BrandsOnBoardAdapter(brandList, this)
        } else {
            brandsOnBoard.visibility = View.GONE
        }
    }

    /**
     * Active pass: shows the bottom benefits list and the pass box with days left, savings and
     * orders, and hides the picker and the subscription button. The bottom button reads start
     * ordering, and pressing it just goes back through onClick.
     */
    private fun setupActivePassDetails(
        benefitsInfo: List<BrandingInfo>,
        customerPassDetails: CustomerPassDetails,
    ) {
        passBenefitsListBottom.adapter = EatClubBenefitsAdapter("", benefitsInfo)
        passBenefitsListBottom.visibility = View.VISIBLE

        passDetailsBox.visibility = View.VISIBLE
        passDaysLeft.text = customerPassDetails.daysLeft.toString()

        passTotalSavings.text = "\u20B9${customerPassDetails.moneySaved}"
        // Example: 3 orders left shows "You have 3 orders left", while 101 or more shows the
        // unlimited string.
        passOrdersLeft.text =
            if (customerPassDetails.ordersLeft <= 100) "You have ${customerPassDetails.ordersLeft} orders left" else getString(
                R.string.you_have_unlimited_orders_left
            )

        passDescriptionTextTop.visibility = View.GONE
        passDescriptionLineViewTop.visibility = View.GONE
        subscriptionsView.visibility = View.GONE
        passSubscriptionButton.visibility = View.GONE

        passDescriptionTextBottom.text = this.getText(R.string.eatclub_why)
        passBottomButtonText.text = getString(R.string.eatclub_start_ordering)
        passBottomButton.visibility = View.VISIBLE
        handleBrandingPageOpenAnalyticsEvent(
            customerPassDetails.stage,
            customerPassDetails.daysLeft
        )
    }

    /**
     * Expired or near-expiry pass: days left is drawn in the expired colour. The expired stage
     * swaps to the after-expiry box, which shows the message and total saved and hides the main
     * pass message. Near expiry keeps the pass box with orders and savings. In both cases the
     * picker is shown so the pass can be renewed.
     */
    private fun setupExpiredOrNearExpiryPassDetails(benefits: List<BrandingInfo>,customerPassDetails: CustomerPassDetails) {
        passBenefitsListBottom.adapter = EatClubBenefitsAdapter("", benefits)
        passBenefitsListBottom.visibility = View.VISIBLE

        passDetailsBox.visibility = View.VISIBLE
        passDaysLeft.text = customerPassDetails.daysLeft.toString()
        // Skipped when the fragment has no context, which leaves the default text colour.
        context?.let {
            passDaysLeft.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.expired_text_color
                )
            )
        }

        if (customerPassDetails.stage == getString(R.string.expired).lowercase(Locale.ROOT)) {
            passDetailsBox.visibility = View.GONE
            afterExpiryPassDetailsBox.visibility = View.VISIBLE
            passExpiryMessage.text = customerPassDetails.passMessage
            passMessage.visibility = View.GONE
            passExpiryMoneySaved.text = "\u20B9${customerPassDetails.moneySaved}"
        } else {
            passOrdersLeft.text =
                if (customerPassDetails.ordersLeft <= 100) "You have ${customerPassDetails.ordersLeft} orders left" else getString(
                    R.string.you_have_unlimited_orders_left
                )
            passTotalSavings.text = "\u20B9${customerPassDetails.moneySaved}"
        }

        subscriptionsView.visibility = View.VISIBLE

        // setLocationStrip returns true when a location strip has taken over the buttons. The
        // renew texts apply only when it returns false.
        if(!setLocationStrip()) {
            passDescriptionTextTop.text = getString(R.string.eatclub_renew_your_membership)
            passSubscriptionButton.visibility = View.VISIBLE
            passSubscriptionButtonText.text = getString(R.string.eatclub_renew_membership)
            passBottomButton.visibility = View.GONE
            passDescriptionTextBottom.text = this.getText(R.string.eatclub_why)
        }
        handleBrandingPageOpenAnalyticsEvent(customerPassDetails.stage,customerPassDetails.daysLeft)
    }

    /**
     * True when the outlet is null, has no pass map, or has an empty one.
     */
    private fun isOutletNullOrPassMapEmpty(): Boolean =
        outlet == null || outlet?.passProductMap == null || outlet?.passProductMap?.size == 0


    /**
     * Checks in order: a missing outlet or pass map first, then a default outlet. Example: an
     * outlet with passes and isDflt true gets the default strip and returns true. A non-default
     * outlet with passes returns false and leaves the caller's own texts in place.
     */
    private fun setLocationStrip(): Boolean {
        if(isOutletNullOrPassMapEmpty())
            setupNoLocationStrip()
        else if(outlet != null && outlet!!.isDflt)
            setupDefaultLocationStrip()
        else
            return false

        return true
    }

    /**
     * The strip text depends on whether an outlet exists: a stored outlet with no passes shows the
     * not-available text, and no outlet shows the no-location text. The explore button then goes
     * back, because shouldHandlePassAddition is false in this state.
     */
    private fun setupNoLocationStrip() {
        noLocationBar.visibility = View.VISIBLE
        passDescriptionTextTop.visibility = View.GONE
        passDescriptionLineViewTop.visibility = View.GONE
        passSubscriptionButtonText.text = getString(R.string.eatclub_explore_brands)
        val locationBarTextView: TextView? = (noLocationBar.getChildAt(0) as? TextView)
        locationBarTextView?.text = noLocationText(outlet != null)
        passBottomButton.visibility = View.GONE
        passDescriptionTextBottom.text = this.getText(R.string.eatclub_why)
    }

    /**
     * The picker is locked by turning off input and covering it with the hideSubscriptions
     * overlay. The go-homepage button goes back, because shouldHandlePassAddition is false for a
     * default outlet.
     */
    private fun setupDefaultLocationStrip(){
        noLocationBar.visibility = View.VISIBLE
        passDescriptionTextTop.visibility = View.GONE
        passDescriptionLineViewTop.visibility = View.GONE
        subscriptionsView.acceptUserInput = false
        hideSubscriptions.visibility = View.VISIBLE
        passSubscriptionButtonText.text = getString(R.string.eatclub_go_homepage)
        passSubscriptionButton.visibility = View.VISIBLE
        (noLocationBar.getChildAt(0) as? TextView)?.text = getString(R.string.eatclub_not_available)
        passBottomButton.visibility = View.GONE
        passDescriptionTextBottom.text = this.getText(R.string.eatclub_why)
    }

    /**
     * No pass bought: benefits appear in the top list, and the bottom description and
     * serving-location group are hidden. Analytics gets the fixed status "no pass" with 0 days.
     */
    private fun setNoPurchasedPassView(benefits: List<BrandingInfo>){
        passBenefitsListTop.adapter = EatClubBenefitsAdapter("", benefits)
        passBenefitsListTop.visibility = View.VISIBLE

        subscriptionsView.visibility = View.VISIBLE
        passSubscriptionButton.visibility = View.VISIBLE
        passBottomButton.visibility = View.GONE
        passDescriptionTextBottom.visibility = View.GONE
        underlineWhyEatclubBottomView.visibility = View.GONE
        servingAtLocationGroup.visibility = View.GONE

        if(!setLocationStrip()) {
            passDescriptionTextTop.text = getString(R.string.eatclub_select_membership)
            passSubscriptionButtonText.text = getString(R.string.eatclub_apply_and_continue)
        }
        handleBrandingPageOpenAnalyticsEvent("no pass",0)
    }


    /**
     * Callers pass whether an outlet is stored, not whether it is a default one.
     */
    private fun noLocationText(isDefaultOutlet: Boolean) =
        if (isDefaultOutlet) getString(R.string.eatclub_not_available) else getString(R.string.eatclub_no_location)

    /**
     * The subscription button starts the add-to-cart flow. The bottom and close buttons both go
     * back through the activity's back dispatcher.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.pass_subscription_button -> handlePassAdditionClick()
            R.id.pass_bottom_button, R.id.close_button -> activity?.onBackPressedDispatcher?.onBackPressed()
            R.id.text_view_install_eatclub_top, R.id.button_pass_eatclub_install -> installEatClubApp()
        }
    }

    /**
     * The click is always logged. Adding the pass or going back happens only when the host is
     * MainActivity or CategoryNavigatorActivity; for any other host the click does nothing more.
     */
    private fun handlePassAdditionClick() {
        context?.let {
            Util.customClickEventsAnalytics(
                FirebaseAnalytics.getInstance(it),
                Constants.BUTTON_CLICK_EVENT,
                previousScreen,
                currentScreen,
                it.getString(R.string.apply_eatclub),
                it.getString(R.string.apply_eatclub_and_proceed_button),
                -1,
                WeakReference(it)
            )
        }
        val activity = activity
        if (activity is MainActivity || activity is CategoryNavigatorActivity) {
            if (shouldHandlePassAddition()) {
                handlePassAddition()
            } else {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    /**
     * True only for a stored, non-default outlet with at least one pass product. These are the
     * same states in which setLocationStrip returns false and the picker accepts input.
     */
    private fun shouldHandlePassAddition(): Boolean {
        return outlet != null && !outlet!!.isDflt && outlet?.passProductMap?.isNullOrEmpty() == false
    }

    /**
     * With nothing selected a toast is shown and the page stays open. Otherwise the pass is added
     * to the cart and the page closes.
     */
    private fun handlePassAddition() {
        val selectedSubscriptionPass = subscriptionsView.selectedSubscription
        if (selectedSubscriptionPass == null) {
            val message = getString(R.string.please_select_a_subscription_item)
            showToast(message)
        } else {
            selectedSubscriptionPass.isTrial
            addSubscriptionItemToCart(selectedSubscriptionPass)
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    /**
     * Keeps at most one pass in the cart through this path. The pass id saved earlier (0 when none
     * is saved) is looked up in the outlet's product map, and if it is found it is removed with
     * quantity 0. The new pass then gets its first size selected, quantity 1, and its id saved for
     * the next call. The product needs at least one size, because index 0 is used.
     */
    private fun addSubscriptionItemToCart(product: SProduct) {
        var temporaryProduct: SProduct?

        // Remove existing pass item if present
        temporaryProduct = SharedPrefs.getPassId(
            context,
            "PREF_PASS_IN_CART_ID", 0
        )
            .let { outlet?.productMap?.get(it) }
        if (temporaryProduct != null) {
            temporaryProduct.quantity = 0
            cartViewModel.deleteProductById(temporaryProduct)
        }

        // Set brand name if not present
        if (product.brand_name.isNullOrBlank()) {
            // A blank brand name gets a fixed fallback label before the product goes into the
            // cart.
            product.brand_name = "EatClub"
        }

        // Select default size and set ID
        product.productSizes[0].setIsSelected(true)
        Util.setComparableID(product)

        // Add new pass item to cart
        product.quantity = 1
        // Saved only after the old pass has been deleted, so the lookup above always sees the
        // previous pass and not this one.
        SharedPrefs.setPassId(
            context,
            "PREF_PASS_IN_CART_ID", product.id
        )
        cartViewModel.updateProduct(product)

        // Push analytics data based on activity type
        val parent = if (activity is MainActivity) "Branding Page" else "Menu"
        pushAnalyticsData(product, parent)
    }

    private fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Logs the install click, then a funnel event whose status comes from the days-left text. It
     * then opens the install deep link, and if no app can handle that link it opens the store page
     * for packageName instead.
     */
    private fun installEatClubApp() {
        context?.let {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(it)
            val eventAction = Constants.BUTTON_CLICK_EVENT
            val eventLabel = it.getString(R.string.install_eatclub)
            Util.customClickEventsAnalytics(
                firebaseAnalytics,
                eventAction,
                previousScreen,
                currentScreen,
                eventLabel,
                it.getString(R.string.install_eatclub_button),
                -1,
                WeakReference(it)
            )

            // Parsed from the visible text: "12" gives active with 12 days, while empty or
            // non-numeric text gives 0, which is reported as expired.
            val daysLeft = passDaysLeft.text.toString().toIntOrNull() ?: 0
            FunnelAnalytics().eventInstallEatClubCTA(
                WeakReference(it),
                FirebaseAnalytics.getInstance(it),
                if (daysLeft > 0) "active" else "expired",
                daysLeft,
                "BRANDING"
            )
        }

        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.link_deeplink_membership_install_eatclub))
                )
            )
        } catch (exception: ActivityNotFoundException) {
            FirebaseCrashlytics.getInstance().recordException(exception)
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    /**
     * Price and size start as the product price and an empty size, and the first selected size
     * overrides them. After addSubscriptionItemToCart, index 0 is selected, so the loop stops at i
     * = 0 and reports that size's label and price. Any exception, such as a host that is not a
     * ProjectActivity, is recorded and swallowed, so the cart update is not affected.
     */
    private fun pushAnalyticsData(product: SProduct, custom_parent: String) {
        try {
            var size = ""
            var finalPrice = "" + product.price

            // Use the label and price of the selected size, if any
            var i = 0
            val len = product.productSizes.size
            while (i < len) {
                if (product.productSizes[i].isSelected) {
                    size = product.productSizes[i].label
                    finalPrice = "" + product.productSizes[i].price
                    break
                }
                i++
            }

            // Push analytics event
            val fbAnalytics = (activity as ProjectActivity).firebaseAnalytics
            val list = "1"
            val id = "" + product.c_id
            val sku = "" + product.id
            val action = "Add"
            val category = "MenuEvents"
            FirebaseAnalyticsEvents.eventAddedToCart(
                fbAnalytics,
                list,
                product.label,
                finalPrice,
                id,
                sku,
                size,
                custom_parent,
                category,
                action
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Shows the loader, fetches the brand's outlet JSON and parses it with Gson. The product whose
     * id matches the action's al value is handed to LinksHandler. The loader is hidden with
     * runOnUiThread because the callback may arrive off the main thread.
     */
    private fun getBrandSpecificOutletData(brandName: String?, superSaverAction: SuperSaverAction) {
        progressLoader.visibility = View.VISIBLE
        catalogViewModel.getRemoteOutletData(
            brandName,
            object : LocalDataSource.GetOutletDataCallback {
                override fun onOutletDataLoaded(outletData: String, meta: String) {
                    activity?.let {
                        val gson = Gson()
                        val outlet = gson.fromJson(outletData, SOutlet::class.java)
                        val product =
                            outlet.productMap.get(superSaverAction.al.toInt())
                        LinksHandler.onSuperSaverItemClick(
                            it,
                            product,
                            superSaverAction,
                            false
                        )
                        it.runOnUiThread {
                            progressLoader.visibility = View.GONE
                        }
                    }
                }

                // When data is missing the loader is hidden on the UI thread as well.
                override fun onDataNotAvailable() {
                    activity?.runOnUiThread {
                        progressLoader.visibility = View.GONE
                    }
                }
            }
        )
    }

    /**
     * Invalid links are ignored. An action type equal to the deep-link constant, ignoring case, is
     * opened directly with al. Every other type first needs the brand's outlet data fetched by its
     * br value.
     */
    private fun handleSuperSaverLinks(
        action: SuperSaverAction,
    ) {
        if (!LinksHandler.isValidSuperSaverLink(action)) {
            return
        }

        if (action.at.equals(LinksConstants.DEEP_LINK, true)) {
            LinksHandler.handleDeepLinks(
                (requireActivity()),

                action.al
            )
        } else {
            getBrandSpecificOutletData(
                action.br,
                action
            )
        }
    }

    /**
     * The brand id is the URL's last path segment, so a URL ending in "/42" gives 42. With no
     * outlet the page just goes back. Otherwise the first membership with that id is used: its
     * super saver action wins if present, else the category navigator opens and the click is
     * logged. When no membership matches, nothing happens. Parse failures end up in the catch,
     * which records them.
     */
    override fun onBrandsOnBoardIconClicked(brandUrl: String) {
        try {
            val selectedBrandId = brandUrl.split("/")[brandUrl.split("/").size - 1].toInt()

            if (outlet == null) {
                activity?.onBackPressedDispatcher?.onBackPressed()
                return
            }

            for (i in 0 until (outlet?.memberships?.size ?: 0)) {
                if (outlet!!.memberships[i].id == selectedBrandId) {
                    val selectedBrand = outlet!!.memberships[i]

                    if (selectedBrand.superSaverAction != null) {
                        handleSuperSaverLinks(selectedBrand.superSaverAction)
                        break
                    }
                    Navigator.openCategoryNavigator(this, selectedBrandId)
                    context?.let {
                        Util.customClickEventsAnalytics(
                            firebaseAnalytics,
                            Constants.CUSTOM_CLICK_EVENT,
                            previousScreen,
                            currentScreen,
                            outlet!!.memberships[i].name,
                            getString(R.string.participating_brands),
                            -1,
                            WeakReference(it)
                        )
                    }
                    break
                }
            }
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exception)
            when (exception) {
                is IndexOutOfBoundsException,
                is NumberFormatException,
                -> {

                }
            }
        }
    }

    /**
     * Logs the page-open funnel event with the pass stage and days left. It is skipped when the
     * fragment has no context.
     */
    private fun handleBrandingPageOpenAnalyticsEvent(passStatus: String, daysLeft: Int) {
        context?.let {
            FunnelAnalytics().eventOpenBrandPage(
                WeakReference(it),
                firebaseAnalytics,
                passStatus,
                daysLeft
            )
        }
    }
}
