/*
 * Opens the cart built by the test session, waits for the offered credits, ticks the credits box
 * and waits for the lower total. Each step waits on text that is shown, so the screen can finish
 * filling in before the next tap.
 */
package com.galtatia.credits

import com.galtatia.R
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.cart.CartTestSession
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The cart offers the customer's credits, up to a fifth of the bill, and ticking them takes them off what she pays. */
@RunWith(RobolectricTestRunner::class)
class CartCreditsTest {
    @Test
    fun creditsTickedInTheCartComeOffTheTotal() {
        val cart = CartTestSession.openCart().get()
        // 113 to pay; 20% of it, 22, out of her 120
        runUntil { UserSteps.shown(cart, "(₹22)") }
        UserSteps.tap(cart.findViewById(R.id.credits_checkbox))
        // Ticking takes the offered 22 off 113, which leaves 91 as the total to wait for.
        runUntil { UserSteps.shown(cart, "₹91") }
    }
}
