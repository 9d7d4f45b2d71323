package com.galtatia.cart

import android.os.Looper
import backend.Backend
import com.galtatia.session.SessionHelper
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Test setup for the cart, coupon and credit tests: signs the data file's customer (phone
 * 9876543210, 120 in credits) in at the stand-in backend, hands the app her session, and fills her
 * server cart as the menu screens leave it.
 */
object CartTestSession {
    private const val PHONE = "9876543210"
    private val http = OkHttpClient()

    fun signIn() {
        var token = call(Request.Builder().url(Backend.baseUrl() + "device/register")
            .header("X-Firebase-AppCheck", FirebaseAppCheck.TOKEN))["unsigned_auth_token"].asString
        post(token, "customers/sign_in", """{"phone_no":"$PHONE","initiate":true}""")
        val otp = Backend.lastOtp(PHONE)
        token = post(token, "customers/sign_in", """{"phone_no":"$PHONE","otp":"$otp"}""")["auth_token"].asString
        SessionHelper.sessionToken = token
    }

    /** Items are "outlet-menu-size" ids with their quantities. */
    fun fillServerCart(vararg items: Pair<String, Int>) {
        val list = items.joinToString(",") { """{\"id\":\"${it.first}\",\"quantity\":${it.second}}""" }
        post(SessionHelper.sessionToken!!, "cart", """{"cart_items":"{\"items\":[$list]}"}""")
    }

    /** Runs the main looper (where view models resume) until found gives something. */
    fun <T> runUntil(found: () -> T?): T {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            found()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun post(token: String, path: String, json: String) = call(Request.Builder().url(Backend.baseUrl() + path)
        .header("Authorization", "Bearer $token").post(json.toRequestBody("application/json".toMediaType())))

    private fun call(request: Request.Builder): JsonObject = http.newCall(request.build()).execute().use { response ->
        JsonParser.parseString(response.body!!.string()).asJsonObject.also {
            check(it["meta"].asJsonObject["code"].asInt == 200) { it.toString() }
        }
    }
}
