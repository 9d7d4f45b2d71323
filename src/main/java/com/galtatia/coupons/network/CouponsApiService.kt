/*
 * Retrofit interface for the coupon endpoints, with the URL and headers supplied on each call. A
 * GET returns the raw JSON, and a form-encoded POST returns the cart.
 */
package com.galtatia.coupons.network

import com.google.gson.JsonObject
import com.galtatia.models.getCart.GetCart
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface CouponsApiService {

    @GET
    suspend fun getCoupons(
        @Url url: String,
        @HeaderMap headers: HashMap<String, String>
    ): Response<JsonObject>


    @FormUrlEncoded
    @POST
    suspend fun validateCoupons(
        @Url url: String,
        @FieldMap fields: Map<String, String>,
        @HeaderMap headers: HashMap<String, String>
    ): Response<GetCart>
}
