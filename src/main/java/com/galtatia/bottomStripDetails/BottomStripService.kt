/*
 * Declares the single bottom strip GET endpoint. The repository also uses its path constant to tag
 * failed calls.
 */
package com.galtatia.bottomStripDetails

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface BottomStripService {
    companion object {
        const val BOTTOM_STRIP_DETAILS = "v5/customer/bottom_strip_details"
    }

    @GET(BOTTOM_STRIP_DETAILS)
    suspend fun getBottomStripDetails(
        @HeaderMap headerMap: HashMap<String, String>
    ): Response<JsonObject>
}
