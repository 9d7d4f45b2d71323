/*
 * Fetches reverse-geocode results from coordinates or from a place id, and polygon data for a
 * location, all on the IO dispatcher. Both geocode fetches parse the body's meta, post the decoded
 * data on code 200, change nothing on 429, and otherwise store the message in toast and post null.
 * getPolygons returns its parsed result directly, or null after an exception.
 */
package com.galtatia.location

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.galtatia.analytics.Events
import com.galtatia.models.location.GeocodeResponse
import com.galtatia.models.meta.Meta
import com.galtatia.repositories.AbsRepository
import com.galtatia.session.SessionHelper
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocationRepository @Inject constructor(
    context: Context,
    private val service: LocationService
) : AbsRepository(WeakReference(context)) {
    private val _geocodeResponse = MutableLiveData<GeocodeResponse?>()
    val geocodeResponse: LiveData<GeocodeResponse?>
        get() = _geocodeResponse
    /**
     * Written only in the branch for codes other than 200 and 429, and kept across later
     * successful calls.
     */
    var toast: String? = null
        private set

    /**
     * getForm is sent to the service as the address_format query parameter.
     */
    suspend fun fetchGeocodeByLatLng(lat: Double, lng: Double, getForm: Boolean, agentId: String) {
        withContext(Dispatchers.IO) {
            var strJson: String? = null
            try {
                val response = service.getGeocodeByLatLng(SessionHelper.getHeaderMap(3), lat, lng, getForm, agentId)
                // Error bodies are read too, so a failure reply carrying a meta block is handled
                // by the code switch below instead of the catch.
                strJson = if (response.isSuccessful) response.body()?.toString() else response.errorBody()?.string()

                val result = JsonParser.parseString(strJson).asJsonObject
                val meta = Gson().fromJson(result["meta"], Meta::class.java)
                // The switch uses the code inside meta, not the HTTP status, so an HTTP 200 reply
                // whose meta code is 404 goes to the else branch.
                when (meta.code) {
                    200 -> {
                        val data = result.getAsJsonObject("data")
                        _geocodeResponse.postValue(Gson().fromJson(data, GeocodeResponse::class.java))
                    }
                    // Meta code 429 posts nothing and sets no toast, so observers keep the
                    // previous result.
                    429 -> {}
                    else -> {
                        toast = meta.message
                        _geocodeResponse.postValue(null)
                    }
                }
            } catch (e: Exception) {
                // An exception posts nothing to the LiveData, and the log tag carries the
                // coordinates.
                Events.apiExceptionHandling(e, "${LocationService.REVERSE_GEOCODE} lat:$lat lng:$lng", strJson)
            }
        }
    }

    suspend fun fetchGeocodeByPlaceId(placeId: String, queryType: String, optionText: String, addressFormat: Boolean, agentId: String) {
        withContext(Dispatchers.IO) {
            var strJson: String? = null
            try {
                val response = service.getGeocodeByPlaceId(SessionHelper.getHeaderMap(3), placeId, queryType, optionText, addressFormat, agentId)
                strJson = if (response.isSuccessful) response.body()?.toString() else response.errorBody()?.string()

                val result = JsonParser.parseString(strJson).asJsonObject
                val meta = Gson().fromJson(result["meta"], Meta::class.java)
                when (meta.code) {
                    200 -> {
                        val data = result.getAsJsonObject("data")
                        _geocodeResponse.postValue(Gson().fromJson(data, GeocodeResponse::class.java))
                    }
                    429 -> {}
                    else -> {
                        toast = meta.message
                        _geocodeResponse.postValue(null)
                    }
                }
            } catch (e: Exception) {
                // The log tag names the reverse-geocode path because this lookup uses that same
                // endpoint.
                Events.apiExceptionHandling(e, "${LocationService.REVERSE_GEOCODE} placeId:$placeId", strJson)
            }
        }
    }

    suspend fun getPolygons(location: LatLng): PolygonApiResponse? {
        return withContext(Dispatchers.IO) {
            var strJson: String? = null
            try {
                val response = service.getPolygons(SessionHelper.getHeaderMap(), location.latitude, location.longitude)
                strJson = if (response.isSuccessful) response.body()?.toString()
                else response.errorBody()?.string()
                // The whole body string is mapped to PolygonApiResponse, without the meta check
                // that the geocode calls use.
                Gson().fromJson(strJson, PolygonApiResponse::class.java)
            } catch (e: Exception) {
                Events.apiExceptionHandling(e, "${LocationService.POLYGONS} lat:${location.latitude} lng:${location.longitude}", strJson)
                null
            }
        }
    }

}
