/*
 * Retrofit PUT that sends a Customer as the body with caller-supplied headers and returns the raw
 * response, whose JSON the repository parses on both success and error.
 */
package com.galtatia.profiledetails.network

import com.google.gson.JsonObject
import com.galtatia.profiledetails.models.Customer
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.PUT

interface ProfileDetailsService {

    @PUT(UPDATE_CUSTOMER)
    suspend fun callUpdateCustomerApi(
        @HeaderMap headers: HashMap<String, String>,
        @Body customer: Customer
    ): Response<JsonObject>

    companion object {
        const val UPDATE_CUSTOMER = "customers/update"
    }
}
