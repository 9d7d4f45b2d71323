/*
 * Tracks one customer order on a map and in a stack of status sections, starting from the order
 * passed in the intent as JSON and then from fresh copies fetched through OrderTrackingViewModel.
 * Each fetched order that matches this screen's tracking id replaces activeOrder, and setUpViews
 * redraws every section from it. Live snapshots from the Firebase listeners drive the rider
 * marker, the route polyline, the ETA and status texts, and further fetches. Rider movement is
 * only applied once the map has loaded; until then updateLocFlag is false and tempDataSnapshot
 * marks a snapshot to replay. A cancel countdown ticks on handlerCancel, banners arrive from a
 * separate request, and a share sheet offers referral sharing.
 */
package com.galtatia.ordertracking

import android.graphics.Bitmap
import android.os.Handler
import android.os.SystemClock
import android.view.View
import android.view.animation.Interpolator
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.galtatia.data.LocalDataSource
import com.galtatia.models.outlet.SuperSaverAction
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.supersaver.LinksHandler
import com.galtatia.util.LogUtils
import com.squareup.picasso.Picasso
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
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
import com.galtatia.util.Util
import com.galtatia.util.extensionMethods.common.dpToPx
import com.galtatia.viewmodels.CategoryDataViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import kotlin.math.min
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.galtatia.ViewModelFactory
import com.galtatia.chatbot.ChatBubbleFragment
import com.galtatia.fragments.BottomNavAccountFragment
import com.galtatia.util.FontUtils
import com.galtatia.util.Navigator
import java.util.Locale
import android.text.SpannableStringBuilder
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.galtatia.models.OrderTrackingStrip
import com.galtatia.views.RightCircularIndicatorView
import android.animation.Animator
import android.view.View.GONE
import android.view.View.VISIBLE
import com.google.android.gms.maps.CameraUpdateFactory
import com.galtatia.analytics.Events
import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.graphics.Color
import com.fr.settings.AppSettings
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.maps.android.SphericalUtil
import com.galtatia.analytics.FunnelAnalytics
import com.galtatia.util.CustomInfoWindowGoogleMap
import java.net.URL
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.galtatia.util.CustomTextView
import android.graphics.Paint
import android.net.Uri
import com.google.android.play.core.review.ReviewManagerFactory
import com.galtatia.payment.PaymentActivity
import java.util.Calendar
import com.galtatia.util.ApiManager
import android.graphics.Canvas
import androidx.recyclerview.widget.PagerSnapHelper
import com.galtatia.databinding.LayoutPlayAndWinBannerBinding
import com.galtatia.supersaver.LinksConstants
import com.galtatia.referral.ReferralUtil
import com.galtatia.session.DataStoreController

// Screen that tracks a placed order.
@AndroidEntryPoint
class TrackOrderActivity : Hilt_TrackOrderActivity(), View.OnClickListener, OnMapReadyCallback,
    ShareItemGridListAdapter.ShareAndReferSheet, LiveTrackingBannerAdapter.LiveTrackingBannerClickListener {
    /**
     * Starts both image loads at once and returns only when both finish, because coroutineScope
     * waits for its children. Markers are placed only when both bitmaps loaded; if either load
     * fails, neither marker is added. The parameterless addMarkerToMap instead passes a null
     * through and lets setOutletAndCustomerAddressMarker skip only the missing marker.
     */
    private suspend fun addMarkerToMap(outletAddressMarkerUrl: String, customerAddressMarkerUrl: String) {
        var outletAddressImage: Bitmap? = null
        coroutineScope {
            // Both marker images are loaded in parallel
            val outletDeferred = async { loadBitmapAsync(outletAddressMarkerUrl) }
            val customerDeferred = async { loadBitmapAsync(customerAddressMarkerUrl) }

            // Awaiting the outlet image first does not make the loads sequential: both async
            // blocks are already running, so the total wait is that of the slower load.
            outletAddressImage = outletDeferred.await()
            val customerMarkerBitmap = customerDeferred.await()

            val outletMarkerBitmap = outletAddressImage
            if (outletMarkerBitmap != null && customerMarkerBitmap != null) {
                setOutletAndCustomerAddressMarker(outletMarkerBitmap, customerMarkerBitmap)
            }
        }
    }

    // Function to load a bitmap asynchronously, null when loading fails
    suspend fun loadBitmapAsync(url: String): Bitmap? {
        // Picasso's get() blocks the calling thread, so it runs on the IO dispatcher; any
        // exception becomes a null result, which callers treat as no bitmap.
        return withContext(Dispatchers.IO) { // Execute in a background thread
            try {
                Picasso.get().load(url).get() // Blocking load
            } catch (exception: Exception) {
                LogUtils.makeLogTag("Picasso loader failed to load image")
                null
            }
        }
    }

    // Function to load the bike bitmap
    private suspend fun loadBikeBitmap(bikeUrl: String): Bitmap? {
        // Unlike loadBitmapAsync, errors from opening or reading the stream are not caught here
        // and reach the caller, which is loadBikeBitmapAndSetMarker; use closes the stream either
        // way, and decodeStream gives null when the bytes are not an image.
        return withContext(Dispatchers.IO) {
            URL(bikeUrl).openStream().use { BitmapFactory.decodeStream(it) }
        }
    }

    /**
     * Moves deliBoyMarker in a straight line from startLatLng to toPosition over duration
     * milliseconds. Each run turns the time since start into a fraction, passes it through the
     * interpolator and blends the two points; with a linear interpolator, 500 ms into a 2000 ms
     * move puts the marker a quarter of the way. At the end the marker is hidden when hideMarker
     * is true.
     */
    inner class AnimateMarkerRunnable(
        private val start: Long,
        private val interpolator: Interpolator,
        private val duration: Int,
        private val toPosition: LatLng,
        private val startLatLng: LatLng,
        private val handler: Handler,
        private val hideMarker: Boolean
    ) : Runnable {
        override fun run() {
            val elapsed = SystemClock.uptimeMillis() - start
            val t: Float = interpolator.getInterpolation(elapsed.toFloat() / duration)
            val lng: Double = t * toPosition.longitude + (1 - t) * startLatLng.longitude
            val lat: Double = t * toPosition.latitude + (1 - t) * startLatLng.latitude
            deliBoyMarker.position = LatLng(lat, lng)
            if (t < 1.0) {
                // Post again 16ms later.
                handler.postDelayed(this, 16)
            } else {
                deliBoyMarker.isVisible = !hideMarker
            }
        }

    }

    /**
     * Receives the outlet JSON from the catalog view model, parses it with Gson into SOutlet,
     * takes the product keyed by the action's al value and hands it to LinksHandler to open. Both
     * outcomes hide the loader that getBrandSpecificOutletData showed, going through runOnUiThread
     * so the view change happens on the main thread whichever thread calls back.
     */
    private inner class BrandOutletDataCallback(private val action: SuperSaverAction) :
        LocalDataSource.GetOutletDataCallback {
        override fun onOutletDataLoaded(sOutlet: String, meta: String?) {
            val gson = Gson()
            val productMap = gson.fromJson(
                sOutlet,
                SOutlet::class.java
            ).getProductMap()
            // al carries the product position as text, so it is parsed to an Int before it is used
            // as the key into the product map.
            val index = action.al.toInt()
            val product = productMap[index]
            LinksHandler.onSuperSaverItemClick(
                this@TrackOrderActivity,
                product,
                action,
                false
            )
            runOnUiThread {
                binding.progressLoader.visibility = View.GONE
            }
        }

        override fun onDataNotAvailable() {
            runOnUiThread {
                binding.progressLoader.visibility = View.GONE
            }
        }
    }

    /**
     * Created in onCreate before any other member touches a view, so every method that reads it
     * assumes onCreate has run.
     */
    internal lateinit var binding: LayoutTrackOrderActivityBinding
    /**
     * Scrolls the fulfillment strips to their last item. It reads adapter when it runs, so it
     * always targets the adapter built by the latest setupFulfillmentStripsRecyclerView call.
     */
    private val SCROLLING_RUNNABLE =
        Runnable { scrollRecyclerViewToPosition(adapter.itemCount - 1) }
    /**
     * Set while rotateMarker's animation is running, so bearings that arrive mid-rotation are
     * dropped instead of starting a second animation on the same marker.
     */
    private var isMarkerRotating = false
    private var isFromManageOrders: Boolean = false
    private var backgroundDimView: View? = null
    /**
     * Outlet marker drawn for delivery orders; the first snapshot carrying rider coordinates
     * removes it, and every later one calls remove again on the same marker.
     */
    private var outletMarkerToRemove: Marker? = null
    private lateinit var shareAndReferBottomSheet: ConstraintLayout
    private var gridview_share_items_bottom_sheet: ExpandableHeightGridView? = null
    private var isFromConfirmation: Boolean = false
    /**
     * Reset on every refresh tap and set once the refreshed-just-now text has been shown, so
     * further animation ends within the same refresh do not show it again.
     */
    private var hasTextBeenShown = false
    /**
     * Counts down the cancel window once per second on handlerCancel. It keeps ticking while
     * time_diff is positive and the order still reports a positive time_to_cancel; otherwise
     * handleTimerEnd hides the timer and brings back the pay-online section. setOrderCancelTimer
     * seeds time_diff and posts the first tick.
     */
    private val OrderCancelTimer: Runnable =
        object : Runnable {
            override fun run() {
                if (time_diff > 0 && activeOrder?.order_details?.time_to_cancel?.takeIf { it > 0 } != null) {
                    updateTimerUI()
                    handlerCancel.postDelayed(this, 1000)
                } else {
                    handleTimerEnd()
                }
            }

            private fun updateTimerUI() {
                val time_to_cancel = activeOrder?.order_details?.time_to_cancel?.takeIf { it > 0 }
                if (time_to_cancel != null) {
                    binding.layoutOrderCancelTimer.layout.visibility = View.VISIBLE
                    binding.layoutOrderCancelTimer.secondsLeft.text = "${time_diff}s"
                    // time_diff is an Int and max_time_to_cancel a Float, so this is a float
                    // division: 45 seconds left of 60 gives 0.75, times 100, 75 percent. The !!
                    // holds because time_to_cancel was just read as non-null, which needs
                    // order_details to be non-null.
                    val percentage =
                        (
                            (time_diff / activeOrder?.order_details!!.max_time_to_cancel) * 100
                        ).toInt()
                    binding.layoutOrderCancelTimer.circularProgressBar.progress = percentage
                    // Decremented after it is displayed, so a run seeded at 45 shows 45s, then
                    // 44s, and the loop stops at the first tick where time_diff has reached 0.
                    time_diff--
                } else {
                    handleTimerEnd()
                }
            }

            // Besides hiding the timer and restoring the separator, this shows the pay section for
            // an unpaid, uncancelled order; setPayOnlineSection then fills its text and click and
            // decides its final visibility. Removing the callback drops any tick still queued, so
            // the countdown does not come back.
            private fun handleTimerEnd() {
                binding.layoutOrderCancelTimer.layout.visibility = View.GONE
                binding.layoutChatSupport.separator.visibility = View.VISIBLE
                if (activeOrder?.order_details?.total_due!! > 0 && !activeOrder?.order_status?.status!!.contains(
                        "cancel",
                        true,
                    )
                ) {
                    binding.payOnlineSection.payOnlineLayout.visibility = View.VISIBLE
                }
                setPayOnlineSection()
                handlerCancel.removeCallbacks(this)
            }
        }

    private var peekLarge = 0
    /**
     * Zoom for single-point camera moves: the recentre fallback to the customer location and the
     * outlet-only cases. setOutletAndCustomerAddressMarker declares its own local zoomLevel for
     * the two-point case, which hides this one there.
     */
    private val zoomLevel = 16
    /**
     * Seconds left in the cancel window; OrderCancelTimer counts it down and the cancel tap sends
     * it with the click event.
     */
    private var time_diff = 0
    /**
     * Fulfillment strip adapter and its layout manager, recreated on every
     * setupFulfillmentStripsRecyclerView; linearLayoutManager below belongs to the bottom banner
     * carousel instead.
     */
    private lateinit var adapter: OrderTrackingStripAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var map: GoogleMap
    private lateinit var mapMarker: Marker
    lateinit var deliBoyMarker: Marker
    private var distanceMarker: Marker? = null
    private var polyline: Polyline? = null
    /**
     * Null until showCurvedPolyline first draws the arc; once non-null, later calls never redraw
     * it and only clear its segments when rider data is present.
     */
    private var arcPolyLine: ArrayList<Polyline>? = null
    /**
     * Becomes true only in the map-loaded callback of setOutletAndCustomerAddressMarker. While
     * false, snapshots never move the rider marker or draw the route, and the observer keeps the
     * newest snapshot in tempDataSnapshot so it can be replayed.
     */
    private var updateLocFlag =
        false
    private lateinit var handlerCancel: Handler
    private var sheetBehaviour: BottomSheetBehavior<*>? = null
    /**
     * The first rider position loads the bike image and creates deliBoyMarker; every later
     * position animates that marker instead.
     */
    private var firstPath = true
    /**
     * Behaviour of the main scrolling sheet, cast to the custom no-drag type so it can be locked;
     * set on every initializeMapAndFirebase call.
     */
    private var bottomSheetBehavior: CustomBottomSheetNoDrag<*>? = null
    private lateinit var mapFragment: MapFragment
    /**
     * Customer location, set when the markers are placed; it is the second corner of the camera
     * bounds in updateDeliveryLocation and the recentre target when there are no bounds.
     */
    private var destLatLng: LatLng? = null
    /**
     * Set when sub-state 3 arrives, so a map created later by initGoogleMap still draws the
     * arrival circle.
     */
    private var reachedLocation = false
    private var lineOptions: PolylineOptions? = null
    private lateinit var markerOptions: MarkerOptions
    /**
     * Last bounds framed by the camera; the recentre button animates back to them.
     */
    private var mapBounds: LatLngBounds? = null
    private var circle: Circle? = null
    private var customer: Customer? = null
    private var activeOrder: CustomerOrder? = null
    /**
     * True only from onCreate to the first onResume, so that onResume does not repeat the fetch
     * onCreate has just started.
     */
    private var isActivityStartingFromOnCreate = false
    private lateinit var orderTrackingViewModel: OrderTrackingViewModel
    private lateinit var catalogViewModel: CategoryDataViewModel
    /**
     * Lets the first setUpViews for a live order create the map and sheet behaviour; later redraws
     * only ask the view model to refresh the snapshot.
     */
    private var firstInitializeData = true
    private lateinit var fulfillmentHandler: Handler
    /**
     * Becomes true with the first snapshot carrying rider coordinates; that snapshot triggers one
     * fetch, and from then on showCurvedPolyline clears the outlet-to-customer arc.
     */
    private var dispatchDataPresent = false
    /**
     * Set once any non-empty snapshot has arrived, so a later empty value can be read as the
     * tracking node having gone away rather than never existing.
     */
    private var fireBaseDataPresent = false
    /**
     * Last "t" value from rider snapshots; a positive value makes onBackClick return the order to
     * the caller even if its status did not change.
     */
    private var etaToSendBackToList: Long = 0
    /**
     * Non-null while a snapshot arrived before the map loaded; the map-loaded callback replays and
     * clears it.
     */
    private var tempDataSnapshot: DataSnapshot? = null
    /**
     * Sends system back presses to onBackClick, which disables this callback before dispatching
     * again so the default back handling runs instead of returning here.
     */
    var onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackClick()
            }
        }

    /**
     * Last "s" and "ss" values seen; -1 means none yet, so the first value of each is recorded
     * without triggering a fetch.
     */
    private var state_value: Long = -1
    private var subStateVal: Long = -1
    /**
     * Snapshots are only stored, not applied, until the first fetched order has been drawn; the
     * details observer clears this flag.
     */
    private var firstFirebaseCallBack = true
    /**
     * Last ETA text, status label and icon code written to the header, so each view is only
     * touched when a snapshot changes the value.
     */
    private var etaText: String = ""
    private var orderStatusText: String = ""
    private var orderStatusIconType: String = ""
    private var isBannerApiCalled = false
    private var liveTrackingCampaign1: List<CctBanner>? = null
    private var liveTrackingCampaign2: List<CctBanner>? = null
    private var bottomBanners: List<CctBanner>? = null

    private var currentSnapshot: DataSnapshot? = null
    /**
     * Set when a snapshot reports state 99 or the tracking node is empty, and cleared when rider
     * coordinates arrive.
     */
    private var trackingNotPresent: Boolean = false
    private var previousScreen: String = Constants.PREVIOUS_SCREEN
    private var tracking_id: String? = null
    /**
     * Time of the latest fetch request; it throttles refresh taps and is the start point of the
     * cancel countdown.
     */
    private var timestamp_api_call = 0L
    private val screenName = "Order Tracking Screen"
    private var offerDetailsViewModel: OfferDetailsViewModel? = null
    private var lastSelectedIndicator: ConstraintLayout? = null
    /**
     * Minimum gap in milliseconds between a refresh tap and the previous fetch before the tap
     * fetches again.
     */
    private val apiCallDelay = 5 * 1000
    private var toast: Toast? = null
    /**
     * Holds the time the order was seen as dispatched; onPause turns it into elapsed time for the
     * analytics event, and a delivered status sets it to 0.
     */
    private var screenTime: Long = 0
    /**
     * Status from the intent's order, compared with the current status on back to decide whether
     * the caller gets the updated order.
     */
    private var initialStatus: String? = null
    private val TAG: String? = LogUtils.makeLogTag(TrackOrderActivity::class.java.simpleName)
    private val kpi: KeyPerformanceIndicatorEvents = KeyPerformanceIndicatorEvents()

    /**
     * Runs at construction, before onCreate, so the measured load time also covers onCreate; the
     * draw listener registered there is the other end of the measurement.
     */
    init {
        kpi.startLoadTime("${TrackOrderActivity::class.java.simpleName}-LoadTime")
    }

    /**
     * Logs the tap, shows the loader and asks for confirmation. Choosing no hides the loader;
     * choosing yes leaves it visible until orderCancelledLiveData reports the result in
     * attachObservers.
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
                    val trackingId = activeOrder?.order_details?.tracking_id
                    if (trackingId != null) {
                        // The screen stops following the order while it cancels it: the answer
                        // opens the order's details, which fetch it, and a fetch here on the state
                        // the cancel writes would have the repeat guard refuse theirs.
                        orderTrackingViewModel.firebaseRemoveEventListeners()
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

    /**
     * The order of steps matters: handlerCancel and the view models must exist before setUpViews,
     * which starts the cancel timer and asks the view model about the address type, and
     * handleIntentExtras must run before tracking_id and activeOrder are read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutTrackOrderActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isActivityStartingFromOnCreate = true
        handlerCancel = Handler(Looper.getMainLooper())
        // set up view model
        orderTrackingViewModel = ViewModelProvider(this)[OrderTrackingViewModel::class.java]
        catalogViewModel = obtainViewModel(this)
        offerDetailsViewModel = ViewModelProvider(this)[OfferDetailsViewModel::class.java]
        mapFragment = fragmentManager.findFragmentById(R.id.map) as MapFragment
        customer = Util.getCustomer(this@TrackOrderActivity)
        kpi.registerDrawListener(findViewById(android.R.id.content))
        handleIntentExtras()

        // An explicit tracking id extra wins; otherwise the id comes from the order passed as
        // JSON.
        if (tracking_id == null) {
            tracking_id = activeOrder?.order_details?.tracking_id
        }
        // With an order in the intent the sections are drawn from it at once; without one only the
        // loader shows until the fetch observer draws the screen.
        activeOrder?.let { setUpViews() } ?:kotlin.run {binding.progressLoader.visibility = View.VISIBLE }
        orderTrackingViewModel.clearOrderTrackingDetails()
        fetchTrackOrderDetails()
        val appContext = applicationContext
        OrderStatusSnapshotHandler.initialize(appContext)
        // Snapshots from these listeners reach orderStatusSnap, which attachObservers handles.
        orderTrackingViewModel.firebaseAttachEventListeners(tracking_id)
        callBannersApi()
        setInAppReviewAndRatings()
        initializeBottomSheetView()
        // Expanded, the sheet stays under the header, however tall the header is laid out; a fixed
        // sheet, sliding meanwhile to the top the old height gave it, is sent to the new one
        binding.layoutHeaderSection.root.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom != oldBottom) binding.scrollView.post {
                BottomSheetBehavior.from(binding.scrollView).maxHeight = binding.root.height - bottom
                binding.scrollView.requestLayout()
                bottomSheetBehavior?.takeIf { !it.isDraggable }?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        // Observers are attached after the fetch has started; LiveData hands the latest value to a
        // new observer, so a result that arrived earlier is still delivered.
        attachObservers()
        Util.behaviourAnalytics(
            firebaseAnalytics,
            Constants.CUSTOM_SCREEN_EVENT,
            previousScreen,
            getString(R.string.button_track_order),
        )
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    /**
     * Rebuilds the item preview from scratch, since setUpViews runs on every fetched order, and
     * shows at most the first two items: five items give two rows, none hides the list.
     */
    private fun setItemDetails(){
        if(binding.orderDetailsSection.linearItemsList.childCount >0){
            binding.orderDetailsSection.linearItemsList.removeAllViews()
        }
        val items = activeOrder?.order_details?.items ?: return

        val maxItemsToDisplay = min(2, items.size)
        if (maxItemsToDisplay == 0) {
            binding.orderDetailsSection.linearItemsList.visibility = View.GONE
        } else {
            binding.orderDetailsSection.linearItemsList.visibility = View.VISIBLE
        }
        for (i in 0 until maxItemsToDisplay) {
            val item = items[i]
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
            itemPricePrams?.setMarginEnd((12.dpToPx()))
            textItemPrice.setLayoutParams(itemPricePrams)
            val freeTextParams: ConstraintLayout.LayoutParams? =
                textFree.getLayoutParams() as? ConstraintLayout.LayoutParams
            freeTextParams?.setMarginEnd((12.dpToPx()))
            textFree.setLayoutParams(freeTextParams)
            if (Util.isItemFreebieOrSampling(item)) {
                vegNonVegIcon.setBackgroundResource(R.drawable.sampling_cart_icon)
            } else if (item.veg) {
                vegNonVegIcon.setBackgroundResource(R.drawable.ic_veg1)
            } else {
                vegNonVegIcon.setBackgroundResource(R.drawable.ic_nonveg1)
            }
            val quantity = item.quantity
            val quantityString = StringBuilder()
            // Pads to two digits: a quantity of 3 shows as 03, 12 as 12.
            if (quantity < 10) {
                quantityString.append("0")
            }
            quantityString.append(quantity)
            quantityText.text = quantityString.toString()
            // The free label replaces the price only for a freebie or sampling item whose cost is
            // exactly 0; such an item with a cost shows the price. The price is truncated, so 49.9
            // shows as 49.
            val showTextFree = Util.isItemFreebieOrSampling(item) && item.cost == 0f
            textFree.visibility = if (showTextFree) View.VISIBLE else View.GONE
            textItemPrice.visibility = if (showTextFree) View.GONE else View.VISIBLE

            textItemPrice.text = this.getString(R.string.rupee) + item.cost.toInt().toString()
            binding.orderDetailsSection.linearItemsList.addView(itemDetailView)
        }

    }

    /**
     * The payment flow can bring this activity back with post_payment set, and the pay section is
     * hidden without waiting for a fetch.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.getBooleanExtra("post_payment", false))
            binding.payOnlineSection.payOnlineLayout.visibility = View.GONE
    }

    /**
     * The factory comes from ViewModelFactory; the !! makes a null factory throw here.
     */
    private fun obtainViewModel(activity: FragmentActivity): CategoryDataViewModel {
        val factory = ViewModelFactory.getInstance(activity.application)
        return ViewModelProvider(activity, factory!!).get(CategoryDataViewModel::class.java)
    }

    /**
     * The loader shown here is hidden by BrandOutletDataCallback on both success and no data.
     */
    private fun getBrandSpecificOutletData(
        storeId: String?,
        superSaverAction: SuperSaverAction
    ) {
        binding.progressLoader.visibility = View.VISIBLE
        catalogViewModel.getRemoteOutletData(storeId, BrandOutletDataCallback(superSaverAction))
    }

    /**
     * Reads the values passed with the intent
     */
    private fun handleIntentExtras() {
        intent.getStringExtra("active_order_tracking_id")?.let {
            tracking_id = it
        }
        isFromConfirmation = intent.getBooleanExtra("is_from_confirmation", false)
        isFromManageOrders = intent.getBooleanExtra("isFromManageOrders", false)
        activeOrder = Gson().fromJson(
            intent.getStringExtra("customer_order"),
            CustomerOrder::class.java
        )
        this.activeOrder?.order_status?.status?.let {
            initialStatus = it
        }
    }

    /**
     * After the base handling, places the chat bubble fragment only when this layout has its
     * container and a customer is known. The escaped dollar signs make tracking_id and faq_id
     * literal text in the metadata; only customer_id is inserted. commitAllowingStateLoss lets the
     * transaction run even after the state has been saved.
     */
    override fun showChatBubble(
        chatBubbleIcon: String?,
        chatBubbleShown: Int,
        chatBubbleText: String?,
        redirectionUrl: String?
    ) {
        super.showChatBubble(chatBubbleIcon, chatBubbleShown, chatBubbleText, redirectionUrl)
        if (findViewById<View>(R.id.chat_bubble) != null && customer != null) {
            val chatBubbleMetaData =
                "$" + customer?.customer_id + "\$tracking_id\$faq_id\$"
            val chatBubbleFragment = ChatBubbleFragment.newInstance(
                chatBubbleIcon ?: "",
                chatBubbleShown,
                chatBubbleText ?: "",
                redirectionUrl ?: "",
                chatBubbleMetaData,
                screenName
            )
            supportFragmentManager.beginTransaction()
                .replace(R.id.chat_bubble, chatBubbleFragment, ChatBubbleFragment.TAG)
                .commitAllowingStateLoss()
        }
    }

    override fun dismissChatBubble() {
        super.dismissChatBubble()
        dismissChatBubbleFragment()
    }


    /**
     * Removes the bubble fragment if one was added under its tag; nothing happens when none is
     * present.
     */
    private fun dismissChatBubbleFragment() {
        val fragmentManager = supportFragmentManager
        val chatFragment = fragmentManager.findFragmentByTag(ChatBubbleFragment.TAG)
        if (chatFragment != null)
            fragmentManager.beginTransaction().remove(chatFragment).commit()
    }

    /**
     * Makes the main sheet draggable and unlocked, then branches on status. A live order sets up
     * the map and sheet behaviour on the first call and only refreshes the snapshot on later
     * calls. A delivered or cancelled order gets a fixed, fully expanded sheet. A null status
     * leaves the sheet draggable with no map.
     */
    private fun initializeMapAndFirebase() {
        bottomSheetBehavior =
            BottomSheetBehavior.from(binding.scrollView) as CustomBottomSheetNoDrag<*>
        bottomSheetBehavior!!.setDraggable(true)
        bottomSheetBehavior!!.setLocked(false)

        val status = this.activeOrder?.order_status?.status
        if (status != null) {
            if (!status.contains("delivered", true) &&
                !status.lowercase(Locale.getDefault()).contains("cancel", true)
            ) {
                if (firstInitializeData) {
                    firstInitializeData = false
                    initGoogleMap()
                    setBottomSheetBehavior()
                    return
                }
                if (status.equals("delivered", true) && status.lowercase(Locale.getDefault())
                        .contains("cancel")
                ) return
                orderTrackingViewModel.refreshDataSnapshot()
                return
            }
            // Delivered or cancelled orders keep the sheet fully expanded and fixed
            bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior!!.setLocked(true)
            bottomSheetBehavior!!.setDraggable(false)
        }
    }

    /**
     * Take-away or dine-in orders with a non-zero bill number show it in place of the address.
     * setHeaderSection runs next in setUpViews, and its setCustomerAddressStrip sets the address
     * visibility again.
     */
    private fun handleBillNo() {
        if (orderTrackingViewModel.isTakeAwayDineInAddress() &&
            activeOrder?.order_details?.bill_no != null &&
            (activeOrder?.order_details?.bill_no ?: 0) != 0 &&
            (activeOrder?.order_status?.status?.contains("delivered", true) == false ||
                    activeOrder?.order_status?.status?.contains("cancelled", true) == false)
        ) {

            binding.layoutHeaderSection.textBillNo.visibility = View.VISIBLE
            binding.layoutHeaderSection.footerMessage.visibility = View.GONE
            val billNoText = "${getString(R.string.bill_no)} ${activeOrder!!.order_details.bill_no}"
            binding.layoutHeaderSection.textBillNo.text = billNoText
            binding.layoutHeaderSection.layoutCustomerAddress.visibility = View.GONE
        } else {
            binding.layoutHeaderSection.textBillNo.visibility = View.GONE
            binding.layoutHeaderSection.layoutCustomerAddress.visibility = View.VISIBLE
        }
    }

    /**
     * post_payment hides the pay section only with RESULT_OK, while delivery_confirmation hides
     * the question whatever the result code and rebuilds the support section.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK)
            if (data != null && data.getBooleanExtra("post_payment", false)) {
                binding.payOnlineSection.payOnlineLayout.visibility = View.GONE
            }
        if (data != null && data.getBooleanExtra("delivery_confirmation", false)) {
            binding.layoutDeliveryConfirmationSection.layoutDidYouReceiveYourOrder.visibility = View.GONE
            setHelpAndSupportSection()
        }
    }

    /**
     * From the confirmation flow, back opens the main screen with the stack cleared. Otherwise the
     * updated order goes back as JSON only when its status changed since opening, compared
     * case-insensitively, or an ETA arrived: opened as dispatched and now delivered returns it,
     * unchanged and no ETA does not.
     */
    private fun onBackClick() {
        if (this.isFromConfirmation) {
            Navigator.opeMainActivityAndClearAllStackedActivity(this, null)
            finish()
        } else {
            if (!initialStatus.equals(activeOrder?.order_status?.status, true) || etaToSendBackToList > 0) {
                BottomNavAccountFragment.fetch = true
                val resultIntent = Intent()
                resultIntent.putExtra(
                    "customer_order",
                    Gson().toJson(activeOrder)
                )
                setResult(Activity.RESULT_OK, resultIntent)
            }
            onBackPressedCallback.isEnabled = false
            onBackPressedDispatcher.onBackPressed()
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    /**
     * StyleSpan takes only the style flags of the typeface loaded from the asset, not the font
     * file itself.
     */
    private fun formatString(text: String, isHighlighted: Boolean): SpannableString {
        val fontStyle = StyleSpan(
            Typeface.createFromAsset(
                assets,
                FontUtils.getFontPath("Bold")
            ).style
        )
        val spannable = SpannableString(text)
        spannable.setSpan(fontStyle, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // isHighlighted only adds the fulfillment strip color; the bold style span is always
        // applied.
        if (isHighlighted)
            spannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        this,
                        R.color.fulfillment_strip_color
                    )
                ), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        return spannable
    }

    /**
     * Converts each strip's subtext markup into spans: text inside double stars becomes bold and
     * coloured, text inside single stars bold only, and everything else is copied character by
     * character. The RecyclerView, adapter and snap helper are rebuilt on each call; with no
     * strips the list is hidden.
     */
    private fun setupFulfillmentStripsRecyclerView() {
        val fulfillmentStrip = activeOrder?.order_status?.fulfillment?.message
        if (!fulfillmentStrip.isNullOrEmpty()) {
            val strips = ArrayList<OrderTrackingStrip>()
            for (strip in fulfillmentStrip) {
                val subtextParsedString = SpannableStringBuilder("")
                val subtext = strip.subtext
                var i = 0
                while (i < subtext.length) {
                    // Trace for a**b**c: a is copied; at the first star pair i moves past both,
                    // the inner loop stops at the next star, b is added highlighted, i++ skips the
                    // second closing star, and the loop's own i++ lands on c. An unclosed pair
                    // takes the rest of the text as highlighted.
                    if (subtext[i] == '*' && i + 1 < subtext.length && subtext[i + 1] == '*') {
                        // double star formatting
                        i += 2 // Move past the opening **
                        val startInner = i
                        while (i < subtext.length && subtext[i] != '*') {
                            i++
                        }
                        val inner = subtext.substring(startInner, i)
                        subtextParsedString.append(formatString(inner, true))
                        i++ // Skip the second closing *
                    } else if (subtext[i] == '*') {
                        // A single star reads up to the next star; the loop's own i++ then skips
                        // that closing star, so *b* adds b in bold.
                        val startInner = i + 1
                        i = startInner
                        // single star formatting
                        while (i < subtext.length && subtext[i] != '*') {
                            i++
                        }
                        val inner = subtext.substring(startInner, i)
                        subtextParsedString.append(formatString(inner, false))
                    } else {
                        subtextParsedString.append(subtext[i])
                    }
                    i++
                }
                strips.add(OrderTrackingStrip(strip.type, "", subtextParsedString))
            }
            fulfillmentHandler= Handler(Looper.getMainLooper())
            layoutManager= LinearLayoutManager(this, RecyclerView.HORIZONTAL,false)
            binding.fulfillmentStripsRv.layoutManager = layoutManager
            // Existing decorations are removed first so repeated rebuilds do not stack indicator
            // decorations.
            while (binding.fulfillmentStripsRv.itemDecorationCount > 0) {
                binding.fulfillmentStripsRv.removeItemDecorationAt(0)
            }
            adapter = OrderTrackingStripAdapter(this, strips)
            binding.fulfillmentStripsRv.adapter = adapter
            var snapHelper: SnapHelper = LinearSnapHelper()
            // attachToRecyclerView throws when the RecyclerView already has a fling listener, as
            // it does from the previous rebuild's snap helper, so it is cleared first.
            binding.fulfillmentStripsRv.onFlingListener=null
            snapHelper.attachToRecyclerView(binding.fulfillmentStripsRv)
            if(adapter.itemCount>1) {
                binding.fulfillmentStripsRv?.addItemDecoration(RightCircularIndicatorView());
            }
            binding.fulfillmentStripsRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Restarts a 3 second idle timer on every scroll event, so the jump to the
                    // last strip only happens after scrolling has been quiet for 3 seconds.
                    fulfillmentHandler.removeCallbacks(SCROLLING_RUNNABLE)
                    fulfillmentHandler.postDelayed(SCROLLING_RUNNABLE, 3000)
                }
            })
            binding.fulfillmentStripsRv.visibility = View.VISIBLE
        } else {
            binding.fulfillmentStripsRv.visibility = View.GONE
        }
    }

    /**
     * Smooth-scrolls through the layout manager; the fresh RecyclerView.State only satisfies the
     * method signature.
     */
    private fun scrollRecyclerViewToPosition(position: Int) {
        layoutManager.smoothScrollToPosition(binding.fulfillmentStripsRv, RecyclerView.State(), position)
    }

    /**
     * Maps the icon code to a picture: 1 hides the icon, 2 and 3 share one image, 4 another. Codes
     * with an image leave visibility to the caller, and any other code leaves the icon as it was.
     */
    private fun setIconForOrderEtaStrip(status: String) {
        when (status) {
            "1" -> {
                binding.layoutHeaderSection.statusIcon.visibility= View.GONE
            }
            "4" -> {
                binding.layoutHeaderSection.statusIcon.setImageResource(R.drawable.partypopper_icon)
            }
            "2","3" -> {
                binding.layoutHeaderSection.statusIcon.setImageResource(R.drawable.warning_icon)
            }
            else -> {}
        }
    }

    /**
     * Shown only for delivery orders that have an address and a status not containing delivered;
     * every other case hides it. The text is a bar, the trimmed address line with one comma
     * ensured, then the locality with no space: " Block A " and North Side give "| Block A,North
     * Side". A blank address type keeps the previous label text.
     */
    private fun setCustomerAddressStrip() {
        val address = activeOrder?.customer_address
        val orderStatus = activeOrder?.order_status
        val status = orderStatus?.status
        if (address != null && status != null && !status.contains("delivered", ignoreCase = true)) {
            if(!orderTrackingViewModel.isTakeAwayDineInAddress()) {
                if (address.address_type.equals("home", ignoreCase = true)) {
                    binding.layoutHeaderSection.addressTypeIcon.setImageResource(R.drawable.white_home_icon)
                } else if (address.address_type.equals("work", ignoreCase = true)) {
                    binding.layoutHeaderSection.addressTypeIcon.setImageResource(R.drawable.white_work_icon)
                } else {
                    binding.layoutHeaderSection.addressTypeIcon.setImageResource(R.drawable.others_white_icon)
                }
                if (address.address_type != null && address.address_type.isNotBlank()) {
                    binding.layoutHeaderSection.addressTypeLabel.text = address.address_type
                }
                val addressBuilder = StringBuilder()
                addressBuilder.append("| ")
                address.address_line?.let {
                    val trimmed = it.trim()
                    addressBuilder.append(trimmed)
                    if (!trimmed.endsWith(',')) addressBuilder.append(",")
                }
                address.formatted_locality?.let { addressBuilder.append(it) }
                binding.layoutHeaderSection.textCompleteAddress.text = addressBuilder.toString()
                binding.layoutHeaderSection.layoutCustomerAddress.visibility = View.VISIBLE
                return
            }
        }
        binding.layoutHeaderSection.layoutCustomerAddress.visibility = View.GONE
    }

    /**
     * Without a fulfillment status the header subtext goes to the ETA line as it is and the icon
     * is hidden. With one, the status message shows, the icon follows the fulfillment type, and
     * the subtext gets a "  | " suffix. Delivered orders move the subtext to the footer and hide
     * the address.
     */
    private fun setHeaderSection() {
        binding.layoutHeaderSection.orderStatusHeader.text = activeOrder?.order_status?.header?.text
        val statusIcon = activeOrder?.order_status?.fulfillment?.type
        val orderStatus = activeOrder?.order_status?.status
        val deliveryStatus = activeOrder?.order_status?.fulfillment?.status

        if (deliveryStatus.isNullOrEmpty()) {
            binding.layoutHeaderSection.orderDeliveryMessage.visibility = GONE
            binding.layoutHeaderSection.statusIcon.visibility = GONE
            binding.layoutHeaderSection.orderStatusEta.text =
                activeOrder?.order_status?.header?.subtext
        } else {
            binding.layoutHeaderSection.orderDeliveryMessage.text =
                activeOrder?.order_status?.fulfillment?.status
            if (statusIcon != null) {
                binding.layoutHeaderSection.statusIcon.visibility = VISIBLE
                setIconForOrderEtaStrip(statusIcon)
            } else {
                binding.layoutHeaderSection.statusIcon.visibility = GONE
            }
            binding.layoutHeaderSection.orderDeliveryMessage.visibility = VISIBLE
            val orderStatusEta = activeOrder?.order_status?.header?.subtext
            if (orderStatusEta.isNullOrEmpty()) {
                binding.layoutHeaderSection.orderStatusEta.visibility = GONE
            } else {
                val formattedString =
                    activeOrder?.order_status?.header?.subtext + "  | "
                binding.layoutHeaderSection.orderStatusEta.text = formattedString
                binding.layoutHeaderSection.orderStatusEta.visibility = VISIBLE
            }
        }

        //Customer Address Strip....
        setCustomerAddressStrip()

        if (orderStatus != null && orderStatus.contains("delivered", true)) {
            binding.layoutHeaderSection.footerMessage.text =
                activeOrder?.order_status?.header?.subtext
            binding.layoutHeaderSection.layoutCustomerAddress.visibility = GONE
            binding.layoutHeaderSection.footerMessage.visibility = VISIBLE
        } else {
            binding.layoutHeaderSection.footerMessage.visibility = GONE
            binding.layoutHeaderSection.layoutOrderStatusEtaSection.visibility = VISIBLE
        }

        //Refresh Button....
        handleRefreshButton()

        //Back button action
        binding.layoutHeaderSection.backIcon.setOnClickListener {
            onBackClick()
        }
        // The ETA section stays only for orders that are not preordered, cancelled or delivered
        // and that have a fulfillment status or a subtext to show; all others hide it.
        if (orderStatus?.contains("preordered", true) != true
            && orderStatus?.contains("cancelled", true) != true
            && orderStatus?.contains("delivered", true) != true
            && (!activeOrder?.order_status?.fulfillment?.status.isNullOrEmpty()
                    || !activeOrder?.order_status?.header?.subtext.isNullOrEmpty())
        ) {
            return
        }
        binding.layoutHeaderSection.layoutOrderStatusEtaSection.visibility = GONE
    }

    /**
     * The delayed task already runs on the main looper, so runOnUiThread executes its block at
     * once.
     */
    private fun showTextOnRefresh() {
        // Show the view
        binding.layoutHeaderSection.refreshedJustNowText.visibility = VISIBLE

        // Schedule hiding after 2.5 seconds
        Handler(Looper.getMainLooper()).postDelayed({
            runOnUiThread {
                binding.layoutHeaderSection.refreshedJustNowText.visibility = GONE
            }
        }, 2500L)
    }

    /**
     * Hidden for take-away or dine-in orders whose status contains prepared. A tap always plays
     * the animation but fetches only if 5 seconds have passed since the last fetch of any kind:
     * with a fetch at 0 s, a tap at 3 s only animates and one at 6 s fetches.
     */
    private fun handleRefreshButton() {
        val orderStatus = activeOrder?.order_status?.status
        if (orderTrackingViewModel.isTakeAwayDineInAddress() && !orderStatus.isNullOrEmpty() && orderStatus.contains(
                "prepared",
                true
            )
        ) {
            binding.layoutHeaderSection.refreshAnimation.visibility = GONE
        } else {
            binding.layoutHeaderSection.refreshAnimation.visibility = VISIBLE
        }
        binding.layoutHeaderSection.refreshAnimation.addAnimatorListener(object :
            Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Show the refreshed text once per refresh, only when online
                if (!hasTextBeenShown && Util.checkConnection(this@TrackOrderActivity)) {
                    showTextOnRefresh()
                    hasTextBeenShown = true
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        binding.layoutHeaderSection.refreshAnimation.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            hasTextBeenShown = false
            binding.layoutHeaderSection.refreshAnimation.playAnimation()
            if ((currentTime - timestamp_api_call) >= apiCallDelay) {
                fetchTrackOrderDetails()
            }
        }
    }

    /**
     * Asks for banners in the three placement areas near the outlet; without an outlet the
     * coordinates fall back to the text "0.0" and the outlet id to 1.
     */
    private fun callBannersApi() {
        val locationAreas = listOf(
            "live_tracking",
            "live_tracking_campaign_1",
            "live_tracking_campaign_2"
        )

        val (latitude, longitude) = activeOrder?.outlet_address?.let {
            Pair(it.lat, it.lon)
        }?: Pair("0.0", "0.0")

        val outletId = activeOrder?.outlet_address?.id?: 1

        orderTrackingViewModel.fetchBannersBasedOnType(
            19,
            19,
            latitude,
            longitude,
            outletId,
            locationAreas
        )
    }

    /**
     * Recentre animates back to the last bounds with 200 px padding, or else moves to the customer
     * location at zoomLevel; with neither set, a tap does nothing. mapBounds and destLatLng are
     * only set after map is assigned, so map is initialized whenever either branch runs.
     */
    private fun setClickListenerForViews() {
        binding.layoutMapRecentreView.layout.setOnClickListener {
            Events.mapRecenter(!orderTrackingViewModel.isTakeAwayDineInAddress())
            mapBounds?.let { bounds ->
                val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    200
                )
                map.animateCamera(cameraUpdate)
            } ?: destLatLng?.let { destination ->
                map.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        destination,
                        zoomLevel.toFloat()
                    )
                )
            }
        }
    }

    /**
     * Builds the label from the pay text, the rupee sign with total_payable, and the online text.
     * The return leaves setPayOnlineSection from inside run, so the final hide runs only when
     * there is no order or nothing is due.
     */
    private fun setPayOnlineSection() {
        activeOrder?.run {
            if (shouldShowPayOnline(this)) {
                val payText =
                    "${getString(R.string.pay)} ${getString(R.string.rupee)}${order_details.total_payable} ${
                        getString(
                            R.string.online
                        )
                    }"
                val payOnlineSection = binding.payOnlineSection
                payOnlineSection.header.text = payText
                payOnlineSection.payOnlineLayout.setOnClickListener {
                    onPayOnlineClick(this)
                }
                payOnlineSection.payOnlineLayout.visibility = VISIBLE
                return
            }
        }
        binding.payOnlineSection.payOnlineLayout.visibility = GONE
    }

    /**
     * Due means a total_due above 0, and any status containing cancel in any letter case rules the
     * section out.
     */
    private fun shouldShowPayOnline(order: CustomerOrder): Boolean {
        return order.order_details.total_due > 0 && !order.order_status.status.contains(
            "cancel",
            true
        )
    }

    /**
     * Rebuilds every section from activeOrder; it runs once in onCreate for an order from the
     * intent and again for every fetched order that matches this screen's tracking id. The cancel
     * timer goes first because it can hide the pay section and the support separator, which later
     * sections leave untouched.
     */
    private fun setUpViews() {
        setOrderCancelTimer()
        initializeMapAndFirebase()
        handleBillNo()
        setHeaderSection()
        setDmSection()
        setupFulfillmentStripsRecyclerView()
        setClickListenerForViews()
        handleDeliveryConfirmationAndSupportView()
        setOutletAddressSection()
        //Delivery OTP section....
        setDeliveryOtpSection()
        //Play And Win banners....
        setPlayAndWinBanners()
        //Item details Section...
        setOrderDetailsSection()
        //Referral Section....
        setReferralSection()
        //Bottom Banners section....
        setBottomBannersSection()

        binding.progressLoader.visibility = GONE
    }

    /**
     * Hidden for take-away or dine-in orders and when the partner message has no text. A numeric
     * status below 3 shows the placeholder picture without a call button: 2 gives the placeholder,
     * 3 gives the call button and delivery count. A null or empty status also takes the call
     * branch.
     */
    private fun setDmSection() {
        val deliveryPartnerDetails = activeOrder?.delivery_partner_details
        if (orderTrackingViewModel.isTakeAwayDineInAddress() || deliveryPartnerDetails == null
            || deliveryPartnerDetails.message == null || deliveryPartnerDetails.message.text.isNullOrEmpty()) {
            binding.layoutDmSection.layout.visibility = View.GONE
            return
        }

        binding.layoutDmSection.header.text = deliveryPartnerDetails.message?.text
        binding.layoutDmSection.subheader.text = deliveryPartnerDetails.message?.subtext
        if (deliveryPartnerDetails.status.isNullOrEmpty() == false && deliveryPartnerDetails.status.toInt() < 3) {
            binding.layoutDmSection.callIcon.visibility = View.GONE
            binding.layoutDmSection.layoutFiveStarDeliverySection.visibility = View.GONE
            binding.layoutDmSection.dmDummyIcon.visibility = View.VISIBLE
        } else {
            if (deliveryPartnerDetails.delivery_count.isNullOrEmpty() == false) {
                binding.layoutDmSection.deliveryCount.text = deliveryPartnerDetails.delivery_count
                binding.layoutDmSection.layoutFiveStarDeliverySection.visibility = View.VISIBLE
            } else {
                binding.layoutDmSection.layoutFiveStarDeliverySection.visibility = View.GONE
            }

            binding.layoutDmSection.dmDummyIcon.visibility = View.GONE
            binding.layoutDmSection.callIcon.visibility = View.VISIBLE
            binding.layoutDmSection.callIcon.setOnClickListener {
                Util.callDMCC(this, deliveryPartnerDetails.phone_no)
            }
        }

        binding.layoutDmSection.layout.visibility = View.VISIBLE
    }

    /**
     * Hidden without a label, or when chat is turned off and no contact exists. The chat icon
     * opens the FAQ and the call icon dials the contact. A null isVisibility neither hides the
     * section nor shows the chat icon.
     */
    private fun setHelpAndSupportSection() {
        val chatSupportDetails = activeOrder?.chat_support_details
        if (chatSupportDetails == null || chatSupportDetails.label.isNullOrEmpty() == true
            || (chatSupportDetails.isVisibility == false && chatSupportDetails.contact.isNullOrEmpty() == true)) {
            binding.layoutChatSupport.layout.visibility = View.GONE
            return
        }

        if (chatSupportDetails.isVisibility == true) {
            binding.layoutChatSupport.chatIcon.visibility = View.VISIBLE
            binding.layoutChatSupport.chatIcon.setOnClickListener {
                redirectToFaq()
            }
        } else {
            binding.layoutChatSupport.chatIcon.visibility = View.GONE
        }

        binding.layoutChatSupport.subheader.text = chatSupportDetails.label
        if (chatSupportDetails.contact.isNullOrEmpty() == false) {
            binding.layoutChatSupport.callIcon.visibility = View.VISIBLE
            binding.layoutChatSupport.callIcon.setOnClickListener {
               onSupportItemClick(chatSupportDetails.contact)
            }
        } else {
            binding.layoutChatSupport.callIcon.visibility = View.GONE
        }
        binding.layoutChatSupport.layout.visibility = View.VISIBLE
    }

    /**
     * Wires the five view model streams: fetched order, banners, cancel result, live snapshots and
     * database errors. A fetched order is applied only when its tracking id matches this screen's,
     * then live snapshots are allowed to act.
     */
    private fun attachObservers() {
        orderTrackingViewModel.getOrderTrackingDetails().observe(this) {
            if (it == null) return@observe
            if (it.meta != null && it.meta.isError) {
                it.meta.code
                binding.progressLoader.visibility = View.GONE
                Util.intentCreateToast(
                    this,
                    toast,
                    getString(R.string.could_not_fetch_order_msg),
                    Toast.LENGTH_SHORT
                )
            } else {
                val order = it.order ?: return@observe
                if (order.order_details.tracking_id == this.tracking_id) {
                    activeOrder = order
                    setUpViews()
                    firstFirebaseCallBack = false
                }
            }
        }

        orderTrackingViewModel.bannersLiveData.observe(this) { response ->
            if (response == null) return@observe
            // A 429 error keeps the banners already shown; any other error replaces all three
            // lists with empty ones, which hides their sections.
            if (response.meta != null && response.meta.isError) {
                if (response.meta.code == 429) return@observe

                this.bottomBanners = ArrayList()
                liveTrackingCampaign1 = ArrayList()
                liveTrackingCampaign2 = ArrayList()
            } else {
                this.bottomBanners = response.banners?.live_tracking
                liveTrackingCampaign1 = response.banners?.live_tracking_campaign_1
                liveTrackingCampaign2 = response.banners?.live_tracking_campaign_2
            }

            setBottomBannersSection()
            setPlayAndWinBanners()
            isBannerApiCalled = true
        }

        // The loader shown by the cancel popup is hidden for every result, including a null one.
        orderTrackingViewModel.orderCancelledLiveData.observe(this) {
            binding.progressLoader.visibility = View.GONE
            if (it == null) return@observe
            if (it.isError) {
                Util.intentCreateToast(this, toast, it.message, Toast.LENGTH_SHORT)
                // Refused, the order is followed again
                orderTrackingViewModel.firebaseAttachEventListeners(tracking_id)
            } else {
                binding.layoutOrderCancelTimer.layout.visibility = View.GONE
                binding.payOnlineSection.payOnlineLayout.visibility = View.GONE
                FirebaseAnalyticsEvents.eventPurchaseRefund(firebaseAnalytics, activeOrder?.order_details?.tracking_id,
                    activeOrder?.order_details?.total_payable.toString())
                // The shared running order is cleared only when it is this same order, matched
                // case-insensitively, before the past order details screen opens.
                val runningOrder = Constants.RUNNING_ORDER
                if (runningOrder?.order != null && runningOrder.order.order_details.tracking_id.equals(tracking_id, ignoreCase = true)) {
                    Constants.RUNNING_ORDER = null
                }
                Navigator.pastOrderDetailsActivity(this, activeOrder, isFromManageOrders)
            }
        }

        // Every snapshot is stored; while the map is not loaded it is also marked in
        // tempDataSnapshot for replay, and it is only acted on once the first fetched order has
        // been drawn.
        orderTrackingViewModel.orderStatusSnap.observe(this) {
            currentSnapshot = it
            if (!updateLocFlag) {
                tempDataSnapshot = currentSnapshot
            }
            LogUtils.verbose("point received", "eta text")
            if (!firstFirebaseCallBack) performFirebaseOnDataChangeActions()
        }

        // A database error drops the live listeners and falls back to a fetch.
        orderTrackingViewModel.dbError.observe(this) {
            if (it == null) return@observe
            orderTrackingViewModel.firebaseRemoveEventListeners()
            fetchTrackOrderDetails()
        }
    }


    /**
     * Obtains the map through getMapAsync's lambda. Top and bottom padding of 200 dp and 270 dp
     * keep bounds and centred points inside the part of the map not covered by the header and the
     * sheet. The info window adapter set here is replaced in setOutletAndCustomerAddressMarker. A
     * circle owed from an earlier sub-state 3 is drawn now.
     */
    private fun initGoogleMap() {
        mapFragment.getMapAsync {
            map = it
            it.mapType = GoogleMap.MAP_TYPE_NORMAL
            it.isBuildingsEnabled = false
            map.uiSettings.isRotateGesturesEnabled = false
            val bottomPadding = Util.dp2px(this, 270)
            val topPadding = Util.dp2px(this, 200)
            it.setPadding(0, topPadding, 0, bottomPadding)
            it.setInfoWindowAdapter(CustomInfoWindowGoogleMap(this))
            addMarkerToMap()
            if (reachedLocation) drawCircleOverMap()
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun addMarkerToMap() {
        val outletUrl = "https://assets.tracking.example/live_tracking/19/outlet_marker"
        val customerUrl = "https://assets.tracking.example/live_tracking/19/customer_marker"

        var localPickBitmap: Bitmap? = null

        CoroutineScope(Dispatchers.Main).launch {
            localPickBitmap = loadBitmapAsync(outletUrl)
            val customerBitmap = loadBitmapAsync(customerUrl)
            setOutletAndCustomerAddressMarker(localPickBitmap, customerBitmap)
        }
    }

    /**
     * Starts the sheet collapsed and turns smooth scrolling on only while it is fully expanded.
     */
    private fun setBottomSheetBehavior() {
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        binding.scrollView.isSmoothScrollingEnabled = false
        bottomSheetBehavior!!.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        binding.scrollView.isSmoothScrollingEnabled = true
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        binding.scrollView.isSmoothScrollingEnabled = false
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    /**
     * Applies the newest snapshot map. With an "s" value it tracks state changes; without "s" but
     * with "dx" it handles rider coordinates. Icon code, label and sub-state are then handled for
     * any non-null map. An empty value after data has been seen means the node is gone.
     */
    private fun performFirebaseOnDataChangeActions() {
        val fireBaseDataMap = currentSnapshot?.value as HashMap<String, Any>?
        var stateVal = -1L

        if (fireBaseDataMap != null && fireBaseDataMap.size > 0) {
            fireBaseDataPresent = true
            var subStateValue = -1L

            if (fireBaseDataMap.containsKey("s")) {
                stateVal = fireBaseDataMap["s"] as Long
                if (fireBaseDataMap.containsKey("ss")) {
                    subStateValue = fireBaseDataMap["ss"] as Long
                }
                // The first state is only recorded; each later change fetches, as does a repeated
                // state with "ss" equal to 2. Example: s 1 then s 2 gives one fetch, on the second
                // snapshot.
                if (stateVal != state_value) {
                    if (state_value != -1L) {
                        fetchTrackOrderDetails()
                    }
                    state_value = stateVal
                } else if (subStateValue == 2L) {
                    fetchTrackOrderDetails()
                }

                // State 99 ends live tracking: the listeners are removed and no further snapshots
                // arrive.
                if (stateVal == 99L) {
                    trackingNotPresent = true
                    orderTrackingViewModel.firebaseRemoveEventListeners()
                }

            } else if (fireBaseDataMap.containsKey("dx")) {
                trackingNotPresent = false
                etaToSendBackToList = fireBaseDataMap["t"] as Long
                if (fireBaseDataMap.containsKey("tt")) {
                    val etaValue = fireBaseDataMap["tt"] as String
                    if (etaValue != etaText) binding.layoutHeaderSection.orderStatusEta.text = "$etaValue | "
                    etaText = etaValue
                }
                // Once rider coordinates arrive the outlet marker and the outlet-to-customer arc
                // are taken off the map; the first such snapshot also fetches the order once.
                outletMarkerToRemove?.remove()

                if (!dispatchDataPresent) {
                    dispatchDataPresent = true
                    fetchTrackOrderDetails()
                }

                if (arcPolyLine != null) for (line in arcPolyLine!!) {
                    line.remove()
                }

                val lat = fireBaseDataMap["dx"] as Double
                val lng = fireBaseDataMap["dy"] as Double
                val bearing = fireBaseDataMap["b"] as Double?
                logDeliveryBoyTrackingEvent(lat, lng)
                val latLng = LatLng(lat, lng)

                // Marker and route only change after the map has loaded. A missing "p" keeps the
                // old route, an empty one removes it, and a non-empty one is decoded and drawn 8
                // px wide.
                if (updateLocFlag) {
                    updateDeliveryLocation(latLng, bearing!!.toFloat())
                    val overviewPolyline = fireBaseDataMap["p"] as String?

                    if (overviewPolyline != null) {
                        polyline?.remove()
                        if (overviewPolyline.isNotEmpty()) {
                            val path = decodePoly(overviewPolyline)
                            if (path.size > 0) {
                                lineOptions = PolylineOptions()
                                lineOptions?.addAll(path)
                                lineOptions?.width(8f)
                                lineOptions?.color(
                                    resources.getColor(
                                        R.color.color_text_dark
                                    )
                                )
                                lineOptions?.geodesic(true)
                                if (lineOptions != null) {
                                    polyline = map.addPolyline(lineOptions!!)
                                }
                            }
                        }
                    }
                }
            }
        } else if (currentSnapshot != null && fireBaseDataMap == null && fireBaseDataPresent) {
            // the order's node is gone (a null snapshot is the app's own clearing, not that)
            trackingNotPresent = true
            fetchTrackOrderDetails()
        } else if (fireBaseDataMap == null) {
            trackingNotPresent = true
        }

        // Icon code and status label reach the header only when they differ from the last value
        // written.
        if (fireBaseDataMap != null && fireBaseDataMap.containsKey("t_i")) {
            val typeIcon = fireBaseDataMap["t_i"] as String
            if (typeIcon != orderStatusIconType) setIconForOrderEtaStrip(typeIcon)
            orderStatusIconType = typeIcon
        }
        if (fireBaseDataMap != null && fireBaseDataMap.containsKey("t_n")) {
            val orderLabel = fireBaseDataMap["t_n"] as String
            if (orderLabel != orderStatusText) binding.layoutHeaderSection.orderDeliveryMessage.text =
                orderLabel
            orderStatusText = orderLabel
        }
        if (fireBaseDataMap != null && fireBaseDataMap.containsKey("ss")) {
            val subState = fireBaseDataMap["ss"] as Long
            // Sub-state 3 draws the arrival circle, creating the map first if it does not exist
            // yet, and 1 removes the distance marker. Any change after the first fetches: -1 to 1
            // records only, 1 to 3 draws the circle and fetches.
            if (subState != subStateVal) {
                if (subState == 3L) {
                    reachedLocation = true
                    if (this::map.isInitialized) drawCircleOverMap() else initGoogleMap()
                } else if (subState == 1L) {
                    distanceMarker?.remove()
                }
                if (subStateVal != -1L) fetchTrackOrderDetails()
            }
            subStateVal = subState
        }
    }

    /**
     * Decodes the encoded polyline format: each character minus 63 gives 5 bits, a value of 0x20
     * or more means more chunks follow, the low bit of the result marks a negative number, and
     * deltas are summed and divided by 1e5. Example: A gives 65 - 63 = 2, so +1; @ gives 1, so -1;
     * "A@" decodes to (0.00001, -0.00001). A string cut mid-value throws
     * StringIndexOutOfBoundsException.
     */
    private fun decodePoly(encoded: String): ArrayList<LatLng> {
        val poly = ArrayList<LatLng>()
        var index = 0
        val len = encoded.length
        var lat = 0
        var lng = 0
        while (index < len) {
            var b: Int
            var shift = 0
            var result = 0
            do {
                b = encoded[index++].code - 63
                result = result or ((b and 0x1f) shl shift)
                shift += 5
            } while (b >= 0x20)
            val dLat = if (result and 1 != 0) (result shr 1).inv() else (result shr 1)
            lat += dLat
            shift = 0
            result = 0
            do {
                b = encoded[index++].code - 63
                result = result or ((b and 0x1f) shl shift)
                shift += 5
            } while (b >= 0x20)
            val dLng = if (result and 1 != 0) (result shr 1).inv() else (result shr 1)
            lng += dLng
            poly.add(LatLng(lat.toDouble() / 1e5, lng.toDouble() / 1e5))
        }
        return poly
    }

    /**
     * Any failure in the analytics call is recorded in Crashlytics instead of stopping the
     * snapshot processing that called it.
     */
    private fun logDeliveryBoyTrackingEvent(lat: Double, lng: Double) {
        try {
            val analytics = FunnelAnalytics()
            analytics.eventDeliveryBoyTrackingAnalytics(
                WeakReference(this),
                firebaseAnalytics,
                activeOrder?.order_details?.tracking_id,
                lat,
                lng
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Stamps the request time first, since the refresh throttle and the cancel countdown read it.
     * The outlet id comes from settings with 1 as the default. The order's own tracking id is
     * preferred; with no order, tracking_id is used; with neither, no request is made.
     */
    private fun fetchTrackOrderDetails() {
        timestamp_api_call = System.currentTimeMillis()
        var outletId = AppSettings.getValue(this, "PREF_OUTLET_ID", "1")
        outletId = if (outletId != null) outletId else "1"
        if (activeOrder == null) {
            if (tracking_id != null) {
                orderTrackingViewModel.fetchOrderTrackingDetails(tracking_id!!, outletId)
            }
        } else {
            activeOrder?.order_details?.let {
                it.tracking_id?.let { trackId ->
                    orderTrackingViewModel.fetchOrderTrackingDetails(trackId, outletId)
                }
            }
        }
    }

    /**
     * Draws the arc once from p1, the outlet, to p2, the customer, as a cubic curve; later calls
     * only clear it, once rider data is present. Each end gets a control point offset by distance
     * divided by controlParameter, 45 and 135 degrees off the heading. Heading 30 gives 90 - 30 =
     * 60, |45 - 60| = 15, parameter 4.5, so 1500 m puts each control point 333 m out.
     */
    private fun showCurvedPolyline(p2: LatLng, p1: LatLng) {
        if (arcPolyLine != null) {
            if (dispatchDataPresent) {
                for (line in arcPolyLine!!) {
                    line.remove()
                }
            }
            return
        }
        arcPolyLine = ArrayList()
        val distanceInMeters = SphericalUtil.computeDistanceBetween(p1, p2)
        val heading = SphericalUtil.computeHeading(p1, p2)
        var headingAbsDiff = 90 - (abs(heading) % 90)
        headingAbsDiff = abs(45 - headingAbsDiff)
        var controlParameter = 3f + headingAbsDiff / 10
        // Below 200 m the parameter grows by 2, moving the control points closer to the ends for a
        // flatter curve.
        if (distanceInMeters < 200) {
            controlParameter += 2
        }
        val (heading1, heading2) = if (heading < 0) {
            heading + 45 to heading + 135
        } else {
            heading - 45 to heading - 135
        }

        val lat1 = distanceInMeters / controlParameter
        val lat2 = distanceInMeters / controlParameter
        val pA = SphericalUtil.computeOffset(p1, lat1, heading1)
        val pB = SphericalUtil.computeOffset(p2, lat2, heading2)

        LogUtils.verbose(TAG, "lat1: $pA pB: $pB")

        val step = 0.01

        /* Define the dash and gap lengths in pixels */
        val dashLength = 20f
        val gapLength = 15f
        val pattern = listOf(Dash(dashLength), Gap(gapLength))

        var handler: Handler
        var time = 500
        val options = PolylineOptions()
        options.pattern(pattern)
        var t = 0.0
        // About 101 points, t from 0 to 1 in steps of 0.01. Point k is added 500 + 10(k + 1) ms
        // later to the shared options, and each step adds a new polyline with all points so far,
        // so arcPolyLine collects one polyline per step and they are removed together.
        while (t < 1 + step) {
            val lat = (1 - t) * (1 - t) * (1 - t) * p1.latitude + 3 * ((1 - t) * (1 - t)) * t * pA.latitude + 3 * (1 - t) * (t * t) * pB.latitude + (t * t * t) * p2.latitude
            val lng = (1 - t) * (1 - t) * (1 - t) * p1.longitude + 3 * ((1 - t) * (1 - t)) * t * pA.longitude + 3 * (1 - t) * (t * t) * pB.longitude + (t * t * t) * p2.longitude
            time += 10
            handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                options.add(LatLng(lat, lng))
                if (!isFinishing) {
                    arcPolyLine!!.add(
                        map.addPolyline(
                            options.width(2f).color(Color.BLACK).geodesic(false)
                        )
                    )
                }
            }, time.toLong())
            t += step
        }
    }

    /**
     * Circles 150 m around the customer address. The fill keeps the colour's RGB with alpha 38 of
     * 255, about 15 percent. Coordinates that do not parse as numbers give no circle.
     */
    private fun drawCircleOverMap() {

        val circleStroke = Color.parseColor("#0E7C7B")
        val circleFill = Color.parseColor("#1DAAAA").run {
            Color.argb(38, Color.red(this), Color.green(this), Color.blue(this))
        }

        val lat = activeOrder?.customer_address?.lat?.toDoubleOrNull()
        val lng = activeOrder?.customer_address?.lon?.toDoubleOrNull()

        if (lat != null && lng != null) {
            val circleOptions = CircleOptions()
                .center(LatLng(lat, lng))
                .radius(150.0)
                .strokeWidth(2f)
                .strokeColor(circleStroke)
                .fillColor(circleFill)

            circle = map.addCircle(circleOptions)
        }
    }

    private fun calculateMidpoint(start: LatLng, end: LatLng): LatLng {
        // Point 5/8 of the way from start to end
        val weight = 3.0 / 8.0
        // Caller passes the customer as start, so the point lies 5/8 toward the outlet: start
        // latitude 0 and end latitude 8 give 5.
        return LatLng(
            (weight * start.latitude + (1 - weight) * end.latitude),
            (weight * start.longitude + (1 - weight) * end.longitude)
        )
    }



    /**
     * Moves deliBoyMarker in a straight line to destination over 2 seconds, one frame every 16 ms.
     * The start point is the marker's position taken through the map projection to screen pixels
     * and back.
     */
    private fun animateMarker(destination: LatLng, hideMarker: Boolean) {
        val handler = Handler(Looper.getMainLooper())
        val start = SystemClock.uptimeMillis()
        val proj = map.projection
        val startPoint = proj.toScreenLocation(deliBoyMarker.position)
        val startLatLng = proj.fromScreenLocation(startPoint)
        val durationInMs = 2000

        val interpolator: Interpolator = LinearInterpolator()
        handler.post(object : Runnable {
            override fun run() {
                val elapsed = SystemClock.uptimeMillis() - start
                val t = interpolator.getInterpolation(elapsed.toFloat() / durationInMs)
                val lng = t * destination.longitude + (1 - t) * startLatLng.longitude
                val lat = t * destination.latitude + (1 - t) * startLatLng.latitude
                deliBoyMarker.position = LatLng(lat, lng)

                if (t < 1.0) {
                    handler.postDelayed(this, 16)
                } else {
                    deliBoyMarker.isVisible = !hideMarker
                }
            }
        })
    }

    /**
     * Interpolates linearly from the current rotation to toRotation over 1.5 seconds. Values below
     * -180 are halved, so -200 is set as -100. Calls that arrive while a rotation runs are
     * ignored.
     */
    private fun rotateMarker(marker: Marker, toRotation: Float) {
        if (!isMarkerRotating) {
            val handler = Handler(Looper.getMainLooper())
            val start = SystemClock.uptimeMillis()
            val startRotation = marker.rotation
            val duration = 1500

            val interpolator = LinearInterpolator()

            handler.post(object : Runnable {
                override fun run() {
                    isMarkerRotating = true

                    val elapsed = SystemClock.uptimeMillis() - start
                    val t = interpolator.getInterpolation(elapsed.toFloat() / duration)

                    val rot = t * toRotation + (1 - t) * startRotation

                    marker.rotation = if (-rot > 180) rot / 2 else rot

                    if (t < 1.0) {
                        // Post again 16ms later.
                        handler.postDelayed(this, 16)
                    } else {
                        isMarkerRotating = false
                    }
                }
            })
        }
    }




    /**
     * Replaces the info window with a label view, then places markers for one of three cases: a
     * take-away or dine-in order with outlet coordinates, a delivery order with customer
     * coordinates, or an outlet alone. Only the delivery case sets destLatLng and registers the
     * map-loaded callback that enables live updates and replays a pending snapshot. Each marker is
     * skipped when its bitmap is null, and the loader is hidden at the end.
     */
    @SuppressLint("SuspiciousIndentation")
    fun setOutletAndCustomerAddressMarker(
        outletMarker: Bitmap?,
        customerMarker: Bitmap?,
    ) {

        map.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            override fun getInfoWindow(marker: Marker): View {
                val v: View = layoutInflater.inflate(R.layout.marker_layout, null)
                val myTextView = v.findViewById<CustomTextView>(R.id.label)
                val markerBg = v.findViewById<AppCompatImageView>(R.id.marker_bg)
                markerBg.setImageResource(R.drawable.marker_centre)
                myTextView.text = marker.title

                return v
            }

            override fun getInfoContents(marker: Marker): View? {
                return null
            }
        })

        if (orderTrackingViewModel.isTakeAwayDineInAddress() &&
                !activeOrder?.outlet_address?.lat.isNullOrEmpty()
            && !activeOrder?.outlet_address?.lon.isNullOrBlank()
        ) {

            val outletLat: String? = activeOrder?.outlet_address?.lat
            val outletLng: String? = activeOrder?.outlet_address?.lon
            val outletLatLng: LatLng? =
                if (outletLat != null && outletLng != null) {
                    LatLng(outletLat.toDouble(), outletLng.toDouble())

                } else {
                    null
                }
            // Take-away centres on the outlet at zoomLevel, and its bounds hold that single point
            // for the recentre button.
            if (outletLatLng != null) {
                val zoomCamera = CameraUpdateFactory.newLatLngZoom(outletLatLng, zoomLevel.toFloat())
                if (zoomCamera != null) {
                    map.moveCamera(zoomCamera)
                }
            }

            if (outletMarker != null) {
                mapMarker = (if(outletLatLng!=null){
                    map?.addMarker(
                        MarkerOptions().position(outletLatLng)
                            .title("Outlet: ${activeOrder?.outlet_address?.address_line}")
                            .icon(BitmapDescriptorFactory.fromBitmap(outletMarker))
                    )
                }
                else{
                    null
                })!!
                mapMarker.showInfoWindow()

                val builder = LatLngBounds.Builder()
                builder.include(outletLatLng)
                mapBounds = builder.build()

            }
        } else if (activeOrder?.customer_address != null &&
                !activeOrder?.customer_address?.lat.isNullOrEmpty()
            && !activeOrder?.customer_address?.lon.isNullOrEmpty()
        ) {
            destLatLng = LatLng(activeOrder?.customer_address?.lat!!.toDouble(),
                activeOrder?.customer_address!!.lon!!.toDouble())
            if (activeOrder?.outlet_address != null && activeOrder?.outlet_address?.lat != null
                && activeOrder?.outlet_address?.lon != null
            ) {
                val outletLatLng = LatLng(
                    activeOrder?.outlet_address?.lat!!.toDouble(),
                    activeOrder?.outlet_address?.lon!!.toDouble()
                )

                if (outletMarker != null) {
                    outletMarkerToRemove = map.addMarker(
                        MarkerOptions().position(outletLatLng)
                            .icon(BitmapDescriptorFactory.fromBitmap(outletMarker))
                            .title(activeOrder?.outlet_address?.address_line)
                    )!!
                }
                // The camera first jumps to the middle of both points with a zoom chosen from
                // their distance: 600 m falls under 750 and gives 17, 1300 m matches no tier and
                // keeps 14.
                val builder = LatLngBounds.Builder()
                builder.include(destLatLng!!)
                builder.include(outletLatLng)
                mapBounds = builder.build()
                val centerPointBound = mapBounds!!.center
                var distanceBetweenOutlets = 0.00
                distanceBetweenOutlets = SphericalUtil.computeDistanceBetween(outletLatLng, destLatLng)
                var zoomLevel = 14

                if (distanceBetweenOutlets < 250) {
                    zoomLevel = 19
                } else if (distanceBetweenOutlets < 500) {
                    zoomLevel = 18
                } else if (distanceBetweenOutlets < 750) {
                    zoomLevel = 17
                } else if (distanceBetweenOutlets < 1000) {
                    zoomLevel = 16
                } else if (distanceBetweenOutlets < 1250) {
                    zoomLevel = 15
                }

                map.moveCamera(CameraUpdateFactory.newLatLngZoom(centerPointBound, zoomLevel.toFloat()))

                // Only after the map has loaded does it animate to both points and start accepting
                // live rider updates. The replay reads currentSnapshot, the newest one;
                // tempDataSnapshot only signals that one is pending.
                map.setOnMapLoadedCallback {
                    updateLocFlag = true
                    map.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            mapBounds!!,
                            200
                        )
                    )

                    if (tempDataSnapshot != null) {
                        performFirebaseOnDataChangeActions()
                        tempDataSnapshot = null
                    }

                    showCurvedPolyline(destLatLng!!, outletLatLng)
                }

                setCustomerDistanceStrip(destLatLng, outletLatLng)
            }

            var addressLine: String? = null
            // Long address lines are cut for the marker title: more than 24 characters keeps the
            // first 20 plus "...", so a 30-character line becomes 23.
            if (activeOrder?.customer_address?.address_line!!.length > 24) {
                addressLine =
                    activeOrder?.customer_address?.address_line!!.substring(
                        0, 20) + "..."
            } else {
                addressLine = activeOrder?.customer_address?.address_line!!
            }

            if (customerMarker != null) {
                mapMarker = map.addMarker(
                    MarkerOptions()
                        .position(destLatLng!!)
                        .icon(BitmapDescriptorFactory.fromBitmap(customerMarker))
                        .title(addressLine)
                )!!

                mapMarker.showInfoWindow()
            }


        } else if (!activeOrder?.outlet_address?.lat.isNullOrEmpty()
            && activeOrder?.outlet_address?.lon != null
        ) {
            val outletLatLng = LatLng(
                activeOrder?.outlet_address?.lat!!.toDouble(),
                activeOrder?.outlet_address?.lon!!.toDouble()
            )
            if (outletMarker != null) {
                outletMarkerToRemove = map.addMarker(
                    MarkerOptions().position(outletLatLng)
                        .icon(BitmapDescriptorFactory.fromBitmap(outletMarker))
                        .title(activeOrder?.outlet_address?.address_line)
                )!!

                map.moveCamera(CameraUpdateFactory.newLatLngZoom(outletLatLng, zoomLevel.toFloat()))
            }
        }
        binding.progressLoader.visibility = View.GONE
    }


    /**
     * Bitmap.createBitmap with only a source gives an immutable bitmap; the centre anchor keeps
     * the bike centred on its position while rotateMarker turns it.
     */
    private fun setBikeMarker(bikeBitmap: Bitmap, botLatLng: LatLng) {
        val immutableBikeBitmap = Bitmap.createBitmap(bikeBitmap)

        markerOptions = MarkerOptions().position(botLatLng)
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(immutableBikeBitmap))
        markerOptions.anchor(0.5f, 0.5f)
        deliBoyMarker = map.addMarker(markerOptions)!!
    }

    /**
     * A failed load leaves deliBoyMarker unset; since firstPath is already false, later positions
     * only move the camera.
     */
    private fun loadBikeBitmapAndSetMarker(bikeUrl: String, botLatLng: LatLng) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val bikeBitmap = loadBikeBitmap(bikeUrl)
                bikeBitmap?.let { setBikeMarker(it, botLatLng) }
            } catch (e: Exception) {
                LogUtils.makeLogTag("Failed to load bike bitmap: ${e.message}")
            }
        }
    }

    /**
     * Frames the rider position, passed in as lng, together with the customer location, padded by
     * 200 px. The first call creates the bike marker; later calls animate and rotate it once it
     * exists.
     */
    private fun updateDeliveryLocation(lng: LatLng, bearing: Float) {
        // create bounds that include both lng and destLatLng
        val builder = LatLngBounds.Builder()
        builder.include(lng)
        if (destLatLng != null) {
            builder.include(destLatLng!!)
        }
        mapBounds = builder.build()
        // animate the camera to the bounds
        val padding = 200
        val cu = CameraUpdateFactory.newLatLngBounds(mapBounds, padding)
        map!!.animateCamera(cu)

        if (firstPath) {
            firstPath = false
            val bikeUrl = "https://assets.orders.example/live_tracking/19/bike_marker"
            loadBikeBitmapAndSetMarker(bikeUrl, lng)
        } else {
            try {
                if (::deliBoyMarker.isInitialized) {
                    animateMarker(lng, false)
                    rotateMarker(deliBoyMarker, bearing)
                }

            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Opens the payment screen with the whole order as JSON under track_order_details.
     */
    private fun onPayOnlineClick(res: CustomerOrder) {
        Events.orderPayInit(R.string.live_tracking_page)
        val intent = Intent(this, PaymentActivity::class.java)
        val track_order_details = Gson().toJson(res)
        intent.putExtra("track_order_details", track_order_details)
        startActivity(intent)
    }

    /**
     * Requests review info and, on success, resets the counters for a new month or year. The
     * review flow launches only while the month counter is below 1 and the year counter below 8,
     * so at most once per calendar month and eight times per year. The counters record launches,
     * and the Play review flow may still show nothing.
     */
    private fun setInAppReviewAndRatings() {
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                updateCounterValues()
                val reviewMonthCounter =
                    AppSettings.getValue(this, "PREF_APP_REVIEW_MONTH_COUNTER", "0") ?: "0"
                val reviewYearCounter =
                    AppSettings.getValue(this, "PREF_APP_REVIEW_YEAR_COUNTER", "0") ?: "0"
                if (reviewMonthCounter.toInt() < 1 && reviewYearCounter.toInt() < 8) {
                    AppSettings.setValue(
                        this,
                        "PREF_APP_REVIEW_YEAR_COUNTER",
                        (reviewYearCounter.toInt() + 1).toString()
                    )
                    AppSettings.setValue(
                        this,
                        "PREF_APP_REVIEW_MONTH_COUNTER",
                        (reviewMonthCounter.toInt() + 1).toString()
                    )
                    reviewInfo?.let {
                        manager.launchReviewFlow(this, it)
                            ?.addOnCompleteListener {
                                // The flow has ended
                            }
                    }
                }
            }
        }
    }

    /**
     * Calendar.MONTH is 0-based and stored as text; the empty default on first use never matches,
     * so both counters start at 0.
     */
    private fun updateCounterValues() {

        val calendar = Calendar.getInstance()
        val lastMonth = AppSettings.getValue(
            this,
            "PREF_APP_REVIEW_LAST_MONTH", ""
        )
        if (lastMonth != calendar[Calendar.MONTH].toString()) {
            AppSettings.setValue(this, "PREF_APP_REVIEW_LAST_MONTH", calendar[Calendar.MONTH].toString())
            AppSettings.setValue(this, "PREF_APP_REVIEW_MONTH_COUNTER", "0")
        }
        val lastYear = AppSettings.getValue(
            this,
            "PREF_APP_REVIEW_LAST_YEAR", ""
        )
        if (lastYear != calendar[Calendar.YEAR].toString()) {
            AppSettings.setValue(this, "PREF_APP_REVIEW_LAST_YEAR", calendar[Calendar.YEAR].toString())
            AppSettings.setValue(this, "PREF_APP_REVIEW_YEAR_COUNTER", "0")
        }
    }

    /**
     * Joins address line, locality and landmark with spaces, skipping null parts. The directions
     * icon opens a maps query built from the outlet's coordinates and address line through
     * ACTION_VIEW.
     */
    private fun setOutletAddress() {
        val outlet_address = activeOrder?.outlet_address

        if (outlet_address != null) {
            binding.outletAddressSection.layout.visibility = View.VISIBLE
            var outletAddress = ""

            if (outlet_address.address_line != null) {
                outletAddress += outlet_address.address_line
            }
            if (outlet_address.formatted_locality != null) {
                outletAddress += " " + outlet_address.formatted_locality
            }
            if (outlet_address.formatted_landmark != null) {
                outletAddress += " " +outlet_address.formatted_landmark
            }
            binding.outletAddressSection.valueOutletAddress.text = outletAddress
            binding.outletAddressSection.layoutDirectionsIcon.setOnClickListener {
                val uri = "http://maps.google.com/maps?q=loc:"+outlet_address.lat+","+outlet_address.lon+" ("+outlet_address.address_line+")"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                startActivity(intent)
            }

        } else {
            binding.outletAddressSection.layout.visibility = View.GONE
        }
    }

    private fun setOutletAddressSection() {
        val orderTakeAwayDineIn = orderTrackingViewModel.isTakeAwayDineInAddress()
        // Only take-away or dine-in orders show the outlet address.
        if (orderTakeAwayDineIn) {
            setOutletAddress()
        } else {
            binding.outletAddressSection.layout.visibility = View.GONE
        }
    }

    /**
     * Skipped until a fetch has stamped timestamp_api_call, so the first draw from the intent
     * order in onCreate leaves the timer alone. With a valid window the countdown starts from the
     * time left at fetch minus whole seconds since: 60 with a fetch 4.5 s ago gives 60 - 4 = 56,
     * and with a 60 s maximum the ring starts at 93 percent.
     */
    private fun setOrderCancelTimer() {
        // Order cancel time
        val timeToCancel = activeOrder?.order_details?.time_to_cancel ?: 0.0F
        val maxTimeToCancel = activeOrder?.order_details?.max_time_to_cancel ?: 0.0F
        val status = activeOrder?.order_status?.status?.lowercase()

        if (timestamp_api_call != 0L) {
            if (timeToCancel > 0.0F && maxTimeToCancel > 0.0F && maxTimeToCancel >= timeToCancel && status?.contains("cancelled", ignoreCase = true) == false) {
                // Pending ticks are removed before the new post, so repeated redraws keep a single
                // countdown loop.
                handlerCancel.removeCallbacks(OrderCancelTimer)

                binding.layoutChatSupport.separator.visibility =  View.GONE
                binding.layoutOrderCancelTimer.layout.visibility =  View.VISIBLE
                binding.payOnlineSection.payOnlineLayout.visibility =  View.GONE
                binding.layoutOrderCancelTimer.textCancel.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)

                time_diff = (timeToCancel - (System.currentTimeMillis() - timestamp_api_call!!) / 1000).toInt()

                binding.layoutOrderCancelTimer.circularProgressBar.progress =
                    ((time_diff / maxTimeToCancel) * 100).toInt()
                binding.layoutOrderCancelTimer.secondsLeft.text = time_diff.toString() + "s"

                handlerCancel.postDelayed(OrderCancelTimer, 1000L)
            } else {
                binding.layoutOrderCancelTimer.layout.visibility = View.GONE
                binding.layoutChatSupport.separator.visibility =  View.VISIBLE
                setPayOnlineSection()
            }
        }

        // Order has been dispatched
        if (status?.contains("dispatched", ignoreCase = true) == true) {
            screenTime = Calendar.getInstance(Locale.US).timeInMillis
        }

        //Order has been delivered
        if (status?.contains("delivered", ignoreCase = true) == true) {
            screenTime = 0
        }


        // The cancel tap logs the seconds left, then opens the confirmation dialog.
        binding.layoutOrderCancelTimer.textCancel.setOnClickListener {
            Events.cancelOrder(time_diff)
            showOrderCancelPopup()
        }

    }

    /**
     * Shown only with a non-blank OTP, one inflated view per character, the old ones removed
     * first. The partner text is matched exactly, letter case included, to pick a partner-specific
     * logo.
     */
    private fun setDeliveryOtpSection() {

        if (activeOrder?.delivery_partner_details?.delivery_partner?.otp.isNullOrBlank()) {
            binding.deliveryOtpSection.layout.visibility = View.GONE
        } else {
            val deliveryPartnerDetails = activeOrder?.delivery_partner_details?.delivery_partner
            if (binding.deliveryOtpSection.otpValueLayout.childCount > 0)
                binding.deliveryOtpSection.otpValueLayout.removeAllViews()

            deliveryPartnerDetails?.otp?.takeIf { it.isNotEmpty() }?.let {
                binding.deliveryOtpSection.header.text = deliveryPartnerDetails?.text
                binding.deliveryOtpSection.description.text = deliveryPartnerDetails?.subtext

                if (deliveryPartnerDetails?.text.equals("dunzo", ignoreCase = false))
                    binding.deliveryOtpSection.icon.setImageResource(R.drawable.ic_dunzo_logo)
                else
                    binding.deliveryOtpSection.icon.setImageResource(R.drawable.delivery_otp_dummy_icon)
                it.let {
                    for (digit in it) {
                        val view = layoutInflater.inflate(R.layout.delivery_otp_digit_layout, null)
                        val digitView = Util.genericView(view, R.id.otp_digit_value) as CustomTextView
                        digitView.text = digit.toString()
                        binding.deliveryOtpSection.otpValueLayout.addView(view)
                    }
                }

                binding.deliveryOtpSection.layout.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Both answers send the reply for this order, false for no and true for yes, hide the question
     * and show a message. No also rebuilds support and opens the FAQ, yes rebuilds the partner and
     * support sections. Without an order only a toast is shown.
     */
    private fun handleDeliveryConfirmationButtons() {
        binding.layoutDeliveryConfirmationSection.orderReceivedNoButton.setOnClickListener {
            Events.orderReceived(
                false,
                activeOrder?.order_details?.tracking_id,
                R.string.live_tracking_page
            )
            if (activeOrder != null) {
                ApiManager.itemsNotDelivered(
                    this,
                    activeOrder!!.order_details.tracking_id,
                    false
                )
                binding.layoutDeliveryConfirmationSection.layoutDidYouReceiveYourOrder.visibility =
                    View.GONE
                setHelpAndSupportSection()
                redirectToFaq()
                binding.layoutPostDeliveryConfirmationView.postDeliveryConfirmationText.text =
                    getString(R.string.order_not_delivered_message)
                binding.layoutPostDeliveryConfirmationView.layout.visibility = View.VISIBLE
            } else
                Util.intentCreateToast(
                    this,
                    toast,
                    getString(R.string.could_not_fetch_order_msg),
                    Toast.LENGTH_SHORT
                )
        }

        binding.layoutDeliveryConfirmationSection.orderReceivedYesButton.setOnClickListener {

            Events.orderReceived(
                true,
                activeOrder?.order_details?.tracking_id,
                R.string.live_tracking_page
            )
            if (activeOrder != null) {
                ApiManager.itemsNotDelivered(
                    this,
                    activeOrder!!.order_details.tracking_id,
                    true
                )
                binding.layoutDeliveryConfirmationSection.layoutDidYouReceiveYourOrder.visibility =
                    View.GONE
                binding.layoutPostDeliveryConfirmationView.postDeliveryConfirmationText.text =
                    getString(R.string.order_delivered_message)
                binding.layoutPostDeliveryConfirmationView.layout.visibility = View.VISIBLE
                setDmSection()
                setHelpAndSupportSection()
            } else
                Util.intentCreateToast(
                    this,
                    toast,
                    getString(R.string.could_not_fetch_order_msg),
                    Toast.LENGTH_SHORT
                )

        }
    }


    /**
     * The question shows only for delivery orders, when Util.showDeliveryConfirmationSection
     * accepts the delivery time and no response is recorded; a missing delivery time counts as 0.
     * While it is shown the chat support section stays hidden, and the answer handlers bring it
     * back.
     */
    private fun handleDeliveryConfirmationAndSupportView() {

        val orderDeliveryTime = activeOrder?.order_details?.delivery_time ?: 0

        //case for take away
        if (orderTrackingViewModel.isTakeAwayDineInAddress() || !Util.showDeliveryConfirmationSection(
                orderDeliveryTime
            ) || activeOrder?.delivery_confirmation?.response != null
        ) {
            binding.layoutDeliveryConfirmationSection.layoutDidYouReceiveYourOrder.visibility =
                View.GONE
            binding.layoutPostDeliveryConfirmationView.layout.visibility = View.GONE
            setDmSection()
            setHelpAndSupportSection()
        } else {
            binding.layoutDeliveryConfirmationSection.layoutDidYouReceiveYourOrder.visibility =
                View.VISIBLE

            handleDeliveryConfirmationButtons()
            binding.layoutChatSupport.layout.visibility = View.GONE

        }
    }


    private fun setReferralSection() {

        // Shown only for a customer with a non-blank referral code; both share buttons and the
        // description link use that code.
        customer?.apply {
            if (!referral_code.isNullOrBlank()) {
                binding.referralSection.referralSectionLayout.visibility = View.VISIBLE
                binding.referralSection.textReferralCode.text = referral_code
                binding.referralSection.textReferralDescription.setOnClickListener {
                    Events.tracking(
                        R.string.referral_page_redirection,
                        R.string.referral_element_live_tracking
                    )
                    Navigator.shareReferralCode(this@TrackOrderActivity)
                }
                binding.referralSection.whatsappShareButton.setOnClickListener {
                    Events.tracking(R.string.referral_share, R.string.whatsapp_primary_cta)
                    Util.shareReferralCodeViaWhatsapp(
                        this@TrackOrderActivity,
                        referral_code
                    )

                }
                binding.referralSection.generalShareButton.setOnClickListener {
                    Events.tracking(R.string.referral_share, R.string.other_mediums_share)
                    showMore()
                }
            } else {
                binding.referralSection.referralSectionLayout.visibility = View.GONE

            }
        } ?: run {
            binding.referralSection.referralSectionLayout.visibility = View.GONE

        }

    }


    /**
     * The share grid stays hidden until showMore fills it.
     */
    private fun initializeBottomSheetView() {
        shareAndReferBottomSheet = binding.shareAndReferBottomSheet.bottomSheetLayout
        gridview_share_items_bottom_sheet = binding.shareAndReferBottomSheet.shareItemsGridview
        gridview_share_items_bottom_sheet!!.visibility = View.GONE
        backgroundDimView = binding.bgDim
        setShareOptionBottomSheet()
    }

    /**
     * With a peek height of 0 the collapsed sheet sits fully off screen, and a hidden state is
     * turned back into collapsed. While it slides, the dim's alpha follows the slide offset from 0
     * to 1 and the strip's elevation drops so the dim covers it.
     */
    private fun setShareOptionBottomSheet() {
        sheetBehaviour = BottomSheetBehavior.from(shareAndReferBottomSheet)
        sheetBehaviour!!.state = BottomSheetBehavior.STATE_COLLAPSED
        sheetBehaviour!!.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(view: View, i: Int) {
                when (i) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        sheetBehaviour!!.peekHeight = 0
                        backgroundDimView!!.visibility = View.GONE
                        binding.layoutFulfillmentStrip.elevation = 4f
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        sheetBehaviour!!.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }
            }

            override fun onSlide(view: View, v: Float) {
                binding.layoutFulfillmentStrip.elevation = 0f
                backgroundDimView!!.visibility = View.VISIBLE
                backgroundDimView!!.alpha = v
            }
        })

        // Any touch on the dim background closes the sheet; returning false leaves the touch to
        // the dim itself, which is clickable (layout), so it does not reach the screen beneath.
        backgroundDimView?.setOnTouchListener { v, event ->
            hideBottomSheetView()
            false
        }
    }

    /**
     * Draws a distance label into a bitmap and places it 5/8 of the way from customer to outlet.
     * It is removed instead for take-away or dine-in, for a missing, empty or "0.0" distance, for
     * a null status, or once dispatched. The text joins the less_than string, the distance and the
     * km_away string.
     */
    private fun setCustomerDistanceStrip(customerPos: LatLng?, outletPos: LatLng?) {
        var distanceStripLayout: View? = null
        val midPoint: LatLng?
        if (customerPos == null || outletPos == null) return
        val orderStatus = activeOrder?.order_status?.status
        val distance = activeOrder?.customer_address?.distance
        if (orderTrackingViewModel.isTakeAwayDineInAddress()
            || distance == null || distance.isEmpty() || distance == "0.0" || orderStatus == null || orderStatus.contains(
                "dispatched",
                true
            )
        ) {
            distanceMarker?.remove()
            return
        }
        val inflater = layoutInflater
        distanceStripLayout = inflater.inflate(R.layout.layout_distance_strip, null)
        val outletDistStrip: CustomTextView =
            distanceStripLayout.findViewById(R.id.customer_distance_strip)
        val customerDistText =
            getString(R.string.less_than) + " " + distance + " " + getString(R.string.km_away)
        outletDistStrip.setText(customerDistText)
        // The detached view needs measure and layout with unspecified sizes before draw, so the
        // bitmap gets the view's natural size.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        distanceStripLayout.measure(widthSpec, heightSpec)
        distanceStripLayout.layout(
            0, 0,
            distanceStripLayout.measuredWidth, distanceStripLayout.measuredHeight
        )
        val bitmap = Bitmap.createBitmap(
            distanceStripLayout.measuredWidth,
            distanceStripLayout.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        distanceStripLayout.draw(Canvas(bitmap))
        midPoint = calculateMidpoint(customerPos, outletPos)
        val markerOptions = MarkerOptions()
            .position(midPoint)
            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
        distanceMarker?.remove()
        distanceMarker = map.addMarker(markerOptions)
        distanceMarker?.showInfoWindow()
    }

    /**
     * True only when the share sheet exists and is fully expanded.
     */
    val isBottomSheetExpanded: Boolean
        get() = sheetBehaviour != null && sheetBehaviour!!.state == BottomSheetBehavior.STATE_EXPANDED

    private fun hideBottomSheetView() {
        if (sheetBehaviour != null && sheetBehaviour!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehaviour!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Opens only from the collapsed state; the !! relies on initializeBottomSheetView having run
     * in onCreate.
     */
    private fun openBottomSheetView() {
        if (sheetBehaviour!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehaviour!!.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Shows Order # with the tracking id and the item count. When the count has a second part the
     * text becomes first + second, and the colour span starts after " + ": "3 items" with "1 free"
     * colours from index 10, the "1".
     */
    private fun setOrderDetailsSection() {
        val trackingId = activeOrder?.order_details?.tracking_id
        val trackingIDSpanned = "Order #" + trackingId.orEmpty()
        binding.orderDetailsSection.trackingId.text = trackingIDSpanned
        val itemCountText = orderTrackingViewModel.getItemCountText()
        val itemCountSpanned: SpannableString
        if (itemCountText.second.isEmpty()) {
            itemCountSpanned = SpannableString(itemCountText.first)
        } else {
            val spanText = itemCountText.first + " + " + itemCountText.second
            itemCountSpanned = SpannableString(spanText)
            val superSaverColor =
                ContextCompat.getColor(
                    this@TrackOrderActivity,
                    R.color.saving_strip_color
                )
            itemCountSpanned.setSpan(
                ForegroundColorSpan(superSaverColor),
                itemCountText.first.length + 3, itemCountSpanned.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.orderDetailsSection.ctaButton.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.orderDetailsSection.textItemCount.text = itemCountSpanned
        setItemDetails()
        binding.orderDetailsSection.generalLayout.setOnClickListener {
            Events.tracking(
                R.string.button_click,
                R.string.tracking_view_order_details
            )
            Navigator.pastOrderDetailsActivity(this, activeOrder, false)
        }
    }

    /**
     * One dot per banner, any earlier dots removed, and the first dot selected.
     */
    private fun addIndicatorViews(count: Int) {
        binding.carouselIndicator.removeAllViews()

        for (i in 0 until count) {
            val indicatorView: View = layoutInflater.inflate(
                R.layout.carousel_indicator_item,
                null
            )
            binding.carouselIndicator.addView(indicatorView)
        }

        // Select the first item initially
        if (binding.carouselIndicator.childCount > 0) {
            val firstIndicator = binding.carouselIndicator.getChildAt(0) as ConstraintLayout
            updateIndicators(firstIndicator)
        }
    }

    /**
     * Keeps a single selected dot by clearing the previous one before marking the new one; a null
     * layout clears the selection.
     */
    private fun updateIndicators(selectedLayout: ConstraintLayout?) {
        lastSelectedIndicator?.findViewById<View>(R.id.selected_indicator)?.visibility =
            View.INVISIBLE
        lastSelectedIndicator = selectedLayout
        selectedLayout?.findViewById<View>(R.id.selected_indicator)?.visibility = View.VISIBLE
    }

    /**
     * Rebuilds the carousel whenever banners change. Cards are 80 percent of the stored window
     * width. The fling listener is cleared because attaching the PagerSnapHelper throws while one
     * is set.
     */
    private fun setBottomBannersSection() {
        if (bottomBanners.isNullOrEmpty()) {
            binding.bottomBannersRv.visibility = View.GONE
            binding.bannerSectionHeader.visibility = View.GONE
        } else {
            linearLayoutManager =
                LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            binding.bottomBannersRv.layoutManager = linearLayoutManager

            val deviceDPI = Util.getDeviceDPI(this)
            val itemWidth: Int = (0.8 * Constants.SCREEN_WIDTH_OF_WINDOW).toInt()

            val bannerAdapter =
                LiveTrackingBannerAdapter(
                    this,
                    bottomBanners!!,
                    deviceDPI,
                    itemWidth,
                    this
                )
            binding.bottomBannersRv.adapter = bannerAdapter
            addIndicatorViews(bannerAdapter.itemCount)

            // Create a SnapHelper and attach it to the RecyclerView
            val snapHelper: SnapHelper = PagerSnapHelper()
            binding.bottomBannersRv.setOnFlingListener(null)
            snapHelper.attachToRecyclerView(binding.bottomBannersRv)

            // Add scroll listener to track the currently visible item
            binding.bottomBannersRv.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Mid-swipe no card is fully visible and the position is -1; getChildAt then
                    // gives null, so no dot is selected until the carousel settles.
                    val position: Int =
                        linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                    val indicatorLayoutView: View? =
                        binding.carouselIndicator.getChildAt(position)
                    updateIndicators(indicatorLayoutView as ConstraintLayout?)
                }
            })

            binding.bottomBannersRv.visibility = View.VISIBLE
            binding.bannerSectionHeader.visibility = View.VISIBLE
        }
    }

    private fun populateBanner(
        banner: CctBanner,
        bannerLayout: LayoutPlayAndWinBannerBinding
    ) {
        // The image address is built from the device DPI and the banner id; the placeholder is
        // hidden as soon as the address is set.
        val imageUrl =
            "https://assets.mealshop.example/horizontal-rectangle/${Util.getDeviceDPI(this)}/banner/${banner.id}"
        bannerLayout.layoutPlaceholderImage.visibility = View.GONE
        bannerLayout.banner.setImageURI(imageUrl)
        bannerLayout.layoutBanner.setOnClickListener {
            handleBannerClick(banner)
        }
    }

    /**
     * Each campaign shows only its first banner, in slots 1 and 2; slot 3 is always hidden.
     */
    private fun setPlayAndWinBanners() {
        if (!liveTrackingCampaign1.isNullOrEmpty()) {
            populateBanner(liveTrackingCampaign1!!.first(), binding.bannerPosition1)
            binding.bannerPosition1.layoutBanner.visibility = View.VISIBLE
        } else {
            binding.bannerPosition1.layoutBanner.visibility = View.GONE
        }
        if (!liveTrackingCampaign2.isNullOrEmpty()) {
            populateBanner(liveTrackingCampaign2!!.first(), binding.bannerPosition2)
            binding.bannerPosition2.layoutBanner.visibility = View.VISIBLE
        } else {
            binding.bannerPosition2.layoutBanner.visibility = View.GONE
        }
        binding.bannerPosition3.layoutBanner.visibility = View.GONE
    }

    /**
     * A banner without an override uses the default banner handling. An invalid override does
     * nothing. A deep link override opens its al link. Any other override loads the brand outlet
     * so BrandOutletDataCallback can open the product.
     */
    private fun handleBannerClick(banner: CctBanner) {
        val superSaverLink = banner.override_action
        if (superSaverLink == null) {
            LinksHandler.onBannerClick(this, banner)
        } else {
            if (!LinksHandler.isValidSuperSaverLink(superSaverLink)) return
            if (superSaverLink.at.equals(
                    LinksConstants.DEEP_LINK,
                    ignoreCase = true
                )
            ) {
                LinksHandler.handleDeepLinks(
                    this@TrackOrderActivity,
                    superSaverLink.al
                )
            } else {
                getBrandSpecificOutletData(superSaverLink.br, banner.override_action)
            }
        }
    }

    /**
     * The map is cleared only if getMapAsync has delivered it; live listeners and the fetched
     * details are dropped with the screen.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (this::map.isInitialized) map.clear() // Removes all markers, overlays, etc. from the map.

        handlerCancel.removeCallbacksAndMessages(OrderCancelTimer)

        orderTrackingViewModel.firebaseRemoveEventListeners()
        orderTrackingViewModel.clearOrderTrackingDetails()
    }

    /**
     * Refetches when another screen raised PREF_SHOULD_REFRESH_ORDER or when this is a return
     * rather than the first start, and raises the order management flag as it does.
     */
    override fun onResume() {
        super.onResume()
        if (AppSettings.getValue(this, "PREF_SHOULD_REFRESH_ORDER", "false").equals("true",true) || !isActivityStartingFromOnCreate) {
            AppSettings.setValue(this, "PREF_SHOULD_REFRESH_ORDER", "false")
            AppSettings.setValue(this, "PREF_SHOULD_REFRESH_ORDER_MGMT", "true")
            fetchTrackOrderDetails()
        }
        // Later resumes do not follow onCreate
        isActivityStartingFromOnCreate = false


        if (intent.getBooleanExtra("post_payment", false)) {
            binding.payOnlineSection.payOnlineLayout.visibility = View.GONE
        }
        // If the order on screen is cancelled and its id differs from this screen's tracking id,
        // the screen leaves through onBackClick.
        tracking_id?.let {
            if (!(it.equals(activeOrder?.order_details?.tracking_id, true)) && activeOrder?.order_status?.status?.contains("cancelled", true) == true) {
                onBackClick()
            }
        }
    }

    /**
     * Logs the banner click with its position and id, then handles it like the other banners.
     */
    override fun onBottomBannerClick(banner: CctBanner, position: Int) {
        Events.clickBanner(19, position, banner.id, "live_tracking_banners", "live_tracking_page")

        handleBannerClick(banner)
    }

    /**
     * For delivery orders with a recorded start and a dispatched status, turns screenTime into
     * elapsed milliseconds and sends it with the tracking id.
     */
    override fun onPause() {
        super.onPause()
        if (!orderTrackingViewModel.isTakeAwayDineInAddress()) {
            if (screenTime > 0 && this@TrackOrderActivity.activeOrder?.order_details?.tracking_id?.isNullOrEmpty() == false) {
                val funnelAnalytics = FunnelAnalytics()
                val activeOrder = this@TrackOrderActivity.activeOrder!!
                if (activeOrder.order_status.status.equals("dispatched", true)) {
                    screenTime = Calendar.getInstance(Locale.US).timeInMillis - screenTime
                    funnelAnalytics.eventDeliveryBoyTrackingScreenTimeAnalytics(WeakReference(this@TrackOrderActivity), firebaseAnalytics, this@TrackOrderActivity.activeOrder!!.order_details.tracking_id, screenTime)
                }
            }
        }
    }

    override fun onClick(v: View?) {}

    /**
     * Left empty because initGoogleMap receives the map through getMapAsync's lambda rather than
     * this callback.
     */
    override fun onMapReady(googleMap: GoogleMap) {}

    /**
     * Fills the share grid in three columns with the available apps and the referral texts, then
     * opens the sheet. The generic send intent is built only when a title exists.
     */
    override fun showMore() {
        val appList = ReferralUtil.getAppList()
        val map = ReferralUtil.getReferralText(this)
        runOnUiThread {
            gridview_share_items_bottom_sheet!!.visibility = View.VISIBLE
            val twitterList = getTwitterReferAndEarnMessage(map["title"], map["twitter"])
            var sendIntent : Intent? = null
            if (map["title"] != null) {
                sendIntent = getSendIntent(map["title"]!!, getReferAndEarnMessage(map["other"])!!)
            }
            val whatsAppReferAndEarnText = getReferAndEarnMessage(map["whatsapp"])
            val adapter = ShareItemGridListAdapter(this, sendIntent, appList, null, whatsAppReferAndEarnText, java.util.ArrayList(twitterList))
            gridview_share_items_bottom_sheet!!.adapter = adapter
            gridview_share_items_bottom_sheet!!.setExpanded(true)
            gridview_share_items_bottom_sheet!!.numColumns = 3

            openBottomSheetView()
        }
    }

    /**
     * Null when the template or the customer's referral code is missing; otherwise the template
     * formatted with the code.
     */
    private fun getReferAndEarnMessage(template: String?): String? {
        var referAndEarnText: String? = null
        val referralCode = customer?.referral_code
        if (template != null && referralCode != null) {
            referAndEarnText = ReferralUtil().formatReferralText(template, referralCode)
        }
        return referAndEarnText
    }

    /**
     * Returns the title and the formatted message, in that order, either of which may be null.
     */
    private fun getTwitterReferAndEarnMessage(title: String?, template: String?): List<String?> {
        return listOf(title, getReferAndEarnMessage(template))
    }

    /**
     * A plain-text ACTION_SEND whose text goes through getReferAndEarnMessage, with the title as
     * subject and the new-document flag set.
     */
    private fun getSendIntent(title: String, message: String): Intent? {
        val whatsappIntent = Intent()
        whatsappIntent.action = Intent.ACTION_SEND
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, getReferAndEarnMessage(message))
        whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, title)
        whatsappIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        whatsappIntent.type = "text/plain"
        return whatsappIntent
    }

    private fun onSupportItemClick(phone : String){
        Events.orderSupportInit(activeOrder?.order_status?.status, R.string.live_tracking_page)
        Util.callDMCC(this, phone)
    }

    /**
     * Opens the FAQ only when both the tracking id and the status are present, first marking the
     * general FAQs as not updated.
     */
    private fun redirectToFaq() {
        val tracking_id = activeOrder?.order_details?.tracking_id
        val order_status = activeOrder?.order_status?.status

        if (!tracking_id.isNullOrEmpty() && !order_status.isNullOrEmpty()) {
            DataStoreController.setGeneralFaqsUpdatedSync(false)
            Navigator.faqQuesActivity(this, tracking_id, order_status)
        }
    }
}
