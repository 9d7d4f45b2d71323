/*
 * Declares the Retrofit endpoints for order tracking: fetching tracking details, loading banners,
 * and changing an order's status. Each is a suspend call that returns the raw JSON body wrapped in
 * a Response.
 */
package com.galtatia.ordertracking

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface OrderTrackingService {
    @GET(ORDER_DETAILS)
    suspend fun getOrderTrackingDetails(@HeaderMap headers : HashMap<String, String>, @Query("tracking_id") trackingId : String, @Query("outlet_id") outletId : String?): Response<JsonObject>

    /**
     * Has no fixed path, so the caller supplies the endpoint through url. Retrofit drops query
     * parameters passed as null, such as bannerTypes or serviceType.
     */
    @GET
    suspend fun getBannersBasedOnType(
        @Url url : String,
        @HeaderMap headers : HashMap<String, String>,
        @Query("banner_types") bannerTypes : String?,
        @Query("brand_id")brand_id : Int,
        @Query("lat") lat : String,
        @Query("lon") lon : String,
        @Query("outlet_id") outletID : Int,
        @Query("app_id") appId : Int,
        @Query("outlet_wise") outletWise : String,
        @Query("service_type") serviceType : String?
    ): Response<JsonObject>

    @PUT(CANCEL_ORDER)
    suspend fun cancelOrder(@HeaderMap headers : HashMap<String, String>, @Path("orderId") orderId : String, @Query("status") status : String): Response<JsonObject>

    companion object{
         const val ORDER_DETAILS = "v3/order/order_tracking_details"
         // The {orderId} placeholder is filled from the orderId argument of cancelOrder.
         const val CANCEL_ORDER = "order/{orderId}/order_status"
    }
}
