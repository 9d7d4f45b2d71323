/*
 * Shows a paged list of refund cards followed by one load-more footer row, and lets at most one
 * card be expanded at a time. The adapter-level openedPosition is the only expansion state: each
 * card's click handler updates it and requests rebinds, and collapseExpandHolder reads it while
 * binding. Tapping the footer asks the listener for the next page. The host is then expected to
 * call appendDataset, which adds the rows, stores the new mailInfo and last-page flag, and rebinds
 * every row. Each bound card copies the shared mailInfo into its details view.
 */
package com.galtatia.refunds

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.firebase.analytics.FirebaseAnalytics
import com.galtatia.R
import com.galtatia.analytics.Events
import com.galtatia.models.refunds.MailInfo
import com.galtatia.models.refunds.Refund
import com.galtatia.util.Constants
import com.galtatia.util.CustomTextView
import com.galtatia.util.FontUtils
import com.galtatia.util.Navigator
import com.galtatia.util.StringUtil
import com.galtatia.util.Util
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * refundsList is the caller's ArrayList itself, so appendDataset grows the caller's list as well.
 */
class CustomerRefundsAdapter(
    private val context: Context, private val listener: NextCustomerRefundsListener, private var refundsList: ArrayList<Refund>,
    private var mailInfo: MailInfo?, private var isOnLastPage: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter position of the single expanded card, or -1 when every card is collapsed.
     */
    var openedPosition: Int = -1

    /**
     * The ordinals serve as the integer view types, so getItemViewType and onCreateViewHolder must
     * use the same mapping.
     */
    enum class ViewType {
        REFUND_HOLDER,
        LOAD_MORE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            ViewType.REFUND_HOLDER.ordinal -> {
                val itemView = inflater.inflate(R.layout.item_customer_refund_list, parent, false)
                RefundViewHolder(itemView)
            }
            ViewType.LOAD_MORE.ordinal -> {
                val itemView = inflater.inflate(R.layout.load_more_cta, parent, false)
                LoadMoreViewHolder(itemView)
            }
            else -> {
                throw IllegalArgumentException("Invalid viewType: $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RefundViewHolder -> {
                holder.onBind(refundsList[position], position)
            }
            is LoadMoreViewHolder -> {
                // The listener is set again on every bind. It hides the CTA and shows the spinner
                // until the next rebind, which appendDataset triggers.
                holder.loadMore.setOnClickListener {
                    holder.loadMore.visibility = View.GONE
                    holder.loader.show()
                    listener.fetchCustomerRefunds()
                }
                // Binding always resets the footer to its idle state, so a rebind after
                // appendDataset clears the spinner.
                holder.loader.hide()
                // INVISIBLE rather than GONE, so the footer still takes up its space on the last
                // page.
                if(isOnLastPage)
                    holder.loadMore.visibility = View.INVISIBLE
                else
                    holder.loadMore.visibility = View.VISIBLE

                // This event is logged each time the footer is bound, not when it is clicked.
                Util.customClickEventsAnalytics(
                    FirebaseAnalytics.getInstance(context),
                    Constants.CUSTOM_CLICK_EVENT, Constants.PREVIOUS_SCREEN, "Customer Refunds", "Load More",
                    "Load More ViewHolder", position, WeakReference(context)
                )
            }
        }
    }

    // One extra item at the end for the load-more footer
    override fun getItemCount(): Int = refundsList.size + 1

    /**
     * The footer sits at index refundsList.size. With 3 refunds, positions 0 to 2 are cards and
     * position 3 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if(position == refundsList.size) ViewType.LOAD_MORE.ordinal else ViewType.REFUND_HOLDER.ordinal
    }

    /**
     * Appending does not shift existing positions, so openedPosition stays valid and the expanded
     * card stays open after the rebind.
     */
    fun appendDataset(refunds: List<Refund>, mailInfo: MailInfo?, isOnLastPage: Boolean){
        refundsList.addAll(refunds)
        this@CustomerRefundsAdapter.mailInfo = mailInfo
        this@CustomerRefundsAdapter.isOnLastPage = isOnLastPage
        notifyDataSetChanged()
    }

    inner class RefundViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Copied from the adapter on each bind, so a card uses the mailInfo of the most recent
         * page.
         */
        var mailInfo: MailInfo? = null
        lateinit var refund: Refund
        var refundStatusText: String? = null

        var cardTitleText: CustomTextView = itemView.findViewById(R.id.refund_card_title)
        var cardTitleLayout: LinearLayout = itemView.findViewById(R.id.refund_card_title_layout)
        var dropDownArrow: ImageView = itemView.findViewById(R.id.dropdown_arrow)
        var orderDate: CustomTextView = itemView.findViewById(R.id.order_date)
        var refundStatus: CustomTextView = itemView.findViewById(R.id.refund_status)
        var paymentDetailsLayout: LinearLayout = itemView.findViewById(R.id.payment_details_layout)
        var sourceText: CustomTextView = itemView.findViewById(R.id.source_text)
        var totalAmountText: CustomTextView = itemView.findViewById(R.id.total_amount_text)
        var showOrderDetailsLayout: LinearLayout = itemView.findViewById(R.id.show_order_details_layout)
        var refundDetailsView: RefundDetailsView = itemView.findViewById(R.id.refund_details_view)

        /**
         * A null refund leaves the holder showing whatever it was bound to before. refund must be
         * assigned before the three calls below, because they read the lateinit property.
         */
        fun onBind(refund: Refund?, position: Int) {
            refund?.let {
                this.refund = it
                this.mailInfo = this@CustomerRefundsAdapter.mailInfo
                setUpViews()
                setUpEventsForViews(position)
                collapseExpandHolder(position)
            }
        }

        /**
         * When expanded, the card hides the status and payment summary and shows the details view.
         * The show-order-details link appears only for orders that have a tracking id.
         */
        fun collapseExpandHolder(position: Int) {
            if (position == openedPosition) {
                refundStatus.visibility = View.GONE
                paymentDetailsLayout.visibility = View.GONE
                if (hasOrderFailed()) {
                    showOrderDetailsLayout.visibility = View.GONE
                } else {
                    showOrderDetailsLayout.visibility = View.VISIBLE
                }
                refundDetailsView.visibility = View.VISIBLE
                dropDownArrow.setBackgroundResource(R.drawable.ic_arrow_up_payment)

                // Fires on every bind of the expanded card, including rebinds after appendDataset.
                // If refundStatusText was never set, toString() reports "null".
                Events.refundViewed(
                    refundStatusText.toString(), refund.isShow_support_strip ?: false,
                    if (hasOrderFailed()) "failed" else "normal", refund.payment_mode?.toString() ?: "null",
                    "refunds_section", getLapsedDays(refund.last_updated?.toLong())
                )
            } else {
                refundStatus.visibility = View.VISIBLE
                paymentDetailsLayout.visibility = View.VISIBLE
                showOrderDetailsLayout.visibility = View.GONE
                refundDetailsView.visibility = View.GONE
                dropDownArrow.setBackgroundResource(R.drawable.ic_arrow_down_payment)
            }
        }

        /**
         * position is captured at bind time. Tapping the open card closes it. Tapping another card
         * opens it and also rebinds the previously open card so it collapses. For example, with 2
         * open, tapping 5 sets openedPosition to 5 and rebinds both 2 and 5.
         */
        fun setUpEventsForViews(position: Int){
            cardTitleLayout.setOnClickListener {
                val previousPosition = openedPosition
                if (position == previousPosition) {
                    openedPosition = -1
                } else {
                    openedPosition = position
                    if(previousPosition != -1) notifyItemChanged(previousPosition)
                }
                notifyItemChanged(position)
            }

            showOrderDetailsLayout.setOnClickListener {
                    Navigator.orderDetailsFromRefunds(context, true, refund, refund.tracking_id)
                    Util.customClickEventsAnalytics(
                        FirebaseAnalytics.getInstance(context),
                        Constants.CUSTOM_CLICK_EVENT, Constants.PREVIOUS_SCREEN, "Customer Refunds",
                        "Show Order Details", refund.tracking_id, position,
                        WeakReference(context)
                    )
            }
        }

        fun setUpViews() {
            cardTitleText.text = getRefundCardTitle()

            // A null or empty ordered_on shows an empty date. A non-numeric value reaches the
            // converter as null.
            orderDate.text = refund.ordered_on?.ifEmpty { null }?.let {
                Util.convertTimestampToIST(it.toLongOrNull(), SimpleDateFormat("dd MMM, yyyy"))
            } ?: ""

            val statusValue =  refund.status
            val refundStates  = refund.refund_states

            if (statusValue != null && refundStates != null ) {
                // status is used as an index into refund_states. For example, status 2 with four
                // states shows refund_states[2]. Out-of-range or missing values leave the status
                // text unchanged.
                if (statusValue.toInt() >= 0 && statusValue.toInt() < refundStates.size) {
                    refundStatusText = refundStates[statusValue.toInt()]
                    refundStatus.text = StringUtil.createStyledSpannable(
                        itemView.context, refundStatusText, true, getColorResId(),
                        FontUtils.getFontPath("Bold"), null)
                }
            }

            sourceText.text = refund.source ?: ""
            totalAmountText.text = getTotalAmount()

            refundDetailsView.setRefundDetailsView(refund, mailInfo)
        }

        fun getRefundCardTitle() : String {
            return if (hasOrderFailed()) {
                "${refund.order_brand.orEmpty()}"
            } else {
                val trackingId = refund.tracking_id
                val brand = refund.order_brand.orEmpty()
                "#$trackingId - $brand"
            }
        }

        /**
         * Status 0 shows grey and the last state index shows green, for example status 3 of four
         * states. Anything else shows orange, including any nonzero status when refund_states is
         * null, because the comparison against null is false.
         */
        fun getColorResId() : Int {
            return if (refund.status == 0) {
                R.color.grey10
            } else if (refund.status == refund.refund_states?.size?.minus(1)) {
                R.color.color_coupon_apply_teal_green
            } else {
                R.color.color_orange
            }
        }

        /**
         * Credit and amount are added, with null counted as zero, and shown without decimals. For
         * example, 40.0 + 99.6 gives "₹ 140".
         */
        fun getTotalAmount() : String {
            val totalAmountResult = (refund.credit ?: 0.0F) + (refund.amount ?: 0.0F)
            val totalAmountString =  String.format("%.0f", totalAmountResult)
            return "₹ $totalAmountString"
        }

        /**
         * An empty or null tracking id marks a failed order. It makes the title brand-only, hides
         * the show-order-details link and sends "failed" in refundViewed.
         */
        private fun hasOrderFailed(): Boolean {
            return TextUtils.isEmpty(refund.tracking_id)
        }

        /**
         * lastUpdated is in seconds, so it is multiplied by 1000 to get milliseconds. Whole days
         * are truncated: 90000 seconds ago gives "1". Null or negative input gives "".
         */
        private fun getLapsedDays(lastUpdated: Long?): String {

            lastUpdated?.let {
                if (it >= 0) {
                        val previousDate = Date(lastUpdated * 1000)
                        val currentDate = Date()

                        val diff: Long = currentDate.time - previousDate.time

                        return TimeUnit.MILLISECONDS.toDays(diff).toString()
                }
            }
            return ""
        }
    }

    inner class LoadMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val loadMore: CustomTextView = itemView.findViewById(R.id.text_loadmore)
        val loader: CircularProgressIndicator = itemView.findViewById(R.id.load_more_progress)
    }

    /**
     * Implemented by the host. After fetchCustomerRefunds it should deliver the next page through
     * appendDataset, which also hides the footer's spinner.
     */
    interface NextCustomerRefundsListener {
        fun fetchCustomerRefunds()
    }

}
