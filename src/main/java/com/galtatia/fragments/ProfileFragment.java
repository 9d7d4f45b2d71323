/*
 * Shows the profile settings screen and handles the customer-details and sign-out requests.
 * onCreateView wires the views and calls defaultConfiguration, which starts the details request
 * with this fragment as the listener. Results come back in onTaskComplete, keyed by task code:
 * details are saved to preferences and then read back by setCustomerData; a successful logout
 * clears stored session state and navigates away; code 498 refreshes the token and reruns the
 * task. A Compose personal-info panel can cover the screen. handleBackPress is the single back
 * path for the toolbar button, the system back callback and the panel's close callback, and it
 * decides whether to hide the panel or pop the navigation stack.
 */
package com.galtatia.fragments;

import android.app.Activity;
import android.content.pm.ShortcutManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.fr.settings.AppSettings;
import com.fr.settings.SharedPrefs;
import com.fr.view.widget.NoInternetView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.galtatia.FCMMessagingService;
import com.galtatia.ProjectFragment;
import com.galtatia.R;
import com.galtatia.activities.MainActivity;
import com.galtatia.address.util.AddressUtils;
import com.galtatia.analytics.FirebaseAnalyticsEvents;
import com.galtatia.cart.CartViewModel;
import com.galtatia.models.customer.Address;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.offerDetails.OfferDetailsViewModel;
import com.galtatia.profiledetails.viewmodel.ProfileDetailsViewModel;
import com.galtatia.profiledetails.views.ComposeHelpers;
import com.galtatia.session.DataStoreController;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.StatusBarUtilsKt;
import com.galtatia.util.Util;
import com.galtatia.viewmodels.OrderFeedbackActivityViewModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile Screen UI
 */
public class ProfileFragment extends ProjectFragment implements View.OnClickListener, OkHttpTaskListener {

    /**
     * Log tag used when a request fails for lack of network.
     */
    private static final String TAG = LogUtils.makeLogTag(ProfileFragment.class);
    public View view;
    /**
     * Assigned in onAttach; used for address and subscription navigation and for clearing chat
     * bubble data after logout.
     */
    public MainActivity mainActivity;
    public CartViewModel cartViewModel;
    public OrderFeedbackActivityViewModel feedbackViewModel;
    private Toolbar toolbar;
    private TextView text_title;
    private LinearLayout button_menu;
    private LinearLayout button_signout;
    private RelativeLayout relative_progress;
    private ConstraintLayout relative_personalinfo;
    private ConstraintLayout relative_subscribe;
    private ConstraintLayout relative_addresslist;
    private RelativeLayout relative_profile;
    private TextView text_personalinfo;
    private TextView text_addresslist;
    /**
     * Filled by setCustomerData from stored JSON; the sign-out analytics call falls back to empty
     * strings while it or its fields are null.
     */
    private Customer customer;
    /**
     * Passed to every Util.intentCreateToast call in this fragment.
     */
    private Toast toast;

    private NoInternetView noInternetView;
    private ProfileDetailsViewModel personalInfoViewModel;

    private ComposeView personalInfo;

    /**
     * Read from the "isFromAccountsPage" argument; when true, the personal-info panel opens right
     * away, and closing it pops back to the account destination instead of revealing the settings
     * list.
     */
    private Boolean isFromAccounts = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_profile, container, false);
        // All three view models are scoped to the activity, so their state is shared with other
        // fragments of the same activity and survives this view being recreated.
        cartViewModel = new ViewModelProvider(requireActivity()).get(CartViewModel.class);
        feedbackViewModel = new ViewModelProvider(requireActivity()).get(OrderFeedbackActivityViewModel.class);
        personalInfoViewModel = new ViewModelProvider(requireActivity()).get(ProfileDetailsViewModel.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isFromAccounts = bundle.getBoolean("isFromAccountsPage", false);
        }

        // Tied to the view lifecycle owner, so the callback is removed when the view is destroyed;
        // until then every system back press goes to handleBackPress.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPress();
            }
        });

        initializeViews();
        ((MainActivity) requireActivity()).setBottomNavVisibility(false);

        // Placed after initializeViews because openPersonalInfoUI needs the toolbar and
        // ComposeView fields that it assigns.
        if (isFromAccounts) {
            openPersonalInfoUI();
        }
        setEventForViews();
        defaultConfiguration();

        // The retry action hides the offline view and runs the same setup sequence again, which
        // issues a new customer-details request.
        noInternetView = new NoInternetView(view.findViewById(R.id.layout_nonetwork), "true", () -> {
            noInternetView.setVisibility(false);
            initializeViews();
            setEventForViews();
            defaultConfiguration();
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The top and bottom padding follow the system bar insets; returning the insets unchanged
        // lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Apply padding to the view
            v.setPadding(0, statusBars.top, 0, statusBars.bottom);
            return insets;
        });
        // Set the status bar color to white
        StatusBarUtilsKt.setWhiteStatusBar(requireActivity());
    }

    private void setEventForViews() {
        button_menu.setOnClickListener(this);
        relative_addresslist.setOnClickListener(this);
        button_signout.setOnClickListener(this);
        relative_personalinfo.setOnClickListener(this);
        relative_subscribe.setOnClickListener(this);
    }

    public void setUpToolBar() {
        try {
            // The title and back button are assigned here rather than in initializeViews, so their
            // availability depends on this block getting past the toolbar lookup.
            toolbar = Util.genericView(view, R.id.toolBar);
            text_title = Util.genericView(toolbar.getRootView(), R.id.text_title);
            button_menu = Util.genericView(toolbar.getRootView(), R.id.button_back);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation((float) 8.0);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(false);
        } catch (NullPointerException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    public void initializeViews() {
        setUpToolBar();
        this.button_signout = Util.genericView(view, R.id.signout);
        relative_addresslist = Util.genericView(view, R.id.relative_address_list);
        relative_personalinfo = Util.genericView(view, R.id.relative_personal_info);
        relative_profile = Util.genericView(view, R.id.relative_profile);
        relative_subscribe = Util.genericView(view, R.id.relative_subscribe);
        text_personalinfo = Util.genericView(view, R.id.text_personal_info);
        text_addresslist = Util.genericView(view, R.id.text_address_list);
        relative_progress = Util.genericView(view, R.id.relative_progress);
        personalInfo = Util.genericView(view, R.id.cv_personal_info);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mainActivity = (MainActivity) activity;
    }

    @Override
    public void onPostCreateView(View savedViewState) {
        super.onPostCreateView(savedViewState);
        // The three text views must already be assigned by initializeViews when this runs.
        FontUtils.setCustomFont(getActivity(), button_signout, "Regular");
        FontUtils.setCustomFont(getActivity(), text_personalinfo, "Regular");
        FontUtils.setCustomFont(getActivity(), text_addresslist, "Regular");
    }

    @Override
    public void onResume() {
        super.onResume();
        Util.behaviourAnalytics(((MainActivity)getActivity()).firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT,
                Constants.PREVIOUS_SCREEN, getString(R.string.title_my_profile));
    }

    /**
     * The profile stays hidden behind the progress indicator until the details request reports
     * back through onTaskComplete or noAvailableInternetConnection.
     */
    public void defaultConfiguration() {
        text_title.setText(getString(R.string.settings_and_personalization));
        relative_profile.setVisibility(View.GONE);
        relative_progress.setVisibility(View.VISIBLE);
        ApiManager.getCustomerDetails(this);
    }

    public void setCustomerData() {

        // Reads the JSON saved by the details response; Gson returns null for the empty default,
        // so with nothing stored the method returns and the profile stays hidden.
        customer = new Gson().fromJson(AppSettings.getValue(getActivity(), "PREF_USER_DATA", ""), Customer.class);
        if (customer == null) {
            return;
        }
        relative_profile.setVisibility(View.VISIBLE);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                handleBackPress();
                break;

            case R.id.relative_address_list:
                Navigator.customerChooseAddressListActivity(mainActivity, true);
                break;

            case R.id.relative_personal_info:
                openPersonalInfoUI();
                break;

            case R.id.relative_subscribe:
                Navigator.subscribePromotionActivity(mainActivity, false);
                break;

            case R.id.signout:
                // Disabling the button blocks repeated taps while logout is in flight;
                // noAvailableInternetConnection re-enables it for the logout task code.
                button_signout.setEnabled(false);
                button_signout.setClickable(false);
                relative_progress.setVisibility(View.VISIBLE);
                getActivity().getSystemService(ShortcutManager.class).removeAllDynamicShortcuts();
                // Email and phone are sent as empty strings when the customer was never loaded or
                // lacks those fields.
                FirebaseAnalyticsEvents.eventSignOut(((MainActivity) getActivity()).firebaseAnalytics, customer != null && customer.getEmail() != null ? customer.getEmail() : "",
                        customer != null && customer.getPhone_no() != null ? customer.getPhone_no() : "");
                feedbackViewModel.clearFeedbackLiveData();
                ApiManager.logoutCustomer(this);
                break;
        }
    }

    @Override
    public void noAvailableInternetConnection(String message, int taskCode) {

        // The progress indicator is hidden before the attachment check, so it is hidden even when
        // the rest of this method is skipped.
        relative_progress.setVisibility(View.GONE);
        if (getActivity() == null || !isAdded()) {
            return;
        }
        hideSkeletonScreen();
        noInternetView.setVisibility(true);
        text_title.setText(getString(R.string.title_data_services));
        // Both task codes re-enable the sign-out button and log the message; any other code only
        // shows the offline view.
        switch (taskCode) {
            // customer details and logout requests
            case ApiManager.ASYNC_GET_CUSTOMER_DETAILS:
            case ApiManager.ASYNC_LOGOUT:
                button_signout.setEnabled(true);
                button_signout.setClickable(true);
                LogUtils.verbose(TAG, message);
                break;
        }
    }

    public void openPersonalInfoUI() {
        if(personalInfo!=null){
            this.personalInfo.setVisibility(View.VISIBLE);
        }
        // Set to false when the panel opens, and set back to true by handleBackPress, which lets
        // the view model tell the two states apart.
        personalInfoViewModel.setDeviceBackPress(false);
        // The toolbar stays hidden while the panel is shown; handleBackPress restores it unless it
        // pops the whole screen.
        toolbar.setVisibility(View.GONE);
        if (this.personalInfo != null && personalInfoViewModel != null) {
            // The close callback is a Kotlin function value returning Unit, so the Java lambda has
            // to return null after delegating to handleBackPress.
            ComposeHelpers.setPersonalInfoScreen(this.personalInfo, personalInfoViewModel, ((MainActivity) getActivity()).firebaseAnalytics, () -> {
                handleBackPress();
                return null;
            });

        }
    }

    public void handleBackPress() {
        // Three outcomes: panel visible and opened from Accounts pops to the account destination;
        // panel visible otherwise hides the panel and shows the toolbar again; panel hidden, or
        // already released in onDestroyView, pops to the account destination.
        if (personalInfo != null && personalInfo.getVisibility() == View.VISIBLE) {
            personalInfoViewModel.setDeviceBackPress(true);

            if (isFromAccounts) {
                // Passing false keeps bottomNavAccountFragment itself on the stack and removes
                // only what is above it.
                NavHostFragment.findNavController(this).popBackStack(R.id.bottomNavAccountFragment, false);
            } else {
                personalInfo.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
            }
        } else {
            NavHostFragment.findNavController(this).popBackStack(R.id.bottomNavAccountFragment, false);
        }
    }

    @Override
    public void onTaskComplete(final OkHttpTask task, String response, int taskCode, String statusCode) {
        // Runs for every task code, including the 498 refresh path, before the switch.
        hideSkeletonScreen();
        switch (taskCode) {
            // customer logout
            case ApiManager.ASYNC_LOGOUT: {
                // If parsing fails, meta stays null, so after the catch the code also falls into
                // the final generic-toast branch.
                Meta meta = null;
                String unsignedAuthToken = "";
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
                    unsignedAuthToken = jsonObject.getString("unsigned_auth_token");
                } catch (JSONException e) {
                    Util.intentCreateToast(getActivity(), toast,
                            "Oops! Something is beyond our control!", Toast.LENGTH_SHORT);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                if (meta != null && !meta.isError()) {

                    // The session switches to the unsigned token returned by logout; stored user
                    // data, FAQs, feedback flags, passes, cart, addresses, the FCM token, chat
                    // bubble data and offer state are then cleared.
                    SessionUtil.setAuthToken(getActivity(), unsignedAuthToken);
                    AppSettings.setValue(getActivity(), "PREF_USER_DATA", "");
                    AppSettings.setValue(getActivity(), "PREF_FAQS_LIST", "");
                    AppSettings.setValue(getActivity(), "PREF_DISMISSED_FEEDBACK_STRIP", null);
                    AppSettings.setValue(getActivity(), "PREF_FEEDBACK_SCREEN_DISMISS", "false");
                    SharedPrefs.setPurchasedPassList(getActivity(), "PREF_PURCHASED_PASS", null);
                    SharedPrefs.setPassId(getActivity(), "PREF_PASS_IN_CART_ID", 0);

                    DataStoreController.INSTANCE.setCartUpdatedLocallySync(null);
                    AddressUtils.INSTANCE.setCustomerAddressesSync(getActivity(), null);
                    FCMMessagingService.deleteFcmToken();
                    mainActivity.clearChatBubbleData();
                    OfferDetailsViewModel offerDetailsViewModel = new ViewModelProvider(requireActivity()).get(OfferDetailsViewModel.class);
                    offerDetailsViewModel.resetOfferRepo();

                    // keep only the locality of the current address
                    if (AddressUtil.getAddress() != null && !AddressUtil.getAddress().isOnlyLocality()) {
                        Address address = new Address();
                        address.setLat(AddressUtil.getAddress().getLat());
                        address.setLon(AddressUtil.getAddress().getLon());
                        address.setAddress_line(AddressUtil.getAddress().getFormatted_locality());
                        address.setFormatted_locality(AddressUtil.getAddress().getFormatted_locality());
                        address.setOnlyLocality(true);
                        AddressUtil.setAddress(address);
                    }

                    relative_progress.setVisibility(View.GONE);
                    // Navigates away with the same rules as a back press before emptying the cart
                    // view model.
                    handleBackPress();
                    cartViewModel.clearCart();
                } else if (meta != null) {
                    Util.intentCreateToast(getActivity(), toast, meta.getMessage(), Toast.LENGTH_SHORT);
                } else {
                    Util.intentCreateToast(getActivity(), toast,
                            "Oops! Something is beyond our control!", Toast.LENGTH_SHORT);
                }
                break;
            }

            // customer details
            case ApiManager.ASYNC_GET_CUSTOMER_DETAILS: {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
                    if (meta != null && !meta.isError()) {
                        // If the fragment is detached, the response is dropped without saving
                        // customer data.
                        if (getActivity() == null) {
                            return;
                        }
                        AppSettings.setValue(getActivity(), "PREF_USER_DATA", jsonObject.getJSONObject("customer").toString());
                        setCustomerData();
                    } else if (meta != null) {
                        // Meta codes 403, 498 and 405 are treated as needing sign-in, and the
                        // login screen is started with R.id.button_profile as the result request
                        // code; other error codes only show their message.
                        if (meta.getCode() == 403 || meta.getCode() == 498
                                || meta.getCode() == 405) {
                            Navigator.loginActivityForResult(getActivity(), R.id.button_profile);
                        } else {
                            Util.intentCreateToast(getActivity(), toast, meta.getMessage(), Toast.LENGTH_SHORT);
                        }
                    } else {
                        Util.intentCreateToast(getActivity(), toast,
                                "Oops! Something is beyond our control!", Toast.LENGTH_SHORT);
                    }
                } catch (JSONException e) {
                    Util.intentCreateToast(getActivity(), toast,
                            "Oops! Something is beyond our control!", Toast.LENGTH_SHORT);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                // Reached after success, meta errors and parse failures alike, so the progress
                // indicator is hidden in each of those cases.
                relative_progress.setVisibility(View.GONE);
                break;
            }

            // auth token expired: refresh it and retry the request
            case 498: {
                // The token refresh and restart run on a new thread instead of the main thread;
                // the restarted task uses the refreshed headers and reports back through this
                // listener again.
                new Thread(() -> {
                    SessionUtil.getRefreshAuthToken(getActivity());
                    task.restartTask(SessionUtil.getHeaders(getActivity()));
                }).start();
                break;
            }

        }
    }

    @Override
    public void onDestroyView() {
        // Releasing the ComposeView reference makes a later handleBackPress take the
        // pop-navigation path instead of touching a destroyed view.
        personalInfo = null;
        super.onDestroyView();
    }
}
