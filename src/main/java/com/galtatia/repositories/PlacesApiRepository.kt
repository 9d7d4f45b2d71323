/*
 * Looks up address autocomplete predictions and place coordinates, asking the app's own backend
 * first and falling back to the Google Places SDK. Neither public method returns data; both paths
 * post into the two shared LiveData fields, which callers observe. Backend calls run on the IO
 * dispatcher, while SDK fallbacks finish later through task listeners. A backend meta code of 429
 * suppresses the SDK fallback, and caught exceptions go to Events instead of being rethrown. SDK
 * predictions are mapped into the backend's prediction model, so observers see one type whichever
 * source answered.
 */
package com.galtatia.repositories

import android.content.Context
import android.graphics.Typeface
import android.text.style.StyleSpan
import androidx.lifecycle.MutableLiveData
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.LocationBias
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.galtatia.analytics.Events
import com.galtatia.models.location.Geocode
import com.galtatia.models.meta.Meta
import com.galtatia.models.placesApi.PlacesApiAutoCompletePrediction
import com.galtatia.models.placesApi.PlacesApiGeometry
import com.galtatia.models.placesApi.PlacesApiLatLong
import com.galtatia.models.placesApi.PlacesApiPlace
import com.galtatia.models.placesApi.PlacesApiStructureFormatting
import com.galtatia.networkinterface.PlacesApiService
import com.galtatia.util.SessionUtil
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class PlacesApiRepository @Inject constructor(
    private val context: Context,
    private val service: PlacesApiService) {

    /**
     * Filled either by the backend on meta code 200 or by the SDK fallback. postValue is used
     * because every write happens off the main thread, on the IO dispatcher or in a task listener.
     */
    val autoCompleteLiveData = MutableLiveData<ArrayList<PlacesApiAutoCompletePrediction>>()
    /**
     * Filled by the backend geocode path or by the SDK fetch. The SDK path posts null when the
     * place has no coordinates.
     */
    val placeLiveData = MutableLiveData<PlacesApiPlace>()

    suspend fun getAutoCompletePredictions(
        placesClient: PlacesClient,
        locationBias: LocationBias?,
        token: AutocompleteSessionToken?,
        input: String,
        referer: String
    ) {
        // Declared outside the try so the catch block can attach whatever raw body was read to the
        // reported exception.
        var responseBody: String? = null
        return withContext(Dispatchers.IO) {
            try {
                val headers = SessionUtil.getHeaders(context, "V1")
                headers["Referer"] = referer
                val response = service.getAutoCompletePredictions(headers, input)
                // On an HTTP error the error body is read instead, so a backend error envelope
                // still reaches the meta code check below.
                responseBody = if (response.isSuccessful) response.body()?.toString()
                else response.errorBody()?.string()
                val root = JsonParser.parseString(responseBody).asJsonObject
                val meta = Gson().fromJson(root.get("meta"), Meta::class.java)
                // Routing by meta code: 200 publishes the backend list; 429 does nothing and skips
                // the fallback; any other code, or a missing meta (null), queries Google. For
                // example, a code of 500 calls requestPredictionsFromGoogle.
                when (meta?.code) {
                    200 -> {
                        val list = Gson().fromJson(
                            root.getAsJsonObject("data").get("predictions"),
                            object : TypeToken<ArrayList<PlacesApiAutoCompletePrediction>>() {}.type
                        ) as ArrayList<PlacesApiAutoCompletePrediction>
                        autoCompleteLiveData.postValue(list)
                    }
                    429 -> {}
                    else -> {
                        requestPredictionsFromGoogle(placesClient, locationBias, token, input)
                    }
                }
            } catch (e: java.lang.Exception) {
                // A parse or network failure ends here without any SDK fallback, so observers
                // receive no update.
                Events.apiExceptionHandling(e, "customer/get_autocomplete_query", responseBody)
            }
        }
    }

    suspend fun getLatLongFromPlaceId(
        placesClient: PlacesClient,
        token: AutocompleteSessionToken?,
        placeId: String,
        input: String,
        referer: String
    ) {
        // Holds the raw body text only for the exception report in the catch block.
        var response: String? = null
        return withContext(Dispatchers.IO) {
            try {
                val headers = SessionUtil.getHeaders(context, "V1")
                headers["Referer"] = referer
                val responseBody = service.getLatLongFromId(headers, placeId, input, false)
                response = if (responseBody.isSuccessful) responseBody.body()?.toString()
                else responseBody.errorBody()?.string()
                // The body is taken again from the response object. An unsuccessful HTTP response
                // yields a null body here, so it goes to the SDK fetch whatever meta code its
                // error body carried.
                val body = responseBody.body()
                if (body != null && body.has("meta")) {
                    val meta = Gson().fromJson(body.get("meta"), Meta::class.java)
                    if (meta.code == 200) {
                        val geoCode = body.get("data")
                            ?.asJsonObject?.get("geocode_info")?.asJsonArray
                        // Only the first geocode_info entry is used; a missing or empty array
                        // counts as no result and triggers the SDK fetch.
                        val geocodeInfo = if (geoCode == null || geoCode.isEmpty()) {
                            null
                        } else geoCode.get(0)?.asJsonObject

                        if (geocodeInfo != null) {
                            val geocode = Gson().fromJson(geocodeInfo, Geocode::class.java)
                            // The backend result fills only the coordinates and address; placeId
                            // and name stay at the model's defaults.
                            val placesApiPlace = PlacesApiPlace()
                            val placesAPiGeometry = PlacesApiGeometry()
                            val placesAPiLatLong = PlacesApiLatLong()
                            placesAPiLatLong.latitude = geocode.location.lat.toDouble()
                            placesAPiLatLong.longitude = geocode.location.lng.toDouble()

                            placesAPiGeometry.latLong = placesAPiLatLong
                            placesApiPlace.geometry = placesAPiGeometry
                            placesApiPlace.address = geocode.formatted_address
                            placeLiveData.postValue(placesApiPlace)
                        } else {
                            fetchPlacesFromClient(placesClient, token, placeId)
                        }
                    } else if (meta.code != 429) {
                        fetchPlacesFromClient(placesClient, token, placeId)
                    }
                } else {
                    fetchPlacesFromClient(placesClient, token, placeId)
                }
            } catch (e: java.lang.Exception) {
                Events.apiExceptionHandling(e, "v2/customer/get_reverse_geocode", response)
            }
        }
    }

    private fun requestPredictionsFromGoogle(
        placesClient: PlacesClient,
        bounds: LocationBias?,
        sessionToken: AutocompleteSessionToken?,
        query: String
    ) {
        // Predictions are limited to country code "in", and the caller's bias and session token
        // are passed through unchanged.
        val request = FindAutocompletePredictionsRequest.builder()
            .setLocationBias(bounds)
            .setCountry("in")
            .setSessionToken(sessionToken)
            .setQuery(query)
            .build()
        val list = ArrayList<PlacesApiAutoCompletePrediction>()
        // The listener runs after this method has returned. The list is posted only on success; a
        // failure is recorded to Crashlytics and observers get no update.
        placesClient.findAutocompletePredictions(request).addOnSuccessListener { response ->
            list.addAll(convertPlacesApiToLocalApi(response.autocompletePredictions))
            autoCompleteLiveData.postValue(list)
        }.addOnFailureListener {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }

    private fun fetchPlacesFromClient(
        placesClient: PlacesClient,
        sessionToken: AutocompleteSessionToken?, placeId: String
    ) {
        // Only ID, NAME and LAT_LNG are requested for the place.
        val fetchPlaceRequest = FetchPlaceRequest.builder(
            placeId,
            listOf(com.google.android.libraries.places.api.model.Place.Field.ID,
                com.google.android.libraries.places.api.model.Place.Field.NAME,
                com.google.android.libraries.places.api.model.Place.Field.LAT_LNG))
            .setSessionToken(sessionToken).build()

        placesClient.fetchPlace(fetchPlaceRequest).addOnSuccessListener { response ->
            val place = response.place
            val placesApiPlace = PlacesApiPlace()
            val latLng = place.latLng
            // With coordinates, the mapped place is posted; with a null latLng, null is posted
            // instead.
            latLng?.apply {
                val placesAPiLatLong = PlacesApiLatLong()
                placesAPiLatLong.latitude = latitude
                placesAPiLatLong.longitude = longitude
                val geometry = PlacesApiGeometry()
                geometry.latLong = placesAPiLatLong
                placesApiPlace.placeId = place.id
                placesApiPlace.name = place.name
                placesApiPlace.address = place.address
                placesApiPlace.geometry = geometry
                placeLiveData.postValue(placesApiPlace)
            } ?: kotlin.run {
                placeLiveData.postValue(null)
            }

        }.addOnFailureListener {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }

    /**
     * Maps each SDK prediction to one local prediction, in the same order; an empty input gives an
     * empty list. Text is built with a plain StyleSpan and turned to String, so no styling
     * survives. Place types are stored by enum name, for example Place.Type.ESTABLISHMENT becomes
     * "ESTABLISHMENT".
     */
    internal fun convertPlacesApiToLocalApi(autocompletePredictions: List<AutocompletePrediction>):
            List<PlacesApiAutoCompletePrediction> {
        val list = ArrayList<PlacesApiAutoCompletePrediction>()
        for (item in autocompletePredictions) {
            val placesApiAutoComplete = PlacesApiAutoCompletePrediction()
            placesApiAutoComplete.fullText = item.getFullText(StyleSpan(Typeface.NORMAL)).toString()
            placesApiAutoComplete.placeId = item.placeId
            val placeTypes = ArrayList<String>()
            for (placeType in item.placeTypes) {
                placeTypes.add(placeType.name)
            }
            placesApiAutoComplete.placeTypes = placeTypes
            val formatting = PlacesApiStructureFormatting()
            formatting.mainText = item.getPrimaryText(StyleSpan(Typeface.NORMAL)).toString()
            formatting.secondaryText = item.getSecondaryText(StyleSpan(Typeface.NORMAL)).toString()
            placesApiAutoComplete.structureFormatting = formatting
            list.add(placesApiAutoComplete)
        }
        return list
    }
}
