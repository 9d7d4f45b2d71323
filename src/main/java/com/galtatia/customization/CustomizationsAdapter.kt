/*
 * Shows a list of product customisation options in a RecyclerView and tracks which ones the user
 * has picked. The adapter filters the options once, by veg or non-veg, when it is built. Each row
 * is drawn with either a radio button or a checkbox, depending on the group type. A click changes
 * `isSelected` on the shared `CustomisationData` objects and refreshes the affected rows. It then
 * sends a map of item id to new selection state to the host Context, which must implement
 * `CustomizationActionsHandler`, and logs an analytics event on a background thread.
 */
package com.galtatia.customization

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galtatia.R
import com.galtatia.activities.ProductCustomizeActivity
import com.galtatia.models.Customisation.CustomisationData
import com.galtatia.util.Constants
import com.galtatia.util.Util
import java.lang.ref.WeakReference

/**
 * Any `groupType` other than `RADIO_GROUP` is handled as a checkbox group. A `filterType` outside
 * the three filter constants leaves `filteredList` empty, so no rows appear.
 */
class CustomizationsAdapter(
    val dataList: List<CustomisationData>,
    val context: WeakReference<Context>,
    val groupType: Int,
    val filterType: Int
) : RecyclerView.Adapter<CustomizationsAdapter.DataViewHolder>() {

    companion object {
        private const val RADIO_GROUP = 0
        private const val CHECKBOX_GROUP = 1

        private const val FILTER_BOTH = 11
        private const val FILTER_VEG = 12
        private const val FILTER_NONVEG = 13
    }

    /**
     * Filled only in `init` and never refiltered. It holds references to the same objects as
     * `dataList`, so selection changes show in both lists.
     */
    val filteredList = ArrayList<CustomisationData>()
    private val listener: CustomizationActionsHandler

    private val colorStateList: ColorStateList

    init {
        when (filterType) {
            FILTER_BOTH -> {
                filteredList.addAll(dataList)
            }
            FILTER_VEG -> {
                filteredList.addAll(dataList.filter { it.isVeg })
            }
            FILTER_NONVEG -> {
                filteredList.addAll(dataList.filter { !it.isVeg })
            }
        }

        // Throws if the weak reference has been cleared or if the Context does not implement the
        // handler interface.
        this.listener = context.get() as CustomizationActionsHandler
        // Unchecked controls get a fixed colour parsed from an ARGB hex string, and checked
        // controls get `color_red_new`.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )

        val colors = intArrayOf(
            Color.parseColor("#2b323c47"),
            ContextCompat.getColor(context.get()!!, R.color.color_red_new)
        )

        colorStateList = ColorStateList(states, colors)
    }

    inner class DataViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val label: TextView = itemView.findViewById(R.id.customization_label)
        val description: TextView = itemView.findViewById(R.id.customization_desc)
        val price: TextView = itemView.findViewById(R.id.price)
        val vegIcon: ImageView = itemView.findViewById(R.id.veg_nonveg_icon)
        val markedPrice: TextView = itemView.findViewById(R.id.marked_price)
        val radioButton: RadioButton = itemView.findViewById(R.id.radio_button)
        val checkBox: CheckBox = itemView.findViewById(R.id.check_box)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // Guards against clicks that arrive while the holder has no adapter position, for
            // example during removal.
            if (view != null && bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val changedList = HashMap<Int, Boolean>()
                if (groupType == RADIO_GROUP) {
                    // Clears the selection across the whole `dataList`, including items hidden by
                    // the filter, and records false for each one.
                    dataList.filter { it.isSelected }.forEach {
                        changedList[it.id] = false
                        it.isSelected = false
                    }
                    filteredList.filter { it.isSelected }.forEach {
                        it.isSelected = false
                    }
                    // The clicked id is written after the false entries, so it wins. For example,
                    // with item 5 selected, clicking item 7 gives {5=false, 7=true}, and clicking
                    // item 5 again gives {5=true}.
                    changedList[filteredList[bindingAdapterPosition].id] = true
                    filteredList[bindingAdapterPosition].isSelected = true
                    // A full refresh is needed because the previously checked row could be at any
                    // position.
                    notifyDataSetChanged()
                } else {
                    // Toggles based on what the row's checkbox currently shows, so only one entry
                    // goes into the map.
                    val isSelected = view.findViewById<CheckBox>(R.id.check_box).isChecked
                    changedList[filteredList[bindingAdapterPosition].id] = !isSelected
                    filteredList[bindingAdapterPosition].isSelected = !isSelected
                    bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
                }
                // Called only after the local selection state has been updated, so the handler
                // sees the same state as the list.
                listener.handleTouchEvent(changedList)
                view.clickEventAnalytics()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        val view: View =
            LayoutInflater.from(context.get()).inflate(R.layout.list_item_customization, parent, false)
        return DataViewHolder(view)
    }

    @SuppressLint("RestrictedApi")
    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        val data = filteredList[position]
        holder.label.text = data.label
        // Blank when there is no price; otherwise a price of "40" reads "+ ₹ 40".
        holder.price.text = if (data.price.isNullOrEmpty()) "" else String.format("+ ₹ %s", data.price)
        if (data.isVeg) {
            holder.vegIcon.setBackgroundResource(R.drawable.ic_veg1)
        } else {
            holder.vegIcon.setBackgroundResource(R.drawable.ic_nonveg1)
        }

        if (!data.description.isNullOrEmpty()) {
            holder.description.text = data.description
            holder.description.visibility = View.VISIBLE
        } else {
            holder.description.visibility = View.GONE
        }

        if (!data.markedPrice.isNullOrEmpty()) {
            holder.markedPrice.text = String.format("+ ₹ %s", data.markedPrice)
            // Adds strike-through to the existing paint flags, so the marked price appears crossed
            // out next to the real price.
            holder.markedPrice.paintFlags = holder.markedPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            holder.markedPrice.visibility = View.VISIBLE
        } else {
            holder.markedPrice.visibility = View.GONE
        }

        // Only the unused control is hidden here; the one in use keeps its visibility from the
        // layout. The casts assume AppCompat widget instances and throw `ClassCastException`
        // otherwise.
        if (groupType == RADIO_GROUP) {
            holder.checkBox.visibility = View.GONE
            (holder.radioButton as AppCompatRadioButton).supportButtonTintList = colorStateList
            (holder.radioButton as AppCompatRadioButton).isChecked = data.isSelected
        } else {
            holder.radioButton.visibility = View.GONE
            (holder.checkBox as AppCompatCheckBox).supportButtonTintList = colorStateList
            (holder.checkBox as AppCompatCheckBox).isChecked = data.isSelected
        }
    }

    /**
     * Counts filtered rows, not the full `dataList`.
     */
    override fun getItemCount(): Int = filteredList.size

    private fun View.clickEventAnalytics() {
        // Starts a new thread for each click. Any exception is reported to Crashlytics instead of
        // ending the thread with a crash.
        val th = Thread {
            try {
                val context = this.context
                if (groupType == RADIO_GROUP) {
                    context.getString(R.string.add_additional_products_radiobutton)
                } else {
                    context.getString(R.string.add_additional_products_checkbox)
                }
                val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                Util.customClickEventsAnalytics(
                    firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT,
                    previousScreen(context),
                    Constants.CURRENT_SCREEN, "", "", -1, WeakReference(context)
                )
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        th.start()
    }

    /**
     * Uses the hosting activity's `previousScreen` when the Context is a
     * `ProductCustomizeActivity`, and falls back to the constant otherwise.
     */
    private fun previousScreen(context: Context): String {
        return if (context is ProductCustomizeActivity)
            context.previousScreen
        else
            Constants.PREVIOUS_SCREEN
    }

    /**
     * Receives a map from customisation id to its new selection state after each click.
     */
    interface CustomizationActionsHandler {
        fun handleTouchEvent(changedList: HashMap<Int, Boolean>)
    }
}
