package com.galtatia.ordertracking

import android.content.Intent
import android.os.Handler
import android.view.View
import com.fr.settings.AppSettings
import com.fr.view.widget.ExpandableHeightGridView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.galtatia.R
import com.galtatia.adapters.ShareItemGridListAdapter
import com.galtatia.analytics.Events
import com.galtatia.analytics.FunnelAnalytics
import com.galtatia.databinding.LayoutTrackOrderActivityBinding
import com.galtatia.models.CctBanner
import com.galtatia.models.customer.Customer
import com.galtatia.models.order.CustomerOrder
import com.galtatia.referral.ReferralUtil
import com.galtatia.session.DataStoreController
import com.galtatia.util.Navigator
import com.galtatia.util.Util
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Locale

// Screen that tracks a placed order.
@AndroidEntryPoint
class TrackOrderActivity : BaseActivity(), View.OnClickListener, OnMapReadyCallback,
    ShareItemGridListAdapter.ShareAndReferSheet, LiveTrackingBannerAdapter.LiveTrackingBannerClickListener {

    lateinit var binding: LayoutTrackOrderActivityBinding

    private var activeOrder: CustomerOrder? = null

    private var customer: Customer? = null
    private lateinit var orderTrackingViewModel: OrderTrackingViewModel

    private var isActivityStartingFromOnCreate: Boolean = false
    private var tracking_id: String? = null

    private var map: GoogleMap? = null

    private var gridview_share_items_bottom_sheet: ExpandableHeightGridView? = null

    private var adapter: OrderTrackingStripAdapter? = null

    private var screenTime:Long = 0

    /**
     * Stops the view model listeners once the order can still be cancelled or a cancel has
     * succeeded.
     */
    private val OrderCancelTimer = Runnable {
        if (orderTrackingViewModel.isCancellableOrder(activeOrder) || orderTrackingViewModel.cancelOrderSuccess) {
            stopViewModelListeners(true)
        }
    }

    private lateinit var handlerCancel: Handler

    override fun onDestroy() {
        super.onDestroy()

        map?.clear() // Removes all markers, overlays, etc. from the map.

        // Drops any pending runs of the cancel timer so it cannot fire after the screen is gone.
        handlerCancel.removeCallbacksAndMessages(OrderCancelTimer)

        orderTrackingViewModel.firebaseRemoveEventListeners()
        orderTrackingViewModel.clearOrderTrackingDetails()
    }

    override fun onResume() {
        super.onResume()
        // Refresh when another screen set the shared flag, or when this resume does not follow
        // onCreate. The flag is reset before fetching so the refresh runs once, and the order
        // management screen is flagged to refresh as well.
        if (AppSettings.getValue(this, "PREF_SHOULD_REFRESH_ORDER", "false").equals("true",true) || !isActivityStartingFromOnCreate) {
            AppSettings.setValue(this, "PREF_SHOULD_REFRESH_ORDER", "false")
            AppSettings.setValue(this, "PREF_SHOULD_REFRESH_ORDER_MGMT", "true")
            fetchTrackOrderDetails()
        }


        // After payment, the pay online section is hidden on every resume, so it stays hidden
        // after a refresh as well.
        if (intent.getBooleanExtra("post_payment", false)) {
            binding.payOnlineSection.payOnlineLayout.visibility = View.GONE
        }
        tracking_id?.let {
            // Leave the screen when the loaded order is cancelled and its tracking id differs from
            // the one this screen was opened for. The id is compared ignoring case.
            if (!(it.equals(activeOrder?.order_details?.tracking_id, true)) && activeOrder?.order_status?.status?.contains("cancelled", true) == true) {
                onBackClick()
            }
        }
    }

    override fun onBottomBannerClick(banner: CctBanner, position: Int) {
        Events.clickBanner(19, position, banner.id, "live_tracking_banners", "live_tracking_page")

        handleBannerClick(banner)
    }

    override fun onPause() {
        super.onPause()
        if (!orderTrackingViewModel.isTakeAwayDineInAddress) {
            // Screen time is only sent for delivery orders with a non-empty tracking id and a
            // start time already recorded.
            if (screenTime > 0 && this@TrackOrderActivity.activeOrder?.order_details?.tracking_id?.isNullOrEmpty() == false) {
                val funnelAnalytics = FunnelAnalytics()
                val activeOrder = this@TrackOrderActivity.activeOrder!!
                if (activeOrder.order_status.status.equals("dispatched", true)) {
                    // Turns the stored start time into elapsed time. For example, a start of 1,000
                    // ms and a pause at 61,000 ms gives 60,000 ms. The field now holds a duration,
                    // not a start time.
                    screenTime = Calendar.getInstance(Locale.US).timeInMillis - screenTime
                    funnelAnalytics.eventDeliveryBoyTrackingScreenTimeAnalytics(WeakReference(this@TrackOrderActivity), firebaseAnalytics, this@TrackOrderActivity.activeOrder!!.order_details.tracking_id, screenTime)
                }
            }
        }
    }

    override fun onClick(v: View?) {}

    override fun onMapReady(googleMap: GoogleMap) {}

    override fun showMore() {
        val appList = ReferralUtil.appList
        val map = ReferralUtil.getReferralText(this)
        runOnUiThread {
            gridview_share_items_bottom_sheet!!.visibility = View.VISIBLE
            val twitterList = getTwitterReferAndEarnMessage(map["title"], map["twitter"])
            var sendIntent : Intent? = null
            if (map["title"] != null) {
                // The share intent is only built when a title exists. Its text is formatted with
                // the referral code a second time inside getSendIntent.
                sendIntent = getSendIntent(map["title"]!!, getReferAndEarnMessage(map["other"])!!)
            }
            val whatsAppReferAndEarnText = getReferAndEarnMessage(map["whatsapp"])
            // The twitter list holds the title first, then the formatted message, and either may
            // be null.
            val adapter = ShareItemGridListAdapter(this, sendIntent, appList, null, whatsAppReferAndEarnText, java.util.ArrayList(twitterList))
            gridview_share_items_bottom_sheet!!.adapter = adapter
            gridview_share_items_bottom_sheet!!.isExpanded = true
            // The grid is expanded to full height and set to three columns before the sheet opens.
            gridview_share_items_bottom_sheet!!.numColumns = 3

            openBottomSheetView()
        }
    }

    /**
     * Returns null when either the template or the customer's referral code is missing.
     */
    private fun getReferAndEarnMessage(template: String?): String? {
        var referAndEarnText: String? = null
        val referralCode = customer?.referral_code
        if (template != null && referralCode != null) {
            referAndEarnText = ReferralUtil().formatReferralText(template, referralCode)
        }
        return referAndEarnText
    }

    private fun getTwitterReferAndEarnMessage(title: String?, template: String?): List<String?> {
        return listOf(title, getReferAndEarnMessage(template))
    }

    private fun getSendIntent(title: String, message: String): Intent? {
        val whatsappIntent = Intent()
        whatsappIntent.action = Intent.ACTION_SEND
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, getReferAndEarnMessage(message))
        whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, title)
        // Opens the chosen share target as its own document, separate from this task.
        whatsappIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        whatsappIntent.type = "text/plain"
        return whatsappIntent
    }

    private fun onSupportItemClick(phone : String){
        Events.orderSupportInit(activeOrder?.order_status?.status, R.string.live_tracking_page)
        Util.callDMCC(this, phone)
    }

    private fun redirectToFaq() {
        val tracking_id = activeOrder?.order_details?.tracking_id
        val order_status = activeOrder?.order_status?.status

        // Opens the FAQ only when both the tracking id and the status are present. Cached general
        // FAQs are marked as not updated first.
        if (!tracking_id.isNullOrEmpty() && !order_status.isNullOrEmpty()) {
            DataStoreController.setGeneralFaqsUpdatedSync(false)
            Navigator.faqQuesActivity(this, tracking_id, order_status)
        }
    }


}
