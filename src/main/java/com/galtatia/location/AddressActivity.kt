/*
 * Lets the user pick a location by moving a map under a fixed centre pin, and reverse-geocodes the
 * camera target each time the camera settles. It tries the platform Geocoder first and falls back
 * to addressViewModel.fetchGeocodeByLatLng when that returns nothing or fails. The start point
 * comes from intent extras, a saved address, AddressUtil's stored coordinates or the device
 * location through LocationHelper and locationCallback. Area polygons fetched through
 * addressViewModel are drawn as overlays: the one holding the camera target is highlighted and
 * named, and the rest get side markers that are thinned by zoom. Confirming either runs an
 * outlet-area check or goes straight to chooseLocation, whose geocode result opens the address
 * form or finishes. Flags such as geocodeApiRequest, insideOutletApiRequest and
 * isProgrammaticCameraMove gate the LiveData observers and camera listeners, so only requests
 * started here act on results.
 */
package com.galtatia.location

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.View.OnClickListener
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.fr.settings.AppSettings
import com.fr.settings.SharedPrefs
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.maps.android.SphericalUtil
import com.galtatia.R
import com.galtatia.activities.PlacesResultActivity
import com.galtatia.analytics.Events
import com.galtatia.cart.CartViewModel
import com.galtatia.databinding.MarkerLayoutBinding
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.kpi.KeyPerformanceIndicatorEvents
import com.galtatia.location.MarkerState
import com.galtatia.location.Overlay
import com.galtatia.location.Point
import com.galtatia.location.Polygon
import com.galtatia.location.util.LocationHelper
import com.galtatia.models.customer.Address
import com.galtatia.models.location.Coordinate
import com.galtatia.models.location.Geocode
import com.galtatia.util.AddressUtil
import com.galtatia.util.CustomTextView
import com.galtatia.util.Navigator
import com.galtatia.util.Util
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import java.util.Locale
import org.json.JSONObject

@AndroidEntryPoint
class AddressActivity : Hilt_AddressActivity(), OnMapReadyCallback {

    /* ------------------ Member Variables -------------------- */
    private lateinit var entry: String
    /**
     * Mirrors whether cartItemsLiveData is non-empty. When true, confirming in a mode other than
     * ADD_ADDRESS or EDIT_ADDRESS runs the outlet-area check before the location is accepted.
     */
    private var isCartPresent = false
    private lateinit var cartViewModel: CartViewModel
    private lateinit var searchBox: AppCompatTextView
    private lateinit var selectedPolygonLabel: CustomTextView
    private lateinit var locateButton: AppCompatTextView
    private lateinit var locationContainer: ConstraintLayout
    private lateinit var locationHeading: AppCompatTextView
    private lateinit var locationDescription: AppCompatTextView
    private lateinit var confirmButton: AppCompatTextView
    private lateinit var backButton: AppCompatTextView
    private lateinit var noInternetView: LinearLayout
    private lateinit var mapContainer: MapView
    private lateinit var mapView: ConstraintLayout
    private lateinit var locationMarker: AppCompatImageView
    private lateinit var locationMarkerText: AppCompatTextView
    private lateinit var addressViewModel: AddressViewModel
    private lateinit var permissionLauncher: ActivityResultLauncher<String>
    /**
     * Camera target at the most recent polygon fetch, first set in the map-loaded callback.
     * afterCheckAddresses measures distance from it to decide whether to fetch polygons again.
     */
    private lateinit var prevPolygonSavePoint: LatLng
    /**
     * Null until onMapReady, so every use goes through a safe call or a local copy.
     */
    private var map: GoogleMap? = null
    /**
     * Becomes true only in the map-loaded callback. Before that, location fixes jump the camera
     * instead of animating, idle events do not geocode, and place-search results are ignored.
     */
    private var mapReady = false
    /**
     * Set just before a camera move the activity starts, so the next move-started or idle event
     * clears it instead of showing the loader or geocoding again. zoomToPolygon's animation
     * callback also clears it.
     */
    private var isProgrammaticCameraMove = false
    private var useCurrentLocation = false
    /**
     * True for the four form modes and passed to every view-model geocode request.
     */
    private var requireAddressForm = false
    private var lat = 0.0
    private var lng = 0.0
    private var enableNavigation = false
    /**
     * The geocode observer acts only once getGeocodeByLatLng has set this, so a value LiveData
     * already holds when observing starts is ignored. Nothing resets it to false.
     */
    private var geocodeApiRequest = false
    /**
     * Same gate for the outletCheck observer, set only by onConfirmClick.
     */
    private var insideOutletApiRequest = false
    /**
     * Reported with analytics events: 0 after the platform Geocoder produced an address, 1 after
     * falling back to the view-model request, 2 before either has run.
     */
    private var geocoderMode = 2
    /**
     * One entry per rendered polygon. It is rebuilt from scratch by renderPolygons, kept sorted
     * largest area first, and updated in place by updateOverlayProperties.
     */
    private val overlays = ArrayList<Overlay>()
    /**
     * Distance in metres (SphericalUtil returns metres) the camera must move before polygons are
     * fetched again. The default of 100 is replaced in onCreate.
     */
    private var polygonDistanceThreshold = 100L
    /**
     * Integer zoom at which markers were last thinned. The initial -1 matches no real zoom, so the
     * first check always refreshes.
     */
    private var lastZoomLevel: Int = -1
    /**
     * Compared by reference with each new selection to decide whether the camera should zoom to a
     * polygon or back to default.
     */
    private var lastSelectedOverlay: Overlay? = null

    /**
     * MODE values say how the screen was opened. LATITUDE, LONGITUDE and ADDRESS name both the
     * incoming extras and the result extras.
     */
    companion object {
        const val CART_ADDRESS = "CART_ADDRESS"
        const val EDIT_CART_ADDRESS = "EDIT_CART_ADDRESS"
        const val ADD_ADDRESS = "ADD_ADDRESS"
        const val SELECT_PREDICTION = "SELECT_PREDICTION"
        const val EDIT_ADDRESS = "EDIT_ADDRESS"
        const val LATITUDE = "latitude"
        const val LONGITUDE = "longitude"
        const val ADDRESS = "address"
        const val IS_NEW_ADDRESS = "isNewAddress"
        const val MODE = "mode"
        private const val TAG = "AddressActivity"

    }

    /* ------------------ Lifecycle Methods -------------------- */
    private val kpi = KeyPerformanceIndicatorEvents()

    /**
     * Starts the load-time measurement when the object is constructed, ahead of onCreate, keyed by
     * the simple class name.
     */
    init {
        kpi.startLoadTime("${AddressActivity::class.java.simpleName}-LoadTime")
    }

    /**
     * Order matters here. The view models must exist before getDataFromIntent writes to
     * addressViewModel, and permissionLauncher must be registered before getDataFromIntent may
     * request permission. Views must be bound before attachObservers and any showLoader call.
     * mapContainer.onCreate must precede getMapAsync.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.address_activity)
        kpi.registerDrawListener(findViewById<View>(android.R.id.content))
        addressViewModel = ViewModelProvider(this)[AddressViewModel::class.java]
        cartViewModel = ViewModelProvider(this)[CartViewModel::class.java]
        // Cleared so the address observer ignores any stored value until something sets the flag
        // again.
        addressViewModel.addressApiRequest = false
        // The remote value under polygon_distance replaces the default threshold.
        polygonDistanceThreshold = mFirebaseRemoteConfig.getLong("polygon_distance")
        LocationHelper.initialize(this)
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                LocationHelper.handlePermissionResult(isGranted, this, locationCallback)
            }
        getDataFromIntent()
        initializeViews()
        attachObservers()
        mapContainer.onCreate(savedInstanceState)
        mapContainer.getMapAsync(this)
    }

    /**
     * Precedence for the start point: the isUseMyLocation extra goes straight to the device
     * location. Otherwise the order is explicit LATITUDE/LONGITUDE extras, then a JSON ADDRESS
     * extra, then AddressUtil's "lat,lng" string, and last AddressUtil's separate lat/lon together
     * with a device-location request.
     */
    private fun getDataFromIntent() {
        val bundle = intent.extras
        useCurrentLocation = intent.getBooleanExtra("isUseMyLocation", false)
        // A missing bundle or missing MODE both fall back to SELECT_PREDICTION.
        entry = bundle?.getString(MODE, SELECT_PREDICTION) ?: SELECT_PREDICTION
        // Any other mode value, SELECT_PREDICTION included, leaves this false and later just
        // finishes instead of opening the form.
        requireAddressForm = listOf(
            ADD_ADDRESS,
            EDIT_ADDRESS,
            CART_ADDRESS,
            EDIT_CART_ADDRESS
        ).contains(entry)
        // Only the two new-address modes signal the start of a new address. The edit modes do not.
        if (listOf(ADD_ADDRESS, CART_ADDRESS).contains(entry)) addressViewModel.triggerInitiateNewAddressEvent()
        Events.addressScreenInit(R.string.map_location, entry, useCurrentLocation)
        if (useCurrentLocation.not()) when {
            bundle != null && bundle.containsKey(LATITUDE)
                    && bundle.containsKey(LONGITUDE) -> {
                lat = bundle.getDouble(LATITUDE)
                lng = bundle.getDouble(LONGITUDE)
            }

            bundle != null && bundle.containsKey(ADDRESS) -> {
                val locAddr: String? = bundle.getString(ADDRESS)
                // The same JSON is parsed twice: once into userAddress and once locally to read
                // coordinates.
                addressViewModel.userAddress = Gson().fromJson(locAddr, Address::class.java)
                val address = if (locAddr != null) Gson().fromJson(locAddr, Address::class.java)
                    else null
                // Address lat/lon are strings. A missing address gives 0.0, which getAddresses
                // treats as no location and skips.
                lat = address?.lat?.toDouble() ?: 0.0
                lng = address?.lon?.toDouble() ?: 0.0
            }

            else -> {
                val checkLatLong = AddressUtil.getLatLng()
                // The comma must sit after the first character. For example "12.97,77.59" gives
                // lat 12.97 and lng 77.59, while an empty string drops to the else branch.
                if (checkLatLong.indexOf(",") > 0) {
                    val latLongArr = AddressUtil.getLatLng().split(",")
                    lat = latLongArr[0].toDouble()
                    lng = latLongArr[1].toDouble()
                } else {
                    // The stored lat/lon serve as the start point until locationCallback replaces
                    // them.
                    useCurrentLocation = true
                    lat = AddressUtil.getLat().toDouble()
                    lng = AddressUtil.getLon().toDouble()
                    LocationHelper.requestLocationPermission(this, permissionLauncher, locationCallback)
                }
            }
        }
        else LocationHelper.requestLocationPermission(this, permissionLauncher, locationCallback)
    }

    /**
     * Only the retry and back listeners are attached here. Confirm, locate and search get their
     * listeners from showLoader(false) after the first geocode.
     */
    override fun initializeViews() {
        /* ---------- Element Initialisation ---------- */
        backButton = findViewById(R.id.back_button)
        searchBox = findViewById(R.id.search_box)
        locateButton = findViewById(R.id.locate_button)
        locationContainer = findViewById(R.id.location_container)
        locationHeading = findViewById(R.id.location_heading)
        locationDescription = findViewById(R.id.location_description)
        confirmButton = findViewById(R.id.confirm_button)
        locationMarker = findViewById(R.id.location_marker)
        locationMarkerText = findViewById(R.id.location_marker_text)
        selectedPolygonLabel = findViewById(R.id.selected_polygon_label)
        noInternetView = findViewById(R.id.layout_nonetwork)
        mapView = findViewById(R.id.map_view)
        mapContainer = findViewById(R.id.map_container)

        // The retry view re-centres on the stored point and refetches polygons. The resulting idle
        // event then geocodes again, but only when a connection is present.
        noInternetView.setOnClickListener {
            if (Util.checkConnection(this)) {
                noInternetView.visibility = View.GONE
                map?.animateCamera(getCameraUpdate(lat, lng))
                addressViewModel.getPolygons(LatLng(lat, lng))
            } else {
                Util.intentCreateToast(
                    this,
                    null,
                    getString(R.string.msg_check_internet_connection),
                    Toast.LENGTH_SHORT
                )
            }
        }

        // Starts in the loading state, with confirm, locate and search disabled until an address
        // is shown.
        showLoader(true)

        /* ---------- Listener Assignment ---------- */

        backButton.setOnClickListener {
            Util.setShouldRedirectHomeFromPla(false)
            finish()
        }
    }

    /**
     * Every observer checks a request flag before acting, because the LiveData may already hold a
     * value from earlier use.
     */
    private fun attachObservers() {
        cartViewModel.cartItemsLiveData.observe(this) { cartItems ->
            isCartPresent = cartItems.isNotEmpty()
        }
        addressViewModel.geocode.observe(this) {
            if (geocodeApiRequest) {
                // Only the first result is used. It is passed with isOnlyAddress false, so lat/lng
                // keep the camera values instead of the geocode's.
                if (!it.isNullOrEmpty()) handleGeocode(it[0], false)
                else {
                    showLoader(false)
                    Util.intentCreateToast(
                        this,
                        null,
                        addressViewModel.toast ?: "Oops. Something went wrong!",
                        Toast.LENGTH_SHORT
                    )
                }
                // Navigation follows even after an empty result, once the error toast is shown.
                if (enableNavigation) navigateToNextScreen()
            }
        }

        // resetCartEventName records whether the point fell outside the area. An error opens the
        // cart-reset dialog; otherwise the location is accepted directly.
        addressViewModel.outletCheck.observe(this) { meta ->
            if (insideOutletApiRequest && meta != null) {
                cartViewModel.resetCartEventName =
                    if (meta.isError) "address_outside_locality" else "address_change"
                cartViewModel.isResetCartFromMap = true
                if (meta.isError) showOutsideDialog() else chooseLocation()
            }
        }

        // A saved address is returned to the caller. It is marked as delivery, stored through
        // AddressUtil, and sent back as JSON under ADDRESS with RESULT_OK. IS_NEW_ADDRESS is true
        // for CART_ADDRESS and ADD_ADDRESS, false for the two edit modes, and absent for any other
        // mode.
        addressViewModel.address.observe(this) {
            if (addressViewModel.addressApiRequest) {
                if (it == null) {
                    Util.intentCreateToast(
                        this,
                        null,
                        addressViewModel.toast ?: "Oops. Something went wrong!",
                        Toast.LENGTH_SHORT
                    )
                } else {
                    AppSettings.setValue(
                        this,
                        "CATALOG_REQ_SERVICE_TYPE",
                        getString(R.string.msg_delivery)
                    )
                    it.outletServiceCode = getString(R.string.msg_delivery)
                    addressViewModel.userAddress = it
                    AddressUtil.setAddress(it)
                    addressViewModel.triggerAddressSelectedSuccessfullyEvent()
                    cartViewModel.isResetCartFromMap = true
                    cartViewModel.resetCartEventName = "address_change"
                    cartViewModel.triggerResetCartPopupEvent()
                    val intent = Intent("ACTION_ADDRESS_FILTER")
                    when (entry) {
                        EDIT_CART_ADDRESS -> intent.putExtra(IS_NEW_ADDRESS, false)
                        EDIT_ADDRESS -> intent.putExtra(IS_NEW_ADDRESS, false)
                        CART_ADDRESS -> intent.putExtra(IS_NEW_ADDRESS, true)
                        ADD_ADDRESS -> intent.putExtra(IS_NEW_ADDRESS, true)
                    }
                    val json = Gson()
                    intent.putExtra(ADDRESS, json.toJson(addressViewModel.userAddress, Address::class.java))
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }

        // Each new polygon list redraws every overlay.
        addressViewModel.polygons.observe(this) {
            renderPolygons(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from LocationHelper's request code, for example after a settings screen, asks
        // for location permission again.
        if (requestCode == LocationHelper.LOCATION_PERMISSION_REQUEST_CODE) {
            LocationHelper.requestLocationPermission(this, permissionLauncher, locationCallback)
        }
    }

    /* ------------------ Event Listener Classes -------------------- */

    private fun chooseLocation() {
        // Stores the locality-only address built by setLocAddress, then geocodes the same point
        // with navigation on. The geocode observer then calls navigateToNextScreen.
        AddressUtil.setAddress(addressViewModel.locAddress)
        getGeocodeByLatLng(lat, lng, true)
    }

    /**
     * Form modes open the address bottom sheet. SELECT_PREDICTION finishes with the home-redirect
     * flag set, and other values do nothing.
     */
    private fun navigateToNextScreen() {
        when (entry) {
            ADD_ADDRESS, EDIT_CART_ADDRESS, CART_ADDRESS, EDIT_ADDRESS -> {
                openAddressBottomSheet()
            }

            SELECT_PREDICTION -> {
                Util.setShouldRedirectHomeFromPla(true)
                finish()
            }
        }
    }

    private fun openAddressBottomSheet() {
        Events.addressScreenInit(R.string.address_form, null, null)
        val addressBottomSheet = AddressBottomSheet()
        addressBottomSheet.show(supportFragmentManager, "AddressBottomSheet")
    }

    /**
     * Both flags are set before the request, so the geocode observer accepts the result and knows
     * whether to navigate afterwards.
     */
    private fun getGeocodeByLatLng(lat: Double, lng: Double, isNavEnable: Boolean) {
        geocodeApiRequest = true
        enableNavigation = isNavEnable
        addressViewModel.fetchGeocodeByLatLng(lat, lng, requireAddressForm)
    }

    /**
     * Builds the locality-only Address from the geocode text and the current lat/lng, stored as
     * strings, and keeps it on the view model for chooseLocation.
     */
    private fun setLocAddress(geocode: Geocode) {
        val address = Address()
        address.setOnlyLocality(true)
        address.setFormatted_locality(getJSONAddress(geocode))
        address.setAddress_line(geocode.formatted_address)
        address.lat = lat.toString()
        address.lon = lng.toString()
        addressViewModel.locAddress = address
    }

    /**
     * Builds the formatted-locality JSON. line0 is the formatted address with double quotes turned
     * into single quotes, plus the selected area in parentheses; for example Main St "A" becomes
     * Main St 'A' (Zone). line1 and line2 are empty and accurate is true. JSONObject.put rejects
     * non-finite numbers; the catch logs that and returns whatever was added.
     */
    private fun getJSONAddress(geocode: Geocode): String? {
        val jsonObject = JSONObject()
        var line0 = geocode.formatted_address.replace("\"", "'")
        addressViewModel.selectedOverlay?.let {
            line0 += " (${it.label})"
        }
        try {
            val location = JSONObject()
            location.put("lat", lat)
            location.put("lng", lng)
            jsonObject.put("location", location)
            jsonObject.put("line0", line0)
            jsonObject.put("line1", "")
            jsonObject.put("line2", "")
            jsonObject.put("accurate", true)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return jsonObject.toString()
    }

    /**
     * In SELECT_PREDICTION mode search closes the screen with the redirect flag cleared. In other
     * modes it opens PlacesResultActivity, whose result re-centres the map.
     */
    private val onSearchClick: OnClickListener = OnClickListener {
        Events.addressGeocoder(R.string.search_location_click, entry, geocoderMode)
        if (entry == SELECT_PREDICTION) {
            Util.setShouldRedirectHomeFromPla(false)
            finish()
        } else {
            val inSuggestion = Intent(this, PlacesResultActivity::class.java)
            placesActivityLauncher.launch(inSuggestion)
        }
    }

    /**
     * Shows the loader and sets useCurrentLocation before asking LocationHelper for a fix, which
     * arrives through locationCallback.
     */
    private val onLocateClick = OnClickListener {
        Events.addressGeocoder(R.string.locate_me_click, entry, geocoderMode)
        showLoader(true)
        useCurrentLocation = true
        LocationHelper.requestLocationPermission(this, permissionLauncher, locationCallback)
    }

    /**
     * The listener removes itself and greys the button, so repeat taps do nothing until
     * showLoader(false) attaches it again.
     */
    private val onConfirmClick: OnClickListener = OnClickListener {
        Events.addressGeocoder(R.string.confirm_location_click, entry, geocoderMode)
        addressViewModel.triggerLatLongSelectedEvent()
        confirmButton.setOnClickListener(null)
        confirmButton.backgroundTintList =
            ContextCompat.getColorStateList(this, R.color.colorcbced5)
        // The area check runs only when the cart has items and the mode is not a plain address add
        // or edit. Its result comes back through the outletCheck observer.
        if (isCartPresent && entry != ADD_ADDRESS && entry != EDIT_ADDRESS) {
            Events.addressServiceArea(entry, R.string.api_request)
            insideOutletApiRequest = true
            addressViewModel.checkOutletArea(lat, lng)
        } else {
            chooseLocation()
        }
    }

    /**
     * A fix moves the camera. The idle event that follows triggers geocoding and the polygon
     * update.
     */
    private val locationCallback = object : LocationHelper.LocationCallback {
        override fun onLocationRetrieved(latitude: Double, longitude: Double) {
            if (mFirebaseRemoteConfig.getBoolean("enable_location_logging"))
                Events.logFetchLocation("success", "Location retrieved successfully")
            lat = latitude
            lng = longitude
            useCurrentLocation = false
            // Before the map has loaded, the camera jumps at zoom 15; if map is still null this
            // does nothing, and onMapReady later uses the updated lat/lng. After loading, it
            // animates to zoom 18.
            if (mapReady) {
                map?.animateCamera(getCameraUpdate(lat, lng))
            } else map?.moveCamera(getCameraUpdate(lat, lng, 15.0f))
        }

        // Clears the loader so the controls work again. A toast appears only when LocationHelper
        // asks for LogType.TOAST.
        override fun onLocationError(errorMessage: String, logType: LocationHelper.LogType) {
            useCurrentLocation = false
            showLoader(false)
            if (logType == LocationHelper.LogType.TOAST)
                Util.intentCreateToast(this@AddressActivity, null, errorMessage, Toast.LENGTH_SHORT)
            if (mFirebaseRemoteConfig.getBoolean("enable_location_logging"))
                Events.logFetchLocation("failure", errorMessage)
        }
    }

    /**
     * Registered as a property initializer, which runs during construction and so before the
     * activity starts, as the result API requires.
     */
    private val placesActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        result.data ?: return@registerForActivityResult
        val data = result.data!!
        // Results without both coordinates, or arriving before the map has loaded, are ignored.
        // The camera animation then leads to geocoding through the idle listener.
        if (mapReady && data.hasExtra(LATITUDE) && data.hasExtra(LONGITUDE)) {
            lat = data.getDoubleExtra(LATITUDE, 0.0)
            lng = data.getDoubleExtra(LONGITUDE, 0.0)
            map?.animateCamera(getCameraUpdate(lat, lng))
        }
    }

    /**
     * Asks whether to rebuild the cart for a point outside the outlet area. Cancel only logs.
     */
    private fun showOutsideDialog() {
        Events.addressServiceArea(entry, R.string.show_dialog)
        AlertDialogBox.Builder()
            .setTitle(getString(R.string.msg_rebuild_cart))
            .setTextNegativeAction(getString(R.string.button_text_cancel))
            .setTextPositiveAction(getString(R.string.button_proceed))
            .setAlertDialogDoubleActionListener(object :
                AlertDialogBox.AlertDialogDoubleActionListener {
                // Proceed stores the first purchased pass's product_id, or 0 when there is none,
                // and resets catalog and cart state. It accepts the location, then opens the main
                // activity with the back stack cleared.
                override fun onPositiveActionAlert() {
                    Events.addressServiceArea(entry, R.string.select_reset_cart_option)
                    val passList = SharedPrefs.getPurchasedPassList(
                        this@AddressActivity,
                        "PREF_PURCHASED_PASS",
                        null
                    )
                    if (passList != null && passList.size > 0) SharedPrefs.setPassId(
                        this@AddressActivity,
                        "PREF_PASS_IN_CART_ID",
                        passList[0].product_id
                    ) else SharedPrefs.setPassId(
                        this@AddressActivity,
                        "PREF_PASS_IN_CART_ID",
                        0
                    )
                    AppSettings.setValue(
                        this@AddressActivity,
                        "PREF_SHOWMSG_CARTUPDATE",
                        "false"
                    )
                    AppSettings.resetCatalog(this@AddressActivity)
                    Util.setShouldRedirectHomeFromPla(true)
                    cartViewModel.clearCart()
                    cartViewModel.triggerCartResetSuccessEvent()
                    chooseLocation()
                    Navigator.opeMainActivityAndClearAllStackedActivity(
                        this@AddressActivity, "homefragment"
                    )
                }

                override fun onNegativeActionAlert() {
                    Events.addressServiceArea(entry, R.string.select_dismiss_dialog_option)
                }
            })
            .setTitleTextFont("Regular")
            .setNegativeActionButtonFont("Bold")
            .setPositiveActionButtonFont("Bold")
            .setCancelable(false)
            .buildDialog(this)
        // The reset-cart popup event fires as soon as the dialog is built, not on a button press.
        cartViewModel.triggerResetCartPopupEvent()
    }

    /**
     * Geocodes the camera target, not the stored lat/lng. Offline, it shows the retry view
     * instead.
     */
    private fun checkConnectionAndFetchAddresses(map: GoogleMap) {
        if (Util.checkConnection(this)) {
            val latLng = map.cameraPosition.target
            getAddresses(latLng)
        } else noInternetView.visibility = View.VISIBLE
    }

    /* ------------------ Locate And Navigate Map -------------------- */

    override fun onMapReady(googleMap: GoogleMap) {
        // Only zoom and scroll gestures stay on, and zoom cannot go below 13. The camera jumps to
        // the start point at zoom 15 before the tiles load.
        googleMap.setMapStyle(getMapStyleOptions())
        googleMap.isIndoorEnabled = false
        googleMap.isTrafficEnabled = false
        googleMap.uiSettings.setAllGesturesEnabled(false)
        googleMap.uiSettings.isZoomGesturesEnabled = true
        googleMap.uiSettings.isScrollGesturesEnabled = true
        googleMap.setMinZoomPreference(13F)
        googleMap.moveCamera(getCameraUpdate(lat, lng, 15f))

        // Once tiles load, the map animates to zoom 18 and is marked ready. It geocodes the target
        // and fetches polygons around the start point, which becomes the first save point.
        googleMap.setOnMapLoadedCallback {
            googleMap.animateCamera(getCameraUpdate(lat, lng))
            mapReady = true
            checkConnectionAndFetchAddresses(googleMap)
            prevPolygonSavePoint = LatLng(lat, lng)
            addressViewModel.getPolygons(prevPolygonSavePoint)
        }

        // A move the user starts shows the loader, which disables confirm, locate and search until
        // the next address is shown.
        googleMap.setOnCameraMoveStartedListener {
            if (isProgrammaticCameraMove) {
                isProgrammaticCameraMove = false
            } else showLoader(true)
        }

        // Skipped until the map has loaded, so the initial jump in onMapReady causes no geocode
        // here.
        googleMap.setOnCameraIdleListener {
            if (isProgrammaticCameraMove) {
                isProgrammaticCameraMove = false
            } else if (mapReady) checkConnectionAndFetchAddresses(googleMap)
        }
        map = googleMap
    }

    /**
     * Runs after every geocode. If the camera target has moved more than the threshold from
     * prevPolygonSavePoint, polygons are fetched again; for example, with 100 m, a 250 m move
     * refetches and a 40 m move only updates selection and markers on the current overlays.
     * Markers are then thinned again if the integer zoom changed.
     */
    private fun afterCheckAddresses() {
        // With no map the target falls back to (0,0), which will normally be far past the
        // threshold.
        val latLng = map?.cameraPosition?.target ?: LatLng(0.0, 0.0)
        val distance = SphericalUtil.computeDistanceBetween(latLng, prevPolygonSavePoint)
        if (distance > polygonDistanceThreshold) {
            map?.cameraPosition?.target?.let {
                prevPolygonSavePoint = it
                addressViewModel.getPolygons(prevPolygonSavePoint)
            }
        } else updateOverlayProperties()
        map?.let {
            val currentZoom = it.cameraPosition.zoom.toInt()
            if (currentZoom != lastZoomLevel) {
                updateLabelsForZoom(it, currentZoom)
                lastZoomLevel = currentZoom
            }
        }
    }

    /**
     * Caps how many visible overlays keep markers: none below 16, a quarter at 16, half at 17,
     * three quarters at 18, all from 19. For example, 10 visible overlays at zoom 17 leave markers
     * on the first 5 in list order, which is largest area first. Overlays past the cap lose their
     * markers unless SELECTED, and any other overlay without one gets one. Markers created at 16
     * stay hidden, because getMarkerOverlay shows them only from 17.
     */
    private fun updateLabelsForZoom(map: GoogleMap, currentZoom: Int) {
        val thresholdRatio = when (currentZoom) {
            16 -> 0.25
            17 -> 0.5
            18 -> 0.75
            in 19..Int.MAX_VALUE -> 1.0
            else -> 0.0
        }
        val visibleOverlays = getVisibleOverlays(this.map!!)
        val maxVisibleMarkers = (visibleOverlays.size * thresholdRatio).toInt()
        visibleOverlays.forEachIndexed { index, overlay ->
            if (index >= maxVisibleMarkers && overlay.markerState != MarkerState.SELECTED) {
                overlay.marker?.remove()
                overlay.marker = null
            } else if (overlay.marker == null) {
                overlay.marker = getMarkerOverlay(map, overlay)
            }
        }
    }

    /**
     * An overlay counts as visible when at least one vertex lies inside the viewport bounds. A
     * polygon whose vertices are all off screen is left out even if it covers the view.
     */
    private fun getVisibleOverlays(map: GoogleMap): List<Overlay> {
        val visibleRegion = map.projection.visibleRegion
        val bounds = visibleRegion.latLngBounds
        return overlays.filter { overlay ->
            overlay.polygon.points.any { point ->
                bounds.contains(point)
            }
        }
    }

    /**
     * (0,0) is treated as no location: the loader is hidden and nothing is requested. An empty
     * result or an error from the platform Geocoder falls back to the view-model geocode without
     * navigation. API 33 and later use the listener form; older versions use the blocking call,
     * which can throw IOException.
     */
    private fun getAddresses(latLng: LatLng) {
        if (latLng.latitude == 0.0 && latLng.longitude == 0.0) {
            showLoader(false)
            return
        }
        try {
            val geocoder = Geocoder(this, Locale.getDefault())
            if (Build.VERSION.SDK_INT >= 33) {
                geocoder.getFromLocation(
                    latLng.latitude,
                    latLng.longitude,
                    1,
                    object : Geocoder.GeocodeListener {
                        // handleGeocode posts its UI work through runOnUiThread, so this callback
                        // does not need to run on the main thread.
                        override fun onGeocode(addresses: MutableList<android.location.Address>) {
                            if (addresses.isEmpty()) {
                                geocoderMode = 1
                                getGeocodeByLatLng(latLng.latitude, latLng.longitude, false)
                            } else {
                                geocoderMode = 0
                                handleGeocoder(addresses, latLng)
                            }
                        }

                        override fun onError(errorMessage: String?) {
                            geocoderMode = 1
                            getGeocodeByLatLng(latLng.latitude, latLng.longitude, false)
                        }
                    }
                )
            } else {
                try {
                    val addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
                    if (!addresses.isNullOrEmpty()) {
                        geocoderMode = 0
                        handleGeocoder(addresses, latLng)
                    } else {
                        geocoderMode = 1
                        getGeocodeByLatLng(latLng.latitude, latLng.longitude, false)
                    }
                } catch (e: IOException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    geocoderMode = 1
                    getGeocodeByLatLng(latLng.latitude, latLng.longitude, false)
                }
            }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    private fun handleGeocoder(list: MutableList<android.location.Address>, latLng: LatLng) {
        val firstAddress = list[0]
        var address: String? = firstAddress.getAddressLine(0)
        val count = firstAddress.maxAddressLineIndex
        for (i in 1 until count) {
            address += ", " + firstAddress.getAddressLine(i)
        }
        val primaryText = when {
            firstAddress.premises.isNullOrEmpty().not() -> firstAddress.premises.toString()
            firstAddress.thoroughfare.isNullOrEmpty().not() -> firstAddress.thoroughfare.toString()
            firstAddress.subLocality.isNullOrEmpty().not() -> firstAddress.subLocality.toString()
            firstAddress.locality.isNullOrEmpty().not() -> firstAddress.locality.toString()
            else -> {
                Events.addressGeocoder(R.string.location_heading_missing, entry, 0)
                null
            }
        }
        val newGeocode = Geocode()
        newGeocode.location = Coordinate()
        newGeocode.location.setLat(latLng.latitude.toString())
        newGeocode.location.setLng(latLng.longitude.toString())
        newGeocode.formatted_address = address
        newGeocode.heading_text = primaryText
        // isOnlyAddress true makes handleGeocode take lat/lng from the coordinates set just above,
        // which equal the geocoded camera target.
        handleGeocode(newGeocode, true)
    }

    /**
     * Stores the geocode on the view model and, when isOnlyAddress is set, adopts its coordinates.
     * It then updates the text on the UI thread, rebuilds locAddress, hides the loader and runs
     * the polygon check. An empty heading hides the heading view, which stays hidden until
     * showLoader(true) shows it again, and puts the pin icon on the description.
     */
    private fun handleGeocode(geocode: Geocode, isOnlyAddress: Boolean) {
        addressViewModel.geocoderAddress = geocode
        if (isOnlyAddress) {
            // The coordinates are strings parsed with !!. Both callers that pass true fill them
            // from a LatLng first.
            lat = geocode.location.lat!!.toDouble()
            lng = geocode.location.lng!!.toDouble()
        }
        runOnUiThread {
            locationDescription.visibility = View.VISIBLE
            locationDescription.text = geocode.formatted_address
            if (geocode.heading_text.isNullOrEmpty().not()) {
                locationHeading.text = geocode.heading_text
                locationDescription.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                Events.addressGeocoder(R.string.location_heading_missing, entry, 2)
                locationHeading.visibility = View.GONE
                locationDescription.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_location_marker, 0, 0, 0
                )
            }
            // Must follow the lat/lng update above, because setLocAddress copies those fields into
            // the address.
            setLocAddress(geocode)
            showLoader(false)
            afterCheckAddresses()
        }
    }

    @SuppressLint("UseCompatTextViewDrawableApis")
    private fun showLoader(isLoading: Boolean) {
        if (isLoading) {
            locationHeading.visibility = View.VISIBLE
            locationHeading.text = "Locating..."
            locationDescription.visibility = View.INVISIBLE
            locationMarkerText.visibility = View.INVISIBLE
            confirmButton.setOnClickListener(null)
            locateButton.setOnClickListener(null)
            searchBox.setOnClickListener(null)
            confirmButton.backgroundTintList =
                ContextCompat.getColorStateList(this, R.color.colorcbced5)
            locateButton.visibility = View.GONE
            selectedPolygonLabel.visibility = View.GONE
            val inactiveColor = ContextCompat.getColorStateList(this, R.color.colorcbced5)
            overlays.forEach {
                it.marker?.isVisible = false
            }
        } else {
            locationMarkerText.visibility = View.VISIBLE
            confirmButton.setOnClickListener(onConfirmClick)
            locateButton.setOnClickListener(onLocateClick)
            searchBox.setOnClickListener(onSearchClick)
            confirmButton.backgroundTintList =
                ContextCompat.getColorStateList(this, R.color.primary_theme)
            locateButton.visibility = View.VISIBLE
            val activeColor = ContextCompat.getColorStateList(this, R.color.color0c0d0d)
            overlays.forEach {
                val zoom: Float = this.map?.cameraPosition?.zoom ?: 0f
                it.marker?.isVisible = zoom >= 17.0F
            }
        }
    }

    /* ------------------ Utils -------------------- */

    private fun getMapStyleOptions(): MapStyleOptions {
        // Reads the raw map_style JSON; use closes the reader even if reading fails.
        val input = resources.openRawResource(R.raw.map_style)
        val jsonString = input.bufferedReader().use {
            it.readText()
        }
        return MapStyleOptions(jsonString)
    }

    /**
     * Spherical area in square metres of the polygon's vertices, used only to sort polygons
     * largest first.
     */
    private fun computePolygonArea(points: List<Point>): Double {
        val latLngList = points.map { point -> point.latLng }
        return SphericalUtil.computeArea(latLngList)
    }

    /* ------------------ Polygons & Markers -------------------- */

    private fun renderPolygons(polygons: ArrayList<Polygon>?) {
        // A null list is ignored. Without a map, the list is dropped and nothing is drawn until
        // the next fetch.
        if (polygons == null) return
        val map = this.map ?: return
        // Clears every polygon and marker on the map, so overlays must be rebuilt in full below.
        map.clear()
        overlays.clear()
        var newSelectedOverlay: Overlay? = null

        // Sorts the received list in place, largest first. Smaller polygons are drawn later, and
        // the marker cap in updateLabelsForZoom keeps markers on the larger ones first.
        if (polygons.size > 1) polygons.sortWith(
            kotlin.Comparator { a, b ->
                val aArea = computePolygonArea(a.points)
                val bArea = computePolygonArea(b.points)
                bArea.compareTo(aArea)
            }
        )

        // The polygon holding the camera target is highlighted and gets no marker. The others get
        // a LEFT or RIGHT marker. When nested polygons both hold the target, the later and smaller
        // one ends up selected.
        for (polygon in polygons) {
            val label = polygon.name
            val polygonId = polygon.id
            val googlePolygon = map.addPolygon(getDefaultPolygonOptions(polygon))
            val mapLatLng = polygon.points.map { point -> point.latLng }
            val centroid = computeCentroid(mapLatLng)
            val markerState = getMarkerState(map, googlePolygon, centroid)
            if (markerState == MarkerState.SELECTED) setSelectedPolygonOptions(googlePolygon)
            val overlay = Overlay(polygonId, label, googlePolygon, centroid, markerState)

            if (markerState == MarkerState.SELECTED) {
                overlay.marker = null
                addressViewModel.selectedOverlay = overlay
                newSelectedOverlay = overlay
            } else overlay.marker = getMarkerOverlay(map, overlay)
            overlays.add(overlay)
        }

        // Overlays are new objects on every render, so after a refetch the reference check usually
        // sees a change. The id comparison then stops the camera re-zooming to the same polygon.
        val prevSelectedOverlay = lastSelectedOverlay
        if (newSelectedOverlay !== prevSelectedOverlay) {
            if (newSelectedOverlay != null) {
                selectedPolygonLabel.text = newSelectedOverlay.label
                selectedPolygonLabel.visibility = View.VISIBLE
                locationHeading.text = newSelectedOverlay.label
                if (prevSelectedOverlay != null) {
                    if (prevSelectedOverlay.id != newSelectedOverlay.id) {
                        isProgrammaticCameraMove = true
                        zoomToPolygon(map, newSelectedOverlay.polygon)
                    }
                } else {
                    isProgrammaticCameraMove = true
                    zoomToPolygon(map, newSelectedOverlay.polygon)
                }
            } else {
                selectedPolygonLabel.visibility = View.GONE
                isProgrammaticCameraMove = true
                // No polygon holds the target, so zoomToDefault adjusts the zoom to the number of
                // visible overlays.
                zoomToDefault(map)
            }
            lastSelectedOverlay = newSelectedOverlay
        } else if (newSelectedOverlay != null) {
            selectedPolygonLabel.text = newSelectedOverlay.label
            selectedPolygonLabel.visibility = View.VISIBLE
            locationHeading.text = newSelectedOverlay.label
        } else {
            selectedPolygonLabel.visibility = View.GONE
        }

        // Thins markers for the current zoom and records it, so afterCheckAddresses does not
        // repeat this at the same zoom.
        val currentZoom = map.cameraPosition.zoom.toInt()
        updateLabelsForZoom(map, currentZoom)
        lastZoomLevel = currentZoom
    }

    /**
     * zIndex 100 draws the polygons above map features with a lower z-index.
     */
    private fun getDefaultPolygonOptions(polygon: Polygon): PolygonOptions {
        val options = PolygonOptions()
            .addAll(polygon.points.map { point -> point.latLng })
            .fillColor(getColor(R.color.map_polygon_fill_default))
            .strokeColor(getColor(R.color.map_polygon_stroke_default))
            .strokeWidth(3F)
            .zIndex(100F)
        return options
    }

    /**
     * Restores the default look for a polygon that is no longer selected.
     */
    private fun setDefaultPolygonOptions(googlePolygon: com.google.android.gms.maps.model.Polygon) {
        googlePolygon.fillColor = getColor(R.color.map_polygon_fill_default)
        googlePolygon.strokeColor = getColor(R.color.map_polygon_stroke_default)
        googlePolygon.strokeWidth = 3F
    }

    /**
     * The selected polygon gets its own fill and stroke colours and twice the default stroke
     * width.
     */
    private fun setSelectedPolygonOptions(googlePolygon: com.google.android.gms.maps.model.Polygon) {
        googlePolygon.fillColor = getColor(R.color.map_polygon_fill)
        googlePolygon.strokeColor = getColor(R.color.map_polygon_stroke)
        googlePolygon.strokeWidth = 6F
    }

    /**
     * Renders the label layout to a bitmap for the marker icon. The view is measured
     * unconstrained, so the bitmap is exactly the label's natural size. Only LEFT and RIGHT set a
     * background, an anchor and a layout pass.
     */
    private fun getMarkerOptions(overlay: Overlay): MarkerOptions {
        val binding: MarkerLayoutBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.marker_layout, null, false
        )
        val view = binding.root
        binding.label.text = overlay.label
        view.measure(
            android.view.View.MeasureSpec.makeMeasureSpec(
                0,
                android.view.View.MeasureSpec.UNSPECIFIED
            ),
            android.view.View.MeasureSpec.makeMeasureSpec(
                0,
                android.view.View.MeasureSpec.UNSPECIFIED
            )
        )
        val width = view.measuredWidth
        val height = view.measuredHeight
        val markerOptions = MarkerOptions()
            .position(overlay.centroid)
        when (overlay.markerState) {
            MarkerState.LEFT -> {
                binding.markerBg.setImageResource(R.drawable.marker_left)
                // The anchor is a fraction of the bitmap: (0.1, 1.0) puts the centroid 10% in from
                // the left at the bottom edge, so the marker extends right. RIGHT uses 0.9 to
                // extend left.
                markerOptions.anchor(0.1f, 1.0f)
                view.layout(0, 0, width, height)
            }

            MarkerState.RIGHT -> {
                binding.markerBg.setImageResource(R.drawable.marker_right)
                markerOptions.anchor(0.9f, 1.0f)
                view.layout(0, 0, width, height)
            }

            else -> {}
        }
        // The bitmap uses the measured size from before the background was set.
        val bitmap = Bitmap.createBitmap(
            view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
        return markerOptions
    }

    /**
     * Reuses the current polygons instead of fetching new ones. It recomputes each overlay's
     * state, removes every marker, restyles the polygons and recreates markers for unselected
     * overlays. It then applies the same selection, camera and label rules as renderPolygons.
     */
    private fun updateOverlayProperties() {
        val map = this.map ?: return
        var newSelectedOverlay: Overlay? = null
        for (overlay in overlays) {
            val markerState =
                getMarkerState(map, overlay.polygon, overlay.centroid)
            overlay.markerState = markerState
            overlay.marker?.remove()
            if (markerState == MarkerState.SELECTED) {
                setSelectedPolygonOptions(overlay.polygon)
                overlay.marker = null
                addressViewModel.selectedOverlay = overlay
                newSelectedOverlay = overlay
            } else {
                setDefaultPolygonOptions(overlay.polygon)
                overlay.marker = getMarkerOverlay(map, overlay)
            }
        }

        val prevSelectedOverlay = lastSelectedOverlay
        if (newSelectedOverlay !== prevSelectedOverlay) {
            if (newSelectedOverlay != null) {
                selectedPolygonLabel.text = newSelectedOverlay.label
                selectedPolygonLabel.visibility = View.VISIBLE
                locationHeading.text = newSelectedOverlay.label
                if (prevSelectedOverlay != null) {
                    if (prevSelectedOverlay.id != newSelectedOverlay.id) {
                        isProgrammaticCameraMove = true
                        zoomToPolygon(map, newSelectedOverlay.polygon)
                    }
                } else {
                    isProgrammaticCameraMove = true
                    zoomToPolygon(map, newSelectedOverlay.polygon)
                }
            } else {
                selectedPolygonLabel.visibility = View.GONE
                isProgrammaticCameraMove = true
                zoomToDefault(map)
            }
            lastSelectedOverlay = newSelectedOverlay
        } else if (newSelectedOverlay != null) {
            selectedPolygonLabel.text = newSelectedOverlay.label
            selectedPolygonLabel.visibility = View.VISIBLE
            locationHeading.text = newSelectedOverlay.label
        } else {
            selectedPolygonLabel.visibility = View.GONE
        }

        val currentZoom = map.cameraPosition.zoom.toInt()
        updateLabelsForZoom(map, currentZoom)
        lastZoomLevel = currentZoom
    }

    /**
     * Plain mean of the vertex coordinates, not the area centroid. For example, (0,0), (0,2),
     * (2,2) and (2,0) give (1,1).
     */
    private fun computeCentroid(points: List<LatLng>): LatLng {
        val count = points.size.toDouble()
        var latSum = 0.0
        var lngSum = 0.0
        for (p in points) latSum += p.latitude
        for (p in points) lngSum += p.longitude
        return LatLng(latSum / count, lngSum / count)
    }

    /**
     * Ray casting in the lat/lng plane. It counts edges crossed by a ray running east from the
     * point, and an odd count means inside. Pairing i with j = previous index closes the ring
     * through the last and first vertices. The division runs only after the latitude test has
     * shown the edge's ends straddle the point, so a flat edge never divides by zero. For the
     * square above and point (1,1), only the edge from (0,2) to (2,2) crosses east of it, so the
     * result is inside.
     */
    private fun isPointInPolygon(point: LatLng, polygon: List<LatLng>): Boolean {
        var inside = false
        val polyCount = polygon.size
        var j = polyCount - 1
        for (i in 0 until polyCount) {
            val pi = polygon[i]
            val pj = polygon[j]
            val intersect = (pi.latitude > point.latitude) !=
                    (pj.latitude > point.latitude) &&
                    (point.longitude < (pj.longitude - pi.longitude) *
                            (point.latitude - pi.latitude) /
                            (pj.latitude - pi.latitude) + pi.longitude)
            if (intersect) inside = !inside
            j = i
        }
        return inside
    }

    /**
     * The camera target inside the polygon means SELECTED. Otherwise a target west of the centroid
     * gives LEFT, and a target east of it or on the same longitude gives RIGHT.
     */
    private fun getMarkerState(
        map: GoogleMap,
        polygon: com.google.android.gms.maps.model.Polygon,
        centroid: LatLng
    ): MarkerState {
        val center = map.cameraPosition.target
        return if (isPointInPolygon(center, polygon.points)) MarkerState.SELECTED
        else if (map.cameraPosition.target.longitude < centroid.longitude) MarkerState.LEFT
        else MarkerState.RIGHT
    }

    /**
     * Defaults to zoom 18 with no tilt.
     */
    private fun getCameraUpdate(latitude: Double, longitude: Double, zoom: Float = 18F): CameraUpdate {
        val latLng = LatLng(latitude, longitude)
        val cameraPosition: CameraPosition = CameraPosition.Builder()
            .target(latLng)
            .zoom(zoom)
            .tilt(0F)
            .build()
        return CameraUpdateFactory.newCameraPosition(cameraPosition)
    }

    /**
     * addMarker can return null, so the marker is used through safe calls. New markers are hidden
     * below zoom 17.
     */
    private fun getMarkerOverlay(map: GoogleMap, overlay: Overlay): Marker? {
        val marker = map.addMarker(getMarkerOptions(overlay))
        marker?.showInfoWindow()
        val zoom = map.cameraPosition.zoom
        marker?.isVisible = zoom >= 17.0F
        return marker
    }

    /**
     * MapView needs its host to forward lifecycle callbacks. onCreate and these four methods do
     * so.
     */
    override fun onResume() {
        super.onResume()
        mapContainer.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapContainer.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapContainer.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapContainer.onLowMemory()
    }

    /**
     * Smallest lat/lng box containing every vertex of the polygon.
     */
    private fun getPolygonBounds(polygon: com.google.android.gms.maps.model.Polygon): LatLngBounds {
        val builder = LatLngBounds.Builder()
        for (point in polygon.points) builder.include(point)
        return builder.build()
    }

    /**
     * Changes only the zoom. It jumps to fit the polygon bounds with padding converted from dp (90
     * dp is 270 px at density 3), reads the resulting zoom, then jumps back to the original target
     * at that zoom. The animation callback clears isProgrammaticCameraMove whether it finishes or
     * is cancelled.
     */
    private fun zoomToPolygon(map: GoogleMap, polygon: com.google.android.gms.maps.model.Polygon, padding: Int = 90) {
        val currentTarget = map.cameraPosition.target
        val bounds = getPolygonBounds(polygon)
        val paddingPx =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding.toFloat(), resources.displayMetrics).toInt()
        val update = CameraUpdateFactory.newLatLngBounds(bounds, paddingPx)
        map.moveCamera(update)
        val zoomedIn = map.cameraPosition.zoom
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentTarget, zoomedIn))
        map.animateCamera(
            CameraUpdateFactory.newLatLngZoom(currentTarget, zoomedIn),
            object : GoogleMap.CancelableCallback {
                override fun onFinish() {
                    isProgrammaticCameraMove = false
                }

                override fun onCancel() {
                    isProgrammaticCameraMove = false
                }
            }
        )
    }

    /**
     * With more than 12 visible overlays, it zooms in one level. With 12 or fewer and zoom at 19
     * or more, it zooms out one level. Otherwise it only thins markers and clears the flag, since
     * no camera move will consume it. For example, 15 visible at zoom 16.4 animates to 17.4.
     */
    private fun zoomToDefault(map: GoogleMap) {
        val currentZoom = map.cameraPosition.zoom
        isProgrammaticCameraMove = true
        val visibleOverlays = getVisibleOverlays(map)
        if (visibleOverlays.size > 12) {
            map.animateCamera(CameraUpdateFactory.zoomTo(currentZoom + 1))
        } else {
            if (currentZoom >= 19f) {
                map.animateCamera(CameraUpdateFactory.zoomTo(currentZoom - 1))
            } else {
                updateLabelsForZoom(map, currentZoom.toInt())
                isProgrammaticCameraMove = false
            }
        }
    }
}
