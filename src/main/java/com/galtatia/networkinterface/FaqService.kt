/*
 * Retrofit calls for FAQ content and terms. Both FAQ methods hit the same endpoint; the
 * order-specific one only adds an order_status filter.
 */
package com.galtatia.networkinterface

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface FaqService {
    @GET(FAQ_DETAILS)
    suspend fun getFaq(@HeaderMap headers: HashMap<String, String>, @Query("brand_id") brandId: Int): Response<JsonObject>
    @GET(FAQ_DETAILS)
    suspend fun getOrderSpecificFaqs(@HeaderMap headers: HashMap<String, String>, @Query("brand_id") brandId: Int, @Query("order_status") orderStatus: String): Response<JsonObject>
    @GET(TERMS_AND_CONDITIONS)
    suspend fun getTermsAndConditions(@HeaderMap headers: HashMap<String, String>): Response<JsonObject>

    companion object {
        const val FAQ_DETAILS = "faq/faq_details"
        // The brand is fixed inside this path rather than passed as a parameter, so this call
        // cannot ask for another brand's terms.
        const val TERMS_AND_CONDITIONS = "brands/19/terms_and_condition"
    }
}
