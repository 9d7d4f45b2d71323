/*
 * Adds a new customer address, edits an existing one, or adds or registers a corporate address,
 * then reports the result to other screens. onCreate only reads intent extras: the address, a
 * landmark given as JSON, coordinates and several mode flags. Views are looked up and configured
 * in onResume through initializeViews and defaultConfigurations, guarded by isViewsLoaded. A map
 * pick returning through onActivityResult replaces address, landmark and coordinates and clears
 * that guard, so the next resume rebuilds the screen from the new data. The update button
 * validates, then calls one of putAddress, postAddress, addCorporateAddress or register; each
 * builds JSON strings by hand for ApiManager, and onTaskComplete parses the reply, broadcasts
 * ACTION_ADDRESS_FILTER or shows a dialog, and finishes.
 */
package com.galtatia.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fr.settings.AppSettings;
import com.google.gson.Gson;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.corporate.Corporate;
import com.galtatia.models.customer.Address;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.customer.Landmark;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for its own views and takes the network callbacks, passing itself to each
 * ApiManager request it starts.
 */
@SuppressWarnings( "deprecation" )
public class CustomerUpdateAddressActivity extends ProjectActivity implements  View.OnClickListener , OkHttpTaskListener {
    private static final String TAG = LogUtils.makeLogTag( CustomerUpdateAddressActivity.class.getSimpleName() );
    public Toast toast;
    private Toolbar toolbar;
    private Button button_update;
    private Button button_edit_current_location;
    private Button button_checkbox_home , button_checkbox_work;
    private TextView text_title;

    /**
     * Null means a new address is being added; non-null means an existing one is being edited.
     * onClick and setData branch on this.
     */
    private Address address;
    /**
     * Location picked on the map, read from a JSON extra. Its lines and coordinates become the
     * locality JSON sent with new addresses.
     */
    private Landmark landmark;
    private boolean isFromProfile;
    /**
     * Boxed so null can mean "not supplied". putAddress refuses to send a changed locality while
     * either coordinate is null.
     */
    private Double latitude;
    private Double longitude;
    private boolean isLocalityChanged;

    private Customer customer;
    private boolean isFromCart;
    private boolean isWork;
    private boolean isHome;

    private LinearLayout linear_home, linear_work, button_back , linear_address_type , linear_address_space;
    private EditText edit_nearest_landmark;
    private TextView text_nearest_landmark;
    private EditText edit_address;
    private TextView text_current_location;
    private RelativeLayout relative_current_location;
    private RelativeLayout relative_progress;
    private RelativeLayout rl_landmark;
    private TextView text_address;
    /**
     * JSON for the typed landmark, rebuilt by addressComponentsLandmark or
     * addressComponentsLandmarkUpdate just before a request. An empty string means no landmark is
     * sent.
     */
    private String address_components_landmark = "";
    private Handler mHandler;
    private RelativeLayout rl_corporate_name;
    private TextView text_corporate_name;
    private EditText edit_corporate_name;
    /**
     * Landmark lines joined with ", " in initializeViews. It stays null when the landmark has no
     * line0, and setCurrentAddressAsTitle then falls back to the device address.
     */
    private String map_address = null;
    /**
     * When true, putAddress sends a new locality built from latitude and longitude; otherwise it
     * sends an empty locality.
     */
    private boolean isLocalityChangedFromMap = false;
    /**
     * Starts at 2, meaning no type is chosen. The home and work toggles in onClick move it between
     * 0, 1 and 2.
     */
    private int address_type = 2;
    public static final String ADDRESS = "address";
    public static final String CORPORATE = "corporate";
    private boolean isFromCorporate;
    private Corporate corporate;
    private boolean isFromProfileEdit;
    /**
     * Cleared after a map result so onResume runs initializeViews and defaultConfigurations again.
     */
    private boolean isViewsLoaded;
    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate ( savedInstanceState );
        setContentView ( R.layout.activity_update_user_addres );
        overridePendingTransition ( R.anim.slide_in_down , R.anim.slide_out_down );
        // isHome and isWork only decide which address-type options defaultConfigurations hides.
        isHome = getIntent ().getBooleanExtra ( "isHome",false );
        isWork = getIntent ().getBooleanExtra ( "isWork",false );
        isFromProfileEdit = getIntent ().getBooleanExtra ( "isFromProfileEdit",false );
        // Coordinates are taken here only when both extras are present. Otherwise they stay null
        // unless the cart branch below sets them.
        if(isFromProfileEdit && getIntent ().hasExtra ( "latitude" ) && getIntent ().hasExtra ( "longitude" )) {
            latitude = getIntent ().getDoubleExtra ( "latitude",0f );
            longitude = getIntent ().getDoubleExtra ( "longitude",0f );
            isLocalityChangedFromMap = true;
        }
        address = getIntent ().getParcelableExtra ( "address" );
        // When the extra is absent, Gson receives null and returns null, so landmark may be null
        // from here on.
        landmark = new Gson ().fromJson ( getIntent ().getStringExtra ( "landmark" ), Landmark.class );
        // The field's own value, false at this point, is the default when the extra is missing.
        isFromCart = getIntent().getBooleanExtra("isFromCart",isFromCart);
        if(isFromCart) {
            // From the cart, coordinates are always read, falling back to 0.0, and the locality is
            // marked as changed so putAddress resends it.
            latitude = getIntent ().getDoubleExtra ( "latitude",0f );
            longitude = getIntent ().getDoubleExtra ( "longitude",0f );
            isLocalityChangedFromMap = true;

        }
        isFromCorporate = getIntent ().getBooleanExtra ( "isFromCorporate",false );

       if(isFromCorporate){
           corporate = getIntent ().getParcelableExtra ( "corporate" );
       }
       // The flag is overwritten only when the extra exists, keeping false otherwise.
       if ( getIntent ().hasExtra ( "isFromProfile" ) )
        isFromProfile = getIntent ().getBooleanExtra ( "isFromProfile",false );

       // Created on the main thread, so the delayed keyboard request posted in setEventForViews
       // runs on the UI thread.
       mHandler=new Handler ();
    }

    @Override
    public void defaultConfigurations() {
        // This runs on the first onResume and again after a map pick, so the visibility rules and
        // setData are applied again when the address changes.
        super.defaultConfigurations();
        // The floating labels start hidden. The text watchers below show them once their field has
        // text.
        text_address.setVisibility ( View.GONE );
        text_corporate_name.setVisibility ( View.GONE );

        // When editing from the profile, the type row is hidden for an address already typed home
        // or work, and that type is kept in address_type. Any other type leaves the row visible.
        // This branch reads address without a null check, so it expects an address extra.
        if( isFromProfileEdit ){
            linear_address_type.setVisibility ( View.GONE );

            if ( address.getAddress_type ()!=null &&  address.getAddress_type().equalsIgnoreCase ( "home" )  ){
                address_type = 0;

            }else if( address.getAddress_type ()!=null && address.getAddress_type().equalsIgnoreCase ( "work" ) ){
                address_type = 1;

            }else
            linear_address_type.setVisibility ( View.VISIBLE );

        }
       // Example: with only isWork set, just the work option is hidden. With only isHome set, the
       // home option and its spacer are hidden. With both set, the whole row is hidden.
       if(isHome && isWork){
              linear_address_type.setVisibility ( View.GONE );
       }else if(isWork && !isHome){
           linear_work.setVisibility ( View.GONE );
       }
       else if(!isWork && isHome){
           linear_home.setVisibility ( View.GONE );
           linear_address_space.setVisibility ( View.GONE );
       }

         // Corporate mode replaces the type row with a name field. It is editable with a live
         // label when no corporate was passed, and fixed to the corporate's name otherwise.
         if(isFromCorporate){
           linear_address_type.setVisibility ( View.GONE );
           rl_corporate_name.setVisibility ( View.VISIBLE );
           if ( corporate == null ){

               edit_corporate_name.addTextChangedListener ( new TextWatcher () {
                   @Override
                   public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                   }

                   @Override
                   public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                       // An empty name hides the label; any text shows it.
                       if(charSequence.toString ().equalsIgnoreCase ( "" )){
                           text_corporate_name.setVisibility ( View.GONE );
                       }else {
                           text_corporate_name.setVisibility ( View.VISIBLE );
                       }

                   }

                   @Override
                   public void afterTextChanged(Editable editable) {
                   }
               } );
           } else {
               edit_corporate_name.setText ( corporate.getName () );
               edit_corporate_name.setEnabled ( false );
           }
       }

         // Watchers are attached before setData runs at the end, so the setText calls there
         // already fire them and show the labels for prefilled fields.
         edit_address.addTextChangedListener ( new TextWatcher () {
             @Override
             public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
             }

             @Override
             public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                 if(charSequence.toString ().equalsIgnoreCase ( "" )){
                     text_address.setVisibility ( View.GONE );
                 }else {
                     text_address.setVisibility ( View.VISIBLE );
                 }
             }

             @Override
             public void afterTextChanged(Editable editable) {
             }
         } );

         edit_nearest_landmark.addTextChangedListener ( new TextWatcher () {
             @Override
             public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
             }

             @Override
             public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                 // A non-empty landmark shows its label and switches the text to the dark colour
                 // used for real input.
                 if(charSequence.toString ().isEmpty ())
                     text_nearest_landmark.setVisibility ( View.GONE );
                 else{
                     text_nearest_landmark.setVisibility ( View.VISIBLE );
                     edit_nearest_landmark.setTextColor ( Color.parseColor ( "#373737" ) );
                 }
             }
             @Override
             public void afterTextChanged(Editable editable) {

             }
         } );
         // Fills the fields from address, or switches the screen to "add" mode when there is none.
         setData();

    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        setUpToolBar();
        // The back button and title live inside the toolbar, so they are looked up under it, not
        // under the activity.
        button_back = Util.genericView(toolbar, R.id.button_back);
        text_title = Util.genericView ( toolbar, com.galtatia.eatclub.R.id.text_title );
        FontUtils.setDefaultFont ( this , text_title );
        text_title.setText ( getString ( R.string.title_edit_address ) );
        Util.setTouchDeligate ( button_back ,button_back.getRootView (), 30, 50, 20, 10 );

        button_update = Util.genericView(this, R.id.button_update);
        button_edit_current_location = Util.genericView(this, R.id.button_edit_current_location);
        edit_nearest_landmark = Util.genericView ( this , R.id.edit_nearest_landmark );
        text_nearest_landmark = Util.genericView(this, R.id.text_nearest_landmark);

        edit_address = Util.genericView(this, R.id.edit_address);
        text_current_location = Util.genericView(this , R.id.text_current_location);
        relative_current_location = Util.genericView(this , R.id.relative_current_location);
        relative_progress = Util.genericView(this , R.id.relative_progress);
        rl_landmark = Util.genericView(this, R.id.rl_landmark);
        text_address = Util.genericView (this, R.id.text_address);
        rl_corporate_name = Util.genericView (this, R.id.rl_corporate_name);
        text_corporate_name = Util.genericView (this, R.id.text_corporate_name);
        edit_corporate_name = Util.genericView ( this, R.id.edit_corporate_name);
        linear_address_type = Util.genericView(this, R.id.linear_address_type);
        linear_address_space = Util.genericView(this, R.id.linear_address_space);
        linear_home = Util.genericView(this, R.id.linear_home);
        linear_work = Util.genericView(this, R.id.linear_work);
        button_checkbox_home = Util.genericView(this, R.id.button_checkbox_home);
        button_checkbox_work = Util.genericView(this, R.id.button_checkbox_work);

         // Example: lines "12 Main St", "Ward 4", "City" give "12 Main St, Ward 4, City". line2 is
         // appended only when line1 is present.
         if(landmark!=null && landmark.getLine0 ()!=null){
             map_address = "";
             map_address = map_address + landmark.getLine0 ();
             if(landmark.getLine1 () != null ) {
                 map_address = map_address + ", " + landmark.getLine1 ();
                 if( landmark.getLine2 () != null )
                     map_address = map_address + ", " + landmark.getLine2 ();
             }
         }
        // map_address may still be null here, which leaves the location text empty.
        text_current_location.setText ( map_address );
    }

    @Override
    protected void onActivityResult ( int requestCode , int resultCode , Intent data ) {
        super.onActivityResult ( requestCode , resultCode , data );
        // Results other than RESULT_OK are ignored, so a cancelled map pick leaves the current
        // state untouched.
        if ( resultCode == Activity.RESULT_OK ) {
            switch ( requestCode ) {
                // A map pick replaces the address, landmark, coordinates and origin flags.
                // Clearing isViewsLoaded makes the following onResume rebuild map_address and
                // refill the fields from the new address.
                case RequestCodes.START_MAP :
                    address  = data.getParcelableExtra ( ADDRESS );
                    landmark = new Gson().fromJson (data.getStringExtra ( "landmark" ), Landmark.class );
                    latitude = data.getDoubleExtra ( "latitude",0F );
                    longitude = data.getDoubleExtra ( "longitude",0F );
                    isFromProfile = data.getBooleanExtra ( "isFromProfile",false );
                    isFromCart = data.getBooleanExtra ( "isFromCart",false );
                    isLocalityChangedFromMap = true;
                    isViewsLoaded = false;

            break;

                // Other requests may return a landmark, a locality, or both, which are written
                // straight into the views.
                default :
                    if ( data != null ) {
                        if ( data.hasExtra ( "landmark" ) ) {
                            String landmark = data.getStringExtra ( "landmark" );
                            edit_nearest_landmark.setTextColor ( Color.parseColor ( "#373737" ) );
                            edit_nearest_landmark.setText ( landmark );
                            text_nearest_landmark.setVisibility ( View.VISIBLE );

                            LogUtils.verbose(TAG , " Got landmark " + address_components_landmark);
                            text_nearest_landmark.setVisibility(View.GONE);
                        }
                        // A returned locality only changes the shown text; the coordinates are
                        // left as they were.
                        if ( data.hasExtra ( "locality" ) ) {
                            String locality = data.getStringExtra ( "locality" );
                            text_current_location.setText ( locality );
                            isLocalityChanged = true;

                        }

                    }else {
                        // With no data, the location row falls back to map_address or the device
                        // address.
                        setCurrentAddressAsTitle ();
                        isLocalityChanged = true;
                    }
                    break;
            }
        }
    }
    @Override
    public void onBackPressed ( ) {
        super.onBackPressed ( );
        overridePendingTransition ( R.anim.slide_in_up , R.anim.slide_out_up );
    }
    @Override
    public void onClick(View v) {
        switch ( v.getId ( )) {
            case R.id.button_back :
                onBackPressed ( );
                break;
            // The keyboard is hidden before the map opens, so it does not come back over the map.
            case R.id.button_edit_current_location :
                hideSoftInput ();
                // With no saved address, the map opens at the landmark's coordinates when both
                // exist, else at 0.0, 0.0. Corporate mode always passes true as the first flag
                // instead of isFromProfile.
                if(address == null  ){
                    if(isFromCorporate){
                        if(landmark!=null && landmark.getLatitude () != null && landmark.getLongitude () != null) {
                            Navigator.mapActivity ( this , true,true , landmark.getLatitude () , landmark.getLongitude () );
                        }else
                            Navigator.mapActivity ( this , true,true , 0.0 , 0.0 );
                    }else {
                        if(landmark!=null && landmark.getLatitude () != null && landmark.getLongitude () != null) {
                            Navigator.mapActivity ( this , isFromProfile,true , landmark.getLatitude () , landmark.getLongitude () ,address );
                        }else
                            Navigator.mapActivity ( this , isFromProfile,true ,0.0,0.0 , address );
                    }

                }else {
                    if(isFromCart){
                        // The typed line is stored in the address before the map opens, so the
                        // address that comes back in onActivityResult still carries it.
                        address.setAddress_line ( edit_address.getText ().toString () );
                        Navigator.mapActivity ( this , true , true , address );
                    }else {
                        address.setAddress_line ( edit_address.getText ().toString () );
                        Navigator.mapActivity ( this , isFromProfile , true , address );
                    }
                }
                break;
            case R.id.button_update :

                // An existing address is updated. Otherwise the corporate branches run: register
                // when no corporate exists, which needs a non-empty name, or addCorporateAddress
                // for a known one. Everything else is posted as a new customer address.
                if(isValid ()) {
                    if ( address != null ) {
                        putAddress ();
                    } else {
                        if ( isFromCorporate ) {
                            if( corporate == null ) {
                                String corporate_name = edit_corporate_name.getText ().toString ();
                                if ( corporate_name.isEmpty () )
                                    Util.intentCreateToast ( this , toast , getResources ( ).getString ( R.string.msg_warning_corporate_name ) , Toast.LENGTH_SHORT );
                                else
                                    register ( corporate_name );
                            }else
                                addCorporateAddress ();
                        } else {
                            postAddress ( );
                        }
                    }
                }
                break;

            // Traces from address_type: 2 selects home (0); 1 moves from work to home (0); 0
            // deselects home (2).
            case R.id.linear_home:
                    if( address_type == 2 ) {
                            button_checkbox_home.setSelected(true);
                            address_type = 0;
                    }else if( address_type == 1 ){
                            button_checkbox_work.setSelected(false);
                            button_checkbox_home.setSelected(true);
                            address_type = 0;
                    }else {
                        button_checkbox_home.setSelected(false);
                        address_type = 2;
                    }

          break;
            case R.id.linear_work:

                // Traces from address_type: 2 selects work (1); 1 deselects work (2); 0 moves from
                // home to work (1).
                if( address_type == 2 ) {
                    button_checkbox_work.setSelected(true);
                    address_type = 1;
                }else if( address_type == 1 ){
                    button_checkbox_work.setSelected(false);
                    address_type = 2;
                }else {
                    button_checkbox_home.setSelected(false);
                    button_checkbox_work.setSelected(true);
                    address_type = 1;
                }
                break;
        }
    }

    /**
     * Loads the customer cached under PREF_USER_DATA. An empty value leaves customer null, and
     * then a posted address is not added to the cache.
     */
    private void getCustomerData ( ) {
        String user = AppSettings.getValue ( CustomerUpdateAddressActivity.this , "PREF_USER_DATA" , "" );
        if ( !user.equalsIgnoreCase ( "" ) )
            customer = new Gson().fromJson (user , Customer.class );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Views are looked up and configured here rather than in onCreate, on the first resume and
        // again after a map pick, so state restored from onActivityResult, which runs before
        // onResume, is reflected when the screen returns.
        if ( !isViewsLoaded ) {
            initializeViews();
            defaultConfigurations();
            isViewsLoaded = true;
        }
        // Listeners are set again on every resume, not only when the views are rebuilt.
        setEventForViews();
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN,  getString(R.string.title_edit_address));
    }

    @Override
    public void setEventForViews() {
        super.setEventForViews();
        button_back.setOnClickListener(this);
        button_update.setOnClickListener(this);
        button_edit_current_location.setOnClickListener(this);
        rl_landmark.setOnClickListener(this);
        linear_work.setOnClickListener(this);
        linear_home.setOnClickListener(this);

        // The keyboard request waits 200 ms so the address field is laid out before focus is asked
        // for.
        mHandler.postDelayed ( new Runnable () {
            @Override
            public void run() {
                showSoftInput ( edit_address );
            }
        } , 200 );
    }
    /**
     * Only the first failing check produces a message: an empty address comes first, then a
     * landmark still equal to the literal "Nearest Landmark".
     */
    private boolean isValid() {
        String error = "";

        if ( Util.textIsEmpty(edit_address.getText().toString()) ) {
            error = "Please enter an address";
            edit_address.requestFocus ();
            showSoftInput ( edit_address );
        } else if(edit_nearest_landmark.getText ().toString ().equals ( "Nearest Landmark" )) {
            error = "Enter nearest landmark";
        }

        if ( !error.equalsIgnoreCase ( "" ) )
            Util.intentCreateToast(this, toast, error, Toast.LENGTH_LONG);

        // True exactly when no error message was set.
        return !(error.length() != 0);
    }

    /**
     * statusCode holds the ApiManager task code for handled requests. The value 498 instead
     * triggers an auth-token refresh and a rerun of the same task.
     */
    @Override
    public void onTaskComplete(OkHttpTask task , String response , int statusCode , String apiErrorCode) {
        // The spinner is hidden first, so every branch below ends with it gone.
        relative_progress.setVisibility(View.GONE);
        switch ( statusCode ) {
            case ApiManager.ASYNC_POST_CUSTOMER_ADDRESS:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Meta meta = new Gson ().fromJson ( jsonObject.getJSONObject ( "meta" ).toString() , Meta.class );
                    if ( meta!=null && !meta.isError () ) {
                        // The server's copy replaces the local address, so the broadcast carries
                        // the saved version.
                        address = new Gson ().fromJson ( jsonObject.getJSONObject ( "customer_address" ).toString (), Address.class );
                        // The cached customer is updated off the main thread. The new address is
                        // appended to its list, or a list is created when there was none, and the
                        // JSON is written back to PREF_USER_DATA.
                        new Thread ( new Runnable () {
                            public void run() {
                                if(customer != null) {
                                    List<Address> addressArrayList = customer.getCustomer_addresses ();
                                    if(addressArrayList != null) {
                                        addressArrayList.add ( address );
                                        customer.setCustomer_addresses ( addressArrayList );

                                        AppSettings.setValue ( CustomerUpdateAddressActivity.this , "PREF_USER_DATA" , new Gson().toJson (customer));
                                    }else {
                                        List<Address> address_list = new ArrayList<> ();
                                        address_list.add ( address );
                                        customer.setCustomer_addresses ( address_list );

                                        AppSettings.setValue ( CustomerUpdateAddressActivity.this , "PREF_USER_DATA" , new Gson().toJson (customer));

                                    }

                                }
                            }
                        } ).start ();
                        // The delivery-area flag is copied from the landmark. postAddress sends a
                        // request only when landmark is non-null.
                        address.setIn_delivery_area( landmark.isIn_delivery_area());

                        // isNewAddress tells receivers of ACTION_ADDRESS_FILTER that this address
                        // was added rather than edited.
                        Intent intent = new Intent ( "ACTION_ADDRESS_FILTER" );
                        intent.putExtra ( "isNewAddress",true );
                        intent.putExtra ( "address", address );
                        LocalBroadcastManager.getInstance ( this ).sendBroadcast ( intent );
                        finish();
                    } else  if (meta !=null){
                        Util.intentCreateToast(this, toast, meta.getMessage (), Toast.LENGTH_SHORT);
                    } else {
                        Util.intentCreateToast(this, toast, "Oops! That is unexpected",  Toast.LENGTH_SHORT);
                    }
                } catch(JSONException e) {
                    e.printStackTrace ( );
                    Util.intentCreateToast(this, toast, "Oops. Something went wrong!",  Toast.LENGTH_SHORT);
                }

                break;
            case 498:
                // Refreshing the token and restarting the task happen on a background thread. The
                // task is rerun with the refreshed headers.
                new Thread ( () -> {
                    Util.getRefreshAuthToken(CustomerUpdateAddressActivity.this);
                    task.restartTask(Util.getHeaders(CustomerUpdateAddressActivity.this));

                } ).start();
                break;
            case ApiManager.ASYNC_PUT_CUSTOMER_ADDRESS: {
                try {
                    JSONObject jsonObject = new JSONObject ( response );
                    Meta meta = new Gson ( ).fromJson ( jsonObject.getJSONObject ( "meta" ).toString ( ) , Meta.class );
                    if ( meta!=null && !meta.isError ( ) ) {
                        // The delivery-area flag is read before the address is replaced by the
                        // server's copy, then set again on that copy.
                        Boolean isDeliveryArea = address.isIn_delivery_area ( );
                        address = new Gson ( ).fromJson ( jsonObject.getJSONObject ( "customer_address" ).toString ( ) , Address.class );
                        address.setIn_delivery_area ( isDeliveryArea );
                        Intent intent = new Intent ( "ACTION_ADDRESS_FILTER" );
                        intent.putExtra ( ADDRESS , address );
                        // isFromCart is added so receivers can tell a cart edit from other edits.
                        if ( isFromCart ) {
                            intent.putExtra ( "isFromCart" , true );
                        }
                        LocalBroadcastManager.getInstance ( this ).sendBroadcast ( intent );
                        finish ( );
                    } else if(meta !=null) {
                        Util.intentCreateToast ( this , toast , meta.getMessage ( ) , Toast.LENGTH_SHORT );
                    } else {
                        Util.intentCreateToast(this, toast, "Oops! That is unexpected",  Toast.LENGTH_SHORT);
                    }

                } catch ( JSONException e ) {
                    e.printStackTrace ( );
                    Util.intentCreateToast ( this , toast , "Oops. Something went wrong!" , Toast.LENGTH_SHORT );
                }
                break;
            }
            case ApiManager.ASYNC_CORPORATE_ADD_ADDRESS: {
                try {
                    JSONObject jsonObject = new JSONObject ( response );
                    Meta meta = new Gson ( ).fromJson ( jsonObject.getJSONObject ( "meta" ).toString ( ) , Meta.class );
                    // On success, the server message is shown in a dialog whose OK button finishes
                    // the screen. On error, a toast is shown and the screen finishes at once.
                    if ( !meta.isError ( ) ) {

                            new AlertDialogBox.Builder ( ).setTitle ( meta.getMessage ( ) ).setTextPositiveAction ( getString ( R.string.ok_button ) )
                                    .setAlertDialogSingleActionListener ( new AlertDialogBox.AlertDialogSingleActionListener ( ) {
                                        @Override
                                        public void onPositiveActionAlert() {
                                            finish ( );
                                        }
                                    } ).setTitleTextFont ( "Regular" ).setPositiveActionButtonFont ( "Bold" ).buildDialog ( this );


                    } else {
                        Util.intentCreateToast ( this , toast , meta.getMessage ( ) , Toast.LENGTH_SHORT );
                        finish ();
                    }

                } catch ( JSONException e ) {
                    e.printStackTrace ( );
                    Util.intentCreateToast ( this , toast , "Oops. Something went wrong!" , Toast.LENGTH_SHORT );
                }
                break;
            }
            case ApiManager.ASYNC_CORPORATE_REGISTER: {

                try {
                    JSONObject jsonObject = new JSONObject ( response );
                    Meta meta = new Gson ( ).fromJson ( jsonObject.getJSONObject ( "meta" ).toString ( ) , Meta.class );
                    // Same handling as the corporate add reply: a dialog on success, a toast and
                    // finish on error.
                    if ( !meta.isError ( ) ) {
                            new AlertDialogBox.Builder ( ).setTitle ( meta.getMessage ( ) ).setTextPositiveAction ( getString ( R.string.ok_button ) )
                                    .setAlertDialogSingleActionListener ( new AlertDialogBox.AlertDialogSingleActionListener ( ) {
                                        @Override
                                        public void onPositiveActionAlert() {
                                            finish ( );
                                        }
                                    } ).setTitleTextFont ( "Regular" ).setPositiveActionButtonFont ( "Bold" ).buildDialog ( this );


                    } else {
                        Util.intentCreateToast ( this , toast , meta.getMessage ( ) , Toast.LENGTH_SHORT );
                        finish ();
                    }

                } catch ( JSONException e ) {
                    e.printStackTrace ( );
                    Util.intentCreateToast ( this , toast , "Oops. Something went wrong!" , Toast.LENGTH_SHORT );
                }

                break;
            }

        }
    }

    @Override
    public void noAvailableInternetConnection(String response , int taskCode) {
        // The spinner is hidden for every task code. Only the two customer-address tasks log the
        // response, and nothing is shown to the user.
        relative_progress.setVisibility(View.GONE);

        switch ( taskCode ){
            case ApiManager.ASYNC_POST_CUSTOMER_ADDRESS:
                LogUtils.verbose ( TAG , response );
                break;

            case ApiManager.ASYNC_PUT_CUSTOMER_ADDRESS:
                LogUtils.verbose ( TAG , response );
                break;

        }
    }

    /**
     * Posts a new customer address. The locality JSON is built by string concatenation, so double
     * quotes in line0 and in the typed address are turned into single quotes to keep the JSON
     * well-formed. Coordinates are sent as quoted strings. With no landmark, nothing is sent and
     * an error is shown.
     */
    private void postAddress() {
        // The typed landmark is turned into JSON first; it is sent as an empty string when the
        // field is blank.
        addressComponentsLandmark ();
        relative_progress.setVisibility(View.VISIBLE);
        if(landmark != null ) {
            if(landmark.getLatitude () != null && landmark.getLongitude () != null){
                String address_components_line = "";
                // The quote replacement is written back into landmark itself, so later uses of
                // this landmark see the changed line0.
                landmark.setLine0 ( landmark.getLine0 ().replace ( "\"" , "'" ) );
                // Example: line0 "A", line1 null, line2 null, lat 1.5, lng 2.5 gives
                // {"line0":"A","line1":"","line2":"","location":{"lat":"1.5","lng":"2.5"},"accurate":false}.
                address_components_line = address_components_line +"{\"line0\":\""+ landmark.getLine0 ( ) + "\",\"line1\":\""+(landmark.getLine1 ( ) != null ? landmark.getLine1 ( ) : "") +"\",\"line2\":\""+(landmark.getLine2 () != null ? landmark.getLine2 () : "") +"\"," +
                        "\"location\":{\"lat\":\""+landmark.getLatitude ()+"\",\"lng\":\""+landmark.getLongitude ()+"\"},\"accurate\":false}";
                String address_line = edit_address.getText ().toString ().replace ( "\"" , "'" );
                ApiManager.postCustomerAddress ( this , address_components_landmark.toString ( ) , address_line , address_components_line , address_type );
            }
            else
            {
                Util.intentCreateToast(this, toast, getResources( ).getString(R.string.msg_error_address ), Toast.LENGTH_SHORT);
                relative_progress.setVisibility(View.GONE);
            }

        } else {
            Util.intentCreateToast(this, toast, getResources( ).getString(R.string.msg_error_address ), Toast.LENGTH_SHORT);
            relative_progress.setVisibility(View.GONE);
        }
    }
      /**
       * SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline.
       */
      public void showSoftInput ( EditText editText ) {
          InputMethodManager imm = (InputMethodManager) getSystemService (Context.INPUT_METHOD_SERVICE);
          imm.showSoftInput ( editText, InputMethodManager.SHOW_IMPLICIT);
      }

    /**
     * Used for new and corporate addresses. Example: typed "City Park" gives {"line0":"City
     * Park","line1":"","line2":"","location":{"lat":0.0,"lng":0.0},"accurate":false}. Here the
     * coordinates are numbers, unlike the quoted ones in the locality JSON.
     */
    private void addressComponentsLandmark ( ) {
        if ( edit_nearest_landmark.getText ( ).toString ( ).isEmpty ( ) ) {
            address_components_landmark = "";
        } else {
            address_components_landmark = "{\"line0\":\"" + edit_nearest_landmark.getText ( ).toString ( ).replace ( "\"" , "'" ) + "\",\"line1\":\"\",\"line2\":\"\",\"location\":{\"lat\":0.0,\"lng\":0.0},\"accurate\":false}";
        }
    }

    /**
     * Used only for updates. A blank field still yields a landmark object with empty lines instead
     * of an empty string, so clearing the landmark is sent as a value.
     */
    private void addressComponentsLandmarkUpdate ( ) {
        if ( edit_nearest_landmark.getText ( ).toString ( ).isEmpty ( ) ) {
            address_components_landmark = "{\"line0\":\"" + "" + "\",\"line1\":\"" + "" + "\",\"line2\":\"" + "" + "\",\"location\":{\"lat\":0.0,\"lng\":0.0},\"accurate\":false}";
        } else {
            address_components_landmark = "{\"line0\":\"" + edit_nearest_landmark.getText ( ).toString ( ).replace ( "\"" , "'" ) + "\",\"line1\":\"\",\"line2\":\"\",\"location\":{\"lat\":0.0,\"lng\":0.0},\"accurate\":false}";
        }
    }


    /**
     * The row is shown first, then hidden again only when the device address is empty or is the
     * literal "Cannot find address!".
     */
    private void setCurrentAddressAsTitle() {
        relative_current_location.setVisibility(View.VISIBLE);
        if(map_address==null) {
            String address_line = AddressUtil.getAddress().getAddress_line();
            if (address_line.isEmpty() || address_line.equalsIgnoreCase("Cannot find address!")) {
                relative_current_location.setVisibility(View.GONE);
            } else {
                text_current_location.setText(address_line);
            }
        }else
         text_current_location.setText(map_address);

    }

    /**
     * Editing: the fields are filled from the address. ", ," is removed from the formatted
     * landmark, so "Near Park, , City" shows as "Near Park City". Adding: the button and title
     * switch to add wording.
     */
    private void setData() {
        if(address!=null) {
            edit_address.setText ( address.getAddress_line () );
            edit_nearest_landmark.setText(address.getFormatted_landmark()!=null ? address.getFormatted_landmark().replaceAll(", ,", ""): "");
            edit_nearest_landmark.setTextColor ( Color.parseColor ( "#373737" ) );
            if ( edit_nearest_landmark.getText ().toString ().isEmpty () )
                text_nearest_landmark.setVisibility ( View.GONE );
            else
                text_nearest_landmark.setVisibility ( View.VISIBLE );
            text_current_location.setText ( address.getFormatted_locality () );
        }else{
            button_update.setText(getString(R.string.button_text_add));
            // A corporate screen with no corporate registers one, so the button says "Register"
            // instead of the add text.
            if(isFromCorporate && corporate == null)
              button_update.setText("Register");

            text_title.setText(getString(R.string.title_add_address));
            setCurrentAddressAsTitle ();

        }
        // Runs on every setData, so the cached customer is reloaded after each map pick as well.
        getCustomerData();
    }

    private void setUpToolBar() {
        toolbar = Util.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
    }

  /**
   * Changes the window's soft-input mode rather than dismissing the keyboard directly. The mode
   * stays in force for the rest of this window's life.
   */
  private void hideSoftInput ( ) {
      CustomerUpdateAddressActivity.this.getWindow ( ).setSoftInputMode ( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN );
  }

    @Override
    protected void onPostCreate ( Bundle savedInstanceState ) {
        super.onPostCreate ( savedInstanceState );
        FontUtils.setCustomFont(this , button_update , "Regular");
    }

    /**
     * corporate is dereferenced first, so this is only reached when one was passed in, as onClick
     * ensures.
     */
    private void addCorporateAddress() {
        int corporateId = corporate.getId ();
        addressComponentsLandmark ();
        relative_progress.setVisibility ( View.VISIBLE );
        String landmark_str = Constants.ENDPOINT_CORPORATE_ADD_ADDRESS;
        String landmark_ll = "";
        // A landmark without coordinates aborts with an error. A null landmark still sends the
        // request, with an empty locality string.
        if(landmark != null ) {
            if(landmark.getLatitude () != null && landmark.getLongitude () != null){


                landmark_ll = landmark_ll +"{\"line0\":\""+landmark.getLine0 ( ) + "\",\"line1\":\""+(landmark.getLine1 ( ) != null ? landmark.getLine1 ( ) : "") +"\",\"line2\":\""+(landmark.getLine2 () != null ? landmark.getLine2 () : "") +"\"," +
                        "\"location\":{\"lat\":\""+landmark.getLatitude ()+"\",\"lng\":\""+landmark.getLongitude ()+"\"},\"accurate\":false}";


            }
            else
            {
                Util.intentCreateToast(this, toast, getResources( ).getString(R.string.msg_error_address ), Toast.LENGTH_SHORT);
                relative_progress.setVisibility(View.GONE);
                return;
            }
        }
        // The typed address line is passed exactly as entered.
        String address_type_str = edit_address.getText ().toString ();
        ApiManager.corporateAddAddress ( this,corporateId,address_type_str , address_components_landmark , landmark_ll , address_type );


    }

    /**
     * Like addCorporateAddress, but double quotes in line0 and in the typed address become single
     * quotes before the JSON is built.
     */
    private void register( String corporate_name ) {

        addressComponentsLandmark ();
        relative_progress.setVisibility ( View.VISIBLE );
        String nearest_landmark_str = Constants.ENDPOINT_CORPORATE_REGISTER;
        String landmark_ll = "";
        if(landmark != null ) {
            if(landmark.getLatitude () != null && landmark.getLongitude () != null){
                landmark.setLine0 ( landmark.getLine0 ().replace ( "\"" , "'" ) );
                landmark_ll = landmark_ll +"{\"line0\":\""+landmark.getLine0 ( ) + "\",\"line1\":\""+(landmark.getLine1 ( ) != null ? landmark.getLine1 ( ) : "") +"\",\"line2\":\""+(landmark.getLine2 () != null ? landmark.getLine2 () : "") +"\"," +
                        "\"location\":{\"lat\":\""+landmark.getLatitude ()+"\",\"lng\":\""+landmark.getLongitude ()+"\"},\"accurate\":false}";


            }
            else
            {
                Util.intentCreateToast(this, toast, getResources( ).getString(R.string.msg_error_address ), Toast.LENGTH_SHORT);
                relative_progress.setVisibility(View.GONE);
                return;
            }
        }
        String address_type_str = edit_address.getText ().toString ().replace ( "\"" , "'" );
         // The name comes from the editable corporate field and was checked non-empty in onClick.
         ApiManager.registerCorporate ( this, corporate_name, address_components_landmark, address_type_str, landmark_ll, address_type);
    }




    private void putAddress() {
        relative_progress.setVisibility(View.VISIBLE);
        new ArrayList<>();
        HashMap < String ,String > key = new HashMap <> ();
        // Cleaned the same way setData cleaned it, so an unchanged field matches. The comparison
        // ignores case.
        String orig_landmark = address.getFormatted_landmark () !=null ?  address.getFormatted_landmark ().replaceAll ( ", ,","" ) : "";
        // The landmark JSON is rebuilt only when the text differs. Otherwise
        // address_components_landmark keeps its earlier value, an empty string unless a previous
        // request set it.
        if(!edit_nearest_landmark.getText().toString().toLowerCase().equalsIgnoreCase(orig_landmark.toLowerCase())){
            addressComponentsLandmarkUpdate ( );
            key.put ( "landmark", address_components_landmark );
        }
        String address_line = edit_address.getText().toString().replace("\"","'");
        key.put("address_line" , address_line);
        key.put("address_type" , address_type +""); // 0 = home,  1= work 2= null

        // A new locality is sent only after a map pick or from the cart. Its line0 is the
        // address's formatted locality, and its coordinates come from latitude and longitude.
        if (isLocalityChangedFromMap || isFromCart) {
            if (  latitude != null && longitude != null) {
                String  address_components_line = "";
                address_components_line = address_components_line +"{\"line0\":\""+address.getFormatted_locality () + "\",\"line1\":\""+""+"\",\"line2\":\""+""+"\"," +
                        "\"location\":{\"lat\":\""+latitude+"\",\"lng\":\""+ longitude+"\"},\"accurate\":false}";
                key.put("locality" , address_components_line);
                // Sends the update; the reply arrives in onTaskComplete under
                // ASYNC_PUT_CUSTOMER_ADDRESS.
                ApiManager.putCustomerAddress ( this , address.getId ( ) , address_components_landmark, address_line , address_components_line, address_type);
            }else {
                Util.intentCreateToast ( this , toast , getResources ( ).getString ( R.string.msg_error_address ) , Toast.LENGTH_SHORT );
                relative_progress.setVisibility ( View.GONE );
            }
        }   else
            ApiManager.putCustomerAddress ( this , address.getId ( ) , address_components_landmark, address_line , "", address_type);

        }
    }
