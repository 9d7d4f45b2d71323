package com.galtatia.ordertracking

import android.app.Activity
import android.content.Intent
import backend.Backend
import com.galtatia.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** A delivered order is rated on the feedback screen; the backend keeps the rating and the caller hears of it. */
@RunWith(RobolectricTestRunner::class)
class OrderFeedbackTest {
    @Before
    fun setUp() {
        TestBackend.start()
        OrderTestShop.signIn(RuntimeEnvironment.getApplication())
        ShadowChoreographer.setPaused(true)
    }

    @Test
    fun aDeliveredOrderIsRated() {
        val tracking = OrderTestShop.placeOrder()
        while (Backend.advanceOrder(tracking) != "delivered") Unit
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityOrderFeedback::class.java).putExtra("give_feedback", tracking)
        val activity = Robolectric.buildActivity(ActivityOrderFeedback::class.java, intent).setup().get()
        val binding = activity.binding
        OrderTestShop.runUntil { binding.toolBar.orderTimeAndTotalPayable.text.takeIf { it.contains(tracking) } }

        binding.ratingFood.rating = 3f
        binding.ratingDelivery.rating = 2f
        binding.buttonSubmit.performClick()
        OrderTestShop.runUntil { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(tracking, shadowOf(activity).resultIntent.getStringExtra("feedback_tracking_id"))
        val order = OrderTestShop.send("GET", "v3/order/order_tracking_details?tracking_id=$tracking", "").getAsJsonObject("order")
        assertEquals("3", order.getAsJsonObject("feedback_details").get("food_rating").asString)
    }
}
