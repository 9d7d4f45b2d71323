/*
 * Checks whether a coordinate lies inside an outlet's area and publishes the returned meta block
 * through LiveData. checkOutletArea runs on the IO dispatcher, parses success and error bodies
 * alike, posts the Meta and copies an error message into toast. Exceptions go to
 * Events.apiExceptionHandling with the raw body text and a callback that posts null.
 * resetCatalogResponse clears the value between checks.
 */
package com.galtatia.location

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

class CatalogRepository @Inject constructor(context: Context,
                                    private val service: CatalogService): AbsRepository(WeakReference(context)) {
    private val catalogResponse = MutableLiveData<Meta?>()
    val catalogResponseLD: LiveData<Meta?>
        get() = catalogResponse
    /**
     * Holds the message of the most recent meta flagged as error; a non-error result leaves the
     * earlier value in place.
     */
    var toast: String? = null
        private set

    suspend fun checkOutletArea(lat: Double, lng: Double){
        withContext(Dispatchers.IO){
            var strJson : String? = null
            try {
                val outletId = AppSettings.getValue(context, "PREF_OUTLET_ID", "1") ?: "1"
                val response = service.checkOutletArea(SessionHelper.getHeaderMap(2), lat, lng, outletId, 19)

                // Error bodies are read too, so a non-2xx reply that carries a meta block still
                // reaches observers.
                strJson = if (response.isSuccessful) response.body()?.toString()
                else response.errorBody()?.string()

                val result = JsonParser.parseString(strJson).asJsonObject
                val meta = Gson().fromJson(result.get("meta"), Meta::class.java)
                catalogResponse.postValue(meta)
                if (meta.isError){
                    toast = meta.message
                }

            } catch (e: Exception){
               Events.apiExceptionHandling(e, CatalogService.INSIDE, strJson) {
                   catalogResponse.postValue(null)
               }
            }
        }
    }

    fun resetCatalogResponse() {
        catalogResponse.value = null
    }
}
