/*
 * Retrofit interface for catalog banners. Its one suspend call sends every filter as a query
 * parameter and returns the raw JSON in a Response, so callers check the status themselves.
 */
package com.galtatia.networkinterface

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface CctService {

    /**
     * All nine parameters are non-null, so every query key is always sent, even when a value is
     * blank.
     */
    @GET(CATALOG_BANNERS)
    suspend fun getBannersBasedOnType(
        @Query("banner_types") bannerType: String,
        @Query("outlet_wise") outletWise: Boolean,
        @Query("app_id") appId : Int,
        @Query("brand_id") brandId : Int,
        @Query("agent_id") agentId: String,
        @Query("lat") lat: String,
        @Query("lon") lon: String,
        @Query("outlet_id") outletId: String,
        @Query("service_type") serviceType: String
    ) : Response<JsonObject>


    companion object {
        const val CATALOG_BANNERS = "catalog/v1/banners"
    }

}
