package com.galtatia.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.galtatia.FCMMessagingService
import com.galtatia.TestBackend
import com.galtatia.session.DataStoreController
import com.galtatia.util.NotificationUtil
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The codes a push carries: an order update is shown as the order's notification and told to the open screens; a console push takes its text from the notification part. */
@RunWith(RobolectricTestRunner::class)
class NotificationOrderPushTest {
    @Before
    fun setUp() {
        TestBackend.start()
        DataStoreController.initialize(RuntimeEnvironment.getApplication())
    }

    @Test
    fun orderUpdatesAndConsolePushesAreShownByTheirKind() {
        val app = RuntimeEnvironment.getApplication()
        val told = ArrayList<Intent>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                told.add(intent)
            }
        }, IntentFilter("ACTION_UPDATE_ACTIVE_ORDER"))
        val service = Robolectric.buildService(FCMMessagingService::class.java).create().get()
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val manager = shadowOf(notifications)

        service.onMessageReceived(RemoteMessage(mapOf("code" to "TR-003", "tracking_id" to "EC24010001",
            "title" to "On its way", "message" to "Your order is out for delivery", "time" to "1700000000"), null))
        shadowOf(Looper.getMainLooper()).idle()
        val order = manager.getNotification(1)
        assertEquals("On its way", order.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.getNotificationChannel(order.channelId).importance)
        assertEquals(listOf("TR-003/EC24010001"), told.map { it.getStringExtra("notification_code") + "/" + it.getStringExtra("tracking_id") })

        service.onMessageReceived(RemoteMessage(emptyMap(), RemoteMessage.Notification("Weekend deal", "Free dessert today", null)))
        assertEquals("Weekend deal", manager.getNotification(2).extras.getString(Notification.EXTRA_TITLE))
        // neither asked to be kept for the in-app list
        assertTrue(NotificationUtil.readNotifications(app).isEmpty())
    }
}
