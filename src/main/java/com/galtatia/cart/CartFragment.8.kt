package com.galtatia.cart

import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.galtatia.R
import com.galtatia.adapters.PlayWinRepeatOptionsAdapter
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.models.customer.Address
import com.galtatia.models.getCart.Cart
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.outletTimings.OutletTimingsRepository
import com.galtatia.util.AddressUtil
import com.galtatia.util.Constants
import com.galtatia.util.FontUtils
import com.galtatia.util.OutletUtils
import com.galtatia.views.BillDetailsView
import dagger.hilt.android.AndroidEntryPoint
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@AndroidEntryPoint
class CartFragment : Hilt_CartFragment(),
    ProductCartRecycleAdapter.ProductCartRecycleAdapterListener, View.OnClickListener,
    BillDetailsView.BillDetailsClickListener,
    OkHttpTaskListener, PlayWinRepeatOptionsAdapter.PlayWinRepeatOptionsAdapterListener,
    OutletStatusHandler.OutletStatusStripClickListener {

    enum class CheckoutButtonText(var text: String) {
        DELIVERY_SLOT("Select Delivery Slot"),
        LOGIN_SIGNUP("Sign Up or Login"),
        SELECT_ADDRESS("Select Address"),
        ADD_ADDRESS("Add Address"),
        MAKE_PAYMENT("Make Payment"),
        DELIVERY_SLOT_SELECTED("Delivery slot selected"),
        CLOSED("Closed")
    }

    private var showDeliverLater: Boolean = false
    private var showDeliverNow: Boolean = false
    private lateinit var buttonPayment: TextView
    private lateinit var textDeliverNowOrLater: TextView
    private lateinit var textDeliveryEta: TextView
    private lateinit var imageDelivery: ImageView
    private lateinit var textAddressType: TextView
    private lateinit var textAddress: TextView
    private lateinit var imageAddressType: ImageView
    private lateinit var applyCouponLayout: ConstraintLayout
    private lateinit var couponAppliedLayout: ConstraintLayout

    private fun setPSLATexts(
        serviceCode: String,
        slots: java.util.ArrayList<Int?>?
    ) {
        val isDelivery = serviceCode == getString(R.string.msg_delivery)

        // An ETA is shown only for delivery with the outlet open and a usable slot list: a single
        // 0, or a pair of zeros, counts as no estimate and hides the line.
        if (isDelivery && OutletTimingsRepository.isAppOutletOpen() && slots != null &&
            slots.isNotEmpty() && !(slots.size == 1 && slots[0] == 0) &&
            !(slots.size == 2 && slots[0] == 0 && slots[1] == 0)
        ) {
            // isDelivery already required the delivery code, so this dine-in branch is never
            // reached in this block.
            if (serviceCode == getString(R.string.msg_dine_in)) {
                textDeliverNowOrLater.text = getString(R.string.pick_up)
            }
            // Slots give a range in minutes: [20] or [20, 20] gives " in 20 mins", [20, 30] gives
            // " in 20-30 mins". Only the first two entries are read.
            val text = " in " + if (slots.size == 1)
                slots[0].toString() + " mins"
            else if (slots[0] == slots[1])
                slots[0].toString() + " mins"
            else
                slots[0].toString() + "-" + slots[1].toString() + " mins"
            textDeliveryEta.visibility = View.VISIBLE
            val message = setCustomFontInTextMessage(
                text, 0, text.length, "Bold"
            )
            textDeliveryEta.text = message

        } else {
            textDeliveryEta.visibility = View.GONE
        }
    }

    private fun setTakeAwayAddressView(
        address: Address,
        slots: java.util.ArrayList<Int?>?
    ) {
        // A null service code falls back to take-away, and the fallback is written back onto the
        // address so later reads agree.
        address.outletServiceCode = address.outletServiceCode
            ?: getString(R.string.msg_take_away)
        if (address.outletServiceCode == getString(R.string.msg_dine_in)) {
            textAddressType.text = getString(R.string.collect_at)
            textAddress.text = OutletUtils.getAddressId()
            imageAddressType.setImageResource(R.drawable.ic_dine_in)
            textDeliverNowOrLater.text = getString(R.string.pick_up)
            textDeliverNowOrLater.isEnabled = false
        } else if (address.outletServiceCode == getString(R.string.msg_take_away)) {
            textAddressType.text = getString(R.string.collect_at)
            textAddress.text = OutletUtils.getAddressId()
            imageAddressType.setImageResource(R.drawable.ic_take_away)
            textDeliverNowOrLater.text = getString(R.string.pick_up)
            textDeliverNowOrLater.isEnabled = false
        }
        setPSLATexts(address.outletServiceCode, slots)
        // Clearing only the underline bit keeps any other paint flags on the text.
        textDeliverNowOrLater.paintFlags =
            textDeliverNowOrLater.paintFlags.and(Paint.UNDERLINE_TEXT_FLAG.inv())
        textDeliveryEta.tag = CheckoutButtonText.MAKE_PAYMENT
        // Pickup has no preorder slot, so a slot chosen earlier for delivery is cleared here.
        Constants.preorder_time = null
        context?.let { context ->
            textDeliveryEta.setTextColor(
                ContextCompat.getColor(context, R.color.color_credit_amount_grey)
            )
        }
        imageDelivery.visibility = View.GONE
    }

    /**
     * The button is enabled and themed first; only the closed branch disables and greys it again.
     */
    private fun showPaymentButton(isAddressValid: Boolean) {
        buttonPayment.isEnabled = true
        context?.let {
            val colors = ContextCompat.getColorStateList(it, R.color.primary_theme)
            colors?.let { colr -> buttonPayment.backgroundTintList = colr }
        }
        // Deliver-now always allows payment, whatever the address; deliver-later needs a valid
        // address and a chosen preorder time first.
        if (showDeliverNow) {
            buttonPayment.text = CheckoutButtonText.MAKE_PAYMENT.text
            buttonPayment.tag = CheckoutButtonText.MAKE_PAYMENT
        } else if (showDeliverLater && isAddressValid) {
                if (Constants.preorder_time == null) {
                    buttonPayment.text = CheckoutButtonText.DELIVERY_SLOT.text
                    buttonPayment.tag = CheckoutButtonText.DELIVERY_SLOT
                } else {
                    buttonPayment.text = CheckoutButtonText.MAKE_PAYMENT.text
                    buttonPayment.tag = CheckoutButtonText.MAKE_PAYMENT
                }
        } else {
            buttonPayment.isEnabled = false
            buttonPayment.text = CheckoutButtonText.CLOSED.text
            buttonPayment.tag = CheckoutButtonText.CLOSED
            context?.let {
                val colors = ContextCompat.getColorStateList(it, R.color.grey5)
                colors?.let { colr -> buttonPayment.backgroundTintList = colr }
            }
        }
    }

    /**
     * Builds a locality-only pickup address (id 0) and stores it through AddressUtil, replacing
     * the saved address. Coordinates are copied from the last saved address only when one exists.
     */
    private fun setTakeAwayAddress(): Address {
        val address = Address()
        val lastAddress = AddressUtil.getAddress()
        address.id = 0
        address.onlyLocality = true

        if (lastAddress != null) {
            address.lat = lastAddress.lat
            address.lon = lastAddress.lon
            address.address_line = OutletUtils.getAddressId()
        }
        // Dine-in is checked before take-away, so it wins when both flags are set; with neither
        // set the service code stays unset.
        if (OutletUtils.isIsDineIn()) {
            address.outletServiceCode = getString(
                R.string.msg_dine_in
            )
        } else if (OutletUtils.isIsTakeAway()) {
            address.outletServiceCode = getString(
                R.string.msg_take_away
            )
        }

        // Pickup addresses are always marked as in the delivery area so they pass area checks.
        address.in_delivery_area = true
        AddressUtil.setAddress(address)
        return address
    }

    private fun setCustomFontInTextMessage(
        message: String,
        start: Int,
        end: Int,
        fontStyle: String
    ): SpannableString {
        val spannableMessage = SpannableString(message)
        // Only the style bits of the asset font are kept through StyleSpan, not the typeface
        // itself.
        spannableMessage.setSpan(
            StyleSpan(
                Typeface.createFromAsset(
                    context?.assets,
                    FontUtils.getFontPath(fontStyle)
                ).style
            ), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spannableMessage
    }

    private fun preOrderSlotMessage(calendar: Calendar?): SpannableString {
        val boldSpan = StyleSpan(Typeface.createFromAsset(context?.assets, FontUtils.getFontPath("Bold")).style)
        val boldSpan1 = StyleSpan(Typeface.createFromAsset(context?.assets, FontUtils.getFontPath("Bold")).style)
        // With no calendar the message shows the delivery start time and the tag asks for a slot;
        // a calendar replaces both with the chosen slot.
        var message = SpannableString(getString(R.string.delivery_starts_at) + OutletTimingsRepository.getDeliveryStartTime())
        textDeliveryEta.tag =CheckoutButtonText.DELIVERY_SLOT
        imageDelivery.visibility = View.GONE
        if (calendar != null) {
            message = SpannableString(getTimeSlot(calendar))
            // Bold covers the first 8 characters, the "hh:mm AM" start time from getTimeSlot; 11
            // skips the " - " so the second span covers the end time to the end of the string.
            message.setSpan(boldSpan, 0, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            message.setSpan(boldSpan1, 11, message.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            textDeliveryEta.tag = CheckoutButtonText.DELIVERY_SLOT_SELECTED
        }
        return message
    }

    // Half-hour slot ending at the given time, e.g. "10:30 AM - 11:00 AM"
    private fun getTimeSlot(calendar: Calendar): String {
        // The pattern is parsed with the default locale, so AM/PM text can vary by device;
        // uppercase makes the marker consistent.
        val df: DateFormat = SimpleDateFormat("hh:mm a")
        val firstDate: Date =
            (calendar.clone() as Calendar).apply { add(Calendar.MINUTE, -30) }.time
        val startTime = df.format(firstDate).uppercase(Locale.getDefault())
        val endTime = df.format(calendar.time).uppercase(Locale.getDefault())
        return "$startTime - $endTime"
    }

    // Only the first subscription or coupon bill entry is looked at
    private fun setDataForCouponSection(cart: Cart) {
        // Each bill before the first subscription or coupon entry shows the apply-coupon layout;
        // with no such entry the apply layout stays visible, and with an empty list nothing
        // changes.
        for (bill in cart.bill_details) {
            if (bill.type.equals("subscription", true) || bill.type.equals("coupon", true)) {
                for (charge in bill.sub_charges) {
                    if (charge.type.equals("subscription", true)) {
                        // A subscription charge is shown under the fixed code "EATCLUB" rather
                        // than its own code.
                        handleCoupon("EATCLUB", charge.message, charge.amount)
                        return
                    } else if (charge.type.equals("coupon", true)) {
                        handleCoupon(charge.code, charge.message, charge.amount)
                        return
                    }
                }
                // A matching bill with no matching sub-charge still ends the scan, leaving the
                // coupon views as they were.
                return
            } else {
                couponAppliedLayout.visibility = View.GONE
                applyCouponLayout.visibility = View.VISIBLE
            }
        }
    }

}
