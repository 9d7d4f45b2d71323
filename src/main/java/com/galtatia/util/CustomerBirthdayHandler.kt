/*
 * Checks whether today matches the customer's stored birthday and filters banners down to the
 * birthday ones. It also runs a falling-confetti animation and tracks its animators in one list.
 * Each animator removes itself and its view when it ends, and cancelAllActiveParticleSystems stops
 * any that are still running.
 */
package com.galtatia.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.galtatia.models.CctBanner
import com.galtatia.models.customer.Customer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.random.Random

/**
 * The customer's birthday on the home screen: tells whether today is the birthday, picks the
 * birthday banners, and lets confetti fall over a layout.
 */
class CustomerBirthdayHandler(private val activity: FragmentActivity) {

    /**
     * Non-empty exactly while confetti is falling; this is what stops a second shower from
     * starting.
     */
    private val activeAnimators = mutableListOf<Animator>()

    /**
     * Starts the confetti over the layout; true while it falls.
     */
    fun showBirthdayConfetti(layout: RelativeLayout): Boolean {
        // A finishing activity gets no confetti; a shower that is already running is not
        // restarted, and the call reports true.
        if (activity.isFinishing || activeAnimators.isNotEmpty()) return activeAnimators.isNotEmpty()
        val density = activity.resources.displayMetrics.density
        val width = activity.resources.displayMetrics.widthPixels
        val height = activity.resources.displayMetrics.heightPixels.toFloat()
        repeat(CONFETTI_PIECES) {
            val piece = View(activity).apply {
                setBackgroundColor(COLORS[it % COLORS.size])
                layoutParams = RelativeLayout.LayoutParams((8 * density).toInt(), (12 * density).toInt())
                // coerceAtLeast(1) keeps nextInt from throwing on a zero width; y starts 20 dp
                // above the layout's top, so pieces enter from outside.
                x = Random.nextInt(width.coerceAtLeast(1)).toFloat()
                y = -20 * density
            }
            layout.addView(piece)
            val fall = ObjectAnimator.ofFloat(piece, View.TRANSLATION_Y, height).apply {
                // Each piece falls for 2000 to 3499 ms after a delay of 0 to 799 ms, so pieces
                // land at different times.
                duration = 2000L + Random.nextLong(1500)
                startDelay = Random.nextLong(800)
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        layout.removeView(piece)
                        activeAnimators.remove(animation)
                    }
                })
            }
            activeAnimators.add(fall)
            fall.start()
        }
        return true
    }

    fun cancelAllActiveParticleSystems() {
        // Iterates over a copy because each cancel triggers the end listener, which removes
        // entries from activeAnimators while the loop runs.
        activeAnimators.toList().forEach { it.cancel() }
        activeAnimators.clear()
    }

    companion object {
        private const val CONFETTI_PIECES = 40
        private const val BIRTHDAY_BANNER = "birthday"
        private val COLORS = intArrayOf(Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.MAGENTA)

        /**
         * True when the customer's birthday ("yyyy-mm-dd") falls on today's day and month.
         */
        @JvmStatic
        fun isTodayCustomerBirthday(customer: Customer): Boolean {
            // Missing info or a missing birthday gives false, as does a date the strict parser
            // rejects, such as "2000-02-30".
            val birthday = customer.customer_info?.birthday ?: return false
            val date = try {
                SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { isLenient = false }.parse(birthday)
            } catch (e: Exception) {
                null
            } ?: return false
            val born = Calendar.getInstance().apply { time = date }
            val today = Calendar.getInstance()
            // Only month and day are compared, in the device's time zone, so a 29 February
            // birthday matches only in leap years.
            return born.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
                    born.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)
        }

        /**
         * Keeps the banners whose banner_type is exactly "birthday", in their given order, and
         * returns an empty list when there are none.
         */
        @JvmStatic
        fun getBirthdayBanners(banners: List<CctBanner>): List<CctBanner> =
            banners.filter { it.banner_type == BIRTHDAY_BANNER }
    }
}
