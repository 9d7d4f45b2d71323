/*
 * Shows the customer's saved addresses in a list fetched through AddressViewModel, puts the home
 * and work entries first, and sends add, edit and delete actions to the address screen or the view
 * model. Setup fetches the addresses and attaches two LiveData observers one time only. The
 * saved-address observer fills and draws the list. The meta observer either finishes a pending
 * delete, when isForDeletion is set, or reacts to error codes, some of which send the user to
 * login. Added and edited addresses come back through onActivityResult with request code 10, are
 * merged into the list, saved through AddressUtils and redrawn, while addressID carries the
 * affected id from the action to its result.
 */
package com.galtatia.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fr.view.widget.NoInternetView;
import com.google.gson.Gson;
import com.galtatia.R;
import com.galtatia.address.AddressAdapter;
import com.galtatia.address.util.AddressUtils;
import com.galtatia.location.AddressViewModel;
import com.galtatia.models.customer.Address;
import com.galtatia.models.meta.Meta;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.OutletUtils;
import com.galtatia.util.Util;

import java.util.ArrayList;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.Unit;

/**
 * CustomerChooseAddressList Activity shows the list of the saved address from the customer account
 * and lets the customer add, edit and delete them
 */
@AndroidEntryPoint
public class CustomerChooseAddressListActivity extends Hilt_CustomerChooseAddressListActivity implements View.OnClickListener {

    private static final String TAG = LogUtils.makeLogTag(CustomerChooseAddressListActivity.class.getSimpleName());

    private RecyclerView list_views;
    private NoInternetView noInternetView;

    /** Custom toolbar */
    private Toolbar toolbar;
    private Button button_back, button_add;
    private TextView text_title;

    /**
     * The list shown on screen and handed to the adapter as the same object; it is replaced on
     * each fetch, reordered in place by drawCustomerAddressList, and changed in place by the edit
     * and delete handlers.
     */
    private ArrayList<Address> addresses;
    private Address selectedAddress = null;
    /**
     * isHome and isWork are worked out again on every draw; isForDeletion sends the next meta
     * emission to handleAddressDeletion instead of the general error handling.
     */
    private boolean isHome = false, isWork = false, isForDeletion = false;
    /**
     * Id of the address last opened for editing or sent for deletion, read later by
     * onActivityResult and handleAddressDeletion to find the matching entry.
     */
    private int addressID;
    private RelativeLayout relative_progress;

    private TextView text_add_address_title;

    public Toast toast;

    private LinearLayout linear_add_address;

    private AddressViewModel addressViewModel;

    /**
     * Guards against registering a second pair of observers when the retry action runs
     * initializeViews again.
     */
    private boolean observersAttached = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_choose_addres_list);
        // The view model must exist before initializeViews, because that method starts the fetch
        // and attaches the observers.
        addressViewModel = new ViewModelProvider(this).get(AddressViewModel.class);
        initializeViews();
        setEventForViews();
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        setUpToolBar();
        button_back = (Button) Util.genericView(toolbar, R.id.button_back);
        button_add = (Button) Util.genericView(toolbar, R.id.button_add);
        button_add.setVisibility(View.GONE);
        text_title = (TextView) Util.genericView(toolbar, R.id.text_title);
        list_views = (RecyclerView) Util.genericView(this, R.id.list_views);
        relative_progress = (RelativeLayout) Util.genericView(this, R.id.relative_progress);
        text_add_address_title = (TextView) Util.genericView(this, R.id.text_add_address_title);
        linear_add_address = (LinearLayout) Util.genericView(this, R.id.linear_add_address);
        // The skeleton stays visible until either observer's first emission hides it.
        showSkeletonScreen(R.layout.skeleton_profile_address, relative_progress);
        /** setting title in the custom toolbar */
        text_title.setText(getString(R.string.title_address_list));
        relative_progress.setVisibility(View.VISIBLE);
        button_add.setVisibility(View.GONE);

        addresses = new ArrayList<>();
        Util.setTouchDeligate(button_back, button_back.getRootView(), 30, 50, 20, 10);

        // The fetch starts before the observers are attached; LiveData still delivers its latest
        // value to an observer when the observer becomes active, so an early result is not lost.
        addressViewModel.fetchAddresses();
        attachObservers();

        // Tapping retry hides the offline view and runs the whole setup again, so the fetch and the
        // click listeners run again on each retry; the observers are attached only once.
        noInternetView = new NoInternetView((LinearLayout) findViewById(R.id.layout_nonetwork), "true", () -> {
           noInternetView.setVisibility(false);
            initializeViews();
            setEventForViews();
        });

    }

    private void attachObservers() {
            if (observersAttached) {
                return;
            }
            observersAttached = true;
            // With a null or empty result, only the title changes to the add-address text and no
            // list is drawn. Otherwise the list is drawn: outside take-away and dine-in it adopts
            // the emitted list object itself, so the later reordering also changes the view
            // model's value; for take-away or dine-in it draws a copy.
            addressViewModel.getSavedAddresses().observe(this, addressResponse -> {
                ArrayList<Address> addresses = addressResponse;
                relative_progress.setVisibility(View.GONE);
                hideSkeletonScreen();
                boolean isTakeAway = OutletUtils.isIsTakeAway();
                boolean isDineIn = OutletUtils.isIsDineIn();
                this.addresses = new ArrayList<>();
                if (addresses == null || addresses.isEmpty()) {
                    text_title.setText(getString(R.string.title_add_address));
                    button_add.setVisibility(View.GONE);
                } else {
                    if (!isTakeAway && !isDineIn) {
                        this.addresses = addresses;
                        drawCustomerAddressList();
                    } else {
                        this.addresses.addAll(addresses);
                        drawCustomerAddressList();
                    }
                }
            });

                    // One meta stream serves both the fetch and deletes. Outside a delete, 403 or
                    // 498 opens login and closes this screen, 405 also shows the message first,
                    // any other non-200 code only shows the message, and a null meta is ignored.
                    addressViewModel.getResponseMeta().observe(this,meta -> {
                       relative_progress.setVisibility(View.GONE);
		       hideSkeletonScreen();
                        if (isForDeletion) {
                            handleAddressDeletion(meta);
                            // The flag is cleared after one use, so later meta values go to the
                            // general branch.
                            isForDeletion = false;
                        }else {
                            if (meta != null) {
                                if (meta.getCode() == 403 || meta.getCode() == 498) {
                                    Navigator.loginActivity(this);
                                    finish();
                                } else if (meta.getCode() == 405) {
                                    Util.intentCreateToast(this, toast, meta.getMessage(), 0);
                                    Navigator.loginActivity(this);
                                    finish();
                                } else if (meta.getCode() != 200) {
                                    Util.intentCreateToast(this, toast, meta.getMessage(), 0);
                                }
                            }
                        }
                    });
    }

    private void setUpToolBar() {
        toolbar = (Toolbar) Util.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just been called, so the action bar is not null here.
        getSupportActionBar().setElevation(8.0f);
        getSupportActionBar().setHomeButtonEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FontUtils.setCustomFont(this, findViewById(R.id.text_add_address_title), "Bold");
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT,
                Constants.PREVIOUS_SCREEN, getString(R.string.title_address_list));

    }

    @Override
    public void setEventForViews() {
        super.setEventForViews();

        button_back.setOnClickListener(this);
        linear_add_address.setOnClickListener(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        FontUtils.setCustomFont(this, text_add_address_title, "Bold");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The add flow opens the map screen if fine or coarse location permission is granted, or
        // if a stored lat/lng exists.
        if (id == R.id.button_add || id == R.id.linear_add_address) {
            Boolean showMap = false;
            String latlng = AddressUtil.getLatLng();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                showMap = true;
            }
            // A stored lat/lng counts only when it is non-empty and not exactly "0,0", checked
            // without regard to case.
            if ((!latlng.isEmpty() && !latlng.equalsIgnoreCase("0,0"))) {
                showMap = true;
            }
            if (showMap) {
                Intent intent = new Intent(this, com.galtatia.location.AddressActivity.class);
                intent.putExtra("mode", "ADD_ADDRESS");
                startActivityForResult(intent, 10);
            } else {
                Util.intentCreateToast(this, toast, "Please enable location permissions in app settings", Toast.LENGTH_SHORT);
                // The activity finishes right away, and 300 ms later the main screen opens with
                // the back stack cleared. The Handler is not tied to this activity's lifecycle, so
                // the delayed navigation still runs after finish.
                new Handler().postDelayed(() -> {
                    Navigator.opeMainActivityAndClearAllStackedActivity(this, "homefragment");
                }, 300);
                finish();
            }

        } else if (id == R.id.button_back) {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * Orders the list as home, then work, then the rest in their original order. Example: types
     * [Others, Home, Work, null] give home=1 and work=2, and the new order is [Home, Work, Others,
     * the null entry]; the null type is set to "Others". If several entries are home, the last one
     * goes first and the earlier ones stay among the rest.
     */
    private void drawCustomerAddressList() {
        // hide add address button
        button_add.setVisibility(View.GONE);
        // arrayList to maintain freshly ordered addresses
        ArrayList<Address> freshaddresses = new ArrayList<>();
        int home = -1, work = -1, i = 0, position = 0;
        for (Address address : addresses) {
            if (address.getAddress_type() != null) {
                if (address.getAddress_type().equalsIgnoreCase("home")) {
                    isHome = true;
                    home = position;
                } else if (address.getAddress_type().equalsIgnoreCase("work")) {
                    isWork = true;
                    work = position;
                }
            }
            position++;
        }
        if (home != -1) {
            isHome = true;
            freshaddresses.add(addresses.get(home));
        } else {
            isHome = false;
        }
        if (work != -1) {
            isWork = true;
            freshaddresses.add(addresses.get(work));
        } else {
            isWork = false;
        }
        // Each index is added exactly once, because home and work never share an index. The new
        // list therefore has the same size as the original, and the copy below overwrites every
        // slot.
        for (Address address : addresses) {
            // add rest addresses to fresh addresses except home or work
            if (i != home && i != work && i != -1) {
                if (address.getAddress_type() == null) {
                    address.setAddress_type("Others");
                }
                freshaddresses.add(address);
            }
            i++;
        }
        // Writing back with set keeps the same list object, so the adapter and the edit and delete
        // handlers keep working on one shared list.
        for (i = 0; i < freshaddresses.size(); i++) {
            addresses.set(i, freshaddresses.get(i));
        }
        populateAddressList(addresses);
        LogUtils.verbose(TAG, " Address size " + addresses.size());
        // Can be zero after the last address is deleted, because this method is also called from
        // handleAddressDeletion.
        if (addresses.size() == 0) {
            text_title.setText(getString(R.string.title_add_address));
            button_add.setVisibility(View.GONE);
        } else {
            text_title.setText(R.string.title_address_list);
        }
    }

    /**
     * populateAddressList will display the address list and passes the edit and
     * delete callbacks to the adapter
     *
     */
    @SuppressLint("NotifyDataSetChanged")
    private void populateAddressList(ArrayList<Address> addresses) {
        if (addresses != null) {
            // A new adapter and layout manager are set on every draw. The edit and delete
            // callbacks return Unit.INSTANCE because the adapter takes Kotlin function types.
            AddressAdapter adapter = new AddressAdapter(
                    addresses,
                    address -> {
                        onAddressEdited(address);
                        return Unit.INSTANCE;
                    },
                    address -> {
                        onAddressDeleted(address);
                        return Unit.INSTANCE;
                    }
            );
            list_views.setLayoutManager(new LinearLayoutManager(this));
            list_views.setItemAnimator(new DefaultItemAnimator());
            list_views.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Edit address callback
     *
     * @param address address which needs to be edited
     */
    public void onAddressEdited(Address address) {
        // Saved before launching so onActivityResult can replace the entry with this id.
        addressID = address.getId();
        Intent intent = new Intent(this, com.galtatia.location.AddressActivity.class);
        // The address goes through the intent extras as Gson JSON, and the edited result comes
        // back in the same form.
        intent.putExtra("address", new Gson().toJson(address, Address.class));
        intent.putExtra("mode", "EDIT_ADDRESS");
        startActivityForResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Adding and editing both use request code 10, so isNewAddress tells them apart. Anything
        // other than RESULT_OK, or a result without an "address" extra, leaves the list unchanged.
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.hasExtra("address")) {
                    boolean isNewAddress = data.getBooleanExtra("isNewAddress", false);
                    String addressJSON = data.getStringExtra("address");
                    Address address = new Gson().fromJson(addressJSON, Address.class);
                    if (!isNewAddress) {
                        int i = 0;
                        // The index is declared outside the loop, so after the loop i equals the
                        // size only when no id matched.
                        for (; i < addresses.size(); i++) {
                            if (addresses.get(i).getId() == addressID) {
                                addresses.remove(i);
                                addresses.add(i, address);
                                break;
                            }
                        }
                        // edited address was not found in the list
                        if (i == addresses.size()) {
                            // An edit with no matching entry is still shown at the top, and an
                            // analytics event records the old id and the returned JSON.
                            addresses.add(0, address);
                            Bundle bundle = new Bundle();
                            bundle.putInt("prev_address_id", addressID);
                            bundle.putString("address", addressJSON);
                            firebaseAnalytics.logEvent("UNEDITED_ADDRESS", bundle);
                        }
                    } else {
                        addresses.add(0, address);
                    }
                    // The list is saved before it is redrawn, so the saved copy keeps the
                    // insertion order, not the home/work order that drawCustomerAddressList
                    // applies after it.
                    AddressUtils.INSTANCE.setCustomerAddressesSync(this, addresses);
                    drawCustomerAddressList();
                }
            }
        }
    }

    /**
     * Shows the progress view and sets the flag before asking the view model to delete, so the
     * meta that answers the delete is sent to handleAddressDeletion.
     */
    public void onAddressDeleted(Address address) {
        isForDeletion = true;
        relative_progress.setVisibility(View.VISIBLE);
        addressViewModel.deleteAddress(address.getId());
        addressID = address.getId();
    }

    private void handleAddressDeletion(Meta meta) {
        // Success means a non-null meta that is not an error. The matching entry clears its home
        // or work flag and is removed; drawCustomerAddressList recomputes both flags anyway.
        if (meta != null && !meta.isError()) {
            Address savedAddressToBeRemoved = null;
            for (Address savedAddress : addresses) {
                if (savedAddress.getId() == addressID) {
                    if (savedAddress.getAddress_type() != null) {
                        if (savedAddress.getAddress_type().equalsIgnoreCase("home")) {
                            isHome = false;
                        } else if (savedAddress.getAddress_type().equalsIgnoreCase("work")) {
                            isWork = false;
                        }
                    }
                    savedAddressToBeRemoved = savedAddress;
                    break;
                }
            }
            addresses.remove(savedAddressToBeRemoved);
            // This background thread saves a copy of addresses, so drawCustomerAddressList below
            // can reorder the list on the main thread.
            ArrayList<Address> addressesToSave = new ArrayList<>(addresses);
            Thread thread = new Thread(() -> {
                Address selectedAddress = AddressUtil.getAddress();
                // If the deleted address is the current delivery address and not a locality-only
                // one, it is replaced with a locality-only address. That address keeps the old
                // latitude and longitude and uses the formatted locality as its address line.
                if (selectedAddress != null && !selectedAddress.isOnlyLocality() && addressID
                        == selectedAddress.getId()) {
                    Address address1 = new Address();
                    address1.setOnlyLocality(true);
                    address1.setLat(AddressUtil.getAddress().getLat());
                    address1.setLon(AddressUtil.getAddress().getLon());
                    address1.setAddress_line(AddressUtil.getAddress().getFormatted_locality());
                    AddressUtil.setAddress(address1);
                }
                AddressUtils.INSTANCE.setCustomerAddressesSync(this, addressesToSave);
            });
            thread.start();
            selectedAddress = null;
            // Redraws at once from the in-memory list without waiting for the background save.
            drawCustomerAddressList();
        } else if (meta != null) {
            // On failure, 403 or 498 opens login without closing this screen, unlike the
            // observer's branch. Any other code shows the server message.
            if (meta.getCode() == 403 || meta.getCode() == 498) {
                Navigator.loginActivity(this);
            } else {
                Util.intentCreateToast(this, toast, meta.getMessage(), 0);
            }
        }
    }
}
