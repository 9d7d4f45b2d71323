package com.galtatia.ordertracking

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fr.view.widget.ExpandableHeightGridView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapFragment
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.database.DataSnapshot
import com.galtatia.R
import com.galtatia.adapters.ShareItemGridListAdapter
import com.galtatia.analytics.FirebaseAnalyticsEvents
import com.galtatia.databinding.LayoutTrackOrderActivityBinding
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.kpi.KeyPerformanceIndicatorEvents
import com.galtatia.models.CctBanner
import com.galtatia.models.customer.Customer
import com.galtatia.models.order.CustomerOrder
import com.galtatia.offerDetails.OfferDetailsViewModel
import com.galtatia.util.Constants
import com.galtatia.util.CustomBottomSheetNoDrag
import com.galtatia.util.LogUtils
import com.galtatia.util.Util
import com.galtatia.util.extensionMethods.common.dpToPx
import com.galtatia.viewmodels.CategoryDataViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import kotlin.math.min

@AndroidEntryPoint
class TrackOrderActivity : BaseSnackBarActivity(), View.OnClickListener, OnMapReadyCallback,
    ShareItemGridListAdapter.ShareAndReferSheet, LiveTrackingBannerAdapter.LiveTrackingBannerClickListener {
    internal lateinit var binding: LayoutTrackOrderActivityBinding
    /**
     * Advances the strip to the item after the last fully visible one and wraps to the first item
     * at the end. If no item is fully visible, the position is -1, so ++pos scrolls to 0.
     */
    private val SCROLLING_RUNNABLE =
        Runnable {
            var pos: Int = layoutManager.findLastCompletelyVisibleItemPosition()
            if (pos < adapter.itemCount - 1) {
                scrollRecyclerViewToPosition(++pos)
            } else if (pos == adapter.itemCount - 1) {
                scrollRecyclerViewToPosition(0)
            }
        }
    private var isMarkerRotating = false
    private var isFromManageOrders: Boolean = false
    private var backgroundDimView: View? = null
    private var outletMarkerToRemove: Marker? = null
    private var shareAndReferBottomSheet: ConstraintLayout? = null
    private var gridview_share_items_bottom_sheet: ExpandableHeightGridView? = null
    private var isFromConfirmation: Boolean = false
    private var hasTextBeenShown = false
    /**
     * Ticks once per second on handlerCancel while time_diff is positive. Each tick decrements
     * time_diff by one, so a value of 30 gives about 30 visible updates before the timer ends.
     */
    private val OrderCancelTimer: Runnable =
        object : Runnable {
            override fun run() {
                if (time_diff > 0) {
                    updateTimerUI()
                    handlerCancel.postDelayed(this, 1000)
                } else {
                    handleTimerEnd()
                }
            }

            private fun updateTimerUI() {
                // A missing or non-positive time_to_cancel stops the countdown immediately, even
                // if time_diff is still positive.
                val time_to_cancel = activeOrder?.order_details?.time_to_cancel?.takeIf { it > 0 }
                if (time_to_cancel != null) {
                    binding.layoutOrderCancelTimer.layout.visibility = View.VISIBLE
                    binding.layoutOrderCancelTimer.secondsLeft.text = "${time_diff}s"
                    // Progress is time_diff relative to max_time_to_cancel, scaled to 0–100 for
                    // the circular bar.
                    val percentage =
                        (
                            (time_diff / activeOrder?.order_details!!.max_time_to_cancel) * 100
                        ).toInt()
                    binding.layoutOrderCancelTimer.circularProgressBar.progress = percentage
                    // The decrement happens after drawing, so the label shows the current value
                    // before it drops.
                    time_diff--
                } else {
                    handleTimerEnd()
                }
            }

            // This runs either when the countdown reaches zero or when the cancel window
            // disappears. It hides the timer and restores the chat separator.
            private fun handleTimerEnd() {
                binding.layoutOrderCancelTimer.layout.visibility = View.GONE
                binding.layoutChatSupport.separator.visibility = View.VISIBLE
                // Pay-online is shown only when money is still due and the status text does not
                // contain "cancel" in any letter case.
                if (activeOrder?.order_details?.total_due!! > 0 && !activeOrder?.order_status?.status!!.contains(
                        "cancel",
                        true,
                    )
                ) {
                    binding.payOnlineSection.payOnlineLayout.visibility = View.VISIBLE
                }
                setPayOnlineSection()
                // Removing pending callbacks stops the loop even if a tick was already queued.
                handlerCancel.removeCallbacks(this)
            }
        }
    private var peekLarge = 0
    private val zoomLevel = 16
    private var time_diff = 0
    private lateinit var adapter: OrderTrackingStripAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private var linearLayoutManager: LinearLayoutManager? = null
    private var map: GoogleMap? = null
    private var mapMarker: Marker? = null
    internal var deliBoyMarker: Marker? = null
    private var distanceMarker: Marker? = null
    private var polyline: Polyline? = null
    private var arcPolyLine: ArrayList<Polyline>? = null
    private var updateLocFlag =
        false
    private lateinit var handlerCancel: Handler
    private var sheetBehaviour: BottomSheetBehavior<*>? = null
    private var firstPath = true
    private var bottomSheetBehavior: CustomBottomSheetNoDrag<View>? = null
    private var mapFragment: MapFragment? =
        null
    private var destLatLng: LatLng? = null
    private var reachedLocation = false
    private var lineOptions: PolylineOptions? = null
    private var markerOptions: MarkerOptions? = null
    private var mapBounds: LatLngBounds? = null
    private var circle: Circle? = null
    private var customer: Customer? = null
    private var activeOrder: CustomerOrder? = null
    private var isActivityStartingFromOnCreate = false
    private lateinit var orderTrackingViewModel: OrderTrackingViewModel
    private var catalogViewModel: CategoryDataViewModel? = null
    private var firstInitializeData = true
    private var fulfillmentHandler: Handler? = null
    private var dispatchDataPresent = false
    private var fireBaseDataPresent = false
    private var etaToSendBackToList: Long = 0
    private var tempDataSnapshot: DataSnapshot? = null
    /**
     * Enabled from creation, so every back press goes through onBackClick instead of the default
     * finish.
     */
    var onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackClick()
            }
        }
    private var state_value: Long = -1
    private var subStateVal: Long = -1
    private var firstFirebaseCallBack = true
    private var etaText: String = ""
    private var orderStatusText: String = ""
    private var orderStatusIconType: String = ""
    private var isBannerApiCalled = false
    private var liveTrackingCampaign1: List<CctBanner>? = null
    private var liveTrackingCampaign2: List<CctBanner>? = null
    private var bottomBanners: List<CctBanner>? = null

    private var currentSnapshot: DataSnapshot? = null
    private var trackingNotPresent: Boolean = false
    private var previousScreen: String = Constants.PREVIOUS_SCREEN
    private var tracking_id: String? = null
    private var timestamp_api_call = 0L
    private val screenName = "Order Tracking Screen"
    private var offerDetailsViewModel: OfferDetailsViewModel? = null
    private var lastSelectedIndicator: ConstraintLayout? = null
    private val apiCallDelay = 10000
    private var toast: Toast? = null
    private var screenTime: Long = 0
    private var initialStatus: String = ""
    private val TAG: String? = LogUtils.makeLogTag(TrackOrderActivity::class.java.simpleName)
    private val kpi: KeyPerformanceIndicatorEvents = KeyPerformanceIndicatorEvents()

    /**
     * Load-time measurement starts at construction, before onCreate, so it includes view inflation
     * and setup.
     */
    init {
        kpi.startLoadTime("${TrackOrderActivity::class.java.simpleName}-LoadTime")
    }

    /**
     * The loader stays visible while the dialog is open. Only the negative action hides it here.
     */
    private fun showOrderCancelPopup() {
        Util.customClickEventsAnalytics(
            firebaseAnalytics,
            Constants.CUSTOM_CLICK_EVENT,
            previousScreen,
            Constants.CURRENT_SCREEN,
            tracking_id,
            "Order Cancel Button",
            -1,
            WeakReference<Context>(this),
        )
        binding.progressLoader.visibility = View.VISIBLE
        FirebaseAnalyticsEvents.eventOrderCancel(firebaseAnalytics, tracking_id)
        AlertDialogBox
            .Builder()
            .setTitle(this.getString(R.string.msg_order_cancel_confirmation))
            .setTextNegativeAction(this.getString(R.string.button_no))
            .setTextPositiveAction(this.getString(R.string.button_yes))
            .setAlertDialogDoubleActionListener(object : AlertDialogBox.AlertDialogDoubleActionListener {
                override fun onPositiveActionAlert() {
                    // Without a tracking id the confirmation does nothing, and the loader stays
                    // visible.
                    val trackingId = activeOrder?.order_details?.tracking_id
                    if (trackingId != null) {
                        orderTrackingViewModel.onCancelOrder(trackingId)
                    }
                }

                override fun onNegativeActionAlert() {
                    binding.progressLoader.visibility = View.GONE
                }
            }).setTitleTextFont("Regular")
            .setNegativeActionButtonFont("Bold")
            .setPositiveActionButtonFont("Bold")
            .buildDialog(this@TrackOrderActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutTrackOrderActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set before any other setup so later lifecycle code can tell a fresh creation from a
        // resume.
        isActivityStartingFromOnCreate = true
        // Bound to the main looper because the cancel timer posts UI updates.
        handlerCancel = Handler(Looper.getMainLooper())
        // set up view model
        orderTrackingViewModel = ViewModelProvider(this)[OrderTrackingViewModel::class.java]
        catalogViewModel = obtainViewModel(this)
        offerDetailsViewModel = ViewModelProvider(this)[OfferDetailsViewModel::class.java]
        // Uses the framework fragmentManager, because the map is a platform MapFragment rather
        // than a support fragment.
        mapFragment = fragmentManager.findFragmentById(R.id.map) as MapFragment
        customer = Util.getCustomer(this@TrackOrderActivity)
        kpi.registerDrawListener(findViewById(android.R.id.content))
        handleIntentExtras()

        // An id passed in the intent takes priority. The id from the order is used only as a
        // fallback.
        if (tracking_id == null) {
            tracking_id = activeOrder?.order_details?.tracking_id
        }
        // With no order from the intent, the loader shows until fetched details arrive.
        activeOrder?.let { setUpViews() } ?:kotlin.run {binding.progressLoader.visibility = View.VISIBLE }
        // Cleared before fetching, so observers do not render details left from an earlier order.
        orderTrackingViewModel.clearOrderTrackingDetails()
        fetchTrackOrderDetails()
        val appContext = applicationContext
        // Initialized before the Firebase listeners are attached, so the first snapshot callback
        // finds the handler ready.
        OrderStatusSnapshotHandler.initialize(appContext)
        // A null tracking_id is passed through as is when neither the intent nor the order
        // supplied one.
        orderTrackingViewModel.firebaseAttachEventListeners(tracking_id)
        callBannersApi()
        setInAppReviewAndRatings()
        initializeBottomSheetView()
        attachObservers()
        Util.behaviourAnalytics(
            firebaseAnalytics,
            Constants.CUSTOM_SCREEN_EVENT,
            previousScreen,
            getString(R.string.button_track_order),
        )
        // Registered last, once the views and observers exist that onBackClick may rely on.
        getOnBackPressedDispatcher().addCallback(onBackPressedCallback)
    }

    private fun setItemDetails(){
        // Old rows are cleared first, so repeated calls do not stack duplicate item views.
        if(binding.orderDetailsSection.linearItemsList.childCount >0){
            binding.orderDetailsSection.linearItemsList.removeAllViews()
        }
        // A null item list leaves the section emptied but with its visibility unchanged.
        val items = activeOrder?.order_details?.items ?: return

        // At most two items are listed. An order with five items still shows only the first two.
        val maxItemsToDisplay = min(2, items.size)
        // An empty list hides the container rather than leaving blank space.
        if (maxItemsToDisplay == 0) {
            binding.orderDetailsSection.linearItemsList.visibility = View.GONE
        } else {
            binding.orderDetailsSection.linearItemsList.visibility = View.VISIBLE
        }
        for (i in 0 until maxItemsToDisplay) {
            val item = items[i]
            // Inflated with a null parent, so layout params come from the row's own root until
            // addView attaches it.
            val itemDetailView = layoutInflater.inflate(R.layout.item_item_details, null)

            val vegNonVegIcon: ImageView = Util.genericView(itemDetailView, R.id.icon) as ImageView
            val quantityText: TextView = Util.genericView(itemDetailView, R.id.text_quantity) as TextView
            val textItemName: TextView = Util.genericView(itemDetailView, R.id.text_item_name) as TextView
            val textItemPrice: TextView = Util.genericView(itemDetailView, R.id.text_price) as TextView
            val textFree: TextView = Util.genericView(itemDetailView, R.id.text_free) as TextView
            textItemName.text = item.name
            textItemName.setSingleLine(true)
            textItemName.ellipsize = TextUtils.TruncateAt.END
            textItemPrice.visibility = View.VISIBLE
            val itemPricePrams: ConstraintLayout.LayoutParams? =
                textItemPrice.getLayoutParams() as? ConstraintLayout.LayoutParams
            // Both the price and the "free" label get the same 12dp end margin, so whichever one
            // is visible lines up.
            itemPricePrams?.setMarginEnd((12.dpToPx()))
            textItemPrice.setLayoutParams(itemPricePrams)
            val freeTextParams: ConstraintLayout.LayoutParams? =
                textFree.getLayoutParams() as? ConstraintLayout.LayoutParams
            freeTextParams?.setMarginEnd((12.dpToPx()))
            textFree.setLayoutParams(freeTextParams)
            // The freebie/sampling icon takes precedence over the veg and non-veg markers.
            if (Util.isItemFreebieOrSampling(item)) {
                vegNonVegIcon.setBackgroundResource(R.drawable.sampling_cart_icon)
            } else if (item.veg) {
                vegNonVegIcon.setBackgroundResource(R.drawable.ic_veg1)
            } else {
                vegNonVegIcon.setBackgroundResource(R.drawable.ic_nonveg1)
            }
            val quantity = item.quantity
            val quantityString = StringBuilder()
            // Pads single digits to two characters: 7 becomes "07", while 12 stays "12".
            if (quantity < 10) {
                quantityString.append("0")
            }
            quantityString.append(quantity)
            quantityText.text = quantityString.toString()
            // The free label needs both a freebie/sampling item and a zero cost. A freebie with a
            // non-zero cost still shows its price.
            val showTextFree = Util.isItemFreebieOrSampling(item) && item.cost == 0f
            textFree.visibility = if (showTextFree) View.VISIBLE else View.GONE
            textItemPrice.visibility = if (showTextFree) View.GONE else View.VISIBLE

            // The cost is truncated, not rounded, so 149.9 shows as 149. The text is set even when
            // the price view is hidden.
            textItemPrice.text = this.getString(R.string.rupee) + item.cost.toInt().toString()
            binding.orderDetailsSection.linearItemsList.addView(itemDetailView)
        }

    }
}
