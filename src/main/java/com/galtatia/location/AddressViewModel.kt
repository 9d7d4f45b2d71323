/*
 * Bridges address, geocode, outlet-area and polygon data from three repositories to the UI. Fetch
 * and change methods launch coroutines that call a repository and send any exception to
 * Crashlytics instead of rethrowing it. Results are not returned; they arrive later through the
 * repositories' LiveData, which the init block forwards into mediators that are exposed read-only.
 * Each forwarding callback also copies that repository's toast, so toast holds the text from
 * whichever source emitted last. Polygons are fetched directly and merged into one growing list,
 * and the event methods send analytics calls on a background dispatcher.
 */
package com.galtatia.location

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fr.settings.AppSettings
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galtatia.analytics.Events
import com.galtatia.location.data.AddressRepository
import com.galtatia.location.data.CatalogRepository
import com.galtatia.location.data.LocationRepository
import com.galtatia.location.Overlay
import com.galtatia.location.Polygon
import com.galtatia.models.customer.Address
import com.galtatia.models.location.Geocode
import com.galtatia.models.location.GeocodeResponse
import com.galtatia.models.meta.Meta
import com.galtatia.session.SessionHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AddressViewModel @Inject constructor(
  application: Application,
  private val addressRepository: AddressRepository,
  private val locationRepository: LocationRepository,
  private val catalogRepository: CatalogRepository
) : AndroidViewModel(application) {

  private val _geocode = MediatorLiveData<ArrayList<Geocode>>()
  private val _savedAddresses = MediatorLiveData<ArrayList<Address>>()
  private val _responseMeta = MediatorLiveData<Meta>()
  private val _address = MediatorLiveData<Address>()
  private val _checkOutletArea = MediatorLiveData<Meta>()

  var selectedOverlay: Overlay? = null
  var geocodeResponse: GeocodeResponse? = null
    /**
     * Only the geocode source callback in init assigns this; it keeps the whole response while
     * _geocode carries only its geocode_info list.
     */
    private set
  var addressApiRequest = false
  var locAddress: Address? = null
  var userAddress: Address? = null
  var isNewAddress = false
  var geocoderAddress: Geocode? = null
  var toast: String? = null
    /**
     * Written only by the source callbacks in init, so it changes only when a repository emits.
     */
    private set

  fun fetchGeocodeByLatLng(lat: Double, lon: Double, getForm: Boolean) = viewModelScope.launch {
    try {
      // Blank or missing preference values become null, so the repository never receives a
      // whitespace-only id.
      val agentOfferId =
        AppSettings.getValue(getApplication<Application>().applicationContext, "PREF_AGENT_OFFER_ID", null)
          .run {
            if (this.isNullOrBlank()) null else this
          }
      locationRepository.fetchGeocodeByLatLng(lat, lon, getForm, agentOfferId)
    } catch (exception: Exception) {
      FirebaseCrashlytics.getInstance().recordException(exception)
    }
  }

  fun fetchGeocodeByPlaceId(placeId: String, query: String, option: String, getForm: Boolean) = viewModelScope.launch {
    try {
      val agentOfferId =
        AppSettings.getValue(getApplication<Application>().applicationContext, "PREF_AGENT_OFFER_ID", null)
          .run {
            if (this.isNullOrBlank()) null else this
          }

      locationRepository.fetchGeocodeByPlaceId(placeId, query, option, getForm, agentOfferId)
    } catch (exception: Exception) {
      FirebaseCrashlytics.getInstance().recordException(exception)
    }
  }

  fun fetchAddresses() = viewModelScope.launch {
    try {
      // Logged-out users get no request, so savedAddresses keeps whatever value it last had.
      if (!SessionHelper.isUserLoggedIn()) return@launch
      val agentOfferId =
        AppSettings.getValue(getApplication<Application>().applicationContext, "PREF_AGENT_OFFER_ID", null)
          .run {
            if (this.isNullOrBlank()) null else this
          }
      // Falls back to "1" when nothing is stored; a non-numeric stored value makes toInt throw
      // NumberFormatException, which the catch below records.
      val outletId =
        AppSettings.getValue(getApplication<Application>().applicationContext, "PREF_OUTLET_ID", "1")
      addressRepository.fetchAddresses(outletId.toInt(), agentOfferId)
    } catch (exception: Exception) {
      FirebaseCrashlytics.getInstance().recordException(exception)
    }
  }

  /**
   * Any result reaches the UI only through the address, savedAddresses or responseMeta sources
   * wired in init.
   */
  fun addAddress(data: AddressData) = viewModelScope.launch {
    try {
      addressRepository.addAddress(data)
    } catch (exception: Exception) {
      FirebaseCrashlytics.getInstance().recordException(exception)
    }
  }

  fun updateAddress(addressId: Int, data: AddressData) = viewModelScope.launch {
    try {
      addressRepository.updateAddress(addressId, data)
    } catch (exception: Exception) {
      FirebaseCrashlytics.getInstance().recordException(exception)
    }
  }

  fun deleteAddress(addressId: Int) = viewModelScope.launch {
    try {
      addressRepository.deleteAddress(addressId)
    } catch (exception: Exception) {
      FirebaseCrashlytics.getInstance().recordException(exception)
    }
  }

  /**
   * The answer arrives through outletCheck, not as a return value.
   */
  fun checkOutletArea(lat: Double, lon: Double) = viewModelScope.launch {
    try {
      catalogRepository.checkOutletArea(lat, lon)
    } catch (exception: Exception) {
      FirebaseCrashlytics.getInstance().recordException(exception)
    }
  }

  val geocode: LiveData<ArrayList<Geocode>>
    get() = _geocode
  val savedAddresses: LiveData<ArrayList<Address>>
    get() = _savedAddresses
  val responseMeta: LiveData<Meta>
    get() = _responseMeta
  val address: LiveData<Address>
    get() = _address
  val outletCheck: LiveData<Meta>
    get() = _checkOutletArea

  fun resetOutletCheckLD() = catalogRepository.resetCatalogResponse()

  /**
   * MediatorLiveData observes its sources only while it has an active observer, so with nothing
   * observing, these callbacks do not run and toast and geocodeResponse stay stale.
   */
  init {
    // postValue queues the update for the main thread, and a null response posts null as the
    // geocode list.
    _geocode.addSource(locationRepository.geocodeResponse) { response: GeocodeResponse? ->
      _geocode.postValue(response?.geocode_info)
      geocodeResponse = response
      toast = locationRepository.toast
    }

    _savedAddresses.addSource(addressRepository.savedAddresses) { addresses: ArrayList<Address>? ->
      _savedAddresses.postValue(addresses)
      toast = addressRepository.toast
    }

    // Unlike the other sources, this one leaves toast unchanged.
    _responseMeta.addSource(addressRepository.responseMeta) { meta: Meta? ->
      _responseMeta.postValue(meta)
    }

    _address.addSource(addressRepository.address) { address: Address? ->
      _address.postValue(address)
      toast = addressRepository.toast
    }

    _checkOutletArea.addSource(catalogRepository.catalogResponseLD) { response: Meta? ->
      _checkOutletArea.postValue(response)
      toast = catalogRepository.toast
    }
  }

  private val _polygons = MutableLiveData<ArrayList<com.galtatia.location.Polygon>>()
  val polygons: LiveData<ArrayList<com.galtatia.location.Polygon>>
    get() = _polygons

  /**
   * Exceptions here are not caught like in the other fetch methods, and a null or non-200 response
   * leaves the current list as it is.
   */
  fun getPolygons(latLng: LatLng) = viewModelScope.launch {
    val response = locationRepository.getPolygons(latLng)
    if (response != null) {
      if (response.meta.code == 200) {
        val existingPolygons = polygons.value ?: arrayListOf()
        // Merging by id: existing ids {1, 2} and result ids [2, 3] add only 3, giving [1, 2, 3].
        val existingPolygonSet = existingPolygons.map { it.id }.toHashSet()
        val newPolygons = response.result.filter { !existingPolygonSet.contains(it.id) }
        // Changes the list already held by _polygons in place, then sets it again so observers are
        // notified.
        existingPolygons.addAll(newPolygons)
        // Setting value directly relies on viewModelScope running on the main thread.
        _polygons.value = existingPolygons
      }
    }
  }

  companion object {
    const val HOME = "Home"
    const val WORK = "Work"
    const val OTHER = "Others"
    const val SELECTED = "selected"
    const val DISABLED = "disabled"
    const val INITIAL = "intital"
  }

  /* ============================== Event ============================== */

  fun triggerInitiateNewAddressEvent() {
    // Dispatchers.Default keeps the analytics call off the main thread.
    viewModelScope.launch(Dispatchers.Default) {
      Events.initiateNewAddressEvent()
    }
  }

  fun triggerLatLongSelectedEvent() {
    viewModelScope.launch(Dispatchers.Default) {
      Events.latLongSelectedEvent()
    }
  }

  fun triggerNewAddressInfoSubmittedEvent() {
    viewModelScope.launch(Dispatchers.Default) {
      Events.newAddressInfoSubmittedEvent()
    }
  }

  fun triggerAddressSelectedSuccessfullyEvent() {
    viewModelScope.launch(Dispatchers.Default) {
      // isNewAddress is read when the coroutine runs, so it must be set before this trigger is
      // called.
      Events.addressSelectedSuccessfullyEvent(if (isNewAddress) "new_address" else "already_saved")
    }
  }

  fun triggerAddressSelectedEvent() {
    viewModelScope.launch(Dispatchers.Default) {
      Events.addressSelectedEvent()
    }
  }
}
