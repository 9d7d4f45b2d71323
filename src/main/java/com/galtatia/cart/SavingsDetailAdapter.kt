/*
 * Shows each outlet service charge as a list row with an icon, a name and a rupee amount. The
 * adapter is built with a flag that decides, for every row, whether the credit-applied amount or
 * the plain amount is shown. onCreateViewHolder inflates the row layout, DetailViewHolder looks up
 * its three views once, and onBindViewHolder fills them.
 */
package com.galtatia.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.galtatia.R
import com.galtatia.models.OutletServiceCharge
import com.galtatia.util.Constants
import com.galtatia.util.FrescoClient

import java.math.BigDecimal
import java.math.RoundingMode

class SavingsDetailAdapter(
    private val itemList: List<OutletServiceCharge>,
    private val isCreditsApplied: Boolean
) : RecyclerView.Adapter<SavingsDetailAdapter.DetailViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        return DetailViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_savings_detail, parent, false)
        )
    }

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        val itemBinding = itemList[position]
        // The image path is relative, so it is joined to the asset base URL under the
        // frontend_assets folder.
        val url =
            Constants.ENDPOINT_ASSET_BASE_URL + "frontend_assets/" + itemBinding.image_path
        FrescoClient.loadImageIntoDraweeView(holder.icon, url, null)
        holder.heading.text = itemBinding.name

        // The same flag applies to all rows, so a list cannot mix credit-applied and plain
        // amounts.
        val amount: Float = if (isCreditsApplied) itemBinding.amount_with_credit else itemBinding.amount
        holder.amount.text =
            "\u20B9" + round(amount)

    }

    override fun getItemCount(): Int = itemList.size

    /**
     * Going through toString means the BigDecimal gets the Float's short decimal text, such as
     * "12.5", rather than its exact binary value. HALF_UP then gives 13 for 12.5 and 12 for 12.49.
     */
    private fun round(f: Float): Int {
        val ammount = BigDecimal(f.toString())
        return ammount.setScale(0, RoundingMode.HALF_UP).toInt()
    }

    /**
     * The views are looked up once per holder, so binding a recycled row does not search the
     * layout again.
     */
    class DetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: SimpleDraweeView = itemView.findViewById(R.id.savings_detail_icon)
        val heading: TextView = itemView.findViewById(R.id.savings_detail_text)
        val amount: TextView = itemView.findViewById(R.id.savings_detail_amount)
    }
}
