/*
 * Retrofit calls for customer profile data, order history and recommendations based on that
 * history. Each takes a header map built by the caller and returns the raw JSON Response, so
 * status and error-body handling stay with the caller.
 */
package com.galtatia.networkinterface

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

interface CustomerService
{
    @POST(CUSTOMER_DETAILS)
    suspend fun postCustomerDetails(@HeaderMap header: HashMap<String, String>, @Body body: HashMap<String, String?>): Response<JsonObject>

    // The Kotlin parameter is named offset but goes out as the page key. A null outletId makes
    // Retrofit leave outlet_id out of the URL.
    @GET(CUSTOMER_ORDERS)
    suspend fun getCustomerOrders(@HeaderMap headerMap: HashMap<String, String>, @Query("page") offset: Int, @Query("outlet_id") outletId: String?): Response<JsonObject>

    // A null brandId likewise drops brand_id from the query.
    @GET(ORDER_HISTORY_RECOMMENDATIONS)
    suspend fun getOrderHistoryRecommendations(@HeaderMap headerMap: HashMap<String, String>, @Query("brand_id") brandId: Int?): Response<JsonObject>

    companion object {
        const val CUSTOMER_DETAILS: String = "v3/customer/customer_details"
        const val CUSTOMER_ORDERS: String = "v3/order/customer_orders"
        const val ORDER_HISTORY_RECOMMENDATIONS: String = "v5/customer/order_history_recommendations"
    }
}
