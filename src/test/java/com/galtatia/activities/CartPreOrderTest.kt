/*
 * The cart's delivery link opens PreOrderActivity with the outlet's slots, and the tests check
 * what the cart and the slots screen do with a picked slot or with none. Both tests open the cart
 * through CartTestSession, wait for the link to become underlined, then open PreOrderActivity from
 * the cart's controller with UserSteps.open and drive the returned slots controller. The first
 * test picks a slot and returns to the cart, so the cart's text must change to the later-delivery
 * string. The second test sets outlet hours before the cart opens, so the outlet is closed, and
 * checks that Deliver is refused.
 */
package com.galtatia.activities

import android.graphics.Paint
import backend.Backend
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.cart.CartTestSession
import java.time.LocalTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** From the cart's "Deliver now", the outlet's slots are offered; the one picked shows in the cart for the order. */
@RunWith(RobolectricTestRunner::class)
class CartPreOrderTest {
    @Test
    fun aSlotPickedFromTheCartShowsForTheOrder() {
        val cartScreen = CartTestSession.openCart()
        val cart = cartScreen.get()
        // the link is underlined, and takes a tap, once the outlet's slots are known
        UserSteps.tap(runUntil { (UserSteps.shown(cart, "Deliver now") as TextView?)?.takeIf { it.paintFlags and Paint.UNDERLINE_TEXT_FLAG != 0 } })
        val (_, slots) = UserSteps.open(cartScreen, PreOrderActivity::class.java)
        val list = slots.get().findViewById<RecyclerView>(R.id.list_views_start)
        // The row at adapter position 0 may not be bound or laid out at first, so the lambda only
        // has a value once its view holder exists and its itemView is shown.
        val first = runUntil { list.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.isShown } }
        UserSteps.tap(first.findViewById<android.view.View>(R.id.linear_details))
        UserSteps.tap(slots.get(), "Deliver")
        // Coming back to the cart is what lets it show the chosen slot, so the check below only
        // runs after this.
        CartTestSession.back(slots, cartScreen)
        runUntil { UserSteps.shown(cart, cart.getString(R.string.deliver_later)) }
    }
}

/**
 * While the outlet is closed the slots screen offers no "deliver now"; Deliver without a slot
 * picked is refused there, and the screen stays for one to be picked (a class of its own, so that
 * it starts in a fresh app as the case above does).
 */
@RunWith(RobolectricTestRunner::class)
class CartPreOrderClosedOutletTest {
    @Test
    fun aClosedOutletTakesNoDeliverNowWithoutASlot() {
        val zone = ZoneId.of("Asia/Kolkata")
        // Sets the default zone to the same zone used for `now`, so that times read through the
        // default zone agree with the hours computed here.
        TimeZone.setDefault(TimeZone.getTimeZone(zone))
        // both outlets open for one half hour a day, which began four hours ago, so they are
        // closed while the user orders, whatever the time
        val now = LocalTime.now(zone)
        // For example, if now is 14:37:20, opens is 10:37 and the window closes at 11:07, so the
        // current time is outside it. Near midnight the subtraction wraps, so 02:10 gives 22:10 to
        // 22:40, and that is still closed.
        val opens = now.minusHours(4).truncatedTo(ChronoUnit.MINUTES)
        // The hours for both outlet ids are set in the block given to openCart, so the backend has
        // them before the cart screen asks for them.
        val cartScreen = CartTestSession.openCart { for (outlet in listOf(101, 102)) Backend.setOutletHours(outlet, opens.toString(), opens.plusMinutes(30).toString()) }
        val cart = cartScreen.get()
        // a closed outlet's cart offers only a later delivery
        UserSteps.tap(runUntil { (UserSteps.shown(cart, cart.getString(R.string.deliver_later)) as TextView?)?.takeIf { it.paintFlags and Paint.UNDERLINE_TEXT_FLAG != 0 } })
        val (_, slots) = UserSteps.open(cartScreen, PreOrderActivity::class.java)
        // Clears earlier toasts, so the latest toast read below can only come from the Deliver
        // tap.
        ShadowToast.reset()
        UserSteps.tap(slots.get(), "Deliver")
        assertEquals(slots.get().getString(R.string.msg_no_preorder_slot), runUntil { ShadowToast.getTextOfLatestToast() })
        // The slots screen must still be open after the refusal, so a slot can still be picked.
        assertFalse(slots.get().isFinishing)
    }
}
