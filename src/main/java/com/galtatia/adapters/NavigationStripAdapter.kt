/*
 * Adapter that renders a list of status strips in a RecyclerView, filling each row's header,
 * description and button text from its NavigationStrip item. The item's strip_type chooses the
 * Lottie animation and whether the close icon is shown. Row taps go to a listener method picked by
 * comparing the button's shown text against string resources. Tapping the close icon removes the
 * item from the stripList passed in, which is changed in place, then tells RecyclerView and the
 * listener.
 */
package com.galtatia.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.galtatia.R
import com.galtatia.models.NavigationStrip
import com.galtatia.util.CustomTextView
import java.util.Locale

class NavigationStripAdapter(val context: Context, val stripList: ArrayList<NavigationStrip>, val listener: NavigationStripListener) :
        RecyclerView.Adapter<NavigationStripAdapter.NavigationStripViewHolder>() {

    override fun getItemCount(): Int {
        return stripList.size
    }

    override fun onBindViewHolder(holder: NavigationStripViewHolder, position: Int) {
        //set strip header
        holder.header.text=stripList[position].header
        //set strip description
        holder.description.text=stripList[position].description
        //set strip button
        holder.button.text=stripList[position].button
        //set strip type icon according to strip_type value
        holder.cross_icon.isEnabled = true
        // strip_type is matched partly against localized string resources and partly against fixed
        // literals such as "delivered". If no branch matches, the recycled holder keeps the
        // animation and close-icon visibility from whatever row it last showed. The isEnabled
        // reset just above re-arms a close icon that an earlier removal disabled.
        if(stripList[position].strip_type==context.getString(R.string.title_cart_screen)){
            holder.animatedIcon.setAnimation(R.raw.cart_navigation_icon)
            holder.cross_icon.visibility = View.GONE
        }
        else if(stripList[position].strip_type=="delivered"){
            holder.animatedIcon.setAnimation(R.raw.order_delivered)
            holder.cross_icon.visibility = View.VISIBLE
        }
        else if(stripList[position].strip_type=="dispatched"){
            holder.animatedIcon.setAnimation(R.raw.order_dispatched)
            holder.cross_icon.visibility = View.GONE
        }
        else if(stripList[position].strip_type=="preparing"){
            holder.animatedIcon.setAnimation(R.raw.order_preparing)
            holder.cross_icon.visibility = View.GONE
        }
        else if(stripList[position].strip_type==context.getString(R.string.title_order_feedback)){
            holder.animatedIcon.setAnimation(R.raw.order_feedback)
            holder.cross_icon.visibility = View.VISIBLE
        }
        else if(stripList[position].strip_type==context.getString(R.string.msg_cancelled)){
            holder.animatedIcon.setAnimation(R.raw.order_cancelled)
            holder.cross_icon.visibility = View.VISIBLE
        }
        else if(stripList[position].strip_type==context.getString(R.string.msg_take_away)){
            holder.animatedIcon.setAnimation(R.raw.order_takeaway)
            holder.cross_icon.visibility = View.VISIBLE
        } else if(stripList[position].strip_type=="preordered"){
            holder.animatedIcon.setAnimation(R.raw.preorder_icon)
            holder.cross_icon.visibility = View.GONE
        } else if(stripList[position].strip_type=="pending"){
            holder.animatedIcon.setAnimation(R.raw.async_order)
            holder.cross_icon.visibility = View.GONE
        }
        //strip click listener
        holder.stripLayout.setOnClickListener {
            // Dispatch goes by the button's displayed text, not by strip_type, so item.button must
            // equal a resource string exactly. The track string is uppercased with Locale.ROOT, so
            // a track button's text must be in uppercase. For example, a "pending" strip showing
            // the track text calls onAsyncOrderDetailsViewClick, and a "preordered" strip showing
            // details calls onTrackOrderClick. Text matching no branch does nothing.
            if(holder.button.text== context.getString(R.string.view)){
                listener.onViewCartClick()
            }
            else if(holder.button.text== context.getString(R.string.button_track).uppercase(Locale.ROOT)){
                if (stripList[position].strip_type=="pending") listener.onAsyncOrderDetailsViewClick()
                else listener.onTrackOrderClick()
            }
            else if(holder.button.text== context.getString(R.string.details)){
                if(stripList[position].strip_type=="preordered") listener.onTrackOrderClick()
                else listener.onOrderDetailsViewClick()
            }
            else if(holder.button.text== context.getString(R.string.rate)){
                listener.onRateOrderClick()
            }
        }


        holder.cross_icon.setOnClickListener {

            //cancel button click listener
           if(position< stripList.size){
               // position was captured when the row was bound, so the size check above and
               // disabling the icon keep a repeated tap from removing a second item.
               it.isEnabled = false
               stripList.removeAt(position)
               notifyItemRemoved(position)
               // Rebinding the rows after the removed one makes their click handlers capture their
               // new, shifted positions.
               notifyItemRangeChanged(position, stripList.size)
               listener.onCancelClick()

           }

        }

    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigationStripViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_navigation_strip, parent, false)
        return NavigationStripViewHolder(view)
    }

    /**
     * Looks up each row's child views once, so binding does not search the view tree again.
     */
    inner class NavigationStripViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val stripLayout = itemView.findViewById<ConstraintLayout>(R.id.layout_strip)
        val header = itemView.findViewById<CustomTextView>(R.id.strip_header)
        val description = itemView.findViewById<CustomTextView>(R.id.strip_description)
        val button = itemView.findViewById<CustomTextView>(R.id.strip_button)
        val animatedIcon = itemView.findViewById<LottieAnimationView>(R.id.strip_icon)
        val cross_icon = itemView.findViewById<ImageView>(R.id.image_cross)
    }

    /**
     * None of these callbacks takes an argument. onCancelClick runs only after the item has
     * already been removed from stripList.
     */
    interface NavigationStripListener{
        fun onViewCartClick()
        fun onTrackOrderClick()
        fun onRateOrderClick()
        fun onOrderDetailsViewClick()
        fun onAsyncOrderDetailsViewClick()
        fun onCancelClick()
    }
}
