/*
 * Declares the four customer address calls against one relative path, ADDRESS, each with its own
 * header map. Every call returns Response<JsonObject> rather than a model, so the repository can
 * read both success and error bodies as JSON. Update and delete send the address id as an "id"
 * query parameter.
 */
package com.galtatia.location.data

import com.google.gson.JsonObject
import com.galtatia.location.AddressData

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

    @GET(ADDRESS)
    suspend fun getAddresses(
        @HeaderMap headerMap: HashMap<String, String>,
        @Query("outlet_id") outletId: Int,
        @Query("agent_id") agentId: String?
    ): Response<JsonObject>

    @POST(ADDRESS)
    suspend fun addAddress(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body data: AddressData?
    ): Response<JsonObject>

    @PUT(ADDRESS)
    suspend fun updateAddress(
        @HeaderMap headerMap: HashMap<String, String>,
        @Query("id") addressId: Int,
        @Body data: AddressData?
    ): Response<JsonObject>

    @DELETE(ADDRESS)
    suspend fun deleteAddress(
        @HeaderMap headerMap: HashMap<String, String>,
        @Query("id") addressId: Int
    ): Response<JsonObject>

    companion object {
        const val ADDRESS = "v2/customer_address"
    }
}
