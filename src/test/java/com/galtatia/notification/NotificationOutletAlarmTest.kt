package com.galtatia.notification

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.galtatia.TestBackend
import com.galtatia.activities.MainActivity
import com.galtatia.models.outlet.OutletTimings
import com.galtatia.session.DataStoreController
import com.galtatia.viewmodels.MainActivityViewModel
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** A closed outlet that opens within two hours: the main screen's view model sets an alarm at opening time, whose receiver says the outlet is open. */
@RunWith(RobolectricTestRunner::class)
class NotificationOutletAlarmTest {
    @Test
    fun theOpeningAlarmShowsTheOutletOpenNotificationOnce() {
        TestBackend.start()
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(main)[MainActivityViewModel::class.java]

        // as the home screen does for a closed outlet
        DataStoreController.setShowOutletOpenNotificationSync(true)
        // a minute from now, but still today (the view model puts the opening time on today's date)
        val endOfDay = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59) }
        val opening = minOf(System.currentTimeMillis() / 1000 + 60, endOfDay.timeInMillis / 1000) * 1000
        val timings = Gson().fromJson("""[{"sob_time":"${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(opening))}"}]""",
            Array<OutletTimings>::class.java).toList()
        viewModel.scheduleOutletClosedNotification(timings)

        val alarm = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).peekNextScheduledAlarm()!!
        assertEquals(opening, alarm.triggerAtTime)
        // the alarm goes off: its broadcast reaches the receiver it names
        val fired = shadowOf(alarm.operation).savedIntent
        (Class.forName(fired.component!!.className).getDeclaredConstructor().newInstance() as BroadcastReceiver).onReceive(app, fired)

        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(1)
        assertEquals(app.getString(com.galtatia.R.string.outlet_open_title_msg), shown.extras.getString(Notification.EXTRA_TITLE))
        assertFalse(DataStoreController.shouldShowOutletOpenNotificationSync())
    }
}
