/*
 * Declares the pass-info GET call, which sends caller-supplied headers plus app_id and outlet_id
 * query values and returns the raw JSON.
 */
package com.galtatia.passDetails

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query
import java.util.HashMap

interface PassInfoService {

    @GET(GET_PASS_DETAILS)
    suspend fun getPassDetails(
        @HeaderMap headers: HashMap<String, String>,
        @Query("app_id") app_id: Int,
        @Query("outlet_id") outlet_id: String
    ): Response<JsonObject>

    companion object {
        // The repository also uses this path as the label when logging exceptions.
        const val GET_PASS_DETAILS = "pass/get_pass_info"
    }
}
