/*
 * Lets the user pick a point on a map, describe it in a form and save it as a customer or
 * corporate address through the server. onCreate reads the entry mode, any existing address and
 * the home/work flags from the intent, then builds the views, requests the map asynchronously and
 * wires the listeners. onMapReady places the camera and reverse-geocodes the camera target into
 * the locality text each time the camera stops. The add button validates the form, copies the
 * camera target into userAddress and sends one ApiManager request chosen by the entry mode.
 * onTaskComplete then handles the response by its action code, either returning the saved address
 * as the activity result or clearing the cart and jumping to the main screen.
 */
package com.galtatia.activities;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;

import com.fr.settings.AppSettings;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.galtatia.R;
import com.galtatia.cart.CartViewModel;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.corporate.Corporate;
import com.galtatia.models.customer.Address;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.RequestCodes;
import com.galtatia.util.Util;
import com.galtatia.util.ViewUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the click, network and map callbacks itself, so this activity is the listener passed
 * to the views, to each ApiManager call and to getMapAsync; onCreate calls the three overridden
 * setup methods initializeViews, defaultConfigurations and setEventForViews in that order.
 */
public class MapAddressActivity extends Hilt_MapAddressActivity implements View.OnClickListener, OkHttpTaskListener, OnMapReadyCallback {

    private final String TAG = LogUtils.makeLogTag(MapAddressActivity.class.getSimpleName());
    /**
     * Address being added or edited, taken from the "address" extra; setButtonText replaces null
     * with a new Address, and validateAddressComplete writes the typed line, locality and camera
     * coordinates into it before each request reads them.
     */
    private Address userAddress;
    private Customer customer;
    /**
     * Screen mode resolved from the "map_entry" extra; it decides which fields show, the button
     * text and which request the add button sends.
     */
    private MapEntry entry;
    /**
     * Read from the intent; a true flag greys out that radio button and redirects any click on it
     * to another type.
     */
    private boolean isHome = false, isWork = false;
    private Corporate corporate;
    private LinearLayout button_back, linear_address, linear_corporate;
    private TextView text_select_location, text_current_location;
    private EditText edit_address, edit_nearest_landmark, edit_corporate_name;
    private RelativeLayout image_my_location, relative_current_location, relative_progress, relative_map, rl_address_type;
    private ImageView image_map_center, image_edit;
    private CoordinatorLayout container;
    private RadioGroup radio_group_address_type;
    private AppCompatRadioButton radio_home, radio_work, radio_others;

    private View separator_address, separator_corporate, separator_landmark;

    private Button button_add;

    private GoogleMap map;
    /**
     * Last known device location from the fused provider; stays null without location permission
     * or until the success listener delivers one.
     */
    private Location location;
    private CartViewModel cartViewModel;
    /**
     * Point the saved address will use; set when the camera is first placed and again on every
     * camera idle, and compared against finished geocoder results to drop stale ones.
     */
    private LatLng currentLatLng;
    private Geocoder geocoder;

    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Pixel heights of the form sheet: collapsed is fixed at 150dp in onPostCreate, expanded is
     * measured from linear_address on each layout pass, and their difference drives the
     * interpolation in onSlide.
     */
    private int bottonSheetExpandedHeight, bottomSheetCollapsedHeight, bottomSheetHeightDiff;

    private Toast toast;
    private FusedLocationProviderClient fusedLocationClient;

    /**
     * Becomes true only in the map-loaded callback; until then the add button shows a snackbar,
     * place results do not move the camera, and sheet sliding does not change map padding.
     */
    private boolean mapReady = false;
    /**
     * Zoom used by every camera move to a single point.
     */
    private int zoom_level = 18;

    /**
     * Set when the user chooses to save an address outside the delivery area; a successful save
     * then goes to moveToCategory instead of returning a result.
     */
    private boolean saveAddressAndMoveToCategory;

    /**
     * How the screen was opened; the cart modes run a delivery-area check before saving, the
     * corporate modes show the corporate name field and hide the address type row.
     */
    private enum MapEntry {
        ADD_FROM_PROFILE,
        EDIT_FROM_PROFILE,
        ADD_FROM_CART,
        EDIT_FROM_CART,
        REGISTER_FROM_CORPORATE,
        ADD_FROM_CORPORATE
    }

    @Override
    public void initializeViews() {
        // Must run before defaultConfigurations and setEventForViews, which use these fields; each
        // cast assumes the view type declared in the layout.
        button_back = (LinearLayout) Util.genericView(this, R.id.button_back);
        text_select_location = (TextView) Util.genericView(this, R.id.text_select_location);
        button_add = (Button) Util.genericView(this, R.id.button_add);
        text_current_location = (TextView) Util.genericView(this, R.id.text_current_location);
        edit_nearest_landmark = (EditText) Util.genericView(this, R.id.edit_nearest_landmark);
        edit_address = (EditText) Util.genericView(this, R.id.edit_address);
        edit_corporate_name = (EditText) Util.genericView(this, R.id.edit_corporate_name);
        image_my_location = (RelativeLayout) Util.genericView(this, R.id.image_my_location);
        image_edit = (ImageView) Util.genericView(this, R.id.image_edit);
        relative_progress = (RelativeLayout) Util.genericView(this, R.id.relative_progress);
        rl_address_type = (RelativeLayout) Util.genericView(this, R.id.rl_address_type);
        linear_address = (LinearLayout) Util.genericView(this, R.id.linear_address);

        radio_work = (AppCompatRadioButton) Util.genericView(this, R.id.button_checkbox_work);
        radio_home = (AppCompatRadioButton) Util.genericView(this, R.id.button_checkbox_home);
        radio_others = (AppCompatRadioButton) Util.genericView(this, R.id.button_checkbox_other);
        container = (CoordinatorLayout) Util.genericView(this,R.id.container);
        radio_group_address_type = (RadioGroup) Util.genericView(this, R.id.radio_group_address_type);

        relative_current_location = (RelativeLayout) Util.genericView(this, R.id.relative_current_location);
        relative_map = (RelativeLayout) Util.genericView(this, R.id.relative_map);
        linear_corporate = (LinearLayout) Util.genericView(this, R.id.linear_corporate);

        image_map_center = (ImageView) Util.genericView(this, R.id.image_map_center);

        separator_corporate = Util.genericView(this, R.id.separator_corporate);
        separator_address = Util.genericView(this, R.id.separator_address);
        separator_landmark = Util.genericView(this, R.id.separator_landmark);
    }

    /**
     * bottomSheetInitiateActions runs first so bottomSheetBehavior exists when onMapReady later
     * calls animateMarkerWithBottomSheet, and setButtonText runs before setAddressType and the
     * prefill below, so userAddress is already non-null there.
     */
    @Override
    public void defaultConfigurations() {
        bottomSheetInitiateActions();
        mapInitiateActions();
        setButtonText();
        setRadioButtonColorStateList();
        setAddressType();
        setFocusActionsForEditText();

        // ADD_FROM_CORPORATE has its corporate from the intent, so the name field is shown but
        // disabled; REGISTER_FROM_CORPORATE leaves it editable for a new name.
        if (entry == MapEntry.ADD_FROM_CORPORATE || entry == MapEntry.REGISTER_FROM_CORPORATE) {
            rl_address_type.setVisibility(View.GONE);
            linear_corporate.setVisibility(View.VISIBLE);
            if (entry == MapEntry.ADD_FROM_CORPORATE)
                edit_corporate_name.setEnabled(false);
        } else {
            linear_corporate.setVisibility(View.GONE);
        }

        // Prefills the form when editing; each null field leaves that view's layout text in place.
        if(userAddress!=null) {
            if (userAddress.getAddress_line() != null) {
                edit_address.setText(userAddress.getAddress_line());
            }
            if (userAddress.getFormatted_locality() != null) {
                text_current_location.setText(userAddress.getFormatted_locality());
            }
            if (userAddress.getFormatted_landmark() != null) {
                edit_nearest_landmark.setText(userAddress.getFormatted_landmark());
            }
        }


    }

    /**
     * No request went out, so the spinner is hidden and the add button re-enabled so the user can
     * try again; the message and action are not used here.
     */
    @Override
    public void noAvailableInternetConnection(String message, final int action) {
        relative_progress.setVisibility(View.GONE);
        button_add.setClickable(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result of the place search opened from onClick; all three extras must be present. The
        // locality text is set from the place name, though the camera idle that follows the move
        // may replace it with geocoded text.
        if (requestCode == RequestCodes.START_PLACE_ACTIVITY) {
            if (data != null && data.hasExtra("latitude") && data.hasExtra("longitude") && data.hasExtra("place_name")) {
                double latitude = data.getExtras().getDouble("latitude");
                double longitude = data.getExtras().getDouble("longitude");
                String place_name = data.getExtras().getString("place_name");
                if (mapReady) {
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom_level));
                    text_current_location.setText(place_name);
                }
            }
        }
    }

    /**
     * Also used to close the screen after a successful POST, so that exit gets the same slide-up
     * animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    /**
     * The place-search targets image_edit and relative_current_location get this listener only in
     * the map-loaded callback, so the search cannot open before the map has loaded.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                onBackPressed();
                break;
            case R.id.button_add:
                buttonAddActions();
                break;
            case R.id.relative_current_location:
            case R.id.image_edit:
                Navigator.placesResultActivity(MapAddressActivity.this);
                break;
            // Does nothing until a last known location has arrived.
            case R.id.image_my_location:
                if (location != null) {
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), zoom_level));
                }
                break;
            default:
                //do nothing
        }
    }

    /**
     * Intent data is read before the views are set up because setButtonText, setAddressType and
     * the corporate layout branch read entry, userAddress and the flags; customer is loaded here
     * for the address-list update after a POST.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_address);

        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
        cartViewModel = new ViewModelProvider(this).get(CartViewModel.class);
        getDataFromIntent();
        customer = Util.getCustomer(this);
        if (userAddress != null) {
            if (userAddress.getAddress_type() != null) {
                if (userAddress.getAddress_type().equalsIgnoreCase("home"))
                    isHome = false;
                else if (userAddress.getAddress_type().equalsIgnoreCase("work"))
                    isWork = false;
            }
        }
        initializeViews();
        defaultConfigurations();
        setEventForViews();
    }

    /**
     * Runs once the map object exists, which is before tiles load; mapReady flips later in the
     * loaded callback.
     */
    @Override
    public void onMapReady(GoogleMap googlemap) {
        if (googlemap != null) {
            map = googlemap;

            boolean cameraSet = false;

            // Only after loading does the activity accept saves, place results and padding
            // changes.
            map.setOnMapLoadedCallback(() -> {
                mapReady = true;
                image_edit.setOnClickListener(this);
                relative_current_location.setOnClickListener(this);
            });

            // Bottom padding equal to the sheet height keeps the map's visual center above the
            // form; the location button's margin is lifted by the same height plus 8dp.
            map.setPadding(0, 0, 0, linear_address.getHeight());
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) image_my_location.getLayoutParams();
            params.bottomMargin = linear_address.getHeight() + Util.dp2px(this, 8);

            // Starts the camera on a fixed bounding box so something is visible before a specific
            // point is chosen.
            LatLngBounds.Builder latLngBuilder = new LatLngBounds.Builder();
            latLngBuilder.include(new LatLng(8.5, 71));
            latLngBuilder.include(new LatLng(37, 98));

            LatLngBounds bounds = latLngBuilder.build();

            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, zoom_level));

            GoogleMapOptions googleMapOptions = new GoogleMapOptions();
            googleMapOptions.liteMode(true);

            UiSettings uiSettings = map.getUiSettings();

            uiSettings.setZoomGesturesEnabled(true);
            uiSettings.setAllGesturesEnabled(true);

            // Lifts the center marker by half the expanded sheet height to match the padded map
            // center.
            animateMarkerWithBottomSheet(true);

            // Without either location permission the my-location button is hidden and location
            // stays null, so the device fallback below never applies.
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                image_my_location.setVisibility(View.GONE);
            } else {
                fusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {
                    // Got last known location. In some rare situations this can be null.
                    MapAddressActivity.this.location = location;
                    if (location != null) {
                        image_my_location.setVisibility(View.VISIBLE);
                    } else {
                        image_my_location.setVisibility(View.GONE);
                    }
                });
                // Runs before the asynchronous success listener can fire, so it reflects only a
                // location stored by an earlier call.
                if (location != null) {
                    image_my_location.setVisibility(View.VISIBLE);
                } else {
                    image_my_location.setVisibility(View.GONE);
                }
            }

            // Camera source priority: the edited address's coordinates, then the stored "lat,lon"
            // string from AddressUtil, then the device location.
            if (userAddress != null && userAddress.getLat() != null && userAddress.getLon() != null) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(userAddress.getLat()), Double.valueOf(userAddress.getLon())), zoom_level));
                currentLatLng = new LatLng(Double.valueOf(userAddress.getLat()), Double.valueOf(userAddress.getLon()));
                cameraSet = true;
            } else if (!AddressUtil.getLatLng().isEmpty() && AddressUtil.getLatLng().contains(",")) {
                String[] latlng = AddressUtil.getLatLng().split(",");
                if (latlng[0] != null && !latlng[0].isEmpty() && latlng[1] != null && !latlng[1].isEmpty()) {
                    if (latlng[0].matches(".*\\d$") && latlng[1].matches(".*\\d$")) {
                        currentLatLng = new LatLng(Double.valueOf(latlng[0]), Double.valueOf(latlng[1]));
                        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(latlng[0]), Double.valueOf(latlng[1])), zoom_level));
                        cameraSet = true;
                    }
                }
            }

            // Used only when neither saved source placed the camera; because getLastLocation
            // answers asynchronously, location may still be null here and currentLatLng then stays
            // unset until the first camera idle.
            if (!cameraSet && location != null) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), zoom_level));
                currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            }

            geocoder = new Geocoder(this, Locale.getDefault());

            LogUtils.verbose(TAG, linear_address.getHeight() + " = height");

            // Runs each time the camera stops moving: the camera target becomes the chosen point,
            // and the first geocoder result fills the locality text. The geocoder blocks on the
            // network, so it runs on a new thread for each idle, and only the view update is
            // posted through runOnUiThread; an answer for a point the camera has since left is
            // dropped. An IOException from the geocoder leaves the previous locality text unchanged.
            map.setOnCameraIdleListener(() -> {
                currentLatLng = map.getCameraPosition().target;
                final LatLng target = currentLatLng;
                new Thread(() -> {
                    try {
                        List<android.location.Address> addresses = geocoder.getFromLocation(target.latitude, target.longitude, 1);
                        runOnUiThread(() -> {
                            if (target.equals(currentLatLng) && addresses != null && addresses.size() > 0) {
                                String detailedAddress = "" + addresses.get(0).getAddressLine(0);
                                for (int i = 1; i < addresses.get(0).getMaxAddressLineIndex(); i++) {
                                    detailedAddress += ", " + addresses.get(0).getAddressLine(i);
                                }

                                text_current_location.setText(detailedAddress);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }).start();
            });
        }
    }

    /**
     * Applies the custom fonts after onCreate has bound the views, and sets up the sheet heights
     * used by onSlide.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        FontUtils.setCustomFont(this, text_select_location, "Bold");
        FontUtils.setCustomFont(this, text_current_location, "Regular");
        FontUtils.setCustomFont(this, edit_address, "Regular");
        FontUtils.setCustomFont(this, edit_nearest_landmark, "Regular");

        bottomSheetCollapsedHeight = Util.dp2px(this, 150);

        // getHeight is 0 before layout, so the expanded height and difference are refreshed on
        // every global layout pass of the sheet.
        linear_address.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            bottonSheetExpandedHeight = linear_address.getHeight();
            bottomSheetHeightDiff = bottonSheetExpandedHeight - bottomSheetCollapsedHeight;
        });
        // Runs before any layout pass, when the expanded height is still 0, so the difference is
        // negative until the listener above fires.
        bottomSheetHeightDiff = bottonSheetExpandedHeight - bottomSheetCollapsedHeight;
    }

    /**
     * Dispatches by action code; every path falls through to the two lines at the end, which hide
     * the spinner and re-enable the add button.
     */
    @Override
    public void onTaskComplete(OkHttpTask httpTask, String result, final int action, String message) {
        switch (action) {
            // Delivery-area answer for the cart modes: no error marks userAddress as inside the
            // area and saves at once by POST or PUT; an error opens a dialog whose positive action
            // saves anyway and sets saveAddressAndMoveToCategory.
            case ApiManager.ASYNC_CHECK_OUTLET_AREA:
                try {
                    JSONObject json = new JSONObject(result);
                    Meta meta = new Gson().fromJson(json.getJSONObject("meta").toString(), Meta.class);
                    if (meta != null) {
                        if (!meta.isError()) {
                            userAddress.setIn_delivery_area(true);
                            if (entry == MapEntry.ADD_FROM_CART)
                                addUserAddress();
                            else if (entry == MapEntry.EDIT_FROM_CART) {
                                editUserAddress();
                            }
                        } else {
                            relative_progress.setVisibility(View.GONE);
                             AlertDialogBox.Builder dialog= new AlertDialogBox.Builder()
                                    .setTitle(getString(R.string.msg_map_proceed_outside))
                                    .setTextNegativeAction(getString(R.string.button_text_cancel))
                                    .setTextPositiveAction(getString(R.string.button_save_proceed))
                                    .setAlertDialogDoubleActionListener(new AlertDialogBox.AlertDialogDoubleActionListener() {
                                        @Override
                                        public void onPositiveActionAlert() {
                                            relative_progress.setVisibility(View.VISIBLE);
                                            saveAddressAndMoveToCategory = true;
                                            if (entry == MapEntry.ADD_FROM_CART) {
                                                addUserAddress();
                                            } else if (entry == MapEntry.EDIT_FROM_CART) {
                                                editUserAddress();
                                            }
                                        }

                                        @Override
                                        public void onNegativeActionAlert() {

                                        }
                                    }).setTitleTextFont("Regular").setNegativeActionButtonFont("Bold").setPositiveActionButtonFont("Bold");
                                    // The dialog is built only while the activity is still
                                    // running.
                                    if(!isFinishing())
                                        dialog.buildDialog(this);

                        }
                    } else {
                        button_add.setClickable(true);
                    }
                } catch (JSONException e) {
                    button_add.setClickable(true);
                }
                break;
            // Successful POST: the saved address from the response takes the in-area flag from
            // userAddress and becomes the current address in AddressUtil.
            case ApiManager.ASYNC_POST_CUSTOMER_ADDRESS:
                try {
                    JSONObject json = new JSONObject(result);
                    Meta meta = new Gson().fromJson(json.getJSONObject("meta").toString(), Meta.class);
                    if (meta != null && !meta.isError()) {
                        if (json.getJSONObject("customer_address") != null && !json.getJSONObject("customer_address").toString().isEmpty()) {
                            final Address address = new Gson().fromJson(json.getJSONObject("customer_address").toString(), Address.class);
                            address.setIn_delivery_area(userAddress.isIn_delivery_area());
                            AddressUtil.setAddress(address);

                            // Appends the new address to the cached customer and stores the
                            // customer as JSON under PREF_USER_DATA off the main thread.
                            new Thread(() -> {

                                if (customer != null) {
                                    List<Address> addressList = customer.getCustomer_addresses();
                                    addressList.add(address);
                                    customer.setCustomer_addresses(addressList);
                                    AppSettings.setValue(this, "PREF_USER_DATA", new Gson().toJson(customer));
                                }
                            }).start();

                            // Either restarts into the main screen, or returns the address with
                            // isNewAddress=true as the result and closes through onBackPressed.
                            if (saveAddressAndMoveToCategory) {
                                moveToCategory();
                            } else {
                                Intent intent = new Intent("ACTION_ADDRESS_FILTER");
                                intent.putExtra("isNewAddress", true);
                                intent.putExtra("address", address);
                                setResult(Activity.RESULT_OK, intent);
                                if (!this.isFinishing()) {
                                    onBackPressed();
                                }
                            }
                        } else {
                            Util.intentCreateToast(this, toast, "Oops! That is unexpected", Toast.LENGTH_SHORT);
                        }

                    } else {
                        if (meta != null) {
                            Util.intentCreateToast(this, toast, meta.getMessage(), Toast.LENGTH_SHORT);
                        } else {
                            Util.intentCreateToast(this, toast, "Oops! That is unexpected", Toast.LENGTH_SHORT);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Util.intentCreateToast(this, toast, "Oops. Something went wrong!", Toast.LENGTH_SHORT);
                }
                break;
            // Successful PUT: handled like the POST except the cached customer list is not
            // updated, the result carries no isNewAddress, and EDIT_FROM_PROFILE always returns a
            // result even when the move flag is set.
            case ApiManager.ASYNC_PUT_CUSTOMER_ADDRESS:
                try {
                    JSONObject json = new JSONObject(result);
                    Meta meta = new Gson().fromJson(json.getJSONObject("meta").toString(), Meta.class);
                    if (meta != null && !meta.isError()) {
                        if (json.getJSONObject("customer_address") != null && !json.getJSONObject("customer_address").toString().isEmpty()) {
                            final Address address = new Gson().fromJson(json.getJSONObject("customer_address").toString(), Address.class);
                            address.setIn_delivery_area(userAddress.isIn_delivery_area());
                            AddressUtil.setAddress(address);

                            if (entry != MapEntry.EDIT_FROM_PROFILE && saveAddressAndMoveToCategory) {
                                AddressUtil.setAddress(address);
                                moveToCategory();
                            } else {
                                Intent intent = new Intent("ACTION_ADDRESS_FILTER");
                                intent.putExtra("address", address);
                                setResult(Activity.RESULT_OK, intent);
                                this.finish();
                            }
                        }

                    } else {
                        if (meta != null) {
                            Util.intentCreateToast(this, toast, meta.getMessage(), Toast.LENGTH_SHORT);
                        } else {
                            Util.intentCreateToast(this, toast, "Oops! That is unexpected", Toast.LENGTH_SHORT);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Util.intentCreateToast(this, toast, "Oops. Something went wrong!", Toast.LENGTH_SHORT);
                }
                break;
            // Both corporate requests share handling: success shows the server message in a dialog
            // whose OK finishes the activity, while an error shows it as a toast and finishes at
            // once.
            case ApiManager.ASYNC_CORPORATE_ADD_ADDRESS:
            case ApiManager.ASYNC_CORPORATE_REGISTER:
                try {
                    JSONObject json = new JSONObject(result);
                    Meta meta = new Gson().fromJson(json.getJSONObject("meta").toString(), Meta.class);
                    if (!meta.isError()) {
                        new AlertDialogBox.Builder().setTitle(meta.getMessage())
                                .setTextPositiveAction(getString(R.string.ok_button))
                                .setAlertDialogSingleActionListener(MapAddressActivity.this::finish).setTitleTextFont("Regular")
                                .setPositiveActionButtonFont("Bold").buildDialog(MapAddressActivity.this);
                    } else {
                        Util.intentCreateToast(this, toast, meta.getMessage(), Toast.LENGTH_SHORT);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Util.intentCreateToast(this, toast, "Oops. Something went wrong!", Toast.LENGTH_SHORT);
                }
                break;
            // The retry runs on a new thread with fresh headers, while the lines after the switch
            // hide the spinner and re-enable the button without waiting for it.
            case 498:
                // Auth token expired: refresh it and retry the request
                new Thread(() -> {
                    Util.getRefreshAuthToken(MapAddressActivity.this);
                    httpTask.restartTask(Util.getHeaders(MapAddressActivity.this));
                }).start();
                break;
            default:
                //do nothing
        }
        relative_progress.setVisibility(View.GONE);
        button_add.setClickable(true);

    }

    @Override
    public void setEventForViews() {
        image_my_location.setOnClickListener(this);
        button_add.setOnClickListener(this);
        button_back.setOnClickListener(this);
    }


    /**
     * Matches the exact enum constant name; an unmatched string leaves entry unchanged, which is
     * null on the first call, and then no save branch in buttonAddActions runs.
     */
    private void resolveMapEntry(String entry) {
        if (entry.equals(MapEntry.ADD_FROM_PROFILE.toString())) {
            this.entry = MapEntry.ADD_FROM_PROFILE;
        } else if (entry.equals(MapEntry.EDIT_FROM_PROFILE.toString())) {
            this.entry = MapEntry.EDIT_FROM_PROFILE;
        } else if (entry.equals(MapEntry.ADD_FROM_CART.toString())) {
            this.entry = MapEntry.ADD_FROM_CART;
        } else if (entry.equals(MapEntry.EDIT_FROM_CART.toString())) {
            this.entry = MapEntry.EDIT_FROM_CART;
        } else if (entry.equals(MapEntry.REGISTER_FROM_CORPORATE.toString())) {
            this.entry = MapEntry.REGISTER_FROM_CORPORATE;
        } else if (entry.equals(MapEntry.ADD_FROM_CORPORATE.toString())) {
            this.entry = MapEntry.ADD_FROM_CORPORATE;
        }
    }

    /**
     * The sheet starts expanded; its callbacks keep the map padding, location button and center
     * marker aligned with the visible form.
     */
    private void bottomSheetInitiateActions() {
        bottomSheetBehavior = BottomSheetBehavior.from(linear_address);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                // Interpolates between the collapsed and expanded heights; with collapsed 450px,
                // expanded 900px and slideOffset 0.5 the result is 450 + 450 * 0.5 = 675px.
                final int val = (int) (bottomSheetCollapsedHeight + (bottomSheetHeightDiff) * slideOffset);
                if (mapReady) {
                    map.setPadding(0, 0, 0, val);
                }
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) image_my_location.getLayoutParams();
                params.bottomMargin = val + Util.dp2px(MapAddressActivity.this, 8);
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Dragging the sheet hides the keyboard opened by the address field.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    hideSoftInput(edit_address);
                }

                // The marker is realigned only when the sheet settles, not during the slide.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    animateMarkerWithBottomSheet(true);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    animateMarkerWithBottomSheet(false);
                }
            }
        });
    }

    /**
     * A missing "map_entry" extra is treated as ADD_FROM_CART; corporate is read only for
     * ADD_FROM_CORPORATE, the one mode whose request uses its id.
     */
    private void getDataFromIntent() {
        resolveMapEntry(getIntent().hasExtra("map_entry") ? getIntent().getStringExtra("map_entry") : "ADD_FROM_CART");

        if (entry == MapEntry.ADD_FROM_CORPORATE) {
            corporate = getIntent().getParcelableExtra("corporate");
        }

        isHome = getIntent().getBooleanExtra("is_home", false);
        isWork = getIntent().getBooleanExtra("is_work", false);

        this.userAddress = getIntent().getParcelableExtra("address");

    }

    /**
     * Does nothing for a null view or one not attached to a window.
     */
    private void hideSoftInput(final View view) {
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Moves the center marker up by half the visible sheet height, using integer division, so
     * 901px gives -450, then recenters the camera on the chosen point.
     */
    private void animateMarkerWithBottomSheet(final boolean isBottomSheetExpanded) {
        int height = isBottomSheetExpanded ? linear_address.getHeight() : bottomSheetBehavior.getPeekHeight();
        ObjectAnimator anim = ObjectAnimator.ofFloat(image_map_center, "translationY", -(height / 2));
        anim.setDuration(256);
        anim.start();

        centerCameraInFrame();
    }

    /**
     * Sets the subscription item from the first purchased pass or 0, clears the stored outlet and
     * cart-update flag and empties the cart, then after 300ms opens the main activity on its home
     * fragment with the back stack cleared.
     */
    private void moveToCategory() {
        if (Constants.PURCHASED_PASS != null && Constants.PURCHASED_PASS.size() > 0)
            Constants.SUBSCRIPTION_ITEM_IN_CART = Constants.PURCHASED_PASS.get(0).getProduct_id();
        else
            Constants.SUBSCRIPTION_ITEM_IN_CART = 0;
        AppSettings.setValue(this, "PREF_SOUTLET", "");
        AppSettings.setValue(this, "PREF_SHOWMSG_CARTUPDATE", "false");

        cartViewModel.clearCart();
        new Handler().postDelayed(() -> Navigator.opeMainActivityAndClearAllStackedActivity(MapAddressActivity.this, "homefragment"), 300);
    }

    /**
     * Two-state tint: dark grey when unchecked, the app red when checked.
     */
    @SuppressLint("RestrictedApi")
    private void setRadioButtonColorStateList() {

        int[][] states = new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{
                android.R.attr.state_checked}};

        int[] colors = new int[]{Color.DKGRAY, androidx.core.content.ContextCompat.getColor(this, R.color.color_red_new)};
        ColorStateList states1 = new ColorStateList(states, colors);
        radio_work.setSupportButtonTintList(states1);
        radio_home.setSupportButtonTintList(states1);
        radio_others.setSupportButtonTintList(states1);

    }

    /**
     * A type the customer already has gets a lighter unchecked tint, grey text and a click handler
     * that shows a snackbar, unchecks it and checks the other free type, or Others when both Home
     * and Work are taken.
     */
    @SuppressLint("RestrictedApi")
    private void setAddressType() {
        int[][] states = new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{
                android.R.attr.state_checked}};

        int[] colors = new int[]{Color.LTGRAY, androidx.core.content.ContextCompat.getColor(this, R.color.color_red_new)};
        ColorStateList states1 = new ColorStateList(states, colors);

        if (isHome) {
            radio_home.setSupportButtonTintList(states1);
            radio_home.setClickable(false);
            radio_home.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.gray));
            radio_home.setOnClickListener(view -> {
                ViewUtils.showSnackBar(container,"You already have a Home address");
                radio_home.setChecked(false);

                if (isWork)
                    radio_others.setChecked(true);
                else
                    radio_work.setChecked(true);
            });

        }
        if (isWork) {
            radio_work.setSupportButtonTintList(states1);
            radio_work.setClickable(false);
            radio_work.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.gray));
            radio_work.setOnClickListener(view -> {
                ViewUtils.showSnackBar(container,"You already have a Work address");
                radio_work.setChecked(false);

                if (isHome)
                    radio_others.setChecked(true);
                else
                    radio_home.setChecked(true);
            });
        }

        // Initial selection follows the edited address type, case-insensitive: "home", "work", and
        // anything else or a null type selects Others.
        if (userAddress != null && userAddress.getAddress_type() != null) {
            if (userAddress.getAddress_type().equalsIgnoreCase("home"))
                radio_home.setChecked(true);
            else if (userAddress.getAddress_type().equalsIgnoreCase("work"))
                radio_work.setChecked(true);
            else
                radio_others.setChecked(true);
        }
        else
            radio_others.setChecked(true);
    }

    /**
     * The button stays unclickable while a request is pending; onTaskComplete,
     * noAvailableInternetConnection, checkOutletArea without an outlet or a failed validation
     * re-enable it.
     */
    private void buttonAddActions() {
        if (mapReady) {
            button_add.setClickable(false);
            if (validateAddressComplete()) {
                if (entry == MapEntry.REGISTER_FROM_CORPORATE)
                    registerCorporate();
                else if (entry == MapEntry.ADD_FROM_CORPORATE)
                    addCorporateAddress();
                else if (entry == MapEntry.ADD_FROM_CART || entry == MapEntry.EDIT_FROM_CART)
                    checkOutletArea();
                else if (entry == MapEntry.ADD_FROM_PROFILE)
                    addUserAddress();
                else if (entry == MapEntry.EDIT_FROM_PROFILE)
                    editUserAddress();
            } else {
                button_add.setClickable(true);
            }
        } else {
            ViewUtils.showSnackBar(container, getString(R.string.no_loc_retrieved_msg));
        }
    }

    /**
     * The delivery-area check runs only when an outlet id is stored. Without one, no request is
     * sent, so the save for the cart flows never starts and the add button is made clickable
     * again. Note that longitude is passed before latitude.
     */
    private void checkOutletArea() {
        String outletID = AppSettings.getValue(this, "PREF_OUTLET_ID", "");
        if (outletID != null && !outletID.isEmpty()) {
            ApiManager.checkOutletArea(this, Double.valueOf(userAddress.getLon()), Double.valueOf(userAddress.getLat()), outletID);
        } else {
            button_add.setClickable(true);
        }
    }

    /**
     * Requires validateAddressComplete to have filled userAddress's coordinates; double quotes in
     * the typed line become single quotes, and the type is sent as the text "0", "1" or "2".
     */
    private void addUserAddress() {
        String line1 = edit_address.getText().toString();

        ApiManager.postAddress(this, addressComponentsLandmark(), line1.replace("\"", "'"), getAddressJson(text_current_location.getText().toString(), userAddress.getLat(), userAddress.getLon()), getAddressType() + "");
    }

    /**
     * Updates the address by its existing id with the same fields as addUserAddress, passing the
     * type as an int.
     */
    private void editUserAddress() {
        String line1 = edit_address.getText().toString();

        ApiManager.putCustomerAddress(this, userAddress.getId(), addressComponentsLandmark(), line1.replace("\"", "'"), getAddressJson(text_current_location.getText().toString(), userAddress.getLat(), userAddress.getLon()), getAddressType());
    }

    /**
     * Uses the corporate read from the intent, present only for ADD_FROM_CORPORATE, the one mode
     * that reaches this method.
     */
    private void addCorporateAddress() {
        ApiManager.corporateAddAddress(this, corporate.getId(), edit_address.getText().toString(), getAddressJson(text_current_location.getText().toString(), userAddress.getLat(), userAddress.getLon()), addressComponentsLandmark(), getAddressType());
    }

    /**
     * Sends the typed corporate name, which validateAddressComplete has checked is not empty.
     */
    private void registerCorporate() {
        String line1 = edit_address.getText().toString();

        ApiManager.registerCorporate(this, edit_corporate_name.getText().toString(), addressComponentsLandmark(), line1.replace("\"", "'"), getAddressJson(text_current_location.getText().toString(), userAddress.getLat(), userAddress.getLon()), getAddressType());
    }


    /**
     * Checks only the first two children of the radio group by their tag: a checked "home" gives
     * 0, a checked "work" gives 1, and everything else gives 2, so Others checked returns 2.
     */
    private int getAddressType() {
        for (int i = 0; i < 2; i++) {
            View v = radio_group_address_type.getChildAt(i);
            if (String.valueOf(v.getTag()).equals("home") && ((AppCompatRadioButton) v).isChecked())
                return 0;

            if (String.valueOf(v.getTag()).equals("work") && ((AppCompatRadioButton) v).isChecked())
                return 1;
        }

        return 2;
    }

    /**
     * Register mode always shows the register text; otherwise an address passed in switches the
     * title and button to edit wording.
     */
    private void setButtonText() {
        if (entry == MapEntry.REGISTER_FROM_CORPORATE)
            button_add.setText(R.string.text_register_company);
        else {
            if (userAddress != null) {
                text_select_location.setText(R.string.title_edit_address);
                button_add.setText(R.string.button_text_update);
            } else {
                button_add.setText(R.string.title_add_address);
            }
        }

        // Guarantees a non-null userAddress for setAddressType, the prefill and
        // validateAddressComplete, which all run later.
        if (userAddress == null)
            userAddress = new Address();

    }

    /**
     * Each field highlights its own separator line while focused and restores the light grey when
     * focus leaves.
     */
    private void setFocusActionsForEditText() {
        edit_address.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus)
                separator_address.setBackgroundColor(getResources().getColor(R.color.color_dark_blue));
            else
                separator_address.setBackgroundColor(android.graphics.Color.parseColor("#e2e2e2"));
        });

        edit_corporate_name.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus)
                separator_corporate.setBackgroundColor(getResources().getColor(R.color.color_dark_blue));
            else
                separator_corporate.setBackgroundColor(android.graphics.Color.parseColor("#e2e2e2"));
        });

        edit_nearest_landmark.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus)
                separator_landmark.setBackgroundColor(getResources().getColor(R.color.color_dark_blue));
            else
                separator_landmark.setBackgroundColor(android.graphics.Color.parseColor("#e2e2e2"));
        });
    }

    /**
     * Checks the address line first, then the corporate name in register mode, then a non-empty
     * locality text, which the geocoder, place search or prefill supplies. On success it
     * overwrites userAddress's coordinates with the camera target as strings, so the saved point
     * is always where the map is centered.
     */
    private boolean validateAddressComplete() {
        if (edit_address.getText().toString().isEmpty()) {
            String errorMsg = "Please add "+getString(R.string.msg_address_label_hint);
            ViewUtils.showSnackBar(container,errorMsg);
            edit_address.requestFocus();
            return false;
        }

        if (entry == MapEntry.REGISTER_FROM_CORPORATE) {
            if (edit_corporate_name.getText().toString().isEmpty()) {
                Util.intentCreateToast(this, toast, "Corporate name should not be empty", Toast.LENGTH_SHORT);
                edit_corporate_name.requestFocus();
                return false;
            }
        }
        if (!text_current_location.getText().toString().isEmpty()) {
            userAddress.setFormatted_locality(text_current_location.getText().toString());
            userAddress.setAddress_line(edit_address.getText().toString());
            userAddress.setLat(String.valueOf(map.getCameraPosition().target.latitude));
            userAddress.setLon(String.valueOf(map.getCameraPosition().target.longitude));
        } else {
            Util.intentCreateToast(this, toast, "Error in fetching address", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * Builds the address JSON by hand: double quotes in the locality become single quotes, lat and
     * lng are quoted strings, line1 and line2 are empty and accurate is false.
     */
    private String getAddressJson(String address, String lat, String lon) {
        return "{\"line0\":\"" + address.replace("\"", "'") + "\"" + ",\"line1\":\"\",\"line2\":\"\",\"location\":{\"lat\":\"" + lat + "\",\"lng\":\"" + lon + "\"},\"accurate\":false}";
    }

    /**
     * An empty landmark sends an empty string; otherwise the landmark uses the same JSON shape as
     * the address, with numeric zero coordinates.
     */
    private String addressComponentsLandmark() {
        if (edit_nearest_landmark.getText().toString().isEmpty()) {
            return "";
        }
        String line2 = edit_nearest_landmark.getText().toString();

        String addressLine1 = "{\"line0\":\"" + line2.replace("\"", "'") + "\",\"line1\":\"\",\"line2\":\"\",\"location\":{\"lat\":0.0,\"lng\":0.0},\"accurate\":false}";

        return addressLine1;

    }

    /**
     * getMapAsync later calls onMapReady, which reads fusedLocationClient, so the client is
     * created here in the same call.
     */
    private void mapInitiateActions() {
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
    }

    /**
     * Moves only after the map has loaded, recentering at the fixed zoom on the last chosen point.
     */
    private void centerCameraInFrame() {
        if (map != null && mapReady) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, zoom_level), new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    new Handler().postDelayed(() -> {
                    }, 200);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }
}
