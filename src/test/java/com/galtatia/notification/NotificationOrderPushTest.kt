/*
 * Places an order from another session, signs in on the app and stops the activity, then hands
 * pushes to the messaging service. An order update is posted under notification id 1 on a
 * high-importance channel. Its content intent must open the orders list with a track button on
 * that order's row. A push with only a notification part is posted under id 2, and neither push
 * adds to the stored in-app notifications. The second test posts an offer after the order update
 * and checks that the id 1 notification still leads to the order.
 */
package com.galtatia.notification

import android.app.Notification
import android.app.NotificationManager
import com.galtatia.FCMMessagingService
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.ordertracking.OrderDetailsTest
import com.galtatia.ordertracking.OrderTestShop
import com.galtatia.session.SessionHelper
import com.galtatia.util.NotificationUtil
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An order update is shown as the order's notification, whose tap opens the account tab's
 * orders with the order to track; a console push takes its text from the notification part.
 * Neither is kept for the in-app list.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationOrderPushTest {
    @Test
    fun anOrderUpdateOpensTheOrdersAndAConsolePushIsShown() {
        TestBackend.start()
        // Cleared so that the launch starts signed out and the sign-in step actually runs.
        SessionHelper.sessionToken = null
        // the customer ordered on another device, then signs in here
        OrderTestShop.signInElsewhere()
        val tracking = OrderTestShop.placeOrder()
        val main = UserSteps.launch()
        UserSteps.signIn(main)
        // the user leaves the app
        main.pause().stop()
        val app = main.get().application
        val service = Robolectric.buildService(FCMMessagingService::class.java).create().get()
        val notifications = app.getSystemService(NotificationManager::class.java)

        service.onMessageReceived(RemoteMessage(mapOf("code" to "TR-003", "tracking_id" to tracking,
            "title" to "On its way", "message" to "Your order is out for delivery", "time" to "1700000000"), null))
        // Polled rather than read at once, since the notification may be posted after
        // onMessageReceived returns.
        val order = runUntil { shadowOf(notifications).getNotification(1) }
        assertEquals("On its way", order.extras.getString(Notification.EXTRA_TITLE))
        // The importance is read from the channel named by the notification's own channel id.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.getNotificationChannel(order.channelId).importance)

        // tapped, it opens the app on the account tab's orders, the order's row offering to track it
        order.contentIntent.send()
        val opened = UserSteps.launch(shadowOf(app).nextStartedActivity).get()
        // row polls until the list holds a row showing the tracking id prefixed with #.
        val row = OrderDetailsTest.row(runUntil { opened.findViewById(R.id.recycler_orders) }, "#$tracking")
        UserSteps.find(row, opened.getString(R.string.w_track_order))!!

        // The data map is empty, so only the notification part supplies the title and text.
        service.onMessageReceived(RemoteMessage(emptyMap(), RemoteMessage.Notification("Weekend deal", "Free dessert today", null)))
        assertEquals("Weekend deal", shadowOf(notifications).getNotification(2).extras.getString(Notification.EXTRA_TITLE))
        // Neither the order update nor the console push reaches the stored notification list.
        assertTrue(NotificationUtil.readNotifications(app).isEmpty())
    }

    @Test
    fun anOrderUpdateStillOpensTheOrderAfterAnOfferArrives() {
        TestBackend.start()
        SessionHelper.sessionToken = null
        OrderTestShop.signInElsewhere()
        val tracking = OrderTestShop.placeOrder()
        val main = UserSteps.launch()
        UserSteps.signIn(main)
        main.pause().stop()
        val app = main.get().application
        val service = Robolectric.buildService(FCMMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(mapOf("code" to "TR-003", "tracking_id" to tracking,
            "title" to "On its way", "message" to "Your order is out for delivery", "time" to "1700000000"), null))
        // an offer arrives before the user taps the order's notification
        service.onMessageReceived(RemoteMessage(mapOf("code" to "PR-002", "title" to "Lunch is on",
            "message" to "20% off till 3 pm", "time" to "1700000000"), null))

        // The offer goes to id 2, so the order's notification stays under id 1, and its intent
        // must still open the order.
        runUntil { shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1) }.contentIntent.send()
        val opened = UserSteps.launch(shadowOf(app).nextStartedActivity).get()
        val row = OrderDetailsTest.row(runUntil { opened.findViewById(R.id.recycler_orders) }, "#$tracking")
        UserSteps.find(row, opened.getString(R.string.w_track_order))!!
    }
}
