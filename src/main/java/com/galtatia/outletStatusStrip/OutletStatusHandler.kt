/*
 * Turns an OutletStatus into an inflated status strip view, decides per Screen whether the status
 * curtain is shown, and can schedule an alarm broadcast around start of business.
 * getOutletStatusView stores the click listener in shared state before building the strip, and the
 * strip's refresh button later calls that stored listener, so strips must come from
 * getOutletStatusView. The other two public methods read only their arguments and the context.
 */
package com.galtatia.outletStatusStrip

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.galtatia.OutletOpenAlarmReceiver
import com.galtatia.R
import com.galtatia.models.outlet.OutletTimings
import com.galtatia.util.Constants
import com.galtatia.util.CustomTextView
import com.galtatia.util.FrescoClient
import com.galtatia.util.OutletUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class OutletStatusHandler(private val context: Context) {

    /**
     * Assigned only in getOutletStatusView and read only by the refresh click; reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: OutletStatusStripClickListener

    enum class Screen {
        CART,
        MENU,
        CATEGORY,
        MAIN
    }

    interface OutletStatusStripClickListener {
        fun onOutletStatusRefresh()
    }

    fun getOutletStatusView(
        outletStatusData: OutletStatus, listener: OutletStatusStripClickListener
    ): View {
        this.listener = listener
        return getOutletStatusStrip(outletStatusData)
    }

    private fun getOutletStatusStrip(status: OutletStatus): View {
        // Inflated with a null parent, so the root's XML layout attributes are not applied; the
        // next statement sets match-parent width and wrap-content height in code instead.
        val outletStatusStrip = LayoutInflater.from(context)
            .inflate(
                R.layout.outlet_status_view,
                null
            )

        outletStatusStrip.layoutParams =
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
            )

        val layoutOutletStatus: ConstraintLayout =
            outletStatusStrip.findViewById(R.id.layout_outlet_status)
        // Only a preorder, non-default outlet can get the greenish background, and only while
        // OutletUtils.isBeforeSob accepts the start-of-business string; a null or empty string and
        // all other cases get orangish. The cart screen reads status.sob, other screens the last
        // timing entry, so those screens need a non-empty outletTimings list.
        if (status.isOutletPreorder && !status.isOutletDefault) {
            val presentTime: String? = if (status.screen == Screen.CART)
                status.sob
            else
                status.outletTimings[status.outletTimings.size - 1].getSob_time()
            if (!presentTime.isNullOrEmpty() && OutletUtils.isBeforeSob(presentTime)) {
                layoutOutletStatus.background = AppCompatResources.getDrawable(
                    context, R.drawable.outletstatus_rectangle_greenish_background
                )
            } else
                layoutOutletStatus.background = AppCompatResources.getDrawable(
                    context, R.drawable.outletstatus_rectangle_orangish_background
                )
        } else
            layoutOutletStatus.background = AppCompatResources.getDrawable(
                context, R.drawable.outletstatus_rectangle_orangish_background
            )
        val image: SimpleDraweeView = outletStatusStrip.findViewById(R.id.outletstatus_img)
        val header: CustomTextView = outletStatusStrip.findViewById(R.id.header)
        val description: CustomTextView = outletStatusStrip.findViewById(R.id.description)
        val refreshLayout: LinearLayout = outletStatusStrip.findViewById(R.id.refresh_layout)

        // Visibility of the refresh button
        if (status.allowRefresh) {
            refreshLayout.visibility = View.VISIBLE

            // Click listener on the refresh button
            refreshLayout.setOnClickListener {
                listener.onOutletStatusRefresh()
            }
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            refreshLayout.visibility = View.INVISIBLE
        }

        header.text = status.heading
        description.text = status.message
        FrescoClient.loadImageIntoDraweeView(
            image,
            Constants.ENDPOINT_ASSET_BASE_URL + "outlet_status/" + status.imageUrl
        )
        return outletStatusStrip
    }

    fun shouldShowOutletStatusCurtain(outletStatusData: OutletStatus, screen: Screen): Boolean {
        // Returns true to show the curtain, and && binds tighter than ||. MAIN hides it for an
        // active order or a preorder outlet with cart items; CATEGORY also hides it for any cart
        // item, a non-default preorder outlet, or a preorder outlet whose open time OutletUtils
        // judges outside start and close of business; MENU hides it only for a non-default
        // preorder outlet; CART shows it exactly when error is set.
        return when (screen) {
            Screen.MAIN ->
                !(outletStatusData.activeOrderPresent || outletStatusData.isOutletPreorder && outletStatusData.cartItemPresent)
            Screen.CATEGORY -> !(outletStatusData.activeOrderPresent || outletStatusData.isOutletPreorder && !outletStatusData.isOutletDefault || outletStatusData.cartItemPresent || outletStatusData.isOutletPreorder && !OutletUtils.isOutletOpenTimeWithinSobAndCob(
                outletStatusData.outletTimings
            ))
            Screen.MENU -> !(outletStatusData.isOutletPreorder && !outletStatusData.isOutletDefault)
            Screen.CART -> outletStatusData.error
        }
    }

    /**
     * Builds today's window from two hours before the first timing's start hour up to its exact
     * time, and only when now lies inside sets an RTC_WAKEUP alarm at the window end broadcasting
     * to OutletOpenAlarmReceiver. Example: start 10:30:00 gives 08:00:00 to 10:30:00; at 09:15 an
     * alarm is set for 10:30, at 11:00 nothing. Request code 1 with FLAG_UPDATE_CURRENT makes
     * repeat calls reuse one PendingIntent. Only ParseException is caught, so an empty list
     * throws.
     */
    fun scheduleOutletClosedNotification(timings: List<OutletTimings>) {
        try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            val sobTime: Date = dateFormat.parse(timings[0].getSob_time())
            // Setting AM then HOUR with a 24-hour value relies on Calendar being lenient by
            // default: HOUR 13 with AM resolves to 13:00, and a start hour below 2 gives a
            // negative HOUR that rolls back into the previous day.
            val sobTwoHourWindowStartTime = Calendar.getInstance().apply {
                set(Calendar.AM_PM, Calendar.AM)
                set(Calendar.HOUR, sobTime.hours - 2)
                clear(Calendar.MINUTE)
                clear(Calendar.SECOND)
                clear(Calendar.MILLISECOND)
            }.time
            val sobTwoHourWindowEndTime = Calendar.getInstance().apply {
                set(Calendar.AM_PM, Calendar.AM)
                set(Calendar.HOUR, sobTime.hours)
                set(Calendar.MINUTE, sobTime.minutes)
                set(Calendar.SECOND, sobTime.seconds)
                clear(Calendar.MILLISECOND)
            }.time
            val currentTime = Calendar.getInstance().time
            if (currentTime.after(sobTwoHourWindowStartTime) && (currentTime.before(
                    sobTwoHourWindowEndTime
                ))
            ) {
                val intent = Intent(context, OutletOpenAlarmReceiver::class.java)
                val manager =
                    context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                manager.set(
                    AlarmManager.RTC_WAKEUP,
                    sobTwoHourWindowEndTime.time,
                    PendingIntent.getBroadcast(
                        context,
                        1,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }

        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }


}
