/*
 * Shows a React Native screen named "GaltatiaReactApp" inside a full-screen FrameLayout, using the
 * shared ReactInstanceManager from SingletonReactInstanceManager. onCreate builds the launch props
 * from the stored outlet id, the auth token, the saved address coordinates, the UTM query and an
 * optional deep-link path. The pause, resume and destroy callbacks forward to the instance
 * manager, and back presses that React does not handle return through invokeDefaultOnBackPressed.
 */
package com.galtatia.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.soloader.SoLoader;
import com.fr.settings.AppSettings;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.models.customer.Customer;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.Constants;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.SingletonReactInstanceManager;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;

public class Offers extends ProjectActivity implements View.OnClickListener, DefaultHardwareBackBtnHandler {
    private ReactRootView mReactRootView;
    private ReactInstanceManager mReactInstanceManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Native libraries have to be loaded before any React view is created.
        SoLoader.init(this, false);

        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout mFrameLayout = new FrameLayout(this);
        mFrameLayout.setLayoutParams(mLayoutParams);
        mReactRootView = new ReactRootView(this);
        // The activity is passed through a WeakReference when the shared manager is fetched.
        mReactInstanceManager = SingletonReactInstanceManager.getReactInstanceManager(new WeakReference<>(this));

        mFrameLayout.addView(mReactRootView, mLayoutParams);
        // The outlet defaults to "1" when none is stored.
        String outletId = AppSettings.getValue(this, "PREF_OUTLET_ID", "1");
        String authToken = SessionUtil.getAuthToken(this);
        String utmQuery = Constants.UTM_QUERY;

        final Bundle props = new Bundle();
        props.putString("auth_token", authToken);
        props.putString("outlet_id", outletId);

        props.putString("backlink", "true");

        // Without a saved address, both coordinates are sent as "0.0".
        props.putString("lat", AddressUtil.getAddress() != null ? AddressUtil.getAddress().getLat() : "0.0");
        props.putString("lon", AddressUtil.getAddress() != null ? AddressUtil.getAddress().getLon() : "0.0");

        if (getIntent().hasExtra(getString(R.string.firebase_deeplink))) {
            String deeplink_url = getIntent().getStringExtra(getString(R.string.firebase_deeplink));
            int startIndex;
            // For party-order links, the path begins at "party_order" itself, and the stored
            // customer's name, phone and email are added when a customer exists.
            if(deeplink_url.contains(getString(R.string.link_deeplink_party_order))){
                startIndex = deeplink_url.indexOf("party_order");
                Customer customer = Util.getCustomer(this);
                if (customer != null) {
                    props.putString("cust_name", customer.getName());
                    props.putString("phone_no", customer.getPhone_no());
                    props.putString("email", customer.getEmail());
                }
            }else{
                String offerPath = getString(R.string.link_offers_and_deal);
                // For other links, the path starts one character after the offers segment,
                // skipping its separator. For example, a segment of length 6 found at index 20
                // gives startIndex 27.
                startIndex = deeplink_url.indexOf(offerPath) + offerPath.length() + 1;
            }
            // A start at or beyond the end of the link gives an empty path instead of a substring
            // call.
            if (startIndex < deeplink_url.length()) {
                String path = deeplink_url.substring(startIndex);
                props.putString("path", path);
            } else {
                props.putString("path", "");
            }
        } else {
            props.putString("path", "");
        }
        props.putString("utm_params", utmQuery);

        // Pads all four sides by the system-bar insets and consumes them, so the React view never
        // receives insets itself.
        ViewCompat.setOnApplyWindowInsetsListener(mFrameLayout, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return WindowInsetsCompat.CONSUMED;
        });

        // The props are read once, when the React app is mounted.
        mReactRootView.startReactApplication(mReactInstanceManager, "GaltatiaReactApp", props);

        setContentView(mFrameLayout);

        // Asks for insets again after setContentView so the listener runs with the attached
        // layout.
        ViewCompat.requestApplyInsets(mFrameLayout);

    }
    @Override
    protected void onPause() {
        super.onPause();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mReactInstanceManager != null) {
            // Passing this activity as the back-button handler routes unhandled back presses to
            // invokeDefaultOnBackPressed.
            mReactInstanceManager.onHostResume(this, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReactInstanceManager != null) {
            // The host is destroyed before the root view is unmounted.
            mReactInstanceManager.onHostDestroy(this);
        }
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initializeViews(){
        super.initializeViews();
    }

    @Override
    public void setEventForViews(){
        super.setEventForViews();
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }
}
