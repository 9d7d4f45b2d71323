/*
 * Shows nearby outlets as selectable rows in a RecyclerView and reports the chosen one to a
 * listener. Each bind runs three steps in order: it fills in the name, label, offer icon and
 * checked state, then sets visibility, background and colors by serviceability, then attaches the
 * click handler. A click on a serviceable row rewrites isSelected across the whole shared list so
 * that only the tapped position stays true. It then notifies the listener and redraws every row.
 * The context, list and listener are supplied only through the secondary constructor, so the
 * adapter must be built that way before use.
 */
package com.galtatia.dineIn

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.models.NearbyOutlet
import com.galtatia.util.CustomTextView

class OutletAdapter() : RecyclerView.Adapter<OutletAdapter.AdapterViewHolder>() {
    private lateinit var context: Context
    /**
     * This is the caller's list object, not a copy, so selection clicks write isSelected into the
     * same NearbyOutlet instances the caller holds.
     */
    private lateinit var outlets: ArrayList<NearbyOutlet>
    private lateinit var listener: SelectOutletInterface

    constructor(
        context: Context,
        outlets: ArrayList<NearbyOutlet>,
        listener: SelectOutletInterface
    ) : this() {
        this.context = context
        this.outlets = outlets
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val view = LayoutInflater.from(context).inflate(
            R.layout.outlet_item,
            parent,
            false
        )
        return AdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        val outlet = outlets[position]

        initializeView(holder, outlet)

        updateViewProps(holder, outlet)

        setOnClickListener(holder, outlet, position)
    }

    @SuppressLint("RestrictedApi", "SetTextI18n")
    private fun initializeView(holder: AdapterViewHolder, outlet: NearbyOutlet) {
        // The name comes from type_desc if it is not blank. Otherwise it is "Inside <name>" when
        // service_type equals the delivery string, else "At <name>". A null outlet_name leaves the
        // text null. Example: a blank type_desc, outlet_name "Mall" and a non-delivery type give
        // "At Mall".
        if (!outlet.type_desc.isNullOrBlank())
            holder.outletName.text = outlet.type_desc
        else if (outlet.service_type == context.getString(R.string.msg_delivery))
            holder.outletName.text = outlet.outlet_name?.let { "Inside $it" }
        else
            holder.outletName.text = outlet.outlet_name?.let { "At $it" }

        holder.outletType.text = outlet.type_label ?: ""
        // INVISIBLE rather than GONE keeps the icon's space, so row layouts line up whether or not
        // there is an offer.
        holder.outletOfferImage.visibility = if (outlet.isOa) View.VISIBLE else View.INVISIBLE
        // This is set on every bind because holders are reused and would otherwise keep a previous
        // row's checked state.
        holder.checkboxView.isChecked = outlet.isSelected
        // The negated attribute matches the unchecked state, which is tinted dark gray. The
        // checked state gets the primary theme color.
        holder.checkboxView.supportButtonTintList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ), intArrayOf(
                Color.DKGRAY,
                ContextCompat.getColor(context, R.color.primary_theme)
            )
        )
    }

    private fun updateViewProps(holder: AdapterViewHolder, outlet: NearbyOutlet) {
        // Non-serviceable rows hide the radio button and show the closed tag. The click handler
        // also ignores them, so they can never become selected.
        if (outlet.isServiceable) {
            holder.closedTag.visibility = View.INVISIBLE
            holder.checkboxView.visibility = View.VISIBLE
            holder.itemView.setBackgroundResource(R.drawable.rounded_border_cbced5)
        } else {
            holder.closedTag.visibility = View.VISIBLE
            holder.checkboxView.visibility = View.INVISIBLE
            holder.itemView.setBackgroundResource(R.drawable.solid_border_cbced5)
        }

        updateColorProps(holder, outlet)
    }

    /**
     * Serviceable rows get the darker text and teal offer tint, and closed rows get muted greys.
     */
    private fun updateColorProps(holder: AdapterViewHolder, outlet: NearbyOutlet) {
        if (outlet.isServiceable) {
            holder.outletType.setTextColor(
                context.resources.getColorStateList(
                    R.color.color0c0d0d,
                    null
                )
            )
            holder.outletOfferImage.setBackgroundTintList(
                context.resources.getColorStateList(
                    R.color.color1daaaa,
                    null
                )
            )
        } else {
            holder.outletType.setTextColor(
                context.resources.getColorStateList(
                    R.color.color707786,
                    null
                )
            )
            holder.outletOfferImage.setBackgroundTintList(
                context.resources.getColorStateList(
                    R.color.colora4a9b2,
                    null
                )
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setOnClickListener(
        holder: AdapterViewHolder,
        outlet: NearbyOutlet,
        position: Int
    ) {
        // The position is captured at bind time. This holds because every click calls
        // notifyDataSetChanged, which rebinds all rows with fresh positions.
        holder.itemView.setOnClickListener {
            if (outlet.isServiceable) {
                // For example, tapping position 2 of 4 leaves the flags as false, false, true,
                // false.
                outlets.forEachIndexed { index, nearbyOutlet ->
                    nearbyOutlet.isSelected = position == index
                }
                listener.selectedOutlet(outlet)
                // A full refresh is needed because the previously checked row may be anywhere in
                // the list and must be redrawn unchecked.
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int = outlets.size

    /**
     * The child views are looked up once per holder and reused across binds.
     */
    inner class AdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val outletName: CustomTextView = view.findViewById(R.id.outletName)
        val outletOfferImage: ImageView = view.findViewById(R.id.outletOfferImage)
        val outletType: CustomTextView = view.findViewById(R.id.outletServiceType)
        val closedTag: CustomTextView = view.findViewById(R.id.closedTag)
        val checkboxView: AppCompatRadioButton = view.findViewById(R.id.checkboxView)
    }

    /**
     * OutletSelection implements this to learn which outlet was tapped.
     */
    interface SelectOutletInterface {
        fun selectedOutlet(outlet: NearbyOutlet)
    }
}
