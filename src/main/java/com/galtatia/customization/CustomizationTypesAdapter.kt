/*
 * Shows one row per customisation group. Each row has a label, food-type filter buttons and a
 * nested list built by CustomizationsAdapter. Rows are typed radio or checkbox from the group's
 * isRadio flag, and both use the same row layout. A filter click stores the choice on the row's
 * holder and asks for a rebind of that row. The rebind rebuilds the nested adapter with the new
 * filter.
 */
package com.galtatia.customization

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galtatia.R
import com.galtatia.models.Customisation.CustomisationGroup

import java.lang.ref.WeakReference

class CustomizationTypesAdapter(
    val groupList: List<CustomisationGroup>,
    val context: WeakReference<Context>
) : RecyclerView.Adapter<CustomizationTypesAdapter.GroupViewHolder>() {
    /**
     * Created once from the context held at construction and reused for every row.
     */
    private val layoutInflater = LayoutInflater.from(context.get())
    /**
     * View types 0 to 3 pick the row layout; the filter values 11 to 13 are handed on to
     * CustomizationsAdapter as the holder's filter choice.
     */
    companion object {
        private const val RADIO_GROUP : Int = 0
        private const val INTRINSIC_GROUP : Int = 2
        private const val IMAGE_VIEW : Int = 3
        private const val CHECKBOX_GROUP : Int = 1
        private const val FILTER_BOTH : Int = 11
        private const val FILTER_VEG : Int = 12
        private const val FILTER_NONVEG : Int = 13
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {

        // Radio, checkbox and intrinsic rows share one layout; any other type gets the layout with
        // an image.
        val inflatedView: View = when (viewType) {
            RADIO_GROUP -> layoutInflater.inflate(R.layout.list_item_customization_type, parent,false)
            CHECKBOX_GROUP -> layoutInflater.inflate(R.layout.list_item_customization_type, parent,false)
            INTRINSIC_GROUP -> layoutInflater.inflate(R.layout.list_item_customization_type, parent,false)
            else -> layoutInflater.inflate(R.layout.list_item_cutomise_group_with_image, parent,false)
        }
        return GroupViewHolder(inflatedView)
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        holder.customizationTypeLabel.text = groupList[position].groupLabel
        val dataList = groupList[position].dataList
        val recyclerView = holder.customizations
        // The holder may have shown another group before, so its nested list is cleared before the
        // new data is attached.
        recyclerView.removeAllViews()
        val filterOptionsList = groupList[position].filterOptions
        // Filter buttons are set up before the type switch, so each row has its buttons reset
        // whatever its type.
        viewFilter(holder,filterOptionsList)
        when (getItemViewType(position)){
            RADIO_GROUP, CHECKBOX_GROUP, INTRINSIC_GROUP -> {
                if (groupList[position].filterOptions.size > 1){
                    holder.filterOptions.visibility = View.VISIBLE
                }
                recyclerView.layoutManager = LinearLayoutManager(context.get())
                recyclerView.isNestedScrollingEnabled = false
                recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                // A fresh CustomizationsAdapter is built on every bind with the holder's current
                // filterType; this is how a filter click, which rebinds the row, reaches the
                // nested list.
                recyclerView.adapter = CustomizationsAdapter(dataList, context, getItemViewType(position), holder.filterType)
            }
        }
    }

    override fun getItemCount(): Int {
        return groupList.size
    }

    override fun onViewRecycled(holder: GroupViewHolder) {
        super.onViewRecycled(holder)
        holder.filterType = FILTER_BOTH
    }

    inner class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val customizationTypeLabel: TextView = itemView.findViewById<TextView>(R.id.cust_type_label)
        val filterOptions: LinearLayout = itemView.findViewById<LinearLayout>(R.id.filter_layout)
        val customizations: RecyclerView = itemView.findViewById<RecyclerView>(R.id.customizations)
        val filterBoth: Button = itemView.findViewById<Button>(R.id.filter_both)
        val filterVeg: Button = itemView.findViewById<Button>(R.id.filter_veg)
        val filterNonveg: Button = itemView.findViewById<Button>(R.id.filter_nonveg)
        /**
         * Filter state lives on the holder and is reset when the view is recycled, so it does not
         * carry over to another group.
         */
        var filterType = FILTER_BOTH
        val filterButtons = listOf(filterBoth, filterVeg, filterNonveg)

        init {
            filterButtons.forEach {button -> button.setOnClickListener(this) }
        }

        /**
         * Only the three filter buttons are given this listener, so v is one of them.
         */
        override fun onClick(v: View?) {
            if (v == null){return}

            // Highlight the clicked filter button, reset the others
            filterButtons.forEach {button ->
                val unwrappedDrawable = button.background
                // The background is wrapped before tinting so the tint is applied through
                // DrawableCompat on all API levels.
                val wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable)
                DrawableCompat.setTint(wrappedDrawable, if(button.id == v.id) Color.BLACK else Color.WHITE)
                button.background = wrappedDrawable
                button.setTextColor(if(button.id == v.id) Color.WHITE else Color.BLACK)
            }
            // Any id other than Non-Veg or Veg, such as the Both button, falls back to both.
            filterType = when (v.id) {
                R.id.filter_nonveg -> FILTER_NONVEG
                R.id.filter_veg -> FILTER_VEG
                else -> FILTER_BOTH
            }
            // Passing filterType as a payload lets the default item animator rebind this same
            // holder, so the new filterType is still on it. This class has no payload overload, so
            // the full onBindViewHolder runs and rebuilds the nested adapter.
            bindingAdapter?.notifyItemChanged(bindingAdapterPosition, filterType)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only isRadio decides the row type.
        return if (groupList[position].isRadio) {
            RADIO_GROUP
        } else {
            CHECKBOX_GROUP
        }
    }

    private fun viewFilter(holder: GroupViewHolder,list: MutableList<String>){
        // Every button is hidden first because the holder may still show buttons from a previous
        // group.
        holder.filterButtons.forEach{
           it.visibility=View.GONE
        }

        // An empty list hides the whole filter bar and returns, so the loop below runs only for a
        // non-empty list even though it sits outside the else.
        if(list.isEmpty()){
            holder.filterOptions.visibility=View.GONE
            return
        }else
            holder.filterOptions.visibility=View.VISIBLE
            // Labels match ignoring case, and unknown labels are skipped; e.g. ["veg", "Both"]
            // shows the Veg and Both buttons and keeps Non-Veg hidden.
            list.forEach{
               if(it.equals("Non-Veg",true)){
                   holder.filterNonveg.visibility=View.VISIBLE
               }else if(it.equals("Both",true)){
                   holder.filterBoth.visibility=View.VISIBLE
               }else if(it.equals("Veg",true)){
                   holder.filterVeg.visibility=View.VISIBLE
               }
            }


    }
}
