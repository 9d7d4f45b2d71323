/*
 * Retrofit endpoint that fetches FAQ details for one brand and order status, with caller-supplied
 * headers, returning the unparsed JSON object.
 */
package com.galtatia.faq.network

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface FaqApiService {

    @GET("faq/faq_details")
    suspend fun getFaqs(@HeaderMap headerMap: HashMap<String, String>,
        @Query("brand_id") brandId: Int,
        @Query("order_status") orderStatus: String
    ): Response<JsonObject>

}
