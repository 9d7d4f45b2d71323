/*
 * Hands data messages straight to the app's messaging service, then inspects what Robolectric's
 * notification manager holds. A message with a code and persistent set is posted as a
 * notification. Sending its content intent starts an activity, which the test launches and
 * searches for the message text. A message with only mp_ keys is posted under the same id with its
 * own title and text.
 */
package com.galtatia.notification

import android.app.Notification
import android.app.NotificationManager
import com.galtatia.FCMMessagingService
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push to keep is shown as a notification; its tap opens the app on the in-app notification list, which holds it. */
@RunWith(RobolectricTestRunner::class)
class NotificationMessagingTest {
    @Test
    fun aKeptPushIsShownAndItsTapOpensTheList() {
        TestBackend.start()
        val app = RuntimeEnvironment.getApplication()
        // the push arrives at the messaging service the manifest declares
        Robolectric.buildService(FCMMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(mapOf(
            "code" to "PR-002", "title" to "Lunch is on", "message" to "20% off till 3 pm", "persistent" to "true",
            "time" to "1700000000", "duration" to "1900000000"), null))

        // Both kinds of push are looked up under notification id 2.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(2)
        assertEquals("Lunch is on", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("20% off till 3 pm", shown.extras.getString(Notification.EXTRA_TEXT))
        // Sending the pending intent only records the started intent; UserSteps.launch then builds
        // the activity from it.
        shown.contentIntent.send()
        val main = UserSteps.launch(shadowOf(app).nextStartedActivity)
        runUntil { UserSteps.find(main.get().window.decorView, "20% off till 3 pm") }
    }

    @Test
    fun aMarketingPushIsShownAtItsTime() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildService(FCMMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(mapOf(
            "mp_title" to "Dinner deal", "mp_message" to "Biryani at 20% off tonight"), null))

        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(2)
        assertEquals("Dinner deal", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Biryani at 20% off tonight", shown.extras.getString(Notification.EXTRA_TEXT))
        // The marketing push carries no time, so the notification's when field must lie within a
        // minute of now.
        assertTrue(Math.abs(System.currentTimeMillis() - shown.`when`) < 60_000)
    }
}
