package com.galtatia.cart

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.fr.settings.AppSettings
import com.galtatia.R
import com.galtatia.adapters.PlayWinRepeatOptionsAdapter
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.address.util.AddressUtils
import com.galtatia.analytics.Events
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.outletTimings.OutletTimingsRepository
import com.galtatia.session.SessionHelper
import com.galtatia.util.AddressUtil
import com.galtatia.util.Constants
import com.galtatia.util.OutletUtils
import com.galtatia.views.BillDetailsView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CartFragment : Hilt_CartFragment(), ProductCartRecycleAdapter.ProductCartRecycleAdapterListener,
    View.OnClickListener, BillDetailsView.BillDetailsClickListener, OkHttpTaskListener,
    PlayWinRepeatOptionsAdapter.PlayWinRepeatOptionsAdapterListener,
    OutletStatusHandler.OutletStatusStripClickListener {

    private lateinit var imageDelivery: ImageView
    private lateinit var addressTypeLogoLayout: LinearLayout
    private lateinit var imageAddressType: ImageView
    private lateinit var textAddressType: TextView
    private lateinit var textAddress: TextView
    private lateinit var textChangeAddress: TextView
    private lateinit var textDeliverNowOrLater: TextView
    private lateinit var textDeliveryEta: TextView
    private var showDeliverLater: Boolean = false
    private var isFromAddressBottomSheet: Boolean = false
    private lateinit var addTipLayout: ConstraintLayout
    private lateinit var textTotalPayable: TextView
    private lateinit var buttonPayment: TextView

    enum class CheckoutButtonText(var text: String) {
        DELIVERY_SLOT("Select Delivery Slot"),
        LOGIN_SIGNUP("Sign Up or Login"),
        SELECT_ADDRESS("Select Address"),
        ADD_ADDRESS("Add Address"),
        MAKE_PAYMENT("Make Payment"),
        DELIVERY_SLOT_SELECTED("Delivery slot selected"),
        CLOSED("Closed");
    }

    /**
     * Refreshes the bottom address sheet: the delivery/pick-up ETA, the selected address,
     * the tip section and the checkout button for the current cart and session.
     */
    private fun updateBottomAddressSheet(shouldCheckCartAddress: Boolean) {
        // When the cart address is checked, an invalid service type stops the whole refresh and
        // leaves the sheet as it was. Otherwise the current address is copied to the temp address
        // before it is read below.
        if (shouldCheckCartAddress) {
            if (!validateCartServiceType()) return
        } else {
            AddressUtil.setTempAddress(AddressUtil.getAddress())
        }
        val address = AddressUtil.getAddress()

        val cart = cartViewModel.cartLiveData.value
        val orderPsla = cart?.order_psla
        var serviceType = AppSettings.getValue(
            context,
            "CATALOG_REQ_SERVICE_TYPE", null
        )
        // The catalog request service type comes first; the stored preference is used only when
        // that value is missing or blank.
        if (serviceType.isNullOrBlank()) {
            serviceType = AppSettings.getValue(
                context,
                "PREF_SERVICE_TYPE", null
            )
        }

        Events.pslaCart(orderPsla, R.string.title_cart_screen)
        // A logged-out user always sees the ETA line, the login button and no total or
        // change-address link, whatever the address or outlet state.
        if (!SessionHelper.isUserLoggedIn()) {
            imageDelivery.visibility = View.VISIBLE
            var sslaText = "Delivery"
            val sslaBoldChunkLength: Int
            val textDeliveryNowOrLaterValue: String
            if (serviceType == getString(R.string.msg_dine_in) || serviceType == getString(R.string.msg_take_away)) {
                sslaText = "Pick Up"
            }
            // An ETA is shown only when psla holds a non-zero estimate
            if (!orderPsla.isNullOrEmpty() && !(orderPsla.size == 1 && orderPsla[0] != null && orderPsla[0] == 0) &&
                !(orderPsla.size == 2 && orderPsla[0] != null && orderPsla[0] == 0 && orderPsla[1] != null && orderPsla[1] == 0)) {
                // With one value, or two equal values, a single number is shown: [30] or [30, 30]
                // gives "Delivery in 30 mins"; [30, 45] gives "Delivery in 30-45 mins".
                textDeliveryNowOrLaterValue = if (orderPsla.size == 1) {
                    "$sslaText in ${orderPsla[0]} mins"
                } else {
                    if (orderPsla[0] == orderPsla[1])
                        "$sslaText in ${orderPsla[0]} mins"
                    else
                        "$sslaText in ${orderPsla[0]}-${orderPsla[1]} mins"
                }
                // The bold span starts at index 12, just after "Delivery in " (12 characters), so
                // the minutes are bold. The same index is used when the label is "Pick Up in ",
                // which is one character shorter.
                sslaBoldChunkLength = 12
            } else {
                textDeliveryNowOrLaterValue = "$sslaText with live tracking"
                // Index 14 is just past "Delivery with " (14 characters), so "live tracking" is
                // bold. The same index is used for "Pick Up with ".
                sslaBoldChunkLength = 14
            }
            textDeliverNowOrLater.text = setCustomFontInTextMessage(textDeliveryNowOrLaterValue, sslaBoldChunkLength, textDeliveryNowOrLaterValue.length, "Bold")
            // The now-or-later toggle is disabled for logged-out users, even when a deliver-later
            // option exists.
            textDeliverNowOrLater.isEnabled = false
            addressTypeLogoLayout.visibility = View.GONE
            if (address == null)
                textAddress.text = ""
            else
                textAddress.text = address.address_line
            textChangeAddress.visibility = View.GONE
            textTotalPayable.visibility = View.GONE
            // The tint is applied only while the fragment has a context, so a detached fragment
            // keeps its old button colour.
            context?.let{
                ContextCompat.getColorStateList(it,R.color.primary_theme)?.let {
                    buttonPayment.backgroundTintList = it
                }
            }

            CheckoutButtonText.LOGIN_SIGNUP.apply {
                buttonPayment.text = text
                buttonPayment.tag = this
            }
        } else {
            textTotalPayable.visibility = View.VISIBLE
            textChangeAddress.visibility = View.VISIBLE
            addressTypeLogoLayout.visibility = View.VISIBLE
            val outletBrandTiming = OutletTimingsRepository.getAppBrandOutletTimings()
            // A set preorder time, or an active closed outlet that still takes preorders, switches
            // the sheet to deliver-later mode, and the ETA line then shows the preorder slot.
            if (Constants.preorder_time != null || (outletBrandTiming != null && outletBrandTiming.active &&
                        !outletBrandTiming.open && outletBrandTiming.preOrderAvailable)
            ) {
                textDeliverNowOrLater.text = getString(R.string.deliver_later)
                textDeliveryEta.text = preOrderSlotMessage(Constants.preorder_time)
                context?.let {
                    val color = ContextCompat.getColor(it, R.color.color_credit_amount_grey)
                    textDeliveryEta.setTextColor(color)
                }
            } else {
                textDeliverNowOrLater.text = getString(R.string.deliver_now)
                // In deliver-now mode the ETA and delivery icon are shown only while the outlet is
                // open; otherwise both are hidden.
                if (OutletTimingsRepository.isAppOutletOpen()) {
                    var deliveryTimingText = ""
                    var sslaBoldChunkLength = 0
                    if (!orderPsla.isNullOrEmpty() && !(orderPsla.size == 1 && orderPsla[0] != null && orderPsla[0] == 0) &&
                        !(orderPsla.size == 2 && orderPsla[0] != null && orderPsla[0] == 0 && orderPsla[1] != null && orderPsla[1] == 0)) {
                        deliveryTimingText += if (orderPsla.size == 1) {
                            " in ${orderPsla[0]} mins"
                        } else {
                            if (orderPsla[0] == orderPsla[1])
                                " in ${orderPsla[0]} mins"
                            else
                                " in ${orderPsla[0]}-${orderPsla[1]} mins"
                        }
                        // The ETA text starts with " in " with no service label, so index 3 is the
                        // space before the minutes; the bold span covers the minutes.
                        sslaBoldChunkLength = 3
                    } else {
                        deliveryTimingText = deliveryTimingText.plus(" with live tracking")
                        // Index 5 is the space after " with", so " live tracking" is bold.
                        sslaBoldChunkLength = 5
                    }
                    textDeliveryEta.visibility = View.VISIBLE
                    textDeliveryEta.text =
                        setCustomFontInTextMessage(deliveryTimingText, sslaBoldChunkLength, deliveryTimingText.length, "Bold")
                    // The tag marks the ETA view as belonging to the payment state; it is not the
                    // checkout button's tag.
                    textDeliveryEta.tag = CheckoutButtonText.MAKE_PAYMENT
                    context?.let {
                        val color = ContextCompat.getColor(it, R.color.color_filter_title_dark)
                        textDeliveryEta.setTextColor(color)
                    }
                    imageDelivery.visibility = View.VISIBLE
                } else {
                    textDeliveryEta.visibility = View.GONE
                    imageDelivery.visibility = View.GONE
                }
            }
            // The toggle is underlined and clickable only when deliver-later can be offered. The
            // flag is cleared by masking, so other paint flags are kept.
            if (showDeliverLater) {
                textDeliverNowOrLater.paintFlags = textDeliverNowOrLater.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                textDeliverNowOrLater.isEnabled = true
            } else {
                textDeliverNowOrLater.paintFlags = textDeliverNowOrLater.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                textDeliverNowOrLater.isEnabled = false
            }
            // The tip and address section is used only for delivery outlets whose service type is
            // not dine-in or take-away. A null service type counts as delivery.
            if (OutletUtils.isIsDelivery() && (serviceType == null ||
                        (serviceType != getString(R.string.msg_dine_in) && serviceType != getString(R.string.msg_take_away)))) {
                addTipLayout.visibility = View.VISIBLE
                // A missing address, a locality-only address or one without a token cannot be
                // checked out. The user must pick or add a full address first.
                if (address == null || address.isOnlyLocality || address.token.isNullOrBlank()) {
                    textChangeAddress.visibility = View.GONE
                    if (address == null) {
                        textAddress.text = ""
                        textAddressType.text = ""
                    } else {
                        // The saved addresses are read synchronously on this thread, and the read
                        // is repeated just below.
                        if (AddressUtils.getCustomerAddressesSync(context).isEmpty()) {
                            textAddress.text = ""
                            textAddressType.text = "No Address Found"
                            imageAddressType.setImageResource(R.drawable.ic_other_0c0d0d)
                        } else {
                            textAddress.text = address.address_line
                            textAddressType.text = "Multiple Address Found"
                            imageAddressType.setImageResource(R.drawable.ic_multiple_address)
                        }
                    }
                    // The button asks to select an address when saved addresses exist or the
                    // outlet is dine-in; otherwise it asks to add one.
                    if (OutletUtils.isIsDineIn() || !AddressUtils.getCustomerAddressesSync(context).isNullOrEmpty())
                        CheckoutButtonText.SELECT_ADDRESS.apply {
                            buttonPayment.text = text
                            buttonPayment.tag = this
                        }
                    else
                        CheckoutButtonText.ADD_ADDRESS.apply {
                            buttonPayment.text = text
                            buttonPayment.tag = this
                        }
                } else {
                    // An address without a type is shown through the take-away view, and the tip
                    // is cleared and hidden.
                    if (address.address_type != null) {
                        // A user tag takes priority over the type; an empty type is shown as
                        // "Other".
                        if (address.tag.isNullOrEmpty()) {
                            if (address.address_type.isNullOrEmpty())
                                textAddressType.text = "Other"
                            else
                                textAddressType.text = address.address_type
                        } else {
                            textAddressType.text = address.tag
                        }
                        textAddress.text = AddressUtils.getAddressDescription(address)
                        if (address.address_type.equals("home", true)) {
                            imageAddressType.setImageResource(R.drawable.ic_home_0c0d0d)
                        } else if (address.address_type.equals("work", true)) {
                            imageAddressType.setImageResource(R.drawable.ic_work_0c0d0d)
                        } else {
                            imageAddressType.setImageResource(R.drawable.ic_other_0c0d0d)
                        }
                        addTipLayout.visibility = View.VISIBLE
                    } else {
                        setTakeAwayAddressView(address, orderPsla)
                        deselectTipAmount()
                        addTipLayout.visibility = View.GONE
                    }
                    showPaymentButton(OutletUtils.isIsDelivery())
                    // After an address is picked from the bottom sheet, the cart is sent again
                    // with the loading state set. Nothing is sent if the view is gone or no put
                    // data can be built.
                    if (isFromAddressBottomSheet) {
                        cartViewModel.loadingStateLiveData.value = true
                        view?.apply {
                            val putData = getPutCartData(this)
                            if (putData != null) {
                                cartViewModel.putCart(putData)
                            }
                        }
                    }
                }
            } else {
                // For non-delivery service the take-away address replaces the customer address,
                // the payment button is shown in non-delivery mode, and any chosen tip is cleared.
                setTakeAwayAddressView(setTakeAwayAddress(), orderPsla)
                showPaymentButton(false)
                if (isFromAddressBottomSheet) {
                    cartViewModel.loadingStateLiveData.value = true
                    view?.apply {
                        val putData = getPutCartData(this)
                        if (putData != null) {
                            cartViewModel.putCart(putData)
                        }
                    }
                }
                deselectTipAmount()
                addTipLayout.visibility = View.GONE
            }
        }
    }

}
