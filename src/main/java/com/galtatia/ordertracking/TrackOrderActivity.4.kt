package com.galtatia.ordertracking

import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.google.android.gms.maps.OnMapReadyCallback
import com.galtatia.R
import com.galtatia.adapters.ShareItemGridListAdapter
import com.galtatia.databinding.LayoutTrackOrderActivityBinding
import com.galtatia.models.OrderTrackingStrip
import com.galtatia.models.order.CustomerOrder
import com.galtatia.views.RightCircularIndicatorView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TrackOrderActivity : BaseActivity(), View.OnClickListener , OnMapReadyCallback, ShareItemGridListAdapter.ShareAndReferSheet,
    LiveTrackingBannerAdapter.LiveTrackingBannerClickListener {

    private var activeOrder: CustomerOrder?=null

    lateinit var binding: LayoutTrackOrderActivityBinding

    private lateinit var orderTrackingViewModel: OrderTrackingViewModel
    private lateinit var fulfillmentHandler: Handler
    /**
     * Reads adapter and layoutManager lazily when it runs. It is only posted from the scroll
     * listener, which is added after both are assigned.
     */
    private val SCROLLING_RUNNABLE =
        Runnable { scrollRecyclerViewToPosition(adapter.itemCount - 1) }
    private lateinit var layoutManager: LinearLayoutManager

    private lateinit var adapter: OrderTrackingStripAdapter

    private fun setupFulfillmentStripsRecyclerView() {
        val fulfillmentStrip = activeOrder?.order_status?.fulfillment?.message
        if (!fulfillmentStrip.isNullOrEmpty()) {
            val strips = ArrayList<OrderTrackingStrip>()
            for (strip in fulfillmentStrip) {
                val subtextParsedString = SpannableStringBuilder("")
                val subtext = strip.subtext
                var i = 0
                // Parses inline markup: "**x**" is passed to formatString with true, "*x*" with
                // false, and any other character is copied as is. An unclosed marker formats the
                // rest of the subtext.
                while (i < subtext.length) {
                    if (subtext[i] == '*' && i + 1 < subtext.length && subtext[i + 1] == '*') {
                        // double star formatting
                        i += 2 // Move past the opening **
                        val startInner = i
                        while (i < subtext.length && subtext[i] != '*') {
                            i++
                        }
                        val inner = subtext.substring(startInner, i)
                        subtextParsedString.append(formatString(inner, true))
                        // Together with the i++ at the loop end, this steps past both closing
                        // stars. Text like "**a*b**" closes the run at the first single star, so
                        // "b" is then read as a single-star run.
                        i++ // Skip the second closing *
                    } else if (subtext[i] == '*') {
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
                    // For a single-star run this skips the closing star. At the end of the text, i
                    // only passes the length, so the loop ends.
                    i++
                }
                strips.add(OrderTrackingStrip(strip.type, "", subtextParsedString))
            }
            fulfillmentHandler= Handler(Looper.getMainLooper())
            layoutManager= LinearLayoutManager(this, RecyclerView.HORIZONTAL,false)
            binding.fulfillmentStripsRv.layoutManager = layoutManager
            // Clears decorations left from an earlier call, so the indicator is not drawn twice
            // when this setup runs again on the same RecyclerView.
            while (binding.fulfillmentStripsRv.itemDecorationCount > 0) {
                binding.fulfillmentStripsRv.removeItemDecorationAt(0)
            }
            adapter = OrderTrackingStripAdapter(this, strips)
            binding.fulfillmentStripsRv.adapter = adapter
            var snapHelper: SnapHelper = LinearSnapHelper()
            // attachToRecyclerView throws if an OnFlingListener is already set, so a second call
            // on the same view needs this cleared first.
            binding.fulfillmentStripsRv.onFlingListener=null
            snapHelper.attachToRecyclerView(binding.fulfillmentStripsRv)
            // The indicator is only added when there is more than one strip to scroll through.
            if(adapter.itemCount>1) {
                binding.fulfillmentStripsRv?.addItemDecoration(RightCircularIndicatorView());
            }
            binding.fulfillmentStripsRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Each scroll restarts a 3000 ms timer, so the list moves to the last strip
                    // only after 3 s without scrolling.
                    fulfillmentHandler.removeCallbacks(SCROLLING_RUNNABLE)
                    fulfillmentHandler.postDelayed(SCROLLING_RUNNABLE, 3000)
                }
            })
            binding.fulfillmentStripsRv.visibility = View.VISIBLE
        } else {
            binding.fulfillmentStripsRv.visibility = View.GONE
        }
    }

    private fun scrollRecyclerViewToPosition(position: Int) {
        // Passes a new empty RecyclerView.State instead of the view's own state.
        layoutManager.smoothScrollToPosition(binding.fulfillmentStripsRv, RecyclerView.State(), position)
    }

    private fun setIconForOrderEtaStrip(status: String) {
        // Status "1" hides the icon, "4" shows the party popper and "2" or "3" show the warning
        // icon. Any other value leaves the icon unchanged.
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

    private fun setCustomerAddressStrip() {
        val address = activeOrder?.customer_address
        val orderStatus = activeOrder?.order_status
        val status = orderStatus?.status
        // The address strip is shown only when an address and a status exist, the status does not
        // contain "delivered" in any case, and the order is not a takeaway or dine-in address.
        // Every other path falls through to GONE.
        if (address != null && status != null && !status.contains("delivered", ignoreCase = true)) {
            if(!orderTrackingViewModel.isTakeAwayDineInAddress()) {
                if (address.address_type.equals("home", ignoreCase = true)) {
                    binding.layoutHeaderSection.addressTypeIcon.setImageResource(R.drawable.white_home_icon)
                } else if (address.address_type.equals("work", ignoreCase = true)) {
                    binding.layoutHeaderSection.addressTypeIcon.setImageResource(R.drawable.white_work_icon)
                } else {
                    binding.layoutHeaderSection.addressTypeIcon.setImageResource(R.drawable.others_white_icon)
                }
                // A blank or null type keeps whatever label text the view already has.
                if (address.address_type != null && address.address_type.isNotBlank()) {
                    binding.layoutHeaderSection.addressTypeLabel.text = address.address_type
                }
                val addressBuilder = StringBuilder()
                addressBuilder.append("| ")
                address.address_line?.let {
                    val trimmed = it.trim()
                    addressBuilder.append(trimmed)
                    // Makes sure the line ends with a comma before the locality. For example, "12
                    // Main St" and "Park" give "| 12 Main St,Park".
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
}
