/*
 * Calls the backend's customer_details endpoint through OkHttp with a bearer token and returns the
 * parsed JSON body for the account tests to check; a null token is sent as the text null.
 */
package com.galtatia.profiledetails

import backend.Backend
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request

/** What the backend stand-in holds for the account tests. */
object AccountSession {
    private val http = OkHttpClient()

    /** What the backend answers for the customer of a session token. */
    fun customerDetails(token: String?): JsonObject =
        http.newCall(Request.Builder().url(Backend.baseUrl() + "customers/customer_details").header("Authorization", "Bearer $token").build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
}
