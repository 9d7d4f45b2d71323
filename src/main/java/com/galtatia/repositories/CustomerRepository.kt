/*
 * Fetches customer details, paged customer orders and order-history recommendations through
 * CustomerService, with each network call running on the IO dispatcher. The details call
 * temporarily installs the supplied auth token as the session token. On success it saves the
 * returned customer JSON to AppSettings. Otherwise it puts the earlier token back, and it reports
 * the outcome through taskDone. Order results go to a shared LiveData that callers observe and
 * reset. Recommendations come back as a cold Flow that emits Loading and then one terminal state.
 */
package com.galtatia.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fr.settings.AppSettings
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.galtatia.analytics.Events
import com.galtatia.categoryAndMenu.wishToRepeat.model.WishToRepeatResponse
import com.galtatia.models.meta.Meta
import com.galtatia.network.NetworkMonitor
import com.galtatia.networkinterface.CustomerService
import com.galtatia.repositories.basecomponents.ApiResponse
import com.galtatia.repositories.basecomponents.BaseRepository
import com.galtatia.session.SessionHelper
import java.net.HttpURLConnection
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

@Singleton
class CustomerRepository @Inject constructor(
    private val context: Context,
    private val service: CustomerService,
    networkMonitor: NetworkMonitor
    ): BaseRepository(networkMonitor) {

    /**
     * After getCustomerDetails this holds true when the customer was saved and false on failure;
     * null appears only if a caller passes it to setTaskDoneValue.
     */
    private val taskDoneMutableLiveData = MutableLiveData<Boolean?>()
    private val customerOrdersResult = MutableLiveData<JsonObject>()

    suspend fun getCustomerDetails(authToken: String?, customerToken: String?) = withContext(Dispatchers.IO) {
        var rsp: String? = null
        var exception: Exception? = null
        var currentToken: String? = null
        try {

            // The token is captured before any swap so that every failure path can restore it.
            currentToken = SessionHelper.getSessionToken()
            // A null or blank authToken leaves the active session token in place, so the request
            // is sent with whatever token is already set.
            val sToken = authToken?.takeIf { it.isNotBlank() }
            sToken?.let { SessionHelper.setSessionToken(it) }

            val body = hashMapOf<String, String?>()
            body["customer_token"] = customerToken
            // The header map is read after the swap so the request carries the newly set token.
            val headerMap = SessionHelper.getHeaderMap()

            val response = service.postCustomerDetails(headerMap, body)

            if (response.isSuccessful) {
                rsp = response.body()?.toString()
            } else {
                // The error body is still parsed below, because the meta code inside the JSON
                // decides the outcome, not the HTTP status.
                rsp = response.errorBody()?.string()
            }
        } catch (e: Exception) {
            exception = e
        }

        if (exception == null) {
            try {
                // A body that is not a JSON object throws here and is handled by the exception
                // branch below.
                val respJsonObject = JsonParser.parseString(rsp).asJsonObject
                val meta = Gson().fromJson(respJsonObject?.get("meta"), Meta::class.java)
                when (meta?.code) {
                    HttpURLConnection.HTTP_OK -> {
                            AppSettings.setValue(
                                context,
                                "PREF_USER_DATA",
                                respJsonObject?.get("customer")?.toString()
                            )

                            taskDoneMutableLiveData.postValue(true)
                    }
                    429 -> {
                        // rate limited: leave the session and the task state unchanged
                        SessionHelper.setSessionToken(currentToken)
                    }
                    else -> {
                        // restore the token that was active before this call
                        SessionHelper.setSessionToken(currentToken)
                        // Any meta code other than 200 or 429, including a missing meta, counts as
                        // failure.
                        taskDoneMutableLiveData.postValue(false)
                    }
                }
            } catch (e: Exception) {
                exception = e
            }
        }

        if (exception != null) {
            // The token is restored only when one was swapped in, since a blank authToken never
            // changed it.
            if (!authToken.isNullOrBlank()) SessionHelper.setSessionToken(currentToken)
            Events.apiExceptionHandling(exception, "v3/customer/customer_details", rsp) {
                    taskDoneMutableLiveData.postValue(false)
            }
        }
    }

    val taskDone: LiveData<Boolean?>
        get() = taskDoneMutableLiveData

    fun setTaskDoneValue(value: Boolean?) {
        // This uses setValue, so it must be called on the main thread, unlike the postValue calls
        // made from the IO coroutines.
        taskDoneMutableLiveData.value = value
    }

    suspend fun getCustomerOrders(page: Int, outletId: String?) = withContext(Dispatchers.IO) {
        var rsp: String? = null
        var exception: Exception? = null

        try {
            val headerMap = SessionHelper.getHeaderMap(2)
            val response = service.getCustomerOrders(headerMap, page, outletId)
            if (response.isSuccessful) {
                rsp = response.body()?.toString()
            } else {
                rsp = response.errorBody()?.string()
            }
        } catch (e: Exception) {
            exception = e
        }

        if (exception == null) {
            try {
                val respJsonObject = JsonParser.parseString(rsp).asJsonObject
                val meta = Gson().fromJson(respJsonObject?.get("meta"), Meta::class.java)

                // Every code except 429 is posted, including error codes and a missing meta, so
                // observers must inspect meta themselves.
                if (meta?.code != 429) {
                    customerOrdersResult.postValue(respJsonObject)
                }

            } catch (e: Exception) {
                exception = e
            }
        }

        if (exception != null) {
            Events.apiExceptionHandling(exception, "v3/order/customer_orders", rsp)
        }
    }

    /**
     * The mutable instance is returned, so callers can write to it as well as observe it.
     */
    fun getCustomerOrdersLiveData(): MutableLiveData<JsonObject> {
        return customerOrdersResult
    }

    fun resetCustomerOrdersData(){
        // Observers of the orders LiveData must handle the null this posts.
        customerOrdersResult.postValue(null)
    }

    fun getOrderHistoryRecommendations(brandId: Int?): Flow<ApiResponse<WishToRepeatResponse>> {
        return flow {
            // The flow emits Loading first, then exactly one more value, and then completes.
            var response : ApiResponse<WishToRepeatResponse> = ApiResponse.Loading
            emit(response)

            try {
                // When offline the flow emits NetworkNotAvailable and returns early, so no further
                // value is emitted.
                if (!networkMonitor.isCurrentlyConnected()) {
                    emit(ApiResponse.NetworkNotAvailable)
                    return@flow
                }
                val headerMap = SessionHelper.getHeaderMap(1)

                val resp = service.getOrderHistoryRecommendations(headerMap, brandId)

                if (resp.isSuccessful) {
                    val respJsonObject = resp.body()
                    if (respJsonObject != null) {
                        val meta = Gson().fromJson(respJsonObject.get("meta"), Meta::class.java)
                        // A missing meta maps to 0 and becomes Error with a null message. For
                        // example, meta code 200 deserialises the whole body into
                        // WishToRepeatResponse.
                        response = when (meta?.code ?: 0) {
                            HttpURLConnection.HTTP_OK -> {
                                val responseData = Gson().fromJson(respJsonObject,
                                    WishToRepeatResponse::class.java)
                                ApiResponse.Success(responseData)
                            }
                            else -> {
                                ApiResponse.Error(meta?.message)
                            }
                        }

                    } else {
                        response = ApiResponse.Empty
                    }
                } else {
                    response = ApiResponse.Error(resp.errorBody()?.toString())
                }

            } catch (e: Exception) {
                // Network and parsing exceptions are turned into an Error carrying the exception
                // message instead of failing the flow.
                response = ApiResponse.Error(e.message)
            }

            // This single emission delivers whichever terminal state was chosen above, and flowOn
            // runs all of this work on the IO dispatcher.
            emit(response)

        }.flowOn(Dispatchers.IO)
    }


}
