/*
 * Sends a latitude/longitude, together with the stored outlet id, to CatalogService's inside
 * endpoint. It publishes the response's meta block to observers. checkOutletArea makes the network
 * call and parses the JSON on the IO dispatcher, posts the resulting Meta into a LiveData, and
 * keeps any error message in toast. resetCatalogResponse clears that LiveData between checks.
 */
package com.galtatia.location.data

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fr.settings.AppSettings
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.galtatia.analytics.Events
import com.galtatia.models.meta.Meta
import com.galtatia.repositories.AbsRepository
import com.galtatia.session.SessionHelper
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CatalogRepository @Inject constructor(
    context: Context,
    private val service: CatalogService
) : AbsRepository(WeakReference(context)) {

    /**
     * Backing field for catalogResponseLD; it holds null after a reset, or after the exception
     * callback posts null.
     */
    private val catalogResponse = MutableLiveData<Meta?>()
    val catalogResponseLD: LiveData<Meta?>
        get() = catalogResponse
    /**
     * Holds the message of the last meta that reported an error; a later successful check does not
     * clear it.
     */
    var toast: String? = null
        private set
    suspend fun checkOutletArea(lat: Double, lon: Double) {
        withContext(Dispatchers.IO) {
            var response: String? = null
            try {
                // Falls back to "1" both when nothing is stored and when the lookup returns null.
                val outletIdStr =
                    AppSettings.getValue(context, "PREF_OUTLET_ID", "1") ?: "1"
                val outletId = outletIdStr
                val headerMap =
                    SessionHelper.getHeaderMap(2)
                val call = service.checkOutletArea(
                    headerMap,
                    lat,
                    lon,
                    outletId,
                    19
                )
                // Error responses are read as text too, so both branches feed the same parse
                // below.
                response = if (call.isSuccessful) {
                    call.body()?.toString()
                } else {
                    call.errorBody()?.string()
                }

                val jMain = JsonParser.parseString(response).asJsonObject
                val meta = Gson().fromJson(jMain.get("meta"), Meta::class.java)
                // The meta is posted whether or not it reports an error, so observers must check
                // isError themselves.
                catalogResponse.postValue(meta)
                if (meta.isError) {
                    toast = meta.message
                }
            } catch (e: Exception) {
                // The callback, when Events invokes it, posts null so observers still get a value
                // after a failure; response is whatever text was read before the throw, possibly
                // null.
                Events.apiExceptionHandling(
                    e,
                    CatalogService.INSIDE,
                    response
                ) {
                    catalogResponse.postValue(null)
                }
            }
        }
    }

    fun resetCatalogResponse() {
        // Uses the synchronous setter, so it must run on the main thread; a postValue still
        // pending from checkOutletArea is delivered afterwards and replaces this null.
        catalogResponse.value = null
    }
}
