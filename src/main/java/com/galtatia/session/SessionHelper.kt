/*
 * Keeps the app's session state: it reads and writes the session token, device id and FCM token
 * through DataStoreController, and builds request header maps. Session checks decode the middle
 * part of the stored token into JSON and read its "ssid", "exp" and "acc_type" fields.
 * validateSession uses those checks to choose between ApiClient.getNewAuthToken and
 * ApiClient.refreshAuthToken. Every read and write wraps a suspend call in runBlocking, so each
 * one blocks the calling thread until it finishes.
 */
package com.galtatia.session

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import android.util.Base64
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.galtatia.Box8Application
import com.galtatia.R
import com.galtatia.apiclient.ApiClient
import kotlinx.coroutines.runBlocking
import java.util.UUID

object SessionHelper {

    /**
     * Values 0 to 4 pick a header set, and any other value returns an empty map. For example,
     * apiType 2 gives a form-urlencoded Content-Type plus the v2 Accept header.
     */
    fun getHeaderMap(apiType: Int = 0): HashMap<String, String> {
        val headerMap = HashMap<String, String>()
        when (apiType) {
            0 -> headerMap.apply {
                put("Content-Type", "application/json")
            }
            1 -> headerMap.apply {
                put("Content-Type", "application/json")
                put("Accept", "application/vnd.phpl.v2")
            }
            2 -> headerMap.apply {
                put("Content-Type", "application/x-www-form-urlencoded")
                put("Accept", "application/vnd.phpl.v2")
            }
            3 -> {
                val app = Box8Application.getInstance()
                headerMap.apply {
                    put("Content-Type", "application/json")
                    put("Accept", "application/vnd.phpl.v2")
                    put("Referer", app.getString(R.string.app_site))
                }
            }
            4 -> {
                val app = Box8Application.getInstance()
                headerMap.apply {
                    put("Content-Type", "application/json")
                    put("x-api-key", app.getString(R.string.psla_api_key))
                }
            }
        }
        return headerMap
    }

    fun getSessionToken(): String? {
        // A stored empty string is returned as null, so callers only have to check for null.
        return runBlocking { DataStoreController.getSessionToken().takeIf { !it.isNullOrEmpty() } }
    }

    fun setSessionToken(sessionToken: String?) {
        runBlocking { DataStoreController.setSessionToken(sessionToken) }
    }

    var sessionToken: String?
        @JvmName("sessionToken") get() = getSessionToken()
        @JvmName("sessionToken") set(value) = setSessionToken(value)

    val deviceId: String
        @JvmName("deviceId") get() = getDeviceId()

    @JvmStatic
    fun isUserLoggedIn(): Boolean = isSessionSigned()

    /**
     * The default argument reads the stored token each time it is called without one.
     */
    fun getSessionId(sessionToken: String? = getSessionToken()): String {
        // An explicit JSON null "ssid" or a missing "ssid" key yields an empty string.
        return getSessionDetails(sessionToken)?.get("ssid")?.takeIf { !it.isJsonNull }?.asString ?: ""
    }

    /**
     * A token with no usable ssid gets a brand-new token. The expiry check runs only when the ssid
     * passed, so an expired but otherwise valid token is refreshed rather than replaced.
     */
    fun validateSession() {
        runBlocking {
            if (!isSessionValid()) {
                ApiClient.getNewAuthToken()
            } else if (isSessionExpired()) {
                ApiClient.refreshAuthToken()
            }
        }
    }

    /**
     * This is true only when "ssid" is present, not JSON null and not blank. An undecodable token
     * counts as invalid.
     */
    fun isSessionValid(): Boolean {
        return getSessionDetails(getSessionToken())?.get("ssid").takeIf { it != null && !it.isJsonNull }
            ?.asString?.isNotBlank() == true
    }

    /**
     * "exp" is compared in seconds: exp 1000 against 1001000 ms (1001 s) is expired. A missing
     * "exp" or an unreadable token also counts as expired.
     */
    internal fun isSessionExpired(): Boolean {
        return getSessionDetails(getSessionToken())?.get("exp").takeIf { it != null && !it.isJsonNull }
            ?.asLong?.let { it < System.currentTimeMillis() / 1000 } ?: true
    }

    /**
     * A missing "acc_type" makes the comparison null == false, which is false. So the user counts
     * as logged in only when acc_type is present and is not "AnonymousAccount", in any letter
     * case.
     */
    private fun isSessionSigned(): Boolean {
        return getSessionDetails(getSessionToken())?.get("acc_type").takeIf { it != null && !it.isJsonNull }
            ?.asString?.equals("AnonymousAccount", true) == false
    }

    // Decodes the payload (middle part) of the three-part session token into JSON.
    private fun getSessionDetails(sessionToken: String?): JsonObject? {
        var payload: JsonObject? = null
        if (!sessionToken.isNullOrBlank()) {
            try {
                val split = sessionToken.split(".")
                // A token that does not have exactly three parts gives null and is not reported.
                if (split.size !=3) {
                    return null
                }
                val decoded = Base64.decode(split[1], Base64.DEFAULT)
                payload = JsonParser.parseString(String(decoded, Charsets.UTF_8)).asJsonObject
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        return payload
    }

    fun getDeviceId(): String {
        // A stored id is reused, and a new one is generated and saved only when none is stored.
        return runBlocking { DataStoreController.getDeviceId().takeIf { !it.isNullOrEmpty() } ?: generateDeviceId() }
    }

    @SuppressLint("HardwareIds")
    private fun generateDeviceId(): String {
        var deviceId = ""
        try {
            // A null ANDROID_ID is hashed as an empty string.
            val androidId = Settings.Secure.getString(Box8Application.getInstance().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
            val physicalId = listOf(Build.BOARD, Build.HARDWARE, Build.BRAND, Build.DEVICE).joinToString()
            // The id comes from hashing ANDROID_ID and the board, hardware, brand and device
            // values, so the same inputs always give the same id.
            val uuid = UUID(androidId.hashCode().toLong(), physicalId.hashCode().toLong()).toString()
            runBlocking { DataStoreController.setDeviceId(uuid) }
            deviceId = uuid
        } catch (e: Exception) {
            // On failure nothing is saved and an empty string is returned, so the next getDeviceId
            // call tries again.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return deviceId
    }

    fun getFcmToken(): String {
        return runBlocking { DataStoreController.getFcmToken() ?: "" }
    }

    fun setFcmToken(fcmToken: String?) {
        return runBlocking { DataStoreController.setFcmToken(fcmToken) }
    }

}
