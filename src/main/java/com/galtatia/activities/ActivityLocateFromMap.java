/*
 * Lets the user pick a location by panning a map under a fixed marker, turns the map center into a
 * readable address, and then either stores it as the current locality or, for logged-in users,
 * posts it as a saved customer address. Setup runs in onCreate through initializeViews,
 * defaultConfigurations and setEventForViews. defaultConfigurations picks the starting
 * coordinates, requests the map and wires the bottom sheet, whose height drives the map padding
 * and the marker offset. After the first camera stop, each stop reverse-geocodes the center on a
 * background thread with the platform Geocoder, and asks the server instead when the geocoder
 * throws. Button taps in onClick may first ask the server whether the point lies in the current
 * outlet's area, and onTaskComplete carries the flow on from each reply.
 */
package com.galtatia.activities;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.fr.settings.AppSettings;
import com.fr.view.widget.NoInternetView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.galtatia.R;
import com.galtatia.cart.CartViewModel;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.progressview.IndeterminateLinearProgress;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Util;
import com.galtatia.util.ViewUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OkHttpTaskListener so ApiManager requests report back through onTaskComplete and
 * noAvailableInternetConnection. View.OnClickListener lets one onClick switch handle every view
 * registered in setEventForViews. LocationListener lets the activity be passed to
 * requestLocationUpdates.
 */
public class ActivityLocateFromMap extends Hilt_ActivityLocateFromMap implements OkHttpTaskListener, View.OnClickListener, LocationListener {

    private Button button_add;
    /**
     * latitude and longitude hold the point being chosen: first the start point from
     * defaultConfigurations, then the map center after each geocode. prevLat and prevLng are only
     * ever set to the start point.
     */
    private double latitude, longitude, prevLat, prevLng;
    private Location location;
    private EditText edit_address, edit_nearest_landmark;
    private boolean isCartPresent;
    /**
     * Address text for the chosen point. On the first idle it comes from the searched or saved
     * address, and afterwards from the geocoder, which clears it to empty before each lookup.
     */
    private String addressFromGeocode;
    private ProgressBar horizontal_loading;
    private Geocoder geocoder;
    private LatLng centerOfMap;
    private List<com.galtatia.models.customer.Address> customer_addresses;
    private com.galtatia.models.customer.Address selectedAddress;
    private GoogleMap map;
    private ImageView marker_image;
    /**
     * Zoom used for camera moves. onMapReady lowers it to 5 when the fallback coordinates are in
     * use, and the my-location button sets it back to 18.
     */
    private int zoom_level = 18;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * The collapsed height is the sheet's peek height, read once. The expanded height is measured
     * on layout in onPostCreate. onSlide scales the map padding by their difference.
     */
    private int bottomSheetCollapsedHeight;
    private int bottomSheetExpandedHeight;
    private int bottomSheetHeightDiff;
    private TextView text_current_location, text_title, text_select_location, text_skip;
    private LinearLayout linear_address, linear_add_address_details, linear_add_address_line, button_back;
    private RelativeLayout image_my_location, relative_map;
    private Button button_skip_bottom;
    /**
     * Zero means the sheet has not been measured yet. The layout listener in onCreate keeps
     * running until it reads a nonzero height.
     */
    private int bottomSheetHeight = 0;
    private int mapHeight;
    private IndeterminateLinearProgress text_progress_spinner;
    private RelativeLayout relative_progress, relative_current_location;
    private CoordinatorLayout container;
    private boolean isHome = false, isWork = false;
    /**
     * isSelectableAddress starts true and is cleared by the geocode thread when the first result
     * has neither a sublocality nor a locality. Skip and add refuse to go on while it is false.
     * isDefaultLocation marks the fallback start point.
     */
    private boolean isUserLogin = false, isDefaultLocation = false, isSelectableAddress = true;
    private RadioGroup radio_group_address_type;
    private AppCompatRadioButton radio_work, radio_home, radio_others;
    private static final String TAG = LogUtils.makeLogTag(ActivityLocateFromMap.class.getSimpleName());
    /**
     * True until the first centering animation finishes or is cancelled. While it is true, a
     * camera-idle event shows the searched or saved address instead of geocoding.
     */
    private boolean shouldGeocodeAddress = true;
    /**
     * Set while centerCameraInFrame's animation runs, so a second call during it does not start
     * another animation.
     */
    private boolean animateCameraFlag = false;
    /**
     * The lock serializes geocode threads so they never write the shared address fields at the
     * same time. The volatile counter lets a thread see whether a newer camera stop has replaced
     * it.
     */
    private final Object geocodeLock = new Object();
    private volatile int geocodeGeneration;
    /**
     * While true, geocode results do not overwrite the shown address, so the searched or saved
     * address survives the first centering. It is cleared 100 ms after that animation ends, or
     * right away when the start point is the device location or the fallback.
     */
    private boolean firstMapTransition = true;
    private List<Address> addresses;
    private Customer customer;
    /**
     * Address text passed in the intent together with its coordinates. On the first idle it takes
     * priority over the saved address.
     */
    private String searchedAddress = "";
    private View separator_address, separator_landmark;
    private NoInternetView noInternetView;
    private Bundle intentBundle;

    private Toast toast;
    /**
     * Request codes that tell onRequestPermissionsResult where a grant came from. A startup grant
     * starts location updates; a grant from the my-location button only recenters.
     */
    private static final int PERMISSION_REQUEST_SHOW_LOCATION = 2001;
    private static final int PERMISSION_REQUEST_GO_TO_LOCATION = 2002;
    /**
     * Copies of the center taken when skip or add is tapped. postAddress and the outlet check send
     * these values rather than the live latitude and longitude.
     */
    private double latToSend, lonToSend;
    private boolean isUseMyLocation = false;
    /**
     * Records which button started the outlet-area check. True means add, so a good reply leads to
     * postAddress; false means skip, which leads to chooseLocation.
     */
    private boolean isPostAddress;
    private CartViewModel cartViewModel;

    /**
     * Routes every click by view id. Skip and the bottom skip button share one path, and the two
     * current-location views simply leave the screen as back does.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.text_skip:
            case R.id.button_skip_bottom:
                // Shows the blocking progress overlay. onTaskComplete hides it when any reply
                // arrives, and chooseLocation hides it again when it cannot finish.
                relative_progress.setVisibility(View.VISIBLE);
                latToSend = latitude;
                lonToSend = longitude;
                // With items in the cart and a stored outlet id, the point must first pass the
                // server's outlet-area check, which is passed longitude before latitude. The reply
                // is handled under ASYNC_CHECK_OUTLET_AREA. With no cart or no outlet id, the
                // locality is saved straight away.
                if (isSelectableAddress) {
                    if (isCartPresent) {
                        String outletId = AppSettings.getValue(this, "PREF_OUTLET_ID", "");
                        if (outletId != null && !outletId.isEmpty()) {
                            isPostAddress = false;
                            ApiManager.checkOutletArea(this, lonToSend, latToSend, outletId);
                        } else {
                            chooseLocation();
                        }
                    } else {
                        chooseLocation();
                    }
                } else {
                    // The last geocode found no locality, so the point is refused; the overlay is
                    // hidden and skip is made clickable.
                    Util.intentCreateToast(this, toast, "Please select a valid address", Toast.LENGTH_SHORT);
                    relative_progress.setVisibility(View.GONE);
                    text_skip.setClickable(true);
                }
                break;
            case R.id.button_back:
                // Clears the redirect flag through Util.setShouldRedirectHomeFromPla before
                // leaving, the same as the current-location views do.
                Util.setShouldRedirectHomeFromPla(false);
                onBackPressed();
                break;

            case R.id.text_address:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;

            case R.id.image_my_location:
                // Without fine location permission on Android 6.0 or later: while
                // PREF_USER_PERMISSION_LOCATION is still empty, the permission is requested. Once
                // that pref is set and the system no longer offers a rationale, a dialog points to
                // app settings, because another request would show no prompt. In every other case
                // the permission is requested again.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && AppSettings.getValue(this, "PREF_USER_PERMISSION_LOCATION", "").equalsIgnoreCase("")) {
                        Util.requestLocationPermission(this, PERMISSION_REQUEST_GO_TO_LOCATION);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        noPermissionDialogShow();
                    } else {
                        Util.requestLocationPermission(this, PERMISSION_REQUEST_GO_TO_LOCATION);
                    }
                } else {
                    // With permission granted, recenters at zoom 18 on the last known location
                    // read earlier. Nothing happens if no fix was found.
                    if (location != null) {
                        zoom_level = 18;
                        map.animateCamera(CameraUpdateFactory.newLatLngZoom
                                (new LatLng(location.getLatitude(), location.getLongitude()), zoom_level));
                    }
                }
                break;
            case R.id.text_current_location:
            case R.id.relative_current_location:
                Util.setShouldRedirectHomeFromPla(false);
                onBackPressed();
                break;
            case R.id.button_add:
                // The address line is checked twice: here with a snackbar, and again in
                // checkForEmptyAddress along with the resolved location text.
                if (String.valueOf(edit_address.getText()).isEmpty()) {
                    ViewUtils.showSnackBar(container, "Please add Flat No. or Society Name or Office Name");
                } else {
                    if (isSelectableAddress) {
                        // The button stays unclickable until checkForEmptyAddress, a dialog cancel,
                        // a failed 1011 reply or a failed 1012 reply turns it back on.
                        button_add.setClickable(false);
                        // The center is copied into latToSend and lonToSend only after validation
                        // passes. As with skip, a cart with an outlet id goes through the outlet
                        // check, with isPostAddress set so a good reply posts the address.
                        if (!checkForEmptyAddress()) {
                            relative_progress.setVisibility(View.VISIBLE);
                            latToSend = latitude;
                            lonToSend = longitude;
                            if (isCartPresent) {
                                String outletId = AppSettings.getValue(this, "PREF_OUTLET_ID", "");
                                if (outletId != null && !outletId.isEmpty()) {
                                    isPostAddress = true;
                                    ApiManager.checkOutletArea(this, lonToSend, latToSend, outletId);
                                } else {
                                    postAddress();
                                }
                            } else {
                                postAddress();
                            }
                        }
                    } else {
                        Util.intentCreateToast(this, toast, "Please select a valid address", Toast.LENGTH_SHORT);
                    }
                }

                break;
        }
    }

    /**
     * Each call returns RESULT_OK with an empty intent, whether the user saved, skipped or just
     * went back. The chosen address travels through AddressUtil, not through the intent.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * Saves a locality-only address for the guest or skip path. It needs the resolved location
     * text, which it stores through AddressUtil.setAddress together with the current center and a
     * JSON copy from getJSONAddress, then closes unless the activity is already finishing. With no
     * text it shows a toast and makes skip clickable again.
     */
    private void chooseLocation() {
        if(!text_current_location.getText().toString().isEmpty()){
            com.galtatia.models.customer.Address customerAddress = new com.galtatia.models.customer.Address();
            customerAddress.setOnlyLocality(true);
            customerAddress.setFormatted_locality(getJSONAddress());
            customerAddress.setAddress_line(text_current_location.getText().toString());
            customerAddress.setLat(String.valueOf(latitude));
            customerAddress.setLon(String.valueOf(longitude));
            AddressUtil.setAddress(customerAddress);
            if (!isFinishing()) {
                onBackPressed();
            }
        }else{
            Util.intentCreateToast(this, toast, "Unable to fetch address", Toast.LENGTH_SHORT);
            relative_progress.setVisibility(View.GONE);
            text_skip.setClickable(true);
        }
    }

    private void animateMarkerWithBottomSheet(boolean isExpanded) {
        // The marker is lifted by half the sheet offset. For example, an expanded sheet 600 px
        // tall gives translationY -300 over 256 ms, and a peek height of 150 gives -75. The
        // halving is integer division, so 151 also gives -75.
        int offSet = isExpanded ? linear_address.getHeight() : bottomSheetBehavior.getPeekHeight();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(marker_image, "translationY", -offSet / 2);
        objectAnimator.setDuration(256);
        objectAnimator.start();
        // Re-animates the camera to the last idle center. That is also the step that ends the
        // first-idle phase.
        centerCameraInFrame();
    }

    @Override
    public void initializeViews() {
        // Looks up and casts every view field through Util.genericView. It must run before
        // defaultConfigurations and setEventForViews, which use these fields. text_title is
        // resolved against a different R class than the rest.
        marker_image = (ImageView) Util.genericView(this, R.id.imageView);
        horizontal_loading = (ProgressBar) Util.genericView(this, R.id.horizontal_loading);
        button_back = (LinearLayout) Util.genericView(this, R.id.button_back);
        text_title = (TextView) Util.genericView(this, com.galtatia.eatclub.R.id.text_title);
        text_select_location = (TextView) Util.genericView(this, R.id.text_select_location);
        text_skip = (TextView) Util.genericView(this, R.id.text_skip);
        button_add = (Button) Util.genericView(this, R.id.button_add);
        text_current_location = (TextView) Util.genericView(this, R.id.text_current_location);
        edit_nearest_landmark = (EditText) Util.genericView(this, R.id.edit_nearest_landmark);
        edit_address = (EditText) Util.genericView(this, R.id.edit_address);
        image_my_location = (RelativeLayout) Util.genericView(this, R.id.image_my_location);
        relative_progress = (RelativeLayout) Util.genericView(this, R.id.relative_progress);
        linear_address = (LinearLayout) Util.genericView(this, R.id.linear_address);
        relative_map = (RelativeLayout) Util.genericView(this, R.id.relative_map);
        linear_add_address_details = (LinearLayout) Util.genericView(this, R.id.linear_add_address_details);
        linear_add_address_line = (LinearLayout) Util.genericView(this, R.id.linear_add_address_line);
        text_progress_spinner = (IndeterminateLinearProgress) Util.genericView(this, R.id.text_progress_spinner);
        button_skip_bottom = (Button) Util.genericView(this, R.id.button_skip_bottom);
        radio_group_address_type = (RadioGroup) Util.genericView(this, R.id.radio_group_address_type);
        radio_work = (AppCompatRadioButton) Util.genericView(this, R.id.button_checkbox_work);
        radio_home = (AppCompatRadioButton) Util.genericView(this, R.id.button_checkbox_home);
        radio_others = (AppCompatRadioButton) Util.genericView(this, R.id.button_checkbox_other);
        container = (CoordinatorLayout) Util.genericView(this, R.id.container);
        separator_address = Util.genericView(this, R.id.separator_address);
        separator_landmark = Util.genericView(this, R.id.separator_landmark);
        relative_current_location = (RelativeLayout) Util.genericView(this, R.id.relative_current_location);
    }

    /**
     * Sets the layout, then the cart ViewModel, then runs setup in a fixed order, because each
     * step uses what the previous one prepared.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locate_from_map);
        // The ViewModel must exist before defaultConfigurations reads its cart LiveData. The
        // observer does nothing; the cart size is read once from getValue.
        cartViewModel = new ViewModelProvider(this).get(CartViewModel.class);
        cartViewModel.getCartItemsLiveData().observe(this, cartProductResponses -> {
        });
        isUseMyLocation = getIntent().getBooleanExtra("isUseMyLocation", false);
        // Order matters: the views must exist before defaultConfigurations configures them, and
        // setEventForViews then attaches the click and text listeners.
        initializeViews();
        defaultConfigurations();
        setEventForViews();
        // Retry on the offline view makes both buttons clickable, hides the view and reruns
        // defaultConfigurations. That rerun requests the map again and re-registers the sheet and
        // focus listeners.
        noInternetView = new NoInternetView((LinearLayout) findViewById(R.id.layout_nonetwork), "true", ()->{
            button_add.setClickable(true);
            text_skip.setClickable(true);
            noInternetView.setVisibility(false);
            defaultConfigurations();
        });
        final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                // Runs on each layout pass until the sheet has a nonzero height. It then records
                // the sheet and map heights, pads the map bottom by the full sheet height for
                // logged-in users or by the peek height for guests, and unregisters itself. If the
                // map is not ready yet, onMapReady sets the padding instead.
                if (bottomSheetHeight == 0) {
                    bottomSheetHeight = linear_address.getHeight();
                    mapHeight = relative_map.getHeight();
                    LogUtils.verbose(TAG, "bottomSheetHeight: " + bottomSheetHeight + " Height Small: " + " MapHeight: " + mapHeight);
                    if (map != null) {
                        if (Util.isUserLoggedIn(ActivityLocateFromMap.this))
                            map.setPadding(0, 0, 0, bottomSheetHeight);
                        else
                            map.setPadding(0, 0, 0, bottomSheetBehavior.getPeekHeight());
                    }

                    linear_address.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        };


        linear_address.getViewTreeObserver()
                .addOnGlobalLayoutListener(listener);
    }

    /**
     * Full screen setup: reads login and cart state, starts location, picks the start point,
     * requests the map, and wires the sheet and the inputs. Calling it again repeats every step,
     * including the map request.
     */
    @Override
    public void defaultConfigurations() {

        // Sets focus listeners that only recolor the separators. The listeners set near the end of
        // this method replace them, because a view holds one focus listener; the replacements also
        // expand the sheet.
        setFocusActionsForEditText();
        intentBundle = getIntent().getExtras();

        FontUtils.setCustomFont(this, text_skip, "Bold");
        FontUtils.setCustomFont(this, text_select_location, "Bold");

        isUserLogin = Util.isUserLoggedIn(ActivityLocateFromMap.this);
        // Cart presence is read once from the current LiveData value, and a null value counts as
        // empty. isCartPresent is only ever set to true, here.
        int cartSize = cartViewModel.getCartItemsLiveData().getValue()!=null?cartViewModel.getCartItemsLiveData().getValue().size():0;
        if (cartSize > 0) {
            isCartPresent = true;
        }

        // The saved current address. On the first idle its address line is shown when no searched
        // address was passed.
        selectedAddress = AddressUtil.getAddress();
        // Without permission, the request is sent and location stays null for now; a grant in
        // onRequestPermissionsResult starts updates later. With permission, network updates are
        // registered with zero interval and zero distance, and the last known fix decides whether
        // the my-location button is shown.
        if (ActivityCompat.checkSelfPermission(ActivityLocateFromMap.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Util.requestLocationPermission(ActivityLocateFromMap.this, PERMISSION_REQUEST_SHOW_LOCATION);
        } else {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null)
                image_my_location.setVisibility(View.VISIBLE);
            else
                image_my_location.setVisibility(View.GONE);
        }

        // Start point priority: the intent extras, used only when latitude, longitude and
        // searched_address are all present; then the stored AddressUtil "lat,lng" string unless
        // isUseMyLocation is set; then the last known location; then fixed fallback coordinates.
        if (intentBundle != null && intentBundle.containsKey("latitude") &&
                intentBundle.containsKey("longitude") && intentBundle.containsKey("searched_address")) {
            latitude = intentBundle.getDouble("latitude");
            prevLat = latitude;
            longitude = intentBundle.getDouble("longitude");
            prevLng = longitude;
            searchedAddress = intentBundle.getString("searched_address");
        } else {
            // The stored value has the form "lat,lng". For example, "10.5,20.25" splits into 10.5
            // and 20.25. A string with no comma after its first character yields nulls, and the
            // last known location is used if there is one. If there is none, latitude and
            // longitude keep their current values.
            if (!isUseMyLocation && !AddressUtil.getLatLng().isEmpty()) {
                String latLng = AddressUtil.getLatLng();
                String lat = (latLng.indexOf(",") > 0) ? latLng.split(",")[0] : null;
                String lng = (latLng.indexOf(",") > 0) ? latLng.split(",")[1] : null;
                if (lat != null && lng != null && !lat.isEmpty() && !lng.isEmpty()) {
                    latitude = Double.valueOf(lat);
                    prevLat = latitude;
                    longitude = Double.valueOf(lng);
                    prevLng = longitude;
                } else {
                    if (location != null) {
                        latitude = location.getLatitude();
                        prevLat = latitude;
                        longitude = location.getLongitude();
                        prevLng = longitude;
                        // Starting from the device's own position clears firstMapTransition at
                        // once, so geocode results may replace the shown text right away.
                        firstMapTransition = false;
                    }
                }
            } else {
                if (location != null) {
                    latitude = location.getLatitude();
                    prevLat = latitude;
                    longitude = location.getLongitude();
                    prevLng = longitude;
                    firstMapTransition = false;
                } else {
                    // Fixed fallback coordinates, used when nothing else is known.
                    // isDefaultLocation makes onMapReady zoom out to 5.
                    latitude = 20.5937;
                    prevLat = latitude;
                    longitude = 78.9629;
                    prevLng = longitude;
                    isDefaultLocation = true;
                    firstMapTransition = false;
                }
            }
        }


        // The geocoder uses the device locale, so address lines come back in that language.
        geocoder = new Geocoder(ActivityLocateFromMap.this, Locale.getDefault());

        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);

        // The map is delivered asynchronously and only stored in map here. The padding listener in
        // onCreate checks map for null because it may run before this.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(final GoogleMap googleMap) {

                if (googleMap != null) {
                    googleMap.setMapStyle(new MapStyleOptions(getResources().getString(R.string.map_style_json)));
                    map = googleMap;
                    UiSettings uiSettings = googleMap.getUiSettings();
                    // Zoom gestures are off, so the user can only pan; zoom changes only where the
                    // code sets zoom_level.
                    uiSettings.setZoomGesturesEnabled(false);
                    uiSettings.setScrollGesturesEnabledDuringRotateOrZoom(false);

                    if (isDefaultLocation)
                        zoom_level = 5;

                    // Any camera movement shows the thin loading bar, and the idle and map-loaded
                    // callbacks hide it again.
                    googleMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
                        @Override
                        public void onCameraMoveStarted(int i) {

                            horizontal_loading.setVisibility(View.VISIBLE);
                        }
                    });

                    googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                        @Override
                        public void onMapLoaded() {
                            horizontal_loading.setVisibility(View.INVISIBLE);
                        }
                    });


                    // Initial bottom padding matches the sheet: its measured height for logged-in
                    // users, or bottomSheetExpandedHeight for guests. The my-location button sits
                    // 8 dp above that line.
                    if (Util.isUserLoggedIn(ActivityLocateFromMap.this)) {

                        map.setPadding(0, 0, 0, linear_address.getHeight());
                        ((ViewGroup.MarginLayoutParams) image_my_location.getLayoutParams()).bottomMargin = linear_address.getHeight() + Util.dp2px(ActivityLocateFromMap.this, 8);
                    } else {
                        map.setPadding(0, 0, 0, bottomSheetExpandedHeight);
                        ((ViewGroup.MarginLayoutParams) image_my_location.getLayoutParams()).bottomMargin = bottomSheetExpandedHeight + Util.dp2px(ActivityLocateFromMap.this, 8);
                    }
                    // moveCamera jumps without animation; the idle event it causes starts the
                    // first-idle handling below.
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom_level));
                    map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                        @Override
                        public void onCameraIdle() {
                            horizontal_loading.setVisibility(View.INVISIBLE);
                            // The camera target. With bottom padding set, this is the center of
                            // the map area above the sheet.
                            centerOfMap = googleMap.getCameraPosition().target;
                            // First idle: expands the sheet, lifts the marker, re-centers, and
                            // shows the searched address, or else the saved address line. With
                            // neither, the flag is cleared and this method runs again at once, so
                            // its geocode branch resolves the center instead.
                            if (shouldGeocodeAddress) {
                                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                animateMarkerWithBottomSheet(true);
                                if (searchedAddress != null && !searchedAddress.isEmpty())
                                    addressFromGeocode = searchedAddress;
                                else if (selectedAddress != null)
                                    addressFromGeocode = selectedAddress.getAddress_line();
                                else {
                                    shouldGeocodeAddress = false;
                                    this.onCameraIdle();
                                }
                                text_current_location.setText(addressFromGeocode);
                            } else {
                                // Each idle increments the generation, and a thread that reaches
                                // the lock after a newer idle sees a different number and returns.
                                // For example, with idles 1 and 2 in quick succession, if thread 1
                                // gets the lock after idle 2, it exits and only thread 2 geocodes.
                                final int generation = ++geocodeGeneration;
                                Thread thread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        synchronized (geocodeLock) {
                                        if (generation != geocodeGeneration) return;
                                        try {
                                            isSelectableAddress = true;

                                            final StringBuilder returnAddress = new StringBuilder();

                                            // The live coordinates follow the center, so later
                                            // saves and the server fallback use this point.
                                            latitude = centerOfMap.latitude;
                                            longitude = centerOfMap.longitude;

                                            addressFromGeocode = "";

                                            if (geocoder != null) {

                                                // A blocking lookup for one result, which is why it
                                                // runs off the UI thread.
                                                addresses = geocoder.getFromLocation(latitude, longitude, 1);

                                                if (addresses != null && addresses.size() > 0) {
                                                    returnAddress.append(addresses.get(0).getAddressLine(0));
                                                    for (int i = 1; i < addresses.get(0).getMaxAddressLineIndex(); i++)
                                                        returnAddress.append(" " + addresses.get(0).getAddressLine(i));

                                                    // A result with neither a sublocality nor a locality
                                                    // marks the point unusable for skip and add. An
                                                    // empty result list leaves the flag true and the
                                                    // text empty.
                                                    if (addresses.get(0).getSubLocality() == null && addresses.get(0).getLocality() == null) {
                                                        isSelectableAddress = false;
                                                    }
                                                }
                                                addressFromGeocode = returnAddress.toString();
                                                // The text is updated on the main thread. During the
                                                // first transition it is left alone, so the searched
                                                // or saved address stays visible.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (!firstMapTransition)
                                                            text_current_location.setText(returnAddress.toString());
                                                    }
                                                });

                                            }
                                        } catch (IOException | ArrayIndexOutOfBoundsException e) {
                                            // When the geocoder throws, the UI shows the spinner
                                            // and the "Fetching Address" hint and asks the server
                                            // about the same point. The reply is handled under
                                            // ASYNC_GET_ADDRESS_FROM_MAP_API.
                                            e.printStackTrace();

                                            runOnUiThread(new Runnable() {

                                                @Override
                                                public void run() {
                                                    text_progress_spinner.setVisibility(View.VISIBLE);
                                                    text_current_location.setText("");
                                                    text_current_location.setHint("Fetching Address");
                                                    getAddressFromMapByLatLngApi(latitude + "," + longitude);
                                                }
                                            });
                                        }
                                        }
                                    }
                                });
                                thread.start();
                            }
                        }
                    });
                }
            }
        });

        // Logged-in users get the full form. Their existing addresses are scanned
        // case-insensitively for home and work, so each of those types can be taken only once.
        if (isUserLogin) {
            customer = Util.getCustomer(ActivityLocateFromMap.this);
            customer_addresses = customer != null ? customer.getCustomer_addresses() : null;
            if (customer_addresses != null) {
                for (com.galtatia.models.customer.Address address : customer_addresses) {
                    if (address.getAddress_type() != null) {
                        if (address.getAddress_type().equalsIgnoreCase("home")) {
                            isHome = true;
                        } else if (address.getAddress_type().equalsIgnoreCase("work")) {
                            isWork = true;
                        }
                    }
                }
            }
            text_skip.setVisibility(View.GONE);
            setRadioButtonColorStateList();
            setAddressType();
        } else {
            // Guests only pick a locality: the details, the address line and the add button are
            // hidden, and skip is relabelled as the proceed button.
            linear_add_address_details.setVisibility(View.GONE);
            linear_add_address_line.setVisibility(View.GONE);
            button_add.setVisibility(View.GONE);
            text_select_location.setText(getString(R.string.title_select_location));
            text_skip.setText(getString(R.string.btn_proceed));
        }
        // The sheet starts expanded. Its peek height, read now, is the collapsed height that
        // onSlide scales from.
        bottomSheetBehavior = BottomSheetBehavior.from(linear_address);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetCollapsedHeight = bottomSheetBehavior.getPeekHeight();
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Only for logged-in users: dragging hides the keyboard, and reaching expanded or
                // collapsed moves the marker and re-centers the map.
                if (Util.isUserLoggedIn(ActivityLocateFromMap.this)) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        hideSoftInput(edit_address);
                    }
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        animateMarkerWithBottomSheet(true);
                    } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        animateMarkerWithBottomSheet(false);
                    }
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // Interpolates the padding between the collapsed and expanded heights by the slide
                // offset. For example, collapsed 200 and expanded 600 (a difference of 400) at
                // offset 0.5 give 400 px, and the my-location button sits 8 dp higher.
                int bottomMarginValue = (int) (bottomSheetCollapsedHeight + bottomSheetHeightDiff * slideOffset);
                LogUtils.verbose(TAG, bottomMarginValue + " ");
                map.setPadding(0, 0, 0, bottomMarginValue);
                ((ViewGroup.MarginLayoutParams) image_my_location.getLayoutParams()).bottomMargin = bottomMarginValue + Util.dp2px(ActivityLocateFromMap.this, 8);
            }
        });

        // Focusing either field expands the sheet and darkens its separator; losing focus restores
        // the light separator color.
        edit_address.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    separator_address.setBackgroundColor(getResources().getColor(R.color.color_dark_blue));
                } else {
                    separator_address.setBackgroundColor(Color.parseColor("#e2e2e2"));
                }
            }
        });


        edit_nearest_landmark.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                separator_landmark.setBackgroundColor(getResources().getColor(R.color.color_dark_blue));  } else {
                    separator_landmark.setBackgroundColor(Color.parseColor("#e2e2e2"));
                }
            }
        });
    }

    /**
     * Returns true when the add flow must stop: either the address line is empty, and focus moves
     * there, or no location text was resolved. Both cases make the add button clickable again,
     * since the caller turned that off.
     */
    private boolean checkForEmptyAddress() {

        if (edit_address.getText().toString().isEmpty()) {
            edit_address.requestFocus();
            Util.intentCreateToast(this, toast, "Address line is empty", Toast.LENGTH_SHORT);
            button_add.setClickable(true);
            return true;
        } else if (text_current_location.getText().toString().isEmpty()) {
            Util.intentCreateToast(this, toast, "Error in fetching address", Toast.LENGTH_SHORT);
            button_add.setClickable(true);
            return true;
        }
        return false;
    }

    /**
     * Does nothing for a null or detached view, because hiding the keyboard needs a window token.
     */
    private void hideSoftInput(View view) {
        if (view == null || view.getWindowToken() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * Animates back to the last idle center at the current zoom, one animation at a time.
     * Finishing and being cancelled both end the first-idle phase, so later idles geocode.
     * firstMapTransition is then cleared after a 100 ms delay.
     */
    private void centerCameraInFrame() {
        if (centerOfMap != null && !animateCameraFlag) {
            animateCameraFlag = true;
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(centerOfMap, zoom_level),
                    new GoogleMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                            animateCameraFlag = false;
                            shouldGeocodeAddress = false;
                            if (firstMapTransition) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        firstMapTransition = false;
                                    }
                                }, 100);
                            }
                        }

                        @Override
                        public void onCancel() {
                            animateCameraFlag = false;
                            shouldGeocodeAddress = false;
                            if (firstMapTransition) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        firstMapTransition = false;
                                    }
                                }, 100);
                            }
                        }
                    });
        }
    }


    /**
     * Server fallback for reverse geocoding. latLng has the form "lat,lng", and the reply comes
     * back through onTaskComplete.
     */
    private void getAddressFromMapByLatLngApi(String latLng) {
        ApiManager.getAddressFromLatLng(this, latLng);
    }

    /**
     * Runs after onCreate, so the fonts apply to views already set up. The layout listener stays
     * registered and remeasures the expanded sheet on every pass, which keeps
     * bottomSheetHeightDiff current for onSlide. The assignment after it uses whatever heights are
     * known at this moment.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        FontUtils.setCustomFont(this, text_select_location, "Bold");
        FontUtils.setCustomFont(this, text_current_location, "Regular");
        FontUtils.setCustomFont(this, edit_address, "Regular");
        FontUtils.setCustomFont(this, edit_nearest_landmark, "Regular");

        linear_address.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        bottomSheetExpandedHeight = linear_address.getHeight();
                        bottomSheetHeightDiff = bottomSheetExpandedHeight - bottomSheetCollapsedHeight;
                    }

                });
        bottomSheetHeightDiff = bottomSheetExpandedHeight - bottomSheetCollapsedHeight;

    }

    /**
     * Recolors the separators only. defaultConfigurations calls this first and later replaces both
     * listeners with versions that also expand the sheet.
     */
    private void setFocusActionsForEditText() {
        edit_address.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {

                    separator_address.setBackgroundColor(getResources().getColor(R.color.color_dark_blue));
                } else {
                    separator_address.setBackgroundColor(Color.parseColor("#e2e2e2"));
                }
            }
        });

        edit_nearest_landmark.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {

                    separator_landmark.setBackgroundColor(getResources().getColor(R.color.color_dark_blue));
                } else {

                    separator_landmark.setBackgroundColor(Color.parseColor("#e2e2e2"));
                }
            }
        });
    }

    /**
     * Unregisters this activity from the location updates started in defaultConfigurations or in
     * the permission result.
     */
    @Override
    protected void onDestroy() {
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a screen event; firebaseAnalytics comes from the superclass.
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.button_locate_from_map));
    }


    /**
     * Tints all three type buttons dark gray when unchecked and red when checked, and preselects
     * Others, which makes it the default type.
     */
    @SuppressLint("RestrictedApi")
    private void setRadioButtonColorStateList() {

        // Enabled and unchecked state
        int unChecked = Color.DKGRAY;
        // Checked and enabled state
        int checked = ContextCompat.getColor(this, R.color.color_red_new);

        // Unchecked and checked state colors
        int[][] subState = {
                new int[]{-android.R.attr.state_checked}, // Not checked
                new int[]{android.R.attr.state_checked} // Checked
        };
        int[] colors = new int[]{unChecked, checked};
        ColorStateList color = new ColorStateList(subState, colors);

        radio_work.setSupportButtonTintList(color);

        radio_home.setSupportButtonTintList(color);

        radio_others.setSupportButtonTintList(color);
        radio_others.setChecked(true);

    }

    /**
     * A home or work type that is already used gets a light gray tint and gray text.
     */
    @SuppressLint("RestrictedApi")
    private void setAddressType() {
        // Enabled and unchecked state
        int unChecked = Color.LTGRAY;
        // Checked and enabled state
        int checked = ContextCompat.getColor(this, R.color.color_red_new);

        // Unchecked and checked state colors
        int[][] subState = {
                new int[]{-android.R.attr.state_checked}, // Not checked
                new int[]{android.R.attr.state_checked} // Checked
        };
        int[] colors = new int[]{unChecked, checked};
        ColorStateList color = new ColorStateList(subState, colors);

        if (isHome) {
            radio_home.setSupportButtonTintList(color);
            radio_home.setClickable(false);
            radio_home.setTextColor(ContextCompat.getColor(this, R.color.gray));

            // setOnClickListener makes the view clickable again, so a tap reaches this listener,
            // which shows a message and moves the check back to Others.
            radio_home.setOnClickListener(v -> {
                ViewUtils.showSnackBar(container, "You already have a Home address");
                radio_home.setChecked(false);
                radio_others.setChecked(true);
            });

        }
        if (isWork) {
            radio_work.setSupportButtonTintList(color);
            radio_work.setClickable(false);
            radio_work.setTextColor(ContextCompat.getColor(this, R.color.gray));
            radio_work.setOnClickListener(v -> {
                ViewUtils.showSnackBar(container, "You already have a Work address");
                radio_work.setChecked(false);
                radio_others.setChecked(true);
            });
        }

    }

    /**
     * Sends the new saved address. It includes the landmark JSON, which is an empty string when no
     * landmark is typed; the typed line with double quotes turned into single quotes; a location
     * JSON built from the resolved text and latToSend/lonToSend; and getAddressType's code as
     * text. The reply arrives as ASYNC_POST_CUSTOMER_ADDRESS.
     */
    private void postAddress() {
        String addressline1 = edit_address.getText().toString().replace("\"", "'");
        ApiManager.postAddress(this, addressComponentsLandmark(), addressline1, getAddressJson(text_current_location.getText().toString(), "" + latToSend, "" + lonToSend), "" + getAddressType());
    }

    // Only the first two children are checked for home/work; anything else counts as "other"
    private int getAddressType() {
        // The buttons are identified by their tags, not their ids. For example, a checked child
        // tagged "work" at index 1 returns 1.
        for (int i = 0; i < 2; i++) {
            View view = radio_group_address_type.getChildAt(i);
            if (String.valueOf(view.getTag()).equals("home") && ((AppCompatRadioButton) view).isChecked()) {
                return 0;
            }
            if (String.valueOf(view.getTag()).equals("work") && ((AppCompatRadioButton) view).isChecked()) {
                return 1;
            }
        }
        return 2;
    }

    /**
     * The single callback for every ApiManager request made here, branched by taskCode. The
     * progress overlay is hidden first, for all of them.
     */
    @Override
    public void onTaskComplete(OkHttpTask task, String strData, int taskCode, String responseHash) {

        relative_progress.setVisibility(View.GONE);
        switch (taskCode) {

            case ApiManager.ASYNC_POST_CUSTOMER_ADDRESS:
                try {
                    // The reply must have a meta object, and on success a customer_address object.
                    // A missing key makes getJSONObject throw, which lands in the catch and makes
                    // add clickable again.
                    JSONObject jsonObject = new JSONObject(strData);
                    Gson gson = new Gson();
                    Meta meta = gson.fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
                    if (meta != null && !meta.isError()) {
                        if (jsonObject.getJSONObject("customer_address") != null && !jsonObject.getJSONObject("customer_address").toString().isEmpty()) {
                            com.galtatia.models.customer.Address user_address = gson.fromJson(jsonObject.getJSONObject("customer_address").toString(), com.galtatia.models.customer.Address.class);
                            // The new address becomes the current one at once. On a separate
                            // thread, it is appended to the cached customer and the customer is
                            // saved back to PREF_USER_DATA as JSON, while the screen closes
                            // without waiting.
                            AddressUtil.setAddress(user_address);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    if (customer != null) {
                                        customer_addresses = customer.getCustomer_addresses();
                                        customer_addresses.add(user_address);
                                        customer.setCustomer_addresses(customer_addresses);
                                        AppSettings.setValue(ActivityLocateFromMap.this, "PREF_USER_DATA", new Gson().toJson(customer));
                                    }
                                }
                            }).start();
                            onBackPressed();
                        } else {
                            Util.intentCreateToast(this, toast, "Oops! That is unexpected", Toast.LENGTH_SHORT);
                            button_add.setClickable(true);
                        }
                    } else if (meta != null) {
                        Util.intentCreateToast(this, toast, meta.getMessage(), Toast.LENGTH_SHORT);
                        button_add.setClickable(true);
                    } else {
                        Util.intentCreateToast(this, toast, "Oops! That is unexpected", Toast.LENGTH_SHORT);
                        button_add.setClickable(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Util.intentCreateToast(this, toast, "Oops. Something went wrong!", Toast.LENGTH_SHORT);
                    button_add.setClickable(true);
                }
                break;

            case ApiManager.ASYNC_GET_ADDRESS_FROM_MAP_API:
                LogUtils.debug(TAG, strData);
                try {
                    JSONObject jsonObject = new JSONObject(strData);
                    // Takes the first result when status is ok, and joins the long_name of every
                    // address component except the last, each followed by a comma and a space. For
                    // example, components A, B and C give "A, B, ". The spinner is hidden whether
                    // or not any text was set.
                    if (jsonObject.getString("status").equalsIgnoreCase("ok")) {
                        if (jsonObject.getJSONArray("results").getJSONObject(0) != null) {
                            JSONObject address = jsonObject.getJSONArray("results").getJSONObject(0);
                            if (address != null && address.getJSONArray("address_components") != null &&
                                    address.getJSONArray("address_components").getJSONObject(0) != null) {
                                int arraylength = address.getJSONArray("address_components").length();
                                StringBuilder building = new StringBuilder();
                                for (int i = 0; i < arraylength - 1; i++) {
                                    if (address.getJSONArray("address_components").getJSONObject(i).getString("long_name") != null) {
                                        building.append(address.getJSONArray("address_components").getJSONObject(i).getString("long_name") + ", ");
                                    }
                                }

                                text_current_location.setText(building);

                            }
                        }
                    }
                    text_progress_spinner.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    text_progress_spinner.setVisibility(View.GONE);
                }
                break;

            // For task code 498, a new thread refreshes the token and reruns the same request with
            // fresh headers.
            case 498:
                new Thread(() -> {
                    Util.getRefreshAuthToken(this);
                    task.restartTask(Util.getHeaders(this));
                }).start();
                break;
            // Outlet check reply: inside the area while adding, the address is posted; inside the
            // area while skipping, the locality is saved; outside the area, a dialog asks whether
            // to rebuild the cart. A null meta or unparsable JSON only makes add clickable again.
            case ApiManager.ASYNC_CHECK_OUTLET_AREA:
                try {
                    JSONObject jsonObject = new JSONObject(strData);
                    Gson gson = new Gson();
                    Meta meta = gson.fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
                    if (meta != null) {
                        if (!meta.isError() && isPostAddress) {
                            postAddress();
                        }else if(meta.isError()) {
                            relative_progress.setVisibility(View.GONE);
                            new AlertDialogBox.Builder()
                                    .setTitle(getString(R.string.msg_rebuild_cart))
                                    .setTextNegativeAction(getString(R.string.button_text_cancel))
                                    .setTextPositiveAction(getString(R.string.button_proceed))
                                    .setAlertDialogDoubleActionListener(new AlertDialogBox.AlertDialogDoubleActionListener() {
                                        @Override
                                        public void onPositiveActionAlert() {
                                            // Confirming sets the subscription item to the first
                                            // purchased pass's product id, or to 0 when there is
                                            // none. It then clears the outlet and cart-update
                                            // prefs and the cart, and continues the flow that the
                                            // check interrupted.
                                            if(Constants.PURCHASED_PASS!=null && Constants.PURCHASED_PASS.size()>0)
                                                Constants.SUBSCRIPTION_ITEM_IN_CART = Constants.PURCHASED_PASS.get(0).getProduct_id();
                                            else
                                                Constants.SUBSCRIPTION_ITEM_IN_CART = 0;
                                            AppSettings.setValue(ActivityLocateFromMap.this, "PREF_SOUTLET", "");
                                            AppSettings.setValue(ActivityLocateFromMap.this, "PREF_SHOWMSG_CARTUPDATE", "false");
                                            cartViewModel.clearCart();
                                            if (isPostAddress) {
                                                postAddress();
                                            }else {
                                                chooseLocation();
                                            }
                                        }

                                        @Override
                                        public void onNegativeActionAlert() {
                                            // Cancelling leaves the location unsaved and makes add
                                            // clickable again.
                                            button_add.setClickable(true);
                                        }
                                    })
                                    .setTitleTextFont("Regular")
                                    .setNegativeActionButtonFont("Bold")
                                    .setPositiveActionButtonFont("Bold")
                                    .buildDialog(this);
                        } else {
                            chooseLocation();
                        }
                    } else {
                        button_add.setClickable(true);
                    }
                } catch (JSONException e) {
                    button_add.setClickable(true);
                }
                break;
        }
    }

    /**
     * Builds the locality JSON for chooseLocation with JSONObject, so the library escapes the
     * values. It holds the typed line with quotes swapped, two empty lines, the current center as
     * numbers and accurate true. If a put fails, whatever was added so far is returned.
     */
    private String getJSONAddress() {
        JSONObject addressjson = new JSONObject();

        try {
            addressjson.put("line0", edit_address.getText().toString().replace("\"", "'"));
            addressjson.put("line1", "");
            addressjson.put("line2", "");
            JSONObject location = new JSONObject();
            location.put("lat", latitude);
            location.put("lng", longitude);
            addressjson.put("location", location);
            addressjson.put("accurate", true);
            return addressjson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addressjson.toString();
    }

    /**
     * Hand-built JSON for postAddress. Double quotes in the name become single quotes so the
     * string literal stays closed; lat and lng go out as quoted strings, and accurate is false.
     * For example, Main "A" Rd becomes line0 Main 'A' Rd.
     */
    private String getAddressJson(String address_name, String latitude, String longitude) {
        address_name = address_name.replace("\"", "'");
        return "{\"line0\":\"" + address_name + "\",\"line1\":\"" + "" + "\",\"line2\":\"" + "" + "\"," +
                "\"location\":{\"lat\":\"" + latitude + "\",\"lng\":\"" + longitude + "\"},\"accurate\":false}";
    }

    /**
     * Returns an empty string when no landmark is typed. Otherwise it returns the same shape as
     * getAddressJson, with the landmark as line0 and a numeric 0.0,0.0 location.
     */
    private String addressComponentsLandmark() {
        String result = "";
        if (!edit_nearest_landmark.getText().toString().isEmpty()) {
            String nearest_landmark = edit_nearest_landmark.getText().toString();
            nearest_landmark = nearest_landmark.replace("\"", "'");
            result = "{\"line0\":\"" + nearest_landmark + "\",\"line1\":\"" + "" + "\",\"line2\":\"" + "" + "\"," +
                    "\"location\":{\"lat\":0.0,\"lng\":0.0},\"accurate\":false}";
        }
        return result;
    }

    /**
     * Routes taps to onClick and ties the add button's look to whether the address line has text;
     * the first look is disabled, matching the empty field. Only the look changes, and a tap on an
     * empty line is caught in onClick.
     */
    public void setEventForViews() {

        text_current_location.setOnClickListener(this);
        text_skip.setOnClickListener(this);
        button_back.setOnClickListener(this);
        button_skip_bottom.setOnClickListener(this);
        button_add.setOnClickListener(this);
        image_my_location.setOnClickListener(this);
        relative_current_location.setOnClickListener(this);
        edit_address.setOnClickListener(this);
        edit_address.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().isEmpty()) {
                    button_add.setTextColor(getResources().getColor(R.color.grey_button_disabled));
                    button_add.setBackgroundResource(R.drawable.button_apply_disabled);
                } else {
                    button_add.setTextColor(getResources().getColor(R.color.button_add_normal));
                    button_add.setBackgroundResource(R.drawable.button_apply_normal);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        button_add.setTextColor(getResources().getColor(R.color.grey_button_disabled));
        button_add.setBackgroundResource(R.drawable.button_apply_disabled);

    }


    /**
     * Any request that cannot go out hides the overlay and shows the offline view, whose retry
     * reruns defaultConfigurations.
     */
    @Override
    public void noAvailableInternetConnection(String strNoInternetMessage, int taskCode) {
        relative_progress.setVisibility(View.GONE);
        noInternetView.setVisibility(true);
    }

    /**
     * Updates from requestLocationUpdates arrive here and leave location unchanged; the field only
     * takes values from getLastKnownLocation.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    /**
     * SHOW_LOCATION comes from startup: on a grant it starts updates, reads the last fix and
     * recenters if there is one. GO_TO_LOCATION comes from the my-location button: on a grant it
     * recenters on the stored fix. On a denial with no rationale left, it records
     * PREF_USER_PERMISSION_LOCATION so the next tap opens the settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PERMISSION_REQUEST_SHOW_LOCATION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.verbose(TAG, "onRequestPermission granted");

                    // Request location updates
                    try {
                        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
                        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (location != null) {
                            map.animateCamera(CameraUpdateFactory.newLatLngZoom
                                    (new LatLng(location.getLatitude(), location.getLongitude()), zoom_level));
                            image_my_location.setVisibility(View.VISIBLE);
                        } else {
                            image_my_location.setVisibility(View.GONE);
                        }
                    } catch (SecurityException ex) {
                        // requestLocationUpdates and getLastKnownLocation throw SecurityException
                        // when the permission is missing, so the failure is only printed.
                        ex.printStackTrace();
                    }
                }

                break;
            case PERMISSION_REQUEST_GO_TO_LOCATION:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (location != null) {
                        map.animateCamera(CameraUpdateFactory.newLatLngZoom
                                (new LatLng(location.getLatitude(), location.getLongitude()), zoom_level));
                    }
                } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {

                    LogUtils.verbose(TAG, "onRequestPermission denied");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        AppSettings.setValue(ActivityLocateFromMap.this, "PREF_USER_PERMISSION_LOCATION", "true");
                    }
                }

        }
    }

    /**
     * Shown once the system will no longer prompt. The positive action opens this package's app
     * details settings so location can be granted there, and shows a toast if that screen cannot
     * be started.
     */
    private void noPermissionDialogShow() {

        new AlertDialogBox.Builder()
                .setTitle(getString(R.string.msg_permission_location))
                .setTextNegativeAction(getString(R.string.button_text_cancel))
                .setTextPositiveAction(getString(R.string.msg_app_info))
                .setAlertDialogSingleActionListener(new AlertDialogBox.AlertDialogSingleActionListener() {
                    @Override
                    public void onPositiveActionAlert() {
                        try {

                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.parse("package:com.galtatia.eatclub");
                            intent.setData(uri);
                            startActivity(intent);

                        } catch (Exception e) {
                            Util.intentCreateToast(ActivityLocateFromMap.this, toast, "Oops. Something went wrong!", Toast.LENGTH_SHORT);
                        }
                    }
                })
                .setTitleTextFont("Regular")
                .setNegativeActionButtonFont("Bold")
                .setPositiveActionButtonFont("Bold")
                .buildDialog(this);
    }

}
