/*
 * Renders bottom navigation strips from a caller-owned ArrayList, showing each strip's header
 * text, subtext, upper-cased button label, optional cross and a Lottie icon. Tapping a strip
 * forwards its button's actionType and params to NavigationStripListener.onBottomStripClick.
 * Tapping the cross removes the strip from the shared list in place and notifies the RecyclerView.
 * For feedback strips carrying a tracking_id, it also stores that id in AppSettings, then calls
 * onCancelClick. Because the list is mutated here, the caller sees removals without being told
 * which item went.
 */
package com.galtatia.bottomStripDetails

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.fr.settings.AppSettings
import com.galtatia.R
import com.galtatia.models.bottomstrip.BottomStrip
import com.galtatia.util.CustomTextView
import java.util.HashMap
import java.util.Locale

class NavigationStripAdapter(
    private val context: Context,
    private val stripList: ArrayList<BottomStrip>,
    private val listener: NavigationStripListener
) : RecyclerView.Adapter<NavigationStripAdapter.NavigationStripViewHolder>() {

    interface NavigationStripListener {
        fun onCancelClick()
        fun onBottomStripClick(actionType: String, params: HashMap<String, String>?)
    }

    /**
     * This maps a strip's header lottie key to a raw animation resource. A missing or unknown key
     * leaves the icon INVISIBLE, so it keeps its space.
     */
    private val lottieAnimationMap = mapOf(
        "preordered" to R.raw.preorder_icon,
        "preparing" to R.raw.order_preparing,
        "takeaway_prepared" to R.raw.order_takeaway,
        "delivered" to R.raw.order_delivered,
        "cancelled" to R.raw.order_cancelled,
        "packing" to R.raw.order_packing,
        "started_for_delivery" to R.raw.started_for_delivery,
        "reached_your_location" to R.raw.location_reached,
        "order_pending" to R.raw.async_order,
        "cart" to R.raw.cart_navigation_icon,
        "rate_order" to R.raw.order_feedback
    )

    inner class NavigationStripViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val stripLayout: ConstraintLayout = itemView.findViewById(R.id.layout_strip)
        val header: CustomTextView = itemView.findViewById(R.id.strip_header)
        val description: CustomTextView = itemView.findViewById(R.id.strip_description)
        val button: CustomTextView = itemView.findViewById(R.id.strip_button)
        val animatedIcon: LottieAnimationView = itemView.findViewById(R.id.strip_icon)
        val crossIcon: ImageView = itemView.findViewById(R.id.image_cross)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigationStripViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.layout_navigation_strip, parent, false)
        return NavigationStripViewHolder(view)
    }

    override fun getItemCount(): Int {
        return stripList.size
    }

    override fun onBindViewHolder(holder: NavigationStripViewHolder, position: Int) {
        val strip = stripList[position]
        strip?.let {
            holder.header.text = strip.header?.text ?: ""
            holder.description.text = strip.header?.subtext ?: ""
            holder.button.text = strip.button?.text?.uppercase(Locale.ROOT) ?: ""
            // The cross is disabled when tapped, so it is re-enabled here in case this holder is
            // reused for another strip.
            holder.crossIcon.isEnabled = true
            holder.crossIcon.visibility = if (strip.button?.crossButton == true) View.VISIBLE else View.GONE
            val lottie = strip.header?.lottie?.let { lottieAnimationMap[it] }
            if(lottie != null) {
                holder.animatedIcon.visibility = View.VISIBLE
                holder.animatedIcon.setAnimation(lottie)
            } else {
                holder.animatedIcon.visibility = View.INVISIBLE
            }
            holder.stripLayout.setOnClickListener {
                // A strip without a button ignores taps on its layout.
                strip.button?.let { button -> listener.onBottomStripClick(button.actionType, button.params) }
            }
            // The click handler uses the position captured at bind time. The size check stops
            // removeAt from being called with an index past the end after earlier removals have
            // shrunk the list.
            holder.crossIcon.setOnClickListener { view ->
                if (position < stripList.size) {
                    // Disabling the cross makes further taps on it do nothing while the removal
                    // animates.
                    view.isEnabled = false
                    stripList.removeAt(position)
                    notifyItemRemoved(position)
                    // Rebinding the items from the removed position onward refreshes their
                    // captured positions. With three strips, removing index 0 rebinds the old
                    // items 1 and 2 as 0 and 1.
                    notifyItemRangeChanged(position, stripList.size)
                    strip.button?.let {
                        if (it.params != null && it.params["tracking_id"] != null) {
                            val actionType = NavigationStripHandler.ActionType.fromValue(it.actionType)
                            // Only a FEEDBACK action persists its tracking_id under
                            // PREF_DISMISSED_FEEDBACK_STRIP; other strips are removed without
                            // being recorded.
                            if (actionType == NavigationStripHandler.ActionType.FEEDBACK) {
                                AppSettings.setValue(
                                    context,
                                    "PREF_DISMISSED_FEEDBACK_STRIP",
                                    it.params["tracking_id"]!!
                                )
                            }
                        }
                    }
                    // The listener is called only after the item is removed and any tracking id is
                    // saved, and only when the size check passed.
                    listener.onCancelClick()
                }
            }
        }
    }
}
