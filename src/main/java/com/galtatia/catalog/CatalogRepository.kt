/*
 * Fetches filter definitions on the IO dispatcher, converts them with Util.parseFilterResponse and
 * saves the result as JSON under PREF_FILTER_DATA. Any failure is passed to Events rather than
 * thrown to the caller.
 */
package com.galtatia.catalog

import android.content.Context
import com.fr.settings.AppSettings
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.galtatia.analytics.Events
import com.galtatia.catalog.filters.FiltersResponse
import com.galtatia.catalog.filters.Util
import com.galtatia.session.SessionHelper
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class CatalogRepository @Inject constructor(val context: Context, val service: CatalogService) {

    suspend fun getFilters() {
        
        // Declared outside the try so the catch can report whatever body text was read.
        var responseData: String? = null

        withContext(Dispatchers.IO) {
            try {
                val response = service.getFilters(SessionHelper.getHeaderMap())

                responseData = if (response.isSuccessful) {
                    response.body()?.toString()
                } else {
                    // Error bodies are kept only so the catch below can report them.
                    response.errorBody()?.string()
                }

                // Throws on a failed status only after the body is captured, so nothing is saved
                // to settings in that case.
                check(response.isSuccessful) { "Filters request failed: ${response.code()}" }

                // The JSON is turned back into a string and parsed again so Gson can map it onto
                // FiltersResponse.
                val json = JsonParser.parseString(responseData).asJsonObject
                val filterData = Gson().fromJson(json.toString(), FiltersResponse::class.java)
                val result = Util.parseFilterResponse(filterData)
                // Each successful call overwrites the previously saved filter data.
                AppSettings.setValue(context, "PREF_FILTER_DATA", Gson().toJson(result))

            } catch (ex: Exception) {
                Events.apiExceptionHandling(ex, CatalogService.FILTERS, responseData)
            }
        }
    }
}
