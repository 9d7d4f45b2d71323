package com.galtatia.activities

import android.graphics.Paint
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.cart.CartTestSession
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J9: from the cart's "Deliver now", the outlet's slots are offered; the one picked shows in the cart for the order. */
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
        val first = runUntil { list.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.isShown } }
        UserSteps.tap(first.findViewById<android.view.View>(R.id.linear_details))
        UserSteps.tap(slots.get(), "Deliver")
        CartTestSession.back(slots, cartScreen)
        runUntil { UserSteps.shown(cart, cart.getString(R.string.deliver_later)) }
    }
}
