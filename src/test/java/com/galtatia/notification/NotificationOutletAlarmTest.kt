/*
 * Sets outlet 101's opening time on the test backend a couple of minutes ahead, so the outlet is
 * closed now but opens today. It then picks the location that outlet serves and checks the closed
 * banner, the opening time and the restaurants heading on the home. The alarm the home schedules
 * must fire exactly at that opening minute. Sending its broadcast makes the receiver post the
 * outlet-open notification, and tapping that starts the splash activity.
 */
package com.galtatia.notification

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import backend.Backend
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.launcher.SplashActivity
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The home of a place whose outlet is closed but opens soon says so and when it opens, under
 * its restaurants, and sets an alarm at opening time; when it goes off, the receiver the manifest
 * declares says the outlet is open, and a tap on that opens the app.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationOutletAlarmTest {
    @Test
    fun theHomeOfAClosedOutletSetsTheOpeningAlarm() {
        TestBackend.start()
        // the phone and the kitchen keep Bengaluru's time
        val zone = ZoneId.of("Asia/Kolkata")
        // The default zone is set so that the app's formatting and the expected alarm time use the
        // same clock.
        TimeZone.setDefault(TimeZone.getTimeZone(zone))
        // HSR Layout's outlet opens in a minute or two, still today
        val opens = minOf(LocalTime.now(zone).plusMinutes(2), LocalTime.of(23, 59)).truncatedTo(ChronoUnit.MINUTES)
        Backend.setOutletHours(101, opens.toString(), "23:59")
        val main = UserSteps.launch()
        UserSteps.setLocation(main, "hsr layout", "27th Main, HSR Layout")
        val home = main.get()
        runUntil { UserSteps.composeNode(home, "CLOSED NOW") }
        // The banner's time is expected in 12-hour English form, as the h:mm a pattern formats it.
        UserSteps.composeNode(home, "Opens today at " + opens.format(DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH)))!!
        UserSteps.composeNode(home, home.getString(R.string.restaurants).uppercase())!!
        UserSteps.save(home, "home-closed")

        val app = main.get().application
        val alarm = runUntil { shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm() }
        // The expected trigger is today at the opening minute in the same zone, in epoch
        // milliseconds.
        assertEquals(ZonedDateTime.now(zone).with(opens).toInstant().toEpochMilli(), alarm.triggerAtTime)
        // opening time: the alarm's broadcast goes to the receiver Android builds from the manifest
        alarm.operation!!.send()
        // runUntil waits for the receiver to post the notification after the broadcast is sent.
        val posted = runUntil { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.firstOrNull() }
        assertEquals(app.getString(R.string.outlet_open_title_msg), posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(app.getString(R.string.outlet_open_notif_msg), posted.extras.getString(Notification.EXTRA_TEXT))
        posted.contentIntent.send()
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
