package com.galtatia.ordertracking

import android.app.Activity
import android.view.View
import backend.Backend
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.ordertracking.OrderDetailsTest.Companion.row
import com.galtatia.session.SessionHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J16: a delivered order is rated from its row on the account tab; the backend keeps the rating and the list hears of it. */
@RunWith(RobolectricTestRunner::class)
class OrderFeedbackTest {
    @Test
    fun aDeliveredOrderIsRatedFromTheOrdersList() {
        TestBackend.start()
        // an order the customer placed and got earlier, on another device; the app starts signed out
        OrderTestShop.signInElsewhere()
        val tracking = OrderTestShop.placeOrder()
        while (Backend.advanceOrder(tracking) != "delivered") Unit
        SessionHelper.sessionToken = null
        val main = UserSteps.launch()
        UserSteps.signIn(main)
        val screen = main.get()

        UserSteps.tap(UserSteps.find(row(screen.findViewById(R.id.recycler_orders), "#$tracking"), screen.getString(R.string.w_rate_order)) as View)
        val feedback = UserSteps.open(screen, ActivityOrderFeedback::class.java).get()
        val binding = feedback.binding
        runUntil { binding.toolBar.orderTimeAndTotalPayable.text.takeIf { it.contains(tracking) } }
        binding.ratingFood.rating = 3f
        binding.ratingDelivery.rating = 2f
        binding.buttonSubmit.performClick()
        runUntil { feedback.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(feedback).resultCode)
        assertEquals(tracking, shadowOf(feedback).resultIntent.getStringExtra("feedback_tracking_id"))
        val order = OrderTestShop.send("GET", "v3/order/order_tracking_details?tracking_id=$tracking", "").getAsJsonObject("order")
        assertEquals("3", order.getAsJsonObject("feedback_details").get("food_rating").asString)
    }
}
