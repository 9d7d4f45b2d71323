/*
 * Builds a dismissible status strip that shows whether an outlet is at a default location, closed
 * or taking preorders, and schedules an alarm for the outlet's opening time. getOutletStatusView
 * stores the caller's listener, picks a header string and icon from the status flags, and passes
 * them to getOutletStatusStrip, which inflates and fills the layout. The preorder case also
 * formats the opening time through getOutletTiming. The listener is lateinit, so only strips built
 * through getOutletStatusView can handle a dismiss tap. Opening times come from sob_time of the
 * first timings entry, so the lists passed in must not be empty.
 */
package com.galtatia.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtatia.OutletOpenAlarmReceiver
import com.galtatia.R
import com.galtatia.models.OutletStatusData
import com.galtatia.models.outlet.OutletTimings
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class OutletStatusHandler(private val context: Context) {
    /**
     * Overwritten on each getOutletStatusView call, so every strip already built notifies the most
     * recently supplied listener.
     */
    private lateinit var listener: OutletStatusStripClickListener

    /**
     * The header is the header string followed by timing and "!" when timing is non-empty, and the
     * header string alone otherwise.
     */
    private fun getOutletStatusStrip(statusMessage: String, statusHeaderRes: Int, resImg: Int, timing: String): View {
        val outletStatusView = LayoutInflater.from(context).inflate(R.layout.outlet_status_view, null).apply { layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT) }
        val dismissIcon: ImageView = outletStatusView.findViewById(R.id.button_dismiss)
        val outletStatusImage: ImageView = outletStatusView.findViewById(R.id.outletstatus_img)
        val outletStatusHeader: CustomTextView = outletStatusView.findViewById(R.id.header)
        val outletStatusMessage: CustomTextView = outletStatusView.findViewById(R.id.description)

        if (timing.isNotEmpty()) {
            outletStatusHeader.text = String.format("%s %s!", context.getString(statusHeaderRes), timing)
        } else {
            outletStatusHeader.text = context.getString(statusHeaderRes)
        }

        outletStatusMessage.text = statusMessage

        outletStatusImage.setImageResource(resImg)
        dismissIcon.setImageResource(R.drawable.ic_close)

        dismissIcon.setOnClickListener {
            listener.onOutletStatusViewDismiss()
        }
        return outletStatusView
    }

    /**
     * Turns the first entry's sob_time into a 12-hour label: 13:30:00 gives HOUR 1, MINUTE 30 and
     * PM, so "1:30 PM", while 09:00:00 has no minutes and gives "9 AM".
     */
    private fun getOutletTiming(timings: List<OutletTimings>): String {
        // Returned unchanged when sob_time fails to parse.
        var outletOpenTime = "11 : 00 AM"

        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            val date = sdf.parse(timings[0].sob_time)
            val calendar = Calendar.getInstance()
            date?.let {
                calendar.time = date
            }
            val hour = calendar.get(Calendar.HOUR)
            if (hour == 0) { //hour 0 of the 12-hour clock is 12
                outletOpenTime = "12"
            } else {
                outletOpenTime = hour.toString() + (if (calendar.get(Calendar.MINUTE) != 0) ":" + calendar.get(Calendar.MINUTE) + " " else " ") + (if (calendar.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM")
            }

        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return outletOpenTime
    }

    fun getOutletStatusView(outletStatusData: OutletStatusData, listener: OutletStatusStripClickListener): View {
        this.listener = listener
        // Branches are checked in order: a default outlet gets the location message, an active
        // outlet that is open or whose open time is outside its sob/cob window (per OutletUtils)
        // goes to the inner choice, and any other outlet gets the closed strip.
        return if (outletStatusData.isOutletDefault) {
            getOutletStatusStrip(outletStatusData.outletStatusText, R.string.location_status_msg, R.drawable.ic_location_outlet, "")
        } else if (outletStatusData.isOutletActive && (outletStatusData.isOutletOpen || !OutletUtils.isOutletOpenTimeWithinSobAndCob(outletStatusData.outletTimings))) {
            // Only a closed outlet that offers preorders gets the preorder header with its opening
            // time appended.
            if (!outletStatusData.isOutletOpen && outletStatusData.isPreorderAvailable) {
                getOutletStatusStrip(outletStatusData.outletStatusText, R.string.preorder_status_msg, R.drawable.ic_preorder_outlet, getOutletTiming(outletStatusData.outletTimings))
            } else {
                getOutletStatusStrip(outletStatusData.outletStatusText, R.string.closed_status_msg, R.drawable.ic_closed_outlet, "")
            }
        } else {
            getOutletStatusStrip(outletStatusData.outletStatusText, R.string.closed_status_msg, R.drawable.ic_closed_outlet, "")
        }
    }

    /**
     * Sets a one-shot RTC_WAKEUP alarm for OutletOpenAlarmReceiver at today's sob time, but only
     * when now falls within the two hours before it. With sob 10:00 and now 08:45, the alarm is
     * set for 10:00; with now 07:30, nothing is scheduled.
     */
    fun scheduleOutletClosedNotification(timings: List<OutletTimings>) {
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            val date = sdf.parse(timings[0].sob_time) ?: return
            val startCal = Calendar.getInstance()
            // AM_PM is forced to AM, so a 0–23 value in HOUR lands on that hour of today, because
            // the default Calendar is lenient.
            startCal.set(Calendar.AM_PM, Calendar.AM)
            startCal.set(Calendar.HOUR, date.hours - 2)
            startCal.clear(Calendar.MINUTE)
            startCal.clear(Calendar.SECOND)
            startCal.clear(Calendar.MILLISECOND)
            val startCalTime = startCal.time

            val endCal = Calendar.getInstance()
            endCal.set(Calendar.AM_PM, Calendar.AM)
            endCal.set(Calendar.HOUR, date.hours)
            endCal.set(Calendar.MINUTE, date.minutes)
            endCal.set(Calendar.SECOND, date.seconds)
            endCal.clear(Calendar.MILLISECOND)
            val endCalTime = endCal.time

            val currTime = Calendar.getInstance().time

            if (currTime.after(startCalTime) && currTime.before(endCalTime)) {
                val alarmIntent = Intent(context, OutletOpenAlarmReceiver::class.java)
                val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // The fixed request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so
                // each new alarm replaces the earlier one instead of adding another.
                val alarmPendingIntent = PendingIntent.getBroadcast(context, 1, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                alarmMgr.set(AlarmManager.RTC_WAKEUP, endCalTime.time, alarmPendingIntent)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns false when an active order exists, or when preorder is available and the cart holds
     * items. Because && binds before ||, the cart check only applies together with preorder.
     */
    fun shouldShowOutletStatusCurtain(outletStatusData: OutletStatusData): Boolean {
        return !(outletStatusData.activeOrderPresent || outletStatusData.isPreorderAvailable && outletStatusData.cartItemPresent)
    }

    /**
     * Receives the tap on a strip's dismiss icon.
     */
    interface OutletStatusStripClickListener {
        fun onOutletStatusViewDismiss()
    }

}
