package com.galtatia.cart

import android.view.View
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.ordertracking.OrderTestShop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J8: the cart from the menu shows its line, quantity and bill above a bar that leaves it most of
 * the screen; + and a tip change the bill, and a saved address picked in the cart's sheet lets the
 * order go on to payment.
 */
@RunWith(RobolectricTestRunner::class)
class CartReviewTest {
    @Test
    fun theCartShowsItsLineAndBillAndTakesMoreTipAndAnAddress() {
        val cart = CartTestSession.openCart().get()
        // 79, 5% tax and 30 for delivery below 299
        runUntil { UserSteps.shown(cart, "₹113") }
        runUntil { UserSteps.shown(cart, "Gulab Jamun (2 pcs)") }
        // the bar with the total, the address and the delivery time leaves most of the screen to the cart
        assertTrue(cart.findViewById<View>(R.id.cart_bottom_bar).height < cart.window.decorView.height / 4)
        val shown = UserSteps.texts(cart)
        assertTrue(shown.toString(), shown.containsAll(listOf("Gulab Jamun (2 pcs)", "1", "To pay")))
        UserSteps.tap(cart, "+")
        runUntil { UserSteps.shown(cart, "₹196") } // 158, 8 tax, 30 delivery
        runUntil { UserSteps.shown(cart, "2") }
        UserSteps.tap(cart, "₹20")
        runUntil { UserSteps.shown(cart, "₹216") }

        CartTestSession.chooseAddress(cart, "Home")
        assertTrue(UserSteps.texts(cart).toString(), UserSteps.shown(cart, "Home") != null)
        UserSteps.save(cart, "cart")
    }

    @Test
    fun aPastOrderReorderedBeforeAnyLocationIsSetTakesTheUserHomeToSetOne() {
        TestBackend.start()
        val main = UserSteps.launch()
        UserSteps.signIn(main)
        UserSteps.tap(main.get(), "Reorder")
        // the order's dishes go into the cart; with no saved outlet, Back takes the user to the home, which asks where to deliver
        runUntil { UserSteps.shown(main.get(), main.get().getString(R.string.msg_search_address_hint)) }
        val items = OrderTestShop.send("GET", "cart", "").getAsJsonObject("cart").getAsJsonArray("items")
        assertEquals(4, items.sumOf { it.asJsonObject.get("quantity").asInt })
    }
}
