/*
 * Drives the home screen: it finds the user's location, asks the server for the nearby outlet
 * catalog, parses the answer into an outlet, stores outlet details in app settings and hands the
 * result to a Compose view built on shared activity-scoped view models. Control starts in
 * defaultConfiguration and initServices. These either ask for a location through locationCallback
 * or call fetchNearByOutlet. The network answer comes back through onTaskComplete into
 * handleCatalogResponse, which ends by rebuilding the screen in setMembershipsOrCategoriesView.
 * The sOutlet field and the PREF_SOUTLET setting hold the current outlet for later deep links,
 * banner clicks and membership clicks. Lifecycle callbacks restore window flags, cancel delayed
 * announcements and reload data when the outlet, PSLA or order state has changed.
 */
package com.galtatia.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.lifecycle.ViewModelProvider;

import com.fr.settings.AppSettings;
import com.fr.view.widget.BrandAdvertiseImage;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.galtatia.FCMMessagingService;
import com.galtatia.ProjectFragment;
import com.galtatia.R;
import com.galtatia.ViewModelFactory;
import com.galtatia.activities.MainActivity;
import com.galtatia.activities.RedirectionToEatclub;
import com.galtatia.analytics.Events;
import com.galtatia.analytics.FunnelAnalytics;
import com.galtatia.cart.CartViewModel;
import com.galtatia.data.LocalDataSource;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.dineIn.OutletSelection;
import com.galtatia.landing.home.HomeFragmentMethodCaller;
import com.galtatia.location.AddressViewModel;
import com.galtatia.location.util.LocationHelper;
import com.galtatia.models.CctBanner;
import com.galtatia.models.NearbyOutlet;
import com.galtatia.models.NearbyOutletRequest;
import com.galtatia.models.box8Notification.Box8Notification;
import com.galtatia.models.customer.Address;
import com.galtatia.models.location.Geocode;
import com.galtatia.models.outlet.Announcements;
import com.galtatia.models.outlet.Membership;
import com.galtatia.models.outlet.Outlet;
import com.galtatia.models.outlet.SuperSaverAction;
import com.galtatia.models.outletStructured.SCategory;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.pass.PassInfoResponse;
import com.galtatia.models.psla.LandingPslaResponse;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.offerDetails.OfferDetailsViewModel;
import com.galtatia.ordertracking.OrderStatusSnapshotHandler;
import com.galtatia.parser.ParseOutletData;
import com.galtatia.session.DataStoreController;
import com.galtatia.supersaver.LinksConstants;
import com.galtatia.supersaver.LinksHandler;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.OutletUtils;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;
import com.galtatia.util.compose.ComposeHelper;
import com.galtatia.viewmodels.CategoryDataViewModel;
import com.galtatia.viewmodels.DeliveryTrackingUIState;
import com.galtatia.viewmodels.MainActivityViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends ProjectFragment implements
        View.OnClickListener, OkHttpTaskListener, HomeFragmentMethodCaller {
    /**
     * Request code for the POST_NOTIFICATIONS prompt. It is requested through the activity, so the
     * answer goes to the activity's permission callback, not to this fragment.
     */
    private static final int REQUEST_POST_NOTIFICATION = 2002;
    private static final String TAG = HomeFragment.class.getSimpleName();
    private RelativeLayout relative_progress;
    private RelativeLayout relative_progress_inner;
    private LinearLayout layout_nonetwork, layout_retryloc, layout_typeloc, layout_fetchingloc;
    private ConstraintLayout layout_nolocation;
    private TextView txtretrynetwork, txttypeloc, text_enter_manually;
    private MainActivity mainActivity;
    private MainActivityViewModel viewModel;
    private CartViewModel cartViewModel;
    private OfferDetailsViewModel offerDetailsViewModel;
    private CategoryDataViewModel catalogViewModel;
    private AddressViewModel addressViewModel;
    private Group group_location_not_found;
    private Toast toast;
    /**
     * Reported as the previous screen in category click analytics, and reset in onResume when the
     * current screen name no longer matches it.
     */
    private String previousScreen = Constants.PREVIOUS_SCREEN;
    /**
     * Pending push notification that handleBox8Notification acts on once and then clears.
     */
    private Box8Notification box8Notification = null;
    private Context mContext;
    /**
     * Gate for loadOutletData. It is cleared when the outlet is written from the background thread
     * and set again on the UI thread after navigation, so the outlet is saved at most once per
     * category jump.
     */
    private boolean isOutletLoaded = true;
    private boolean rerunInactiveOutlet = false;
    /**
     * Counts landing page open events; logLandingPageOpenEvent sends only while this is zero, so
     * once per fragment instance.
     */
    private int logECLandingPageOpenCount = 0;
    /**
     * nearbyOutletRequest holds the catalog answer being processed. When processing ends, it moves
     * into tempNearByOutletRequest, which showAnnouncement later reads and clears.
     */
    private NearbyOutletRequest nearbyOutletRequest, tempNearByOutletRequest;
    /**
     * Parsed outlet currently shown. Null means no catalog has been loaded yet, and
     * defaultConfiguration fetches one in that case.
     */
    private SOutlet sOutlet;
    /**
     * Last order state and sub-state seen in the order status snapshot. They start at -1 so the
     * first real values count as a change.
     */
    private Long stateVal = -1L, subStateVal = -1L;
    /**
     * True once a non-empty order status map has been seen, so a later missing map can trigger one
     * bottom strip refresh.
     */
    private boolean firebaseDataPresent = false;
    private boolean isSkeletonScreenShown = false;
    /**
     * Set when offer details must be fetched after the next catalog answer; handleCatalogResponse
     * consumes it once.
     */
    private boolean requestOfferInfo = false;
    /**
     * Time the skeleton was shown, in epoch milliseconds. Zero means it is hidden, and onDestroy
     * then skips the skeletonNotHidden event.
     */
    private Long shimmerStartTime = 0L;
    private LandingPslaResponse pslaResponse;
    private ComposeView homeScreenComposeView;
    /**
     * Posts the delayed announcement dialog. Pending posts are dropped on pause, on refresh and
     * when a default outlet loads.
     */
    private Handler imageBannerHandler;

    private SuperSaverAction superSaverAction;
    /**
     * System UI flags saved in onCreate and restored in onPause, undoing the layout flags set in
     * onViewCreated.
     */
    private int previousStatusBarVisibility;
    private ActivityResultLauncher<String> permissionLauncher;
    private View mView;
    /**
     * Receives the result of LocationHelper's permission and location request, started from
     * requestLocation or from the permission launcher.
     */
    private final LocationHelper.LocationCallback locationCallback = new LocationHelper.LocationCallback() {
        @Override
        public void onLocationRetrieved(double latitude, double longitude) {
            group_location_not_found.setVisibility(View.GONE);
            layout_retryloc.setVisibility(View.GONE);
            layout_fetchingloc.setVisibility(View.GONE);

            if (mainActivity != null && mainActivity.mFirebaseRemoteConfig.getBoolean("enable_location_logging")) {
                Events.logFetchLocation("success", "Location retrieved successfully");
            }
            // The view model keeps the fix as a "lat,lon" string. For example, 12.97 and 77.59
            // give "12.97,77.59", and initServices treats "0.0,0.0" as having no location.
            viewModel.setLatLng(latitude + "," + longitude);
            Address address = new Address();
            address.setLat(String.valueOf(latitude));
            address.setLon(String.valueOf(longitude));
            // Only coordinates are known here; fetchAddressLineFromLatLng fills in the readable
            // address in the background.
            address.setOnlyLocality(true);
            AddressUtil.setAddress(address);
            fetchAddressLineFromLatLng();
            // With an address now set, initServices moves on to fetching the nearby outlet instead
            // of showing the no-location state.
            initServices();
        }

        @Override
        public void onLocationError(String errorMessage, LocationHelper.LogType logType) {
            // Shows the retry option so the user can pick a location by hand.
            group_location_not_found.setVisibility(View.VISIBLE);
            layout_retryloc.setVisibility(View.VISIBLE);
            layout_fetchingloc.setVisibility(View.GONE);
            try {
                // Only errors tagged TOAST are shown to the user; other log types are just logged.
                if (logType == LocationHelper.LogType.TOAST) {
                    Util.intentCreateToast(mainActivity, toast, errorMessage, Toast.LENGTH_SHORT);
                }
                if (mainActivity != null && mainActivity.mFirebaseRemoteConfig.getBoolean("enable_location_logging")) {
                    Events.logFetchLocation("failure", errorMessage);
                }
            } catch (IllegalStateException | ActivityNotFoundException | NullPointerException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    };

    /**
     * Switches the UI to the fetching state before the asynchronous request. requireActivity and
     * the MainActivity cast throw if the fragment is detached or hosted elsewhere, and only the
     * two caught types are recorded.
     */
    private void requestLocation() {
        group_location_not_found.setVisibility(View.GONE);
        layout_retryloc.setVisibility(View.GONE);
        layout_fetchingloc.setVisibility(View.VISIBLE);
        try {
            LocationHelper.requestLocationPermission((MainActivity) requireActivity(), permissionLauncher, locationCallback);
        } catch (IllegalStateException | ActivityNotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved before onViewCreated changes the decor view flags, so onPause can restore them.
        previousStatusBarVisibility = getActivity().getWindow().getDecorView().getSystemUiVisibility();
        // These view models are scoped to the activity, so the fragment shares their state with
        // the activity and with other fragments of it.
        viewModel = new ViewModelProvider(requireActivity()).get(MainActivityViewModel.class);
        cartViewModel = new ViewModelProvider(requireActivity()).get(CartViewModel.class);
        offerDetailsViewModel = new ViewModelProvider(requireActivity()).get(OfferDetailsViewModel.class);
        ViewModelFactory factory = ViewModelFactory.getInstance(requireActivity().getApplication());
        catalogViewModel = new ViewModelProvider(requireActivity(), factory).get(CategoryDataViewModel.class);
        LocationHelper.initialize(requireActivity());
        // Registered in onCreate because AndroidX requires activity result launchers to be
        // registered before the fragment is started.
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isGranted -> LocationHelper.handlePermissionResult(isGranted, requireActivity(), locationCallback)
        );
    }

    /**
     * Caches the inflated root in mView, which initializeViews and onResume later search. It also
     * records the screen width before the view is set up.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_home, container, false);
        mContext = getActivity();
        addressViewModel = new ViewModelProvider(requireActivity()).get((AddressViewModel.class));
        getScreenWidth();
        handleExtras();
        onPostCreateView(mView);
        return mView;
    }

    /**
     * Only logs the notification or deep link passed in the arguments; the notification code is
     * read without a null check.
     */
    private void handleExtras() {
        if (getArguments() != null) {
            if (getArguments().getParcelable("notification") != null) {
                Box8Notification notification = getArguments().getParcelable("notification");
                // Only TR-005 notifications are dumped as JSON to the debug log.
                if(notification.getCode().equalsIgnoreCase("TR-005")) {
                    LogUtils.debug("notification home", new Gson().toJson(notification));
                }
            } else if(getArguments().getString("facebookDeepLink") != null) {
                LogUtils.debug("facebookDeepLink home", getArguments().getString("facebookDeepLink"));
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mainActivity is set in onAttach, which runs before this callback. From Q on, content
        // goes edge to edge through WindowCompat; below it, the legacy flags in the else branch do
        // the same.
        if (mainActivity.getWindow() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WindowCompat.setDecorFitsSystemWindows(mainActivity.getWindow(), false);
        } else {
            // Lay the content out behind a transparent status bar on older versions
            mainActivity.getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            mainActivity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // Views must be bound first, because the steps after this line show and hide them, and
        // defaultConfiguration may start a location request or a fetch.
        initializeViews();
        handleBox8Notification();
        handleBrandSpecificCategoryAndMenuUrls();
        defaultConfiguration();
        attachObservers();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Coming back from the location permission flow starts the location request again,
            // whatever the result code.
            case LocationHelper.LOCATION_PERMISSION_REQUEST_CODE:
                requestLocation();
                break;
        }
    }

    private void initializeHandlers() {
        imageBannerHandler = new Handler();
    }

    /**
     * Both observers use the view lifecycle owner, so they stop when the view is destroyed and are
     * added again on the next onViewCreated.
     */
    private void attachObservers() {
        viewModel.getLandingPslaResponse().observe(getViewLifecycleOwner(), psla -> {
            // Each new PSLA answer rebuilds the home content and is saved as JSON under
            // PREF_PSLA_RESPONSE. A null answer saves an empty string.
            pslaResponse = psla;
            setCurrentAddressAsTitle();
            setMembershipsOrCategoriesView();
            if (psla != null) {
                AppSettings.setValue(mContext, "PREF_PSLA_RESPONSE", new Gson().toJson(psla));
            } else {
                AppSettings.setValue(mContext, "PREF_PSLA_RESPONSE", "");
            }
        });
        // Refreshes the bottom order strip only when the order state "s" or sub-state "ss" in the
        // snapshot changes. Example: with -1/-1 stored, s=2, ss=1 sets stateVal to 2 and returns.
        // A repeat of the same snapshot then finds ss differing from -1, refreshes again and
        // stores 1.
        viewModel.getOrderStatusSnapLiveData().observe(getViewLifecycleOwner(), dataSnapshot -> {
            if (dataSnapshot != null && dataSnapshot.getValue() instanceof Map) {
                HashMap<String, Object> map = null;
                map = (HashMap<String, Object>) dataSnapshot.getValue();
                // An empty map only returns. A missing map after data has been seen refreshes the
                // strip once and clears firebaseDataPresent.
                if (map == null || map.isEmpty()) {
                    if (map == null && firebaseDataPresent) {
                        firebaseDataPresent = false;
                        viewModel.refreshBottomStripData();
                    }
                    return;
                }
                firebaseDataPresent = true;
                Long s = (Long) map.get("s");
                Long ss = (Long) map.get("ss");

                if (s != null && !s.equals(stateVal)) {
                    stateVal = s;
                    viewModel.refreshBottomStripData();
                    return;
                }
                if (ss != null && !ss.equals(subStateVal)) {
                    subStateVal = ss;
                    viewModel.refreshBottomStripData();
                }
            }
        });
    }

    /**
     * The runtime prompt exists only from Android 13 (TIRAMISU); it is skipped on older versions
     * or when the permission is already granted.
     */
    private void getNotificationPermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU && mainActivity != null && ContextCompat.checkSelfPermission(mainActivity, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mainActivity, new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, REQUEST_POST_NOTIFICATION);
        }

    }

    private void initializeViews() {
        homeScreenComposeView = (ComposeView) Util.genericView(mView, R.id.home_screen_compose_view);
        // Disposes the composition when the view tree's lifecycle is destroyed, so the Compose
        // content goes with the fragment's view.
        homeScreenComposeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
        relative_progress = (RelativeLayout) Util.genericView(mView, R.id.relative_progress);
        relative_progress_inner = (RelativeLayout) Util.genericView(mView, R.id.relative_progress_inner);
        // The progress overlay and the error layouts start hidden; initServices and the response
        // handlers show them as needed.
        relative_progress.setVisibility(View.GONE);
        group_location_not_found = (Group) Util.genericView(mView, R.id.group_location_not_found);
        layout_nonetwork = (LinearLayout) Util.genericView(mView, R.id.layout_nonetwork);
        layout_nolocation = (ConstraintLayout) Util.genericView(mView, R.id.layout_nolocation);
        layout_retryloc = (LinearLayout) Util.genericView(mView, R.id.layout_retryloc);
        layout_typeloc = (LinearLayout) Util.genericView(mView, R.id.layout_typelocation);
        layout_fetchingloc = (LinearLayout) Util.genericView(mView, R.id.fetchingloc);
        text_enter_manually = (TextView) Util.genericView(mView, R.id.text_enter_manually);
        txtretrynetwork = (TextView) Util.genericView(mView, R.id.taptoretryconnection);
        txttypeloc = (TextView) Util.genericView(mView, R.id.typelocation);
        layout_nonetwork.setVisibility(View.GONE);
        layout_nolocation.setVisibility(View.GONE);
        // These three layouts share onClick, which branches on the view id.
        layout_nonetwork.setOnClickListener(this);
        layout_retryloc.setOnClickListener(this);
        layout_typeloc.setOnClickListener(this);
        initializeHandlers();
    }

    /**
     * Called from onResume each time the screen becomes visible.
     */
    private void setFontStyles() {
        FontUtils.setCustomFont(getActivity(), text_enter_manually, "Regular");
        FontUtils.setCustomFont(getActivity(), txtretrynetwork, "Regular");
        FontUtils.setCustomFont(getActivity(), txttypeloc, "Regular");
        try {
            FontUtils.setCustomFont(mainActivity, layout_nolocation.findViewById(R.id.txt1), "Bold");
        } catch (Exception e) {
            Toast.makeText(getContext(), "errr", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs once the views exist. With no saved address it starts a location request. With no
     * outlet it loads one (and asks for offer info after it); otherwise it rebuilds the screen
     * from the outlet it already has.
     */
    private void defaultConfiguration() {
        Address address = AddressUtil.getAddress();
        viewModel.updateDeliveryTrackingUIState(DeliveryTrackingUIState.Default);
        if (address == null) {
            requestLocation();
        }
        if (sOutlet == null) {
            requestOfferInfo = true;
            // Clears the refresh flag so onResume's handleOutletDataRefresh does not start a
            // second load right after this one.
            OutletUtils.setShouldRefreshHome(false);
            initServices();
        } else {
            setMembershipsOrCategoriesView();
        }

    }



    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity, otherwise this cast throws ClassCastException.
        // Callbacks guard on mainActivity because onDetach sets it back to null.
        mainActivity = (MainActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mainActivity = null;
    }

    public void onClick(View v) {
        int id = v.getId();
        // The no-network retry hides any skeleton, reloads the outlet and refreshes the customer
        // credits.
        if (id == R.id.layout_nonetwork) {
            hideSkeletonScreen();
            initServices();
            viewModel.getCustomerCredits(true);
        } else if (id == R.id.layout_retryloc) {
            // Picking a location by hand is allowed only when the no-network message is hidden.
            // Clearing CATALOG_REQ_AGENT_ID means the next catalog request goes out without a
            // chosen agent.
            if (mainActivity != null && layout_nonetwork.getVisibility() != View.VISIBLE) {
                AppSettings.setValue(mContext, "CATALOG_REQ_AGENT_ID", null);
                Navigator.activityPickLocation(mainActivity);
            }
        } else if (id == R.id.layout_typelocation) {
            requestLocation();
        }

    }

    @Override
    public void onDestroyView() {
        // Firebase listeners are removed while the view still exists, before the base class tears
        // it down.
        if (viewModel != null) {
            viewModel.firebaseRemoveEventListeners();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If the fragment is destroyed while the skeleton is still up, the time it stayed visible
        // is reported.
        if (isSkeletonScreenShown && shimmerStartTime > 0) {
            long shimmerDuration = System.currentTimeMillis() - shimmerStartTime;
            Events.skeletonNotHidden(shimmerDuration);
        }
        hideSkeletonScreen();
    }

    /**
     * Builds the catalog request from the three CATALOG_REQ settings, which are null unless the
     * outlet selection dialog stored a choice. The answer arrives in onTaskComplete, because this
     * fragment is passed as the listener.
     */
    private void fetchNearByOutlet() {
        relative_progress.setVisibility(View.VISIBLE);

        String agentId = AppSettings.getValue(mContext, "CATALOG_REQ_AGENT_ID", null);
        String outletId = AppSettings.getValue(mContext, "CATALOG_REQ_OUTLET_ID", null);
        String serviceType = AppSettings.getValue(mContext, "CATALOG_REQ_SERVICE_TYPE", null);

        ApiManager.fetchNearbyOutlet(this, agentId, outletId, serviceType);
    }

    /**
     * Locks on the fragment instance while asking the view model to recompute the birthday
     * banners.
     */
    private synchronized void handleCustomerBirthday() {
        viewModel.updateBirthdayBanners();
    }

    /**
     * Network layer callback when there is no connection: the fragment leaves the loading state
     * and shows the no-network delivery state. It does nothing once detached.
     */
    public void noAvailableInternetConnection(String message, int requestCode) {
        if (getActivity() == null) {
            return;
        }

        hideSkeletonScreen();
        viewModel.updateDeliveryTrackingUIState(DeliveryTrackingUIState.NoNetwork);
        relative_progress.setVisibility(View.GONE);
        if (requestCode == ApiManager.ASYNC_GET_OUTLET)
            LogUtils.verbose(TAG, message);

    }

    /**
     * The UI state alone drives the address title in the Compose content; no text is set here.
     */
    private void setCurrentAddressAsTitle() {
        viewModel.updateDeliveryTrackingUIState(DeliveryTrackingUIState.AvailableAddress);
    }

    /**
     * Starts the redirect activity, then finishes every activity in this task so the user cannot
     * navigate back into the home screen.
     */
    private void redirectToEatclub() {
        Intent intent = new Intent(mContext, RedirectionToEatclub.class);
        mContext.startActivity(intent);
        if (mainActivity != null) {
            mainActivity.finishAffinity();
        }
    }

    /**
     * Processes one catalog answer. It parses the JSON into a NearbyOutletRequest and branches on
     * the meta code. When an outlet is present, it converts the outlet, persists it, starts offer,
     * PSLA, cart and notification work, and rebuilds the screen. A JSONException shows a generic
     * toast.
     */
    private void handleCatalogResponse(String response) {
        JSONObject jsonObject;
        try {
            // The progress overlay stays up when the activity's firebaseDeepLink is 8; otherwise
            // it is hidden as soon as the answer arrives.
            if(mainActivity.firebaseDeepLink != 8) {
                relative_progress.setVisibility(View.GONE);
            }
            jsonObject = new JSONObject(response);
            nearbyOutletRequest = new com.google.gson.Gson().fromJson(jsonObject.toString(), NearbyOutletRequest.class);
            // The view model receives every answer, including one with meta code 304, which
            // returns straight after this.
            viewModel.setNearbyOutletRequest(nearbyOutletRequest);
            if (nearbyOutletRequest.getMeta().getCode() == 304)
                return;
            if (nearbyOutletRequest.getMeta().getCode() == 308) {
                redirectToEatclub();
            }
            // HANDLING CATALOG RESPONSE WHEN OUTLET JOSN OBJECT IS NULL
            if (nearbyOutletRequest.getOutlet() == null) {
                hideSkeletonScreen();
                if (nearbyOutletRequest.getMeta().getCode() == 601)
                    setAndLaunchAppUpdateDialog(getString(R.string.button_text_cancel), true);
                else if (nearbyOutletRequest.getMeta() != null && !(nearbyOutletRequest.getMeta().getMessage().equalsIgnoreCase("no changes"))) {
                    Util.intentCreateToast(getActivity(), toast, nearbyOutletRequest.getMeta().getMessage(), Toast.LENGTH_SHORT);
                }
            } else {
                AppSettings.setValue(getActivity(), "MULTI_BRAND_ORDER_ALLOWED", String.valueOf(nearbyOutletRequest.getOutlet().isMulti_brand_order_allowed()));
                AppSettings.setValue(getActivity(), "PREF_META_CATALOG", new Gson().toJson(nearbyOutletRequest.getMeta()));
                // The outlet is converted for the device's screen density before anything reads
                // it.
                nearbyOutletRequest.setOutlet(ParseOutletData.getOutletFromOutletV2(nearbyOutletRequest.getOutlet(), Util.getDeviceDPI(getActivity()), true));

                // Meta code 301 skips all of the processing below: no parsing, no persisted outlet
                // and no screen rebuild. Meta code 602 shows an update dialog the user may skip.
                if (nearbyOutletRequest.getMeta().getCode() != 301) {
                    if (nearbyOutletRequest.getMeta().getCode() == 602) {
                        setAndLaunchAppUpdateDialog(getString(R.string.msg_skip), false);
                    }

                    // When the CATALOG_REQ_NOF setting is "true", the user first chooses among
                    // nearby outlets. Otherwise the agent and service type are stored and agent
                    // offers are requested for this outlet.
                    String nof = AppSettings.getValue(mContext, "CATALOG_REQ_NOF", null);
                    if (nof != null && nof.equals("true")) {
                        showOutletSelection(nearbyOutletRequest);
                    } else {
                        AppSettings.setValue(mContext, "PREF_AGENT_OFFER_ID", nearbyOutletRequest.getOutlet().getAgent_id());
                        AppSettings.setValue(mContext, "PREF_SERVICE_TYPE", nearbyOutletRequest.getOutlet().getService_type());
                        showOfferDetails(nearbyOutletRequest.getOutlet());
                    }
                    try {
                        // Any failure while parsing or persisting the outlet hides the skeleton,
                        // logs the raw response to Crashlytics and returns before the settings,
                        // PSLA and cart steps below.
                        sOutlet = ParseOutletData.parseData(nearbyOutletRequest.getOutlet());
                        viewModel.setSOutlet(sOutlet);
                        ParseOutletData.handleBannersResponse(jsonObject.getJSONObject("outlet"), sOutlet, nearbyOutletRequest.getOutlet().getBanner_actions(), Util.getDeviceDPI(getContext()), true);
                        logLandingPageOpenEvent(sOutlet.getId(), OutletUtils.getOutletStatus(sOutlet), sOutlet.isDflt());
                        handleBrandSpecificCategoryAndMenuUrls();
                        // The overlay shown here is hidden again by setMembershipsOrCategoriesView
                        // at the end of this branch.
                        relative_progress.setVisibility(View.VISIBLE);
                        if (nearbyOutletRequest.getMeta().getCode() != 602) {
                            handleCustomerBirthday();
                        }
                        // The catalog's outlet comes without its passes, which an offer answer adds:
                        // those of the plans already answered go with it, as the membership tab that
                        // holds that answer reads them from the saved outlet. This outlet's own request
                        // below may be refused as a repeat within a second, or answered before a later
                        // catalog answer saves the outlet again.
                        PassInfoResponse answeredOffers = offerDetailsViewModel.getCachedOfferDetails();
                        if (answeredOffers != null) ParseOutletData.setOfferDetails(sOutlet, answeredOffers);
                        AppSettings.setValue(getActivity(), "PREF_SOUTLET", new com.google.gson.Gson().toJson(sOutlet));
                        FCMMessagingService.subscribeOutlet(sOutlet);
                    } catch (Exception e) {
                        hideSkeletonScreen();
                        FirebaseCrashlytics.getInstance().log("E/TAG :: Error in outlet, API, JSON is || " + response);
                        return;
                    }
                    setOutletSpecificSharedPreferences(nearbyOutletRequest.getOutlet());
                    setCurrentAddressAsTitle();
                    viewModel.getBannersBasedOnType("", List.of("pip"));
                    // Offer details are fetched only when a caller asked for them: the first load,
                    // or handleOutletDataRefresh. The flag is reset first so a second answer does
                    // not repeat the request.
                    if(requestOfferInfo) {
                        requestOfferInfo = false;
                        offerDetailsViewModel.fetchOfferDetails(sOutlet);
                    }
                    if (sOutlet != null) {
                        viewModel.fetchLandingPslaData(sOutlet.isOpen());
                    }
                    cartViewModel.updateCart();
                    viewModel.setOutletServiceTypeDetail(getString(R.string.msg_take_away), getString(R.string.msg_dine_in), getString(R.string.msg_delivery));
                    setMinDeliveryCharge(nearbyOutletRequest.getOutlet());
                    // The cart item count is read straight from the view model's field when
                    // deciding the closed-outlet curtain.
                    viewModel.handleOutletStatusCurtain(sOutlet, viewModel.actualCartItemCount, nearbyOutletRequest);

                    // A default outlet stores its code under PREF_ISDEFAULT_LOC, and any
                    // announcement already scheduled is cancelled.
                    if (sOutlet.isDflt()) {
                        AppSettings.setValue(getActivity(), "PREF_ISDEFAULT_LOC", sOutlet.getCode());
                        if (imageBannerHandler != null) {
                            imageBannerHandler.removeCallbacksAndMessages(null);
                        }
                    }
                    // A closed, non-default outlet (with a meta code other than 202) turns on the
                    // outlet-open notification. When outlet timings exist, a closed-outlet
                    // notification is scheduled too, unless rerunInactiveOutlet is set.
                    if (nearbyOutletRequest.getMeta().getCode() != 202 && sOutlet != null && !sOutlet.isOpen() && !sOutlet.isDflt()) {
                        DataStoreController.INSTANCE.setShowOutletOpenNotificationSync(true);
                        if (!rerunInactiveOutlet && !sOutlet.getOutlet_timings().isEmpty()) {
                            viewModel.scheduleOutletClosedNotification(sOutlet.getOutlet_timings());
                        }
                    }
                    setMembershipsOrCategoriesView();
                }
            }
            // setAndLaunchAppUpdateDialog reads nearbyOutletRequest, so it must run before the
            // field is cleared. The answer is kept in tempNearByOutletRequest for
            // showAnnouncement.
            tempNearByOutletRequest = nearbyOutletRequest;
            nearbyOutletRequest = null;
        } catch (JSONException e) {
            hideSkeletonScreen();
            e.printStackTrace();
            Util.intentCreateToast(getActivity(), toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT);
        }
    }

    /**
     * OkHttp listener entry point. On status 498 it refreshes the auth token and restarts the same
     * task with new headers on a worker thread. The catalog answer is handled when the status code
     * equals ASYNC_GET_OUTLET. Nothing runs once the fragment is detached.
     */
    public void onTaskComplete(final OkHttpTask task, String response, int statusCode, String msgCode) {
        if (getActivity() == null) {
            return;
        }
        switch (statusCode) {
            case 498: {
                new Thread(() -> {
                    SessionUtil.getRefreshAuthToken(getActivity());
                    task.restartTask(SessionUtil.getHeaders(getActivity()));
                }).start();
                break;
            }
            case ApiManager.ASYNC_GET_OUTLET:
                handleCatalogResponse(response);
                break;
        }
    }

    /**
     * Starts the activity from this fragment when it is added, otherwise from the hosting activity
     * if it is not finishing.
     */
    private void startActivitySafely(Intent intent) {
        if (isAdded()) {
            startActivity(intent);
        } else if (!mainActivity.isFinishing()) {
            mainActivity.startActivity(intent);
        }
    }

    /**
     * Builds the update dialog titled with the catalog's meta message. If shouldForceUpdate is
     * false, only the positive action opens the store. If it is true, the positive action opens
     * the store and the negative action ends the process with System.exit.
     */
    private void setAndLaunchAppUpdateDialog(String titleNegativeText, boolean shouldForceUpdate) {
        AlertDialogBox.Builder builder = new AlertDialogBox.Builder()
                .setTitle(nearbyOutletRequest.getMeta().getMessage())
                .setTextNegativeAction(titleNegativeText)
                .setTextPositiveAction(getString(R.string.msg_update_now))
                .setCancelable(true)
                .setAlertDialogSingleActionListener(this::launchPlayStoreForAppUpdate)
                .setTitleTextFont("Regular")
                .setNegativeActionButtonFont("Bold")
                .setPositiveActionButtonFont("Bold");
        if (!shouldForceUpdate) {
            builder.setAlertDialogSingleActionListener(this::launchPlayStoreForAppUpdate);
        } else {
            builder.setAlertDialogDoubleActionListener(new AlertDialogBox.AlertDialogDoubleActionListener() {
                @Override
                public void onPositiveActionAlert() {
                    launchPlayStoreForAppUpdate();
                }

                @Override
                public void onNegativeActionAlert() {
                    System.exit(-1);
                }
            });
        }

        builder.buildDialog(getContext());
    }

    /**
     * The fallback package name is used only when getActivity() is null and the
     * NullPointerException is swallowed.
     */
    private void launchPlayStoreForAppUpdate() {
        String packageName = "com.galtatia.eatclub";
        try {
            packageName = getActivity().getPackageName();
        } catch (NullPointerException e) {
        }
        // Tries the store app's URI first and falls back to the web listing when no activity can
        // handle it. If both fail, the failure is only logged.
        try {
            startActivitySafely(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.market_details_id) + packageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            try {
                startActivitySafely(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.http_play_google_com_store_apps_details_id) + packageName)));
            } catch (Exception e) {
                LogUtils.verbose(TAG, "Unable to open any app store");
            }
        }
    }

    /**
     * Writes the outlet's id, service type, agent, menu, opening time and quantity limits on a
     * background thread, after clearing PREF_ISDEFAULT_LOC. A null outlet is reported to
     * Crashlytics and nothing is written.
     */
    private void setOutletSpecificSharedPreferences(final Outlet outlet) {
        if (outlet == null) {
            FirebaseCrashlytics.getInstance().recordException(new Exception("outlet missing from catalog response"));
            return;
        }
        new Thread(() -> {
            AppSettings.setValue(getActivity(), "PREF_ISDEFAULT_LOC", "");
            AppSettings.setValue(getActivity(), "PREF_OUTLET_ID", String.valueOf(outlet.getId()));
            AppSettings.setValue(getActivity(), "PREF_SERVICE_TYPE", outlet.getService_type());
            AppSettings.setValue(getActivity(), "PREF_AGENT_OFFER_ID", outlet.getAgent_id());
            AppSettings.setValue(getActivity(), "PREF_MENU_ID", String.valueOf(outlet.getMenu_id()));
            AppSettings.setValue(getActivity(), "PREF_OPENS_AT", outlet.getOpens_at());
            AppSettings.setValue(getActivity(), "PREF_MAX_ITEM_QUANTITY", String.valueOf(outlet.getMax_item_quantity()));
            AppSettings.setValue(getActivity(), "PREF_MAX_TOTAL_QUANTITY", String.valueOf(outlet.getMax_total_quantity()));
        }).start();
    }

    /**
     * A closed outlet that takes preorders stores its preorder minimum under
     * PREF_MIN_DELIVERY_AMOUNT; every other outlet stores the regular minimum delivery charge.
     */
    private void setMinDeliveryCharge(Outlet outlet) {
        if (outlet != null && !outlet.isOpen() && outlet.isPreorder_available()) {
            AppSettings.setValue(getActivity(), "PREF_MIN_DELIVERY_AMOUNT", String.valueOf(outlet.getDelivery_charges().getPreorder_minimum_delivery_charge()));
        } else {
            AppSettings.setValue(getActivity(), "PREF_MIN_DELIVERY_AMOUNT", String.valueOf(outlet.getDelivery_charges().getMinimum_delivery_charge()));
        }
    }

    /**
     * Final step of every load: it schedules the announcement, leaves the loading state, asks for
     * notification permission and sets the Compose content from the current view models and PSLA
     * answer.
     */
    private void setMembershipsOrCategoriesView() {
        // On a birthday the announcement dialog is not scheduled; otherwise it is posted 500 ms
        // later.
        if (!viewModel.isBirthdayToday().getValue()) {
            imageBannerHandler.postDelayed(this::showAnnouncement, 500);
        }
        if (relative_progress.getVisibility() == View.VISIBLE) {
            relative_progress.setVisibility(View.GONE);
        }
        hideSkeletonScreen();
        mainActivity.shouldShowVideoPlating(true);
        getNotificationPermission();
        ComposeHelper.INSTANCE.setHomeScreenViewContent(homeScreenComposeView, viewModel, cartViewModel, pslaResponse, this);
    }

    /**
     * Entry point for loading the home screen. It first resets the UI state and hides both error
     * layouts. Offline, it shows the no-network layout and stops. With a usable address, it shows
     * the skeleton and fetches the outlet. Otherwise it shows the no-location layout.
     */
    public void initServices() {
        viewModel.updateDeliveryTrackingUIState(DeliveryTrackingUIState.Default);
        layout_nonetwork.setVisibility(View.GONE);
        layout_nolocation.setVisibility(View.GONE);
        if ((getActivity() != null) && (!Util.checkConnection(getActivity()))) {
            viewModel.updateDeliveryTrackingUIState(DeliveryTrackingUIState.NoNetwork);
            layout_nonetwork.setVisibility(View.VISIBLE);
            return;
        }
        if (AddressUtil.getAddress() != null && !viewModel.getLatLng().equalsIgnoreCase("0.0,0.0")) {
            viewModel.updateDeliveryTrackingUIState(DeliveryTrackingUIState.AvailableAddress);
            LogUtils.verbose(TAG, "calling nearby outlet");
            showSkeletonScreen(R.layout.skeleton_home_fragment, relative_progress);
            setCurrentAddressAsTitle();
            fetchNearByOutlet();
        } else {
            viewModel.updateDeliveryTrackingUIState(DeliveryTrackingUIState.NotAvailableAddress);
            layout_nolocation.setVisibility(View.VISIBLE);
            group_location_not_found.setVisibility(View.VISIBLE);
            // With location services off, the retry option is shown. With them on, a fix is
            // assumed to be on its way, so the fetching message is shown instead.
            if (!Util.checkLocationEnabled(getActivity())) {
                layout_retryloc.setVisibility(View.VISIBLE);
                layout_fetchingloc.setVisibility(View.GONE);
                group_location_not_found.setVisibility(View.VISIBLE);
            } else {
                layout_retryloc.setVisibility(View.GONE);
                layout_fetchingloc.setVisibility(View.VISIBLE);
                group_location_not_found.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageRefresh() {
        viewModel.refreshBottomStripData();
        relative_progress_inner.setVisibility(View.GONE);
        if (imageBannerHandler != null) {
            imageBannerHandler.removeCallbacksAndMessages(null);
        }
        initServices();
        setCurrentAddressAsTitle();
    }

    @Override
    public void onPause() {
        // Dropping the banner handler's posts keeps the announcement dialog from opening after the
        // user leaves the screen.
        super.onPause();
        if (imageBannerHandler != null) {
            imageBannerHandler.removeCallbacksAndMessages(null);
        }
        viewModel.setBirthdayToday(false);
        // Restores the system UI flags saved in onCreate.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(previousStatusBarVisibility);
    }

    /**
     * This function refreshes the data when
     * there is some change in the outlet
     * */
    private void handleOutletDataRefresh() {
        // When OutletUtils flags a refresh, the PSLA data is reset, offer info is requested again
        // and, unless Constants.OUTLET_DATA_REFRESHED is set, the outlet is reloaded. With no flag
        // but an outlet present, any refreshed saved outlet is reloaded in the background instead.
        if (OutletUtils.shouldRefreshData()) {
            requestOfferInfo = true;
            viewModel.resetPslaData();
            if(!Constants.OUTLET_DATA_REFRESHED) {
                initServices();
                Constants.OUTLET_DATA_REFRESHED = false;
            }
            OutletUtils.setShouldRefreshHome(false);
        } else if (sOutlet != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    synchronized (this) {
                        // The saved outlet is read off the main thread. The screen is rebuilt on
                        // the UI thread, where the refreshed flag is cleared only after the
                        // rebuild.
                        if (Util.isCnaDataRefreshed()) {
                            sOutlet = Util.getSavedOutlet(getContext());
                            viewModel.setSOutlet(sOutlet);
                        }
                    }
                    if (mainActivity != null) {
                        mainActivity.runOnUiThread(() -> {
                            if (Util.isCnaDataRefreshed()) {
                                setMembershipsOrCategoriesView();
                                Util.setIsCnaDataRefreshed(false);

                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * Runs on every return to the screen and brings outlet, customer, PSLA, credits, addresses and
     * the order strip up to date.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) requireActivity()).setBottomNavVisibility(true);
        handleOutletDataRefresh();
        viewModel.setCustomer(Util.getCustomer(getActivity()));
        if (!Constants.CURRENT_SCREEN.toLowerCase().equalsIgnoreCase(previousScreen))
            previousScreen = Constants.PREVIOUS_SCREEN;
        if (sOutlet != null) {
            handleCustomerBirthday();
            // With a PSLA refresh requested, the data is dropped and fetched again for the
            // outlet's open state; otherwise the view model checks whether the current answer has
            // gone stale.
            boolean shouldPslaRefresh = OutletUtils.shouldRefreshPSLA();
            if (shouldPslaRefresh) {
                viewModel.resetPslaData();
                OutletUtils.setShouldRefreshPSLA(false);
                if (sOutlet != null) {
                    viewModel.fetchLandingPslaData(sOutlet.isOpen());
                }
            } else if (sOutlet != null){
                pslaResponse = viewModel.verifyStalePsla(sOutlet.isOpen(), pslaResponse);
            }
        }

        viewModel.getCustomerCredits(true);
        // the signed-in customer's saved addresses, into the store the location picker reads
        addressViewModel.fetchAddresses();

        if(requireView().getContext() != null) {
            // The outlet is reloaded when the device is offline, or when PREF_SOUTLET is empty
            // although an outlet is held in memory.
            if ((!Util.checkConnection(requireView().getContext())) || (AppSettings.getValue(requireView().getContext(), "PREF_SOUTLET", "").equalsIgnoreCase("") && sOutlet != null)) {
                initServices();
            }
        }
        if (AddressUtil.getAddress() != null && !viewModel.getLatLng().equalsIgnoreCase("0.0,0.0")) {
            setCurrentAddressAsTitle();
        }
        // The order snapshot handler can ask for the bottom strip to be refreshed when the user
        // comes back.
        if (OrderStatusSnapshotHandler.INSTANCE.getRefreshTransactionDetails()) {
            viewModel.refreshBottomStripData();
        }
        setFontStyles();
        handleBrandSpecificCategoryAndMenuUrls();
        // handleBrandSpecificCategoryAndMenuUrls, called just above, shows the progress overlay;
        // it is hidden here at the end of resume.
        relative_progress.setVisibility(View.GONE);
    }

    /**
     * Opens the primary category screen for a brand. A category code or brand id that is empty or
     * not a number stays 0; for example "12a" gives 0. The activity's brand link flags are cleared
     * afterwards so the link is not handled twice.
     */
    private void moveToBrandSpecificMenu(String brand_id) {
        int categoryCode = 0;
        if (mainActivity.firebaseCategoryCode != null && !mainActivity.firebaseCategoryCode.isEmpty()) {
            try {
                categoryCode = Integer.parseInt(mainActivity.firebaseCategoryCode);
            } catch (NumberFormatException nfe) {
            }
        }
        int brandId = 0;
        if (brand_id != null && !brand_id.isEmpty()) {
            try {
                brandId = Integer.parseInt(brand_id);
            } catch (NumberFormatException nfe) {
            }
        }
        Navigator.openCategoryNavigatorForPrimary(requireActivity(), categoryCode, true, brandId);
        mainActivity.isForBrandSpecificUrls = false;
        mainActivity.firebaseCategoryCode = "";
        relative_progress.setVisibility(View.GONE);
    }

    /**
     * Handles a pending brand link from the activity. The outlet is saved to PREF_SOUTLET and the
     * brand id must match one of its memberships. It then opens the brand category directly, or
     * first loads the brand's outlet data and then opens its menu. It does nothing without an
     * outlet or without the activity flag.
     */
    public void handleBrandSpecificCategoryAndMenuUrls() {
        relative_progress.setVisibility(View.VISIBLE);

        if (sOutlet != null && getActivity() != null && mainActivity != null && mainActivity.isForBrandSpecificUrls) {
            AppSettings.setValue(getActivity(), "PREF_SOUTLET", new com.google.gson.Gson().toJson(sOutlet));
            String brand_id = mainActivity.firebaseBrandId;

            // to check if given brand_id exists in home screen
            try {
                // A missing or non-numeric brand id, or one not found among the outlet's
                // memberships, ends the handling here.
                if (brand_id == null || brand_id.isEmpty() ||
                        !LinksHandler.INSTANCE.isValidBrandId(sOutlet.getMemberships(), Integer.parseInt(brand_id)))
                    return;
            } catch (NumberFormatException nfe) {
                return;
            }

            if (mainActivity.isForBrandSpecifiCategory) {
                Navigator.openCategoryNavigator(this, Integer.parseInt(brand_id));
                mainActivity.isForBrandSpecificUrls = false;
            } else {
                getBrandSpecificOutletData(brand_id);
            }
        }
    }

    /**
     * Each notification is acted on once: PR-001 opens a menu category, PR-003 shares the referral
     * code and TR-005 stores the tracking id for feedback. The field is cleared afterwards.
     */
    private void handleBox8Notification() {
        if (box8Notification != null) {
            switch (box8Notification.getCode()) {
                case "PR-001":
                    openMenuFromUrl(box8Notification.getCategory_code(), "App Notification");
                    break;
                case "PR-003":
                    if (getActivity() != null)
                        Navigator.shareReferralCode(getActivity());
                    break;
                case "TR-005":
                    viewModel.feedbackTrackingId = box8Notification.getTracking_id();
                    break;
                default:
                    break;
            }
            box8Notification = null;
        }
    }

    /**
     * Finds the position of the category whose code matches, ignoring case. For example,
     * categories A, B, C with code "b" give index 1, and an unknown code runs to 3, which falls
     * back to 0. With no saved outlet, the outlet is written in the background before navigating.
     */
    private void openMenuFromUrl(String categoryCode, String src) {
        int i = 0;
        if (sOutlet.getCategories() == null) {
            return;
        }
        for (SCategory category : sOutlet.getCategories()) {
            if (category.getCode().equalsIgnoreCase(categoryCode)) {
                break;
            }
            i++;
        }
        // fall back to the first category when no code matches
        if (i >= sOutlet.getCategories().size()) {
            i = 0;
        }
        if (Util.getSavedOutlet(getActivity()) == null) {
            FirebaseCrashlytics.getInstance().log("E/TAG :: Outlet object in " + src + " || null || " + TAG);
            relative_progress.setVisibility(View.VISIBLE);
            final int index = i;
            // The settings write runs off the main thread. The navigation, analytics and overlay
            // changes are posted back to the UI thread, and only while the fragment is still
            // attached.
            new Thread(() -> {
                loadOutletData();
                if (mainActivity != null) {
                    mainActivity.runOnUiThread(() -> {
                        SCategory category = sOutlet.getCategories().get(index);
                        relative_progress.setVisibility(View.GONE);
                        isOutletLoaded = true;
                        if (getActivity() != null)
                            Util.customClickEventsAnalytics(((MainActivity) getActivity()).firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT,
                                    previousScreen, Constants.CURRENT_SCREEN, category.getName(),
                                    getString(R.string.category_image), -1, new WeakReference<>(getActivity()));
                        Navigator.openCategoryNavigatorForPrimary(requireActivity(), category.getId(), false, 19);
                        logCategoryToMenuAnalytics(sOutlet.getBrand_id(), category.getName(), sOutlet.isDflt());
                    });
                }
            }).start();
        } else {
            SCategory category = sOutlet.getCategories().get(i);
            if (getActivity() != null)
                Util.customClickEventsAnalytics(((MainActivity) getActivity()).firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT,
                        previousScreen, Constants.CURRENT_SCREEN, category.getName(),
                        getString(R.string.category_image), -1, new WeakReference<>(getActivity()));
            Navigator.openCategoryNavigatorForPrimary(requireActivity(), category.getId(), false, 19);
            logCategoryToMenuAnalytics(sOutlet.getBrand_id(), category.getName(), sOutlet.isDflt());
        }
    }

    /**
     * Runs on a background thread from openMenuFromUrl and writes the outlet only while
     * isOutletLoaded is set.
     */
    private void loadOutletData() {
        if (isOutletLoaded) {
            isOutletLoaded = false;
            AppSettings.setValue(requireActivity(), "PREF_SOUTLET",
                    new com.google.gson.Gson().toJson(sOutlet));
        }
    }

    /**
     * Shows the outlet's announcement image once per image. It is skipped when the fragment is
     * detached, when a feedback dialog is showing, or when there is no saved answer, outlet,
     * visible announcement or image URL.
     */
    private void showAnnouncement() {
        if (mainActivity == null) {
            return;
        }
        Boolean dialogShown = viewModel.showFeedback;
        if(dialogShown != null && dialogShown) {
            return;
        }
        if (tempNearByOutletRequest == null) return;

        Outlet outlet = tempNearByOutletRequest.getOutlet();
        if (outlet == null) return;

        Announcements announcement = outlet.getAnnouncement();
        if (announcement == null || !announcement.getWill_appear()
        ) {
            return;
        }

        String imageUrl = announcement.getImage_url();
        if (imageUrl == null || getActivity() == null) {
            return;
        }
        String imageName = "";
        // The image name is the part after the last '/' and before any following '?'. For example,
        // "x/y/promo.png?w=2" gives "promo.png". It is compared with the last name shown, so the
        // same image is not shown twice.
        int start = imageUrl.lastIndexOf('/');
        int end = imageUrl.indexOf('?', start);
        if (end != -1) {
            imageName = imageUrl.substring(start + 1, end);
        } else {
            imageName = imageUrl.substring(start + 1);
        }
        if (!imageName.equals(DataStoreController.INSTANCE.getAdBannerImageUrlSync())) {
            BrandAdvertiseImage bannerImageDialog = new BrandAdvertiseImage(getActivity(), imageUrl, () -> {

            });
            bannerImageDialog.show();
            DataStoreController.INSTANCE.setAdBannerImageUrlSync(imageName);
        }
        // Clearing the saved answer means the announcement is checked at most once per catalog
        // answer.
        tempNearByOutletRequest = null;
    }

    /**
     * Stores the window width minus 30 dp in the shared constant. For example, if dp2px returns 90
     * for 30 dp, a 1080-pixel screen stores 990. With no activity it stores 0.
     */
    private void getScreenWidth() {
        if (getActivity() != null) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            Constants.SCREEN_WIDTH_OF_WINDOW = outMetrics.widthPixels - Util.dp2px(getActivity(), 30);
        } else {
            Constants.SCREEN_WIDTH_OF_WINDOW = 0;
        }
    }

    /**
     * Loads one brand's outlet data through the catalog view model. If the activity is handling a
     * brand link, the callback opens that brand's menu on the UI thread. Otherwise it acts on the
     * stored super saver action: it opens the linked product and, for category links, logs the
     * category name.
     */
    private void getBrandSpecificOutletData(String brandId) {
        catalogViewModel.getRemoteOutletData(brandId, new LocalDataSource.GetOutletDataCallback() {
            @Override
            public void onOutletDataLoaded(String response, String outletId) {
                SOutlet outlet = new com.google.gson.Gson().fromJson(response, SOutlet.class);
                if (mainActivity != null) {
                    if(mainActivity.isForBrandSpecificUrls) {
                        mainActivity.runOnUiThread(() -> moveToBrandSpecificMenu(brandId));
                    } else if (superSaverAction != null) {
                        // The action's al value is parsed as the product id and also as the
                        // category id compared below.
                        SProduct product = outlet.getProductMap().get(Integer.parseInt(superSaverAction.getAl()));
                        LinksHandler.INSTANCE.onSuperSaverItemClick(requireActivity(), product, superSaverAction, true);
                        if (superSaverAction.getAt().equals(LinksConstants.CATEGORY_LINK)) {
                            String categoryName = "";
                            try {
                                for (SCategory category : outlet.getCategories()) {
                                    if (category.getId() == (Integer.parseInt(superSaverAction.getAl()))) {
                                        categoryName = category.getName();
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                            logCategoryToMenuAnalytics(outlet.getBrand_id(), categoryName, outlet.isDflt());
                        }
                    }
                }
            }

            @Override
            public void onDataNotAvailable() {
                // With no data, the callback only hides the progress overlay on the UI thread.
                if (mainActivity != null) mainActivity.runOnUiThread(() -> relative_progress.setVisibility(View.GONE));
            }
        });
    }

    /**
     * The action is kept in a field because the brand outlet callback reads it later. An invalid
     * link returns before the overlay is shown; deep link actions go to handleDeepLinks, and all
     * others load the brand's outlet.
     */
    private void handleSuperSaverLinks(SuperSaverAction superSaverAction) {
        this.superSaverAction = superSaverAction;
        if (!LinksHandler.INSTANCE.isValidSuperSaverLink(superSaverAction)) return;
        relative_progress.setVisibility(View.VISIBLE);
        if (superSaverAction.getAt().equalsIgnoreCase(LinksConstants.DEEP_LINK)) {
            handleDeepLinks(this.superSaverAction.getAl());
        } else {
            getBrandSpecificOutletData(superSaverAction.getBr());
        }
    }

    @Override
    public void callHandleBannerClick(CctBanner cctBanner) {
        if (cctBanner.getOverride_action() != null) {
            handleSuperSaverLinks(cctBanner.getOverride_action());
        } else {
            LinksHandler.INSTANCE.onBannerClick(requireActivity(), cctBanner);
        }
    }

    @Override
    public void handleDeepLinks(String data) {
        try {
            Uri uri = Uri.parse(data);
            if (data.contains(getString(R.string.link_path_menu))) {
                openMenuFromUrl(LinksHandler.INSTANCE.getCategoryCode(sOutlet.getCategories(), data), "Banner click");
            } else if (data.contains(getString(R.string.link_brand_specific_category))) {
                if (data.contains("brand_id")) {
                    Navigator.openCategoryNavigator(this, Integer.parseInt(uri.getQueryParameter("brand_id")));
                }
            } else if (data.contains(getString(R.string.link_refer))) {
                if (getActivity() != null) {
                    Navigator.shareReferralCode(getActivity());
                }
            } else if (data.contains(getString(R.string.link_track_order))) {
                mainActivity.redirectToOrdersTab();
            } else if (data.contains(getString(R.string.link_help_support))) {
                mainActivity.handleAccountDeepLinks(4);
            } else if (data.contains(getString(R.string.link_terms_1)) ||
                    data.contains(getString(R.string.link_terms_2)) ||
                    data.contains(getString(R.string.link_terms_3))) {
                mainActivity.handleAccountDeepLinks(3);
            } else if (data.contains(getString(R.string.link_deeplink_login))) {
                mainActivity.handleAccountDeepLinks(9);
            } else if (data.contains(getString(R.string.link_deeplink_membership))) {
                mainActivity.handleAccountDeepLinks(12);
            } else if (data.contains(getString(R.string.link_offers_and_deal))) {
                Navigator.offerActivity(getActivity());
            } else if (data.contains(getString(R.string.link_deeplink_play_win_repeat))) {
                Navigator.playWinRepeatActivity(getActivity());
            } else if (data.contains(getString(R.string.link_deeplink_party_order))) {
                Navigator.offerActivityWithExtra(getActivity(), data);
            } else {
                Navigator.opeMainActivityAndClearAllStackedActivity(getActivity(), "homefragment");
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Logs the landing page open event at most once per fragment instance, and only while
     * attached.
     */
    private void logLandingPageOpenEvent(int outletId, String status, boolean isDefault) {
        if (getActivity() == null) return;
        if (logECLandingPageOpenCount == 0) {
            logECLandingPageOpenCount++;
            FunnelAnalytics eventObj = new FunnelAnalytics();
            eventObj.eventOpenEatClubLandingPage(new WeakReference<>(getContext()), ((MainActivity) getActivity()).firebaseAnalytics, isDefault, outletId, status);
        }
    }

    private void logCategoryToMenuAnalytics(int brandId, String categoryName, boolean isDefaultOutlet) {
        if (getActivity() == null) return;
        FunnelAnalytics eventObj = new FunnelAnalytics();
        eventObj.eventCategoryTileToMenu(new WeakReference<>(getActivity()), ((MainActivity) getActivity()).firebaseAnalytics, categoryName, isDefaultOutlet, String.valueOf(brandId), "", 0);
    }

    /**
     * A membership with a super saver action follows that link. Otherwise the brand category
     * screen opens for the membership id and the click is logged. The progress overlay is shown
     * and hidden within this same call.
     */
    public void onMembershipClick(@NonNull Membership membership) {
        if (membership.getSuperSaverAction() != null) {
            handleSuperSaverLinks(membership.getSuperSaverAction());
        } else {
            relative_progress.setVisibility(View.VISIBLE);
            Navigator.openCategoryNavigator(this, membership.getId());
            if (getContext() != null) {
                FunnelAnalytics eventObj = new FunnelAnalytics();
                eventObj.eventOpenBrandCategoryPage(new WeakReference<>(getContext()), FirebaseAnalytics.getInstance(getContext()), sOutlet.isDflt(), String.valueOf(membership.getId()), sOutlet.getId(), OutletUtils.getOutletStatus(sOutlet), "category_page");
            }
            relative_progress.setVisibility(View.GONE);
        }
    }

    /**
     * One-shot observer with the activity as owner: after the first geocode answer it removes
     * every observer on that LiveData. A non-empty answer sets the locality address from the first
     * result and refreshes the title state.
     */
    private void attachAddressObserver() {
        addressViewModel.getGeocode().observe(mainActivity, geocode -> {
            if (geocode == null || geocode.isEmpty()) {
                if (addressViewModel.getToast() != null) {
                    addressViewModel.getToast();
                }
            } else {
                Geocode loc = geocode.get(0);
                addressViewModel.setLocAddress(viewModel.setLocAddress(loc));
                setCurrentAddressAsTitle();
            }
            addressViewModel.getGeocode().removeObservers(mainActivity);
        });
    }

    /**
     * Resolves a readable address for the saved coordinates on a background thread. If the
     * settings-based lookup returns nothing, it falls back to a view model geocode on the UI
     * thread. The address is read before the thread starts, so later changes to it do not affect
     * this run.
     */
    public void fetchAddressLineFromLatLng() {
        Address address = AddressUtil.getAddress();
        new Thread(() -> {
            try {
                if (!AddressUtil.getAndSaveAddressFromLatLng().isEmpty()) {
                    mainActivity.runOnUiThread(this::setCurrentAddressAsTitle);
                } else {
                    mainActivity.runOnUiThread(() -> {
                        if (mainActivity == null) return;
                        attachAddressObserver();
                        addressViewModel.fetchGeocodeByLatLng(Double.parseDouble(address.getLat()), Double.parseDouble(address.getLon()), false);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Shows the outlet chooser when nearby outlets or an outside link exist; with neither, it goes
     * straight to the current outlet's offers. The NOF flag is cleared first, so the next catalog
     * answer does not open the chooser again.
     */
    private void showOutletSelection(NearbyOutletRequest nearbyOutletRequest) {
        AppSettings.setValue(mContext, "CATALOG_REQ_NOF", null);
        AppSettings.setValue(mContext, "PREF_AGENT_OFFER_ID", nearbyOutletRequest.getOutlet().getAgent_id());
        AppSettings.setValue(mContext, "PREF_SERVICE_TYPE", nearbyOutletRequest.getOutlet().getService_type());
        if ((nearbyOutletRequest.getNearby() == null || nearbyOutletRequest.getNearby().isEmpty()) && nearbyOutletRequest.getOutside_link() == null) {
            showOfferDetails(nearbyOutletRequest.getOutlet());
            return;
        }
        ArrayList<NearbyOutlet> nearbyOutlets = new ArrayList<>();
        NearbyOutlet currentOutlet = new NearbyOutlet();
        Outlet outlet = nearbyOutletRequest.getOutlet();
        currentOutlet.setOutlet_id(outlet.getId());
        currentOutlet.setOutlet_name(outlet.getName());
        currentOutlet.setAgent_id(outlet.getAgent_id());
        currentOutlet.setType_label(outlet.getType_label());
        // The current outlet is listed first with fetch false. It counts as serviceable when
        // active and either open or taking preorders.
        currentOutlet.setServiceable(outlet.isActive() && (outlet.isOpen() || outlet.isPreorder_available()));
        currentOutlet.setService_type(outlet.getService_type());
        currentOutlet.setOa(outlet.isOa());
        currentOutlet.setFetch(false);
        nearbyOutlets.add(currentOutlet);
        if (nearbyOutletRequest.getNearby() != null) {
            nearbyOutlets.addAll(nearbyOutletRequest.getNearby());
        }
        OutletSelection outletSelection = new OutletSelection(mContext, nearbyOutlets, nearbyOutletRequest.getOutside_link(), selectedOutlet -> {
            // Choosing another outlet stores its agent, outlet id and service type as the next
            // catalog request and fetches again, because fetchNearByOutlet reads those settings.
            // Keeping the current outlet clears them and loads its offers.
            if (selectedOutlet.getFetch()) {
                AppSettings.setValue(mContext, "CATALOG_REQ_AGENT_ID", selectedOutlet.getAgent_id());
                AppSettings.setValue(mContext, "CATALOG_REQ_OUTLET_ID", String.valueOf(selectedOutlet.getOutlet_id()));
                AppSettings.setValue(mContext, "CATALOG_REQ_SERVICE_TYPE", selectedOutlet.getService_type());
                AppSettings.setValue(mContext, "PREF_AGENT_OFFER_ID", selectedOutlet.getAgent_id());
                AppSettings.setValue(mContext, "PREF_SERVICE_TYPE", selectedOutlet.getService_type());
                fetchNearByOutlet();
            } else {
                AppSettings.setValue(mContext, "CATALOG_REQ_AGENT_ID", null);
                AppSettings.setValue(mContext, "CATALOG_REQ_OUTLET_ID", null);
                AppSettings.setValue(mContext, "CATALOG_REQ_SERVICE_TYPE", null);
                AppSettings.setValue(mContext, "PREF_AGENT_OFFER_ID", selectedOutlet.getAgent_id());
                AppSettings.setValue(mContext, "PREF_SERVICE_TYPE", selectedOutlet.getService_type());
                showOfferDetails(nearbyOutletRequest.getOutlet());
            }
        });
        if (outletSelection.showOutletSelection()) {
            getChildFragmentManager().beginTransaction().add(outletSelection, outletSelection.getTag()).commitAllowingStateLoss();
        }
    }

    /**
     * Updates the title state, then asks the activity to load agent offers for this outlet's id.
     */
    private void showOfferDetails(Outlet outlet) {
        Integer outletId = outlet.getId();
        setCurrentAddressAsTitle();
        mainActivity.getAgentOffers(outletId);
    }

    @Override
    public void showSkeletonScreen(int id, View populate_destination) {
        super.showSkeletonScreen(id, populate_destination);
        isSkeletonScreenShown = true;
        shimmerStartTime = System.currentTimeMillis();
    }

    @Override
    public void hideSkeletonScreen() {
        super.hideSkeletonScreen();
        isSkeletonScreenShown = false;
        shimmerStartTime = 0L;
    }
}
