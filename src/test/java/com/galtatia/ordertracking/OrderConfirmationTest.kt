package com.galtatia.ordertracking

import android.content.Intent
import com.galtatia.TestBackend
import com.galtatia.orderconfirmation.OrderConfirmationActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** After checkout the confirmation screen asks the backend for the order's state and, once confirmed, opens tracking. */
@RunWith(RobolectricTestRunner::class)
class OrderConfirmationTest {
    @Before
    fun setUp() {
        TestBackend.start()
        OrderTestShop.signIn(RuntimeEnvironment.getApplication())
        ShadowChoreographer.setPaused(true)
    }

    @Test
    fun aConfirmedOrderOpensTracking() {
        val tracking = OrderTestShop.placeOrder()
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderConfirmationActivity::class.java)
            .putExtra("tracking_order_id", tracking).putExtra("merchant_order_id", "")
        val activity = Robolectric.buildActivity(OrderConfirmationActivity::class.java, intent).setup().get()

        val next = OrderTestShop.runUntil { shadowOf(activity).nextStartedActivity }
        assertEquals(TrackOrderActivity::class.java.name, next.component!!.className)
        assertEquals(tracking, next.getStringExtra("active_order_tracking_id"))
    }
}
