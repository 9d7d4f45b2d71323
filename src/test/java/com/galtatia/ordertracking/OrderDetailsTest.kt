package com.galtatia.ordertracking

import android.content.Intent
import android.view.View
import com.galtatia.TestBackend
import com.galtatia.activities.CartActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** A cancelled order's details come from the backend, and restoring it puts its dishes back in the cart. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailsTest {
    @Before
    fun setUp() {
        TestBackend.start()
        OrderTestShop.signIn(RuntimeEnvironment.getApplication())
        ShadowChoreographer.setPaused(true)
    }

    @Test
    fun aCancelledOrderIsRestoredIntoTheCart() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityOrderDetails::class.java)
            .putExtra("tracking_id", "EC24010002")
        val activity = Robolectric.buildActivity(ActivityOrderDetails::class.java, intent).setup().get()
        val restore = activity.binding.restoreCartSection.generalLayout
        OrderTestShop.runUntil { restore.takeIf { it.visibility == View.VISIBLE } }

        restore.performClick()
        val next = OrderTestShop.runUntil { shadowOf(activity).nextStartedActivity }
        assertEquals(CartActivity::class.java.name, next.component!!.className)
        val items = OrderTestShop.send("GET", "cart", "").getAsJsonObject("cart").getAsJsonArray("items")
        assertEquals(listOf("101-501-2004-403-405" to 2, "101-501-2007" to 2),
            items.map { it.asJsonObject.let { i -> i.get("id").asString to i.get("quantity").asInt } })
    }
}
