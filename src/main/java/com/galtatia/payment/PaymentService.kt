/*
 * Declares the Retrofit calls PaymentRepository uses: two GETs and three POSTs whose body is a
 * UnipayRequestModel. Each call takes a full URL through @Url, which replaces the base URL for
 * that request, and sends every entry of the header map as a request header.
 */
package com.galtatia.payment

import com.google.gson.JsonObject
import com.galtatia.ponchopayments.models.unipay.UnipayRequestModel
import java.util.HashMap
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Returning Response<JsonObject> rather than JsonObject lets callers read non-2xx error bodies
 * instead of getting an HttpException.
 */
interface PaymentService {

    @GET
    suspend fun getPaymentData(@Url url : String, @HeaderMap headers: HashMap<String, String>)
            : Response<JsonObject>

    @GET
    suspend fun getValidateOrderData(@Url url : String, @HeaderMap headers: HashMap<String, String>)
            : Response<JsonObject>

    @POST
    suspend fun getValidateOffersData(@Url url : String, @HeaderMap headers: HashMap<String, String>,
                                   @Body requestModel : UnipayRequestModel)
            : Response<JsonObject>


    @POST
    suspend fun getCardCheckLinkingData(@Url url: String,
                                        @HeaderMap headers: HashMap<String, String>,
                                        @Body requestModel: UnipayRequestModel)
    : Response<JsonObject>

    @POST
    suspend fun getSodexoLinkingData(@Url url : String,@HeaderMap headers: HashMap<String, String>,
                                       @Body requestModel: UnipayRequestModel)
    : Response<JsonObject>

}
