/*
 * Shows the account tab: the profile header, credit balance, membership pass card, active-refunds
 * tag and a paged list of running and past orders, plus shortcuts to profile, credits, saved
 * payments, referrals and help. onCreateView binds the views, gets the activity-scoped view models
 * and attaches LiveData observers. onResume then reads the cached customer JSON, switches between
 * the logged-in and logged-out layouts and decides whether orders must be fetched again. Orders
 * arrive through MainActivityViewModel, are split into a leading run of running orders and the
 * rest, and are drawn by OrderAdapter with section headers; when exactly one order is running,
 * Firebase snapshots trigger refetches. Replies to ApiManager requests come back through
 * onTaskComplete, keyed by response code, and the companion flags let other code ask for a refetch
 * or a scroll to the orders.
 */
package com.galtatia.fragments

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fr.settings.AppSettings
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.galtatia.R
import com.galtatia.activities.MainActivity
import com.galtatia.adapters.OrderAdapter
import com.galtatia.analytics.Events
import com.galtatia.analytics.FirebaseAnalyticsEvents
import com.galtatia.cart.CartViewModel
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.eatclubMembership.adapters.EatClubBenefitsAdapter
import com.galtatia.kpi.KeyPerformanceIndicatorEvents
import com.galtatia.models.customer.Customer
import com.galtatia.models.getCart.GetCart
import com.galtatia.models.meta.Meta
import com.galtatia.models.order.CustomerOrder
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.models.pass.PassInfoResponse
import com.galtatia.networkwrapper.OkHttpTask
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.offerDetails.OfferDetailsViewModel
import com.galtatia.ordertracking.ActivityOrderFeedback
import com.galtatia.ordertracking.OrderStatusSnapshotHandler
import com.galtatia.ordertracking.TrackOrderActivity
import com.galtatia.payment.PaymentActivity
import com.galtatia.referral.ReferralUtil
import com.galtatia.refunds.RefundsViewModel
import com.galtatia.util.ApiManager
import com.galtatia.util.Constants
import com.galtatia.util.CustomTextView
import com.galtatia.util.LogUtils
import com.galtatia.util.Navigator
import com.galtatia.util.RecyclerSectionItemDecoration
import com.galtatia.util.RequestCodes
import com.galtatia.util.SessionUtil
import com.galtatia.util.SessionUtil.isUserLoggedIn
import com.galtatia.util.Util
import com.galtatia.util.setWhiteStatusBar
import com.galtatia.viewmodels.MainActivityViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import org.json.JSONException
import org.json.JSONObject

/**
 * The fragment is its own click listener, network listener and OrderAdapter callback, so every
 * button, every ApiManager request made with this and every order-row action lands in a method of
 * this class.
 */
@AndroidEntryPoint
class BottomNavAccountFragment : Hilt_BottomNavAccountFragment(), View.OnClickListener, OkHttpTaskListener,
    OrderAdapter.OrderListener {
    /**
     * Pass-card views; setUpPassDetails fills them according to the pass stage each time a pass
     * response arrives.
     */
    private lateinit var textValidMsg: TextView
    /**
     * Assigned in onAttach by casting the host, so the fragment only works inside MainActivity;
     * the order-row callbacks read firebaseAnalytics from it.
     */
    lateinit var mainActivity: MainActivity
    private lateinit var savingAmount: TextView
    lateinit var daysValid: TextView
    lateinit var passAction: TextView
    lateinit var passDetails: CardView
    lateinit var noPassDetails: CardView
    lateinit var passBenefitsList: RecyclerView
    private lateinit var manageOrderSection: ConstraintLayout
    private lateinit var passSection: ConstraintLayout
    lateinit var recycler_orders: RecyclerView
    /**
     * Activity-scoped, so it is shared with the host and sibling fragments; it holds the page
     * counter, the orders LiveData and the Firebase listener controls used below.
     */
    var viewModel: MainActivityViewModel? = null
    private lateinit var refundsViewModel: RefundsViewModel
    /**
     * Scoped to the activity through ownerProducer, so a pass response already loaded survives
     * this fragment's view being recreated.
     */
    val offerDetailsViewModel: OfferDetailsViewModel by viewModels(
        ownerProducer = { requireActivity() })
    /**
     * Re-read from the PREF_USER_DATA preference on every onResume and replaced after a
     * customer-details reply; null means the logged-out header is shown.
     */
    private var customer: Customer? = null
    /**
     * Set to the same list instance handed to OrderAdapter; edits here (replacing a rated row,
     * clearing after a cancel) are followed by adapter notify calls.
     */
    private var orders: ArrayList<CustomerOrder>? = null
    var cartViewModel: CartViewModel? = null
    var outlet: SOutlet? = null
    lateinit var fragmentView: View
    lateinit var nestedScrollView: NestedScrollView
    private lateinit var whatsappBtn: LinearLayout
    private lateinit var inviteBtn: LinearLayout
    private lateinit var activeRefundsText: CustomTextView
    private lateinit var creditsAvailable: TextView
    /**
     * Nullable because onDestroyView drops it; it hosts the skeleton placeholder shown until the
     * first data arrives.
     */
    private var frameLayout: LinearLayout? = null
    private val TAG: String = LogUtils.makeLogTag(
        BottomNavAccountFragment::class.java.simpleName
    )
    val toast: Toast? = null
    /**
     * Screen name passed to the analytics helpers as the current screen.
     */
    private val currentScreen = "Account Screen"
    var previousScreen: String = Constants.PREVIOUS_SCREEN
    private var sectionItemDecoration: RecyclerSectionItemDecoration? = null
    private var adapterOrders: OrderAdapter? = null
    lateinit var loadMore: TextView
    lateinit var loadMoreProgress: CircularProgressIndicator
    /**
     * Filled by manageCustomerOrders: activeOrderSize counts the leading running orders, and
     * pastOrderSize counts the rest. Both drive the section headers, and activeOrderSize also
     * decides when Firebase status listening is used.
     */
    var pastOrderSize = 0
    var activeOrderSize: Int = 0
    var page: Int = 1
    var positionClicked = 0
    /**
     * Set by onReorder and cleared by the cart observer, which opens the cart screen only while
     * this is true.
     */
    private var fromRepeatOrder = false
    /**
     * Set when the tracking screen is opened; onResume uses it to refetch when more than one order
     * is running, then resets it.
     */
    private var trackOrderClicked = false
    /**
     * Last seen "s" and "ss" snapshot values; -1 means nothing seen yet, so the first non-null
     * value always counts as a change.
     */
    private var stateVal: Long = -1
    private var subStateVal: Long = -1
    /**
     * Becomes true after a non-empty snapshot; a later null snapshot then means the order node
     * went away and triggers a refetch.
     */
    private var firebaseDataPresent = false
    /**
     * Row index whose feedback screen was opened, or -1; the track-order reply replaces the row at
     * this index.
     */
    private var lastPosFeedbackOpened = -1
    /**
     * Stored when the user confirms a cancel, and read by the refund analytics event once the
     * cancel request succeeds.
     */
    private var cancelOrderAmount: String? = "0"
    private var cancelOrderId: String? = ""
    private val kpi = KeyPerformanceIndicatorEvents()
    private var passResponse: PassInfoResponse = PassInfoResponse()
    /**
     * Kept so onDestroyView can remove the pending scroll posted by setUpRecyclerView.
     */
    var scrollAction: Runnable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentView = inflater.inflate(R.layout.fragment_bottom_nav_account, container, false)
        // Below Android 15 the top padding comes from the system-bar insets listener; from Android
        // 15 on, onViewCreated pads with the status bar height instead. Returning windowInsets
        // unconsumed leaves them for child views.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(fragmentView) { v, windowInsets ->
                val insets = windowInsets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars())
                v.setPadding(0, insets.top, 0, 0)
                windowInsets
            }
        }
        // A missing saved outlet leaves outlet as it was; fetchCustomerOrders then falls back to
        // outlet id 1.
        val savedOutlet = Util.getSavedOutlet(activity)
        if (savedOutlet != null) {
            outlet = savedOutlet
        }
        page = 1
        // All three providers use the activity as owner and must run before the attach calls
        // below; refundsViewModel is lateinit, so attachRefundsObserver would throw without it.
        viewModel = ViewModelProvider(requireActivity())[MainActivityViewModel::class.java]
        cartViewModel = ViewModelProvider(requireActivity())[CartViewModel::class.java]
        refundsViewModel = ViewModelProvider(requireActivity())[RefundsViewModel::class.java]
        // Views are bound before any observer is attached, because the observers touch these
        // lateinit views and the skeleton.
        initialiseViews()
        attachCustomerOrdersObserver()
        attachCreditsObserver()
        attachPassObservers()
        attachCartObservers()
        attachRefundsObserver()
        attachSingletonOrderStatusSnapObservers()
        // On a new instance activeOrderSize is 0, so this only keeps an earlier request. If the
        // instance outlives its view, the old count remains, and with more than one running order
        // the next onResume refetches.
        fetch = fetch || activeOrderSize > 1
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // From Android 15 on, the top padding is set once from the status bar height rather than
        // through an insets listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            view.setPadding(0, com.galtatia.util.ViewUtils.getStatusBarHeight(view.context), 0, 0)
        }
        setWhiteStatusBar(requireActivity())
    }
    /**
     * Binds every lateinit view field, gives the order list a vertical layout manager and shows
     * the skeleton layout in frameLayout; most observers call hideSkeletonScreen on their first
     * emission.
     */
    fun initialiseViews() {
        nestedScrollView = fragmentView.findViewById(R.id.nested_scroll_view)
        frameLayout = fragmentView.findViewById(R.id.frame_layout)
        passSection = fragmentView.findViewById(R.id.pass_section)
        noPassDetails = fragmentView.findViewById(R.id.nopass_details)
        passDetails = fragmentView.findViewById(R.id.pass_details)
        savingAmount = fragmentView.findViewById(R.id.text_savings_amount)
        textValidMsg = fragmentView.findViewById(R.id.text_days_validation)
        daysValid = fragmentView.findViewById(R.id.text_days_valid)
        recycler_orders = fragmentView.findViewById(R.id.recycler_orders)
        inviteBtn = fragmentView.findViewById(R.id.btn_invite_)
        whatsappBtn = fragmentView.findViewById(R.id.btn_whatsapp_white)
        activeRefundsText = fragmentView.findViewById(R.id.active_refunds_tag)
        creditsAvailable = fragmentView.findViewById(R.id.text_available_credits)
        passAction = fragmentView.findViewById(R.id.text_pass_action)
        passBenefitsList = fragmentView.findViewById(R.id.pass_benefits_list_top)
        loadMore = fragmentView.findViewById(R.id.text_loadmore)
        loadMoreProgress = fragmentView.findViewById(R.id.load_more_progress)
        manageOrderSection = fragmentView.findViewById(R.id.manage_order_section)
        var linearLayoutManager = LinearLayoutManager(
            activity
        )
        recycler_orders.setLayoutManager(linearLayoutManager)
        attachClickListeners(fragmentView)
        showSkeletonScreen(R.layout.skeleton_bottom_nav, frameLayout)
    }
    /*
        Observers that refresh the orders when the status of the single active order changes
     */
    private fun attachSingletonOrderStatusSnapObservers() {
        // Acts only while exactly one order is running, the case in which manageCustomerOrders
        // attached the listener. A change in "s" wins over "ss" (else-if), so one snapshot causes
        // at most one fetch. Example from -1/-1: {s=2, ss=0} sets stateVal 2 and fetches; the next
        // {s=2, ss=0} sees ss 0 differ from -1 and fetches again; a third identical snapshot does
        // nothing.
        viewModel?.getOrderStatusSnapLiveData()?.observe(
            viewLifecycleOwner
        ) { dataSnapshot: DataSnapshot? ->
            hideSkeletonScreen()
            if (activeOrderSize == 1 && dataSnapshot != null) {
                val value =
                    dataSnapshot.value as HashMap<String?, Any?>?
                if (value != null && value.size > 0) {
                    firebaseDataPresent = true
                    // Firebase reports whole numbers as Long, which is why both fields are read as
                    // Long.
                    val s = value["s"] as Long?
                    val ss = value["ss"] as Long?
                    if (s != null && s != stateVal) {
                        stateVal = s
                        // fetchCustomerOrders treats page 0 as the end of the list, so each
                        // refetch path sets page 1 first so the reload is not blocked.
                        viewModel?.page = 1
                        fetchCustomerOrders()
                    } else if (ss != null && ss != subStateVal) {
                        subStateVal = ss
                        viewModel?.page = 1
                        fetchCustomerOrders()
                    }
                } else if (value == null && firebaseDataPresent) {
                    viewModel?.page = 1
                    fetchCustomerOrders()
                }
            }
        }
        // A database error while following the single running order removes the listeners and
        // falls back to one reload of the orders.
        viewModel?.getDBErrorLiveData()?.observe(
            viewLifecycleOwner
        ) { databaseError: DatabaseError? ->
            if (databaseError != null) {
                if (activeOrderSize == 1) {
                    viewModel?.firebaseRemoveEventListeners()
                    viewModel?.page = 1
                    fetchCustomerOrders()
                }
            }
        }
    }
    /**
     * Skipped when the fragment is not attached. A positive balance shows ": " plus the rupee
     * string plus the number, e.g. 250 gives ": " + rupee + "250"; null, zero or a negative value
     * hides the label.
     */
    private fun setCreditBalanceView(balance: Int?) {
        if (isAdded && activity != null) {
            if (balance != null && balance > 0) {
                val creditBalance = ": " + context?.getString(R.string.rupee) + balance
                creditsAvailable.text = creditBalance
                creditsAvailable.visibility = View.VISIBLE
            } else {
                creditsAvailable.visibility = View.GONE
            }
        }
    }
    private fun attachCreditsObserver() {
        viewModel?.getCustomerCreditsLiveData()?.observe(
            viewLifecycleOwner
        ) { integer: Int? ->
            setCreditBalanceView(integer)
        }
    }
    /**
     * A null response starts a fetch for the current outlet, whose result comes back through this
     * same observer. A non-null response is drawn only for a logged-in user.
     */
    private fun attachPassObservers() {
        offerDetailsViewModel.offerResponse.observe(viewLifecycleOwner) { res ->
            hideSkeletonScreen()
            if (res == null) {
                offerDetailsViewModel.fetchOfferDetails(outlet)
            } else {
                if (isUserLoggedIn(context)) {
                    setUpPassDetails(res)
                }
            }
        }
    }
    /**
     * Runs on every return to the tab. The customer is parsed from the cached JSON each time, so
     * edits made on the profile screen show up. Gson returns null for the empty default, which
     * leads to the logged-out header.
     */
    override fun onResume() {
        super.onResume()
        customer = Gson().fromJson(
            AppSettings.getValue(
                activity,
                "PREF_USER_DATA",
                ""
            ), Customer::class.java
        )

        view?.let {
            // A missing cached customer is treated like being logged out: the login button and
            // placeholder name are shown, and the contact lines are blanked.
            if (!isUserLoggedIn(context) || customer == null) {
                it.findViewById<Button>(R.id.button_login).visibility = View.VISIBLE
                it.findViewById<TextView>(R.id.button_edit).visibility = View.GONE

                it.findViewById<TextView>(R.id.text_name).setText(R.string.your_account)
                it.findViewById<TextView>(R.id.text_login).visibility = View.VISIBLE
                it.findViewById<LinearLayout>(R.id.text_number_email).visibility = View.INVISIBLE
                it.findViewById<TextView>(R.id.text_number).text = ""
                it.findViewById<TextView>(R.id.text_email).text = ""
            } else {
                it.findViewById<Button>(R.id.button_login).visibility = View.GONE
                it.findViewById<TextView>(R.id.button_edit).visibility = View.VISIBLE

                // Falls back to the placeholder title when the customer has no name; phone and
                // email fall back to empty text.
                it.findViewById<TextView>(R.id.text_name).text =
                    if (customer?.name != null) customer?.name else getString(
                        R.string.your_account
                    )
                it.findViewById<TextView>(R.id.text_login).visibility = View.GONE
                it.findViewById<LinearLayout>(R.id.text_number_email).visibility = View.VISIBLE
                it.findViewById<TextView>(R.id.text_number).text =
                    if (customer?.getPhone_no() != null) customer?.getPhone_no() ?: "" else ""
                it.findViewById<TextView>(R.id.text_email).text =
                    if (customer?.getEmail() != null) customer?.getEmail() ?: "" else ""
            }
        }
        (activity as? MainActivity)?.setBottomNavVisibility(true)
        // Logged-out users get no orders, invite, WhatsApp, pass or credits views, and the order
        // data in the shared view model is cleared.
        if (!isUserLoggedIn(context)) {
            manageOrderSection.visibility = View.GONE
            inviteBtn.visibility = View.GONE
            whatsappBtn.visibility = View.GONE
            passSection.visibility = View.GONE
            creditsAvailable.visibility = View.GONE
            viewModel?.clearCustomerOrdersLiveData()
        } else {
            // With a non-blank referral code the invite button shows at once; otherwise the
            // customer details are requested, and the ASYNC_GET_CUSTOMER_DETAILS reply shows the
            // button once a code arrives.
            if (customer?.getReferral_code() != null && !customer?.getReferral_code()
                    ?.isBlank()!!
            ) {
                inviteBtn.visibility = View.VISIBLE
            } else {
                ApiManager.getCustomerDetails(this)
                inviteBtn.visibility = View.GONE
            }
            // Shown here first; the credits observer hides it again when the fetched balance is
            // null or not positive.
            creditsAvailable.visibility = View.VISIBLE
            whatsappBtn.visibility = View.VISIBLE
            viewModel?.getCustomerCredits(false)

            whatsappBtn.visibility = View.GONE
            //PassInfo
            if (passSection.visibility != View.VISIBLE) {
                offerDetailsViewModel.fetchOfferDetails(outlet)
            }
            view?.let {
                it.context?.let { context ->
                    Util.behaviourAnalytics(
                        FirebaseAnalytics.getInstance(context), Constants.CUSTOM_SCREEN_EVENT,
                        Constants.PREVIOUS_SCREEN,
                        currentScreen
                    )
                }
            }
            // A refetch is wanted if the static flag or OrderStatusSnapshotHandler asks for one,
            // or if the user comes back from tracking with more than one running order; with
            // exactly one, the Firebase listener already refreshes.
            fetch = (fetch || OrderStatusSnapshotHandler.refreshCustomerOrders
                    || (activeOrderSize > 1 && trackOrderClicked))
            // The PREF_SHOULD_REFRESH_ORDER_MGMT preference can also ask for a refresh;
            // parseBoolean accepts only "true", ignoring case, and reads anything else as false.
            if (fetch || java.lang.Boolean.parseBoolean(
                    AppSettings.getValue(
                        view?.context,
                        "PREF_SHOULD_REFRESH_ORDER_MGMT",
                        "false"
                    )
                )
            ) {
                // Every trigger is cleared before fetching, so one request serves them all. The
                // counts and local list are reset and the page goes back to 1 for a full reload.
                fetch = false
                trackOrderClicked = false
                AppSettings.setValue(
                    view?.context,
                    "PREF_SHOULD_REFRESH_ORDER_MGMT",
                    "false"
                )
                activeOrderSize = 0
                pastOrderSize = 0
                orders = ArrayList()
                viewModel?.page = 1
                fetchCustomerOrders()
            }
        }
        // Runs on every resume, logged in or not, with the login state passed to the refunds view
        // model.
        refundsViewModel.handleActiveRefunds(isUserLoggedIn(requireActivity()))

    }

    /**
     * A positive count shows the tag with a plural suffix: 1 gives "1 Active Refund" and 3 gives
     * "3 Active Refunds", and an analytics event is logged for each such emission. Null or 0 uses
     * INVISIBLE, so the tag keeps its space in the layout.
     */
    private fun attachRefundsObserver() {
        refundsViewModel.getActiveRefundsCountLiveData().observe(
            viewLifecycleOwner
        ) { count: Int? ->
            hideSkeletonScreen()
            if (count != null && count > 0) {
                val refunds =
                    ("" + count + " Active Refund"
                            + (if (count == 1) "" else "s"))
                activeRefundsText.text = refunds
                activeRefundsText.visibility = View.VISIBLE
                Events.activeRefundsCount("account_page", count.toString())
            } else {
                // if no active refunds
                activeRefundsText.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Makes the pass section visible and keeps the response. The three known stages fill the
     * membership card and return early; any other stage value, including null, falls through to
     * the no-pass card with its benefits list. "expired" shows the savings and a renew action but
     * hides the days; "active" shows savings and days with no action; "near-expiry" shows renew
     * only when daysLeft is at most 7, so 5 shows it and 10 does not.
     */
    fun setUpPassDetails(passInfoResponse: PassInfoResponse) {
        passSection.visibility = View.VISIBLE
        passResponse = passInfoResponse
        val passInfo = passInfoResponse.customerPassDetails

        when (passInfo.stage) {
            "expired" -> {
                passDetails.visibility = View.VISIBLE
                noPassDetails.visibility = View.GONE
                passAction.visibility = View.VISIBLE
                daysValid.visibility = View.GONE
                passAction.visibility = View.VISIBLE
                savingAmount.text = " ₹ ${passInfo.moneySaved}"
                textValidMsg.text = "Your Membership has expired."
                passAction.setText(R.string.renew)
                return
            }

            "active" -> {
                passDetails.visibility = View.VISIBLE
                noPassDetails.visibility = View.GONE
                passAction.visibility = View.GONE
                savingAmount.text = " ₹ ${passInfo.moneySaved}"
                daysValid.text = " ${passInfo.daysLeft} days"
                return
            }

            "near-expiry" -> {
                passDetails.visibility = View.VISIBLE
                noPassDetails.visibility = View.GONE
                passAction.visibility = View.GONE
                savingAmount.text = " ₹ ${passInfo.moneySaved}"
                daysValid.text = " ${passInfo.daysLeft} days"
                if (passInfo.daysLeft <=(7)) {
                    passAction.visibility = View.VISIBLE
                    passAction.setText(R.string.renew)
                }
                return
            }
        }

        passDetails.visibility = View.GONE
        noPassDetails.visibility = View.VISIBLE

        // The layout manager and adapter are replaced on each call, so a repeated response
        // rebuilds the benefits list from brandingInfoList.
        passBenefitsList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val benifits = passInfoResponse.brandingInfoList
        val logoAdapter = EatClubBenefitsAdapter("EatclubBottomSheetFragmentWhite", benifits)

        passBenefitsList.adapter = logoAdapter
    }

    /**
     * All listeners point at this fragment's onClick; the pass section and its action text are
     * both wired, and onClick treats them the same way.
     */
    fun attachClickListeners(view: View) {
        view.findViewById<Button>(R.id.button_login).setOnClickListener(this)
        view.findViewById<TextView>(R.id.button_edit).setOnClickListener(this)
        view.findViewById<ConstraintLayout>(R.id.button_profile).setOnClickListener(this)
        view.findViewById<ConstraintLayout>(R.id.button_help_support).setOnClickListener(this)
        view.findViewById<ConstraintLayout>(R.id.button_refer_n_earn).setOnClickListener(this)
        view.findViewById<ConstraintLayout>(R.id.button_credits).setOnClickListener(this)
        view.findViewById<ConstraintLayout>(R.id.button_saved_payments).setOnClickListener(this)
        view.findViewById<TextView>(R.id.text_loadmore).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.btn_invite_).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.btn_whatsapp_white).setOnClickListener(this)
        view.findViewById<TextView>(R.id.text_pass_action).setOnClickListener(this)
        view.findViewById<ConstraintLayout>(R.id.pass_section).setOnClickListener(this)
    }

    /**
     * The NavController is looked up once per click. The profile, edit and help branches navigate
     * only while the current destination is still this fragment; Navigation throws when an action
     * is started from a destination that does not define it, which a second quick tap could
     * otherwise cause.
     */
    override fun onClick(view: View?) {
        val navController = NavHostFragment.findNavController(
            this@BottomNavAccountFragment
        )
        when (view?.id) {
            // Logs a click event, then opens login without a redirect target.
            R.id.button_login -> {
                if (view.context != null) {
                    Util.customClickEventsAnalytics(
                        FirebaseAnalytics.getInstance(
                            view.context
                        ), Constants.CUSTOM_CLICK_EVENT, previousScreen, currentScreen,
                        getString(R.string.button_rate_us),
                        "(" + getString(
                            R.string.button_rate_us
                        ) + ") " + getString(
                            R.string.cell
                        ), -1, WeakReference(
                            view.context
                        )
                    )
                }
                Navigator.loginActivityNoRedirection(context)
            }

            R.id.pass_section,
            R.id.text_pass_action -> {
                // Both pass views go through the host's account deep-link handler with the same
                // argument.
                mainActivity.handleAccountDeepLinks(12)
            }

            R.id.button_profile -> {
                if (view.context != null) {
                    Util.customClickEventsAnalytics(
                        FirebaseAnalytics.getInstance(
                            view.context
                        ), Constants.CUSTOM_CLICK_EVENT, Constants.PREVIOUS_SCREEN,
                        currentScreen,
                        getString(com.galtatia.R.string.profile), "(" + getString(
                            com.galtatia.R.string.profile
                        ) + ") " + getString(
                            com.galtatia.R.string.cell
                        ),
                        -1, WeakReference(
                            view.context
                        )
                    )
                }
                // The profile needs a logged-in user; otherwise the login screen opens instead.
                if (!isUserLoggedIn(activity)) {
                    Navigator.loginActivityNoRedirection(context)
                } else {
                    navController.currentDestination?.let { dest ->
                        if (dest.id == R.id.bottomNavAccountFragment) {
                            navController.navigate(R.id.action_bottomNavAccountFragment_to_profileFragment)
                        }
                    }
                }
            }

            // No login check here, since onResume shows this button only for a logged-in customer;
            // the bundle flag tells the profile screen where it was opened from.
            R.id.button_edit -> {
                val profileFragment = navController.currentDestination
                profileFragment?.let { fragment ->
                    if (fragment.id == R.id.bottomNavAccountFragment) {
                        val bundle = Bundle()
                        bundle.putBoolean("isFromAccountsPage", true)
                        navController.navigate(
                            R.id.action_bottomNavAccountFragment_to_profileFragment,
                            bundle
                        )
                    }
                }
            }

            // Credits and saved payments follow the same pattern: log the click, then open login
            // if logged out, or the target screen if logged in.
            R.id.button_credits -> {
                if (view.context != null) {
                    Util.customClickEventsAnalytics(
                        FirebaseAnalytics.getInstance(
                            view.context
                        ), Constants.CUSTOM_CLICK_EVENT, Constants.PREVIOUS_SCREEN,
                        currentScreen, getString(
                            com.galtatia.R.string.terms_and_conditions
                        ), "(" + getString(com.galtatia.R.string.credits) + ") " + getString(
                            com.galtatia.R.string.cell
                        ), -1, WeakReference(
                            view.context
                        )
                    )
                }
                if (!isUserLoggedIn(activity)) {
                    Navigator.loginActivityNoRedirection(context)
                } else {
                    Navigator.moveToActivityCredits(activity)
                }
            }

            R.id.button_saved_payments -> {
                if (view.context != null) {
                    Util.customClickEventsAnalytics(
                        FirebaseAnalytics.getInstance(
                            view.context
                        ), Constants.CUSTOM_CLICK_EVENT, Constants.PREVIOUS_SCREEN,
                        currentScreen, getString(
                            com.galtatia.R.string.terms_and_conditions
                        ), "(" + getString(
                            com.galtatia.R.string.saved_payment_methods
                        ) + ") " + getString(
                            com.galtatia.R.string.cell
                        ), -1, WeakReference(
                            view.context
                        )
                    )
                }
                if (!isUserLoggedIn(activity)) {
                    Navigator.loginActivityNoRedirection(context)
                } else {
                    Navigator.savedPaymentsActivity(activity)
                }
            }

            R.id.button_refer_n_earn -> {
                if (view.context != null) {
                    Util.customClickEventsAnalytics(
                        FirebaseAnalytics.getInstance(
                            view.context
                        ), Constants.CUSTOM_CLICK_EVENT, Constants.PREVIOUS_SCREEN,
                        currentScreen, getString(
                            com.galtatia.R.string.terms_and_conditions
                        ), "(" + getString(
                            com.galtatia.R.string.refer_n_earn
                        ) + ") " + getString(
                            com.galtatia.R.string.cell
                        ), -1, WeakReference(
                            view.context
                        )
                    )
                }
                // Sharing the referral code runs without a login check.
                Navigator.shareReferralCode(context)
            }

            // Swaps the load-more text for the spinner; displayLoader(false) runs again when the
            // next orders or an error meta arrive.
            R.id.text_loadmore -> {
                displayLoader(true)
                fetchCustomerOrders()
            }

            R.id.button_help_support -> {
                if (view.context != null) {
                    Util.customClickEventsAnalytics(
                        FirebaseAnalytics.getInstance(
                            view.context
                        ), Constants.CUSTOM_CLICK_EVENT, Constants.PREVIOUS_SCREEN,
                        currentScreen, getString(
                            com.galtatia.R.string.help_support
                        ), "(" + getString(
                            com.galtatia.R.string.help_support
                        ) + ") " + getString(
                            com.galtatia.R.string.cell
                        ), -1, WeakReference(
                            view.context
                        )
                    )
                }
                navController.currentDestination?.let { dest ->
                    if (dest.id == R.id.bottomNavAccountFragment) {
                        NavHostFragment.findNavController(
                            this@BottomNavAccountFragment
                        ).navigate(R.id.action_bottomNavAccountFragment_to_HelpSupportFragment)
                    }
                }
            }

            // Opens the link from the string resource; any failure, including no app to handle it,
            // is caught and only printed.
            R.id.btn_whatsapp_white -> {
                try {
                    val whatsapp = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.whatsapp_link))
                    )
                    startActivity(whatsapp)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Acts only when the cached customer has a non-empty referral code; if no app can take
            // the share intent, a toast is shown instead.
            R.id.btn_invite_ -> {
                if (customer?.getReferral_code() != null
                    && customer?.getReferral_code()?.isNotEmpty() == true
                ) {
                    val sharingIntent: Intent? = context?.let {
                        ReferralUtil.getWhatsappShareIntent(
                            it, customer?.getReferral_code() ?: ""
                        )
                    }
                    try {
                        requireActivity().startActivity(sharingIntent)
                    } catch (e: ActivityNotFoundException) {
                        Util.intentCreateToast(activity, toast, "Whatsapp Unavailable", Toast.LENGTH_SHORT)
                    }
                }
            }
        }
    }

    /**
     * Handles every ApiManager reply sent to this fragment, chosen by response code. Work that
     * touches the UI is mostly wrapped in runOnUiThreadIfFragmentAttached, so it is dropped once
     * the fragment is detached.
     */
    override fun onTaskComplete(task: OkHttpTask?, response: String?, responseCode: Int, statusCode: String?) {
        when (responseCode) {
            // The token is refreshed on a new thread and the same task is restarted with fresh
            // headers, so its reply arrives here again under its own code.
            498 -> {
                val fragment = this@BottomNavAccountFragment
                Thread {
                    SessionUtil.getRefreshAuthToken(fragment.context)
                    task?.restartTask(
                        SessionUtil.getHeaders(
                            fragment.context
                        )
                    )
                }.start()
            }

            // Reply to getCustomerDetails from onResume. An error meta shows its message. On
            // success the customer JSON is written to the same PREF_USER_DATA key onResume reads,
            // the field is replaced, and the invite button is shown if a referral code is present.
            // Any exception is only printed.
            ApiManager.ASYNC_GET_CUSTOMER_DETAILS -> try {
                val responseData = JSONObject(response)
                val meta: Meta = Gson().fromJson(
                    responseData.getJSONObject("meta").toString(), Meta::class.java
                )
                if (meta.isError) {
                    runOnUiThreadIfFragmentAttached {
                        Util.intentCreateToast(
                            activity,
                            toast,
                            meta.message,
                            Toast.LENGTH_SHORT
                        )
                    }
                } else {
                    // With no activity there is nothing to write preferences against, so the reply
                    // is dropped.
                    if (activity == null) return@onTaskComplete
                    AppSettings.setValue(
                        activity,
                        "PREF_USER_DATA", responseData.getJSONObject("customer").toString()
                    )
                    setCustomerData(
                        Gson().fromJson(
                            responseData.getJSONObject("customer").toString(), Customer::class.java
                        )
                    )
                    if (customer?.getReferral_code() != null) inviteBtn.visibility =
                        View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Reply to postCart from onReorder. Malformed JSON gives a generic toast; a good meta
            // fills the cart on the UI thread, and an error meta shows its message.
            ApiManager.ASYNC_CREATE_CART -> {
                val getCart: GetCart
                try {
                    getCart = Gson().fromJson(response, GetCart::class.java)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    runOnUiThreadIfFragmentAttached {
                        Util.intentCreateToast(
                            activity,
                            toast,
                            "Oops! Something is beyond our control!",
                            Toast.LENGTH_SHORT
                        )
                    }
                    return
                }

                if (!getCart.meta.isError) {
                    runOnUiThreadIfFragmentAttached {
                        if (context != null)
                            createCartForRepeatOrder(getCart)
                    }
                } else runOnUiThreadIfFragmentAttached {
                    Util.intentCreateToast(
                        activity,
                        toast,
                        getCart.meta.message,
                        Toast.LENGTH_SHORT
                    )
                }
            }

            // Reply to fetchTrackOrderDetails from onActivityResult. The row is replaced only if
            // lastPosFeedbackOpened is inside the list and its tracking id matches, ignoring case.
            // Example: index 2 in a list of 5 with matching ids replaces orders[2] and refreshes
            // only row 2; if a reload moved the order elsewhere, nothing is replaced.
            ApiManager.ASYNC_TRACK_ORDER_DETAILS -> try {
                val responseData = JSONObject(response)
                val meta = Gson().fromJson(
                    responseData.getJSONObject("meta").toString(), Meta::class.java
                )
                if (meta != null && !meta.isError) {

                    // getJSONObject throws JSONException when the key is missing, and the catch
                    // below prints it.
                    if (responseData.getJSONObject("order") != null) {
                        val order = Gson().fromJson(
                            responseData.getJSONObject("order").toString(),
                            CustomerOrder::class.java
                        )
                        if (order != null && orders != null && lastPosFeedbackOpened > -1 && lastPosFeedbackOpened < orders!!.size) {
                            val trackingId: String? = orders!![lastPosFeedbackOpened]?.order_details?.tracking_id
                            if (trackingId.equals(order.order_details.tracking_id, ignoreCase = true)) {
                                orders!![lastPosFeedbackOpened] = order
                                adapterOrders?.notifyItemChanged(lastPosFeedbackOpened)
                            }
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // Reply to cancelOrder. On success a confirmation dialog and a refund analytics event
            // (using the id and amount stored at confirmation) are shown, the list is emptied and
            // orders are fetched again from page 1. Otherwise the meta message or a generic toast
            // is shown.
            ApiManager.ASYNC_CANCEL_ORDER -> try {
                val responseData = JSONObject(response)
                val meta = Gson().fromJson(
                    responseData.getJSONObject("meta").toString(), Meta::class.java
                )
                if (meta != null && !meta.isError) {
                    runOnUiThreadIfFragmentAttached {// Let User know the order was cancelled
                        AlertDialogBox.Builder()
                            .setTextPositiveAction(getString(R.string.ok_button))
                            .setTitle("Your order has been successfully cancelled.")
                            .setTitleTextFont("Regular")
                            .setPositiveActionButtonFont("Bold")
                            .buildDialog(context)
                        if (activity != null) {
                            FirebaseAnalyticsEvents.eventPurchaseRefund(
                                (activity as MainActivity).firebaseAnalytics,
                                cancelOrderId, cancelOrderAmount
                            )
                        }
                        // The list is cleared and the adapter notified before the refetch, so the
                        // cancelled row does not stay on screen while the reload runs.
                        orders?.clear()
                        adapterOrders?.notifyDataSetChanged()
                    }
                    // These resets run on the calling thread, outside the attached check, before
                    // the reload starts.
                    activeOrderSize = 0
                    pastOrderSize = 0
                    viewModel?.page = 1
                    fetchCustomerOrders()
                } else if (meta != null) runOnUiThreadIfFragmentAttached {
                    Util.intentCreateToast(
                        activity,
                        toast,
                        meta.message,
                        Toast.LENGTH_SHORT
                    )
                } else runOnUiThreadIfFragmentAttached {
                    Util.intentCreateToast(
                        activity,
                        toast,
                        "Oops! Something is beyond our control!",
                        Toast.LENGTH_SHORT
                    )
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                runOnUiThreadIfFragmentAttached {
                    Util.intentCreateToast(
                        activity,
                        toast,
                        "Oops! Something is beyond our control!",
                        Toast.LENGTH_SHORT
                    )
                }
            }
        }
    }

    /**
     * No-connection callbacks are ignored.
     */
    override fun noAvailableInternetConnection(message: String?, requestCode: Int) {
    }

    /**
     * Stops the Firebase listeners, removes any pending scroll and the skeleton, and drops
     * frameLayout before the view is destroyed, so nothing touches the old views afterwards.
     */
    override fun onDestroyView() {
        viewModel?.firebaseRemoveEventListeners()
        scrollAction?.let { nestedScrollView.removeCallbacks(it) }
        hideSkeletonScreen()
        frameLayout = null
        super.onDestroyView()
    }

    private fun setCustomerData(customer: Customer?) {
        this.customer = customer
    }

    /**
     * The orders observer draws the list; the meta observer handles the error case of the same
     * request. Both hide the skeleton first.
     */
    private fun attachCustomerOrdersObserver() {
        viewModel?.getCustomerOrdersLiveData()?.observe(
            viewLifecycleOwner
        ) { customerOrders: ArrayList<CustomerOrder?>? ->
            hideSkeletonScreen()
            // The list from the view model may hold nulls in its type; it is cast to the non-null
            // element type that manageCustomerOrders and OrderAdapter take.
            manageCustomerOrders(customerOrders as ArrayList<CustomerOrder>?)
        }
        viewModel?.getMetaCustomerOrdersLiveData()?.observe(
            viewLifecycleOwner
        ) { meta: Meta? ->
            hideSkeletonScreen()
            handleMetaCustomerOrders(meta)
        }
    }

    /**
     * A meta code of 403 or 405 opens login for a result, with R.id.button_login as the request
     * code, and sends MainActivity to its home tab. Other metas show their message, and a null
     * meta shows a generic one. Every path hides the orders section and stops the loader.
     */
    private fun handleMetaCustomerOrders(meta: Meta?) {
        activity?.runOnUiThread {
            if (meta != null && (meta.code == 403 || meta.code == 405)) {
                Navigator.loginActivityForResult(
                    activity,
                    R.id.button_login
                )
                mainActivity.redirectToHomeTab()
            } else if (meta != null) {
                Util.intentCreateToast(activity, toast, meta.message, Toast.LENGTH_SHORT)
            } else {
                Util.intentCreateToast(activity, toast, "Oops. Something went wrong!", Toast.LENGTH_SHORT)
            }
            manageOrderSection.visibility = View.GONE
            displayLoader(false)
        }
    }

    /**
     * A logged-out user or an empty or null list hides the section. Otherwise running orders are
     * counted only until the first one that is not running, e.g. [running, running, done, running]
     * gives 2 active and 2 past. The section headers depend on running orders coming first.
     */
    private fun manageCustomerOrders(customerOrders: ArrayList<CustomerOrder>?) {
        activity?.let {
            it.runOnUiThread {
                if (!isUserLoggedIn(context) || customerOrders == null || customerOrders.isEmpty()) {
                    inviteBtn.visibility = View.GONE
                    manageOrderSection.visibility = View.GONE
                } else {
                    activeOrderSize = 0
                    for (order in customerOrders) {
                        if (order.order_details.isRunning_order) activeOrderSize++
                        else break
                    }
                    pastOrderSize = customerOrders.size - activeOrderSize
                    LogUtils.verbose(
                        TAG, "active: " + activeOrderSize + "past: " + pastOrderSize
                    )
                    orders = customerOrders
                    //RecyclerView Implementation
                    setUpRecyclerView(customerOrders)
                    // Listen to Firebase status changes for the single active order
                    if (activeOrderSize == 1) {
                        viewModel?.firebaseAttachEventListeners(customerOrders[0].order_details.tracking_id)
                    }
                }
                displayLoader(false)
                // Clears the global refresh request once a list or an empty result has been
                // handled.
                OrderStatusSnapshotHandler.refreshCustomerOrders = false
            }
        }
    }

    /**
     * A new adapter is made on each load. Every existing decoration is removed first, because each
     * call adds a divider and a section decoration and repeated loads would otherwise stack them.
     */
    private fun setUpRecyclerView(customerOrders: ArrayList<CustomerOrder>) {
        manageOrderSection.visibility = View.VISIBLE
        while (recycler_orders.itemDecorationCount > 0) {
            recycler_orders.removeItemDecorationAt(0)
        }
        context?.let {
            kpi.eventRecyclerAdapterTimeCheck(true, currentScreen)
            adapterOrders = OrderAdapter(it, customerOrders, this)
            kpi.eventRecyclerAdapterTimeCheck(true, currentScreen)
            recycler_orders.adapter = adapterOrders
            DividerItemDecoration(
                it, DividerItemDecoration.VERTICAL
            ).let { decoration ->
                ContextCompat.getDrawable(
                    it,
                    R.drawable.divider_manage_orders
                )?.let { drawable ->
                    decoration.setDrawable(
                        drawable
                    )
                }
                recycler_orders.addItemDecoration(decoration)
            }
        }

        // Section headers are 28dp tall; where they go comes from getSectionCallback.
        sectionItemDecoration = RecyclerSectionItemDecoration(
            Util.dp2px(
                activity, 28
            ), true, getSectionCallback(customerOrders)
        )
        sectionItemDecoration?.let {
            recycler_orders.addItemDecoration(
                it
            )
        }
        // The scroll is posted so it runs after layout, when manageOrderSection.y is known; the
        // flag is cleared so the jump happens once per request.
        if (redirectToManageOrder) {
            scrollAction = Runnable {
                nestedScrollView.scrollTo(0, manageOrderSection.y.toInt())
            }
            nestedScrollView.post(scrollAction)
            redirectToManageOrder = false
        }
    }

    /**
     * After a reorder, the first non-empty cart emission clears fromRepeatOrder and opens the cart
     * screen; empty or unrelated emissions are ignored.
     */
    private fun attachCartObservers() {
        cartViewModel?.cartItemsLiveData?.observe(
            viewLifecycleOwner
        ) { offers: List<SProduct?>? ->
            if (fromRepeatOrder && offers != null && offers.isNotEmpty()) {
                hideSkeletonScreen()
                fromRepeatOrder = false
                Navigator.activityCart(activity)
            }
        }
    }

    /**
     * Empties the local cart, then fills it from the server cart when it has items, which makes
     * the cart observer fire. With no saved outlet it also presses back. An empty server cart
     * leaves the cart empty and fromRepeatOrder still set.
     */
    private fun createCartForRepeatOrder(getCart: GetCart) {
        cartViewModel?.clearCart()
        if (getCart.cart.items.isNotEmpty()) {
            cartViewModel?.updateCartProductsFromApi(getCart.cart)
            if (outlet == null) {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    /**
     * Does nothing once the fragment is detached; the reply arrives in onTaskComplete under
     * ASYNC_CANCEL_ORDER.
     */
    private fun cancelOrder(orderId: String?) {
        if (activity != null && isAdded) {
            FirebaseAnalyticsEvents.eventOrderCancel(
                (requireActivity() as MainActivity).firebaseAnalytics, orderId
            )
            ApiManager.cancelOrder(this@BottomNavAccountFragment, orderId)
        }
    }

    /**
     * Asks for confirmation first. On yes the cancel request is sent and the id and amount are
     * stored for the refund event; a null amount keeps the previous value, which starts as "0".
     */
    override fun onCancelOrder(orderId: String?, OrderAmount: String?) {
        Util.customClickEventsAnalytics(
            mainActivity.firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT,
            previousScreen, Constants.CURRENT_SCREEN, "Order Cancel",
            "Cancel Button", -1, WeakReference(context)
        )
        AlertDialogBox.Builder().setTextPositiveAction(getString(R.string.button_yes))
            .setTextNegativeAction(getString(R.string.button_no))
            .setTitle(getString(R.string.msg_order_cancel_confirmation))
            .setAlertDialogSingleActionListener(object : AlertDialogBox.AlertDialogSingleActionListener {
                override fun onPositiveActionAlert() {
                    if (orderId != null) cancelOrder(orderId)
                    cancelOrderId = orderId
                    if (OrderAmount != null) cancelOrderAmount = OrderAmount
                }
            }).setTitleTextFont("Regular").setPositiveActionButtonFont("Bold")
            .setNegativeActionButtonFont("Bold").buildDialog(context)
    }

    /**
     * The flag is set before the request so the cart observer knows the coming cart update comes
     * from this reorder.
     */
    override fun onReorder(customerOrder: CustomerOrder?) {
        Util.customClickEventsAnalytics(
            mainActivity.firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT,
            previousScreen, Constants.CURRENT_SCREEN, "Reorder",
            "Reorder Button", -1, WeakReference(
                activity
            )
        )
        fromRepeatOrder = true
        ApiManager.postCart(this@BottomNavAccountFragment, Util.getPostCartJson(customerOrder))
    }

    /**
     * Logs the order status as a custom event when there is one, then opens the order details
     * screen.
     */
    override fun onItemClick(customerOrder: CustomerOrder?, past: Boolean, position: Int) {
        Util.customClickEventsAnalytics(
            mainActivity.firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT,
            previousScreen, Constants.CURRENT_SCREEN, "View Details",
            "Active Order View Details", -1, WeakReference(
                activity
            )
        )
        val orderStatus = customerOrder?.order_status?.status
        if (!orderStatus.isNullOrEmpty()) {
            // Log the status of the opened order
            Events.genericEvent(
                "custom_screen",
                hashMapOf("order_status" to orderStatus)
            )
        }
        Navigator.pastOrderDetailsActivity(activity, customerOrder, true)
        positionClicked = position
    }

    /**
     * Passes the order to the tracking screen as JSON; trackOrderClicked lets the next onResume
     * refetch when several orders are running.
     */
    override fun onTrackOrder(customerOrder: CustomerOrder?, position: Int) {
        Util.customClickEventsAnalytics(
            mainActivity.firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT,
            previousScreen, Constants.CURRENT_SCREEN, "Track Order",
            "Track Order Button", -1, WeakReference(
                activity
            )
        )
        val orderStatus = Intent(activity, TrackOrderActivity::class.java)
        orderStatus.putExtra("customer_order", Gson().toJson(customerOrder))
        orderStatus.putExtra("isFromManageOrders", true)
        startActivity(orderStatus)
        positionClicked = position
        trackOrderClicked = true
    }

    /**
     * The click label says whether the row was a past or an active order; the order goes to
     * PaymentActivity as JSON.
     */
    override fun onPostPayment(order: CustomerOrder?, past: Boolean, position: Int) {
        Util.customClickEventsAnalytics(
            mainActivity.firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT,
            previousScreen, Constants.CURRENT_SCREEN, "Pay Now",
            ((if (past) "Past" else "Active") + " Order"
                    ) + " Pay Now Button", -1, WeakReference(
                activity
            )
        )
        val paymentIntent = Intent(activity, PaymentActivity::class.java)
        paymentIntent.putExtra("track_order_details", Gson().toJson(order))
        startActivity(paymentIntent)
    }

    /**
     * Remembers the row so the refreshed order from the track-order reply can replace it; nothing
     * opens without an activity.
     */
    override fun onRateOrder(trackingId: String?, position: Int) {
        Util.customClickEventsAnalytics(
            mainActivity.firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT,
            previousScreen, Constants.CURRENT_SCREEN, "Rate Order",
            "Rate Order Button", -1, WeakReference(
                activity
            )
        )
        if (activity != null) {
            lastPosFeedbackOpened = position
            val orderFeedBack = Intent(activity, ActivityOrderFeedback::class.java)
            orderFeedBack.putExtra("give_feedback", trackingId)
            orderFeedBack.putExtra("account", true)
            startActivityForResult(orderFeedBack, RequestCodes.START_ORDER_FEEDBACK)
        }
    }

    /**
     * Acts only when the feedback screen returned data; the tracking id is read from its
     * feedback_tracking_id extra, not from the stored row.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 13 returns from feedback: the rated order is fetched again, and the code
        // 1029 response replaces its row.
        if (requestCode == RequestCodes.START_ORDER_FEEDBACK && data != null)
            ApiManager.fetchTrackOrderDetails(this, data.getStringExtra("feedback_tracking_id"), 19.toString())
    }

    /**
     * Uses the Activity overload of onAttach to keep the host as MainActivity; any other host
     * makes this cast throw.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mainActivity = activity as MainActivity
    }

    /**
     * Page 0 in the view model marks the end of the list: load more is hidden and a toast is
     * shown. Otherwise orders are requested for the saved outlet's id, or 1 when there is no
     * outlet or its id is null.
     */
    fun fetchCustomerOrders() {
        if (viewModel?.page == 0) {
            loadMore.visibility = View.GONE
            loadMoreProgress.hide()
            com.galtatia.util.Util.intentCreateToast(
                activity, toast, "No more order to show", Toast.LENGTH_SHORT
            )
        } else {
            val outletId = if (outlet != null) outlet?.id ?: 1 else 1
            viewModel?.getCustomerOrders(outletId)
        }
    }

    /**
     * The callback reads activeOrderSize and pastOrderSize when it is called, not from the list
     * passed in. With past orders, headers sit at 0 and at activeOrderSize; e.g. 2 active and 3
     * past put "Active Orders" at 0 and "Past Orders" at 2. With 0 active, the only header is at 0
     * and it reads "Past Orders".
     */
    fun getSectionCallback(customerOrders: ArrayList<CustomerOrder>): RecyclerSectionItemDecoration.SectionCallback {
        return object : RecyclerSectionItemDecoration.SectionCallback {
            override fun isSection(position: Int): Boolean {
                val condition = if (pastOrderSize > 0)
                    position == 0 || position == activeOrderSize
                else position == 0
                if (condition) {
                    LogUtils.verbose(TAG, "is Section : " + position)
                }
                return condition
            }

            override fun getSectionHeader(position: Int): CharSequence {
                return if (position < activeOrderSize) {
                    LogUtils.verbose(TAG, "active pos:" + position)
                    "Active Orders"
                } else {
                    LogUtils.verbose(TAG, "past pos:" + position)
                    "Past Orders"
                }
            }
        }
    }

    /**
     * The activity is checked before posting and the fragment again inside the runnable, because
     * it can be detached between the post and the run; with no activity the action is dropped.
     */
    fun runOnUiThreadIfFragmentAttached(action: () -> Unit) {
        val activity = this@BottomNavAccountFragment.activity
        if (activity != null) {
            activity.runOnUiThread {
                if (this@BottomNavAccountFragment.activity != null && isAdded && !isDetached) {
                    action()
                }
            }
        }
    }

    /**
     * true swaps the load-more text for the spinner; false restores the text and hides the
     * spinner.
     */
    fun displayLoader(loading: Boolean) {
        if (loading) {
            loadMore.visibility = View.GONE
            loadMoreProgress.show()
        } else {
            loadMore.visibility = View.VISIBLE
            loadMoreProgress.hide()
        }
    }

    /**
     * Static, so shared by every instance. fetch is read and cleared in onResume;
     * redirectToManageOrder is read and cleared in setUpRecyclerView after the next list load.
     */
    companion object {
        var fetch: Boolean = false
        var redirectToManageOrder: Boolean = false
    }
}
