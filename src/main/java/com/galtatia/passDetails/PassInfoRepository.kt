/*
 * Fetches the user's pass information from the server, publishes the parsed response through a
 * LiveData and caches parts of it in app preferences. getPassDetails calls the service on the IO
 * dispatcher and reads the meta code from the returned JSON. Depending on that code it stores the
 * data, only logs an event, or resets. Storing posts the response, then saves the purchased-pass
 * list and first pass id, then the customer pass details as JSON under PREF_PASS_DETAILS.
 * getCachedCustomerPassDetails reads those details back later without a network call.
 */
package com.galtatia.passDetails

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fr.settings.AppSettings
import com.fr.settings.SharedPrefs
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.galtatia.analytics.Events
import com.galtatia.models.meta.Meta
import com.galtatia.models.pass.CustomerPassDetails
import com.galtatia.models.pass.Pass
import com.galtatia.models.pass.PassInfoResponse
import com.galtatia.repositories.AbsRepository
import com.galtatia.session.SessionHelper
import java.io.IOException
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Instrumented
@Singleton
class PassInfoRepository @Inject constructor(
    private val context: Context,
    private val service: PassInfoService
) : AbsRepository(WeakReference(context)) {

    /**
     * Written with postValue because getPassDetails runs on a background thread; exposed read-only
     * as passResponse.
     */
    private val passResponseLiveData = MutableLiveData<PassInfoResponse?>()

    val passResponse: LiveData<PassInfoResponse?>
        get() = passResponseLiveData

    /**
     * A null argument is passed through as a null value, which is how resetPassData drops the
     * cached details.
     */
    private fun setCustomerPassDetails(passDetails: CustomerPassDetails?) {
        val json = if (passDetails != null) GsonInstrumentation.toJson(Gson(), passDetails) else null
        AppSettings.setValue(context, "PREF_PASS_DETAILS", json)
    }

    /**
     * LiveData observers get the response first, then the purchased passes and customer details
     * are written to preferences.
     */
    private fun setPassData(responseObject: JsonObject) {
        val response =
            GsonInstrumentation.fromJson(Gson(), responseObject, PassInfoResponse::class.java)
        passResponseLiveData.postValue(response)
        setPurchasedPassData(response.purchasedPasses)
        setCustomerPassDetails(response.customerPassDetails)
    }

    private fun setPurchasedPassData(purchasedPasses: List<Pass?>?) {
        // A null list and an empty list are treated alike: the saved list is cleared and
        // PREF_PASS_IN_CART_ID keeps its old value.
        if (purchasedPasses.isNullOrEmpty()) {
            SharedPrefs.setPurchasedPassList<Pass>(context, "PREF_PURCHASED_PASS", null)
        } else {
            SharedPrefs.setPurchasedPassList(context, "PREF_PURCHASED_PASS", purchasedPasses)
            // Only the first purchased pass sets the pass-in-cart id; a null first entry saves 0.
            SharedPrefs.setPassId(
                context,
                "PREF_PASS_IN_CART_ID",
                purchasedPasses[0]?.product_id ?: 0
            )
        }
    }

    /**
     * Returns null when nothing is stored; otherwise parses the JSON saved by
     * setCustomerPassDetails.
     */
    fun getCachedCustomerPassDetails(): CustomerPassDetails? {
        val json = AppSettings.getValue(context, "PREF_PASS_DETAILS", null)
        return if (json != null) GsonInstrumentation.fromJson(
            Gson(),
            json,
            CustomerPassDetails::class.java
        ) else null
    }

    suspend fun getPassDetails() {
        // Declared outside withContext so the catch block can log whatever body text was read
        // before a failure.
        var errorString: String? = null
        withContext(Dispatchers.IO) {
            try {
                // Falls back to outlet "1" both when the key is missing and when the stored value
                // is null.
                val outletId = AppSettings.getValue(context, "PREF_OUTLET_ID", "1") ?: "1"
                val headers: HashMap<String, String> = SessionHelper.getHeaderMap()
                val response = service.getPassDetails(headers, 19, outletId)
                if (response.isSuccessful) {
                    // On success the JSON body is turned back into a string; on an error status
                    // the raw error body is used, so both paths are parsed the same way below.
                    errorString = response.body()?.toString()
                } else {
                    response.errorBody()?.let {
                        errorString = it.string()
                    }
                }

                // A body that is not a JSON object makes this throw; that is not an IOException,
                // so the catch below logs it and does not rethrow.
                val responseObject = JsonParser.parseString(errorString).asJsonObject

                val meta: Meta = GsonInstrumentation.fromJson(
                    Gson(),
                    responseObject["meta"],
                    Meta::class.java
                )

                // For example, meta.code 200 stores the data; 429 or 900 only logs an event and
                // keeps the current data; any other code, such as 404, clears it through
                // resetPassData.
                when {
                    meta.code == 200 -> setPassData(responseObject)
                    meta.code == 429 || meta.code == 900 -> Events.passDetails(
                        meta.code,
                        meta.message
                    )

                    else -> resetPassData()
                }
            } catch (e: Exception) {
                Events.apiExceptionHandling(
                    e,
                    PassInfoService.GET_PASS_DETAILS,
                    errorString
                )
                // Network failures are passed on so the caller can show its no-internet state.
                if (e is IOException) throw e
            }
        }
    }

    /**
     * Clears only the LiveData and the cached customer details; the purchased-pass list and pass
     * id in preferences keep their values.
     */
    fun resetPassData() {
        passResponseLiveData.postValue(null)
        setCustomerPassDetails(null)
    }
}
