package com.galtatia.payment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.fr.settings.AppSettings
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.orderconfirmation.OrderConfirmationActivity
import com.galtatia.models.customer.Address
import com.galtatia.ordertracking.OrderTestShop
import com.galtatia.util.AddressUtil
import com.galtatia.util.OutletUtils
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Checkout: the payment screen lists the options the backend offers, and paying on delivery places the order. */
@RunWith(RobolectricTestRunner::class)
class CheckoutPaymentTest {
    @Before
    fun setUp() {
        TestBackend.start()
        val app = RuntimeEnvironment.getApplication()
        OrderTestShop.signIn(app)
        OrderTestShop.fillCart()
        // what the home and cart screens leave for payment: the outlet, the priced cart and the address
        val address = OrderTestShop.send("GET", "v2/customer_address", "").getAsJsonArray("customer_addresses")
            .first { it.asJsonObject.get("id").asInt == 11 }
        AddressUtil.setAddress(Gson().fromJson(address, Address::class.java))
        OutletUtils.updateOutletData(app, null)
        AppSettings.setValue(app, "PREF_CART_PAYABLES", OrderTestShop.send("GET", "cart", "").get("cart").toString())
        ShadowChoreographer.setPaused(true)
    }

    @Test
    fun payingOnDeliveryPlacesTheOrder() {
        val activity = Robolectric.buildActivity(PaymentActivity::class.java).setup().get()
        val cash = OrderTestShop.runUntil { find(activity.window.decorView, "Cash") }
        var row: View = cash
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        val footer = OrderTestShop.runUntil { activity.findViewById<View>(R.id.footerViewGroup).takeIf { it.isShown } }
        footer.findViewById<View>(R.id.payButtonView).performClick()

        val next = OrderTestShop.runUntil { shadowOf(activity).nextStartedActivity }
        assertEquals(OrderConfirmationActivity::class.java.name, next.component!!.className)
        assertEquals(Backend.lastTrackingId(), next.getStringExtra("tracking_order_id"))
    }

    private fun find(view: View, text: String): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
