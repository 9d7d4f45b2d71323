package com.galtatia.ordertracking

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galtatia.R
import com.galtatia.adapters.ShareItemGridListAdapter
import com.galtatia.analytics.Events
import com.galtatia.databinding.LayoutPlayAndWinBannerBinding
import com.galtatia.databinding.LayoutTrackOrderActivityBinding
import com.galtatia.models.CctBanner
import com.galtatia.models.order.CustomerOrder
import com.galtatia.supersaver.LinksConstants
import com.galtatia.supersaver.LinksHandler
import com.galtatia.util.Constants
import com.galtatia.util.CustomTextView
import com.galtatia.util.Navigator
import com.galtatia.util.Util

// This excerpt shows one part of TrackOrderActivity: the bottom sheet controls, the order
// details and distance strip, the indicators and banners, and banner click handling.
// Members used here but declared in other parts of the class:
//   private fun setItemDetails()
//   private fun getBrandSpecificOutletData(s: String, action: SuperSaverAction)
//   private fun calculateMidpoint(point1: LatLng, point2: LatLng): LatLng
class TrackOrderActivity : Hilt_TrackOrderActivity(), OnMapReadyCallback, View.OnClickListener,
    ShareItemGridListAdapter.ShareAndReferSheet, LiveTrackingBannerAdapter.LiveTrackingBannerClickListener {
    private lateinit var binding: LayoutTrackOrderActivityBinding
    private var sheetBehaviour: BottomSheetBehavior<View?>? = null
    private lateinit var orderTrackingViewModel: OrderTrackingViewModel
    private var activeOrder: CustomerOrder? = null
    private var lastSelectedIndicator: ConstraintLayout? = null
    private var liveTrackingCampaign1: List<CctBanner>? = null
    private var liveTrackingCampaign2: List<CctBanner>? = null
    private var bottomBanners: List<CctBanner>? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var map: GoogleMap
    private var distanceMarker: Marker? = null

    private fun setCustomerDistanceStrip(customerPos: LatLng?, outletPos: LatLng?) {
        var distanceStripLayout: View? = null
        val midPoint: LatLng?
        if (customerPos == null || outletPos == null) return
        val orderStatus = activeOrder?.order_status?.status
        val distance = activeOrder?.customer_address?.distance
        // No distance marker is shown for take-away or dine-in addresses, for a missing, empty or
        // "0.0" distance, for an unknown status, or once the status contains "dispatched". Any
        // earlier marker is removed so a stale distance does not stay on the map.
        if (orderTrackingViewModel.isTakeAwayDineInAddress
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
        // An UNSPECIFIED measure lets the strip take its natural size. It has no parent because it
        // is inflated only to be drawn into a bitmap.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        distanceStripLayout.measure(widthSpec, heightSpec)
        // The view must be laid out before draw(), or it renders at zero size and the bitmap shows
        // nothing.
        distanceStripLayout.layout(
            0, 0,
            distanceStripLayout.measuredWidth, distanceStripLayout.measuredHeight
        )
        // The bitmap size matches the measured view exactly. ARGB_8888 keeps the strip's
        // transparency around its shape.
        val bitmap = Bitmap.createBitmap(
            distanceStripLayout.measuredWidth,
            distanceStripLayout.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        distanceStripLayout.draw(Canvas(bitmap))
        // The strip is placed halfway between the customer and the outlet, so it sits on the line
        // between the two pins.
        midPoint = calculateMidpoint(customerPos, outletPos)
        val markerOptions = MarkerOptions()
            .position(midPoint)
            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
        // The previous marker is removed first so that only one distance strip is on the map at a
        // time.
        distanceMarker?.remove()
        distanceMarker = map.addMarker(markerOptions)
        distanceMarker?.showInfoWindow()
    }

    /**
     * This is false while the sheet behaviour is unset.
     */
    val isBottomSheetExpanded: Boolean
        get() = sheetBehaviour != null && sheetBehaviour!!.state == BottomSheetBehavior.STATE_EXPANDED

    private fun hideBottomSheetView() {
        if (sheetBehaviour != null && sheetBehaviour!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehaviour!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    private fun openBottomSheetView() {
        // sheetBehaviour must be set before this is called; unlike hideBottomSheetView, there is
        // no null check here.
        if (sheetBehaviour!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehaviour!!.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun setOrderDetailsSection() {
        val trackingId = activeOrder?.order_details?.tracking_id
        // A missing tracking id still shows the "Order #" prefix with nothing after it.
        val trackingIDSpanned = "Order #" + trackingId.orEmpty()
        binding.orderDetailsSection.trackingId.text = trackingIDSpanned
        val itemCountText = orderTrackingViewModel.itemCountText
        val itemCountSpanned: SpannableString
        // When the second part is empty, plain text is shown with no separator and no color span.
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
            // The colored span starts 3 characters past the first part, skipping the " + "
            // separator, so only the second part is tinted. For example, "2 items" + " + " + "1
            // saver" colors indices 10 to 17.
            itemCountSpanned.setSpan(
                ForegroundColorSpan(superSaverColor),
                itemCountText.first.length + 3, itemCountSpanned.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.orderDetailsSection.ctaButton.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.orderDetailsSection.textItemCount.text = itemCountSpanned
        // setItemDetails runs after the counts are set. The click listener passes the activeOrder
        // it reads at click time.
        setItemDetails()
        binding.orderDetailsSection.generalLayout.setOnClickListener {
            Events.tracking(
                R.string.button_click,
                R.string.tracking_view_order_details
            )
            Navigator.pastOrderDetailsActivity(this, activeOrder, false)
        }
    }

    private fun addIndicatorViews(count: Int) {
        // Old indicators are cleared so repeated calls don't stack dots.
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
     * Only one indicator is marked at a time. The previous one is hidden before the new one is
     * shown, and a null selection simply leaves none marked.
     */
    private fun updateIndicators(selectedLayout: ConstraintLayout?) {
        lastSelectedIndicator?.findViewById<View>(R.id.selected_indicator)?.visibility =
            View.INVISIBLE
        lastSelectedIndicator = selectedLayout
        selectedLayout?.findViewById<View>(R.id.selected_indicator)?.visibility = View.VISIBLE
    }

    private fun setBottomBannersSection() {
        if (bottomBanners.isNullOrEmpty()) {
            binding.bottomBannersRv.visibility = View.GONE
            binding.bannerSectionHeader.visibility = View.GONE
        } else {
            linearLayoutManager =
                LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            binding.bottomBannersRv.layoutManager = linearLayoutManager

            val deviceDPI = Util.getDeviceDPI(this)
            // Each banner takes 80% of the window width, so part of the next banner stays visible.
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
            // One indicator is added per adapter item, so the indicator positions line up with the
            // banner positions used in onScrolled.
            addIndicatorViews(bannerAdapter.itemCount)

            // Create a SnapHelper and attach it to the RecyclerView
            val snapHelper: SnapHelper = PagerSnapHelper()
            // Any fling listener left from an earlier call is cleared first, because
            // attachToRecyclerView throws if the RecyclerView already has an OnFlingListener set.
            binding.bottomBannersRv.setOnFlingListener(null)
            snapHelper.attachToRecyclerView(binding.bottomBannersRv)

            // Add scroll listener to track the currently visible item
            binding.bottomBannersRv.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // This returns NO_POSITION (-1) while no item is fully visible. getChildAt
                    // then gives null, so no indicator is marked until a banner settles.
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
        val imageUrl =
            "https://assets.mealshop.example/horizontal-rectangle/${Util.getDeviceDPI(this)}/banner/${banner.id}"
        // The placeholder is hidden before the image load starts, so the banner view takes its
        // place.
        bannerLayout.layoutPlaceholderImage.visibility = View.GONE
        bannerLayout.banner.setImageURI(imageUrl)
        bannerLayout.layoutBanner.setOnClickListener {
            handleBannerClick(banner)
        }
    }

    private fun setPlayAndWinBanners() {
        // Only the first banner of each campaign is shown.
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
        // The third position is always hidden here.
        binding.bannerPosition3.layoutBanner.visibility = View.GONE
    }

    private fun handleBannerClick(banner: CctBanner) {
        // A banner without override_action uses the generic banner link handling. Otherwise the
        // link must pass validation, and an invalid one is ignored without any action.
        val superSaverLink = banner.override_action
        if (superSaverLink == null) {
            LinksHandler.onBannerClick(this, banner)
        } else {
            if (!LinksHandler.isValidSuperSaverLink(superSaverLink)) return
            // Deep links are matched regardless of case. Any other valid action type loads outlet
            // data for the link's brand.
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

}
