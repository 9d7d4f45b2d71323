/*
 * Fetches three kinds of refund data from RefundsService on the IO dispatcher and publishes each
 * result through its own LiveData, which callers reach through the getter methods. Every fetch
 * follows the same path: it reads the success body or the error body as text, parses it as a JSON
 * object, maps it with Gson and posts it. Any exception is handed to Events.apiExceptionHandling
 * together with the endpoint path and the raw body. Because the class is a singleton, each
 * LiveData keeps its latest value for every observer until the next fetch, or
 * clearCustomerRefunds, replaces it.
 */
package com.galtatia.refunds

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.galtatia.analytics.Events
import com.galtatia.models.refunds.ActiveRefunds
import com.galtatia.models.refunds.RefundDetails
import com.galtatia.repositories.AbsRepository
import com.galtatia.session.SessionHelper

import java.lang.ref.WeakReference

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class RefundsRepository @Inject constructor(
    private val context: Context,
    private val service: RefundsService
) : AbsRepository(WeakReference(context)) {

    private val activeRefunds = MutableLiveData<ActiveRefunds?>()
    private val customerRefunds = MutableLiveData<RefundDetails?>()
    private val refundDetails = MutableLiveData<RefundDetails?>()

    suspend fun fetchActiveRefunds() {
        withContext(Dispatchers.IO) {
            // body is declared outside the try so the catch block can report whatever text was
            // read before parsing or mapping failed. It stays null if the request itself threw.
            var body: String? = null
            try {
                val response = service.getActiveRefunds(SessionHelper.getHeaderMap())
                body = if (response.isSuccessful) {
                    response.body()?.toString()
                } else {
                    // Error responses go through the same parsing, so a JSON error body is mapped
                    // into ActiveRefunds and posted like a success rather than raising an
                    // exception.
                    response.errorBody()?.string()
                }
                val responseObj: JsonObject = JsonParser.parseString(body).asJsonObject
                val activeRefunds = Gson().fromJson(responseObj, ActiveRefunds::class.java)
                // The qualifier is needed because the local val activeRefunds shadows the field.
                // postValue is used because this code runs off the main thread.
                this@RefundsRepository.activeRefunds.postValue(activeRefunds)
            } catch (e: Exception) {
                Events.apiExceptionHandling(e, RefundsService.ACTIVE_REFUNDS, body) {
                    // No local variable shadows the name here, so this refers to the field, and
                    // the callback posts null to it.
                    activeRefunds.postValue(null)
                }
            }

        }
    }

    suspend fun fetchCustomerRefunds(page: String) {
        withContext(Dispatchers.IO) {
            var body: String? = null
            try {
                // page is sent as the page_no query parameter. Each call replaces the previous
                // value in customerRefunds rather than appending to it.
                val response = service.getCustomerRefunds(SessionHelper.getHeaderMap(), page)
                body = if (response.isSuccessful) {
                    response.body()?.toString()
                } else {
                    response.errorBody()?.string()
                }
                val responseObj: JsonObject = JsonParser.parseString(body).asJsonObject
                val refundDetails = Gson().fromJson(responseObj, RefundDetails::class.java)
                this@RefundsRepository.customerRefunds.postValue(refundDetails)
            } catch (e: Exception) {
                Events.apiExceptionHandling(e, RefundsService.REFUND_PAGE, body) {
                    customerRefunds.postValue(null)
                }
            }
        }
    }

    suspend fun fetchRefundDetails(trackingId: String) {
        withContext(Dispatchers.IO) {
            var body: String? = null
            try {
                val response = service.getRefundDetails(SessionHelper.getHeaderMap(), trackingId)
                body = if (response.isSuccessful) {
                    response.body()?.toString()
                } else {
                    response.errorBody()?.string()
                }
                val responseObj: JsonObject = JsonParser.parseString(body).asJsonObject
                val refundDetails = Gson().fromJson(responseObj, RefundDetails::class.java)
                this@RefundsRepository.refundDetails.postValue(refundDetails)
            } catch (e: Exception) {
                Events.apiExceptionHandling(e, RefundsService.REFUND_DETAILS, body) {
                    refundDetails.postValue(null)
                }
            }
        }
    }

    fun getActiveRefundsLiveData(): LiveData<ActiveRefunds?> {
        return activeRefunds
    }

    fun getCustomerRefundsLiveData(): LiveData<RefundDetails?> {
        return customerRefunds
    }

    fun getRefundDetailsLiveData(): LiveData<RefundDetails?> {
        return refundDetails
    }

    /**
     * This uses setValue, so unlike the fetches it must be called on the main thread. Observers
     * see the null at once.
     */
    fun clearCustomerRefunds() {
        customerRefunds.value = null
    }
}
