/*
 * Lets the user type a corporate name, waits for typing to pause, asks the server for matching
 * corporates, and filters that list locally as the text keeps changing. Picking a corporate loads
 * its addresses and a banner image. Every network result arrives in onTaskComplete, keyed by task
 * code, which updates the shared fields selectedCorporateList, tempCorporateList and
 * imageUrlResponse and switches the visible panels. Picking an address, adding one or registering
 * first goes through login and account details with a button id of 1, 2 or 3, and onActivityResult
 * uses that id to resume the same action. If the cart has items and the default location flag is
 * off, an outlet area check runs before selectAddress stores the address and finishes with
 * RESULT_OK.
 */
package com.galtatia.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.fr.settings.AppSettings;
import com.fr.view.widget.NoInternetView;
import com.google.gson.Gson;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.adapters.CorporateRecycleAdapter;
import com.galtatia.adapters.CorporateRecycleNestedAdapter;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.corporate.Corporate;
import com.galtatia.models.corporate.CorporateAddress;
import com.galtatia.models.corporate.CorporateAddressList;
import com.galtatia.models.corporate.CorporateList;
import com.galtatia.models.customer.Address;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.ApiManager;
import com.galtatia.util.CartUtils;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.RequestCodes;
import com.galtatia.util.Util;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets the user search for a corporate by name, pick one of its addresses
 * and use it as the delivery address, or add/register a corporate address.
 */
public class CorporatePickLocationActivity extends ProjectActivity implements View.OnClickListener,
        OkHttpTaskListener, TextWatcher, CorporateRecycleAdapter.CorporateRecycleAdapterListener,
        CorporateRecycleNestedAdapter.CorporateRecycleNestedAdapterListener {
    // TAG for logging
    private static final String TAG = LogUtils.makeLogTag(CorporatePickLocationActivity.class);

    // Result code set when going back
    private int result_code = 00;

    // Found corporate
    private Corporate selectedCorporate = null;

    /* Edit texts */
    private EditText edit_search;

    /* TextView */
    private TextView text_msg , text_coupon,
            text_add_address , text_register;

    /* Image views */
    private SimpleDraweeView image_corporate,image_banner;
    /**
     * Plus icon that, like text_add_address, leads to onAddAddress through onClick.
     */
    private ImageView image_add;

    /*custom tool bar(@Toolbar)*/
    private Toolbar toolbar;

    // Custom no internet view
    private NoInternetView noInternetView;

    /* Layouts */
    private LinearLayout button_back;
    /**
     * Panel for a picked corporate's addresses. ASYNC_CORPORATE_BANNER reads its visibility to
     * choose which image view gets the banner.
     */
    private ConstraintLayout constraint_address;
    /**
     * relative_progress is the loading overlay. Each request shows it, and onTaskComplete,
     * noAvailableInternetConnection and onActivityResult hide it.
     */
    private RelativeLayout button_clear , relative_progress;

    //RecyclerView variables
    private RecyclerView.LayoutManager mLayoutManager ;
    /**
     * recyclerView and recycle_corporate are both looked up with R.id.recycle_corporate. Code that
     * sets an adapter uses one name and code that toggles visibility uses the other.
     */
    private RecyclerView recyclerView , recycle_corporate , nested_recycle_view;
    private CorporateRecycleAdapter corporateAdapter ;


    //Array List
    private ArrayList<Corporate> tempCorporateList;

    // State
    private Toast toast;
    /**
     * The full corporate list from the last successful search. afterTextChanged filters it
     * locally. It is null when the response was an error, empty or unparsable.
     */
    private CorporateList selectedCorporateList;
    /**
     * Cached banner response JSON, set by setImageResource. Once it is set, onCorporateSelected
     * redraws the banner from it instead of calling the API again.
     */
    private String imageUrlResponse = "";
    private String selectedName;
    /**
     * Set by onAddressSelected before any login round trip, so selectAddress and the outlet check
     * in onActivityResult can still read it when control comes back.
     */
    private CorporateAddress selectedCorporateAddress;
    /**
     * Reloaded in onActivityResult after login or account details, because the email checks here
     * depend on it.
     */
    private Customer customer;
    private boolean isVisible = true;
    private Group group_add_address , group_corporate_start_page;

    // Time delay
    long delay = 1000; // 1 seconds after user stops typing
    /**
     * Time of the last non-empty edit in milliseconds. inputFinishChecker compares it with the
     * current time.
     */
    long lastTextEdit = 0;

    /**
     * Getter method to return corporate address in Json.
     *  getAddressJson returns in Json format.
     */
    private String getAddressJson() {
        // Puts the formatted address in line0 and the coordinates in location. For example,
        // address "A" at lat 1.5 and lng 2.5 gives
        // {"line0":"A","line1":"","line2":"","location":{"lat":1.5,"lng":2.5},"accurate":false}.
        return "{\"line0\":\""+selectedCorporateAddress.getFormatted_address()+"\",\"line1\":\"\",\"line2\":\"\"," +
                "\"location\":{\"lat\":"+String.valueOf(selectedCorporateAddress.getLatitude())+",\"lng\":"+
                String.valueOf(selectedCorporateAddress.getLongitude())+"},\"accurate\":false}";
    }

    /**
     * We create ApiManager getCorporateImageId with current activity context
     * getCorporateImageId() to call Corporate image details API through ApiManager.
     */
    private void getCorporateImageId() {
        // The response comes back in onTaskComplete as ASYNC_CORPORATE_BANNER, and failures come
        // back in noAvailableInternetConnection.
        ApiManager.getCorporateImageId(CorporatePickLocationActivity.this);
    }

    /*@hideSoftInput for hiding the soft keyboard*/
    private void hideSoftInput(View view) {
        // The window token is null while the view is detached, so the keyboard is hidden only for
        // an attached view.
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /*@setImageResource method to set image
    * In this method, we get image url to send image id
    * and that call images according to id*/
    private void setImageResource(String response, SimpleDraweeView imageView) {
        try {
            JSONObject object = new JSONObject(response);
            // Reads the numeric "id" field. A missing field or bad JSON goes to the catch branch,
            // which shows the bundled corporate drawable.
            int resId = object.getInt("id");
            // Caches the response only after the id has parsed, so onCorporateSelected reuses only
            // a response that holds an id.
            imageUrlResponse = response;
            // The image address is built from the device DPI value and the parsed id, so each id
            // maps to one banner per screen density.
            String imageUrl = "https://assets.foodbrand.example/horizontal-rectangle/" + Util.getDeviceDPI(CorporatePickLocationActivity.this) + "/banner/" + resId;
            if (imageUrl.isEmpty()) {
                imageView.setImageResource(R.drawable.corporate);
            } else {
                com.facebook.imagepipeline.request.ImageRequestBuilder builder = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl));
                builder.setProgressiveRenderingEnabled(true);
                ImageRequest request = builder.build();
                // Passing the old controller lets Fresco reuse it for this view instead of
                // creating a new drawee state each time.
                imageView.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request).setOldController(imageView.getController()).build());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            imageView.setActualImageResource(R.drawable.corporate);
        }
    }

    /*@setUpToolBar method to set the toolbar as the support action bar
    * */
    private void setUpToolBar() {
        // Must run before button_back, edit_search and button_clear are looked up, because
        // initializeViews finds them inside this toolbar.
        toolbar = Util.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setHomeButtonEnabled(false);
    }

    /*Sub callback override method of TextWatcher
    */
    @Override
    public void afterTextChanged(Editable s) {
        // onTextChanged runs before this method, so by now the panels have already been switched
        // and any pending search has been cancelled.
        String filterCriteria = edit_search.getText().toString();

        // Filters the last server list locally without a new request, using a case-insensitive
        // substring match. For example, corporates [Alpha, Beta] with text "AL" give [Alpha].
        if (selectedCorporateList != null){
            tempCorporateList = new ArrayList<>();
            for(int i=0;i<selectedCorporateList.getCorporates().size();i++){
                Corporate corporates = selectedCorporateList.getCorporates().get(i);
                if(corporates.getName().toLowerCase().contains(filterCriteria.toLowerCase())){
                    tempCorporateList.add(corporates);
                }
            }
            // A null is always appended as the last entry, even when nothing matched, so the
            // adapter gets at least one element. For example, [Alpha] becomes [Alpha, null].
            tempCorporateList.add(null);
            try {
                corporateAdapter = new CorporateRecycleAdapter(tempCorporateList,this);
                // Clearing the recycled view pool drops views bound to the previous adapter before
                // the new adapter is attached.
                recyclerView.getRecycledViewPool().clear();
                recyclerView.setAdapter(corporateAdapter);
                corporateAdapter.notifyDataSetChanged();
            }catch (Exception e){

            }

        }
        // Schedules inputFinishChecker one delay later. The next keystroke's onTextChanged removes
        // it, so only a pause of about a second sends a search.
        if (filterCriteria.length()>0){
            lastTextEdit = System.currentTimeMillis();
            handler.postDelayed(inputFinishChecker, delay);
        }
    }

    /*defaultConfigurations method to set default values*/
    @Override
    public void defaultConfigurations() {
        super.defaultConfigurations();
        // Loads the cached customer. Its email decides whether later actions must go through
        // account details first.
        customer = Util.getCustomer(CorporatePickLocationActivity.this);
        /*set custom font according to font we give like regular,bold
        */
        FontUtils.setCustomFont(this, edit_search, "Regular");
        FontUtils.setCustomFont(this, text_msg, "Regular");

        // mLayoutManager is created in initializeViews, so this method must run after it.
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Turning off nested scrolling makes the address list scroll together with the parent
        // layout instead of on its own.
        ViewCompat.setNestedScrollingEnabled(nested_recycle_view, false);

        // Both images get the same height from Util.getImageLayoutHeight with the same arguments,
        // so they keep one size when they swap places.
        image_corporate.getLayoutParams().height = Util.getImageLayoutHeight(1.8F, 230);
        image_banner.getLayoutParams().height = Util.getImageLayoutHeight(1.8F, 230);
    }

    /*initialize views methods or variables
    * */
    @Override
    public void initializeViews() {
        super.initializeViews();
        // Sets up the toolbar first, because the next three lookups search inside it.
        setUpToolBar();
        /*binding views from the layout*/
        button_back = (LinearLayout) toolbar.findViewById(R.id.button_back);
        edit_search = Util.genericView(toolbar, R.id.edit_search);
        button_clear = Util.genericView(toolbar, R.id.button_clear);
        text_register = Util.genericView(CorporatePickLocationActivity.this, R.id.text_register);
        recyclerView = Util.genericView(CorporatePickLocationActivity.this, R.id.recycle_corporate);
        relative_progress = Util.genericView(CorporatePickLocationActivity.this, R.id.relative_progress);
        image_corporate = Util.genericView(CorporatePickLocationActivity.this, R.id.image_corporate);
        image_banner = Util.genericView(CorporatePickLocationActivity.this, R.id.image_banner);
        image_add = Util.genericView(CorporatePickLocationActivity.this, R.id.image_add);
        text_msg = Util.genericView(CorporatePickLocationActivity.this, R.id.text_msg);
        constraint_address = Util.genericView(CorporatePickLocationActivity.this, R.id.constraint_address);
        recycle_corporate = Util.genericView(CorporatePickLocationActivity.this, R.id.recycle_corporate);
        nested_recycle_view = Util.genericView(CorporatePickLocationActivity.this, R.id.nested_recycle_view);
        text_add_address = Util.genericView(CorporatePickLocationActivity.this, R.id.text_add_address);
        group_add_address = Util.genericView(CorporatePickLocationActivity.this , R.id.group_add_address);
        group_corporate_start_page = Util.genericView(CorporatePickLocationActivity.this , R.id.group_corporate_start_page);
        text_coupon = Util.genericView(CorporatePickLocationActivity.this, R.id.text_coupon);
        // Only constructed here. defaultConfigurations attaches it to recyclerView.
        mLayoutManager = new LinearLayoutManager(CorporatePickLocationActivity.this);
        tempCorporateList = new ArrayList<Corporate>();
    }

    /*
    * In this method, we get data from OkHttp getting error
    * */
    @Override
    public void noAvailableInternetConnection(String errorMessage, int taskCode) {
        // Hides the progress overlay for every task code. Only the outlet check and the banner
        // request also show the retry view.
        relative_progress.setVisibility(View.GONE);
        switch (taskCode){
            // For these two task codes the retry view is shown. Its onRetryTapped, set in
            // onCreate, rebuilds the screen and fetches the banner again.
            case ApiManager.ASYNC_CHECK_OUTLET_AREA: // check outlet area
                relative_progress.setVisibility(View.GONE);
                noInternetView.setVisibility(true);
                LogUtils.verbose(TAG, errorMessage);
                break;
            case ApiManager.ASYNC_CORPORATE_BANNER: // corporate image id
                relative_progress.setVisibility(View.GONE);
                noInternetView.setVisibility(true);
                LogUtils.verbose(TAG, errorMessage);
                break;
        }
    }

    /*
    * @onActivityResult:is created by app when one finished its work and other come in foreground.
      @onActivityResult(int requestCode, int resultCode, Intent data)
    * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hides the overlay that onAddressSelected may have left visible before it opened login.
        relative_progress.setVisibility(View.GONE);
        // Only a successful login or account details result resumes an action. Any other result
        // leaves the screen as it is.
        if ((requestCode == RequestCodes.START_LOGIN || requestCode == RequestCodes.START_ACCOUNT_DETAILS) && resultCode == RESULT_OK) {
            customer = Util.getCustomer(this);
            // The button id travels through login and account details: 1 means an address was
            // picked, 2 means add address, 3 means register. It defaults to 0, which resumes
            // nothing.
            int buttonId = data.getIntExtra("ButtonId", 0);
            // A logged-in user without an email is sent on to account details with the same button
            // id, so this method runs again after that screen returns.
            if (customer.getEmail() == null || customer.getEmail().isEmpty()) {
                Navigator.accountDetailsActivityForResult(
                        CorporatePickLocationActivity.this, true, buttonId);
            } else {
                if(buttonId == 1){
                    // User selects any address.
                    String checkSOutletId = AppSettings.getValue(CorporatePickLocationActivity.this, "PREF_OUTLET_ID", "");
                    // Same cart rule as onAddressSelected. If the cart has items, the default
                    // location flag is off and an outlet id is stored, the outlet area is checked
                    // first. If the outlet id is empty, nothing further happens.
                    if (CartUtils.getListOfItemsInCart() != null && CartUtils.getListOfItemsInCart().size() > 0 && !Util.isDefaultLoc(CorporatePickLocationActivity.this)) {
                        if(checkSOutletId != null && !checkSOutletId.isEmpty()){
                            relative_progress.setVisibility(View.VISIBLE);
                            // The outlet check passes longitude before latitude. Its result is
                            // handled in onTaskComplete under ASYNC_CHECK_OUTLET_AREA.
                            ApiManager.checkOutletArea(CorporatePickLocationActivity.this,
                                    selectedCorporateAddress.getLongitude(),
                                    selectedCorporateAddress.getLatitude(), checkSOutletId);
                        }
                    } else {
                        // On this path PREF_SOUTLET is cleared before the address is stored. The
                        // direct path in onAddressSelected does not clear it.
                        AppSettings.setValue(CorporatePickLocationActivity.this, "PREF_SOUTLET", "");
                        selectAddress();
                    }
                } else if(buttonId == 2){
                   // The map screen gets the picked corporate. This activity finishes, so it never
                   // receives a result from there.
                   Navigator.mapAddressActivity(CorporatePickLocationActivity.this, "ADD_FROM_CORPORATE", selectedCorporate);
                   finish();
                }else if(buttonId == 3){
                    Navigator.mapAddressActivity(CorporatePickLocationActivity.this, "REGISTER_FROM_CORPORATE", null);
                    finish();
                }
            }
        }
    }

    /*on click listener for add new address*/
    public void onAddAddress() {
        // Button id 2 marks this as the add-address action, so onActivityResult can resume it
        // after login.
        if (!Util.isUserLoggedIn(this)) {
            Navigator.loginActivityForResult(
                    CorporatePickLocationActivity.this, true, 2);
        } else if (customer.getEmail() == null || customer.getEmail().isEmpty()) {
            Navigator.accountDetailsActivityForResult(
                    CorporatePickLocationActivity.this, true, 2);
        }  else{
            Navigator.mapAddressActivity(CorporatePickLocationActivity.this, "ADD_FROM_CORPORATE", selectedCorporate);
            finish();
        }
    }

    /*
    * This method is RecyclerView callback
    * */
    @Override
    public void onAddressSelected(CorporateAddress corporateAddress) {
        // Shows the overlay right away. Each branch below hides it, either directly, through
        // onActivityResult or onTaskComplete, or by finishing in selectAddress.
        relative_progress.setVisibility(View.VISIBLE);
        // Stored before any branch, because the login round trip and the async outlet check read
        // it later.
        selectedCorporateAddress = corporateAddress;
        if (!Util.isUserLoggedIn(CorporatePickLocationActivity.this)) {
            Navigator.loginActivityForResult(
                    CorporatePickLocationActivity.this, true, 1);
        } else if (customer.getEmail() == null || customer.getEmail().isEmpty()) {
            Navigator.accountDetailsActivityForResult(
                    CorporatePickLocationActivity.this, true, 1);
        } else {
            String checkSOutletId = AppSettings.getValue(CorporatePickLocationActivity.this, "PREF_OUTLET_ID", "");
            // If the cart is empty or the default location flag is on, the address is stored at
            // once. Otherwise the server must confirm that the outlet still covers this point.
            if (CartUtils.getListOfItemsInCart() != null && CartUtils.getListOfItemsInCart().size() > 0 && !Util.isDefaultLoc(CorporatePickLocationActivity.this)) {
                if(checkSOutletId != null && !checkSOutletId.isEmpty()){
                    ApiManager.checkOutletArea(CorporatePickLocationActivity.this,
                            corporateAddress.getLongitude(), corporateAddress.getLatitude(),
                            checkSOutletId);
                } else {
                    // With items in the cart but no stored outlet id, the selection is dropped and
                    // only the overlay is removed.
                    relative_progress.setVisibility(View.GONE);
                }
            } else {
                selectAddress();
            }
        }
    }

    /*Overridden method of the system that is invoked on pressing of
     application button for operation @onBackPressed*/
    @Override
    public void onBackPressed() {
        // result_code is 0, which is the value of RESULT_CANCELED.
        setResult(result_code);
        finish();
        // Runs after finish so the reverse slide matches the enter animation used in onCreate.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /*This method is OnClickListener that is invoked when a user clicks on any of the
    * visible control/view such as a text view, button etc.
    * @onClick
    * */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                onBackPressed();
                break;
            case R.id.text_add_address:
            case R.id.image_add:
                onAddAddress();
                break;
            case R.id.button_clear:
                // Clearing the text fires onTextChanged, which removes the adapter and shows the
                // start page group. The lines that follow then set the image and panel visibility
                // directly.
                edit_search.setText("");
                hideSoftInput(edit_search);
                image_corporate.setVisibility(View.VISIBLE);
                recycle_corporate.setVisibility(View.GONE);
                constraint_address.setVisibility(View.GONE);
                break;
            case R.id.image_corporate:
                // Tapping the start image only dismisses the keyboard.
                hideSoftInput(edit_search);
                break;
        }
    }


    /*@onCorporateSelected Recycler callback overridden method for transforming layout
    * */
    @Override
    public void onCorporateSelected(Corporate corporate) {
        hideSoftInput(edit_search);
        // setText fires the text watcher. Its non-empty branch shows the corporate list and hides
        // the address panel, and it also schedules a delayed search for this name. The visibility
        // changes below must come after setText so that they win.
        edit_search.setText(corporate.getName());
        edit_search.setCursorVisible(false);
        selectedCorporate = corporate;
        constraint_address.setVisibility(View.VISIBLE);
        recycle_corporate.setVisibility(View.GONE);
        relative_progress.setVisibility(View.VISIBLE);
        // The address list comes back in onTaskComplete as ASYNC_GET_CORPORATE_ADDRESS_LIST.
        ApiManager.getCorporateAddressList(CorporatePickLocationActivity.this, corporate.getId(), "");
        // Because the address panel is now visible, the banner response (cached or fetched) is
        // drawn into image_banner, not image_corporate.
        if (imageUrlResponse.isEmpty()) {
            getCorporateImageId();
        } else {
            setImageResource(imageUrlResponse , image_banner);
        }
    }

    /*This method is activity life cycle methods @onCreate
    * */
    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_corporate_pick_location);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // The order matters: defaultConfigurations and setEventForViews use views bound by
        // initializeViews.
        initializeViews();
        defaultConfigurations();
        setEventForViews();
        getCorporateImageId();
        // Built after the first banner request. Its retry callback repeats the same setup sequence
        // as onCreate.
        noInternetView = new NoInternetView((LinearLayout) findViewById(R.id.layout_nonetwork), "true",
                new NoInternetView.INoInternetView() {
                    @Override
                    public void onRetryTapped() {
                        noInternetView.setVisibility(false);
                        initializeViews();
                        defaultConfigurations();
                        setEventForViews();
                        getCorporateImageId();
                    }
                });
    }

    /*Adapter callback @onRegister
     * It is for our user which wants to register completely.
     * in onRegister() method we check that wheather user is logged in or
     * if a user is loggedIn then address will be handled
     * */
    @Override
    public void onRegister() {
        // Captures the typed name at the moment the user chooses to register.
        selectedName = edit_search.getText().toString();
        if (!Util.isUserLoggedIn(CorporatePickLocationActivity.this)) {
            // Button id 3 marks this as the register action for onActivityResult.
            Navigator.loginActivityForResult(
                    CorporatePickLocationActivity.this, true, 3);
        } else if (customer.getEmail() == null || customer.getEmail().isEmpty()) {
            Navigator.accountDetailsActivityForResult(
                    CorporatePickLocationActivity.this, true, 3);
        } else {
            // Registration opens the map screen without a corporate, unlike the add-address
            // action.
            Navigator.mapAddressActivity(CorporatePickLocationActivity.this, "REGISTER_FROM_CORPORATE", null);
            finish();
        }
    }


    /*This method is activity life cycle methods @onResume
     * In this method, we send app focus for example on which screen
     * or activity user is in for analysis
     * */
    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen title to Firebase Analytics each time this screen comes to the front.
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.title_corporate_address));
    }

    /*On completion of task attribute where we get response from server side*/
    @Override
    public void onTaskComplete(OkHttpTask task, String response, int taskCode, String errorMessage) {
        // Hides the overlay for every response, including token refreshes and errors.
        relative_progress.setVisibility(View.GONE);
        switch (taskCode) {
            case 498: // access token expired
                // The token is refreshed off the main thread, then the same task is restarted with
                // headers read after the refresh, so it carries the new token.
                new Thread(() -> {
                    Util.getRefreshAuthToken(CorporatePickLocationActivity.this);
                    task.restartTask(Util.getHeaders(CorporatePickLocationActivity.this));
                }).start();
                break;
            case ApiManager.ASYNC_CHECK_OUTLET_AREA: // check outlet area
                relative_progress.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only the meta block is parsed. Its error flag decides whether the address
                    // fits the current outlet.
                    Meta getMeta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
                    if (!getMeta.isError()) {
                        selectAddress();
                    } else {
                        // If the address is outside the outlet, the user is asked to rebuild the
                        // cart. Cancel keeps the cart and leaves the screen open.
                        AlertDialogBox.Builder alertDialogBox = new AlertDialogBox.Builder();
                        alertDialogBox.setTitle(getString(R.string.msg_rebuild_cart))
                                .setTextNegativeAction(getString(R.string.button_text_cancel))
                                .setTextPositiveAction(getString(R.string.button_proceed))
                                .setAlertDialogSingleActionListener(new AlertDialogBox.AlertDialogSingleActionListener() {
                                    @Override
                                    public void onPositiveActionAlert() {
                                        // Keeps the product id of the first purchased pass as the
                                        // subscription item if there is one. Otherwise it is set
                                        // to 0, then the cart is cleared and the address is
                                        // stored.
                                        if (Constants.PURCHASED_PASS != null && Constants.PURCHASED_PASS.size()>0) {
                                            Constants.SUBSCRIPTION_ITEM_IN_CART = Constants.PURCHASED_PASS.get(0).getProduct_id();
                                        }else{
                                            Constants.SUBSCRIPTION_ITEM_IN_CART = 0;
                                        }
                                        AppSettings.setValue(CorporatePickLocationActivity.this, "PREF_SOUTLET","");
                                        AppSettings.setValue(CorporatePickLocationActivity.this, "PREF_SHOWMSG_CARTUPDATE", "false");
                                        CartUtils.clearCart(CorporatePickLocationActivity.this);
                                        selectAddress();
                                    }
                                })
                                .setTitleTextFont("Regular")
                                .setNegativeActionButtonFont("Bold")
                                .setPositiveActionButtonFont("Bold")
                                .buildDialog(CorporatePickLocationActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Util.intentCreateToast(CorporatePickLocationActivity.this, toast , "Oops. Something went wrong!", Toast.LENGTH_SHORT);
                }
                break;
            case ApiManager.ASYNC_CORPORATE_BANNER: // corporate image id
                // The same response goes to whichever image is on screen: the banner when a
                // corporate is open, otherwise the start image.
                if(constraint_address.getVisibility() == View.VISIBLE){
                    setImageResource(response , image_banner);
                }else{
                    setImageResource(response , image_corporate);
                }
                break;
            case ApiManager.ASYNC_GET_CORPORATE_LIST: // corporate list
                // Reset for every response, so results of an earlier search never mix into this
                // one.
                tempCorporateList = new ArrayList<Corporate>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    CorporateList corporateList = new Gson().fromJson(jsonObject.toString(), CorporateList.class);
                    if (!corporateList.getMeta().isError()){
                        if (corporateList.getCorporates().size() > 0 ){
                            selectedCorporateList = corporateList;
                            String filterCriteria = edit_search.getText().toString();
                            // The text may have changed while the request was running, so the new
                            // list is filtered by the text as it is now, with the same rule as
                            // afterTextChanged.
                            if (filterCriteria.isEmpty()==false){
                                for(int i=0;i<selectedCorporateList.getCorporates().size();i++){
                                    Corporate corporates = selectedCorporateList.getCorporates().get(i);
                                    if(corporates.getName().toLowerCase().contains(filterCriteria.toLowerCase())){
                                        tempCorporateList.add(corporates);
                                    }
                                }
                            }
                        }else {
                            selectedCorporateList = null;
                        }
                    }else {
                        selectedCorporateList = null;
                    }
                    // The list is shown only while there is search text. If the field was cleared
                    // meanwhile, onTextChanged has already removed the adapter and it stays
                    // removed.
                    if (!edit_search.getText().toString().isEmpty()){
                        tempCorporateList.add(null);
                        corporateAdapter = new CorporateRecycleAdapter(tempCorporateList, CorporatePickLocationActivity.this);
                        recyclerView.setAdapter(corporateAdapter);
                        recyclerView.getRecycledViewPool().clear();
                        corporateAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    // On a parse error the list is reset to a single null entry, so the adapter
                    // still has its trailing element.
                    selectedCorporateList = null;
                    tempCorporateList = new ArrayList<Corporate>();
                    tempCorporateList.add(null);
                    corporateAdapter = new CorporateRecycleAdapter(tempCorporateList, CorporatePickLocationActivity.this);
                    recyclerView.setAdapter(corporateAdapter);
                    corporateAdapter.notifyDataSetChanged();
                    e.printStackTrace();
                    Util.intentCreateToast(CorporatePickLocationActivity.this, toast , "Oops. Something went wrong!", Toast.LENGTH_SHORT);
                }
                break;
            case ApiManager.ASYNC_GET_CORPORATE_ADDRESS_LIST: // corporate address list
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    CorporateAddressList corporateAddressList = new Gson().fromJson(jsonObject.toString(), CorporateAddressList.class);
                    // A new adapter and layout manager are created for each response, so any
                    // previous address list is replaced as a whole.
                    CorporateRecycleNestedAdapter adapter = new CorporateRecycleNestedAdapter(corporateAddressList.getAddresses(),
                            CorporatePickLocationActivity.this);
                    LinearLayoutManager manager = new LinearLayoutManager(CorporatePickLocationActivity.this);
                    nested_recycle_view.setLayoutManager(manager);
                    nested_recycle_view.setItemAnimator(new DefaultItemAnimator());
                    nested_recycle_view.setAdapter(adapter);
                    nested_recycle_view.setVisibility(View.VISIBLE);
                    // Shows the add-address action only once a corporate's addresses have arrived.
                    text_add_address.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /* If we want to add others key and views for operation. we use this method
    * */
    @Override
    public void setEventForViews() {
        super.setEventForViews();
        button_clear.setOnClickListener(this);
        // This activity is the text watcher, so every edit triggers onTextChanged and then
        // afterTextChanged.
        edit_search.addTextChangedListener(this);
        // The clear button appears when the search field gains focus and is not hidden again when
        // focus is lost.
        edit_search.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                button_clear.setVisibility(View.VISIBLE);
            }
        });
        text_add_address.setOnClickListener(this);
        button_back.setOnClickListener(this);
        image_corporate.setOnClickListener(this);
        image_add.setOnClickListener(this);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // With empty text the start page is restored and the list adapter is removed. With any
        // text the result list is shown and the address panel is hidden.
        if (edit_search.getText().toString().toString().isEmpty()){
            recyclerView.setAdapter(null);
            recycle_corporate.setVisibility(View.GONE);
            image_corporate.setVisibility(View.VISIBLE);
            constraint_address.setVisibility(View.GONE);
            group_corporate_start_page.setVisibility(View.VISIBLE);
            group_add_address.setVisibility(View.GONE);
        }else {
            recycle_corporate.setVisibility(View.VISIBLE);
            group_corporate_start_page.setVisibility(View.INVISIBLE);
            image_corporate.setVisibility(View.GONE);
            constraint_address.setVisibility(View.GONE);
            group_add_address.setVisibility(View.VISIBLE);

        }
        // Each edit cancels a pending search. afterTextChanged then schedules a new one only if
        // the text is non-empty.
        handler.removeCallbacks(inputFinishChecker);
    }

    /*In this method we select address */
    public void selectAddress(){
        // The address is built and stored on a worker thread. setResult and finish run back on the
        // UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Address address = new Address();
                // The formatted address fills the address line, landmark and locality alike.
                address.setAddress_line(selectedCorporateAddress.getFormatted_address());
                address.setFormatted_landmark(selectedCorporateAddress.getFormatted_address());
                address.setFormatted_locality(selectedCorporateAddress.getFormatted_address());
                address.setLat(""+selectedCorporateAddress.getLatitude());
                address.setLon(""+selectedCorporateAddress.getLongitude());
                address.setId(selectedCorporateAddress.getId());
                // Attaches the picked corporate, so the stored address keeps which corporate it
                // belongs to.
                address.setSelectedCorporate(selectedCorporate);
                address.setAddress_type("Corporate address");
                // The address is stored before the result is set and the activity finishes, so the
                // calling screen can read it.
                AddressUtil.setAddress(address);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                });
            }
        }).start();
    }

    /* this handler and the inputFinishChecker runnable implement the corporate search:
    * once the user stops typing, the corporate list is requested for the typed text
    * */
    Handler handler = new Handler();
    /**
     * Runs about one delay after the last non-empty edit. For example, with lastTextEdit at 10000
     * and the run at about 11000, 11000 is greater than 10000 + 1000 − 500 = 10500, so a request
     * is sent with the text as it is now.
     */
    private Runnable inputFinishChecker = new Runnable() {
        public void run() {
            String searchText = edit_search.getText().toString();
            if (System.currentTimeMillis() > (lastTextEdit + delay - 500)) {
                relative_progress.setVisibility(View.VISIBLE);
                ApiManager.getCorporateList(CorporatePickLocationActivity.this, searchText, "");
            }
        }
    };

}
