/*
 * Keeps the session token held by SessionHelper and the token fetches of ApiClient behind one lock
 * on this object, so that only one fetch runs at a time and the calling thread waits for it to
 * finish. updateAuthToken picks a fetch by HTTP status, compares the token before and after it,
 * and returns a cloned Call only when a different, non-blank token appeared. The header builders
 * read the current token on every call, so they reflect the latest fetch.
 */
package com.galtatia.util

import android.content.Context
import com.galtatia.apiclient.ApiClient
import com.galtatia.session.SessionHelper
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import retrofit2.Call
import java.net.HttpURLConnection

object SessionUtil {

    @JvmStatic
    @Synchronized
    fun getRefreshAuthToken(context: Context?) {
        // Uses the same monitor as updateAuthToken, so a refresh and a status-driven fetch cannot
        // overlap; runBlocking holds the thread until the suspend call returns.
        synchronized(this) {
            runBlocking {
                ApiClient.refreshAuthToken()
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun getNewAuthToken(context: Context?) {
        synchronized(this) {
            runBlocking {
                ApiClient.getNewAuthToken()
            }
        }
    }

    @JvmStatic
    fun <T> updateAuthToken(context: Context?, statusCode: Int, request: Call<T>): Call<T>? {
        synchronized(this) {
            // Captured before the fetch so that a changed token can be detected afterwards.
            val previousToken = SessionHelper.getSessionToken()
            runBlocking {
                // Any status other than 401 or 498 triggers no fetch, so the token stays the same
                // and the method returns null.
                when (statusCode) {
                    HttpURLConnection.HTTP_UNAUTHORIZED -> ApiClient.getNewAuthToken()
                    // Expired token: refresh it instead of requesting a new one
                    498 -> ApiClient.refreshAuthToken()
                }
            }

            val currentToken = SessionHelper.getSessionToken()
            // Example: token "a" before and "b" after gives a clone; a fetch that leaves "a", or a
            // blank or null token, falls through to null.
            if (!currentToken.isNullOrBlank() && previousToken != currentToken) {
                // A Retrofit Call can be executed only once, so a fresh copy of the original is
                // returned.
                val call: Call<T> = request.clone()
                val modifiedRequest: Request = call.request().newBuilder()
                    .header("Authorization", "Bearer $currentToken")
                    .build()
                return call
            }
        }
        // Null tells the caller that no new token was obtained.
        return null
    }

    /**
     * True when the session token carries no expiry or one already past.
     */
    @JvmStatic
    fun isTokenExpired(): Boolean = SessionHelper.isSessionExpired()

    @JvmStatic
    fun getAuthToken(context: Context?): String {
        // A missing token becomes an empty string instead of null.
        return SessionHelper.getSessionToken() ?: ""
    }

    @JvmStatic
    fun setAuthToken(context: Context?, authToken: String?) {
        SessionHelper.setSessionToken(authToken)
    }

    @JvmStatic
    fun isUserLoggedIn(context: Context?): Boolean {
        return SessionHelper.isUserLoggedIn()
    }

    @JvmStatic
    fun getHeaders(context: Context?): HashMap<String, String> {
        val token = SessionHelper.getSessionToken()
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"
        headers["Authorization"] = "Bearer $token"
        return headers
    }

    @JvmStatic
    fun getHeaders(context: Context?, apiType: String): HashMap<String, String> {
        // Starts from the JSON defaults and overrides them; for example "V1" or "V2" switches
        // Content-Type to form-urlencoded, while an unlisted apiType keeps application/json.
        val headers = getHeaders(context)
        headers["Accept"] = "application/vnd.phpl.v2"
        when (apiType) {
            "V1", "V2" -> headers["Content-Type"] = "application/x-www-form-urlencoded"
            "V3" -> headers["Content-Type"] = "application/json"
        }
        return headers
    }
}
