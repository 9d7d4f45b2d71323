/*
 * Lets a signed-in customer turn mail, SMS and push promotions on or off. onCreate finds the
 * views, then defaultConfigurations reads the customer stored as JSON under PREF_USER_DATA and
 * sets the three switches from its subscription, and only after that are the back and save
 * listeners attached. Save shows the progress overlay and sends the switch states through
 * ApiManager. The reply arrives in onTaskComplete: on success it writes the switch states into the
 * stored customer and leaves the screen, and on a 498 code it refreshes the token and restarts the
 * same task.
 */
package com.galtatia.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.fr.settings.AppSettings;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.customer.Subscription;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPromotionSubscribe extends ProjectActivity implements View.OnClickListener, OkHttpTaskListener {
private static final String TAG = LogUtils.makeLogTag(ActivityPromotionSubscribe.class.getSimpleName());
private RelativeLayout relative_layout, relative_progress;
private LinearLayout button_back;

private TextView text_title, text_mail, text_sms, text_push, text_message;
private SwitchCompat switch_push, switch_sms, switch_mail;
private Button button_save;
/**
 * Read from preferences in defaultConfigurations; it stays null when Gson yields no object, and
 * the save button then stays hidden.
 */
private Customer customer;

private Toolbar toolbar;
private Toast toast;

@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_subscribe);
        // Views must be found before defaultConfigurations sets text and switch states, and
        // listeners are attached last, once button_back and button_save are bound.
        initializeViews();
        defaultConfigurations();
        setEventForViews();
        }

@Override
protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Fonts are applied in onPostCreate, after onCreate has already looked up these views.
        FontUtils.setCustomFont(this, text_mail, "Regular");
        FontUtils.setCustomFont(this, text_sms, "Regular");
        FontUtils.setCustomFont(this, text_push, "Regular");
        FontUtils.setCustomFont(this, button_save, "Regular");
        }

private void setUpToolBar() {
        toolbar = Util.genericView(this, R.id.toolBar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(8);
        getSupportActionBar().setHomeButtonEnabled(false);
        }


@Override
public void initializeViews() {
        super.initializeViews();
        setUpToolBar();
        button_back = Util.genericView(toolbar, R.id.button_back);
        text_title = Util.genericView(toolbar, R.id.text_title);

        text_mail = Util.genericView(this, R.id.text_mail);
        text_sms = Util.genericView(this, R.id.text_sms);
        text_push = Util.genericView(this, R.id.text_push);
        text_message = Util.genericView(this, R.id.text_message);

        switch_push = Util.genericView(this, R.id.switch_push);
        switch_sms = Util.genericView(this, R.id.switch_sms);
        switch_mail = Util.genericView(this, R.id.switch_mail);

        button_save = Util.genericView(this, R.id.button_save);
        relative_layout = Util.genericView(this, R.id.relative_layout);
        relative_progress = Util.genericView(this, R.id.relative_progress);

    // A screen event is logged for analytics each time the views are set up, labelled with the
    // subscription title.
    Util.behaviourAnalytics(firebaseAnalytics,Constants.CUSTOM_SCREEN_EVENT,Constants.PREVIOUS_SCREEN,
            getString(R.string.title_promotion_subscription));
        }

@Override
public void defaultConfigurations() {
        super.defaultConfigurations();
        text_title.setText(R.string.msg_promotion_subscription);

        // The spans use fixed character offsets into msg_subscribe. The text must be at least 149
        // characters long or setSpan throws, and rewording the string moves the bold ranges 88 to
        // 96 and 112 to 118 onto other words.
        String txt_title = getString(R.string.msg_subscribe);
        SpannableStringBuilder cs_one = new SpannableStringBuilder(txt_title);
        StyleSpan bold = new StyleSpan(Typeface.BOLD);
        StyleSpan normal = new StyleSpan(Typeface.NORMAL);
        StyleSpan bold_second = new StyleSpan(Typeface.BOLD);
        cs_one.setSpan(normal, 0, 149, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        cs_one.setSpan(bold, 88, 96, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        cs_one.setSpan(bold_second, 112, 118, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        text_message.setText(cs_one);
        Gson g = new Gson();
        customer = g.fromJson(AppSettings.getValue(this, "PREF_USER_DATA", ""), Customer.class);
        // Save starts hidden and becomes visible only when a stored subscription exists. This
        // keeps the success path of onTaskComplete from reaching customer.setSubscription with a
        // null customer.
        button_save.setVisibility(View.GONE);
        if (customer != null && customer.getSubscription() != null) {
            switch_mail.setChecked(customer.getSubscription().isAllow_mail());
            switch_push.setChecked(customer.getSubscription().isAllow_push());
            switch_sms.setChecked(customer.getSubscription().isAllow_sms());
            button_save.setVisibility(View.VISIBLE);
        }
        }

@Override
public void setEventForViews() {
        super.setEventForViews();
        button_back.setOnClickListener(this);
        button_save.setOnClickListener(this);
        }

@Override
public void onTaskComplete(OkHttpTask okHttpTask, String result, int requestCode, String id) {

        // The overlay is hidden for every reply, the 498 retry included, so it does not stay up
        // while the token refresh runs.
        relative_progress.setVisibility(View.GONE);

        switch (requestCode) {

            // Session expired: refresh the auth token and retry the request
            case 498:
                // Refresh and restart run on a new background thread. The headers passed to
                // restartTask are read after getRefreshAuthToken returns on that same thread.
                Thread t = new Thread(() -> {
                    SessionUtil.getRefreshAuthToken(ActivityPromotionSubscribe.this);
                    okHttpTask.restartTask(SessionUtil.getHeaders(ActivityPromotionSubscribe.this));
                });
                t.start();
                break;

            case ApiManager.ASYNC_PROMOTION_SUBSCRIBE:

                try {
                    JSONObject object = new JSONObject(result);
                    Gson g = new Gson();
                    // The reply must contain a meta object. If it is missing, getJSONObject throws
                    // JSONException and the catch below shows the generic message.
                    Meta meta = g.fromJson(object.getJSONObject("meta").toString(), Meta.class);
                    if (meta != null && !meta.isError()) {
                        Util.intentCreateToast(ActivityPromotionSubscribe.this, toast, meta.getMessage(), Toast.LENGTH_SHORT);

                        // The stored subscription is rebuilt from the switches as they stand when
                        // the reply arrives, not when save was pressed, so a toggle made while the
                        // request ran is saved too.
                        Subscription subscription = new Subscription();
                        subscription.setAllow_mail(switch_mail.isChecked());
                        subscription.setAllow_push(switch_push.isChecked());
                        subscription.setAllow_sms(switch_sms.isChecked());

                        customer.setSubscription(subscription);

                        g = new Gson();
                        // Writing the customer back keeps PREF_USER_DATA in step, so the next
                        // visit to this screen opens with the new switch states.
                        AppSettings.setValue(this, "PREF_USER_DATA", g.toJson(customer).toString());

                        // When the fromDeleteAccount extra is true, the user is sent to the main
                        // screen with the accounts tab selected; otherwise this screen just
                        // closes.
                        if (getIntent() != null && getIntent().getBooleanExtra("fromDeleteAccount", false)) {
                            Navigator.navigateToMainActivityTabSelected(ActivityPromotionSubscribe.this, "accounts", false);
                        } else {
                            finish();
                        }

                    } else {
                        if (meta != null)
                            Snackbar.make(relative_layout, meta.getMessage(), Snackbar.LENGTH_LONG).show();
                        else
                            Snackbar.make(relative_layout, "Oops! Something is beyond our control!", Snackbar.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Snackbar.make(relative_layout, "Oops. Something went wrong!", Snackbar.LENGTH_LONG).show();
                    // The parse failure is also recorded in Crashlytics as a non-fatal exception.
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                break;
        }
}

@Override
public void noAvailableInternetConnection(String id, int requestCode) {
        // Every request that finds no connection hides the overlay and shows the message; only the
        // subscribe request also logs its id.
        relative_progress.setVisibility(View.GONE);
        Snackbar.make(relative_layout, R.string.msg_check_internet_connection, Snackbar.LENGTH_LONG).show();
        switch (requestCode) {
            case ApiManager.ASYNC_PROMOTION_SUBSCRIBE:
                LogUtils.verbose(TAG, id);
                break;
        }
        }

@Override
public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                onBackPressed();
                break;

            case R.id.button_save:
                relative_progress.setVisibility(View.VISIBLE);
                subscribe();
                break;
        }
        }

private void subscribe() {
        relative_progress.setVisibility(View.VISIBLE);
        // Sends the switch states in the order sms, mail, push; the reply is handled in
        // onTaskComplete under ASYNC_PROMOTION_SUBSCRIBE.
        ApiManager.userPromotionSubscribe(this, switch_sms.isChecked(), switch_mail.isChecked(), switch_push.isChecked());
        }
        }
