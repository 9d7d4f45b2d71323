/*
 * Retrofit contract for the deactivation call: a suspending PUT that sends the request body with
 * caller-supplied headers and returns the raw JSON response.
 */
package com.galtatia.deleteaccount.network

import com.google.gson.JsonObject
import com.galtatia.deleteaccount.models.DeleteAccountRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.PUT
import java.util.HashMap

interface DeleteAccountService {

    @PUT(DEACTIVATE_ACCOUNT)
    suspend fun callDeleteAccountApi(@HeaderMap headers: HashMap<String, String>,
                                     @Body loginRequest: DeleteAccountRequest
    ): Response<JsonObject>

    companion object {
        // Relative path, resolved against the base URL the client is created with; the repository
        // also passes it to exception logging.
        const val DEACTIVATE_ACCOUNT = "customers/deactivate"
    }

}
