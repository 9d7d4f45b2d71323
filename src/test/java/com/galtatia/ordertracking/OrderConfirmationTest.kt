/*
 * Takes a cart through cash-on-delivery payment and onto the confirmation screen, which asks the
 * test backend for the order's state. Once the order is confirmed, the screen shows the confirmed
 * texts and starts tracking. The test checks that the started intent names TrackOrderActivity and
 * carries the tracking id the backend handed out last.
 */
package com.galtatia.ordertracking

import backend.Backend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.cart.CartTestSession
import com.galtatia.orderconfirmation.OrderConfirmationActivity
import com.galtatia.payment.PaymentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A cash order placed from the cart shows the confirmation screen, which asks the backend for
 * the order's state and, once it is confirmed, says so and opens tracking for that order.
 */
@RunWith(RobolectricTestRunner::class)
class OrderConfirmationTest {
    @Test
    fun aConfirmedOrderSaysSoAndOpensTracking() {
        val cart = CartTestSession.openCart().get()
        CartTestSession.chooseAddress(cart, "Home")
        UserSteps.tap(cart, "Make Payment")
        val payment = UserSteps.open(cart, PaymentActivity::class.java).get()
        UserSteps.tap(payment, "Pay on delivery")
        UserSteps.tap(payment, "Cash")
        UserSteps.tap(payment, "Pay ₹113")
        val screen = UserSteps.open(payment, OrderConfirmationActivity::class.java).get()

        runUntil { UserSteps.composeNode(screen, "Order confirmed") }
        UserSteps.composeNode(screen, "Our chefs are working their magic")!!
        // Polled, since tracking starts only after the confirmation has arrived.
        val next = runUntil { shadowOf(screen).nextStartedActivity }
        assertEquals(TrackOrderActivity::class.java.name, next.component!!.className)
        // Backend.lastTrackingId is the order this payment just placed.
        assertEquals(Backend.lastTrackingId(), next.getStringExtra("active_order_tracking_id"))
    }
}
