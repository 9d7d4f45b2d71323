/*
 * Shows each refund state as a list item with a label and a progress segment. Every state up to
 * the index currentStatus is drawn as reached and the rest are greyed. Each bound item also gets
 * its width set from parentWidth, so at most three states share that width, and it gets fixed side
 * padding.
 */
package com.galtatia.refunds

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galtatia.R
import com.galtatia.util.CustomTextView
import com.galtatia.util.StringUtil
import com.galtatia.util.Util

/**
 * currentStatus is a zero-based position into refundsStates. parentWidth is in pixels, because
 * adjustItemWidth assigns its share directly to layoutParams.width.
 */
class RefundsProgressRecyclerAdapter(private val context: Context, private val refundsStates: List<String>, private val currentStatus: Int, private val parentWidth: Int) : RecyclerView.Adapter<RefundsProgressRecyclerAdapter.RefundsStateViewHolder>() {

    class RefundsStateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val refundState: CustomTextView = itemView.findViewById(R.id.refund_state)
        val refundProgressBar: View = itemView.findViewById(R.id.refund_progress_bar)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RefundsStateViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.refund_progress_status_view, parent , false)
        return RefundsStateViewHolder(view)
    }

    override fun getItemCount(): Int {
        return refundsStates.size
    }

    override fun onBindViewHolder(holder: RefundsStateViewHolder, position: Int) {
        holder.refundState.text = StringUtil.capitalizeFirstLetter(refundsStates[position])
        // Positions up to and including currentStatus count as reached. With currentStatus 1,
        // positions 0 and 1 get black text and the active tint, and every later position gets
        // grey4 and the inactive tint.
        if (position <= currentStatus) {
            holder.refundState.setTextColor(ContextCompat.getColor(context,R.color.black))
            holder.refundProgressBar.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#1DAAAA"))
        } else {
            holder.refundState.setTextColor(ContextCompat.getColor(context, R.color.grey4))
            holder.refundProgressBar.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#D8DADF"))
        }
        // Width and padding are set again on every bind, since a recycled view keeps whatever
        // layout params it had before.
        adjustItemWidth(holder.itemView)
        addPadding(holder)
    }

    // Splits the parent width evenly among at most three visible states
    private fun adjustItemWidth(view: View) {
        // Binding only happens for existing positions, so itemCount is at least 1 here. For
        // example, parentWidth 900 with 5 states gives 300 per item, so three fit and the rest
        // extend past the edge, while 2 states give 450 each.
        val minItemCount = minOf(itemCount, 3)
        val width = parentWidth / minItemCount
        val params: ViewGroup.LayoutParams = view.layoutParams
        params.width = width
        view.layoutParams = params
    }

    private fun addPadding(holder: RefundsStateViewHolder) {
        val padding = Util.dp2px(context, 8)
        // Only left and right padding are set; top and bottom are reset to 0.
        holder.itemView.setPadding(padding, 0, padding, 0)
    }
}
