/*
 * Fetches the terms and conditions as a cold flow of ApiResponse states: Loading, then Success,
 * Error or NetworkError. Successful and error bodies are both parsed as TermsRequest, so a server
 * message in meta reaches the caller as an Error. The request and the parsing run on
 * Dispatchers.IO through flowOn.
 */
package com.galtatia.termsandconditions.repository

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.galtatia.analytics.Events
import com.galtatia.models.ApiResponse
import com.galtatia.models.terms.TermsRequest
import com.galtatia.networkinterface.FaqService
import com.galtatia.session.SessionHelper

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class TermsAndConditionsRepository
@Inject
constructor(val service: FaqService) {

    fun callTermsAndConditionsApi(): Flow<ApiResponse<TermsRequest>> = flow {
        emit(ApiResponse.Loading)
        // Declared outside the try so the catch can log the raw body; it stays null if the call
        // failed before a body was read.
        var rootString: String? = null

        try {
            val response = service.getTermsAndConditions(SessionHelper.getHeaderMap(2))

            rootString = if (response.isSuccessful) {
                response.body()?.toString()
            } else {
                response.errorBody()?.string()
            }

            if (!rootString.isNullOrBlank()) {
                // Malformed JSON, or a root that is not an object, throws here and ends up as
                // NetworkError.
                val jsonElement = JsonParser.parseString(rootString)
                val jsonResponse = jsonElement?.asJsonObject

                val result = Gson().fromJson(jsonResponse, TermsRequest::class.java)

                // Success needs meta.isError to be exactly false and at least one term, e.g.
                // isError false with empty terms gives an Error carrying meta.message.
                if (result.meta?.isError == false && result.terms.isNotEmpty()) {
                    emit(ApiResponse.Success(result))
                } else {
                    if (result.meta != null) {
                        emit(ApiResponse.Error(result.meta?.message))
                    } else
                        emit(ApiResponse.Error("Oops! Something is beyond our control!"))
                }
            } else {
                emit(ApiResponse.Error("Oops! Something is beyond our control!"))
            }
        } catch (e: Exception) {
            Events.apiExceptionHandling(e, "brands/19/terms_and_condition", rootString)
            emit(ApiResponse.NetworkError("Oops. Something went wrong!", e))
        }
    }.flowOn(Dispatchers.IO)
}
