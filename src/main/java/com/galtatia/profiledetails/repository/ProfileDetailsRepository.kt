/*
 * Runs the customer update as a cold Flow on Dispatchers.IO. It emits Loading, then Success or
 * Error by the parsed meta.error flag rather than the HTTP status, since success and error bodies
 * are both parsed into ProfileDetailsResponse. Any exception is logged and emitted as a generic
 * NetworkError.
 */
package com.galtatia.profiledetails.repository

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.galtatia.analytics.Events
import com.galtatia.models.ApiResponse
import com.galtatia.profiledetails.models.Customer
import com.galtatia.profiledetails.models.ProfileDetailsResponse
import com.galtatia.profiledetails.network.ProfileDetailsService
import com.galtatia.session.SessionHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ProfileDetailsRepository @Inject constructor(
    private val service: ProfileDetailsService
) {
    fun callUpdateCustomerApi(customer: Customer): Flow<ApiResponse<ProfileDetailsResponse>> = flow {
        emit(ApiResponse.Loading)

        // Kept outside the try so the raw reply text, when it was read before a failure, reaches
        // the exception log.
        var errorResponse: String? = null
        try {
            val map = SessionHelper.getHeaderMap()
            val response = service.callUpdateCustomerApi(
                headers = map,
                customer = customer
            )

            errorResponse = if (response.isSuccessful) {
                response.body()?.toString()
            } else {
                response.errorBody()?.string()
            }
            // A null body, or one that is not a JSON object, throws here, so it ends as a
            // NetworkError.
            val newJsonObj = JsonParser.parseString(errorResponse).asJsonObject
            val responseBody: ProfileDetailsResponse =
                Gson().fromJson(newJsonObj, ProfileDetailsResponse::class.java)

            if (responseBody.meta.error) {
                emit(
                    ApiResponse.Error(
                        errorMessage = responseBody.meta.message,
                    )
                )
            } else {
                emit(ApiResponse.Success(data = responseBody))
            }
        } catch (e: Exception) {
            // Here errorResponse is null if the failure came before the body was read.
            Events.apiExceptionHandling(e, ProfileDetailsService.UPDATE_CUSTOMER, errorResponse)
            emit(ApiResponse.NetworkError("Oops. Something went wrong!"))
        }
    }.flowOn(Dispatchers.IO)
}
