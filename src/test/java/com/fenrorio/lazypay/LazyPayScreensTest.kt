/*
 * Starts each payment screen of the partner SDK under Robolectric from the state it reads, and
 * checks what the screen shows when its servers can't be reached. setUp sets the SDK credentials,
 * runs initiatePayment from a bare host activity and keeps the intent it starts for the welcome
 * screen. initiatedWith then replaces the session's initiate-pay response, so each screen built
 * afterwards reads that JSON. The email test calls the card screen's pay handler and reads the
 * stored user back. The SMS test broadcasts hand-built PDUs while the OTP screen is up.
 */
package com.fenrorio.lazypay

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.android.internal.telephony.GsmAlphabet
import com.belretia.sdk.Callback
import com.belretia.sdk.CitrusUser
import com.belretia.sdk.TransactionResponse
import com.belretia.sdk.classes.Amount
import com.belretia.sdk.network.TokenUtils
import com.belretia.sdk.response.CitrusError
import com.fenrorio.lazypay.common.LazyPay
import com.fenrorio.lazypay.common.LazyPayConfig
import com.fenrorio.lazypay.common.LpSession
import com.fenrorio.lazypay.data.LpInitiatePayResponse
import com.fenrorio.lazypay.data.ProductAttributes
import com.fenrorio.lazypay.data.ProductSkuDetail
import com.fenrorio.lazypay.data.Sku
import com.fenrorio.lazypay.ui.LpCreditCardActivity
import com.fenrorio.lazypay.ui.LpOtpActivity
import com.fenrorio.lazypay.ui.LpWelcomeActivity
import com.fenrorio.sdkui.ui.activities.CitrusUIActivity
import com.fenrorio.sdkui.ui.utils.UIConstants
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.ByteArrayOutputStream
import java.time.Duration

/** The LazyPay and Citrus UI screens of the partner SDK, whose partner servers can't be reached from here. */
@RunWith(RobolectricTestRunner::class)
class LazyPayScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The SDK's text for an unreachable server; both the welcome dialog and the card screen's
     * snackbar are compared with it.
     */
    private val offline = "Could not connect to the server. Please check your internet connection"

    @Before
    fun setUp() {
        // the SDK credentials a merchant app sets before paying
        TokenUtils.getInstance(app).init("signup-id", "signup-secret", "signin-id", "signin-secret", "galtatia")
        // A plain activity driven to RESUMED, for initiatePayment to start the welcome screen
        // from.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The config carries user, amount, bill URL, callback and one product; the callbacks do
        // nothing, and no test here asserts on them.
        LazyPay.initiatePayment(host, LazyPayConfig().apply {
            setCitrusUser(CitrusUser("asha@example.com", "9876543210", "Asha", "Rao",
                CitrusUser.Address("1 MG Road", null, "Bengaluru", "Karnataka", "India", "560001")))
            setAmount(Amount("150"))
            billUrl = "https://merchant.example/bill"
            lpPaySuccessfulCallback = object : Callback<TransactionResponse> {
                override fun success(response: TransactionResponse) {}
                override fun error(error: CitrusError) {}
            }
            productDetails = arrayOf(ProductSkuDetail().apply {
                productId = "P1"; description = "Thali"; imageUrl = "https://merchant.example/p1.png"; attributes = ProductAttributes()
                skus = arrayOf(Sku().apply { skuId = "S1"; price = Amount("150"); attributes = ProductAttributes() })
            })
        })
        // initiatePayment starts the welcome screen from the host instead of returning it, so the
        // intent is taken from the host's started-activity queue for the first test to launch.
        welcomeIntent = shadowOf(host).nextStartedActivity
    }

    private lateinit var welcomeIntent: Intent

    private fun initiatedWith(json: String) {
        // Overwrites the session singleton's response, so it must run before the screen under test
        // is built; fields absent from the JSON stay null, as responseData does in the OTP case.
        LpSession.getInstance(app).initiatePayResponse = Gson().fromJson(json, LpInitiatePayResponse::class.java)
    }

    private fun otpScreen(): Activity {
        initiatedWith("""{"lpTxnId":"LP1","txnRefNo":"REF1","paymentModes":["OTP"],"signature":"sig"}""")
        return Robolectric.buildActivity(LpOtpActivity::class.java, Intent(app, LpOtpActivity::class.java)).setup().get()
    }

    private fun resumed(activity: Activity) =
        assertEquals(Lifecycle.State.RESUMED, (activity as androidx.lifecycle.LifecycleOwner).lifecycle.currentState)

    @Test
    fun eachScreenStartsFromItsIntent() {
        val welcome = Robolectric.buildActivity(LpWelcomeActivity::class.java, welcomeIntent).setup().get()
        // Runs the work the welcome screen posted on start, so the failed merchant check has shown
        // its dialog before the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        resumed(welcome)
        // the merchant check on start fails offline, and the screen says so
        assertEquals(offline, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())

        val otp = otpScreen()
        resumed(otp)
        assertEquals("₹150", otp.findViewById<TextView>(R.id.otp_rs_pay_amt).text.toString())

        initiatedWith("""{"lpTxnId":"LP1","txnRefNo":"REF1","paymentModes":["CREDIT_CARD"],"signature":"sig",
            "responseData":{"CREDIT_CARD":{"lpRedirectUrl":"https://merchant.example/return","amount":"150.00"}}}""")
        // With a CREDIT_CARD mode carrying a redirect URL and an amount, the card screen has the
        // data it reads on start.
        val card = Robolectric.buildActivity(LpCreditCardActivity::class.java, Intent(app, LpCreditCardActivity::class.java)).setup().get()
        resumed(card)
        card.findViewById<EditText>(R.id.et_credit_card_enter_card_no).setText("4111 1111 1111 1111")
        card.findViewById<EditText>(R.id.et_cardExpiry).setText("12/40")
        card.findViewById<EditText>(R.id.et_cardCvv).setText("123")
        // Moves the looper clock a second ahead before the tap, past the SDK's one-second tap
        // guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        card.findViewById<View>(R.id.btn_credit_card_pay).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // a valid card goes to the vault, which can't be reached: the screen shows why in its snackbar
        assertEquals(offline, card.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())

        val citrus = Robolectric.buildActivity(CitrusUIActivity::class.java, Intent(app, CitrusUIActivity::class.java)
            .putExtra("key_email", "asha@example.com").putExtra("key_mobile", "9876543210")
            .putExtra("key_amount", "150").putExtra("key_flow", UIConstants.FLOW_AMOUNT)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        resumed(citrus)
        assertEquals("150.00", citrus.findViewById<TextView>(com.fenrorio.sdkui.R.id.citrus_amount_value).text.toString())
    }

    /** A payer with no email on record gives one with the card: an invalid one is refused and kept nowhere, a valid one goes with the payer's details. */
    @Test
    fun aPayerWithoutAnEmailGivesAValidOne() {
        val config = LpSession.getInstance(app).lazyPayConfig
        // Swaps in a user with an empty email and a null address before the card screen is built.
        config.setCitrusUser(CitrusUser("", "9876543210", "Asha", "Rao", null))
        initiatedWith("""{"lpTxnId":"LP1","txnRefNo":"REF1","paymentModes":["CREDIT_CARD"],"signature":"sig",
            "responseData":{"CREDIT_CARD":{"lpRedirectUrl":"https://merchant.example/return","amount":"150.00"}}}""")
        val card = Robolectric.buildActivity(LpCreditCardActivity::class.java, Intent(app, LpCreditCardActivity::class.java)).setup().get()
        card.findViewById<EditText>(R.id.et_credit_card_enter_card_no).setText("4111 1111 1111 1111")
        card.findViewById<EditText>(R.id.et_cardExpiry).setText("12/40")
        card.findViewById<EditText>(R.id.et_cardCvv).setText("123")
        // The invalid address goes first, so its empty result shows it was never stored rather
        // than later overwritten.
        for ((email, kept) in listOf("asha@" to "", "asha@example.com" to "asha@example.com")) {
            card.findViewById<EditText>(R.id.et_verify_email).setText(email)
            // Pay's handler (the SDK's one-second tap guard is static, and an earlier case's clock may have set it ahead)
            card.onSaveAndPayClicked(card.findViewById(R.id.btn_credit_card_pay))
            shadowOf(Looper.getMainLooper()).idle()
            // Reads the email back through Gson's JSON of userContactData; Gson drops null fields,
            // so a missing or null email reads as "" just as an empty one does.
            assertEquals(kept, Gson().toJsonTree(config.user.userContactData).asJsonObject.get("email")?.asString ?: "")
        }
    }

    /** An SMS-DELIVER PDU from an alphanumeric sender, in the GSM 7-bit alphabet. */
    private fun sms(sender: String, body: String): Intent {
        val pdu = ByteArrayOutputStream()
        // Packs the sender into GSM 7-bit septets behind a leading septet-count byte: "AD-CITRUS"
        // is 9 septets in 8 bytes, 9 bytes in all.
        val address = GsmAlphabet.stringToGsm7BitPacked(sender)
        // The address-length byte counts semi-octets of the packed sender without its count byte,
        // e.g. (9 - 1) * 2 = 16 for "AD-CITRUS".
        pdu.write(byteArrayOf(0x00, 0x04, ((address.size - 1) * 2).toByte(), 0xD0.toByte()))
        // Starts at index 1 to skip the septet count, which the length byte above takes the place
        // of.
        pdu.write(address, 1, address.size - 1)
        pdu.write(byteArrayOf(0x00, 0x00, 0x42, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00))
        // The body is written whole, so its leading septet count serves as the user-data length.
        pdu.write(GsmAlphabet.stringToGsm7BitPacked(body))
        // The extras match the platform's SMS_RECEIVED broadcast: a "pdus" array of byte arrays
        // and its "format".
        return Intent("android.provider.Telephony.SMS_RECEIVED")
            .putExtra("pdus", arrayOf<Any>(pdu.toByteArray())).putExtra("format", "3gpp")
    }

    @Test
    fun onlyAFourDigitCodeFromCitrusFillsTheOtp() {
        val otpField = otpScreen().findViewById<EditText>(R.id.et_lp_otp)
        // Neither case may fill the field: a four-digit code from another sender, and a six-digit
        // code from the expected sender.
        for ((sender, body) in listOf("AD-OTHERS" to "Your OTP is 4821", "AD-CITRUS" to "Your LazyPay OTP is 482193")) {
            app.sendBroadcast(sms(sender, body))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("", otpField.text.toString())
        }
        // Only here do both the sender and the code length match; the three-digit amount later in
        // the text is not taken.
        app.sendBroadcast(sms("AD-CITRUS", "Your LazyPay OTP is 4821 for Rs 150"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("4821", otpField.text.toString())
    }
}
