package com.galtatia.ordertracking

import android.animation.Animator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.galtatia.R
import com.galtatia.adapters.ShareItemGridListAdapter
import com.galtatia.analytics.Events
import com.galtatia.databinding.LayoutTrackOrderActivityBinding
import com.galtatia.models.order.CustomerOrder
import com.galtatia.util.Util
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TrackOrderActivity : AppCompatActivity(),
    View.OnClickListener,
    OnMapReadyCallback,
    ShareItemGridListAdapter.ShareAndReferSheet,
    LiveTrackingBannerAdapter.LiveTrackingBannerClickListener {

    private lateinit var map: GoogleMap
    lateinit var binding: LayoutTrackOrderActivityBinding
    private lateinit var orderTrackingViewModel: OrderTrackingViewModel

    private var activeOrder: CustomerOrder? = null
    private var destLatLng: LatLng? = null
    private var mapBounds: LatLngBounds? = null
    private val zoomLevel = 15
    private var timestamp_api_call = 0L
    private val apiCallDelay = 5 * 1000
    private var hasTextBeenShown = false

    private fun setHeaderSection() {
        binding.layoutHeaderSection.orderStatusHeader.text = activeOrder?.order_status?.header?.text
        val statusIcon = activeOrder?.order_status?.fulfillment?.type
        val orderStatus = activeOrder?.order_status?.status
        val deliveryStatus = activeOrder?.order_status?.fulfillment?.status

        // With no fulfillment status, only the header subtext is shown as the ETA, and the
        // delivery message and icon are hidden.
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
                // The trailing "  | " separates the ETA from the delivery message shown beside it.
                val formattedString =
                    activeOrder?.order_status?.header?.subtext + "  | "
                binding.layoutHeaderSection.orderStatusEta.text = formattedString
                binding.layoutHeaderSection.orderStatusEta.visibility = VISIBLE
            }
        }

        //Customer Address Strip....
        setCustomerAddressStrip()

        // A delivered order shows the header subtext as a footer and hides the address strip. The
        // match ignores case and looks for "delivered" anywhere in the status.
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
        // Return early to keep the ETA section as set above: the status is not preordered,
        // cancelled or delivered, and there is a fulfillment status or a header subtext to show.
        // Otherwise the section is hidden.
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

    private fun handleRefreshButton() {
        val orderStatus = activeOrder?.order_status?.status
        // Takeaway or dine-in orders whose status contains "prepared" (ignoring case) get no
        // refresh button.
        if (orderTrackingViewModel.isTakeAwayDineInAddress() && !orderStatus.isNullOrEmpty() && orderStatus.contains(
                "prepared",
                true
            )
        ) {
            binding.layoutHeaderSection.refreshAnimation.visibility = GONE
        } else {
            binding.layoutHeaderSection.refreshAnimation.visibility = VISIBLE
        }
        // Each call adds another listener to the same view, so repeated setup stacks listeners.
        // The flag above keeps the text from being shown more than once per click.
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
            // Reset so that the end of this click's animation can show the "refreshed" text again.
            hasTextBeenShown = false
            binding.layoutHeaderSection.refreshAnimation.playAnimation()
            // Throttle: the animation always plays, but a fetch happens only if at least
            // apiCallDelay (5000 ms) has passed since timestamp_api_call. With a stored time of
            // 10000 and a click at 13000, no fetch is made.
            if ((currentTime - timestamp_api_call) >= apiCallDelay) {
                fetchTrackOrderDetails()
            }
        }
    }

    private fun callBannersApi() {
        val locationAreas = listOf(
            "live_tracking",
            "live_tracking_campaign_1",
            "live_tracking_campaign_2"
        )

        // Without an outlet address, the coordinates fall back to the strings "0.0"/"0.0", and the
        // outlet id falls back to 1.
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

    private fun setClickListenerForViews() {
        binding.layoutMapRecentreView.layout.setOnClickListener {
            Events.mapRecenter(!orderTrackingViewModel.isTakeAwayDineInAddress())
            // Fit the whole bounds with 200 px padding when they are known. Otherwise centre on
            // the destination at zoomLevel 15. If neither is known, the click does nothing.
            mapBounds?.let { bounds ->
                val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    200
                )
                // map is lateinit, so a click before the map is ready throws.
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
                // Return so the visible section is not hidden by the fallback below.
                return
            }
        }
        binding.payOnlineSection.payOnlineLayout.visibility = GONE
    }

    /**
     * Pay online applies only when something is still due, for example total_due 150 gives true,
     * and the status does not contain "cancel" (this also matches "cancelled").
     */
    private fun shouldShowPayOnline(order: CustomerOrder): Boolean {
        return order.order_details.total_due > 0 && !order.order_status.status.contains(
            "cancel",
            true
        )
    }

    /**
     * Runs in this order so the header, which reads the view model and binding, is filled before
     * the sections after it. The loader is hidden only after every section has been set.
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
}
