package com.galtatia.ordertracking

import android.view.View
import android.widget.Toast
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.firebase.database.DataSnapshot
import com.galtatia.adapters.ShareItemGridListAdapter
import com.galtatia.analytics.FirebaseAnalyticsEvents
import com.galtatia.databinding.LayoutTrackOrderActivityBinding
import com.galtatia.models.CctBanner
import com.galtatia.models.order.CustomerOrder
import com.galtatia.util.Constants
import com.galtatia.util.LogUtils
import com.galtatia.util.Navigator
import com.galtatia.util.Util
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TrackOrderActivity : BaseActivity(), View.OnClickListener, OnMapReadyCallback,
    ShareItemGridListAdapter.ShareAndReferSheet, LiveTrackingBannerAdapter.LiveTrackingBannerClickListener {
    lateinit var binding: LayoutTrackOrderActivityBinding

    private lateinit var orderTrackingViewModel: OrderTrackingViewModel
    private var currentSnapshot: DataSnapshot? = null
    private var tempDataSnapshot: DataSnapshot? = null
    private var updateLocFlag = false
    private var toast: Toast? = null

    private var liveTrackingCampaign1: List<CctBanner>? = null
    private var liveTrackingCampaign2: List<CctBanner>? = null
    private var bottomBanners: List<CctBanner>?     = null

    private var tracking_id: String? = null
    private var activeOrder: CustomerOrder? = null
    private var isBannerApiCalled = false
    private var isFromManageOrders = false

    private var firstFirebaseCallBack = false

    private fun setDmSection() {
        val deliveryPartnerDetails = activeOrder?.delivery_partner_details
        // The section is hidden for takeaway or dine-in, and whenever there is no message text to
        // use as the header.
        if (orderTrackingViewModel.isTakeAwayDineInAddress || deliveryPartnerDetails == null
            || deliveryPartnerDetails.message == null || deliveryPartnerDetails.message.text.isNullOrEmpty()) {
            binding.layoutDmSection.layout.visibility = View.GONE
            return
        }

        binding.layoutDmSection.header.text = deliveryPartnerDetails.message?.text
        binding.layoutDmSection.subheader.text = deliveryPartnerDetails.message?.subtext
        // A status parsed below 3 shows the placeholder icon, with no call button or delivery
        // count. A null or empty status takes the else branch.
        if (deliveryPartnerDetails.status.isNullOrEmpty() == false && deliveryPartnerDetails.status.toInt() < 3) {
            binding.layoutDmSection.callIcon.visibility = View.GONE
            binding.layoutDmSection.layoutFiveStarDeliverySection.visibility = View.GONE
            binding.layoutDmSection.dmDummyIcon.visibility = View.VISIBLE
        } else {
            // The five-star row shows only when a delivery count is present.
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

    private fun setHelpAndSupportSection() {
        val chatSupportDetails = activeOrder?.chat_support_details
        // The section is hidden without a label. It is also hidden when chat is turned off and
        // there is no contact number, since neither icon could be shown.
        if (chatSupportDetails == null || chatSupportDetails.label.isNullOrEmpty() == true
            || (chatSupportDetails.isVisibility == false && chatSupportDetails.contact.isNullOrEmpty() == true)) {
            binding.layoutChatSupport.layout.visibility = View.GONE
            return
        }

        // Only an explicit true shows the chat icon. False and null both hide it.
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

    private fun attachObservers() {
        orderTrackingViewModel.orderTrackingDetails.observe(this) {
            // A null emission leaves the current screen untouched.
            if (it == null) return@observe
            if (it.meta != null && it.meta.isError) {
                it.meta.code
            } else {
                val order = it.order ?: return@observe
                // A response for any other tracking id is dropped, so a late reply for a different
                // order cannot replace activeOrder.
                if (order.order_details.tracking_id == this.tracking_id) {
                    activeOrder = order
                    setUpViews()
                    // Clearing the flag after the views are rebuilt lets the next orderStatusSnap
                    // emission run performFirebaseOnDataChangeActions again.
                    firstFirebaseCallBack = false
                }
            }
        }

        orderTrackingViewModel.bannersLiveData.observe(this) { response ->
            if (response == null) return@observe
            if (response.meta != null && response.meta.isError) {
                // A 429 response returns before anything changes, so the banners already shown
                // stay, and isBannerApiCalled is not set.
                if (response.meta.code == 429) return@observe

                // Other errors swap in empty lists, so the banner sections below render with
                // nothing instead of keeping older banners.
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

        orderTrackingViewModel.orderCancelledLiveData.observe(this) {
            // The loader is hidden before the null check, so a null result still ends the progress
            // state.
            binding.progressLoader.visibility = View.GONE
            if (it == null) return@observe
            if (it.isError) {
                Util.intentCreateToast(this, toast, it.message, 0)
            } else {
                binding.layoutOrderCancelTimer.layout.visibility = View.GONE
                binding.payOnlineSection.payOnlineLayout.visibility = View.GONE
                FirebaseAnalyticsEvents.eventPurchaseRefund(firebaseAnalytics, activeOrder?.order_details?.tracking_id,
                    activeOrder?.order_details?.total_payable.toString())
                val runningOrder = Constants.RUNNING_ORDER
                // The global running order is cleared only when it is this order. Tracking ids are
                // compared without case.
                if (runningOrder?.order != null && runningOrder.order.order_details.tracking_id.equals(tracking_id, ignoreCase = true)) {
                    Constants.RUNNING_ORDER = null
                }
                // Once cancelled, the order moves to the past-order screen, and isFromManageOrders
                // is passed on.
                Navigator.pastOrderDetailsActivity(this, activeOrder, isFromManageOrders)
            }
        }

        orderTrackingViewModel.orderStatusSnap.observe(this) {
            currentSnapshot = it
            // While updateLocFlag is set, tempDataSnapshot keeps the last snapshot taken before
            // the flag was raised. currentSnapshot always follows the newest one.
            if (!updateLocFlag) {
                tempDataSnapshot = currentSnapshot
            }
            LogUtils.verbose("point received", "eta text")
            // The Firebase actions run only while firstFirebaseCallBack is false.
            if (!firstFirebaseCallBack) performFirebaseOnDataChangeActions()
        }

        orderTrackingViewModel.dbError.observe(this) {
            if (it == null) return@observe
            // Listeners are removed before the refetch, so a new subscription does not sit next to
            // the old ones.
            orderTrackingViewModel.firebaseRemoveEventListeners()
            fetchTrackOrderDetails()
        }
    }


}
