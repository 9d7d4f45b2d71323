/*
 * Bottom sheet that tells the user a coupon code cannot be used with the chosen payment, in one of
 * three wordings picked by the state constant. onCreateView calls setData first to turn the state
 * into four texts, then inflates the layout and fills the views. The proceed button and the
 * alternate text pass the state to OfferInterface and dismiss the sheet. The close button and
 * cancelling the dialog each log an analytics event keyed by the same state. The default state of
 * 0 dismisses the sheet before any view is made.
 */
package com.galtatia.payment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtatia.R
import com.galtatia.analytics.Events
import com.galtatia.util.CustomTextView
import com.galtatia.util.LogUtils

/**
 * Context, coupon code, state and listener live only in these constructor fields, not in fragment
 * arguments.
 */
class OfferInvalidDialog(
    private val activityContext: Context,
    private val couponCode: String,
    private val state: Int = 0,
    private val listener: OfferInterface
) : BottomSheetDialogFragment(), View.OnClickListener {

    companion object {
        const val TAG = "CouponRemovalPromptBottomSheet"
        /**
         * Judging by the texts in setData: STATE_1 warns that the code is removed on another
         * payment method, STATE_2 that it fails on a saved card but payment can continue, and
         * STATE_3 that a valid card is needed.
         */
        const val STATE_1 = 1001
        const val STATE_2 = 1002
        const val STATE_3 = 1003
    }

    /**
     * Filled by setData from the state; they stay empty for any state other than the three
     * constants.
     */
    private var headingText: String = ""
    private var descriptionText: String = ""
    private var proceedButtonText: String = ""
    private var alternateButtonText: String = ""

    private lateinit var headingTextView: CustomTextView
    private lateinit var closeButtonView: ImageView
    private lateinit var descriptionTextView: CustomTextView
    private lateinit var proceedButtonView: CardView
    private lateinit var proceedTextView: CustomTextView
    private lateinit var alternateTextView: CustomTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only 0 is caught here; another unknown value, such as 5, still inflates the layout, with
        // every text blank.
        if (state == 0) {
            dismiss()
            return null
        }
        // Must come before the text assignments below, or every view would show an empty string.
        setData(state)
        val view: View = inflater.inflate(R.layout.coupon_removal_prompt_bottomsheet, container, false)
        headingTextView = view.findViewById(R.id.headingTextView)
        headingTextView.text = headingText
        closeButtonView = view.findViewById(R.id.closeButtonView)
        closeButtonView.setOnClickListener(this)
        descriptionTextView = view.findViewById(R.id.descriptionTextView)
        descriptionTextView.text = descriptionText
        proceedButtonView = view.findViewById(R.id.proceedButtonView)
        proceedButtonView.setOnClickListener(this)
        proceedTextView = view.findViewById(R.id.proceedTextView)
        proceedTextView.text = proceedButtonText
        alternateTextView = view.findViewById(R.id.alternateTextView)
        alternateTextView.text = alternateButtonText
        alternateTextView.setOnClickListener( this@OfferInvalidDialog)
        return view
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            // The alternate text shows "Proceed Anyway" or "Choose Another Payment Option" and
            // calls onAlternate, while the proceed button shows "Apply Another Code" and calls
            // onProceed.
            R.id.alternateTextView -> {
                listener.onAlternate(state)
            }
            R.id.proceedButtonView -> {
                listener.onProceed(state)
            }
            R.id.closeButtonView -> {
                // Close logs with the close label; outside cancellation is logged separately in
                // onCancel.
                when (state) {
                    STATE_1-> {
                        Events.paymentFilter(R.string.dismiss_bottom_sheet, R.string.choose_another_method, R.string.close)
                    }
                    STATE_2 -> {
                        Events.paymentFilter(R.string.dismiss_bottom_sheet, R.string.saved_card_na, R.string.close)
                    }
                    STATE_3 -> {
                        Events.paymentFilter(R.string.dismiss_bottom_sheet, R.string.new_card_na, R.string.close)
                    }
                    else -> {}
                }
                //Close button
            }
            else -> {
                // Unknown ids still fall through to the dismiss below.
                LogUtils.debug("CouponRemovalPromptBottomSheet", "Unidentified action")
            }
        }
        // Every click path ends here, so the sheet closes after the listener has been called.
        this.dismiss()
    }

    interface OfferInterface {
        fun onAlternate(mState: Int)
        fun onProceed(mState: Int)
    }


    /**
     * DialogFragment calls onCancel when the dialog is cancelled, not when dismiss() runs, so a
     * close-button tap is not logged twice.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        when (state) {
            STATE_1 -> {
                Events.paymentFilter(R.string.dismiss_bottom_sheet, R.string.choose_another_method, R.string.overlay_tap)
            }
            STATE_2 -> {
                Events.paymentFilter(R.string.dismiss_bottom_sheet, R.string.saved_card_na, R.string.overlay_tap)
            }
            STATE_3 -> {
                Events.paymentFilter(R.string.dismiss_bottom_sheet, R.string.new_card_na, R.string.overlay_tap)
            }
            else -> {}
        }
    }

    /**
     * Example: with couponCode "SAVE10" and STATE_2, the heading becomes "SAVE10 Not Applicable",
     * and the buttons read "Apply Another Code" and "Proceed Anyway".
     */
    private fun setData(mState: Int) {
        when (mState) {
            STATE_1 -> {
                headingText = "$couponCode will be removed"
                descriptionText =
                    "This code is not applicable for other payment methods. You will have to pay the full amount."
                proceedButtonText = "Apply Another Code"
                alternateButtonText = "Proceed Anyway"
            }
            STATE_2 -> {
                headingText = "$couponCode Not Applicable"
                descriptionText =
                    "Code is not applicable on the selected card. If you go ahead, you will have to pay the full amount."
                proceedButtonText = "Apply Another Code"
                alternateButtonText = "Proceed Anyway"
            }
            // Only this state changes the alternate label and gives no way to continue at full
            // price.
            STATE_3 -> {
                headingText = "$couponCode Not Applicable"
                descriptionText =
                    "Code is not applicable on the selected card. Please try again with a valid card."
                proceedButtonText = "Apply Another Code"
                alternateButtonText = "Choose Another Payment Option"
            }
            else -> {
                // Reached by any state other than the three constants, including 0 if setData were
                // called with it.
                headingText = ""
                descriptionText = ""
                proceedButtonText = ""
                alternateButtonText = ""
            }
        }
    }

}
