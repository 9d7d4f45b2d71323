/*
 * Renders a bill-detail tooltip made of a title and one row per service charge. setToolTipData
 * stores the charge list, title and credit flag, then rebuilds the whole view, so nothing shows
 * until it is called and each call replaces the earlier rows. Rows of type "Credit" appear only
 * when credits are applied. Each amount comes from amount_with_credit or amount depending on the
 * same flag, and is shown as the rupee string plus a rounded absolute value, with a leading minus
 * for negative amounts or a "Discount" title.
 */
package com.galtatia.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.galtatia.R
import com.galtatia.databinding.ItemBillDetailToolTipBinding
import com.galtatia.databinding.LayoutBillDetailsToolTipBinding
import com.galtatia.models.OutletServiceCharge
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs

class BillDetailsToolTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    LinearLayout(context, attrs, defStyle) {
    private var toolTipTitle: String = ""

    private var outletServiceChargeList: List<OutletServiceCharge> = emptyList()

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Assigned in init(), so clearToolTipList and setToolTipListData must not run before
     * setToolTipData.
     */
    private lateinit var layoutBinding: LayoutBillDetailsToolTipBinding

    private var isCreditsApplied: Boolean = false


    fun setToolTipData(outletServiceChargeList: List<OutletServiceCharge>?,
                       toolTipTitle: String?, isCreditsApplied: Boolean) {
        this.outletServiceChargeList = outletServiceChargeList ?: emptyList()
        this.toolTipTitle = toolTipTitle ?: ""
        this.isCreditsApplied = isCreditsApplied

        init()
    }

    private fun init() {
        // Removing the previous layout first keeps repeated setToolTipData calls from stacking
        // several tooltips inside this view.
        this.removeAllViews()

        layoutBinding =
            LayoutBillDetailsToolTipBinding.inflate(layoutInflater, this, true)
        layoutBinding.textToolTipTitle.text = toolTipTitle
        setToolTipListData()
    }

    private fun clearToolTipList() {
        layoutBinding.linearToolTipList.removeAllViews()
    }

    @SuppressLint("SetTextI18n")
    private fun setToolTipListData() {
        clearToolTipList()

        if(outletServiceChargeList.isEmpty()) {
            return
        }

        outletServiceChargeList.forEach {


            // A charge is shown unless its type is "Credit" (any letter case) while credits are
            // not applied.
            if(isCreditsApplied || !it.type.equals("Credit", ignoreCase = true)) {
                val layoutCell = ItemBillDetailToolTipBinding.inflate(
                    layoutInflater,
                    layoutBinding.linearToolTipList, false
                )

                layoutCell.textChargeName.text = it.name

                if (!it.message.isNullOrEmpty()) {
                    layoutCell.textMessage.text = it.message
                    layoutCell.textMessage.visibility = VISIBLE
                }else{
                    layoutCell.textMessage.visibility = GONE
                }

                // Whichever amount field the flag selects must be non-null, since the !! throws
                // otherwise.
                val amount: Float
                if(isCreditsApplied){
                    amount = (it.amount_with_credit!!)
                } else {
                    amount = (it.amount!!)
                }
                // The sign is dropped here and added back below. For example, -12.5 becomes the
                // rupee string plus "12.50", then gains a leading minus.
                var textAmount = context.getString(R.string.rupee) + round(abs(amount))
                val isNegativeOnTitle = toolTipTitle.equals("Discount", ignoreCase = true)

                // Under a "Discount" title even a positive amount is shown with a minus, e.g. 30.0
                // gives "-" plus the rupee string plus "30".
                val addNegativeSymbol = isNegativeOnTitle || amount < 0

                if(addNegativeSymbol)
                    textAmount = "-$textAmount"

                layoutCell.textAmount.text = textAmount
                layoutBinding.linearToolTipList.addView(layoutCell.root)
            }
        }
    }

    /**
     * Whole values are cut to no decimals, so 40.0 gives "40". Others get two decimals rounded
     * half-up, so 3.456 gives "3.46". Building from value.toString() uses the float's short
     * decimal text rather than its exact binary expansion.
     */
    private fun round(value: Float): BigDecimal {
        val bigDecimal = BigDecimal(value.toString())

        return if (value == value.toInt().toFloat())
            bigDecimal.setScale(0, RoundingMode.DOWN)
        else
            bigDecimal.setScale(2, RoundingMode.HALF_UP)
    }
}
