/*
 * Lists pre-order delivery slots, one row per slot end time, each shown as a half-hour range with
 * a radio button, and allows at most one slot to be chosen. Tapping a row logs an analytics click
 * event and then calls setSelected, which moves the selection, redraws the old and new rows and
 * hands the chosen end time to the listener. selectedSlotPosition is the shared state: -1 means
 * nothing is selected, and onBindViewHolder checks a row's button only when its position matches
 * it.
 */
package com.galtatia.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.galtatia.R
import com.galtatia.util.Constants
import com.galtatia.util.Util
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PreorderSlotsAdapter constructor(
    private val context: Context?, private val slotEndTime: List<Calendar>?,
    private val listener: PreorderTimeRecycleAdapterListener
) : RecyclerView.Adapter<PreorderSlotsAdapter.ViewHolder>() {
    private var selectedSlotPosition = -1
    /**
     * Passing -1 clears the selection and redraws the previously selected row without calling the
     * listener; any other position sends that slot's end Calendar to the listener.
     */
    fun setSelected(adapterPosition: Int) {
        val lastPosition = selectedSlotPosition
        selectedSlotPosition = adapterPosition
        if (lastPosition != -1) notifyItemChanged(lastPosition)
        if (selectedSlotPosition != -1) {
            notifyItemChanged(selectedSlotPosition)
            listener.onTimeChoose(slotEndTime?.get(selectedSlotPosition))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewItem = inflater.inflate(R.layout.list_item_preorder_time, parent, false)
        return ViewHolder(viewItem)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val inputFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        val slotEndTimeCal = slotEndTime?.get(position)
        // Works on a clone so subtracting 30 minutes leaves the Calendar in the list unchanged; in
        // an English locale an end of 10:30 gives a start of 10:00 and the label "10:00 AM - 10:30
        // AM".
        val slotStartTimeCal = slotEndTimeCal?.clone() as Calendar
        slotStartTimeCal.add(Calendar.MINUTE, -30)

        var slotRange =
            inputFormat.format(slotStartTimeCal.time).uppercase(Locale.getDefault()) + " - " + inputFormat.format(
                slotEndTimeCal?.time
            ).uppercase(
                Locale.getDefault()
            )

        holder.textTime.text = slotRange

        holder.buttonCheckbox.isChecked = selectedSlotPosition == position

        // The last row hides its separator with INVISIBLE, which keeps its space, so every row
        // keeps the same layout.
        if (position == itemCount - 1) {
            holder.viewSeparator.visibility = View.INVISIBLE
        } else {
            holder.viewSeparator.visibility = View.VISIBLE
        }

        holder.linearDetails.setOnClickListener {

            // The analytics label reuses the range text already shown on the row; the event is
            // skipped when no Context was given, but the selection still happens.
            val firebaseTimeSlot = holder.textTime.text.toString()
            if (context != null) {
                Util.customClickEventsAnalytics(
                    FirebaseAnalytics.getInstance(
                        context
                    ),
                    Constants.CUSTOM_CLICK_EVENT,
                    "New Cart Screen",
                    Constants.CURRENT_SCREEN,
                    "(" + firebaseTimeSlot + ") " + context.getString(R.string.slot),
                    context.getString(R.string.delivery_time_slot),
                    -1,
                    WeakReference(context)
                )
            }

            setSelected(position)
        }
    }

    override fun getItemCount(): Int {
        return if (slotEndTime != null) slotEndTime.size else 0
    }

    inner class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textTime: TextView
        val buttonCheckbox: AppCompatRadioButton
        val linearDetails: LinearLayout
        val viewSeparator: View

        init {
            textTime = Util.genericView<View>(itemView, R.id.text_time) as TextView
            buttonCheckbox =
                Util.genericView<View>(itemView, R.id.button_checkbox) as AppCompatRadioButton
            linearDetails =
                Util.genericView<View>(itemView, R.id.linear_details) as LinearLayout
            viewSeparator =
                Util.genericView<View>(itemView, R.id.view_separator)
            val states = arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            )

            // Unchecked buttons are tinted dark gray and checked ones color_red_new; the Context
            // must be non-null when holders are created, or the !! throws.
            val colors = intArrayOf(
                Color.DKGRAY,
                ContextCompat.getColor(context!!, R.color.color_red_new)
            )

            CompoundButtonCompat.setButtonTintList(buttonCheckbox, ColorStateList(states, colors));
        }
    }

    interface PreorderTimeRecycleAdapterListener {
        fun onTimeChoose(timeSlotEndTime: Calendar?)
    }
}
