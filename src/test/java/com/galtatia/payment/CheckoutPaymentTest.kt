package com.galtatia.payment

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.view.View
import androidx.fragment.app.DialogFragment
import backend.Backend
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.activities.CartActivity
import com.galtatia.address.util.AddressUtils
import com.galtatia.cart.CartTestSession
import com.galtatia.coupons.CouponsActivity
import com.galtatia.orderconfirmation.OrderConfirmationActivity
import com.galtatia.ponchopayments.GeneralizedWebViewActivity
import com.galtatia.ponchopayments.activity.PaytmIntentActivity
import com.galtatia.ponchopayments.models.unipay.UnipayResponseModel
import com.galtatia.util.Util
import com.phonepe.intent.sdk.api.PhonePe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * With a bank offer in the cart, the payment screen lists the card the offer needs and offers
 * the other modes, which cost the offer ("Proceed Anyway"); then PhonePe comes back unpaid and the
 * app says so, the PhonePe wallet needs its app (then offers a top-up) and Paytm UPI (no app) ends unpaid the same
 * way (with the Paytm app, its unpaid answer is checked and shown), a popular bank's net-banking tile opens the gateway's page at that bank (whose refusal is told once), and cash on
 * delivery places the order.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutPaymentTest {
    private var payTapped = 0L

    /** Taps Pay (or the button that pays), once the app's two-second guard against a double tap lets it through. */
    private fun pay(payment: Activity, button: String = "Pay ₹584") {
        runUntil { (System.currentTimeMillis() - payTapped > 2000).takeIf { it } }
        UserSteps.tap(payment, button)
        payTapped = System.currentTimeMillis()
    }

    @Test
    fun gatewaysEndUnpaidAndCashPlacesTheOrder() {
        TestBackend.start()
        // the customer has paid with a second UPI ID and a second card before, so two of each are saved
        Backend.addSaved("9876543210", "saved_vpas", "\"asha.rao@okicici\"")
        Backend.addSaved("9876543210", "saved_cards", """{"saved_card_id": "SC-1881", "last_four_digit": "1881", "display_name": "City Bank Debit Card",
            "payment_type": "DEBIT_CARD", "bank_code": "CBANK", "expiry_date": "08/2030", "icon_url": "visa", "cvv_length": 3}""")
        val main = UserSteps.launch()
        UserSteps.signIn(main)
        val screen = main.get()
        UserSteps.tap(screen.findViewById<View>(R.id.nav_graph_home))
        runUntil { AddressUtils.getCustomerAddressesSync(screen).takeIf { it.size == 2 } }
        UserSteps.pickSavedAddress(main, "Home")
        runUntil { Util.getSavedOutlet(screen) }
        UserSteps.tap(screen.findViewById<View>(R.id.nav_graph_account))

        // the cancelled order again: its dishes go into the cart, which is sent to the saved home,
        // and the partner bank's card offer is applied to it
        UserSteps.tap(screen, "Reorder")
        val cartScreen = UserSteps.open(screen, CartActivity::class.java)
        val cart = cartScreen.get()
        CartTestSession.chooseAddress(cart, "Home")
        UserSteps.tap(cart, "Apply a coupon")
        val (_, coupons) = UserSteps.open(cartScreen, CouponsActivity::class.java)
        UserSteps.type(coupons.get(), "Enter Coupon Code", "CARD10")
        UserSteps.tap(coupons.get(), "APPLY")
        CartTestSession.back(coupons, cartScreen)
        runUntil { UserSteps.shown(cart, "CARD10") }
        UserSteps.tap(cart, "Make Payment")
        val payment = UserSteps.open(cart, PaymentActivity::class.java).get()

        // the offer's card first; the other modes cost the offer
        runUntil { UserSteps.shown(payment, "CARD10 Coupon Applied!") }
        UserSteps.save(payment, "payment-offer")
        // the customer's saved card of the offer's bank: its CVV, then Pay goes to the card gateway, which leaves it unpaid
        UserSteps.tap(payment, "Partner Bank Credit Card")
        // the card reads its CVV prompt, and no Delete (that is the saved cards page's)
        runUntil { UserSteps.shown(payment, payment.getString(R.string.msg_enter_cvv)) }
        assertFalse(payment.getString(R.string.w_delete) in UserSteps.texts(payment))
        UserSteps.type(runUntil { payment.findViewById<View>(R.id.cvvLayout)?.takeIf { it.isShown } }, "123")
        UserSteps.save(payment, "payment-saved-card")
        pay(payment, "Pay ₹525")
        runUntil { ShadowToast.getTextOfLatestToast()?.takeIf { it == "The payment was not completed" } }
        runUntil { payment.findViewById<View>(R.id.apiLoaderViewGroup).takeIf { it.visibility == View.GONE } }
        UserSteps.tap(payment, "Other payment modes")
        val sheet = runUntil { (payment.supportFragmentManager.findFragmentByTag("CouponRemovalPromptBottomSheet") as DialogFragment?)?.dialog }
        // the sheet reads its heading, what that costs, then its two choices with the words the app sets
        val read = listOf("CARD10 will be removed", "This code is not applicable for other payment methods. You will have to pay the full amount.", "Apply Another Code", "Proceed Anyway")
            .map { text -> runUntil { UserSteps.find(sheet.window!!.decorView, text) } as View }
        assertEquals(read, read.sortedBy { IntArray(2).apply(it::getLocationInWindow)[1] })
        assertEquals(R.id.proceedButtonView, (read[2].parent as View).takeIf { it.hasOnClickListeners() }?.id)
        UserSteps.tap(runUntil { UserSteps.find(sheet.window!!.decorView, "Proceed Anyway") } as View)
        runUntil { UserSteps.shown(payment, "Paytm UPI") }
        // a section's options start right under its heading
        val upi = UserSteps.shown(payment, "UPI")!!
        assertEquals(upi.bottom, (upi.parent as View).findViewById<View>(R.id.optionsSection).top)

        val placedBefore = Backend.lastTrackingId()
        UserSteps.tap(payment, "PhonePe")
        UserSteps.save(payment, "payment")
        pay(payment)
        // PhonePe returns without having taken the money
        val phonePe = runUntil { shadowOf(payment).nextStartedActivityForResult?.takeIf { it.intent.action == PhonePe.ACTION_PAY } }
        shadowOf(payment).receiveResult(phonePe.intent, Activity.RESULT_OK, null)
        val failed = runUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && UserSteps.find(it.window!!.decorView, "TRY AGAIN") != null } }
        UserSteps.find(failed.window!!.decorView, "The payment was not completed. No money was taken.")!!
        UserSteps.tap(UserSteps.find(failed.window!!.decorView, "CHOOSE ANOTHER METHOD") as View)

        // the PhonePe wallet needs the PhonePe app, which is not on this phone
        UserSteps.tap(payment, "Wallets")
        UserSteps.tap(payment, "PhonePe Wallet")
        UserSteps.save(payment, "payment-wallets")
        // the wallets' list starts right under their header, with no blank band above its first row
        val dp = payment.resources.displayMetrics.density
        assertTrue((UserSteps.shown(payment, "PhonePe Wallet")!!.parent.parent as View).top / dp < 16)
        pay(payment)
        runUntil { ShadowToast.getTextOfLatestToast()?.takeIf { it == payment.getString(R.string.phonepe_app_not_found) } }
        runUntil { payment.findViewById<View>(R.id.apiLoaderViewGroup).takeIf { it.visibility == View.GONE } }
        // with the app installed, the wallet's balance falls short of the amount, so its sheet offers a top-up; closing it ends the try
        shadowOf(payment.packageManager).installPackage(PackageInfo().apply { packageName = "com.phonepe.app" })
        pay(payment)
        runUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && UserSteps.find(it.window!!.decorView, "Top up PhonePe wallet") != null } }.cancel()
        runUntil { payment.findViewById<View>(R.id.apiLoaderViewGroup).takeIf { it.visibility == View.GONE } }

        // the linked Amazon Pay: the linking check brings its balance, and the charge stays unpaid
        UserSteps.tap(payment, "Amazon Pay")
        pay(payment)
        runUntil { ShadowToast.getTextOfLatestToast()?.takeIf { it == "The payment was not completed" } }
        runUntil { payment.findViewById<View>(R.id.apiLoaderViewGroup).takeIf { it.visibility == View.GONE } }

        // Paytm UPI: no UPI app takes the link here, so the gateway's page opens, and the user goes back
        UserSteps.tap(payment, "Paytm UPI")
        pay(payment)
        val page = runUntil { shadowOf(payment).nextStartedActivityForResult?.takeIf { it.intent.component?.className == GeneralizedWebViewActivity::class.java.name } }
        shadowOf(payment).receiveResult(page.intent, Activity.RESULT_CANCELED, null)
        runUntil { ShadowToast.getTextOfLatestToast()?.takeIf { it == payment.getString(R.string.almost_there) } }
        // with the Paytm app on the phone, the link goes to it; back from it, the app asks for the payment's status and says it is unpaid
        val paytmApp = ComponentName("net.one97.paytm", "net.one97.paytm.Pay")
        shadowOf(payment.packageManager).addActivityIfNotPresent(paytmApp)
        shadowOf(payment.packageManager).addIntentFilterForActivity(paytmApp, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("upi") })
        pay(payment)
        val handOff = runUntil { shadowOf(payment).nextStartedActivityForResult?.takeIf { it.intent.component?.className == PaytmIntentActivity::class.java.name } }
        val chooser = Robolectric.buildActivity(PaytmIntentActivity::class.java, handOff.intent).setup().get()
        shadowOf(chooser).receiveResult(shadowOf(chooser).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("response", "Status=FAILURE"))
        shadowOf(payment).receiveResult(handOff.intent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        val unpaid = runUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && UserSteps.find(it.window!!.decorView, "CHOOSE ANOTHER METHOD") != null } }
        UserSteps.tap(UserSteps.find(unpaid.window!!.decorView, "CHOOSE ANOTHER METHOD") as View)
        runUntil { payment.findViewById<View>(R.id.apiLoaderViewGroup).takeIf { it.visibility == View.GONE } }

        // net banking: a popular bank's tile, picked by its name; Pay sends that bank and the gateway's page opens at it
        UserSteps.tap(payment, "Net Banking")
        UserSteps.tap(payment, "HDFC")
        UserSteps.save(payment, "payment-net-banking")
        // "View all banks" sits right on the bank strip, with no blank band between
        val allBanks = UserSteps.shown(payment, "View all banks")!!
        assertTrue(((allBanks.parent as View).findViewById<View>(R.id.optionsListView).top - allBanks.bottom) / dp < 16)
        pay(payment)
        val bank = runUntil { shadowOf(payment).nextStartedActivityForResult?.takeIf { it.intent.component?.className == GeneralizedWebViewActivity::class.java.name } }
        assertEquals("bank=HDFC", bank.intent.getParcelableExtra<UnipayResponseModel>("UNIPAY_RESPONSE_FORWARDED")!!.data.url.substringAfter('?'))
        shadowOf(payment).receiveResult(bank.intent, Activity.RESULT_CANCELED, null)
        runUntil { payment.findViewById<View>(R.id.apiLoaderViewGroup).takeIf { it.visibility == View.GONE } }
        // the bank's page ends with the gateway's refusal: it is told once, in the app's words when the refusal has none
        for ((meta, said) in listOf("""{"code": 402, "message": "The bank declined the payment"}""" to "The bank declined the payment",
                """{"code": 402}""" to payment.getString(R.string.something_wrong))) {
            pay(payment)
            val page = runUntil { shadowOf(payment).nextStartedActivityForResult?.takeIf { it.intent.component?.className == GeneralizedWebViewActivity::class.java.name } }
            ShadowToast.reset()
            shadowOf(payment).receiveResult(page.intent, Activity.RESULT_OK, Intent().putExtra("web_payment_response", """{"meta": $meta}""")
                .putExtra("web_payment_unipay_response_model", page.intent.getParcelableExtra<UnipayResponseModel>("UNIPAY_RESPONSE_FORWARDED"))
                .putExtra("REQUEST_CODE_KEY", page.intent.getIntExtra("REQUEST_CODE_KEY", 0)))
            runUntil { payment.findViewById<View>(R.id.apiLoaderViewGroup).takeIf { it.visibility == View.GONE } }
            assertEquals(said, ShadowToast.getTextOfLatestToast())
            assertEquals(1, ShadowToast.shownToastCount())
        }
        assertEquals(placedBefore, Backend.lastTrackingId())

        // a new UPI ID beside the two saved ones: its box shows once Add is tapped, and an ID of the wrong form is refused there
        UserSteps.tap(payment, "View all UPI options")
        fun upiRow() = runUntil { UserSteps.shown(payment, "Add New UPI ID") }.parent as View
        assertEquals(false, upiRow().findViewById<View>(R.id.editTextUPI).isShown)
        UserSteps.tap(upiRow().findViewById<View>(R.id.functionTextView))
        UserSteps.type(upiRow().findViewById<View>(R.id.upiSection), "asha")
        pay(payment, "Verify & Pay")
        runUntil { UserSteps.shown(payment, "Please enter a valid UPI ID") }
        UserSteps.save(payment, "payment-new-upi")

        UserSteps.tap(payment, "Pay on delivery")
        UserSteps.tap(payment, "Cash")
        pay(payment)
        val confirmation = UserSteps.open(payment, OrderConfirmationActivity::class.java).get()
        assertNotEquals(placedBefore, Backend.lastTrackingId())
        assertEquals(Backend.lastTrackingId(), confirmation.intent.getStringExtra("tracking_order_id"))
    }
}
