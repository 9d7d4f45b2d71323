package com.galtatia.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.fr.settings.AppSettings;
import com.fr.view.widget.NoInternetView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.Gson;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.adapters.LocationSearchedRecycleAdapter;
import com.galtatia.models.corporate.Corporate;
import com.galtatia.models.customer.Address;
import com.galtatia.models.customer.Landmark;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.ApiManager;
import com.galtatia.util.CollapseAnimation;
import com.galtatia.util.Constants;
import com.galtatia.util.ExpandAnimation;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.Util;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for map readiness, clicks, network task replies, location updates, text
 * changes, suggestion-list taps and client connection failures; the location-update,
 * connection-failure and saved-location callbacks have empty bodies.
 */
public class ActivityMap extends ProjectActivity implements OnMapReadyCallback, View.OnClickListener, OkHttpTaskListener, LocationListener, TextWatcher, LocationSearchedRecycleAdapter.LocationSearchedRecycleAdapterEventListener, GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = LogUtils.makeLogTag(ActivityMap.class.getSimpleName());
    /**
     * Extra key under which the chosen Address travels in result intents, and under which
     * onActivityResult reads it back.
     */
    public static final String ADDRESS = "address";
    public static final String CORPORATE = "corporate";
    /**
     * Latest platform geocoder result, written on the UI thread by the camera-idle callback and by
     * button_clear; getLocationInformation deliberately uses its own local list instead.
     */
    private List<android.location.Address> addresses;
    private Geocoder geocoder;
    /**
     * Current map centre: set in onCreate for edit mode, in onMapReady, on every camera idle
     * without an autocomplete choice, and when a place is fetched; copied to latToSend and
     * lonToSend when pick is tapped.
     */
    private double latitude, longitude;
    private Toolbar toolbar;
    private Toast toast;
    private RelativeLayout relative_progress;
    private Button button_pick;
    private LinearLayout button_back;
    private TextView text_title;
    /**
     * Last known network location from onMapReady; it drives the my-location button and is the
     * camera fallback when no saved coordinates exist.
     */
    private Location location;
    private RelativeLayout image_my_location;
    /**
     * Recreated on every initializeViews call, including a retry; holds coordinates and up to
     * three text lines for a new address, and is sent onward as Gson JSON or handed to Navigator.
     */
    private Landmark landmark;
    /**
     * First element of the server reverse-geocode "results" array, kept while onTaskComplete reads
     * its address_components.
     */
    private JSONObject jsonObject;
    private boolean isFromCart;
    private boolean isFromProfile;
    private boolean isFromProfileEdit;
    private boolean isFromCorporate;
    private boolean isHome;
    private boolean isWork;
    private Corporate corporate;
    private String name;
    private PlacesClient placesClient;
    /**
     * Edit mode: read from the intent, forced true when an address arrives outside the cart and
     * profile-edit flows, and changed again by an isEdit extra in onActivityResult.
     */
    boolean isedit = false;
    /**
     * The address being edited; null means a new address, in which case text goes into landmark
     * rather than into this object's formatted_locality.
     */
    private Address address;
    private NoInternetView noInternetView;
    protected GoogleApiClient mGoogleApiClient;
    private GoogleMap map;
    private LocationSearchedRecycleAdapter locationSearchedRecycleAdapter;

    private EditText edit_search;
    public RecyclerView recyclerView;

    /**
     * Panel holding the suggestion list; animate grows it to the measured height and collapse
     * shrinks it to zero.
     */
    private LinearLayout linear_animate;
    /**
     * Both animations are kept so that starting one can cancel the other still running on
     * linear_animate.
     */
    private CollapseAnimation collapseAnimation;
    private ExpandAnimation expandAnimation;

    /**
     * True while the suggestion panel is collapsed; the first user edit in that state expands it,
     * and button_clear toggles it both ways.
     */
    private boolean flagToAnimate = true;
    private RelativeLayout button_clear;

    /**
     * Raised around every programmatic setText so onTextChanged does not treat that text as typing
     * and expand the panel.
     */
    private boolean flagSettingText = false;

    /**
     * Zoom used by every camera move here, both the instant moves at startup and the animated
     * ones.
     */
    private int zoom_level = 18;
    private RelativeLayout relativeLayout;
    /**
     * Height of relativeLayout, measured once at first layout and used as the target height of the
     * expand animation; 0 until then.
     */
    private int height = 0;
    /**
     * True only until the first camera idle, which fills the search box from the edited address or
     * the stored AddressUtil address.
     */
    private boolean firstLoad = true;
    /**
     * Set when a chosen prediction moves the camera; the camera idle that follows skips reverse
     * geocoding and clears it, so only that one idle is skipped.
     */
    private boolean placesAutoCompleteUsed = false;


    /**
     * Snapshot of the centre taken when pick is tapped, so camera moves during the slow lookup do
     * not change the coordinates that get saved or sent.
     */
    private Double latToSend, lonToSend;
    /**
     * Text of the chosen prediction; when non-empty, getLocationInformation uses it as the address
     * instead of geocoding, and any camera idle without a prediction resets it to null.
     */
    private String final_address_to_send;

    public ActivityMap() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        // Create a new Places client instance
        placesClient = Places.createClient(this);

        // Entry animation; onBackPressed plays the reverse slide when leaving.
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);

        // Flags and the starting address are read before any view setup, since onMapReady and the
        // pick routing all branch on them.
        isFromCorporate = getIntent().getBooleanExtra("isFromCorporate", false);

        if (isFromCorporate && !isedit)
            corporate = getIntent().getParcelableExtra("corporate");
        isFromCart = getIntent().getBooleanExtra("isFromCart", false);
        isFromProfile = getIntent().getBooleanExtra("isFromProfile", false);
        address = getIntent().getParcelableExtra("address");
        isedit = getIntent().getBooleanExtra("isEdit", false);
        isHome = getIntent().getBooleanExtra("isHome", false);
        isWork = getIntent().getBooleanExtra("isWork", false);
        isFromProfileEdit = getIntent().getBooleanExtra("isFromProfileEdit", false);

        // An address passed in from any flow other than cart or profile edit means the existing
        // address is being edited.
        if (address != null && !isFromCart && !isFromProfileEdit)
            isedit = true;

        // Edit mode without an address starts from AddressUtil's "lat,lng" string: for "12.5,77.1"
        // the split gives 12.5 and 77.1, while a string without a comma leaves both at 0.0, which
        // onMapReady later treats as "no coordinates".
        if (isedit && address == null) {
            String latLng = AddressUtil.getLatLng();

            Double latitude = 0.0;
            Double longitude = 0.0;
            if (latLng.contains(",")) {
                String latlngArray[] = latLng.split(",");

                if (latlngArray[0] != null && !latlngArray[0].isEmpty() && latlngArray[1] != null && !latlngArray[1].isEmpty()) {
                    latitude = Double.parseDouble(latlngArray[0]);
                    longitude = Double.parseDouble(latlngArray[1]);
                }
            }

            // Latitude and longitude extras on the intent take precedence; the parsed AddressUtil
            // values are only their defaults.
            this.latitude = getIntent().getDoubleExtra("latitude", latitude);
            this.longitude = getIntent().getDoubleExtra("longitude", longitude);
        }

        // Built before initializeViews because that method shows this overlay when there is no
        // connection; a retry hides it and reruns the view lookup and listener wiring.
        noInternetView = new NoInternetView((LinearLayout) findViewById(R.id.layout_nonetwork), "true", new NoInternetView.INoInternetView() {
            @Override
            public void onRetryTapped() {
                noInternetView.setVisibility(false);
                initializeViews();
                defaultConfigurations();
            }
        });


        initializeViews();
        defaultConfigurations();

        // Records the height of relativeLayout on the first layout pass and then unregisters, so
        // later relayouts, such as the keyboard appearing, do not change the expand target.
        relativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (height == 0) {
                    height = relativeLayout.getHeight();

                    // ensure you don't get called back when the initial layout changes
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        relativeLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        relativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
    }

    @Override
    public void initializeViews() {
        super.initializeViews();

        setUpToolBar();
        landmark = new Landmark();
        ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        relative_progress = Util.genericView(this, R.id.relative_progress);
        button_pick = Util.genericView(this, R.id.button_pick);
        button_back = (LinearLayout) toolbar.findViewById(R.id.button_back);
        text_title = (TextView) toolbar.findViewById(com.galtatia.eatclub.R.id.text_title);
        FontUtils.setDefaultFont(this, text_title);
        text_title.setText(getString(R.string.title_select_location));

        button_clear = Util.genericView(this, R.id.button_clear);

        edit_search = Util.genericView(this, R.id.edit_search);

        recyclerView = Util.genericView(this, R.id.list_views);
        image_my_location = Util.genericView(this, R.id.image_my_location);

        linear_animate = Util.genericView(this, R.id.linear_animate);
        relativeLayout = Util.genericView(this, R.id.relativeLayout);

        FontUtils.setCustomFont(this, button_pick, "Light");
        FontUtils.setCustomFont(this, edit_search, "Light");

        // Without a connection the overlay is shown; its retry callback runs this method and
        // defaultConfigurations again.
        if (!Util.checkConnection(ActivityMap.this))
            noInternetView.setVisibility(true);
        edit_search.setHint(getResources().getString(R.string.msg_search_address_hint));
        drawSavedLocationList();
    }

    @Override
    public void defaultConfigurations() {
        super.defaultConfigurations();

        button_back.setOnClickListener(this);
        button_pick.setOnClickListener(this);
        edit_search.setOnClickListener(this);
        edit_search.addTextChangedListener(this);
        button_clear.setOnClickListener(this);
        image_my_location.setOnClickListener(this);
        linear_animate.setOnClickListener(this);
    }

    private void setUpToolBar() {
        toolbar = Util.genericView(this, R.id.toolBar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setHomeButtonEnabled(false);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        FontUtils.setCustomFont(this, button_pick, "Regular");
    }

    @Override
    protected void onResume() {
        super.onResume();

        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.title_select_location));}

    @Override
    protected void onDestroy() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null)
            locationManager.removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back: {
                onBackPressed();
            }
            break;

            case R.id.button_pick: {

                // Disabled at once to block a second pick while the lookup runs; the failure paths
                // here and in onTaskComplete re-enable it.
                button_pick.setClickable(false);

                // The boxed copies are what every later step reads, so the map can keep moving
                // without affecting the lookup.
                latToSend = latitude;
                lonToSend = longitude;

                try {

                    if (latToSend != null && lonToSend != null) {
                        button_pick.setClickable(false);
                        button_back.setClickable(false);

                        // Progress stays visible until a later step finishes the activity or
                        // onTaskComplete or noAvailableInternetConnection hides it.
                        relative_progress.setVisibility(View.VISIBLE);
                        // getLocationInformation can call the blocking Geocoder, so it runs on a
                        // new thread and posts every outcome back with runOnUiThread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // On this worker thread the catch below in onClick no longer
                                // sees a failure, so it is answered here the same way.
                                try {
                                    getLocationInformation();
                                } catch (Exception e) {
                                    runOnUiThread(() -> {
                                        Util.intentCreateToast(ActivityMap.this, toast, "Unable to retreive address, please select again", Toast.LENGTH_SHORT);
                                        button_pick.setClickable(true);
                                    });
                                }
                            }
                        }).start();
                    } else {
                        Util.intentCreateToast(this, toast, "Unable to retreive address, please select again", Toast.LENGTH_SHORT);
                        button_pick.setClickable(true);
                    }
                } catch (Exception e) {
                    Util.intentCreateToast(this, toast, "Unable to retreive address, please select again", Toast.LENGTH_SHORT);
                    button_pick.setClickable(true);
                }

                break;
            }

            case R.id.image_my_location: {

                // The button only acts when onMapReady found a last known location, which is also
                // when it was made visible.
                if (location != null)
                    map.animateCamera(CameraUpdateFactory
                            .newLatLngZoom(new LatLng(location.getLatitude(),
                                    location.getLongitude()), zoom_level));
            }
            break;
            case R.id.linear_animate: {
                hideSoftInput(edit_search);
                break;
            }
            case R.id.button_clear: {
                // When collapsed, the clear button opens the panel, empties the box and shows the
                // keyboard; when open, it closes the panel and puts back the geocoded address of
                // the current centre.
                if (flagToAnimate) {
                    flagToAnimate = false;
                    showSoftInput(edit_search);
                    animate();
                    edit_search.setText("");
                    edit_search.setHint(getResources().getString(R.string.msg_search_address_hint));
                } else {
                    flagToAnimate = true;
                    hideSoftInput(edit_search);
                    collapse();

                    try {
                        addresses = geocoder.getFromLocation(latitude, longitude, 1);
                        if (addresses != null && addresses.size() > 0) {
                            // The flag keeps this restored text from being taken as typing by
                            // onTextChanged.
                            flagSettingText = true;
                            edit_search.setText(addresses.get(0).getAddressLine(0));
                            flagSettingText = false;
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }

                break;
            }
        }
    }


    /**
     * Runs on the worker thread started by pick and fills landmark for a new address or
     * address.formatted_locality for an edit, using the first available of three sources: the
     * chosen prediction's text, the platform Geocoder, then the server lookup whose reply lands in
     * onTaskComplete. Every outcome is posted to the UI thread.
     */
    public void getLocationInformation() {
        try {

            // if places autocomplete set the location, use the selected text as the final address
            if (final_address_to_send != null && !final_address_to_send.isEmpty()) {
                // Double quotes become single quotes here and on every other stored address string
                // in this class.
                final_address_to_send = final_address_to_send.replace("\"", "'");

                landmark.setLatitude(latToSend);
                landmark.setLongitude(lonToSend);

                if (address == null) {
                    landmark.setLine0(final_address_to_send);
                } else {
                    address.setFormatted_locality(final_address_to_send);
                }

                runOnUiThread(this::afterFetchLocationAction);

            } else {
                String addressFromMap = "";
                if (geocoder != null) {
                    // A local list: this runs on a worker thread while a camera-idle lookup may
                    // set the field on the UI thread.
                    List<android.location.Address> addresses = geocoder.getFromLocation(latToSend, lonToSend, 1);
                    // Retries while the geocoder returns nothing: the first call plus at most four
                    // more, since i reaches 3 on the fourth retry and the check after the fifth
                    // call breaks, giving five calls in all.
                    int i = 0;
                    while (addresses == null || addresses.size() <= 0) {
                        addresses = geocoder.getFromLocation(latToSend, lonToSend, 1);
                        if (i >= 3)
                            break;
                        i++;
                    }
                    if (addresses != null && addresses.size() > 0) {
                        int size = addresses.get(0).getMaxAddressLineIndex();
                        landmark.setLatitude(latToSend);
                        landmark.setLongitude(lonToSend);

                        if (address == null) {
                            landmark.setLine0(addresses.get(0).getAddressLine(0).replace("\"", "'"));
                            // getAddressLine returns null past the last index, so a one-line
                            // result gives an empty line1.
                            landmark.setLine1(addresses.get(0).getAddressLine(1) != null ? addresses.get(0).getAddressLine(1).replace("\"", "'") : "");

                            for (int j = 2; j <= size; j++)
                                addressFromMap = addressFromMap + addresses.get(0).getAddressLine(j);

                            addressFromMap = addressFromMap.replace("\"", "'");

                            landmark.setLine2(addressFromMap);
                        } else {
                            addressFromMap = addressFromMap + addresses.get(0).getAddressLine(0);

                            for (int j = 1; j < size; j++)
                                addressFromMap = addressFromMap + ", " + addresses.get(0).getAddressLine(j);

                            addressFromMap = addressFromMap.replace("\"", "'");

                            address.setFormatted_locality(addressFromMap);
                        }

                        runOnUiThread(this::afterFetchLocationAction);
                    } else {

                        // When every geocoder attempt came back empty, the coordinates are sent as
                        // "lat,lon" text to the server lookup instead.
                        runOnUiThread(() -> getAddressFromMapByLatLngApi(latToSend + "," + lonToSend));
                    }
                } else {
                    // Geocoder is created only in onMapReady, so a pick before the map is ready
                    // goes straight to the server lookup.
                    runOnUiThread(() -> getAddressFromMapByLatLngApi(latToSend + "," + lonToSend));
                }

            }
        } catch (IOException e) {

            e.printStackTrace();
            // A geocoder IOException also falls back to the server lookup with the same "lat,lon"
            // string.
            runOnUiThread(() -> getAddressFromMapByLatLngApi(latToSend + "," + lonToSend));
        }
    }

    /**
     * Chooses the next step from the intent flags, and the first matching branch wins: profile new
     * address opens the editor; profile edit opens the editor with the coordinates; profile with
     * an address or without returns a result; corporate new opens the editor with the corporate;
     * corporate edit returns a result; anything else, such as the cart flow, asks the server
     * whether the point is in the outlet's area. The server-lookup path in onTaskComplete repeats
     * this chain, so routing changes belong in both.
     */
    private void afterFetchLocationAction() {
        if (isFromProfile && address == null && !isedit) {
            Navigator.customerUpdateAddressActivity(this, null, landmark, isFromProfile, isHome, isWork);
            finish();
        } else if (isFromProfileEdit) {
            address.setLat(String.valueOf(latToSend));
            address.setLon(String.valueOf(lonToSend));
            Navigator.customerUpdateAddressActivity(this, address, true, isHome, isWork, true, latToSend, lonToSend);
            finish();
        } else if (isFromProfile && address != null) {

            address.setLat(String.valueOf(latToSend));
            address.setLon(String.valueOf(lonToSend));

            Intent intent = new Intent();
            intent.putExtra(ADDRESS, address);
            intent.putExtra("latitude", latToSend);
            intent.putExtra("longitude", lonToSend);
            intent.putExtra("isFromProfile", isFromProfile);
            setResult(RESULT_OK, intent);
            LogUtils.debug(TAG + "2", new Gson().toJson(address));
            finish();
        } else if (isFromProfile && address == null) {
            Intent intent = new Intent();
            // The landmark travels as a Gson JSON string rather than as a Parcelable, so the
            // receiver has to parse it back.
            intent.putExtra("landmark", new Gson().toJson(landmark));
            intent.putExtra("isFromProfile", isFromProfile);
            setResult(RESULT_OK, intent);
            finish();
        } else if (isFromCorporate && !isedit) {
            Navigator.customerUpdateAddressActivity(this, true, corporate, landmark);
            finish();
        } else if (isFromCorporate) {
            Intent intent = new Intent();
            intent.putExtra("landmark", new Gson().toJson(landmark));
            intent.putExtra("isFromCorporate", isFromCorporate);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            LogUtils.verbose(TAG, "Calling Outlet");
            // Reads the outlet id from app settings with an empty default; the reply is handled
            // under ASYNC_CHECK_OUTLET_AREA in onTaskComplete, which also hides the progress view.
            String outletId = AppSettings.getValue(this, "PREF_OUTLET_ID", "");
            ApiManager.checkOutletArea(this, lonToSend, latToSend, outletId);
        }
    }

    /**
     * Binds the suggestion list to an adapter that starts with an empty JSONArray and is given the
     * Places client and BOUNDS_GREATER_INDIA; onTextChanged feeds it queries through applyFilter.
     */
    private void drawSavedLocationList() {

        JSONArray saved_locations = new JSONArray();

        try {
            locationSearchedRecycleAdapter = new LocationSearchedRecycleAdapter(ActivityMap.this, placesClient, BOUNDS_GREATER_INDIA, saved_locations, this);
            recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(locationSearchedRecycleAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches only the id, name and coordinates of a chosen prediction, then moves the map there
     * and closes the panel. Setting placesAutoCompleteUsed makes the camera idle caused by this
     * animation skip reverse geocoding, and the search text, already set by
     * onLocationSearchedClicked, becomes final_address_to_send for the next pick.
     */
    private void getPlaceById(String placeId) {

        // Specify the fields to return.
        final List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG);

        final FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, placeFields).build();
        placesClient.fetchPlace(request).addOnSuccessListener(
                (response) -> {


                    Place place = response.getPlace();
                    try {
                        Double lat = place.getLatLng().latitude;
                        Double lon = place.getLatLng().longitude;
                        latitude = lat;
                        longitude = lon;
                        if (map != null)
                            map.animateCamera(CameraUpdateFactory
                                    .newLatLngZoom(new LatLng(lat, lon), zoom_level));
                        collapse();
                        flagToAnimate = true;
                        placesAutoCompleteUsed = true;
                        final_address_to_send = String.valueOf(edit_search.getText());
                    } catch (NullPointerException e) {

                    }

                })
                .addOnFailureListener((exception) -> {
                    // Only ApiException failures are logged; any other failure is dropped without
                    // a message.
                    if (exception instanceof ApiException) {
                        LogUtils.error(TAG, "Place not found: " + exception.getMessage());
                    }
                });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (googleMap != null) {


            googleMap.setMapStyle(new MapStyleOptions(getResources().getString(R.string.map_style_json)));
            map = googleMap;
            new GoogleMapOptions().liteMode(true);

            final UiSettings mapSettings = googleMap.getUiSettings();
            mapSettings.setZoomGesturesEnabled(true);
            mapSettings.setAllGesturesEnabled(true);

            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            // Either fine or coarse permission is enough; updates are requested from the network
            // provider with no time or distance threshold, but onLocationChanged is empty, so only
            // the last known location read next is used.
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER, 0, 0, this);

                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null)
                    image_my_location.setVisibility(View.VISIBLE);
            }

            String latLng = AddressUtil.getLatLng();

            // Start position in order of preference: the edited address, the edit-mode coordinates
            // from onCreate, AddressUtil's saved "lat,lng", the device's last location, and
            // finally fixed coordinates that set the centre without moving the camera.
            if (address != null) {
                // The stored coordinates are strings and are parsed here, so a non-numeric value
                // throws.
                latitude = Double.valueOf(address.getLat());
                longitude = Double.valueOf(address.getLon());

                googleMap.moveCamera(CameraUpdateFactory
                        .newLatLngZoom(new LatLng(latitude, longitude), zoom_level));
            } else if (isedit && address == null) {

                // Zero here means onCreate found no coordinates in the intent or in AddressUtil,
                // so the device location is tried instead.
                if (latitude == 0) {
                    if (location != null) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();

                        googleMap.moveCamera(CameraUpdateFactory
                                .newLatLngZoom(new LatLng(latitude, longitude), zoom_level));
                    }
                } else {
                    googleMap.moveCamera(CameraUpdateFactory
                            .newLatLngZoom(new LatLng(latitude, longitude), zoom_level));
                }
            } else if (latLng.contains(",")) {

                String latlngArray[] = latLng.split(",");

                if (latlngArray[0] != null && !latlngArray[0].isEmpty() && latlngArray[1] != null && !latlngArray[1].isEmpty()) {
                    latitude = Double.parseDouble(latlngArray[0]);
                    longitude = Double.parseDouble(latlngArray[1]);

                    googleMap.moveCamera(CameraUpdateFactory
                            .newLatLngZoom(new LatLng(latitude, longitude), zoom_level));
                } else {
                    if (location != null) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();

                        googleMap.moveCamera(CameraUpdateFactory
                                .newLatLngZoom(new LatLng(latitude, longitude), zoom_level));
                    }
                }
            } else {
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();

                    googleMap.moveCamera(CameraUpdateFactory
                            .newLatLngZoom(new LatLng(latitude, longitude), zoom_level));
                } else {
                    latitude = 12.9093932;
                    longitude = 77.6385667;
                }
            }

            // The only place a Geocoder is created; until this runs, getLocationInformation and
            // button_clear see it as null.
            geocoder = new Geocoder(this, Locale.getDefault());

            googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {

                @Override
                public void onMapClick(LatLng latLng) {
                    hideSoftInput(edit_search);
                }
            });

            // Fires after every camera move, including the instant moves above, the animated moves
            // from my-location and place selection, and user drags.
            googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {

                @Override
                public void onCameraIdle() {

                    // First idle: fills the box from the edited address or from AddressUtil's
                    // stored address, inside flagSettingText so the panel does not open.
                    if (firstLoad) {

                        flagSettingText = true;

                        if (address != null) {
                            // The address line is prefixed only when the locality lacks it: line
                            // "Flat 4" with locality "Flat 4, Main Road" shows the locality alone,
                            // while locality "Main Road" shows "Flat 4, Main Road".
                            if (address.getFormatted_locality().contains(address.getAddress_line())) {
                                edit_search.setText(address.getFormatted_locality());
                            } else {
                                edit_search.setText(address.getAddress_line() + ", " + address.getFormatted_locality());
                            }
                        } else {
                            if (AddressUtil.getAddress() != null && AddressUtil.getAddress().getFormatted_locality() != null){
                                edit_search.setText(AddressUtil.getAddress().getFormatted_locality());
                            }
                        }

                        firstLoad = false;
                        flagSettingText = false;
                    }

                    // reverse geocode only when the camera was not moved by a places autocomplete selection,
                    // so the selected place's text is not replaced by a less accurate geocoder address
                    if (!placesAutoCompleteUsed) {
                        // A plain camera move drops any earlier prediction text, so the next pick
                        // geocodes the new centre.
                        final_address_to_send = null;
                        CameraPosition cameraPosition = googleMap.getCameraPosition();
                        LatLng latLng = cameraPosition.target;
                        latitude = latLng.latitude;
                        longitude = latLng.longitude;
                        // The background thread keeps the blocking geocoder call off the UI
                        // thread; the result is applied through runOnUiThread below.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (firstLoad) {

                                        flagSettingText = true;

                                        if (address != null) {
                                            if (address.getFormatted_locality().contains(address.getAddress_line())) {
                                                edit_search.setText(address.getFormatted_locality());
                                            } else {
                                                edit_search.setText(address.getAddress_line() + ", " + address.getFormatted_locality());
                                            }
                                        } else {
                                            if (isedit) { // in edit mode, use the last geocoded address
                                                edit_search.setText(addresses.get(0).getAddressLine(0));

                                            } else {
                                                if (AddressUtil.getAddress() != null && AddressUtil.getAddress().getFormatted_locality() != null){
                                                    edit_search.setText(AddressUtil.getAddress().getFormatted_locality());
                                                }
                                            }
                                        }

                                        firstLoad = false;
                                        flagSettingText = false;
                                    }
                                    // The geocoder call blocks, so this Runnable runs on a worker
                                    // thread and the result is applied on the UI thread.
                                    final List<android.location.Address> found = geocoder.getFromLocation(
                                            latitude,
                                            longitude, 1);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Stored in the field so that button_clear later
                                            // restores the latest looked-up text.
                                            addresses = found;

                                            if (addresses != null && addresses.size() > 0) {

                                                flagSettingText = true;

                                                String addressHint = "" + addresses.get(0).getAddressLine(0);

                                                for (int i = 1; i < addresses.get(0).getMaxAddressLineIndex(); i++) {
                                                    addressHint = addressHint + ", " + addresses.get(0).getAddressLine(i);
                                                }

                                                edit_search.setText(addressHint);
                                                // The keyboard is hidden once the box shows the
                                                // address of the centre.
                                                hideSoftInput(edit_search);

                                                flagSettingText = false;
                                            }
                                        }
                                    });

                                } catch (IOException | ArrayIndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }

                    // Cleared after every idle, so a later user drag is geocoded again.
                    placesAutoCompleteUsed = false;
                }
            });
        }
    }

    /**
     * South-west and north-east corners of the rectangle handed to the suggestion adapter.
     */
    private static final LatLngBounds BOUNDS_GREATER_INDIA = new LatLngBounds(
            new LatLng(8.5, 71),
            new LatLng(37, 98));

    /**
     * Does nothing when the view is not attached to a window, since hiding needs the window token.
     */
    private void hideSoftInput(View view) {
        if (view == null || view.getWindowToken() == null)
            return;

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Requests the keyboard implicitly for the search box.
     */
    public void showSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Cancels any running collapse, then grows linear_animate from its current height to the
     * height measured at first layout; when it finishes, the search box takes focus and the
     * keyboard is shown.
     */
    public void animate() {

        edit_search.setCursorVisible(true);

        if (collapseAnimation != null) {

            collapseAnimation.cancel();
        }

        // If height is still 0 because no layout pass has run yet, the panel expands to zero
        // height.
        expandAnimation = new ExpandAnimation(linear_animate, linear_animate.getHeight(), height);
        LogUtils.verbose("MapHeight", "Height: " + relativeLayout.getHeight());
        expandAnimation.setDuration(256);
        expandAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        expandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                edit_search.requestFocus();
                showSoftInput(edit_search);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        linear_animate.startAnimation(expandAnimation);
    }

    /**
     * Cancels any running expand and shrinks linear_animate from its current height to 0, hiding
     * the cursor so the box looks inactive.
     */
    public void collapse() {

        edit_search.setCursorVisible(false);

        if (expandAnimation != null) {
            expandAnimation.cancel();
        }

        collapseAnimation = new CollapseAnimation(linear_animate, linear_animate.getHeight(), 0);
        collapseAnimation.setDuration(256);
        collapseAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        linear_animate.startAnimation(collapseAnimation);
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int status, String string) {
        if (status == 498) {
            // Token refresh and restart run on a new thread rather than the callback's thread.
            new Thread(() -> {
                Util.getRefreshAuthToken(this);
                task.restartTask(Util.getHeaders(this));
            }).start();
        } else switch (status) {

            case ApiManager.ASYNC_GET_ADDRESS_FROM_MAP_API:
                LogUtils.debug(TAG, response);

                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    // Both "ok" and "zero_results" enter here; zero_results is then answered with
                    // a toast and the buttons are re-enabled.
                    if (jsonObject.getString("status").equalsIgnoreCase("ok") || jsonObject.getString("status").equalsIgnoreCase("zero_results")) {
                        try {
                            // getJSONObject(0) throws on an empty array rather than returning
                            // null; the catch below absorbs this and re-enables the buttons.
                            if (jsonObject.getString("status").equalsIgnoreCase("zero_results") || jsonObject.getJSONArray("results").getJSONObject(0) == null) {
                                Util.intentCreateToast(this, toast, "Unable to retreive address", Toast.LENGTH_SHORT);
                                relative_progress.setVisibility(View.GONE);
                                button_back.setClickable(true);
                                button_pick.setClickable(true);
                                return;
                            }

                            // The first result is kept in the field so the lookups below can read
                            // its address_components.
                            this.jsonObject = jsonObject.getJSONArray("results").getJSONObject(0);

                            // getJSONArray and getJSONObject throw rather than return null when
                            // data is missing, so a malformed reply ends in the catch that
                            // re-enables the buttons.
                            if (this.jsonObject != null && this.jsonObject.getJSONArray("address_components") != null && this.jsonObject.getJSONArray("address_components").getJSONObject(0) != null) {

                                String formatted = "";
                                int size = this.jsonObject.getJSONArray("address_components").length();

                                landmark.setLatitude(latToSend);
                                landmark.setLongitude(lonToSend);

                                // New address: component 0 becomes line0, component 1 line1, and
                                // the rest are joined with ", " into line2; with components A, B,
                                // C, D, E the result is line0 A, line1 B and line2 "C, D, E".
                                if (address == null) {
                                    if (this.jsonObject.getJSONArray("address_components").getJSONObject(0).getString("long_name") != null)
                                        landmark.setLine0(this.jsonObject.getJSONArray("address_components").getJSONObject(0).getString("long_name"));
                                    else
                                        landmark.setLine0("");

                                    if (this.jsonObject.getJSONArray("address_components").getJSONObject(1).getString("long_name") != null)
                                        landmark.setLine1(this.jsonObject.getJSONArray("address_components").getJSONObject(1).getString("long_name"));
                                    else
                                        landmark.setLine1("");

                                    int i = 2;

                                    for (; i < size - 1; i++) {
                                        if (this.jsonObject.getJSONArray("address_components").getJSONObject(i).getString("long_name") != null)
                                            formatted = formatted + this.jsonObject.getJSONArray("address_components").getJSONObject(i).getString("long_name") + ", ";
                                        else
                                            formatted = "" + formatted;
                                    }
                                    formatted = formatted + this.jsonObject.getJSONArray("address_components").getJSONObject(size - 1).getString("long_name");

                                    landmark.setLine2(formatted);
                                    landmark.setLine0(landmark.getLine0().replace("\"", "'"));
                                } else {

                                    // Edit: components from index 2 on are joined the same way
                                    // into formatted_locality; with A to E this gives "C, D, E",
                                    // and after the loop i equals size - 1, the last component.
                                    int i = 2;

                                    for (; i < size - 1; i++) {
                                        if (this.jsonObject.getJSONArray("address_components").getJSONObject(i).getString("long_name") != null)
                                            formatted = formatted + this.jsonObject.getJSONArray("address_components").getJSONObject(i).getString("long_name") + ", ";
                                    }

                                    formatted = formatted + this.jsonObject.getJSONArray("address_components").getJSONObject(i).getString("long_name");

                                    formatted = formatted.replace("\"", "'");

                                    address.setFormatted_locality(formatted);
                                }


                                // Same routing as afterFetchLocationAction, except that the
                                // profile-edit branch calls the editor overload without the
                                // coordinate arguments.
                                if (isFromProfile && address == null && !isedit) {
                                    Navigator.customerUpdateAddressActivity(this, null, landmark, isFromProfile, isHome, isWork);
                                    finish();
                                } else if (isFromProfileEdit) {
                                    address.setLat(String.valueOf(latToSend));
                                    address.setLon(String.valueOf(lonToSend));
                                    Navigator.customerUpdateAddressActivity(this, address, true, isHome, isWork, true);
                                    finish();
                                } else if (isFromProfile && address != null) {

                                    address.setLat(String.valueOf(latToSend));
                                    address.setLon(String.valueOf(lonToSend));

                                    Intent intent = new Intent();
                                    intent.putExtra(ADDRESS, address);
                                    intent.putExtra("latitude", latToSend);
                                    intent.putExtra("longitude", lonToSend);
                                    intent.putExtra("isFromProfile", isFromProfile);
                                    setResult(RESULT_OK, intent);
                                    LogUtils.debug(TAG + "2", new Gson().toJson(address));
                                    finish();
                                } else if (isFromProfile && address == null) {
                                    Intent intent = new Intent();
                                    intent.putExtra("landmark", new Gson().toJson(landmark));
                                    intent.putExtra("isFromProfile", isFromProfile);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else if (isFromCorporate && !isedit) {
                                    Navigator.customerUpdateAddressActivity(this, true, corporate, landmark);
                                    finish();
                                } else if (isFromCorporate) {
                                    Intent intent = new Intent();
                                    intent.putExtra("landmark", new Gson().toJson(landmark));
                                    intent.putExtra("isFromCorporate", isFromCorporate);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    LogUtils.verbose(TAG, "Calling Check Outlet");
                                    String outletId = AppSettings.getValue(this, "PREF_OUTLET_ID", "");
                                    ApiManager.checkOutletArea(this, lonToSend, latToSend, outletId);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Util.intentCreateToast(this, toast, "Unable to retreive address", Toast.LENGTH_SHORT);
                            relative_progress.setVisibility(View.GONE);
                            button_back.setClickable(true);
                            button_pick.setClickable(true);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            // Answers the outlet-area check: a reply without a meta error marks the address as in
            // the delivery area, and one with an error marks it outside. Both use the same four
            // routes: cart new opens the editor, cart edit returns a result, an edit without an
            // address returns the landmark, and anything else opens the editor with the landmark.
            case ApiManager.ASYNC_CHECK_OUTLET_AREA: {
                try {
                    jsonObject = new JSONObject(response);
                    Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
                    relative_progress.setVisibility(View.GONE);

                    if (!meta.isError()) {
                        // In the success branches only address is marked in_delivery_area true;
                        // the landmark is not marked, while the error branches set it false.
                        if (isFromCart && !isedit) {

                            if (address != null) {
                                address.setLat(String.valueOf(latToSend));
                                address.setLon(String.valueOf(lonToSend));
                                address.setIn_delivery_area(true);
                            }

                            LogUtils.debug(TAG + "1", new Gson().toJson(address));
                            Navigator.customerUpdateAddressActivity(this, address, isFromCart, latToSend, lonToSend, isHome, isWork);
                            finish();
                        } else if (isFromCart) {
                            Intent intent = new Intent();
                            intent.putExtra("isFromCart", true);

                            if (address != null) {
                                address.setLat(String.valueOf(latToSend));
                                address.setLon(String.valueOf(lonToSend));
                                address.setIn_delivery_area(true);
                            }

                            intent.putExtra(ADDRESS, address);
                            intent.putExtra("latitude", latToSend);
                            intent.putExtra("longitude", lonToSend);

                            setResult(RESULT_OK, intent);
                            finish();
                        } else if (address == null && isedit) {
                            Intent intent = new Intent();

                            intent.putExtra("landmark", new Gson().toJson(landmark));
                            intent.putExtra("isFromProfile", isFromProfile);
                            setResult(RESULT_OK, intent);
                            LogUtils.debug(TAG + "3", new Gson().toJson(address));
                            finish();
                        } else {
                            LogUtils.debug(TAG + "4", new Gson().toJson(address));
                            Navigator.customerUpdateAddressActivity(this, null, landmark, isFromProfile, isHome, isWork);
                            finish();
                        }
                    } else if (meta.isError()) {

                        if (isFromCart && !isedit) {

                            if (address != null) {
                                address.setLat(String.valueOf(latToSend));
                                address.setLon(String.valueOf(lonToSend));
                                address.setIn_delivery_area(false);
                            }

                            LogUtils.debug(TAG + "1", new Gson().toJson(address));
                            Navigator.customerUpdateAddressActivity(this, address, isFromCart, latToSend, lonToSend, isHome, isWork);
                            finish();
                        } else if (isFromCart) {
                            Intent intent = new Intent();
                            intent.putExtra("isFromCart", true);

                            if (address != null) {
                                address.setLat(String.valueOf(latToSend));
                                address.setLon(String.valueOf(lonToSend));
                                address.setIn_delivery_area(false);
                            }

                            intent.putExtra(ADDRESS, address);
                            intent.putExtra("latitude", latToSend);
                            intent.putExtra("longitude", lonToSend);

                            setResult(RESULT_OK, intent);
                            finish();
                        } else if (address == null && isedit) {
                            Intent intent = new Intent();
                            landmark.setIn_delivery_area(false);
                            intent.putExtra("landmark", new Gson().toJson(landmark));
                            intent.putExtra("isFromProfile", isFromProfile);
                            setResult(RESULT_OK, intent);
                            LogUtils.debug(TAG + "3", new Gson().toJson(address));
                            finish();
                        } else {
                            LogUtils.debug(TAG + "4", new Gson().toJson(address));
                            landmark.setIn_delivery_area(false);
                            Navigator.customerUpdateAddressActivity(this, null, landmark, isFromProfile, isHome, isWork);
                            finish();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            }
        }
    }

    @Override
    public void noAvailableInternetConnection(String message, int code) {
        relative_progress.setVisibility(View.GONE);

        button_back.setClickable(true);
        button_pick.setClickable(true);
        noInternetView.setVisibility(true);
        if (code == ApiManager.ASYNC_GET_ADDRESS_FROM_MAP_API) {
            LogUtils.verbose(TAG, message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            boolean isNewAddress = false;
            if (data.hasExtra("isNewAddress")) isNewAddress = data.getBooleanExtra("isNewAddress", false);
            if (data.hasExtra("isEdit")) isedit = data.getBooleanExtra("isEdit", false);
            if (!isedit) {
                Address address = data.getParcelableExtra(ADDRESS);
                Intent intent = new Intent();
                intent.putExtra("isNewAddress", isNewAddress);
                intent.putExtra(ADDRESS, address);
                setResult(RESULT_OK, intent);
                // onBackPressed finishes with the result set just above, using the slide-up exit
                // animation.
                onBackPressed();
            } else {
                String latLng = AddressUtil.getLatLng();

                Double latitude = 0.0;
                Double longitude = 0.0;
                if (latLng.contains(",")) {
                    String latlngArray[] = latLng.split(",");

                    if (latlngArray[0] != null && !latlngArray[0].isEmpty() && latlngArray[1] != null && !latlngArray[1].isEmpty()) {
                        latitude = Double.parseDouble(latlngArray[0]);
                        longitude = Double.parseDouble(latlngArray[1]);
                    }
                }
                this.latitude = data.getDoubleExtra("latitude", latitude);
                this.longitude = data.getDoubleExtra("longitude", longitude);
            }
        }
    }

    // call the api with lat long to get address, if no address found using android geocoder method
    private void getAddressFromMapByLatLngApi(String addressFromMap) {

        // get address from api using lat and lng
        ApiManager.getAddressFromLatLng(this, addressFromMap);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    public void onTextChanged(CharSequence source, int start, int before, int count) {
        if (flagToAnimate && !flagSettingText) {
            flagToAnimate = false;
            animate();
        } else if (!flagToAnimate) {
            locationSearchedRecycleAdapter.applyFilter(source);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence source, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable source) {

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onLocationSearchedClicked(AutocompletePrediction savedLocation) {
        flagSettingText = true;
        edit_search.setText(savedLocation.getFullText(new StyleSpan(Typeface.NORMAL)).toString());
        flagSettingText = false;
        getPlaceById(savedLocation.getPlaceId());
        hideSoftInput(edit_search);
    }

    @Override
    public void onSavedLocationClicked(JSONObject jsonObject) {

    }

    /**
     * Layout manager for the suggestion list that logs and skips a layout pass throwing
     * IndexOutOfBoundsException instead of letting it end the activity.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {
        public WrapContentLinearLayoutManager(Context c) {
            super(c);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}
