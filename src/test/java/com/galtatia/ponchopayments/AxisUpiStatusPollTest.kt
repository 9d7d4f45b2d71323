/*
 * Runs AxisUpiActivtiy end to end against the test backend. A token call creates a merchant
 * transaction id, and a fake UPI app is registered for the pay URI. The screen lists that app, and
 * a tap launches it for a result. Once the app's result arrives, the screen asks for the payment
 * status and finishes with RESULT_OK, giving back the request code it was started with and the
 * status as JSON.
 */
package com.galtatia.ponchopayments

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.GridView
import com.galtatia.TestBackend
import com.galtatia.ordertracking.OrderTestShop
import com.galtatia.ponchopayments.activity.AxisUpiActivtiy
import com.galtatia.ponchopayments.repository.PaymentRequestRepository
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Back from the UPI app, the UPI screen asks for the payment's status and hands the final answer to its caller. */
@RunWith(RobolectricTestRunner::class)
class AxisUpiStatusPollTest {
    @Test
    fun finalStatusGoesBackToTheCaller() {
        // With the Robolectric choreographer paused, frame callbacks run only when the clock is
        // advanced, so layout happens during the test's waits.
        ShadowChoreographer.setPaused(true)
        TestBackend.start()
        val app = RuntimeEnvironment.getApplication()
        OrderTestShop.signIn(app)
        OrderTestShop.fillCart()
        // The id comes from the backend so that the later status lookup finds the same payment;
        // the same id goes into the URI's tr parameter and the merchant_txn_id extra.
        val merchantTxnId = OrderTestShop.send("POST", "payment/axis/generate_token", """{"customerVpa":"ravi@okaxis"}""")
            .getAsJsonObject("data").get("merchantTxnId").asString
        // The screen reads its request from the shared repository singleton, so it is set before
        // the activity is built.
        PaymentRequestRepository.getInstance().setPaymentRequest(WalletScreensTest.paymentRequest("UPI103", "250"))
        val uri = "upi://pay?pa=merchant@axis&tr=$merchantTxnId"
        val upiApp = ResolveInfo().apply {
            nonLocalizedLabel = "UPI app"
            activityInfo = ActivityInfo().apply {
                packageName = "in.upi.app"; name = "in.upi.app.Pay"; applicationInfo = ApplicationInfo().apply { packageName = "in.upi.app" }
            }
        }
        // The ResolveInfo is tied to an ACTION_VIEW intent on exactly this URI, so a handler query
        // for it returns the fake app, whose package also appears in valid_apps.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri)), upiApp)

        val intent = Intent(app, AxisUpiActivtiy::class.java)
            .putExtra(AxisUpiActivtiy.EXTRA_AXIS_URI, uri).putExtra("valid_apps", arrayOf("in.upi.app"))
            .putExtra("merchant_txn_id", merchantTxnId).putExtra("REQUEST_CODE_KEY", 1006)
        val screen = Robolectric.buildActivity(AxisUpiActivtiy::class.java, intent).setup().get()
        // runUntil polls until the lambda gives non-null, so this waits for the grid's first row
        // to exist.
        val row = OrderTestShop.runUntil { screen.findViewById<GridView>(R.id.share_items_gridview).getChildAt(0)?.findViewById<View>(R.id.linear_selector) }
        row.performClick()
        val launched = shadowOf(screen).nextStartedActivityForResult
        assertEquals("in.upi.app.Pay", launched.intent.component!!.className)
        assertEquals(uri, launched.intent.dataString)
        row.performClick()
        assertNull("only the first tap opens an app", shadowOf(screen).nextStartedActivityForResult)

        // The app's response string says SUCCESS, yet FAILED is expected below: the status handed
        // to the caller is the backend's answer to the status query, not the app's own text.
        shadowOf(screen).receiveResult(launched.intent, Activity.RESULT_OK, Intent().putExtra("response", "txnId=1&Status=SUCCESS"))
        // takeIf turns false into null, so the wait lasts until the activity has called finish.
        OrderTestShop.runUntil { screen.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(1006, shadowOf(screen).resultIntent.getIntExtra("REQUEST_CODE_KEY", 0))
        val status = JsonParser.parseString(shadowOf(screen).resultIntent.getStringExtra("payment_axis_upi_response")).asJsonObject
        assertEquals("FAILED", status.get("status").asString)
        assertEquals(merchantTxnId, status.get("merchant_order_id").asString)
    }
}
