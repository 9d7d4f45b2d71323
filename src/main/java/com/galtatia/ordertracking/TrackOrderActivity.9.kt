package com.galtatia.ordertracking

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.net.Uri
import android.os.Handler
import android.view.View
import com.fr.settings.AppSettings
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.galtatia.R
import com.galtatia.adapters.ShareItemGridListAdapter
import com.galtatia.analytics.Events
import com.galtatia.databinding.LayoutTrackOrderActivityBinding
import com.galtatia.models.order.CustomerOrder
import com.galtatia.payment.PaymentActivity
import com.galtatia.util.LogUtils
import dagger.hilt.android.AndroidEntryPoint
import java.net.URL
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class TrackOrderActivity : Hilt_TrackOrderActivity(), View.OnClickListener, OnMapReadyCallback,
    ShareItemGridListAdapter.ShareAndReferSheet, LiveTrackingBannerAdapter.LiveTrackingBannerClickListener {
    lateinit var binding: LayoutTrackOrderActivityBinding
    private lateinit var orderTrackingViewModel: OrderTrackingViewModel
    private lateinit var handlerCancel: Handler
    // Re-runs the cancel countdown every second while it is shown
    private val OrderCancelTimer: Runnable = Runnable { setOrderCancelTimer() }
    private var activeOrder: CustomerOrder? = null
    private var timestamp_api_call: Long = 0
    private var time_diff = 0
    private var firstPath = true
    private lateinit var map: GoogleMap
    private lateinit var mapBounds: LatLngBounds
    private var destLatLng: LatLng? = null
    private lateinit var markerOptions: MarkerOptions
    lateinit var deliBoyMarker: Marker
    private var screenTime: Long = 0


    private fun setBikeMarker(bikeBitmap: Bitmap, botLatLng: LatLng) {
        // Prepares a copy of the downloaded bitmap for the marker icon.
        val immutableBikeBitmap = Bitmap.createBitmap(bikeBitmap)

        markerOptions = MarkerOptions().position(botLatLng)
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(immutableBikeBitmap))
        // Centres the icon on the rider position so rotation turns it about that point.
        markerOptions.anchor(0.5f, 0.5f)
        // Throws if the map returns no marker.
        deliBoyMarker = map.addMarker(markerOptions)!!
    }

    private fun loadBikeBitmapAndSetMarker(bikeUrl: String, botLatLng: LatLng) {
        // Runs on the main thread so the marker can be added; only the download below moves to IO.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val bikeBitmap = loadBikeBitmap(bikeUrl)
                // A stream that does not decode gives null, and then no marker is added.
                bikeBitmap?.let { setBikeMarker(it, botLatLng) }
            } catch (e: Exception) {
                LogUtils.makeLogTag("Failed to load bike bitmap: ${e.message}")
            }
        }
    }
    private suspend fun loadBikeBitmap(bikeUrl: String): Bitmap? {
        return withContext(Dispatchers.IO) {
            // The stream is closed by use even when decoding fails.
            URL(bikeUrl).openStream().use { BitmapFactory.decodeStream(it) }
        }
    }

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

        // The first update loads the marker icon; later ones move and rotate it. firstPath is
        // cleared before the asynchronous load finishes, so updates arriving meanwhile are skipped
        // by the isInitialized check.
        if (firstPath) {
            firstPath = false
            val bikeUrl = "https://assets.orders.example/live_tracking/19/bike_marker"
            loadBikeBitmapAndSetMarker(bikeUrl, lng)
        } else {
            try {
                // deliBoyMarker stays uninitialised if the icon download failed, and then the
                // rider is never drawn.
                if (::deliBoyMarker.isInitialized) {
                    animateMarker(lng, false)
                    rotateMarker(deliBoyMarker, bearing)
                }

            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    private fun onPayOnlineClick(res: CustomerOrder) {
        Events.orderPayInit(R.string.live_tracking_page)
        val intent = Intent(this, PaymentActivity::class.java)
        val track_order_details = Gson().toJson(res)
        intent.putExtra("track_order_details", track_order_details)
        startActivity(intent)
    }

    private fun setInAppReviewAndRatings() {
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                // Counters are reset for a new month or year before being read, so the check below
                // sees current-period counts.
                updateCounterValues()
                val reviewMonthCounter =
                    AppSettings.getValue(this, "PREF_APP_REVIEW_MONTH_COUNTER", "0") ?: "0"
                val reviewYearCounter =
                    AppSettings.getValue(this, "PREF_APP_REVIEW_YEAR_COUNTER", "0") ?: "0"
                // A review prompt is shown only while this month's count is below 1 and this
                // year's is below 8, so at most once a month and 8 times a year. Stored values
                // that are not numeric make toInt throw.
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

    private fun updateCounterValues() {

        val calendar = Calendar.getInstance()
        val lastMonth = AppSettings.getValue(
            this,
            "PREF_APP_REVIEW_LAST_MONTH", ""
        )
        // Calendar.MONTH is zero-based and repeats every year; the month counter resets on any
        // change, including the rollover from one year to the next.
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
    private fun setOutletAddress() {
        val outlet_address = activeOrder?.outlet_address

        if (outlet_address != null) {
            binding.outletAddressSection.layout.visibility = View.VISIBLE
            // Parts are joined with single spaces; a null address_line leaves a leading space.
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
                // The label in brackets is the raw address_line and is not URL-encoded; a null
                // value appears as "null".
                val uri = "http://maps.google.com/maps?q=loc:"+outlet_address.lat+","+outlet_address.lon+" ("+outlet_address.address_line+")"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                startActivity(intent)
            }

        } else {
            binding.outletAddressSection.layout.visibility = View.GONE
        }
    }

    private fun setOutletAddressSection() {
        // The outlet address applies only to take-away and dine-in orders.
        val orderTakeAwayDineIn = orderTrackingViewModel.isTakeAwayDineInAddress()
        if (orderTakeAwayDineIn) {
            setOutletAddress()
        } else {
            binding.outletAddressSection.layout.visibility = View.GONE
        }
    }

    private fun setOrderCancelTimer() {
        // Order cancel time
        val timeToCancel = activeOrder?.order_details?.time_to_cancel ?: 0.0F
        val maxTimeToCancel = activeOrder?.order_details?.max_time_to_cancel ?: 0.0F
        val status = activeOrder?.order_status?.status?.lowercase()

        // Nothing is shown until an API call time is recorded, since the countdown is measured
        // from it.
        if (timestamp_api_call != 0L) {
            // The timer is shown only with both times positive, the window no longer than its
            // maximum, and a status present that is not cancelled. A null status hides the timer.
            if (timeToCancel > 0.0F && maxTimeToCancel > 0.0F && maxTimeToCancel >= timeToCancel && status?.contains("cancelled", ignoreCase = true) == false) {
                handlerCancel.removeCallbacks(OrderCancelTimer)

                binding.layoutChatSupport.separator.visibility =  View.GONE
                binding.layoutOrderCancelTimer.layout.visibility =  View.VISIBLE
                binding.payOnlineSection.payOnlineLayout.visibility =  View.GONE
                binding.layoutOrderCancelTimer.textCancel.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)

                // Seconds left = timeToCancel minus whole seconds since the API response. Example:
                // timeToCancel 60, response 12 500 ms ago gives 60 - 12 = 48. Not clamped, so it
                // goes negative once the window has passed.
                time_diff = (timeToCancel - (System.currentTimeMillis() - timestamp_api_call!!) / 1000).toInt()

                // Integer time_diff divided by the Float max gives a fractional ratio. Example: 48
                // / 60 = 0.8, so progress 80.
                binding.layoutOrderCancelTimer.circularProgressBar.progress =
                    ((time_diff / maxTimeToCancel) * 100).toInt()
                binding.layoutOrderCancelTimer.secondsLeft.text = time_diff.toString() + "s"

                // Re-posts itself each second; the removeCallbacks above keeps only one pending
                // tick when this runs again from elsewhere.
                handlerCancel.postDelayed(OrderCancelTimer, 1000L)
            } else {
                binding.layoutOrderCancelTimer.layout.visibility = View.GONE
                binding.layoutChatSupport.separator.visibility =  View.VISIBLE
                setPayOnlineSection()
            }
        }

        // Order has been dispatched
        if (status?.contains("dispatched", ignoreCase = true) == true) {
            // Stamps the dispatch time each time this runs while the status reads dispatched.
            screenTime = Calendar.getInstance(Locale.US).timeInMillis
        }

        //Order has been delivered
        if (status?.contains("delivered", ignoreCase = true) == true) {
            // A delivered status clears the dispatch time.
            screenTime = 0
        }


        // The listener is set on every tick; it sends the seconds left at the moment of the tap.
        binding.layoutOrderCancelTimer.textCancel.setOnClickListener {
            Events.cancelOrder(time_diff)
            showOrderCancelPopup()
        }

    }
}
