/*
 * Shows the bulk-order landing screen, with a title, a phone number to dial, a banner image
 * fetched from the server and a button that leads to the order form. onCreate looks up the views,
 * configures them and attaches listeners, then asks ApiManager for the banner id with this
 * activity as the listener. onTaskComplete parses that id into an image URL that Fresco loads, and
 * falls back to a bundled drawable when parsing fails. The form button goes straight to the form
 * for a logged-in user, or otherwise through login for a result. onActivityResult then opens the
 * form after login, or closes this screen when the form reports success.
 */
package com.galtatia.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.FrescoClient;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.RequestCodes;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class BulkOrderActivity extends ProjectActivity implements View.OnClickListener, OkHttpTaskListener {
    private Button button_fill_form;
    private LinearLayout button_back;
    private TextView text_title, text_call;
    private Toolbar toolbar;
    /**
     * Fixed to Constants.PREVIOUS_SCREEN and passed as the source screen in every analytics event
     * sent from here.
     */
    private String previousScreen = Constants.PREVIOUS_SCREEN;
    /**
     * Filled from a string resource in defaultConfigurations and used as the analytics label,
     * while the dial intent reads the number back from text_call.
     */
    private String phone;
    private ImageView image_call;
    private SimpleDraweeView image_banner;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_order);
        // The order matters: defaultConfigurations and setEventForViews use the views found in
        // initializeViews, and the banner request goes last so image_banner already exists when
        // the result arrives.
        initializeViews();
        defaultConfigurations();
        setEventForViews();
        getCorporateImageId();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Fonts are set in onPostCreate, after onCreate has looked up the views.
        FontUtils.setCustomFont(this, button_fill_form, "Regular");
        FontUtils.setCustomFont(this, text_call, "Regular");
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        // The toolbar has to be found first because the back button and the title are looked up
        // inside it.
        setUpToolBar();
        button_back = Util.genericView(toolbar, R.id.button_back);
        text_title = Util.genericView(toolbar, R.id.text_title);
        button_fill_form = Util.genericView(this, R.id.button_fill_form);
        text_call = Util.genericView(this, R.id.text_call);
        image_call = Util.genericView(this, R.id.image_call);
        image_banner = Util.genericView(this,R.id.image_banner);
    }

    @Override
    public void defaultConfigurations() {
        super.defaultConfigurations();
        text_title.setText(getResources().getString(R.string.button_bulk));
        text_title.setAllCaps(true);
        phone = getString(R.string.bulk_order_number);
        text_call.setText(phone);
        // Only the banner height is overridden, computed by Util.getImageLayoutHeight from 1.8f
        // and 230. The width comes from the layout.
        image_banner.getLayoutParams().height = Util.getImageLayoutHeight(1.8f,230);
    }

    @Override
    public void setEventForViews() {
        super.setEventForViews();
        button_fill_form.setOnClickListener(this);
        button_back.setOnClickListener(this);
        text_call.setOnClickListener(this);
        image_call.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from login or from the form logs the screen view
        // again.
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, previousScreen, getString(R.string.button_bulk));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.button_back:
                onBackPressed();
                break;

            case R.id.button_fill_form:
                Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, previousScreen,
                        text_title.getText().toString(), getString(R.string.fill_the_form),getString(R.string.bulk_order_form_fill_button), -1, new WeakReference<>(v.getContext()));
                // A logged-out user is sent to login for a result, and onActivityResult opens the
                // form once login succeeds.
                if (SessionUtil.isUserLoggedIn(this)) {
                    Navigator.bulkOrderFormActivity(this);
                } else
                    Navigator.loginActivityForResult(this, true);
                break;

            case R.id.text_call:
            case R.id.image_call:
                Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, previousScreen,
                        text_title.getText().toString(), phone, "Bulk order call", -1, new WeakReference<>(v.getContext()));
                // ACTION_DIAL opens the dialer with the number filled in but places no call, so no
                // call permission is involved.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                // The number is read from the text shown in text_call, which defaultConfigurations
                // set to phone.
                callIntent.setData(Uri.parse("tel:" + text_call.getText().toString()));
                startActivity(callIntent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so backing out of login leaves the user on this screen.
        if (resultCode == RESULT_OK) {
            // 3: back from login, 12: bulk order form submitted
            if (requestCode == RequestCodes.START_LOGIN) {
                Navigator.bulkOrderFormActivity(this);
            } else if (requestCode == 12) {
                finish();
            }
        }
    }

    private void setUpToolBar() {
        toolbar = Util.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just run, so getSupportActionBar returns the toolbar-backed
        // action bar here.
        getSupportActionBar().setElevation(8.0f);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setShowHideAnimationEnabled(true);
    }

    @Override
    public void onTaskComplete(OkHttpTask okHttpTask, String result, int responseCode, String tag) {

        // responseCode is matched against the ApiManager request constant, and any other value is
        // ignored, which leaves the banner as the layout left it.
        switch (responseCode)
        {
            // bulk order banner image id
            case ApiManager.ASYNC_BULK_ORDER_BANNER:setImageResource(result);
                break;
        }
    }

    /**
     * Nothing is done when there is no connection, so the banner stays as the layout defines it.
     */
    @Override
    public void noAvailableInternetConnection(String tag, int responseCode) {

    }

    private void getCorporateImageId(){
        // Passes this activity as the listener, so the answer arrives in onTaskComplete under
        // ASYNC_BULK_ORDER_BANNER.
        ApiManager.getBulkOrderImageId(this);
    }

    private void setImageResource(String result){
        try{
            JSONObject jsonObject = new JSONObject(result);
            // The response must be a JSON object with a numeric "id". A missing or non-numeric id
            // throws JSONException and goes to the catch block. For example, an id of 42 makes
            // "42" the last path segment, after a segment taken from Util.getDeviceDPI.
            int id = jsonObject.getInt("id");
            String imageUrl = "https://assets.imagecdn.example/"  + "horizontal-rectangle" + "/" + Util.getDeviceDPI(this) + "/" + "banner" + "/" + id;
            if (imageUrl.isEmpty())
                image_banner.setActualImageResource(R.drawable.party);
            else {
                LogUtils.debug("OkHttp\u00a0Reques", imageUrl);
                FrescoClient.loadImageIntoDraweeView(image_banner,imageUrl,null);
            }
        }
        catch (JSONException e){
            e.printStackTrace();
            // On a parse failure the exception is recorded and the bundled party drawable is shown
            // in place of the remote banner.
            FirebaseCrashlytics.getInstance().recordException(e);
            image_banner.setActualImageResource(R.drawable.party);
        }
    }
}
