/*
 * Shows a list of customer orders in a RecyclerView, with one row layout for orders whose details
 * mark them as running and another for every other order. getItemViewType picks the layout for
 * each position, onCreateViewHolder inflates the matching data-binding layout, and
 * onBindViewHolder passes the order to the matching holder. That holder fills every view from the
 * order and sets its click handlers. Both holders share the adapter's orders list and context.
 * Each click looks the order up again by the row's layoutPosition before calling the
 * OrderListener. Most clicks also set the fetch flag on BottomNavAccountFragment's companion; only
 * a cancel request sets it to true.
 */
package com.galtatia.adapters

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.galtatia.R
import com.galtatia.databinding.ListItemOrdersBinding
import com.galtatia.databinding.ListItemPastOrderBinding
import com.galtatia.fragments.BottomNavAccountFragment.Companion.fetch
import com.galtatia.kpi.KeyPerformanceIndicatorEvents
import com.galtatia.models.order.CustomerOrder
import com.galtatia.util.Util
import java.util.ArrayList
import java.util.Locale
import kotlin.math.absoluteValue

/**
 * A null orders list is treated as empty. The adapter reads the list but never changes it. context
 * starts as the constructor's value and is replaced by the parent's context each time a holder is
 * created.
 */
class OrderAdapter(private var context: Context, private val orders: ArrayList<CustomerOrder>?,
                   private val listener: OrderListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned in onCreateViewHolder, so it holds a value only after the first row has been
     * created.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private val kpiEvents = KeyPerformanceIndicatorEvents()

    /**
     * View type codes. getItemViewType returns them, and onCreateViewHolder and onBindViewHolder
     * compare against them to pick the layout and the holder class.
     */
    companion object {
        const val TYPE_ACTIVE = 0
        const val TYPE_PAST = 1
    }

    override fun getItemViewType(position: Int): Int {
        // A null list, null order, null order_details or a false running flag all give the past
        // layout.
        val isRunningOrder = orders?.get(position)?.order_details?.isRunning_order ?: false
        return if (isRunningOrder) TYPE_ACTIVE else TYPE_PAST
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Later string and colour lookups in the holders use this context from the RecyclerView,
        // not the one passed to the constructor.
        context = parent.context
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val inflater = LayoutInflater.from(context)
        return if (viewType == TYPE_ACTIVE) {
            val binding = DataBindingUtil.inflate<ListItemOrdersBinding>(inflater, R.layout.list_item_orders, parent, false)
            ActiveOrderViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<ListItemPastOrderBinding>(inflater, R.layout.list_item_past_order, parent, false)
            PastOrderViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With a null list nothing is bound. getItemCount is 0 in that case, so this return is
        // only a guard.
        val order = orders?.get(position) ?: return

        // The type is worked out again from the same order, so the cast matches the holder class
        // that onCreateViewHolder built for this type.
        when (getItemViewType(position)) {
            TYPE_ACTIVE -> (holder as ActiveOrderViewHolder).setActiveOrder(order)
            TYPE_PAST -> (holder as PastOrderViewHolder).setPastOrder(order)
        }
    }

    override fun getItemCount(): Int {
        return orders?.size ?: 0
    }

    inner class ActiveOrderViewHolder(val binding: ListItemOrdersBinding)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each step sets its views for every outcome because holders are recycled between orders.
         * setTrackOrRateNow runs after setOrderStatus, and both set textOngoing's background, so
         * the later call's choice stands.
         */
        fun setActiveOrder(order: CustomerOrder) {
            setOrderDetails(order)
            setOrderStatus(order)
            setCustomerAddress(order)
            setCancelOrPayNow(order)
            setTrackOrRateNow(order)
            setClickListeners()
        }

        private fun setOrderDetails(order: CustomerOrder) {
            // Tracking Id
            binding.textTrackingId.text = order.order_details?.tracking_id?.let { "#$it" } ?: ""

            // Item name and more
            order.order_details?.items?.takeIf { it.isNotEmpty() }?.let { items ->
                with(binding.textItemName) {
                    visibility = View.VISIBLE
                    text = items[0].name
                }
                with(binding.textMore) {
                    visibility = View.VISIBLE
                    // Worked counts: 3 items give " + 2 more items", 2 items give " + 1 more
                    // item", and a single item shows "View Details".
                    text = if (items.size > 1) {
                        " + ${items.size - 1} more item${(if (items.size > 2) "s" else "")}"
                    } else "View Details"
                }
            } ?: run {
                binding.textItemName.visibility = View.GONE
                binding.textMore.visibility = View.GONE
            }

            // Order price
            val rupee = context.getString(R.string.rupee)
            // A null total_payable leaves only the rupee sign and a trailing space.
            binding.textPrice.text = rupee + " " + (order.order_details?.total_payable ?: "")

            // Discount price
            order.order_details?.total_saving_amount?.takeIf { it.toFloat() != 0.toFloat() }?.let {
                // The saving is converted with toFloat, made positive, and truncated toward zero.
                // For example, -45.7 becomes 45. A zero saving takes the run branch below.
                val amount = it
                    .toFloat()
                    .absoluteValue
                    .toInt()
                binding.textDiscount.apply {
                    visibility = View.VISIBLE

                    val quotationString = SpannableString("You saved $rupee $amount")
                    // Index 9 is the space after "saved", so the green span covers the rupee sign
                    // and the amount.
                    quotationString.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@OrderAdapter.context, R.color.app_green_dark)),
                            9, quotationString.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

                    text = quotationString
                }
            } ?: run {
                // INVISIBLE keeps the discount's space in active rows. Past rows use GONE instead.
                binding.textDiscount.visibility = View.INVISIBLE
            }
        }

        private fun setOrderStatus(order: CustomerOrder) {
            // Order eta
            order.order_status?.fulfillment?.eta?.takeIf { it.toInt() > 0 }?.let {
                val eta = it.toInt()
                binding.textEtaDetail.run {
                    visibility = View.VISIBLE
                    text = "ETA: $eta min${(if (eta > 1) "s" else "")}"
                }
            } ?: run {
                binding.textEtaDetail.visibility = View.INVISIBLE
            }

            // Order status
            binding.textOngoing.text = (order.order_status?.header?.text ?: "")

            // Order status color
            val status = order.order_status?.status?.lowercase(Locale.getDefault())
            // cancelled
            ("cancelled".lowercase(Locale.getDefault())).let {
                if (status?.contains(it) == true) {
                    binding.textOngoing.setBackgroundResource(R.drawable.triangle_red)
                    binding.imageTypeOrder.setImageResource(R.drawable.ic_order_cancelled)
                    return
                }
            }

            // delivered
            ("delivered".lowercase(Locale.getDefault())).let {
                if (status?.contains(it) == true) {
                    binding.textOngoing.setBackgroundResource(R.drawable.triangle)
                    binding.imageTypeOrder.setImageResource(R.drawable.ic_order_successful)
                    return
                }
            }

            // others
            binding.textOngoing.setBackgroundResource(R.drawable.triangle)
            binding.imageTypeOrder.setImageResource(R.drawable.green_circle_border)
        }

        private fun setCustomerAddress(order: CustomerOrder) {
            order.customer_address?.let {
                binding.layoutAddress.visibility = View.VISIBLE

                val builder = StringBuilder().apply {
                    // tag is preferred over address_type. If both are null, StringBuilder appends
                    // the text "null".
                    append(it.tag ?: it.address_type)

                    if (it.address_line != null)
                        // The separator depends only on address_line being non-null. If
                        // address_line is blank, the text shows " | " with nothing after it.
                        append(" | ")

                    // Blank parts are dropped before joining. For example, tag "Home",
                    // address_line "12 Main St", a blank landmark and locality "Sector 5" give
                    // "Home | 12 Main St Sector 5".
                    val addressList = listOfNotNull(
                            it.address_line, it.formatted_landmark, it.formatted_locality).filter { text ->
                        text.isNotBlank()
                    }

                    append(addressList.joinToString(" "))
                }

                binding.textDelivery.text = builder.toString()
            } ?: run {
                // With no address at all, the whole address row is hidden.
                binding.layoutAddress.visibility = View.GONE
            }

            // The icon is chosen by address_type, ignoring case. When address_type is null, the
            // icon keeps whatever a previous bind set.
            order.customer_address?.apply {
                address_type?.let {
                    when {
                        it.equals("home", ignoreCase = true) -> {
                            binding.imageAddressType.setImageResource(R.drawable.ic_home_0c0d0d)
                        }

                        it.equals("work", ignoreCase = true) -> {
                            binding.imageAddressType.setImageResource(R.drawable.ic_work_0c0d0d)
                        }

                        it.equals("corporate", ignoreCase = true) -> {
                            binding.imageAddressType.setImageResource(R.drawable.ic_work_white_48dp)
                        }

                        else -> {
                            binding.imageAddressType.setImageResource(R.drawable.ic_other_0c0d0d)
                        }
                    }
                }
            }

            // This runs after the address icon is chosen, so a take-away service type overrides
            // it. The comparison is against the localized msg_take_away string, ignoring case.
            order.order_details?.apply {
                order_service_type?.let {
                    if (it.equals(context.getString(R.string.msg_take_away), ignoreCase = true)) {
                        binding.imageAddressType.setImageResource(R.drawable.ic_take_away)
                    }
                }
            }

        }

        /**
         * One button plays both roles. It shows pay-now when money is due and the cancel window is
         * over, shows cancel while the window is open, and is hidden otherwise. For example, due
         * 120 with time 0 shows pay-now, while due 120 with time 30 shows cancel.
         */
        private fun setCancelOrPayNow(order: CustomerOrder) {
            val orderStatus = order.order_status?.status?.lowercase(Locale.getDefault())

            binding.textCancelOrder.apply {
                val totalDue = order.order_details?.total_due ?: 0
                val timeToCancel = order.order_details?.time_to_cancel ?: 0F
                // True when the status is present and is not exactly "cancelled", ignoring case.
                // This is a whole-string match, unlike the substring checks elsewhere in this
                // holder.
                val isOrderCancel = (orderStatus != null
                        && orderStatus.equals("cancelled", true).not())

                val isHideBothButton = (totalDue > 0 && timeToCancel <= 0 && isOrderCancel)

                val isDisplayCancel = (timeToCancel > 0 && isOrderCancel)

                when {
                    isHideBothButton -> {
                        visibility = View.VISIBLE
                        setText(R.string.button_text_pay_now)
                        // The tag stores the string resource id. The cancel click handler compares
                        // against it to decide which action to send.
                        tag = R.string.button_text_pay_now
                        setTextColor(ContextCompat.getColor(context, R.color.app_green_dark))
                        setPadding(0, 15, 20, 15)
                    }
                    isDisplayCancel -> {
                        visibility = View.VISIBLE
                        setText(R.string.button_text_cancel)
                        tag = R.string.button_text_cancel
                        background = null
                        setTextColor(ContextCompat.getColor(context, R.color.app_title_text))
                    }
                    else -> {
                        // Hidden for a null status, a status of exactly "cancelled", or no cancel
                        // time and nothing due.
                        visibility = View.GONE
                    }
                }
            }
        }

        private fun setTrackOrRateNow(order: CustomerOrder) {

            val orderStatus = order.order_status?.status?.lowercase(Locale.getDefault())

            // cancelled
            ("cancelled".lowercase(Locale.getDefault())).let {
                if (orderStatus?.contains(it) == true) {
                    binding.linearRateValue.visibility = View.GONE
                    binding.textRateOrder.visibility = View.GONE

                    // A cancelled order keeps the track text visible but greyed out and disabled.
                    // The status row is disabled too, so neither can be clicked.
                    binding.textTrackOrder.apply {
                        visibility = View.VISIBLE
                        setTextColor(ContextCompat.getColor(this@OrderAdapter.context, R.color.button_disabled))
                        isEnabled = false
                    }
                    binding.linearStatus.isEnabled = false
                    return
                }
            }

            // delivered
            ("delivered".lowercase(Locale.getDefault())).let {
                if (orderStatus?.contains(it) == true) {
                    binding.textTrackOrder.visibility = View.GONE
                    binding.textTrackOrder.isEnabled = false
                    binding.linearStatus.isEnabled = false

                    // A rating is shown only when food_rating is non-empty and not "0". Otherwise
                    // the rate-now prompt appears.
                    if (order.feedback_details?.food_rating?.let { str -> str.isNotEmpty() && !str.equals("0", ignoreCase = true) } == true) {
                        binding.linearRateValue.visibility = View.VISIBLE
                        binding.textRateOrder.visibility = View.GONE

                        binding.textRate.text = order.feedback_details?.food_rating
                    } else {
                        binding.linearRateValue.visibility = View.GONE
                        binding.textRateOrder.visibility = View.VISIBLE
                    }
                    return
                }
            }

            // For running statuses this puts back the enabled track button and status row, which a
            // recycled cancelled or delivered row may have disabled.
            binding.textOngoing.setBackgroundResource(R.drawable.triangle)
            binding.textTrackOrder.apply {
                visibility = View.VISIBLE
                setTextColor(ContextCompat.getColor(this@OrderAdapter.context, R.color.app_title_text))
                isEnabled = true
            }
            binding.linearStatus.isEnabled = true

        }

        /**
         * The handlers are set again on every bind and replace the previous ones. The order is
         * fetched at click time by layoutPosition, not captured when the row is bound.
         */
        private fun setClickListeners() {
            binding.linearStatus.setOnClickListener {
                fetch = false
                // layoutPosition is read when the click happens, not when the row is bound. A
                // NO_POSITION index is ignored.
                if (layoutPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                listener.onTrackOrder(orders?.get(layoutPosition), layoutPosition)
            }

            // This handler acts only for running orders. It reads the tag that setCancelOrPayNow
            // stored to choose between cancel and pay-now.
            binding.textCancelOrder.setOnClickListener { view: View ->
                orders?.get(layoutPosition)?.order_details?.let {
                    if (it.isRunning_order) {
                        if (view.tag == R.string.button_text_cancel) {
                            fetch = true
                            // The price goes through a string template, so a null total_payable
                            // arrives as the text "null".
                            listener.onCancelOrder(it.tracking_id, "${it.total_payable}")

                        } else if (view.tag == R.string.button_text_pay_now) {
                            fetch = false
                            // isPastOrder is false here because the call comes from the active row
                            // holder.
                            listener.onPostPayment(orders?.get(layoutPosition), false, layoutPosition)
                        }
                    }
                }
            }

            binding.textTrackOrder.setOnClickListener {
                fetch = false
                listener.onTrackOrder(orders?.get(layoutPosition), layoutPosition)
            }

            binding.textRateOrder.setOnClickListener {
                fetch = false
                listener.onRateOrder(orders?.get(layoutPosition)?.order_details?.tracking_id, layoutPosition)
            }

            binding.relativeOrderDetail.setOnClickListener {
                fetch = false
                listener.onItemClick(orders?.get(layoutPosition), false, layoutPosition)
            }
        }
    }

    inner class PastOrderViewHolder(val binding: ListItemPastOrderBinding)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * As with active rows, each step sets its views for every outcome so that recycled rows
         * show no stale state.
         */
        fun setPastOrder(order: CustomerOrder) {
            setCustomerDetails(order)
            setOrderStatusAndRating(order)
            setReorderOrPayNow(order)
            setClickListeners()
        }

        private fun setCustomerDetails(order: CustomerOrder) {
            // Tracking Id
            binding.textTrackingId.text = order.order_details?.tracking_id?.let { "#$it" } ?: ""

            // Item name and more
            order.order_details?.items?.takeIf { it.isNotEmpty() }?.let { items ->
                with(binding.textItemName) {
                    visibility = View.VISIBLE
                    text = items[0].name
                }
                with(binding.textMore) {
                    visibility = View.VISIBLE
                    text = if (items.size > 1) {
                        " + ${items.size - 1} more item${(if (items.size > 2) "s" else "")}"
                    } else "View Details"
                }
            } ?: run {
                binding.textItemName.visibility = View.GONE
                binding.textMore.visibility = View.GONE
            }

            // Early Delivery Icon
            binding.imageEarlyDelivery.visibility =
                    if ((order.order_details?.early_delivery_time ?: 0) > 0)
                        View.VISIBLE
                    else View.GONE

            // Amount
            val rupee = context.getString(R.string.rupee)
            // Unlike active rows, there is no space after the rupee sign, and a null total_payable
            // is appended as "null".
            binding.textPrice.text = rupee + order.order_details?.total_payable

            // Discount price
            order.order_details?.total_saving_amount?.takeIf { it.toFloat() != 0.toFloat() }?.let {
                val amount = it
                    .toFloat()
                    .absoluteValue
                    .toInt()
                binding.textDiscount.apply {
                    visibility = View.VISIBLE

                    // No space after the rupee sign here. Index 9 is still the space after
                    // "saved", so the span covers the rupee sign and the amount.
                    val quotationString = SpannableString("You saved $rupee$amount")
                    quotationString.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@OrderAdapter.context, R.color.app_green_dark)),
                            9, quotationString.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

                    text = quotationString
                }
            } ?: run {
                // GONE frees the discount's space in past rows.
                binding.textDiscount.visibility = View.GONE
            }
        }

        private fun setOrderStatusAndRating(order: CustomerOrder) {
            val status = order.order_status?.status?.lowercase(Locale.getDefault())

            // cancelled
            ("cancelled".lowercase(Locale.getDefault())).let {
                if (status?.contains(it) == true) {
                    binding.imageTypeOrder.setImageResource(R.drawable.ic_order_cancelled)
                    binding.linearRateValue.visibility = View.GONE
                    binding.textRateOrder.visibility = View.GONE

                    // The cancel time comes from updated_at converted with toInt. If updated_at is
                    // null, the text reads "Cancelled on null".
                    val time = order.order_status?.updated_at?.let { updatedAt ->
                        Util.getDateTimeFromTimestamp(updatedAt.toInt())
                    }

                    binding.textOrderTime.text = "Cancelled on $time"
                    return
                }
            }

            // others
            binding.imageTypeOrder.setImageResource(R.drawable.ic_order_successful)
            if (order.feedback_details?.food_rating?.let { str -> str.isNotEmpty() && !str.equals("0", ignoreCase = true) } == true) {
                binding.linearRateValue.visibility = View.VISIBLE
                binding.textRateOrder.visibility = View.GONE

                binding.textRate.text = order.feedback_details?.food_rating
            } else {
                binding.linearRateValue.visibility = View.GONE
                binding.textRateOrder.visibility = View.VISIBLE
            }

            // The delivery time comes from order_details. If order_details is null, the text reads
            // "Delivered on null".
            val deliveredTime = order.order_details?.let {
                Util.getDateTimeFromTimestamp(it.delivery_time)
            }
            binding.textOrderTime.text = "Delivered on $deliveredTime"
        }

        private fun setReorderOrPayNow(order: CustomerOrder) {
            val orderStatus = order.order_status?.status?.lowercase(Locale.getDefault())

            binding.textReorder.apply {
                val totalDue = order.order_details?.total_due ?: 0
                val isShowPayNow = when {
                    // Pay now shows only when money is due and the status, ignoring case, contains
                    // neither "cancelled" nor "delivered". Any other text, including null, counts
                    // as still payable.
                    totalDue > 0 -> {
                        when {
                            orderStatus?.contains("cancelled".lowercase(Locale.getDefault())) == true ||
                                    orderStatus?.contains("delivered".lowercase(Locale.getDefault())) == true
                            -> false

                            else -> true
                        }
                    }
                    else -> false
                }

                when {
                    // For example, with 200 due and status "Out for delivery" the button shows
                    // pay-now. With status "Delivered", or with nothing due, it shows reorder.
                    isShowPayNow -> {
                        isEnabled = true
                        setText(R.string.button_text_pay_now)
                        tag = R.string.button_text_pay_now
                        setTextColor(ContextCompat.getColor(context, R.color.app_white))
                        background = ContextCompat.getDrawable(context, R.drawable.background_green)
                        setPadding(20, 15, 20, 15)
                    }
                    else -> {
                        // The reorder branch clears the pay-now background. Its colour and enabled
                        // state follow isAllowed_to_repeat, and a disabled view does not deliver
                        // clicks.
                        setText(R.string.button_text_reorder)
                        tag = R.string.button_text_reorder
                        background = null

                        if (order.isAllowed_to_repeat) {
                            setTextColor(ContextCompat.getColor(context, R.color.app_title_text))
                        } else {
                            setTextColor(ContextCompat.getColor(context, R.color.button_disabled))
                        }
                        isEnabled = order.isAllowed_to_repeat
                    }
                }
            }
        }

        /**
         * As in the active holder, the handlers are replaced on every bind and look the order up
         * at click time.
         */
        private fun setClickListeners() {
            binding.textRateOrder.setOnClickListener {
                fetch = false
                listener.onRateOrder(orders?.get(layoutPosition)?.order_details?.tracking_id, layoutPosition)
            }

            binding.textReorder.setOnClickListener { view ->
                fetch = false
                when {
                    // The action is chosen by the tag that setReorderOrPayNow stored. isPastOrder
                    // is true because the call comes from a past row. A tag matching neither
                    // string does nothing.
                    view.tag == R.string.button_text_pay_now -> listener.onPostPayment(orders?.get(layoutPosition), true, layoutPosition)
                    view.tag == R.string.button_text_reorder -> listener.onReorder(orders?.get(layoutPosition))
                }
            }

            binding.relativeOrderDetail.setOnClickListener {
                fetch = false
                listener.onItemClick(orders?.get(layoutPosition), true, layoutPosition)
            }
        }
    }

    /**
     * Every callback is made from a row click handler. position is the row's layoutPosition at
     * click time.
     */
    interface OrderListener {
        fun onTrackOrder(order: CustomerOrder?, position: Int)
        /**
         * Receives the tracking id and the price as text, not the whole order.
         */
        fun onCancelOrder(tracking_id: String?, order_price: String?)
        fun onPostPayment(order: CustomerOrder?, isPastOrder: Boolean, position: Int)
        fun onRateOrder(tracking_id: String?, position: Int)
        fun onReorder(order: CustomerOrder?)
        fun onItemClick(order: CustomerOrder?, isPastOrder: Boolean, position: Int)
    }
}
