/*
 * Retrofit GET for the customer credit balance with caller-supplied headers; the raw Response
 * keeps both the body and the error body readable.
 */
package com.galtatia.credits

import com.google.gson.JsonObject

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface CreditsService {

    @GET(CUSTOMER_CREDITS)
    suspend fun getCustomerCredits(@HeaderMap headerMap: HashMap<String, String>): Response<JsonObject>

    companion object {
        const val CUSTOMER_CREDITS = "customer_credit/balance"
    }
}
