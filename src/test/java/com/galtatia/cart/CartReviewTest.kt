package com.galtatia.cart

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants
import backend.Backend
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.activities.CartActivity
import com.galtatia.activities.MainActivity
import com.galtatia.ordertracking.OrderTestShop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * The cart from the menu shows its line, quantity and bill above a bar that leaves it most of
 * the screen; + and a tip change the bill, and a saved address picked in the cart's sheet lets the
 * order go on to payment; the sheet's rows read uncovered, with no Delete. A dish the shop gives
 * free takes nothing off what the home's cart strip counts towards the minimum order.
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

        CartTestSession.chooseAddress(cart, "Home") { sheet ->
            // Choose Address: no Delete lies over a row, whose name and address line a user reads
            assertNull(UserSteps.find(sheet, "Delete"))
            fun box(view: View) = Rect().also { view.getGlobalVisibleRect(it) }
            fun holds(outer: View, view: View) = generateSequence(view) { it.parent as? View }.any { it === outer }
            // take-away, and the two saved addresses with their lines
            val rows = (sheet as ViewGroup).descendants.filter { it.id == R.id.view_foreground && it.isShown }.toList()
            assertEquals(3, rows.size)
            for (row in rows) {
                val over = (row.parent.parent as ViewGroup).descendants.filter { it.isShown && it.isClickable && !holds(it, row) && !holds(row, it) }
                for (line in listOf(R.id.text_title, R.id.text_subtitle).map { row.findViewById<View>(it) }.filter { it.visibility != View.GONE })
                    assertTrue("$line", UserSteps.reachable(line) && over.none { Rect.intersects(box(it), box(line)) })
            }
        }
        assertTrue(UserSteps.texts(cart).toString(), UserSteps.shown(cart, "Home") != null)
        UserSteps.save(cart, "cart")
    }

    @Test
    fun theCartKeepsItsLineWhenTheScreenTurns() {
        val cart = CartTestSession.openCart()
        runUntil { UserSteps.shown(cart.get(), "Gulab Jamun (2 pcs)") }
        // as a rotation does: the screen's state is saved, and a new screen is built from it
        val state = Bundle().also { cart.pause().saveInstanceState(it).stop().destroy() }
        val turned = Robolectric.buildActivity(CartActivity::class.java, cart.intent).setup(state)
        runUntil { UserSteps.shown(turned.get(), "Gulab Jamun (2 pcs)") }
    }

    @Test
    fun aFreeDishLeavesTheHomeAllSetForAnOrderAboveTheMinimum() {
        lateinit var main: ActivityController<MainActivity>
        // the shop gives a Masala Chaas free with every cart
        val cart = CartTestSession.openCart(home = { main = it }) {
            Backend.editMenu(501) { m -> m.getAsJsonArray("sizes").map { it.asJsonObject }.first { it["id"].asInt == 2007 }.addProperty("item_type", "fi") }
        }
        runUntil { UserSteps.shown(cart.get(), "Masala Chaas") }
        // back on the home, the dessert alone is above the minimum order (69)
        cart.pause().stop().destroy()
        main.restart().resume()
        runUntil { UserSteps.composeNode(main.get(), main.get().getString(R.string.all_set_for_checkout)) }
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
