/*
 * Drives the test backend over HTTP as the app would, so tests can start with a customer already
 * signed in and an order already placed. signInElsewhere registers a device for a first token,
 * asks for a one-time code and signs in with the code the backend last issued, keeping the
 * customer's auth token in the shared token field. send attaches that token to every later
 * request, so fillCart and placeOrder must follow a sign-in. signIn also copies the token and
 * customer into the app's session and settings, and runUntil steps Robolectric's main looper until
 * a condition holds.
 */
package com.galtatia.ordertracking

import android.content.Context
import android.os.Looper
import backend.Backend
import com.galtatia.session.SessionHelper
import com.fr.settings.AppSettings
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf

/** The customer of the data file signed in (as the sign-in screen leaves it) and orders set up through the backend. */
object OrderTestShop {
    private val http = OkHttpClient()
    /**
     * Token of the last backend sign-in. While it is null, send falls back to the app's session
     * token.
     */
    private var token: String? = null

    /** Signs in customer 1 of the data file and stores the session and customer where the app reads them. */
    fun signIn(context: Context) {
        val signed = signInElsewhere()
        SessionHelper.sessionToken = token
        AppSettings.setValue(context, "PREF_USER_DATA", signed.get("customer").toString())
    }

    /** Signs customer 1 in through the backend alone, as another of the customer's devices would; the app is not told. */
    fun signInElsewhere(): JsonObject {
        val register = Request.Builder().url(Backend.baseUrl() + "device/register")
            .header("X-Firebase-AppCheck", FirebaseAppCheck.TOKEN).build()
        // The device registration's token carries the two sign-in calls below, and is then
        // replaced by the customer's auth token.
        token = call(register).get("unsigned_auth_token").asString
        // With initiate set, the backend issues a code; the second call sends back the code that
        // lastOtp reports for the same number.
        send("POST", "customers/sign_in", """{"phone_no":"9876543210","initiate":true,"login_method":"otp"}""")
        val signed = send("POST", "customers/sign_in",
            """{"phone_no":"9876543210","otp":"${Backend.lastOtp("9876543210")}","login_method":"otp"}""")
        token = signed.get("auth_token").asString
        return signed
    }

    /** Fills the signed-in customer's cart with one dish for the home address (id 11). */
    fun fillCart() {
        send("POST", "cart", """{"outlet_id":101,"outlet_service_type":"delivery","cart_items":"{\"items\":[{\"id\":\"101-501-2006\",\"quantity\":2}]}"}""")
        send("PUT", "cart", """{"address_id":11}""")
    }

    /** Places a cash order of the filled cart and returns its tracking id. */
    fun placeOrder(): String {
        fillCart()
        return send("POST", "order/checkout", """{"payment_option_id":52,"address_id":11}""").get("tracking_id").asString
    }

    fun send(method: String, path: String, json: String): JsonObject {
        // A GET goes without a body, because OkHttp's method() rejects a body on GET; any json
        // passed with it is dropped.
        val body = if (method == "GET") null else json.toRequestBody("application/json".toMediaType())
        return call(Request.Builder().url(Backend.baseUrl() + path).header("Authorization", "Bearer ${token ?: SessionHelper.sessionToken}").method(method, body).build())
    }

    private fun call(request: Request): JsonObject = http.newCall(request).execute().use {
        JsonParser.parseString(it.body!!.string()).asJsonObject
    }

    /** Runs the main looper (time passing) until found() gives a value. */
    fun <T> runUntil(found: () -> T?): T {
        // The deadline is wall-clock time. Each round advances the looper by 100 ms and sleeps 50
        // ms, so at most about 400 rounds, or 40 s of looper time, can pass before the
        // AssertionError.
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // found() is asked only after the looper has run, so work posted or due within that
            // 100 ms is already done when it looks.
            found()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
