/*
 * Declares the Retrofit GET call for customer transactional details, which sends caller-supplied
 * headers and returns the raw JSON object response.
 */
package com.galtatia.transactionalDetails

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface TransactionalService {

    companion object {
        const val TRANSACTIONAL_DETAILS: String = "v5/customer/transactional_details"
    }

    @GET(TRANSACTIONAL_DETAILS)
    suspend fun getTransactionalDetails(@HeaderMap headerMap: HashMap<String, String>): Response<JsonObject>
}
