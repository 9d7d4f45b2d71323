/*
 * Rebuilds a strip of savings messages for order tracking each time setSavingsStripView is called.
 * The caller passes bill charges and a total savings amount, which are stored and then read back
 * by populateSavingsStripView. That method clears the view, inflates a container layout, and adds
 * at most two rows: the rounded total savings with the amount coloured and bold, and one row about
 * zero packaging and/or delivery charges. The Boolean result tells the caller whether any row was
 * added, and the lateinit fields are only set once population has run.
 */
package com.galtatia.ordertracking

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.galtatia.R
import com.galtatia.models.OutletServiceCharge
import com.galtatia.util.CustomTextView
import com.galtatia.util.FontUtils
import com.galtatia.util.Util
import kotlin.math.abs
import kotlin.math.roundToInt

class SavingsStripView : LinearLayout {

    /**
     * Last total savings passed in; its sign is ignored because abs is taken before rounding.
     */
    private var totalSavingsAmount: Float? = null

    private var billDetails: List<OutletServiceCharge>? = null

    /**
     * Kept from the constructor and used for inflation, string and colour resources, and font
     * assets.
     */
    private val viewContext: Context
    /**
     * Assigned during populateSavingsStripView, so reading it before the first setSavingsStripView
     * call throws.
     */
    private lateinit var savingsStripLayout: LinearLayout
    private lateinit var layoutInflater: LayoutInflater

    constructor(viewContext: Context) : super(viewContext) {
        this.viewContext = viewContext
    }

    constructor(viewContext: Context, attrs: AttributeSet?) : super(viewContext, attrs) {
        this.viewContext = viewContext
    }

    /**
     * @return If any view is added, then it returns true
     */
    fun setSavingsStripView(billDetails: List<OutletServiceCharge>?, totalSavingsAmount: Float?): Boolean {
        // The inputs are stored before repopulating because populateSavingsStripView reads these
        // fields, not the parameters.
        this.billDetails = billDetails
        this.totalSavingsAmount = totalSavingsAmount

        return populateSavingsStripView()
    }


    /**
     * Builds every row from scratch and returns true if a savings row or a charge row was added.
     */
    private fun populateSavingsStripView(): Boolean {
        // Clearing first keeps repeated calls from stacking one inflated container on top of
        // another.
        removeAllViews()
        View.inflate(this.viewContext, R.layout.layout_savings_strip_in_order_tracking, this)
        layoutInflater = viewContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        savingsStripLayout = findViewById(R.id.layout)

        // Only the loaded typeface's style flag reaches the StyleSpan, so the spans apply a bold
        // style rather than the asset face itself.
        val boldTypeface: Typeface = Typeface.createFromAsset(viewContext.assets, FontUtils.getFontPath("Bold"))

        val boldStyle: StyleSpan = StyleSpan(boldTypeface.style)

        var totalSavings: Int? = null

        var tempInt: Int? = null

        var isStripViewsAdded: Boolean = false
        var isDCStripAdded: Boolean = false
        var isPCStripAdded: Boolean = false

        if (this.totalSavingsAmount != null) {
            // For example, -12.6 becomes 12.6 and then 13, while 0.4 rounds to 0 and produces no
            // savings row.
            tempInt = abs(this.totalSavingsAmount!!).roundToInt()
        }
        if (tempInt != null && tempInt > 0) {
            isStripViewsAdded = true

            //Add savings View
            totalSavings = tempInt
            // Inflated with no parent and then attached to the container by addView below.
            val savingsOnOrderStrip: View = layoutInflater.inflate(R.layout.layout_savings_strip, null)


            val savingsTextView: CustomTextView = savingsOnOrderStrip.findViewById(R.id.total_savings_strip)

            val savingsMessage: String? = this.viewContext.resources.getString(R.string.you_have_saved)

            // Offset where the amount starts in the savings message
            val savingsBeforeRupeeLength: Int = savingsMessage!!.indexOf("{{}}")

            // The placeholder is replaced by the rupee string followed directly by the digits, so
            // an amount of 13 adds one rupee character plus "13".
            val savingsMessageString: String = savingsMessage!!.replace("{{}}", viewContext.resources.getString(R.string.rupee) + "" + totalSavings)
            val spannableSavingsMessage: SpannableString = SpannableString(savingsMessageString)

            val savingsColor: ForegroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(viewContext, R.color.saving_strip_color))
            // The colour and bold spans start where the placeholder was and run for the digit
            // count plus one, so they cover the rupee symbol and the amount.
            if (savingsBeforeRupeeLength >= 0) {
                // The +1 counts the rupee string as a single character.
                spannableSavingsMessage.setSpan(savingsColor, savingsBeforeRupeeLength, savingsBeforeRupeeLength + totalSavings.toString().length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableSavingsMessage.setSpan(boldStyle, savingsBeforeRupeeLength, savingsBeforeRupeeLength + totalSavings.toString().length + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
            savingsTextView.text = spannableSavingsMessage
            savingsStripLayout.addView(savingsOnOrderStrip)

        }

        // A null or empty list leaves both flags false, so no charge row is added.
        if (billDetails != null && !billDetails!!.isEmpty()) {
            for (charge: OutletServiceCharge in billDetails!!) {
                // A charge counts when its amount is zero or negative and its type contains the
                // word, ignoring case. A type containing both words only sets the packaging flag
                // because of the else-if. Repeated matches just set the same flag again.
                if (charge.type.contains("packaging", ignoreCase = true) && charge.amount <= 0)
                    isPCStripAdded = true
                else if (charge.type.contains("delivery", ignoreCase = true) && charge.amount <= 0)
                    isDCStripAdded = true
            }
        }

        // Only one charge row is added: the combined message takes priority over either single
        // message.
        if (isDCStripAdded && isPCStripAdded) {
            isStripViewsAdded = true
            val savingsOnOrderStrip: View = layoutInflater.inflate(R.layout.layout_savings_strip, null)
            val totalSavingsTextView: CustomTextView = Util.genericView(savingsOnOrderStrip, R.id.total_savings_strip)
            val totalSavingsMessage: String? = this.viewContext.resources.getString(R.string.zero_pc_dc_message)
            val savingsMessageString: SpannableString = SpannableString(totalSavingsMessage)
            val savingsColor: ForegroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(viewContext, R.color.saving_strip_color))
            // Colour and bold cover the first four characters of the resource text, whatever they
            // are.
            savingsMessageString.setSpan(savingsColor, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            savingsMessageString.setSpan(boldStyle, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            totalSavingsTextView.text = savingsMessageString
            savingsStripLayout.addView(savingsOnOrderStrip)
        } else if (isDCStripAdded) {
            isStripViewsAdded = true
            val savingsOnOrderStrip: View = layoutInflater.inflate(R.layout.layout_savings_strip, null)
            val totalSavingsMessage: String? = this.viewContext.resources.getString(R.string.zero_dc_message)
            val savingsMessageString: SpannableString = SpannableString(totalSavingsMessage)
            val totalSavingsTextView: CustomTextView = Util.genericView(savingsOnOrderStrip, R.id.total_savings_strip)
            val savingsColor: ForegroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(viewContext, R.color.saving_strip_color))
            savingsMessageString.setSpan(savingsColor, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            savingsMessageString.setSpan(boldStyle, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            totalSavingsTextView.text = savingsMessageString
            savingsStripLayout.addView(savingsOnOrderStrip)
        } else if (isPCStripAdded) {
            isStripViewsAdded = true
            val savingsOnOrderStrip: View = layoutInflater.inflate(R.layout.layout_savings_strip, null)
            val totalSavingsTextView: CustomTextView = Util.genericView(savingsOnOrderStrip, R.id.total_savings_strip)
            val totalSavingsMessage: String? = this.viewContext.resources.getString(R.string.zero_pc_message)
            val savingsMessageString: SpannableString = SpannableString(totalSavingsMessage)
            val savingsColor: ForegroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(viewContext, R.color.saving_strip_color))
            savingsMessageString.setSpan(savingsColor, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            savingsMessageString.setSpan(boldStyle, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            totalSavingsTextView.text = savingsMessageString
            savingsStripLayout.addView(savingsOnOrderStrip)
        }

        // The double negation returns isStripViewsAdded unchanged.
        return !(!isStripViewsAdded)
    }
}
