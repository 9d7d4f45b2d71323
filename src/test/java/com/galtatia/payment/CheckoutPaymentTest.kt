package com.galtatia.payment

import android.app.Activity
import android.view.View
import backend.Backend
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.activities.CartActivity
import com.galtatia.address.util.AddressUtils
import com.galtatia.cart.CartTestSession
import com.galtatia.orderconfirmation.OrderConfirmationActivity
import com.galtatia.util.Util
import com.phonepe.intent.sdk.api.PhonePe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * J11: from the cart's Make Payment, the payment screen lists the backend's methods; PhonePe comes
 * back unpaid and the app says so and offers another method; cash on delivery places the order.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutPaymentTest {
    @Test
    fun anUnpaidGatewayShowsTheFailureAndCashPlacesTheOrder() {
        TestBackend.start()
        val main = UserSteps.launch()
        UserSteps.signIn(main)
        val screen = main.get()
        UserSteps.tap(screen.findViewById<View>(R.id.nav_graph_home))
        runUntil { AddressUtils.getCustomerAddressesSync(screen).takeIf { it.size == 2 } }
        UserSteps.pickSavedAddress(main, "Home")
        runUntil { Util.getSavedOutlet(screen) }
        UserSteps.tap(screen.findViewById<View>(R.id.nav_graph_account))

        // the cancelled order again: its dishes go into the cart, which is sent to the saved home
        UserSteps.tap(screen, "Reorder")
        val cart = UserSteps.open(screen, CartActivity::class.java).get()
        CartTestSession.chooseAddress(cart, "Home")
        UserSteps.tap(cart, "Make Payment")
        val payment = UserSteps.open(cart, PaymentActivity::class.java).get()
        val placedBefore = Backend.lastTrackingId()
        UserSteps.tap(payment, "PhonePe")
        UserSteps.tap(payment, "Pay ₹584")
        val payTapped = System.currentTimeMillis()
        // PhonePe returns without having taken the money
        val phonePe = runUntil { shadowOf(payment).nextStartedActivityForResult?.takeIf { it.intent.action == PhonePe.ACTION_PAY } }
        shadowOf(payment).receiveResult(phonePe.intent, Activity.RESULT_OK, null)
        val failed = runUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && UserSteps.find(it.window!!.decorView, "TRY AGAIN") != null } }
        UserSteps.find(failed.window!!.decorView, "The payment was not completed. No money was taken.")!!
        assertEquals(placedBefore, Backend.lastTrackingId())

        (UserSteps.find(failed.window!!.decorView, "CHOOSE ANOTHER METHOD") as View).performClick()
        UserSteps.tap(payment, "Pay on delivery")
        UserSteps.tap(payment, "Cash")
        // a second Pay within two seconds of the first counts as a double tap
        runUntil { (System.currentTimeMillis() - payTapped > 2000).takeIf { it } }
        UserSteps.tap(payment, "Pay ₹584")
        val confirmation = UserSteps.open(payment, OrderConfirmationActivity::class.java).get()
        assertNotEquals(placedBefore, Backend.lastTrackingId())
        assertEquals(Backend.lastTrackingId(), confirmation.intent.getStringExtra("tracking_order_id"))
    }
}
