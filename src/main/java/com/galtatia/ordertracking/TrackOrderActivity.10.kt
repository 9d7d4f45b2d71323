package com.galtatia.ordertracking

import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.fr.view.widget.ExpandableHeightGridView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galtatia.R
import com.galtatia.adapters.ShareItemGridListAdapter
import com.galtatia.analytics.Events
import com.galtatia.databinding.LayoutTrackOrderActivityBinding
import com.galtatia.models.customer.Customer
import com.galtatia.models.order.CustomerOrder
import com.galtatia.util.ApiManager
import com.galtatia.util.CustomTextView
import com.galtatia.util.Navigator
import com.galtatia.util.Util
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TrackOrderActivity : BaseActivity(), View.OnClickListener, OnMapReadyCallback,
    ShareItemGridListAdapter.ShareAndReferSheet,
    LiveTrackingBannerAdapter.LiveTrackingBannerClickListener {

    private var customer: Customer? = null
    lateinit var binding: LayoutTrackOrderActivityBinding
    private var gridview_share_items_bottom_sheet: ExpandableHeightGridView? = null
    private var sheetBehaviour: BottomSheetBehavior<*>? = null
    private var backgroundDimView: View? = null
    private var toast: Toast? = null
    private var tracking_id: String? = null

    private lateinit var shareAndReferBottomSheet: ConstraintLayout

    private var activeOrder: CustomerOrder? = null

    private lateinit var orderTrackingViewModel: OrderTrackingViewModel


    private fun setDeliveryOtpSection() {

        // A null or blank OTP hides the whole section, so the otp seen below is never blank.
        if (activeOrder?.delivery_partner_details?.delivery_partner?.otp.isNullOrBlank()) {
            binding.deliveryOtpSection.layout.visibility = View.GONE
        } else {
            val deliveryPartnerDetails = activeOrder?.delivery_partner_details?.delivery_partner
            // Digit views are appended on each call, so old digits are cleared first to keep them
            // from piling up when the section is refreshed.
            if (binding.deliveryOtpSection.otpValueLayout.childCount > 0)
                binding.deliveryOtpSection.otpValueLayout.removeAllViews()

            deliveryPartnerDetails?.otp?.takeIf { it.isNotEmpty() }?.let {
                binding.deliveryOtpSection.header.text = deliveryPartnerDetails?.text
                binding.deliveryOtpSection.description.text = deliveryPartnerDetails?.subtext

                // The match is case-sensitive, so only the exact text "dunzo" gets that logo; any
                // other text falls back to the generic icon.
                if (deliveryPartnerDetails?.text.equals("dunzo", ignoreCase = false))
                    binding.deliveryOtpSection.icon.setImageResource(R.drawable.ic_dunzo_logo)
                else
                    binding.deliveryOtpSection.icon.setImageResource(R.drawable.delivery_otp_dummy_icon)
                it.let {
                    // One view per character: an OTP "4821" inflates four digit views, shown in
                    // order.
                    for (digit in it) {
                        val view = layoutInflater.inflate(R.layout.delivery_otp_digit_layout, null)
                        val digitView = Util.genericView(view, R.id.otp_digit_value) as CustomTextView
                        digitView.text = digit.toString()
                        binding.deliveryOtpSection.otpValueLayout.addView(view)
                    }
                }

                // The section turns visible only after the digits are added.
                binding.deliveryOtpSection.layout.visibility = View.VISIBLE
            }
        }

    }

    private fun handleDeliveryConfirmationButtons() {
        binding.layoutDeliveryConfirmationSection.orderReceivedNoButton.setOnClickListener {
            Events.orderReceived(
                false,
                activeOrder?.order_details?.tracking_id,
                R.string.live_tracking_page
            )
            // Both buttons act only when an order is loaded; otherwise a short toast is shown and
            // the prompt stays visible, so the customer can answer again.
            if (activeOrder != null) {
                // The same call serves both answers; its last argument is false here, where the
                // customer says the order did not arrive.
                ApiManager.itemsNotDelivered(
                    this,
                    activeOrder!!.order_details.tracking_id,
                    false
                )
                binding.layoutDeliveryConfirmationSection.layoutDidYouReceiveYourOrder.visibility =
                    View.GONE
                setHelpAndSupportSection()
                // After a "not received" answer the FAQ is opened and no delivery-partner section
                // is set, unlike the "yes" path.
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
                // Here the last argument is true, recording that the order was received.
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


    private fun handleDeliveryConfirmationAndSupportView() {

        // A missing order or delivery time falls back to 0, which is passed to
        // Util.showDeliveryConfirmationSection like any other time.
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
            // Chat support stays hidden while the confirmation prompt is open; each button handler
            // shows help and support only after the customer answers.
            binding.layoutChatSupport.layout.visibility = View.GONE

        }
    }


    private fun setReferralSection() {

        // A missing customer and a blank referral code both hide the referral section.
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


    private fun initializeBottomSheetView() {
        shareAndReferBottomSheet = binding.shareAndReferBottomSheet.bottomSheetLayout
        gridview_share_items_bottom_sheet = binding.shareAndReferBottomSheet.shareItemsGridview
        // The share grid starts hidden; it is only part of the sheet whose behaviour is set up
        // next.
        gridview_share_items_bottom_sheet!!.visibility = View.GONE
        backgroundDimView = binding.bgDim
        setShareOptionBottomSheet()
    }

    private fun setShareOptionBottomSheet() {
        // Needs shareAndReferBottomSheet to be set, so this runs only after
        // initializeBottomSheetView assigns it.
        sheetBehaviour = BottomSheetBehavior.from(shareAndReferBottomSheet)
        sheetBehaviour!!.state = BottomSheetBehavior.STATE_COLLAPSED
        sheetBehaviour!!.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(view: View, i: Int) {
                when (i) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        // Peek height goes to 0 when collapsed, so a collapsed sheet leaves no
                        // visible strip.
                        sheetBehaviour!!.peekHeight = 0
                        backgroundDimView!!.visibility = View.GONE
                        binding.layoutFulfillmentStrip.elevation = 4f
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // The hidden state is turned back into collapsed, so the sheet always ends
                        // in collapsed and the collapsed settings above apply.
                        sheetBehaviour!!.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }
            }

            override fun onSlide(view: View, v: Float) {
                // While the sheet moves, the fulfillment strip loses its elevation and the dim
                // view fades with the slide offset; the collapsed state restores both.
                binding.layoutFulfillmentStrip.elevation = 0f
                backgroundDimView!!.visibility = View.VISIBLE
                backgroundDimView!!.alpha = v
            }
        })

        // Any touch on the dim background closes the sheet; returning false leaves the touch
        // unconsumed.
        backgroundDimView?.setOnTouchListener { v, event ->
            hideBottomSheetView()
            false
        }
    }

}
