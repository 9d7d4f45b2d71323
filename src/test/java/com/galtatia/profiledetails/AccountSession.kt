package com.galtatia.profiledetails

import android.os.Looper
import backend.Backend
import com.fr.settings.AppSettings
import com.galtatia.TestBackend
import com.galtatia.session.SessionHelper
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The account tests' starting point: the data file's customer signed in, as sign-in leaves the app. */
object AccountSession {
    const val PHONE = "9876543210"
    private val http = OkHttpClient()

    /** Signs the customer in with the OTP the backend sends, and stores the session and customer as the app does. */
    fun signIn(): JsonObject {
        val url = TestBackend.start()
        val unsigned = call(Request.Builder().url(url + "device/register").header("X-Firebase-AppCheck", FirebaseAppCheck.TOKEN))["unsigned_auth_token"].asString
        post(url + "customers/sign_in", unsigned, """{"phone_no":"$PHONE","initiate":"true","login_method":"otp"}""")
        val signedIn = post(url + "customers/sign_in", unsigned, """{"phone_no":"$PHONE","otp":"${Backend.lastOtp(PHONE)}","login_method":"otp"}""")
        SessionHelper.sessionToken = signedIn["auth_token"].asString
        AppSettings.setValue(RuntimeEnvironment.getApplication(), "PREF_USER_DATA", signedIn["customer"].toString())
        return signedIn["customer"].asJsonObject
    }

    /** What the backend answers for the customer of a session token. */
    fun customerDetails(token: String?): JsonObject =
        call(Request.Builder().url(Backend.baseUrl() + "customers/customer_details").header("Authorization", "Bearer $token"))

    private fun post(url: String, token: String, json: String) =
        call(Request.Builder().url(url).header("Authorization", "Bearer $token").post(json.toRequestBody("application/json".toMediaType())))

    private fun call(request: Request.Builder): JsonObject =
        http.newCall(request.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    fun <T> runUntil(found: () -> T?): T {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            found()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
