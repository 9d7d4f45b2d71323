/*
 * Opens each payment-step activity from a hand-built intent under Robolectric and checks that it
 * reaches RESUMED with its key view shown. It then shows three bottom sheets over a host screen.
 * Other tests cover a sheet rebuilt after saved state, PayPal auto-pay after a failed payment, a
 * prefilled top-up, and screens built with no request. Every test first pauses the Choreographer.
 * It then puts a request into the PaymentRequestRepository singleton before any screen is built,
 * either from the companion's paymentRequest or null.
 */
package com.galtatia.ponchopayments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.models.customer.Address
import com.galtatia.models.customer.Customer
import com.galtatia.models.payment.PaymentMethod
import com.galtatia.models.payment.PaymentOption
import com.galtatia.ordertracking.OrderTestShop
import com.galtatia.ponchopayments.activity.ActivityPayTmAddMoneyAndPay
import com.galtatia.ponchopayments.activity.AirtelEnterPhoneNumberActivity
import com.galtatia.ponchopayments.activity.AirtelPaymentAddMoneyAndPay
import com.galtatia.ponchopayments.activity.AxisUpiActivtiy
import com.galtatia.ponchopayments.activity.FreechargeUnlinkedAccountActivity
import com.galtatia.ponchopayments.activity.GooglePayCollectFlowActivity
import com.galtatia.ponchopayments.activity.LazyPayCompletePaymentActivity
import com.galtatia.ponchopayments.activity.LazyPayPaymentActivity
import com.galtatia.ponchopayments.activity.PayPalPaymentWebViewActivity
import com.galtatia.ponchopayments.activity.PayTmAddMoneyActivity
import com.galtatia.ponchopayments.fragments.AmazonBottomSheetFragment
import com.galtatia.ponchopayments.fragments.PaytmBottomSheetFragment
import com.galtatia.ponchopayments.fragments.UnipayPaypalBottomSheetFragment
import com.galtatia.ponchopayments.models.PaymentRequest
import com.galtatia.ponchopayments.repository.PaymentRequestRepository
import com.galtatia.ponchopayments.utils.PaymentConstants
import com.galtatia.util.PaymentMethodUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sellerix.sdk.GetUserDetailsActivity
import com.sellerix.sdk.lib.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/** The wallet and UPI screens, their sheets and the buyer-details screen open from the intents their code reads. */
@RunWith(RobolectricTestRunner::class)
class WalletScreensTest {

    /**
     * Builds the intent from the application context plus the caller's extras, runs the activity
     * through setup, then checks the lifecycle monitor's stage and the visibility of shownId; each
     * assertion is labelled with the class's simple name, so a failure names the screen.
     */
    private fun <T : Activity> open(type: Class<T>, extras: Intent.() -> Unit, shownId: Int): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), type).apply(extras)
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        assertEquals(type.simpleName, Stage.RESUMED, ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity))
        assertTrue(type.simpleName, activity.findViewById<View>(shownId).isShown)
        return activity
    }

    /**
     * The sheet's tag is its class's simple name, which paytmSheetClosesWhenRotated looks up
     * later; show() commits its transaction asynchronously, so the helper polls until the sheet's
     * view exists and shownId is shown.
     */
    private fun showSheet(host: AppCompatActivity, sheet: DialogFragment, shownId: Int) {
        sheet.show(host.supportFragmentManager, sheet.javaClass.simpleName)
        OrderTestShop.runUntil { sheet.view?.findViewById<View>(shownId)?.takeIf { it.isShown } }
    }

    @Test
    fun eachScreenOpensFromItsIntent() {
        // A paused Choreographer does not fire frame callbacks on its own; they run only as the
        // looper's clock is advanced.
        ShadowChoreographer.setPaused(true)
        val request = paymentRequest("UPI103", "250")
        // Set before any screen is built; the Axis screen also gets this same request as Gson JSON
        // in its extras.
        PaymentRequestRepository.getInstance().setPaymentRequest(request)

        open(AxisUpiActivtiy::class.java, {
            putExtra(AxisUpiActivtiy.EXTRA_AXIS_DATA, Gson().toJson(request))
            putExtra(AxisUpiActivtiy.EXTRA_AXIS_URI, "upi://pay?pa=merchant@axis&am=250")
            putExtra("valid_apps", arrayOf("in.upi.app"))
            putExtra("merchant_txn_id", "MO-P1")
        }, R.id.edit_text_otp)
        // Opened with no extras and kept as the host for the three sheets below.
        val airtel = open(AirtelEnterPhoneNumberActivity::class.java, {}, R.id.edit_phone_number)
        open(AirtelPaymentAddMoneyAndPay::class.java, { putExtra("airtelMobileNumber", "9876543210") }, R.id.button_add_money_wallet)
        open(ActivityPayTmAddMoneyAndPay::class.java, { putExtra("wallet_balance", "100.0") }, R.id.text_paytm_account_balance)
        // The add-money page gets its order as one JSON string and should show its web view.
        open(PayTmAddMoneyActivity::class.java, {
            putExtra("paytm_add_money", """{"ORDER_ID":"MO-P2","TXN_AMOUNT":"150","CALLBACK_URL":"http://127.0.0.1/payment/callback"}""")
        }, R.id.webview1)
        open(PayPalPaymentWebViewActivity::class.java, {
            putExtra(PayPalPaymentWebViewActivity.PAYPAL_RESPONSE, "https://www.paypal.com/checkoutnow?token=EC-1")
            putExtra("PAYPAL_BA_TOKEN", "BA-1")
        }, R.id.webview1)
        // The User passed in holds both an email and a phone value, yet only the email is expected
        // in its field, while the phone field stays empty.
        val details = open(GetUserDetailsActivity::class.java, { putExtra("user", User("ravi@example.com", "98765")) },
            com.sellerix.sdk.R.id.btnGetDetailsOk)
        assertEquals("ravi@example.com", details.findViewById<android.widget.EditText>(com.sellerix.sdk.R.id.editEmail).text.toString())
        assertEquals("", details.findViewById<android.widget.EditText>(com.sellerix.sdk.R.id.editPhone).text.toString())

        // The three sheets are shown one after another over the same Airtel screen, each with
        // listeners that do nothing.
        showSheet(airtel, PaytmBottomSheetFragment().apply {
            setData(object : PaytmBottomSheetFragment.PaytmListener {
                override fun onCloseClicked() {}
                override fun onPayClicked() {}
            }, "250", "9876543210")
        }, R.id.button_pay)
        // A shared field read by the PayPal sheet, set to auto-pay eligible before that sheet is
        // shown.
        PaymentConstants.PAYPAL_PAYMENT_ELIGIBILITY = """{"auto_pay_eligible":true}"""
        showSheet(airtel, UnipayPaypalBottomSheetFragment("PAYPAL_LP").apply {
            setListener(object : UnipayPaypalBottomSheetFragment.UnipayPaypalListener {
                override fun onAutoPayClicked() {}
                override fun onNormalPayClicked() {}
                override fun onProcessingChanged(processing: Boolean) {}
            })
        }, com.galtatia.R.id.layout_paypal)
        // Amazon Pay's sheet: the amount to pay, then the wallet's balance as such
        val amazon = AmazonBottomSheetFragment().apply {
            setDetails(object : AmazonBottomSheetFragment.AmazonPayListener {
                override fun onPayClicked() {}
                override fun onDismissed() {}
            }, "250", "100.0")
        }
        showSheet(airtel, amazon, R.id.btn_pay_using_amazonpay)
        // setDetails got the balance as the string "100.0"; the text is expected to show it as
        // given after the rupee sign, not reformatted to two decimals.
        assertEquals("Available balance: ₹100.0", amazon.requireView().findViewById<android.widget.TextView>(R.id.txt_available_balance).text.toString())
    }

    /** The Paytm sheet over a payment screen that is rotated: re-created by the system without its amount and account, it closes rather than crashing. */
    @Test
    fun paytmSheetClosesWhenRotated() {
        ShadowChoreographer.setPaused(true)
        PaymentRequestRepository.getInstance().setPaymentRequest(paymentRequest("WAL101", "250"))
        // The controller is kept, not just the activity, so the test can drive the lifecycle step
        // by step.
        val screen = Robolectric.buildActivity(AirtelEnterPhoneNumberActivity::class.java).setup()
        showSheet(screen.get(), PaytmBottomSheetFragment().apply {
            setData(object : PaytmBottomSheetFragment.PaytmListener {
                override fun onCloseClicked() {}
                override fun onPayClicked() {}
            }, "250", "9876543210")
        }, R.id.button_pay)
        // the system saves the screen, ends it and builds it again from what it saved
        val state = Bundle()
        // Pause, save into the bundle, stop and destroy is the sequence of a configuration change;
        // the bundle takes the fragment manager's state, sheet included.
        screen.pause().saveInstanceState(state).stop().destroy()
        // The restored sheet is a new instance that never had setData called. The test waits for
        // its tag to leave the fragment manager and checks that the host is not finishing, so the
        // sheet closes itself and leaves the screen up.
        val rotated = Robolectric.buildActivity(AirtelEnterPhoneNumberActivity::class.java).setup(state).get()
        OrderTestShop.runUntil { rotated.supportFragmentManager.takeIf { it.findFragmentByTag("PaytmBottomSheetFragment") == null } }
        assertFalse(rotated.isFinishing)
    }

    /** The PayPal sheet with auto-pay unavailable: after a PayPal payment started from it fails, auto-pay stays unavailable. */
    @Test
    fun unavailableAutoPayStaysOffAfterAFailedPayment() {
        ShadowChoreographer.setPaused(true)
        // The saved methods hold one Wallets entry with a single PAYPAL option, id 61.
        PaymentMethodUtils.savePaymentMethods(RuntimeEnvironment.getApplication(), Gson().fromJson(
            """[{"id":6,"name":"Wallets","code":"WAL","payment_options":[{"id":61,"code":"PAYPAL","label":"PayPal","description":"Pay in one tap"}]}]""",
            object : TypeToken<List<PaymentMethod>>() {}.type))
        PaymentConstants.PAYPAL_PAYMENT_ELIGIBILITY = """{"auto_pay_eligible":true}"""
        PaymentRequestRepository.getInstance().setPaymentRequest(paymentRequest("UPI103", "250"))
        val host = open(AirtelEnterPhoneNumberActivity::class.java, {}, R.id.edit_phone_number)
        // lateinit lets the listener refer back to the sheet it belongs to; onNormalPayClicked
        // clears processing at once, as a caller does after a failed payment.
        lateinit var sheet: UnipayPaypalBottomSheetFragment
        sheet = UnipayPaypalBottomSheetFragment("PAYPAL_LP").apply {
            setListener(object : UnipayPaypalBottomSheetFragment.UnipayPaypalListener {
                override fun onAutoPayClicked() {}
                override fun onNormalPayClicked() = sheet.setProcessing(false) // the payment failed; the caller gives the sheet back
                override fun onProcessingChanged(processing: Boolean) {}
            })
        }
        showSheet(host, sheet, com.galtatia.R.id.layout_paypal)
        val shown = sheet.dialog!!.window!!.decorView
        // Taps the normal pay button, then waits for "Currently Unavailable" to appear. The
        // auto-pay layout must stay disabled even though eligibility was set to true.
        UserSteps.tap(UserSteps.runUntil { UserSteps.find(shown, "Pay with PayPal") as View? })
        UserSteps.runUntil { UserSteps.find(shown, "Currently Unavailable") }
        assertFalse(shown.findViewById<View>(com.galtatia.R.id.layout_auto_pay).isEnabled)
    }

    /** A Paytm balance with paise short of the total: the amount the screen fills in is enough, and Add money and pay sends it. */
    @Test
    fun prefilledTopUpIsSent() {
        ShadowChoreographer.setPaused(true)
        TestBackend.start()
        OrderTestShop.signIn(RuntimeEnvironment.getApplication())
        PaymentRequestRepository.getInstance().setPaymentRequest(paymentRequest("WAL101", "250.5"))
        // A balance of 100.2 against a payable 250.5 leaves 150.3 short. The screen fills in the
        // amount, and tapping the button must send it to the wallet service instead of asking for
        // more.
        val wallet = open(ActivityPayTmAddMoneyAndPay::class.java, { putExtra("wallet_balance", "100.2") }, R.id.edit_amount_to_add)
        // The button is found by its string resource, so the test follows that resource's text.
        UserSteps.tap(wallet, wallet.getString(R.string.button_add_money_and_pay))
        // the wallet service answers (the stand-in gateway refuses), rather than the screen asking for more
        assertEquals("Payment via paytm could not be completed. Please choose cash on delivery.",
            OrderTestShop.runUntil { ShadowToast.getTextOfLatestToast() })
    }

    /** A payment step's screen brought back after the app's process was ended, so with no request held, closes rather than crashing. */
    @Test
    fun stepWithoutRequestCloses() {
        ShadowChoreographer.setPaused(true)
        PaymentRequestRepository.getInstance().setPaymentRequest(null)
        // Five screens, each built with no extras while the repository holds null; each is
        // expected to be finishing once setup returns, without an exception.
        for (type in listOf(GooglePayCollectFlowActivity::class.java, FreechargeUnlinkedAccountActivity::class.java,
                LazyPayPaymentActivity::class.java, LazyPayCompletePaymentActivity::class.java, PayPalPaymentWebViewActivity::class.java))
            assertTrue(type.simpleName, Robolectric.buildActivity(type).setup().get().isFinishing)
    }

    /**
     * paymentRequest sets every builder field explicitly, parsing the customer, address and option
     * from small Gson JSON strings, so only the option code, the payable amount and the optional
     * token vary; the option's label repeats its code.
     */
    companion object {
        /** The request a payment screen leaves in the repository for the customer of the data file. */
        fun paymentRequest(code: String, amount: String, token: String? = null): PaymentRequest = PaymentRequest.builder()
            .setContext(RuntimeEnvironment.getApplication()).setAuthToken(token)
            .setCustomer(Gson().fromJson("""{"id":1,"phone_no":"9876543210","email":"ravi@example.com"}""", Customer::class.java))
            .setAddress(Gson().fromJson("""{"id":11}""", Address::class.java)).setOutlet(null)
            .setPaymentOption(Gson().fromJson("""{"id":60,"code":"$code","label":"$code","gateway":"AXIS"}""", PaymentOption::class.java))
            .setPaymentMethodName("UPI").setPaymentMethodCode("UPI").setCart(null).setPayableAmount(amount).setCashOrderId("")
            .setCurrencyReedemed(false).setSourceId(null).setCouponCode(null).setOrderTime("0").setOutletServiceType("delivery")
            .setRemarks("").setPreOrder(false).setBrand("eatclub").setUnipayFlow(false).build()
    }
}
