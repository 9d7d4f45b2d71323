/*
 * Hosts a React Native screen registered as "RNCreditsModule" inside a FrameLayout built in code.
 * When the user is logged in and the stored customer has a referral code, it starts at once.
 * Otherwise it shows a skeleton, fetches the customer details, and starts once onTaskComplete gets
 * a valid response. Users who are not logged in are sent to login. Lifecycle events are forwarded
 * to a shared ReactInstanceManager.
 */
package com.galtatia.activities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.soloader.SoLoader;
import com.fr.settings.AppSettings;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.session.SessionHelper;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.Navigator;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.SingletonReactInstanceManager;
import com.galtatia.util.StringUtil;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityEatclubCredit extends ProjectActivity implements DefaultHardwareBackBtnHandler, OkHttpTaskListener {

	    private ReactRootView mReactRootView;
	    private ReactInstanceManager mReactInstanceManager;
	    /**
	     * Filled by openEatclubCredits and handed to the React app as its starting props.
	     */
	    private Bundle initialProps = new Bundle();
	    /**
	     * Defaults to "1" when no outlet is stored.
	     */
	    String outlet_id = "";
	    FrameLayout container;
	    private Toast toast;
		private String token = "";
		private Customer customer;

		String filterType;

	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
			// Native libraries are loaded before the ReactRootView is created below.
			SoLoader.init(this, false);

	        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			container = new FrameLayout(this);
			container.setLayoutParams(params);

			mReactRootView = new ReactRootView(this);

			// The instance manager is shared through a singleton, and this activity is passed to
			// it only through a weak reference.
			mReactInstanceManager = SingletonReactInstanceManager.getReactInstanceManager(new WeakReference<>(this));
			container.addView(mReactRootView,  params);

			outlet_id = AppSettings.getValue(ActivityEatclubCredit.this,
	                "PREF_OUTLET_ID", "1");

			token = SessionUtil.getAuthToken(this);

			filterType = getIntent().getStringExtra("filter_type");
			customer = Util.getCustomer(this);

	        if(SessionHelper.isUserLoggedIn()) {
	            // A missing customer or missing referral code forces a fresh fetch before the
	            // screen starts.
	            if(customer == null || !StringUtil.exists(customer.getReferral_code())) {
	                setContentView(container);
					// The skeleton fills the root view until the customer response arrives.
					showSkeletonScreen(R.layout.skeleton_credits, mReactRootView);
					mReactRootView.getRootView().animate();
	                ApiManager.getCustomerDetails(this);
	            }
	            else {
	                openEatclubCredits();
	            }
	        }
	        else
	            Navigator.loginActivity(this);
	    }

		private void openEatclubCredits(){
			initialProps.putString("auth_token", token);
			// customer is non-null here on both paths: the direct path checks it, and the fetch
			// path sets it through setCustomerData first.
			initialProps.putString("cust_name", customer.getName());
			initialProps.putString("utm_params", Constants.UTM_QUERY);
			initialProps.putString("outlet_id", outlet_id);
			if(filterType != null)
				initialProps.putString("filter_type", filterType);

			// Sends "0.0" for latitude and longitude when no address is known.
			initialProps.putString("lat", AddressUtil.getAddress()!=null?AddressUtil.getAddress().getLat():"0.0");
			initialProps.putString("lon", AddressUtil.getAddress()!=null?AddressUtil.getAddress().getLon():"0.0");

			// Pads the container by the system bar insets and consumes them, so the React content
			// is not drawn under the status or navigation bars.
			ViewCompat.setOnApplyWindowInsetsListener(container, (v, insets) -> {
				Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
				v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
				return WindowInsetsCompat.CONSUMED;
			});

			mReactRootView.startReactApplication(mReactInstanceManager, "RNCreditsModule", initialProps);

			setContentView(container);
			// Insets are requested after setContentView attaches the container, so the listener
			// above runs with real values.
			ViewCompat.requestApplyInsets(container);
		}

	    @Override
	    protected void onPause() {
	        super.onPause();

	        // Null checks guard against a manager that was never obtained.
	        if (mReactInstanceManager != null) {
	            mReactInstanceManager.onHostPause(this);
	        }
	    }

	    @Override
	    protected void onResume() {
	        super.onResume();

	        if (mReactInstanceManager != null) {
	            mReactInstanceManager.onHostResume(this, this);
	        }
	    }

	    @Override
	    protected void onDestroy() {
			super.onDestroy();
	        // The React app is unmounted before the manager is told the host is destroyed.
	        if (mReactRootView != null)
	            mReactRootView.unmountReactApplication();
	        if (mReactInstanceManager != null)
	            mReactInstanceManager.onHostDestroy(this);
	    }

		@Override
		public void invokeDefaultOnBackPressed() {
			getOnBackPressedDispatcher().onBackPressed();
		}

		@Override
		public void onTaskComplete(final OkHttpTask task, final String response, final int response_code, String message) {
			switch (response_code){

				case 498:
					// Refreshes the token and then restarts the same task with new headers, both
					// on a worker thread.
					new Thread(()-> {
						SessionUtil.getRefreshAuthToken(ActivityEatclubCredit.this);
						task.restartTask(SessionUtil.getHeaders(ActivityEatclubCredit.this));
					}).start();
					break;
			}


			try {
				switch (response_code) {
						case ApiManager.ASYNC_GET_CUSTOMER_DETAILS:
                        JSONObject jsonObjectCustomer = new JSONObject(response);

                        Meta meta = new Gson().fromJson(jsonObjectCustomer.getJSONObject("meta").toString(), Meta.class);

                        if (meta != null && !meta.isError()) {
                            AppSettings.setValue(ActivityEatclubCredit.this, "PREF_USER_DATA",
                                    jsonObjectCustomer.getJSONObject("customer").toString());
                            Customer customer = new Gson().fromJson(jsonObjectCustomer.getJSONObject("customer").toString(), Customer.class);
							
							// Clears the skeleton from the root view before the React app is
							// started into it.
							mReactRootView.removeAllViewsInLayout();
							hideSkeletonScreen();
							
                            // Updates the field first, so openEatclubCredits reads the freshly
                            // fetched name.
                            setCustomerData(customer);
                            openEatclubCredits();
                        }
                        else if(meta != null)
                            Util.intentCreateToast(this, toast, meta.getMessage(), Toast.LENGTH_SHORT);
                        else
                            Util.intentCreateToast(this, toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT);
                        break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				FirebaseCrashlytics.getInstance().recordException(e);
				// A malformed response is reported to Crashlytics, and the user sees a generic
				// toast.
				Util.intentCreateToast(this, toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT);
			}

		}

        @Override
        public void noAvailableInternetConnection(String tag, int codeTag) {

        }

    /**
     * Replaces the customer field used by openEatclubCredits.
     */
    private void setCustomerData(Customer customerData) {
        this.customer = customerData;
    }
}
