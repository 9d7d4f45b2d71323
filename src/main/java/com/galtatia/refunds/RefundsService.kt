/*
 * Declares the Retrofit GET endpoints for refunds. Each takes the session headers as a header map
 * and returns the raw JSON object wrapped in Response, so non-success status codes come back as
 * values rather than exceptions.
 */
package com.galtatia.refunds

import com.google.gson.JsonObject

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface RefundsService {

    /**
     * These paths also serve as the endpoint labels that RefundsRepository passes to error
     * reporting.
     */
    companion object {
        const val ACTIVE_REFUNDS = "v2/refund_details/active_refunds"
        const val REFUND_PAGE = "v2/refund_details/customer_refunds"
        const val REFUND_DETAILS = "v2/refund_details"
    }

    @GET(ACTIVE_REFUNDS)
    suspend fun getActiveRefunds(@HeaderMap headers: HashMap<String, String>): Response<JsonObject>

    @GET(REFUND_PAGE)
    suspend fun getCustomerRefunds(@HeaderMap headers: HashMap<String, String>, @Query("page_no") page_no: String): Response<JsonObject>

    @GET(REFUND_DETAILS)
    suspend fun getRefundDetails(@HeaderMap headers: HashMap<String, String>, @Query("tracking_id") trackingId: String): Response<JsonObject>
}
