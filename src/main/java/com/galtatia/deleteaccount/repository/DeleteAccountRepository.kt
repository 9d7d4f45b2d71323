/*
 * Runs the deactivation request as a cold Flow on the IO dispatcher, emitting Loading first, then
 * Success or Error depending on the meta block the server returns, or NetworkError when anything
 * throws. Success and failure bodies go through the same parsing, so a server-side error message
 * reaches the caller.
 */
package com.galtatia.deleteaccount.repository

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.galtatia.analytics.Events
import com.galtatia.deleteaccount.models.DeleteAccountRequest
import com.galtatia.deleteaccount.models.DeleteAccountResponse
import com.galtatia.deleteaccount.network.DeleteAccountService
import com.galtatia.models.ApiResponse
import com.galtatia.session.SessionHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DeleteAccountRepository @Inject constructor(private val service: DeleteAccountService
) {

    fun callDeleteAccountApi(
        deleteAccountRequest: DeleteAccountRequest
    ): Flow<ApiResponse<DeleteAccountResponse>> = flow {
        emit(ApiResponse.Loading)
        // Declared outside the try so the catch block can log whatever body text was read before
        // the failure.
        var responseString: String? = null
        try {
            val response = service.callDeleteAccountApi(SessionHelper.getHeaderMap(), deleteAccountRequest)
            responseString = if (response.isSuccessful) response.body()?.toString() else response.errorBody()?.string()
            // A missing body gives null here and non-object JSON fails the cast; both throw and
            // end in the catch as a network error.
            val responseJson = JsonParser.parseString(responseString).asJsonObject
            val deleteAccountResponse = Gson().fromJson<DeleteAccountResponse>(responseJson, (DeleteAccountResponse::class.java))
            if (deleteAccountResponse.meta == null) emit(ApiResponse.Error("Oops! Something is beyond our control!"))
            else {
                // A false isError means success; otherwise the server's meta message becomes the
                // error text.
                if (!deleteAccountResponse.meta.isError) emit(ApiResponse.Success(deleteAccountResponse))
                else emit(ApiResponse.Error(deleteAccountResponse.meta.message))
            }
        } catch (e: java.lang.Exception) {
            Events.apiExceptionHandling(e, DeleteAccountService.DEACTIVATE_ACCOUNT, responseString)
            emit(ApiResponse.NetworkError("No Internet Connection!", e))
        }
    }.flowOn(Dispatchers.IO)
}
