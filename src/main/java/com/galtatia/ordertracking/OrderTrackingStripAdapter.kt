/*
 * Binds a list of order tracking strips to RecyclerView rows, each showing the strip's sub text
 * and an icon chosen from the strip type code. The adapter reads stripList directly by position,
 * so a change to that list shows only after the owner notifies the adapter.
 */
package com.galtatia.ordertracking

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.models.OrderTrackingStrip
import com.galtatia.util.CustomTextView

class OrderTrackingStripAdapter(val context: Context, val stripList : ArrayList<OrderTrackingStrip>): RecyclerView.Adapter<OrderTrackingStripAdapter.OrderTrackingStripViewHolder>() {
    /**
     * Looks up both views once per inflated row, so binding does not repeat findViewById.
     */
    inner class OrderTrackingStripViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val stripIcon: ImageView = itemView.findViewById(R.id.strip_icon)
        val stripHeader: CustomTextView = itemView.findViewById(R.id.strip_text)
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderTrackingStripViewHolder {
        return OrderTrackingStripViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_order_tracking_strip, parent, false))
    }

    override fun getItemCount() = stripList.size

    /**
     * Maps the string code to a drawable. Codes 4 and 5 share one icon, and any other code,
     * including an empty one, sets no image.
     */
    private fun setIconForFulfillmentStrip(iconImageView : ImageView, type: String) {
        when (type) {
            "1" -> {
                iconImageView.setImageResource(R.drawable.discount_icon)
            }

            "2" -> {
                iconImageView.setImageResource(R.drawable.order_arriving_from_nearby)
            }

            "3" -> {
                iconImageView.setImageResource(R.drawable.rain_delay_icon)
            }

            "4", "5" -> {
                iconImageView.setImageResource(R.drawable.early_delivery_icon)
            }

            "6" -> {
                iconImageView.setImageResource(R.drawable.late_delivery_icon)
            }

            "7" -> {
                iconImageView.setImageResource(R.drawable.ec_savings_icon)
            }

            else -> {}
        }
    }

    override fun onBindViewHolder(holder: OrderTrackingStripViewHolder, position: Int) {
        holder.stripHeader.text = stripList[position].subText
        setIconForFulfillmentStrip(iconImageView = holder.stripIcon, stripList[position].strip_type)
    }

}
