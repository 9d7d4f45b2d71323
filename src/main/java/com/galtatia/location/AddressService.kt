/*
 * Declares the Retrofit endpoints for customer addresses. List, create, update and delete all
 * target one relative path and differ only in HTTP verb and parameters. Each call returns the raw
 * Response<JsonObject>, so the repository can read either the body or the error body.
 */
package com.galtatia.location

import com.google.gson.JsonObject
import java.util.HashMap
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface AddressService {
    @GET(AddressService.ADDRESS)
    suspend fun getAddresses(
        @HeaderMap headerMap: HashMap<String, String>,
        @Query("outlet_id") outletId: Int,
        @Query("agent_id") agentId: String?
    ): Response<JsonObject>

    @POST(AddressService.ADDRESS)
    suspend fun addAddress(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body data: AddressData?
    ): Response<JsonObject>

    @PUT(AddressService.ADDRESS)
    suspend fun updateAddress(
        @HeaderMap headerMap: HashMap<String, String>,
        @Query("id") id: Int,
        @Body data: AddressData?
    ): Response<JsonObject>

    @DELETE(AddressService.ADDRESS)
    suspend fun deleteAddress(
        @HeaderMap headerMap: HashMap<String, String>,
        @Query("id") id: Int
    ): Response<JsonObject>

    companion object {
        // This path is relative, so it resolves against the base URL of the Retrofit instance. The
        // repository also reuses it in its log labels.
        const val ADDRESS = "v2/customer_address"
    }
}
