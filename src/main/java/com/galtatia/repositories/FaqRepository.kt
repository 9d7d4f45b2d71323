/*
 * Fetches FAQ and terms-and-conditions JSON from FaqService on the IO dispatcher, converts each
 * reply with Gson into FaqRequest or TermsRequest, and publishes it through the matching
 * MutableLiveData. Each suspend function writes only its own LiveData, and failures go to Events
 * rather than being thrown to the caller.
 */
package com.galtatia.repositories

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.galtatia.analytics.Events
import com.galtatia.models.faq.FaqRequest
import com.galtatia.models.terms.TermsRequest
import com.galtatia.networkinterface.FaqService
import com.galtatia.session.SessionHelper
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class FaqRepository @Inject constructor(context: Context, private val service: FaqService) :
    AbsRepository(WeakReference(context)) {

    /**
     * Filled with postValue from the IO thread, so observers get the value on the main thread.
     */
    val faqRequestMutableLiveData = MutableLiveData<FaqRequest>()

    val termsRequestMutableLiveData = MutableLiveData<TermsRequest>()


    suspend fun getFaq(orderStatus: String?) {
        return withContext(Dispatchers.IO) {
            var responseString: String? = null
            try {
                // A null, empty or whitespace-only orderStatus falls back to the general FAQ
                // request.
                val response: Response<JsonObject> = if (!orderStatus.isNullOrBlank()) {
                    service.getOrderSpecificFaqs(
                        SessionHelper.getHeaderMap(),
                        19,
                        orderStatus
                    )
                } else {
                    service.getFaq(SessionHelper.getHeaderMap(), 19)
                }
                if (response.isSuccessful) {
                    responseString = response.body()?.toString()
                } else {
                    // Error bodies are parsed like success bodies, so a non-2xx reply whose JSON
                    // fits FaqRequest is still posted.
                    responseString = response.errorBody()?.string()
                }
                val jsonObject: JsonObject =
                    JsonParser.parseString(responseString).asJsonObject
                val faqData = Gson().fromJson(jsonObject, FaqRequest::class.java)
                faqRequestMutableLiveData.postValue(faqData)
            } catch (e: Exception) {
                Events.apiExceptionHandling(
                    e, "faq/faq_details",
                    responseString
                )
            }
        }
    }

    suspend fun getTnC() {
        return withContext(Dispatchers.IO) {
            var response: Response<JsonObject>? = null
            var responseString: String? = null
            try {
                // Unlike getFaq, the header map here is built with the argument 2.
                val headerMap = SessionHelper.getHeaderMap(2)
                response = service.getTermsAndConditions(headerMap)
                if (response.isSuccessful) {
                    responseString = response.body()?.toString()
                } else {
                    responseString = response.errorBody()?.string()
                }
                val jsonObject: JsonObject =
                    JsonParser.parseString(responseString).asJsonObject
                val tnCData = Gson().fromJson(jsonObject, TermsRequest::class.java)

                // Only reached when parsing succeeds; failures fall to the catch below and post
                // nothing.
                termsRequestMutableLiveData.postValue(tnCData)
            } catch (e: Exception) {
                Events.apiExceptionHandling(
                    e, "brands/19/terms_and_condition",
                    responseString
                )
            }
        }
    }
}
