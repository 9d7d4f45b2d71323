/*
 * Fetches the customer's credit balance, publishes it through a LiveData and saves it in app
 * settings. getCustomerCredits runs the whole call on the IO dispatcher in three guarded stages:
 * the request, reading the body text, then parsing. Each stage reports its exception to Events
 * with the endpoint path. A failure in the first two stages ends the call before anything is
 * posted.
 */
package com.galtatia.credits

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fr.settings.AppSettings
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.galtatia.R
import com.galtatia.analytics.Events
import com.galtatia.session.SessionHelper

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

@Singleton
class CreditsRepository @Inject constructor(
    private val context: Context,
    private val service: CreditsService
) {
    /**
     * Backing store for creditsLiveData; only this class writes to it.
     */
    private val creditsLD = MutableLiveData<Int>()
    val creditsLiveData: LiveData<Int>
        get() = creditsLD
    suspend fun getCustomerCredits() {
        withContext(Dispatchers.IO) {
            // Declared before the try so the later stages can use it; the catch returns, so it is
            // assigned whenever execution gets past this block.
            val response: Response<JsonObject>
            try {
                val headerMap = SessionHelper.getHeaderMap(2)
                response = service.getCustomerCredits(headerMap)
            } catch (e: Exception) {
                Events.apiExceptionHandling(
                    e, CreditsService.CUSTOMER_CREDITS,
                    null
                )

                return@withContext
            }
            var data: String? = null
            try {
                // Success and error bodies are both read as text and parsed the same way, so an
                // error body that carries the balance key is posted too.
                data = if (response.isSuccessful)
                    response.body()?.toString()
                else
                    response.errorBody()?.string()
            } catch (e: Exception) {
                Events.apiExceptionHandling(
                    e, CreditsService.CUSTOMER_CREDITS,
                    data
                )

                return@withContext
            }
            try {
                var jsonObject = JsonParser.parseString(data).asJsonObject
                // The key comes from a string resource and the element's JSON text is converted
                // with toInt: a value of 120 gives 120, and a missing key gives null.
                val creditBalance = jsonObject?.get(context.getString(R.string.credit_balance))
                    ?.toString()?.toInt()
                // postValue is needed because this runs off the main thread; a null is posted as
                // well when the key is missing.
                creditsLD.postValue(creditBalance)
                if (creditBalance != null) {
                    // Only a real balance is saved, as text, so a missing key keeps the last saved
                    // value.
                    AppSettings.setValue(context, "PREF_CREDIT_BALANCE", creditBalance.toString())
                }
            } catch (e: Exception) {
                Events.apiExceptionHandling(
                    e, CreditsService.CUSTOMER_CREDITS,
                    data
                )
            }
        }
    }
}
