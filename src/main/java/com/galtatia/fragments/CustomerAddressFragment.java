/*
 * Shows the customer's delivery and pickup choices in two lists: one within the outlet's reach,
 * including take-away and dine-in entries, and one beyond it. The user can pick, add or delete an
 * address from these lists. onAttach finds the enclosing ChangeAddressFragment in the host
 * activity's fragment tree, and onCreateView then builds the views. manageAddress seeds the pickup
 * entries and, when delivery is enabled, requests the saved addresses. onTaskComplete parses that
 * response, puts home and work first, splits the addresses by in_delivery_area and redraws through
 * drawCustomerAddressList. Selection callbacks update the parent's done button and the
 * activity-scoped CartViewModel, and sendSelectedAddressAPI turns the selection into request
 * parameters.
 */
package com.galtatia.fragments;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fr.settings.AppSettings;
import com.fr.view.widget.NoInternetView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtatia.Box8Application;
import com.galtatia.ProjectFragment;
import com.galtatia.R;
import com.galtatia.activities.CartActivity;
import com.galtatia.activities.MainActivity;
import com.galtatia.adapters.AddressInsideOutsideRecycleAdapter;
import com.galtatia.address.util.AddressUtils;
import com.galtatia.cart.CartFragment;
import com.galtatia.cart.CartViewModel;
import com.galtatia.location.AddressActivity;
import com.galtatia.models.customer.Address;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.outletTimings.OutletTimingsRepository;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.OutletUtils;
import com.galtatia.util.RecyclerItemTouchHelper;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.StringUtil;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerAddressFragment extends ProjectFragment implements OkHttpTaskListener, View.OnClickListener, AddressInsideOutsideRecycleAdapter.AddressInteractionListener, RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {
    private static final String TAG = LogUtils.makeLogTag(CustomerAddressFragment.class.getSimpleName());
    private View view;
    private TextView text_add;
    private RelativeLayout relative_view_add_address;
    /**
     * Set only by onAddressChoosed; while it is null, sendSelectedAddressAPI shows a toast and
     * returns null instead of building parameters.
     */
    private Address selectedAddress = null;
    private boolean isHome = false;
    private boolean isWork = false;
    private LinearLayout layout_addaddress;
    private NoInternetView noInternetView;

    private Toolbar toolbar;
    private int addressID;
    public Toast toast;

    private RelativeLayout relative_progress;
    private RelativeLayout relative_address_outside, relative_address_inside;
    private List<Address> addressesOutside;
    private RecyclerView recycler_outside;
    private TextView text_title_address_outside;
    private AddressInsideOutsideRecycleAdapter outsideRecyclerAdapter;

    /**
     * Backing list for the inside recycler, recreated by every manageAddress call; pickup
     * placeholders are appended first and fetched in-area addresses after them, so pickups always
     * head the list.
     */
    private List<Address> addresssInside;
    private RecyclerView recycler_inside;
    private TextView text_title_address_inside;
    private AddressInsideOutsideRecycleAdapter insideRecyclerAdapter;
    private View view_address_separartor;
    /**
     * Parent fragment found in onAttach; it stays null when the host is neither MainActivity nor
     * CartActivity or holds no ChangeAddressFragment, and manageAddress then skips the address
     * request.
     */
    private ChangeAddressFragment addressActivity;
    /**
     * Copied from OutletUtils in defaultConfiguration before manageAddress runs; decides whether
     * addresses are fetched and whether the add-address and outside sections stay visible.
     */
    private boolean deliveryFlag;
    private CartViewModel cartViewModel;
    /**
     * Id of the stored current address when it is a full saved address; 0 means none, and
     * drawCustomerAddressList then falls back to matching by service code.
     */
    private int preSelectedId = 0;
    /**
     * Replaced in onAttach by the parent's previous screen when a parent is found; passed as the
     * source screen in click analytics.
     */
    public String previousScreen = Constants.PREVIOUS_SCREEN;
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Closes the host activity when the "address" extra equals the payment-method message; a
     * missing or different extra is ignored. Registered in onAttach and unregistered in onDestroy.
     */
    private BroadcastReceiver AddressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.verbose(TAG, "in broadcast");
            // A broadcast can arrive while the fragment has no activity, and getString below needs
            // one.
            if(getActivity()==null){
                return;
            }
            if(intent.getStringExtra("address")==null){

            }
            else if (intent.getStringExtra("address").equalsIgnoreCase(getString(R.string.msg_payment_method_navigator_activity))) {
                if (getActivity() != null)
                    getActivity().finish();
            }


        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_customer_choose_address, container, false);
        // Scoped to the activity, so other fragments of the same activity see the same selection
        // and reset events.
        cartViewModel = new ViewModelProvider(requireActivity()).get(CartViewModel.class);
        // The order matters: defaultConfiguration uses the views found here, and setEventForViews
        // needs layout_addaddress to be non-null.
        initializeViews();
        defaultConfiguration();
        setEventForViews();
        return view;
    }

    @Override
    protected void onPostCreateView(View view) {
        super.onPostCreateView(view);
        FontUtils.setCustomFont(getActivity(), text_add, "Bold");
        FontUtils.setCustomFont(getActivity(), text_title_address_outside, "Bold");
        FontUtils.setCustomFont(getActivity(), text_title_address_inside, "Bold");

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // There are two host layouts. Under MainActivity the parent sits at NavHostFragment >
        // CartFragment > ChangeAddressFragment, and under CartActivity at CartFragment >
        // ChangeAddressFragment. When several match, the last one found wins.
        if (context instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) context;
            List<Fragment> fragmentList = mainActivity.getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof NavHostFragment) {
                    List<Fragment> navHostFragments = fragment.getChildFragmentManager().getFragments();
                    for (Fragment f : navHostFragments) {
                        if (f instanceof CartFragment) {
                            List<Fragment> cartChildFragmentList = f.getChildFragmentManager().getFragments();
                            for (Fragment fr : cartChildFragmentList) {
                                if (fr instanceof ChangeAddressFragment) {
                                    addressActivity = (ChangeAddressFragment) fr;
                                    previousScreen = addressActivity.getPreviousScreen();
                                }
                            }
                        }
                    }
                }
            }
        } else if (context instanceof CartActivity) {
            CartActivity cartActivity = (CartActivity) context;
            List<Fragment> fragmentList = cartActivity.getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof CartFragment) {
                    List<Fragment> navHostFragments = fragment.getChildFragmentManager().getFragments();
                    for (Fragment f : navHostFragments) {
                        if (f instanceof ChangeAddressFragment) {
                            addressActivity = (ChangeAddressFragment) f;
                            previousScreen = addressActivity.getPreviousScreen();
                        }
                    }

                }
            }
        }
        // The action string must match the one used by the sender; intents with any other action
        // never reach the receiver.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(AddressReceiver, new IntentFilter("ACTION_ADDRESS_FILTER"));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onAttach, so the receiver stops finishing the activity
        // once this fragment is gone.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(AddressReceiver);
    }


    public void initializeViews() {
        recycler_outside = Util.genericView(view, R.id.recycler_outside);
        recycler_inside = Util.genericView(view, R.id.recycler_inside);
        relative_progress = Util.genericView(view, R.id.relative_progress);

        layout_addaddress = Util.genericView(view, R.id.layout_addaddress);
        text_add = Util.genericView(view, R.id.text_add);
        text_title_address_outside = Util.genericView(view, R.id.text_title_address_outside);
        text_title_address_inside = Util.genericView(view, R.id.text_title_address_inside);
        relative_view_add_address = Util.genericView(view, R.id.relative_view_add_address);
        relative_address_outside = Util.genericView(view, R.id.relative_address_outside);
        relative_address_inside = Util.genericView(view, R.id.relative_address_inside);
        view_address_separartor = Util.genericView(view, R.id.view_address_separartor);

        // The placeholder stays until drawCustomerAddressList or noAvailableInternetConnection
        // hides it.
        showSkeletonScreen(R.layout.skeleton_cart_address, relative_progress);
        // Retry repeats the whole setup chain, which rebuilds both lists and sends the address
        // request again.
        noInternetView = new NoInternetView((LinearLayout) view.findViewById(R.id.layout_nonetwork), "true", new NoInternetView.INoInternetView() {
            @Override
            public void onRetryTapped() {
                noInternetView.setVisibility(false);
                initializeViews();
                defaultConfiguration();
                setEventForViews();
            }
        });

        // Locality-only addresses are not preselected by id, so preSelectedId stays 0 for them.
        if (AddressUtil.getAddress() != null) {
            if (!AddressUtil.getAddress().isOnlyLocality())
                preSelectedId = AddressUtil.getAddress().getId();
        }

    }

    private void defaultConfiguration() {
        recycler_inside.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_inside.setItemAnimator(new DefaultItemAnimator());
        recycler_outside.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_outside.setItemAnimator(new DefaultItemAnimator());
        // Must be read before manageAddress, which branches on it.
        deliveryFlag = OutletUtils.isIsDelivery();
        relative_progress.setVisibility(View.VISIBLE);
        // Both lists sit inside one scrolling container, so their own nested scrolling is turned
        // off.
        recycler_inside.setNestedScrollingEnabled(false);
        recycler_outside.setNestedScrollingEnabled(false);
        manageAddress();

    }

    private void setEventForViews() {
        layout_addaddress.setOnClickListener(this);
    }

    /**
     * Builds a pickup placeholder rather than a saved address. It has id 0 and is locality-only,
     * and it reuses the stored address's coordinates and its address_line, or the formatted
     * locality when that line is null. Its service code is the take-away or dine-in string.
     */
    private void addTakeAwayDineInAddress(Boolean isTakeAway){
        Address address=new Address();

        Address currentAddress= AddressUtil.getAddress();
        // Id 0 keeps address_id out of the parameters built by sendSelectedAddressAPI.
        address.setId(0);

        address.setOnlyLocality(true);
        if(currentAddress!=null) {
            address.setLat(currentAddress.getLat());
            address.setLon(currentAddress.getLon());
            if (currentAddress.getAddress_line() != null) {
                address.setAddress_line(currentAddress.getAddress_line());
            } else {
                address.setAddress_line(currentAddress.getFormatted_locality());
            }
        }
        if(isTakeAway) {
            address.setOutletServiceCode(getString(R.string.msg_take_away));
        }
        else{
            address.setOutletServiceCode(getString(R.string.msg_dine_in));
        }
        // Marked in-area so the placeholder shows in the inside list with the deliverable
        // addresses.
        address.setIn_delivery_area(true);
        addresssInside.add(address);
    }

    private void manageAddress() {
        String title1 = "choose within " + OutletUtils.getOutletName(null);
        String title2 = "choose beyond " + OutletUtils.getOutletName(null);
        text_title_address_inside.setText(title1);
        text_title_address_outside.setText(title2);
        addresssInside = new ArrayList<>();
        addressesOutside = new ArrayList<>();
        // Pickup entries appear only for an immediate order at an open outlet; with a preorder
        // time set, only fetched addresses can fill the lists. Dine-in is added before take-away,
        // so it shows first.
        if(Constants.preorder_time==null && OutletTimingsRepository.INSTANCE.isAppOutletOpen()) {
            if (OutletUtils.isIsDineIn()) {
                addTakeAwayDineInAddress(false);
            }

            if (OutletUtils.isIsTakeAway()) {
                addTakeAwayDineInAddress(true);
            }
            // Drawn at once so pickup choices show before any network reply; with delivery on, the
            // progress view stays up until onTaskComplete.
            drawCustomerAddressList();
            if (!deliveryFlag){
                relative_progress.setVisibility(View.GONE);

            }
        }
        if (deliveryFlag) {
            if (addressActivity!=null) {
                addressActivity.showHideAddAddress(true);
                // The outlet id falls back to "1" when none is stored; the reply arrives in
                // onTaskComplete as ASYNC_GET_CUSTOMER_ADDRESS.
                ApiManager.getCustomerAddress(this, AppSettings.getValue(requireContext(), "PREF_OUTLET_ID", "1"));
            }

        } else {
            // Without delivery, the add-address, outside and separator views are hidden, and the
            // parent is told to show its delivery-not-allowed text.
            relative_view_add_address.setVisibility(View.GONE);
            relative_address_outside.setVisibility(View.GONE);
            view_address_separartor.setVisibility(View.GONE);
            if (addressActivity!=null) {
                addressActivity.showHideAddAddress(false);
                addressActivity.setTextDeliveryNotAllowedVisibility(true);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_addaddress:
                Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN, getString(R.string.add_address_from_checkout), getString(R.string.add_address_button), -1, new WeakReference<>(v.getContext()));
                // Flags the parent before this fragment opens another screen.
                addressActivity.isNavigationUsed = true;
                if (getActivity() != null)
                    addAddressActions(previousScreen, "Label");
                break;
        }
    }

    /**
     * Opens the map screen for a new address. When no location is known and neither location
     * permission is granted, it instead shows a toast, finishes the host and reopens the main
     * activity on its home fragment. Click analytics are logged in both cases.
     */
    public void addAddressActions(String from, String mode) {
        if (getActivity() != null) {
            Boolean isPermissionGranted = false;
            String latLng = AddressUtil.getLatLng();
            // A result of 0 is PackageManager.PERMISSION_GRANTED; holding either fine or coarse
            // permission is enough.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == 0
                    ||
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == 0
            ) {
                isPermissionGranted = true;
            }
            // An empty string or "0,0" counts as having no location.
            if ((latLng.isEmpty() || latLng.equalsIgnoreCase("0,0")) && !isPermissionGranted) {

                Util.intentCreateToast(getActivity(), toast, "Please enable location permissions in app settings", Toast.LENGTH_SHORT);
                // The activity is captured before finish() so the delayed runnable still has a
                // context to navigate from 300 ms later.
                final FragmentActivity hostActivity = getActivity();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Navigator.opeMainActivityAndClearAllStackedActivity(hostActivity, "homefragment");
                    }
                }, 300);
                getActivity().finish();

            } else {
                Intent address = new Intent(getActivity(), AddressActivity.class);
                address.putExtra("mode", "CART_ADDRESS");
                // Set before launch and cleared again by triggerResetCartEvent.
                cartViewModel.setResetCartFromMap(true);
                // Request code 10 is handled by the parent through the forward in
                // onActivityResult.
                startActivityForResult(address, 10);
            }
            if (getContext() != null) {
                Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, from, Constants.CURRENT_SCREEN, mode, getString(R.string.title_add_address), -1, new WeakReference<>(getContext()));
            }
        }


    }

    /**
     * Returns null when detached, when nothing is selected, or when the selected address has no
     * type and is not a pickup entry; in that last case it opens the edit screen carrying the
     * address as JSON. Otherwise it returns one map of request parameters and stores the selection
     * as the current address.
     */
    public ArrayList<HashMap<String, String>> sendSelectedAddressAPI() {
        if(isAdded()&& getContext()!=null) {
            if (selectedAddress == null) {
                Util.intentCreateToast(getActivity(), toast, "Please select a delivery address", Toast.LENGTH_SHORT);
                return null;
            }
            else if (selectedAddress.getAddress_type() == null &&
                    !(selectedAddress.getOutletServiceCode().equalsIgnoreCase(getString(R.string.msg_take_away)) ||
                            selectedAddress.getOutletServiceCode().equalsIgnoreCase(getString(R.string.msg_dine_in)))) {
                addressID = selectedAddress.getId();
                Intent addressScreen = new Intent(getActivity(), AddressActivity.class);
                addressScreen.putExtra("address", new Gson().toJson(selectedAddress, Address.class));
                addressScreen.putExtra("mode", "EDIT_CART_ADDRESS");
                startActivityForResult(addressScreen, 10);
                return null;

            } else {
                String outletId = AppSettings.getValue(Box8Application.getInstance(), "PREF_OUTLET_ID", "");
                // Defaults to the delivery string when the address has no service code; the value
                // is written back so the stored address carries an explicit type.
                String outletServiceType = getString(R.string.msg_delivery);
                if (selectedAddress.getOutletServiceCode() != null)
                    outletServiceType = selectedAddress.getOutletServiceCode();
                selectedAddress.setOutletServiceCode(outletServiceType);
                AddressUtil.setAddress(selectedAddress);
                ArrayList<HashMap<String, String>> data = new ArrayList<>();
                HashMap<String, String> map = new HashMap<>();
                map.put("outlet_id", outletId);
                map.put("outlet_service_type", outletServiceType);
                // Only positive ids are sent, so pickup placeholders with id 0 send no address_id.
                if (selectedAddress != null && selectedAddress.getId() > 0)
                    map.put("address_id", "" + selectedAddress.getId());
                if (Constants.preorder_time != null) {
                    // The preorder time is sent in whole seconds; for example, 1234567890 ms
                    // becomes "1234567".
                    long timeStamp = Constants.preorder_time.getTimeInMillis() / 1000L;
                    map.put("order_time", "" + timeStamp);
                }
                data.add(map);
                return data;
            }
        }
        return null;

    }

    @Override
    public void onTaskComplete(OkHttpTask task, String resp, int taskCode, String statusCode) {
        // Runs for every task code, including the 498 retry.
        relative_progress.setVisibility(View.GONE);
        if(getActivity()==null){
            return;
        }
        switch (taskCode) {
            // Code 498 refreshes the auth token off the main thread and reruns the same task with
            // new headers; its result comes back through this method again.
            case 498:
                new Thread(() -> {
                    SessionUtil.getRefreshAuthToken(getActivity());
                    task.restartTask(SessionUtil.getHeaders(getActivity()));
                }).start();
                break;
            case ApiManager.ASYNC_GET_CUSTOMER_ADDRESS:
                relative_progress.setVisibility(View.GONE);
                hideSkeletonScreen();
                try {
                    JSONObject parentObject = new JSONObject(resp);
                    Meta meta = new Gson().fromJson(parentObject.getJSONObject("meta").toString(), Meta.class);
                    if (getActivity() == null)
                        return;
                    if (meta != null && !meta.isError()) {
                        String strCustomerAddresses = "";
                        // A missing key makes getJSONArray throw, which lands in the catch below;
                        // an empty array leaves the string empty, so only the pickup entries
                        // already in the list are drawn.
                        if (parentObject.getJSONArray("customer_addresses") != null && parentObject.getJSONArray("customer_addresses").length() > 0) {
                            JSONArray customerAddresses = parentObject.getJSONArray("customer_addresses");
                            strCustomerAddresses = customerAddresses.toString();

                        }


                        if (!strCustomerAddresses.isEmpty()) {
                            Type listType = new TypeToken<List<Address>>() {
                            }.getType();
                            ArrayList<Address> data = new Gson().fromJson(strCustomerAddresses, listType);
                            // The full unsorted list is cached before sortHomeWork changes the
                            // types.
                            AddressUtils.INSTANCE.setCustomerAddressesSync(getContext(),data);
                            // After sorting, each fetched address goes to exactly one of the two
                            // lists, in sorted order.
                            ArrayList<Address> copyArray = sortHomeWork(data);
                            for (Address address : copyArray) {
                                if (address.isIn_delivery_area()) {
                                    addresssInside.add(address);
                                } else {
                                    addressesOutside.add(address);
                                }
                            }
                        }
                        // Also runs when no addresses came back, so the pickup entries and the
                        // preselection still appear.
                        drawCustomerAddressList();


                    } else if (meta != null) {
                        // A 403 sends the user to login and closes this screen. A 405 does the
                        // same after toasting the server message. Any other error code only shows
                        // the message.
                        if (meta.getCode() == 403) {
                            Navigator.loginActivityNoRedirection(getActivity());
                            getActivity().finish();
                        } else if (meta.getCode() == 405) {
                            Util.intentCreateToast(getActivity(), toast, meta.getMessage(), Toast.LENGTH_SHORT);
                            Navigator.loginActivityNoRedirection(getActivity());
                            getActivity().finish();
                        } else
                            Util.intentCreateToast(getActivity(), toast, meta.getMessage(), Toast.LENGTH_SHORT);
                    } else {
                        Util.intentCreateToast(getActivity(), toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT);
                    }
                } catch (JSONException jex) {
                    jex.printStackTrace();

                    Util.intentCreateToast(getActivity(), toast, "Oops. Something went wrong!", Toast.LENGTH_SHORT);
                    FirebaseCrashlytics.getInstance().recordException(jex);
                }
                break;
            // For a delete reply, only the progress view is cleared.
            case ApiManager.ASYNC_DELETE_CUSTOMER_ADDRESS:
                relative_progress.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void noAvailableInternetConnection(String resp, int taskCode) {
        // The views exist only while the fragment is added, so nothing is touched when it is
        // detached.
        if(isAdded() && getContext()!=null){
            relative_progress.setVisibility(View.GONE);
            hideSkeletonScreen();
            noInternetView.setVisibility(true);
            // The parent's title is switched to the data-services message while the no-internet
            // view shows.
            if(addressActivity!=null && addressActivity.getTextTitle()!=null)
                addressActivity.getTextTitle().setText(getString(R.string.title_data_services));
            switch (taskCode) {

                case ApiManager.ASYNC_GET_CUSTOMER_ADDRESS:
                    LogUtils.verbose(TAG, resp);
                    break;
                case ApiManager.ASYNC_DELETE_CUSTOMER_ADDRESS:
                    LogUtils.verbose(TAG, resp);
                    break;
            }

        }

    }

    @Override
    public void onAddressChoosed(Address address) {
        selectedAddress = address;
        // Only take-away counts as pickup; dine-in and delivery entries both get the "DELIVER
        // HERE" label.
        if (StringUtil.compare(selectedAddress.getOutletServiceCode(), getString(R.string.msg_take_away))) {
            addressActivity.getButtonDone().setText("I'LL PICK UP");
            addressActivity.isPickUp = true;
        } else {
            addressActivity.getButtonDone().setText("DELIVER HERE");
            addressActivity.isPickUp = false;
        }
        // After the parent's done action, the selection event goes to the shared view model.
        addressActivity.clickDeliverHere();
        cartViewModel.triggerAddressSelectedSuccessfullyEvent();
        LogUtils.verbose(TAG, " Address Selected " + address.getId());


    }

    @Override
    public void onAddressDeleted(Address address) {
        // The progress view stays visible until the ASYNC_DELETE_CUSTOMER_ADDRESS reply hides it.
        relative_progress.setVisibility(View.VISIBLE);
        ApiManager.deleteCustomerAddress(this, address.getId());
        addressID = address.getId();

    }

    @Override
    public void triggerResetCartEvent(String fromEvent, Boolean isResetCartSuccess) {
        cartViewModel.setResetCartEventName(fromEvent);
        cartViewModel.setResetCartFromMap(false);
        if (isResetCartSuccess) {
            cartViewModel.triggerCartResetSuccessEvent();
        } else {
            cartViewModel.triggerResetCartPopupEvent();
        }
    }

    @Override
    public void triggerAddressSelectedEvent() {
        cartViewModel.triggerAddressSelectedEvent();
    }

    /**
     * Puts the last "home" address first and the last "work" address second, then the rest in
     * input order, and types untyped entries as "Others". For example, the types [null, Work,
     * home, Home] give home=3 and work=1. The result is [Home, Work, Others, home], where index 0
     * is now "Others" and the earlier "home" at index 2 falls among the rest.
     */
    private ArrayList<Address> sortHomeWork(ArrayList<Address> data) {
        int home = -1, work = -1, index = 0;
        ArrayList<Address> addresses = new ArrayList<>();
        for (Address a : data) {
            if (a.getAddress_type() != null && a.getAddress_type().equalsIgnoreCase("home")) {
                home = index;
            } else if (a.getAddress_type() != null && a.getAddress_type().equalsIgnoreCase("work")) {
                work = index;
            }
            index++;
        }
        if (home != -1) {
            isHome = true;
            addresses.add(data.get(home));
        }
        if (work != -1) {
            isWork = true;
            addresses.add(data.get(work));
        }
        index = 0;

        // This second pass also changes the caller's objects, because the null-to-"Others" change
        // is made on the shared Address instances.
        for (Address a : data) {
            if (a.getAddress_type() == null) {
                a.setAddress_type("Others");
            }
            if (index != home && index != work) {
                addresses.add(a);
            }
            index++;
        }
        return addresses;
    }

    private void drawCustomerAddressList() {

        // Preselection looks only at the inside list and marks at most one entry, matched by id
        // first and otherwise by service code.
        if (preSelectedId != 0) {
            for (Address address : addresssInside) {
                if (address.getId() == preSelectedId) {
                    address.setSelected(true);
                    break;
                }
            }
        } else {
            Address currentAddress=AddressUtil.getAddress();
            if(currentAddress!=null){
                // selects the first entry whose service code matches the current address
                for (Address address : addresssInside) {
                    if (StringUtil.compare(address.getOutletServiceCode(),currentAddress.getOutletServiceCode())) {
                        address.setSelected(true);
                        break;
                    }
                }
            }
        }
        hideSkeletonScreen();

        // The adapters are rebuilt on each call. The separator ends up visible only when both
        // lists are non-empty, because either empty side hides it.
        if (addresssInside.size() > 0) {
            insideRecyclerAdapter = new AddressInsideOutsideRecycleAdapter(addresssInside, this, true);
            recycler_inside.setAdapter(insideRecyclerAdapter);
            relative_address_inside.setVisibility(View.VISIBLE);
            view_address_separartor.setVisibility(View.VISIBLE);
        } else {
            relative_address_inside.setVisibility(View.GONE);
            view_address_separartor.setVisibility(View.GONE);
        }

        if (addressesOutside.size() > 0) {
            relative_address_outside.setVisibility(View.VISIBLE);
            outsideRecyclerAdapter = new AddressInsideOutsideRecycleAdapter(addressesOutside, this, false);
            recycler_outside.setAdapter(outsideRecyclerAdapter);
        } else {
            relative_address_outside.setVisibility(View.GONE);
            view_address_separartor.setVisibility(View.GONE);
        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results, including request code 10 from the address screens, are handled by the parent,
        // not here.
        addressActivity.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {

    }
}
