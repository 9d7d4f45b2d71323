package com.galtatia.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.galtatia.FCMMessagingService
import com.galtatia.TestBackend
import com.galtatia.session.DataStoreController
import com.galtatia.util.NotificationUtil
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push message reaches the FCM service, is shown as a notification and, when persistent, kept for the in-app list. */
@RunWith(RobolectricTestRunner::class)
class NotificationMessagingTest {
    @Before
    fun setUp() {
        TestBackend.start()
        DataStoreController.initialize(RuntimeEnvironment.getApplication())
    }

    @Test
    fun aPromotionalPushIsShownAndKeptForTheList() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(FCMMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(mapOf(
            "code" to "PR-001", "title" to "Lunch is on", "message" to "20% off till 3 pm", "persistent" to "true",
            "time" to "1700000000", "duration" to "1900000000"), null))

        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val shown = manager.getNotification(2)
        assertEquals("Lunch is on", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("20% off till 3 pm", shown.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(listOf("20% off till 3 pm"), NotificationUtil.readNotifications(app).map { it.message })
    }
}
