/*
 * Turns search text into Places autocomplete predictions, and a chosen prediction id into place
 * details, through the repository. Results come back on the repository's LiveData, which the
 * mediators forward to observers and then reset to null. Predictions are cached by query. One
 * session token is shared by the prediction and detail requests until a place arrives.
 */
package com.galtatia.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.LocationBias
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.PlacesClient
import com.galtatia.R
import com.galtatia.models.placesApi.PlacesApiAutoCompletePrediction
import com.galtatia.models.placesApi.PlacesApiPlace
import com.galtatia.repositories.PlacesApiRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class PlacesApiViewModel @Inject constructor(app: Application, private val placesApiRepo: PlacesApiRepository) :
    AndroidViewModel(app) {

    var query: String? = null
    private var token: AutocompleteSessionToken? = null
    private val mResultList: MediatorLiveData<ArrayList<PlacesApiAutoCompletePrediction>> = MediatorLiveData()
    private val mPlaceLiveData = MediatorLiveData<PlacesApiPlace>()
    /**
     * Every prediction request is biased to this rectangle until setNewBounds replaces it.
     */
    private var locationBias: LocationBias = defaultBounds()
    // Predictions already fetched, keyed by the query that produced them
    private val localPredictionData: HashMap<String, ArrayList<PlacesApiAutoCompletePrediction>> = hashMapOf()

    var isCustomerAddressSelected: Boolean = false

    /**
     * Mediators relay repository results through the handlers, which skip null, so the reset to
     * null that follows each delivery reaches no observer.
     */
    init {
        mResultList.addSource(placesApiRepo.autoCompleteLiveData) { handleAutoCompletePredictionsResponse(it) }
        mPlaceLiveData.addSource(placesApiRepo.placeLiveData) { handlePlacesApiPlaceResponse(it) }
    }

    fun updatePlacesAutoComplete(placesClient: PlacesClient?, search: String?) = viewModelScope.launch {
        // Null or blank input ends the coroutine without a request; for example "  " becomes null
        // through ifBlank.
        val q = search?.let { it.ifBlank { null } } ?: return@launch
        // A cached query is served without a request and leaves query unchanged, so a later
        // getPlaceById sends the previous query text.
        localPredictionData[q]?.let {
            mResultList.value = localPredictionData[q]
        } ?: run {
            // query is set before the request because the response handler uses it as the cache
            // key.
            query = q
            if (placesClient != null) {
                placesApiRepo.getAutoCompletePredictions(
                    placesClient,
                    locationBias,
                    getAutocompleteSessionToken()!!,
                    q,
                    getApplication<Application>().getString(R.string.app_site)
                )
            }
        }
    }

    /**
     * Does nothing when placesClient is null or id is blank; with no prior search the query is
     * sent as an empty string.
     */
    fun getPlaceById(placesClient: PlacesClient?, id: String?) = viewModelScope.launch {
        placesClient?.let {
            if (id.isNullOrBlank())
                return@launch

            placesApiRepo.getLatLongFromPlaceId(
                placesClient,
                getAutocompleteSessionToken()!!,
                id,
                query ?: "",
                getApplication<Application>().getString(R.string.app_site)
            )
        }
    }

    /**
     * Caches the list under whatever query holds when the response arrives.
     */
    private fun handleAutoCompletePredictionsResponse(predictions: ArrayList<PlacesApiAutoCompletePrediction>?) {
        predictions?.let {
            mResultList.value = predictions
            query?.let { localPredictionData[it] = predictions }
            placesApiRepo.autoCompleteLiveData.value = null
        }
    }

    private fun handlePlacesApiPlaceResponse(place: PlacesApiPlace?) {
        place?.let {
            mPlaceLiveData.postValue(place)
            // Dropping the token makes the next request start a new session.
            clearPlacesApiToken()
            placesApiRepo.placeLiveData.value = null
        }
    }

    val autoCompletePredictionLiveData: MediatorLiveData<ArrayList<PlacesApiAutoCompletePrediction>>
        get() = mResultList

    val placeLiveData: MediatorLiveData<PlacesApiPlace>
        get() = mPlaceLiveData

    /**
     * Observers receive an empty list rather than null, and the cache stays intact.
     */
    fun clearSearchResults() {
        mResultList.value = arrayListOf()
    }

    fun setNewBounds(bounds: LatLngBounds) {
        locationBias = RectangularBounds.newInstance(bounds.southwest, bounds.northeast)
    }

    private fun clearPlacesApiToken() {
        token = null
    }

    private fun defaultBounds(): LocationBias {
        return RectangularBounds.newInstance(
            LatLngBounds(
                LatLng(8.5, 71.0),
                LatLng(37.0, 98.0)
            )
        )
    }

    /**
     * Creates the token lazily and never returns null, which the callers' !! relies on.
     */
    private fun getAutocompleteSessionToken(): AutocompleteSessionToken? {
        if (token == null) {
            token = AutocompleteSessionToken.newInstance()
        }
        return token
    }
}
