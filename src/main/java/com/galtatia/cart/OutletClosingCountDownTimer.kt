/*
 * Counts down once per second to the outlet's closing and shows the time left in the cart
 * fragment's closing banner. Each tick writes minutes and seconds into the banner text. If the
 * fragment is detached or the repository's showAppOutletClosingTimer flag is off, it hides the
 * banner and stops instead. When the countdown ends, it logs an analytics event. If the fragment's
 * callOutletTimings flag is set, it also merges the cart's separated items and reloads outlet
 * timings on the UI thread.
 */
package com.galtatia.cart

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import com.galtatia.R
import com.galtatia.analytics.FirebaseAnalyticsEvents
import com.galtatia.outletTimings.OutletTimingsRepository

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

internal class OutletClosingCountDownTimer(
    millisInFuture: Long,
    private val fragment: CartFragment
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        if (fragment.context != null && OutletTimingsRepository.showAppOutletClosingTimer) {
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
            // Seconds left after whole minutes: 125000 ms gives 2 minutes and 125 - 120 = 5
            // seconds, shown as 02:05.
            val seconds =
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(minutes)
            val timeLeft = String.format("%02d:%02d mins.", minutes, seconds)
            val displayTime: String = fragment.getString(R.string.about_to_close) + timeLeft
            fragment.activity?.runOnUiThread {
                fragment.textOutletClosed.text = displayTime
            }
        } else {
            fragment.activity?.runOnUiThread {
                fragment.layoutOutletClosed.visibility = View.GONE
            }
            // Cancelling stops further ticks, so onFinish does not run for this countdown.
            cancel()
        }
    }

    override fun onFinish() {
        // Without a view, neither logging nor reloading happens.
        if (fragment.view != null) {
            fragment.countDownTimer?.let { timer ->
                fragment.context?.run {
                    val bundle = Bundle().apply {
                        // The timer's hash code lets logged events be told apart by timer
                        // instance.
                        putInt("Object hashcode", timer.hashCode())
                    }
                    FirebaseAnalyticsEvents.genericEvent(
                        WeakReference(this),
                        bundle,
                        "outlet_closing_timer_ends"
                    )
                }
            }

            // The reload runs only when the fragment has asked for it.
            if (fragment.callOutletTimings == true) {
                fragment.activity?.run {
                    runOnUiThread {
                        fragment.layoutOutletClosed.visibility = View.GONE
                        fragment.layoutCircularLoader.visibility = View.VISIBLE
                        fragment.cartAdapter?.mergeSeparations()
                        fragment.refreshOutletTimingsAndSetButtons()
                        // Clearing the flag means a later finish will not reload again until the
                        // flag is set anew.
                        fragment.callOutletTimings = false
                        fragment.layoutCircularLoader.visibility = View.GONE
                    }
                }
            }
        }
    }
}
