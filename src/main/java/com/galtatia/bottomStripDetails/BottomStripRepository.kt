/*
 * Fetches the customer's bottom strip details and publishes them as LiveData.
 * getBottomStripDetails runs the call on the IO dispatcher, turns the body into
 * BottomStripDetails, and then either posts its fields through setDetails or clears them through
 * resetData.
 */
package com.galtatia.bottomStripDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.galtatia.analytics.Events
import com.galtatia.landing.home.model.BottomStrip
import com.galtatia.models.bottomstrip.BottomStripDetails
import com.galtatia.session.SessionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BottomStripRepository @Inject constructor(
    private val service: BottomStripService
) {

    private val newCustomer = MutableLiveData<Boolean>()
    private val lastOrderDays = MutableLiveData<Int>()
    private val latestRunningOrder = MutableLiveData<String>()
    private val bottomStripData = MutableLiveData<ArrayList<BottomStrip>>()

    suspend fun getBottomStripDetails() = withContext(Dispatchers.IO) {
        // Declared outside the try so the catch can pass the raw text on.
        var jsonString : String? = null
        try {
            val response = service.getBottomStripDetails(SessionHelper.getHeaderMap())
            // Error bodies are parsed as well, so their meta code can decide what happens.
            jsonString = if (response.isSuccessful) {
                response.body()?.toString()
            } else {
                response.errorBody()?.string()
            }
            // A body that is not a JSON object makes this throw, which is handled by the catch.
            val jsonObject = JsonParser.parseString(jsonString).asJsonObject
            val data = Gson().fromJson(jsonObject, BottomStripDetails::class.java)
            // A code of 200 publishes the data, and 429 keeps the current values. Any other code,
            // or null data, clears every field.
            if (data != null && data.meta?.code == 200) {
                setDetails(data)
            } else if (data?.meta?.code != 429) {
                resetData()
            }
        } catch (e: Exception) {
            // Passes the endpoint path, the raw text and resetData as the block for that handler.
            Events.apiExceptionHandling(e,  BottomStripService.BOTTOM_STRIP_DETAILS, jsonString) {
                resetData()
            }
        }
    }

    private fun setDetails(details: BottomStripDetails) {
        newCustomer.postValue(details.newCustomer)
        lastOrderDays.postValue(details.lastOrderDays)
        latestRunningOrder .postValue(details.latestRunningOrder)
        bottomStripData .postValue(BottomStrip.parseData(details.bottomStripDetails))
    }

    /**
     * The casts hand out read-only views of the mutable fields.
     */
    fun isNewCustomer() = newCustomer as LiveData<Boolean>

    fun getLastOrderDays() = lastOrderDays as LiveData<Int>

    fun getLatestRunningOrder() = latestRunningOrder as LiveData<String?>

    fun getBottomStripData() = bottomStripData as LiveData<ArrayList<BottomStrip?>?>

    fun resetData() {
        newCustomer.postValue(false)
        lastOrderDays.postValue(0)
        bottomStripData.postValue(null)
        latestRunningOrder.postValue(null)
    }
}
