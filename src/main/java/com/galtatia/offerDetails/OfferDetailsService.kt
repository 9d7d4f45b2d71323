/*
 * Retrofit definition of the one offer-details GET. The repository supplies headers, app id and
 * outlet id, and parses the raw JSON Response itself, error bodies included.
 */
package com.galtatia.offerDetails

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface OfferDetailsService
{
    @GET(GET_OFFER_DETAILS)
    suspend fun getOfferDetails(@HeaderMap header: HashMap<String, String>, @Query("app_id") appId: Int, @Query("outlet_id") outletId: String): Response<JsonObject>

    companion object {
        const val GET_OFFER_DETAILS: String = "offer_details/applicable_offer_details"
    }
}
