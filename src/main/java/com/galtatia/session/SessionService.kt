/*
 * Declares the Retrofit calls for the two session endpoints. Both paths are relative to the
 * client's base URL, and both return the raw JSON body wrapped in a Response, so the caller has to
 * check the status code.
 */
package com.galtatia.session

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface SessionService {
    /**
     * Retrofit leaves out a header whose value is null, so either App Check value may be absent.
     */
    @GET(NEW_TOKEN)
    suspend fun getNewAuthToken(
        @Header("X-Firebase-AppCheck") firebaseAppCheckToken: String?,
        @Header("X-AppCheck-Log") appCheckBackendLog: String?,
        @Query("device_id") deviceId: String,
        @Query("brand_id") brandId: Int,
        @Query("device_token") fcmToken: String
    ): Response<JsonObject>

    /**
     * All headers, including any authorization, must come in through the supplied map.
     */
    @GET(REFRESH_TOKEN)
    suspend fun refreshAuthToken(
        @HeaderMap headerMap: HashMap<String, String>
    ): Response<JsonObject>

    companion object {
        const val NEW_TOKEN = "device/register"
        const val REFRESH_TOKEN = "customers/get_refresh_token"
    }
}
