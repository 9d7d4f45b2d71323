/*
 * Turns coordinates or a place id into a geocode result and fetches polygon data through
 * LocationService. Both geocode methods run on the IO dispatcher, parse the meta block, and post
 * the data object into one shared LiveData, so whichever request finishes last sets what observers
 * see. Their error messages go to toast. getPolygons instead returns its parsed result directly to
 * the caller. Exceptions in every method go to Events.apiExceptionHandling, labelled with the
 * endpoint, along with the raw response text.
 */
package com.galtatia.location.data

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.galtatia.analytics.Events
import com.galtatia.location.PolygonApiResponse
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
) :
    AbsRepository(WeakReference(context)) {

    /**
     * Shared by both geocode methods; it receives null when a meta code is neither 200 nor 429.
     */
    private val mutableGeocodeResponse = MutableLiveData<GeocodeResponse?>()
    val geocodeResponse: LiveData<GeocodeResponse?>
        get() = mutableGeocodeResponse
    /**
     * Set only in the branch for codes other than 200 and 429 and never cleared here, so it keeps
     * the last such message.
     */
    var toast: String? = null
        private set

    suspend fun fetchGeocodeByLatLng(
        lat: Double,
        lon: Double,
        getForm: Boolean,
        agentId: String?
    ) {
        withContext(Dispatchers.IO) {
            var response: String? = null
            try {
                val headerMap = SessionHelper.getHeaderMap(3)
                val call =
                    service.getGeocodeByLatLng(headerMap, lat, lon, getForm, agentId)
                // A failed HTTP status still yields readable error text; the meta code inside it,
                // not the HTTP status, picks the branch below.
                response = if (call.isSuccessful) {
                    call.body()?.toString()
                } else {
                    call.errorBody()?.string()
                }
                val jMain = JsonParser.parseString(response).asJsonObject
                val meta = Gson().fromJson(jMain.get("meta"), Meta::class.java)
                // Worked cases: code 200 posts the parsed data object. Code 429 posts nothing and
                // leaves toast alone, so observers keep their previous value. Any other code, for
                // example 404, stores meta.message in toast and posts null.
                when (meta.code) {
                    200 -> mutableGeocodeResponse.postValue(
                        Gson().fromJson(
                            jMain.getAsJsonObject("data"),
                            GeocodeResponse::class.java
                        )
                    )
                    429 -> {/* do nothing*/
                    }
                    else -> {
                        toast = meta.message
                        mutableGeocodeResponse.postValue(null)
                    }
                }
            } catch (e: java.lang.Exception) {
                // Nothing is posted on failure, so observers see no change; the label carries the
                // coordinates for the report.
                Events.apiExceptionHandling(
                    e,
                    "${LocationService.REVERSE_GEOCODE} lat:$lat lng:$lon",
                    response
                )
            }
        }
    }

    /**
     * Same flow as fetchGeocodeByLatLng, but the lookup uses placeId together with the query and
     * option text.
     */
    suspend fun fetchGeocodeByPlaceId(
        placeId: String,
        query: String,
        option: String,
        getForm: Boolean,
        agentId: String?
    ) {
        withContext(Dispatchers.IO) {
            var response: String? = null
            try {
                val headerMap = SessionHelper.getHeaderMap(3)
                val call =
                    service.getGeocodeByPlaceId(headerMap, placeId, query, option, getForm, agentId)
                response = if (call.isSuccessful) {
                    call.body()?.toString()
                } else {
                    call.errorBody()?.string()
                }

                val jMain = JsonParser.parseString(response).asJsonObject
                val meta = Gson().fromJson(jMain.get("meta"), Meta::class.java)

                when (meta.code) {
                    200 -> {
                        mutableGeocodeResponse.postValue(
                            Gson().fromJson(
                                jMain.getAsJsonObject("data"),
                                GeocodeResponse::class.java
                            )
                        )
                    }
                    429 -> {/* do nothing*/
                    }
                    else -> {
                        toast = meta.message
                        mutableGeocodeResponse.postValue(null)
                    }
                }

            } catch (e: Exception) {
                // Reported under the reverse-geocode path with only the placeId, not the query or
                // option.
                Events.apiExceptionHandling(
                    e,
                    "${LocationService.REVERSE_GEOCODE} placeId:$placeId",
                    response
                )
            }
        }
    }

    /**
     * Returns the whole JSON text parsed as PolygonApiResponse, not just a data object, or null
     * when the request or the parsing throws.
     */
    suspend fun getPolygons(latLng: LatLng): PolygonApiResponse? {
        return withContext(Dispatchers.IO) {
            var response: String? = null
            try {
                // Uses the header map with no argument, unlike the geocode calls.
                val headerMap = SessionHelper.getHeaderMap()

                val call =
                    service.getPolygons(headerMap, latLng.latitude, latLng.longitude)
                response = if (call.isSuccessful) {
                    call.body()?.toString()
                } else {
                    call.errorBody()?.string()
                }
                // No meta check happens here, so an error body is parsed into PolygonApiResponse
                // the same way as a success; the caller has to inspect its fields.
                Gson().fromJson(
                    response,
                    PolygonApiResponse::class.java
                )
            } catch (e: Exception) {
                Events.apiExceptionHandling(
                    e,
                    "${LocationService.POLYGONS} lat:${latLng.latitude} lng:${latLng.longitude}",
                    response
                )
                null
            }
        }
    }
}
