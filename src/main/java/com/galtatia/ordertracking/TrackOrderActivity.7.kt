package com.galtatia.ordertracking

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import com.fr.settings.AppSettings
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapFragment
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.maps.android.SphericalUtil
import com.galtatia.R
import com.galtatia.adapters.ShareItemGridListAdapter
import com.galtatia.analytics.FunnelAnalytics
import com.galtatia.databinding.LayoutTrackOrderActivityBinding
import com.galtatia.models.order.CustomerOrder
import com.galtatia.util.CustomBottomSheetNoDrag
import com.galtatia.util.CustomInfoWindowGoogleMap
import com.galtatia.util.LogUtils
import com.galtatia.util.Util
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import java.net.URL
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class TrackOrderActivity : BaseActivity(), View.OnClickListener, OnMapReadyCallback,
    ShareItemGridListAdapter.ShareAndReferSheet, LiveTrackingBannerAdapter.LiveTrackingBannerClickListener {

    private val TAG = TrackOrderActivity::class.java.simpleName

    internal lateinit var binding: LayoutTrackOrderActivityBinding
    private var activeOrder: CustomerOrder? = null

    private var state_value: Long = 0
    private var etaText: String? = null
    private var orderStatusText: String? = null
    private var tracking_id: String? = null

    private var orderStatusIconType: String? = null

    private var subStateVal: Long = 0

    private lateinit var map: GoogleMap
    private lateinit var mapFragment: MapFragment
    private var updateLocFlag = false
    private var currentSnapshot: DataSnapshot? = null
    private var fireBaseDataPresent = false
    private var dispatchDataPresent = false
    private var trackingNotPresent = false
    private var reachedLocation = false
    private var lineOptions: PolylineOptions? = null
    private var polyline: Polyline? = null
    private var arcPolyLine: ArrayList<Polyline>? = null
    private var outletMarkerToRemove: Marker? = null
    private var distanceMarker: Marker? = null

    private var bottomSheetBehavior: CustomBottomSheetNoDrag<*>? = null

    private lateinit var orderTrackingViewModel: OrderTrackingViewModel

    private var timestamp_api_call: Long = 0

    private var etaToSendBackToList: Long = 0

    private fun initGoogleMap() {
        mapFragment.getMapAsync {
            map = it
            it.mapType = GoogleMap.MAP_TYPE_NORMAL
            it.isBuildingsEnabled = false
            map.uiSettings.isRotateGesturesEnabled = false
            // Padding keeps markers clear of the header (200 dp) and the bottom sheet (270 dp).
            val bottomPadding = Util.dp2px(this, 270)
            val topPadding = Util.dp2px(this, 200)
            it.setPadding(0, topPadding, 0, bottomPadding)
            it.setInfoWindowAdapter(CustomInfoWindowGoogleMap(this))
            addMarkerToMap()
            // Covers the case where sub-state 3 arrived before the map was ready.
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
        }
    }

    /**
     * Any download or decode failure returns null instead of throwing.
     */
    private suspend fun loadBitmapAsync(imgUrl: String): Bitmap? {
        return withContext(Dispatchers.IO) {
            try {
                URL(imgUrl).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
        }
    }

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
                // Each change of main state refreshes the details, except on the first value seen
                // while state_value is still -1; an unchanged state with sub-state 2 also
                // refreshes.
                if (stateVal != state_value) {
                    if (state_value != -1L) {
                        fetchTrackOrderDetails()
                    }
                    state_value = stateVal
                } else if (subStateValue == 2L) {
                    fetchTrackOrderDetails()
                }

                // State 99 ends live tracking, and the listeners are removed so no more snapshots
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
                outletMarkerToRemove?.remove()

                // Details are fetched only on the first dispatch snapshot, not on every location
                // update.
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

                if (updateLocFlag) {
                    // Assumes "b" is present whenever updateLocFlag is set; a missing bearing
                    // throws NullPointerException.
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
        } else if (fireBaseDataMap == null && fireBaseDataPresent) {
            trackingNotPresent = true
            fetchTrackOrderDetails()
        } else if (fireBaseDataMap == null) {
            trackingNotPresent = true
        }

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
            // Sub-state 3 means the location was reached; the circle is drawn now if the map is
            // ready, otherwise after initGoogleMap finishes.
            if (subState != subStateVal) {
                if (subState == 3L) {
                    reachedLocation = true
                    if (this::map.isInitialized) drawCircleOverMap() else initGoogleMap()
                } else if (subState == 1L) {
                    distanceMarker?.remove()
                }
                // No fetch on the first sub-state while subStateVal is still -1.
                if (subStateVal != -1L) fetchTrackOrderDetails()
            }
            subStateVal = subState
        }
    }

    private fun decodePoly(encoded: String): ArrayList<LatLng> {
        val poly = ArrayList<LatLng>()
        var index = 0
        val len = encoded.length
        var lat = 0
        var lng = 0
        // Each step reads a latitude delta and then a longitude delta; a string ending mid-chunk
        // or after only the latitude throws StringIndexOutOfBoundsException.
        while (index < len) {
            var b: Int
            var shift = 0
            var result = 0
            do {
                // Each character carries 5 payload bits (b and 0x1f) after subtracting 63; a value
                // of 0x20 or more means another chunk follows, so one coordinate delta may span
                // several characters.
                b = encoded[index++].code - 63
                result = result or ((b and 0x1f) shl shift)
                shift += 5
            } while (b >= 0x20)
            // The low bit is the sign: odd results are inverted after the shift, so 3 decodes to
            // -2 and 4 decodes to 2.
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
            // Points are stored as running sums of deltas in units of 1e-5 degrees, so a total of
            // 3850000 becomes 38.5.
            poly.add(LatLng(lat.toDouble() / 1e5, lng.toDouble() / 1e5))
        }
        return poly
    }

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

    private fun fetchTrackOrderDetails() {
        // Records the request time for every fetch, including ones that end up sending no request.
        timestamp_api_call = System.currentTimeMillis()
        // Falls back to outlet "1" when the stored value is missing or null.
        var outletId = AppSettings.getValue(this, "PREF_OUTLET_ID", "1")
        outletId = if (outletId != null) outletId else "1"
        // With no active order, the tracking_id field is used instead; if neither is available, no
        // request is made.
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

    private fun showCurvedPolyline(p2: LatLng, p1: LatLng) {
        // The arc is drawn only once; on later calls the existing lines are removed when dispatch
        // data exists, and otherwise nothing changes.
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
        // Folds the heading into 0..45 degrees away from a diagonal, so headings near 0 or 90 give
        // larger values and a flatter arc.
        var headingAbsDiff = 90 - (abs(heading) % 90)
        headingAbsDiff = abs(45 - headingAbsDiff)
        // A larger control parameter moves the control points closer to the ends; e.g. heading 0
        // gives 45, so 3 + 4.5 = 7.5, offset distance / 7.5.
        var controlParameter = 3f + headingAbsDiff / 10
        // Short routes get +2 to keep the curve tighter.
        if (distanceInMeters < 200) {
            controlParameter += 2
        }
        // Both control points are offset to the same side of the line, 45 and 135 degrees from the
        // heading, so the curve bows one way.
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
        // The bound 1 + step lets the loop reach t close to 1 despite floating-point drift, giving
        // about 101 points.
        while (t < 1 + step) {
            // Cubic Bezier from p1 to p2 with pA and pB as control points; t = 0 gives p1 and t =
            // 1 gives p2.
            val lat = (1 - t) * (1 - t) * (1 - t) * p1.latitude + 3 * ((1 - t) * (1 - t)) * t * pA.latitude + 3 * (1 - t) * (t * t) * pB.latitude + (t * t * t) * p2.latitude
            val lng = (1 - t) * (1 - t) * (1 - t) * p1.longitude + 3 * ((1 - t) * (1 - t)) * t * pA.longitude + 3 * (1 - t) * (t * t) * pB.longitude + (t * t * t) * p2.longitude
            // Each point is posted 10 ms after the previous one, starting at 510 ms, so the arc
            // appears to grow over roughly one second.
            time += 10
            handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                options.add(LatLng(lat, lng))
                // Callbacks can still run after finish() because the posted runnables are never
                // cancelled.
                if (!isFinishing) {
                    // Every callback adds a new polyline holding all points so far, so arcPolyLine
                    // collects one overlapping line per step and removing the arc means removing
                    // every entry.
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

}
