/*
 * Raises the cart to three desserts, opens the coupon screen and applies a coupon. The coupon
 * screen is built with Compose, so the test climbs from the WELCOME50 node to the semantics root
 * and collects every node whose text is APPLY. CartTestSession.back returns to the cart once the
 * coupon screen finishes.
 */
package com.galtatia.coupons

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.cart.CartTestSession
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the cart (three desserts, Rs 237) the coupon screen lists the codes with why the cart
 * can't use one yet; one it qualifies for is applied, and the cart shows it.
 */
@RunWith(RobolectricTestRunner::class)
class CouponApplyTest {
    @Test
    fun theCodesAreJudgedAgainstTheCartAndOneIsApplied() {
        val cartScreen = CartTestSession.openCart()
        val cart = cartScreen.get()
        // each + sends the cart, as the cart's opening did: the app drops a repeat within a second
        UserSteps.pace()
        UserSteps.tap(cart, "+")
        runUntil { UserSteps.shown(cart, "2") }
        UserSteps.pace()
        UserSteps.tap(cart, "+")
        runUntil { UserSteps.shown(cart, "3") }
        UserSteps.tap(cart, "Apply a coupon")
        val (_, coupons) = UserSteps.open(cartScreen, CouponsActivity::class.java)
        runUntil { UserSteps.composeNode(coupons.get(), "WELCOME50") }
        // the list is judged against the cart: FLAT75 needs 399
        UserSteps.composeNode(coupons.get(), "Add items worth Rs 162 more to use FLAT75")!!
        var root = runUntil { UserSteps.find(coupons.get().window.decorView, "WELCOME50") as SemanticsNode? }
        // Walks up the parent chain to the root, so the APPLY search covers the whole screen.
        while (root.parent != null) root = root.parent!!
        fun applies(n: SemanticsNode): List<SemanticsNode> =
            listOf(n).filter { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "APPLY" } == true } + n.children.flatMap { applies(it) }
        // the code field's APPLY comes first, then each coupon's
        UserSteps.tap(applies(root)[1])
        // the backend takes the code for the cart, and the coupon screen closes on its answer
        CartTestSession.back(coupons, cartScreen)
        // the cart shows the applied code and what it gives in place of "Apply a coupon"
        runUntil { UserSteps.shown(cart, "WELCOME50") }
        val shown = UserSteps.texts(cart)
        // The applied code's text replaces the Apply a coupon prompt.
        assertTrue(shown.toString(), "50% off up to Rs 100 on orders above Rs 199" in shown && "Apply a coupon" !in shown)
    }
}
