/*
 * Keeps, in one process-wide object, the outlet timings last fetched for the current place.
 * refreshOutletTimings replaces meta, the merged timings and the per-brand map together. Every
 * getter then reads only the entry stored under APP_BRAND_ID. Until a refresh succeeds the map is
 * empty, so the getters answer false, an empty string or no slots. All times go through one parse
 * pattern, and a missing or unparseable time gives the same defaults.
 */
package com.galtatia.outletTimings

import android.content.Context
import com.fr.settings.AppSettings
import com.galtatia.apiclient.ApiClient
import com.galtatia.models.meta.Meta
import com.galtatia.session.SessionHelper
import com.galtatia.util.Constants
import com.galtatia.util.Util
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The opening times of the outlet serving the current address, per brand, as the catalog last
 * sent them: whether the app's brand is open, when it opens and closes, and the preorder slots.
 */
object OutletTimingsRepository {

    /**
     * Serves both as the key read from the map and as the brand sent with every fetch.
     */
    private const val APP_BRAND_ID = 19
    private const val CLOSING_TIMER_MINUTES = 30
    private const val DEFAULT_SLOT_INTERVAL = 30
    /**
     * The pattern holds a full date and time, so the parsed start and end are absolute instants,
     * read in the device's default time zone.
     */
    private const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

    /**
     * Only its slot interval is read here. It stays null until the first refresh.
     */
    private var mergedOutletTimings: MergedOutletTimings? = null

    var meta: Meta? = null
        private set

    /**
     * The Java getter is renamed so it does not clash on the JVM with the explicit
     * getOutletTimingsMap() below. The same holds for appBrandOutletTimings and
     * getAppBrandOutletTimings().
     */
    @get:JvmName("outletTimingsMap")
    var outletTimingsMap: HashMap<Int, BrandSpecificOutletTimings> = HashMap()
        private set

    @get:JvmName("appBrandOutletTimings")
    val appBrandOutletTimings: BrandSpecificOutletTimings?
        get() = outletTimingsMap[APP_BRAND_ID]

    /**
     * True while the app's brand is open and closes within the next half hour.
     */
    val showAppOutletClosingTimer: Boolean
        get() {
            val timings = appBrandOutletTimings ?: return false
            if (!timings.active || !timings.open) return false
            val close = parse(timings.outletTimings.endOfBusiness) ?: return false
            // This counts whole minutes, truncated. With 29 minutes 40 seconds left it is 29 and
            // the timer shows; with 30 minutes or more left, or well past closing, it does not.
            val minutesLeft = (close.time - System.currentTimeMillis()) / (60 * 1000)
            return minutesLeft in 0 until CLOSING_TIMER_MINUTES
        }

    fun getAppBrandOutletTimings(): BrandSpecificOutletTimings? = appBrandOutletTimings

    fun getOutletTimingsMap(): Map<Int, BrandSpecificOutletTimings> = outletTimingsMap

    fun showAppOutletClosingTimer(): Boolean = showAppOutletClosingTimer

    /**
     * A missing entry, or one marked inactive, counts as closed.
     */
    fun isAppOutletOpen(): Boolean = appBrandOutletTimings?.run { active && open } ?: false

    fun isPreOrderAvailable(): Boolean = appBrandOutletTimings?.run { active && preOrderAvailable } ?: false

    /**
     * True once today's business of the app's brand has ended, so it opens again tomorrow.
     */
    fun checkForCOB(): Boolean {
        val close = parse(appBrandOutletTimings?.outletTimings?.endOfBusiness) ?: return false
        // The check is inclusive: at exactly the closing instant, business is over.
        return System.currentTimeMillis() >= close.time
    }

    /**
     * The opening time of the app's brand, as "hh:mm AM".
     */
    fun getDeliveryStartTime(): String {
        val open = parse(appBrandOutletTimings?.outletTimings?.startOfBusiness) ?: return ""
        // The AM/PM marker is English whatever the device language. For example, a start of
        // 18:30:00 gives 06:30 PM.
        return SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(open)
    }

    /**
     * The preorder slots by day: today's slots from the next interval after now until closing,
     * then tomorrow's from opening to closing. Empty when the outlet takes no preorders.
     */
    fun getPreorderSlots(): Map<Calendar, List<Calendar>> {
        // Insertion order is kept, so today comes before tomorrow.
        val slots = LinkedHashMap<Calendar, List<Calendar>>()
        val timings = appBrandOutletTimings ?: return slots
        if (!timings.active || !timings.preOrderAvailable) return slots
        val open = parse(timings.outletTimings.startOfBusiness) ?: return slots
        val close = parse(timings.outletTimings.endOfBusiness) ?: return slots
        // A missing, zero or negative interval falls back to 30 minutes. A zero step would never
        // move the slot past the end.
        val interval = mergedOutletTimings?.interval?.takeIf { it > 0 } ?: DEFAULT_SLOT_INTERVAL
        for (day in 0..1) {
            // Day 0 uses the dates the server sent, and day 1 shifts both bounds one day forward.
            val start = Calendar.getInstance().apply { time = open; add(Calendar.DAY_OF_YEAR, day) }
            val end = Calendar.getInstance().apply { time = close; add(Calendar.DAY_OF_YEAR, day) }
            // Slots must lie strictly after now plus one interval. With an interval of 30, opening
            // at 11:00 and the time now 12:10, the earliest is 12:40. So 11:00 to 12:30 are
            // dropped and 13:00 is the first slot; a slot equal to closing is kept.
            val earliest = Calendar.getInstance().apply { add(Calendar.MINUTE, interval) }
            val daySlots = ArrayList<Calendar>()
            val slot = start.clone() as Calendar
            while (!slot.after(end)) {
                if (slot.after(earliest)) daySlots.add(slot.clone() as Calendar)
                slot.add(Calendar.MINUTE, interval)
            }
            // A day with no slot left gets no key at all.
            if (daySlots.isNotEmpty()) {
                // The key is the slot day at midnight, with the time of day cleared.
                val date = (start.clone() as Calendar).apply {
                    set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
                }
                slots[date] = daySlots
            }
        }
        return slots
    }

    /**
     * Fetches the outlet timings for the place and keeps those of the given brands.
     */
    suspend fun refreshOutletTimings(lat: String?, lon: String?, brandList: ArrayList<Int>, context: WeakReference<Context>) {
        // With the context gone, nothing is fetched and the old timings stay.
        val ctx = context.get() ?: return
        val service = ApiClient.create(OutletTimingsApiService::class.java, Constants.ENDPOINT_CATALOG_BASE_URL)
        // Missing preferences, place or session token go out as empty strings.
        val response = service.getOutletTimings(
            APP_BRAND_ID,
            AppSettings.getValue(ctx, "PREF_OUTLET_ID", "") ?: "",
            AppSettings.getValue(ctx, "PREF_SERVICE_TYPE", "") ?: "",
            lat ?: "",
            lon ?: "",
            129,
            "android",
            "eatclub",
            SessionHelper.getSessionToken() ?: "",
            Util.getSpecificUtmParameter("utm_source"),
            Util.getSpecificUtmParameter("utm_medium"),
            Util.getSpecificUtmParameter("utm_campaign"),
        )
        // These are assigned only after the call returns, so a call that throws leaves all three
        // values as they were.
        meta = response.meta
        mergedOutletTimings = response.mergedOutletTimings
        // Brands not in brandList are dropped. If one brand id appears twice, the last entry wins.
        outletTimingsMap = HashMap(response.outletTimingsList.filter { it.brandId in brandList }.associateBy { it.brandId })
    }

    /**
     * A fresh formatter is made per call, since SimpleDateFormat keeps parse state. Null input or
     * any parse error gives null.
     */
    private fun parse(time: String?): Date? = try {
        time?.let { SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).parse(it) }
    } catch (e: Exception) {
        null
    }
}
