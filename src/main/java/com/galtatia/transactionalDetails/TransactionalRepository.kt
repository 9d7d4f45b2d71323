/*
 * Fetches the customer's transactional details and publishes each field through its own LiveData,
 * which the getters expose read-only. getTransactionalDetails runs the call on the IO dispatcher
 * and reads the meta code from either the success body or the error body. On 200 it posts the
 * parsed fields, and on any other code except 429 it clears them. Running orders are also copied
 * into Constants.RUNNING_ORDER, so that global changes together with the runningOrders LiveData.
 * Network exceptions are only reported as events, while other failures are recorded to Crashlytics
 * and reset the data.
 */
package com.galtatia.transactionalDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.newrelic.agent.android.instrumentation.Instrumented
import com.galtatia.analytics.Events
import com.galtatia.models.TransactionalDetails
import com.galtatia.models.feedback.Feedback
import com.galtatia.models.meta.Meta
import com.galtatia.models.order.PendingOrders
import com.galtatia.models.order.RunningOrders
import com.galtatia.models.pass.Pass
import com.galtatia.session.SessionHelper
import com.galtatia.util.Constants
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
@Instrumented
class TransactionalRepository @Inject constructor(private val service: TransactionalService) {

    private val newCustomer: MutableLiveData<Boolean> = MutableLiveData()
    private val trialExpired: MutableLiveData<Boolean> = MutableLiveData()
    private val lastOrderDays: MutableLiveData<Int> = MutableLiveData()
    private val feedback: MutableLiveData<Feedback?> = MutableLiveData()
    private val runningOrders: MutableLiveData<RunningOrders?> = MutableLiveData()
    private val passList: MutableLiveData<List<Pass?>?> = MutableLiveData()
    private val pendingOrder: MutableLiveData<PendingOrders?> = MutableLiveData()

    /**
     * Sets every field back to false, 0 or null and clears the global running-order copy;
     * postValue lets this run from the IO thread.
     */
    private fun resetData() {
        newCustomer.postValue(false)
        trialExpired.postValue(false)
        lastOrderDays.postValue(0)
        feedback.postValue(null)
        runningOrders.postValue(null)
        passList.postValue(null)
        pendingOrder.postValue(null)
        saveApiData(null)
    }

    private fun saveApiData(runningOrders: RunningOrders?) {
        Constants.RUNNING_ORDER = runningOrders
    }

    /**
     * If the "transactional_details" key is absent, fromJson returns null and the first property
     * access throws, which the caller's catch handles as an unhandled response and resets.
     */
    private fun setTransactionalDetails(res: JsonObject) {
        val details = Gson().fromJson(
            res["transactional_details"],
            TransactionalDetails::class.java
        )
        newCustomer.postValue(details.newCustomer)
        trialExpired.postValue(details.trialExpired)
        lastOrderDays.postValue(details.lastOrderDays)
        feedback.postValue(details.latestOrder)
        runningOrders.postValue(details.runningOrders)
        passList.postValue(details.passes)
        pendingOrder.postValue(details.pendingOrder)
        saveApiData(details.runningOrders)
    }

    fun getLastOrderDays(): LiveData<Int> = lastOrderDays

    fun getLatestOrderFeedback(): LiveData<Feedback?> = feedback

    fun getPendingOrder(): LiveData<PendingOrders?> = pendingOrder

    fun getRunningOrders(): LiveData<RunningOrders?> = runningOrders

    suspend fun getTransactionalDetails() {
        withContext(Dispatchers.IO) {
            // Declared outside the try so the raw response text can be attached to the
            // unhandled-response event in the catch.
            var resString: String? = null
            try {
                val response = service.getTransactionalDetails(SessionHelper.getHeaderMap())
                if (response.isSuccessful) {
                    resString = response.body()?.toString()
                } else {
                    resString = response.errorBody()?.string()
                }

                // A missing body, or one that is not a JSON object, makes this line throw, which
                // sends control to the unhandled branch below.
                val res = JsonParser.parseString(resString).asJsonObject
                val meta: Meta = Gson().fromJson(res["meta"], Meta::class.java)
                // The branch follows the meta code, not the HTTP status: an error body carrying
                // meta code 404 resets the data, while 429 keeps the current values.
                if (meta.code == 200) {
                    setTransactionalDetails(res)
                } else if (meta.code != 429) {
                    // On 429 the current data is kept
                    resetData()
                }
            } catch (e: Exception) {
                // Rethrown so coroutine cancellation propagates instead of being logged as a
                // failure and wiping the data.
                if (e is CancellationException) throw e
                // IOException already covers the three types before it; in this branch the current
                // values are left as they were.
                if (e is UnknownHostException ||
                    e is SocketTimeoutException ||
                    e is ConnectException ||
                    e is IOException
                ) {
                    Events.networkFailure(
                        TransactionalService.TRANSACTIONAL_DETAILS,
                        e.message
                    )
                } else {
                    Events.responseUnhandled(
                        TransactionalService.TRANSACTIONAL_DETAILS,
                        resString,
                        e.message
                    )
                    FirebaseCrashlytics.getInstance().recordException(e)
                    resetData()
                }
            }
        }
    }

    fun isNewCustomer(): LiveData<Boolean> = newCustomer

    fun isTrialExpired(): LiveData<Boolean> = trialExpired

    /**
     * Uses setValue, so this and resetRunningOrders must be called on the main thread, unlike the
     * posts made during the fetch.
     */
    fun resetFeedback() {
        feedback.value = null
    }

    fun resetRunningOrders() {
        runningOrders.value = null
    }
}
