/*
 * Runs a two-step password reset screen. The user first enters an email or mobile number to
 * request a verification code, then enters that code and a new password to submit the change.
 * onCreate finds the views, attaches click handlers and sets up the fields. The toolbar submit
 * button calls requestVerificationCode while layout_email is visible, and requestChangePassword
 * once onTaskComplete has swapped in layout_fields. Both requests go through ApiManager with this
 * activity passed in, and onTaskComplete reads the "meta" object of each response to decide
 * whether to advance, close the screen or just show a snackbar. When a mobile number is submitted,
 * an app-internal SMS broadcast receiver is registered to fill in the code automatically;
 * onDestroy unregisters it.
 */
package com.galtatia.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.fr.view.widget.NoInternetView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class ActivityForgotPassword extends ProjectActivity implements View.OnClickListener, OkHttpTaskListener {
    private static final String TAG = LogUtils.makeLogTag(ActivityForgotPassword.class);
    private TextView text_title, text_submit, text_msg, text_msg1, text_error_email, text_error_new_pass, text_error_re_new_pass, text_error_verify;
    private EditText edit_email, edit_confirmpass, edit_newpass, edit_verificationcode;
    private ProgressBar progress_code;
    private LinearLayout button_back, layout_email, layout_fields;
    /**
     * Created after a successful code request to hide progress_code 10 seconds later. The SMS
     * receiver removes it once it has already filled in the code.
     */
    private Runnable resend_runnable;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Stays null until the first successful verification-code response creates it, which is why
     * the SMS receiver checks it before removing callbacks.
     */
    private Handler handler;
    private Toolbar toolbar;
    private RelativeLayout relative_progress;
    private View view_email, view_verify, view_new_pass, view_re_new_pass;
    /**
     * Only set when a phone number was submitted, so onDestroy must check it for null before
     * unregistering.
     */
    private BroadcastReceiver mIntentReceiver;
    private NoInternetView noInternetView;
    private Toast toast;
    /**
     * Guards against later matching broadcasts, so only the first qualifying SMS overwrites the
     * code field.
     */
    private boolean isSMSRecieved = false;
    /**
     * Starts as the "email" intent extra to prefill the first field. After a valid submission it
     * holds the identifier sent with both the code request and the password change request.
     */
    private String emailOrMobile = "";

    /**
     * Does nothing when the view is not attached to a window, because hideSoftInputFromWindow
     * needs a window token.
     */
    private void hideSoftInput(View view) {

        if (view != null && view.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    private void initBroadcastReceiver() {

        LogUtils.debug(TAG, "Receiver : Start");
        // Only broadcasts with this exact action arrive, and RECEIVER_NOT_EXPORTED on registration
        // limits them to ones sent from inside the app.
        IntentFilter intentFilter = new IntentFilter("SmsMessage.intent.MAIN");
        mIntentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                String message = intent.getStringExtra("getMessage");
                if (message != null) {
                    // the last number in the SMS is taken as the verification code
                    String msg = message.replaceAll("[^-?0-9]+", " ");
                    msg = msg.trim();
                    // A message with no digits trims to "", and splitting that gives one empty
                    // token. That token then fails the length check below rather than the size
                    // check.
                    List<String> vOTP = Arrays.asList(msg.split(" "));
                    if (vOTP.size() > 0) {
                        String otp = vOTP.get(vOTP.size() - 1);
                        // The last token must be at least 6 characters. "482913" passes, but "Use
                        // 482913, valid 10 min" ends in "10" and is ignored.
                        if (otp.length() > 5) {
                            LogUtils.debug(TAG, "Receiver : FIRED");
                            if (!isSMSRecieved) {
                                isSMSRecieved = true;
                                edit_verificationcode.setText(otp);
                                progress_code.setVisibility(View.GONE);
                                // The spinner is already hidden here, so the pending 10-second
                                // hide is cancelled.
                                if (handler != null)
                                    handler.removeCallbacks(resend_runnable);
                            }
                        }
                    }
                }
            }
        };

        ContextCompat.registerReceiver(this, mIntentReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        LogUtils.debug(TAG, "Receiver : Register");

    }

    /**
     * Validates the confirmation, the new password and the code in that order, showing every
     * failing error at once. The last failing field ends up with focus. For example, new "abc",
     * confirm "abc" and an empty code show the length error and the code error, focus lands on the
     * code field, and no request is sent.
     */
    private void requestChangePassword() {

        boolean flag = true;
        if (!edit_confirmpass.getText().toString().equals("")) {
            // The confirmation must exactly match the new password, including case and whitespace.
            if (!edit_confirmpass.getText().toString().equals(edit_newpass.getText().toString())) {
                edit_confirmpass.requestFocus();
                text_error_re_new_pass.setText(R.string.msg_password_not_matched);
                text_error_re_new_pass.setVisibility(View.VISIBLE);
                flag = false;
            }
        } else {
            edit_confirmpass.requestFocus();
            text_error_re_new_pass.setText(R.string.msg_reenter_new_password);
            text_error_re_new_pass.setVisibility(View.VISIBLE);
            flag = false;
        }
        if (edit_newpass.getText().toString().equals("")) {
            edit_newpass.requestFocus();
            text_error_new_pass.setText(R.string.msg_warning_password);
            text_error_new_pass.setVisibility(View.VISIBLE);
            flag = false;
        } else {
            // The new password needs at least 6 characters, so "12345" is rejected.
            if (edit_newpass.getText().toString().length() < 6) {
                edit_newpass.requestFocus();
                text_error_new_pass.setText(R.string.msg_warning_password_validation);
                text_error_new_pass.setVisibility(View.VISIBLE);
                flag = false;
            }
        }
        // An empty code stops the request even when flag is true. Blank-only input counts as
        // empty, but the untrimmed text is what gets sent.
        if (edit_verificationcode.getText().toString().trim().equals("")) {
            edit_verificationcode.requestFocus();
            text_error_verify.setVisibility(View.VISIBLE);
        } else {
            if (flag) {
                hideSoftInput(edit_confirmpass);
                // The overlay stays up until onTaskComplete or noAvailableInternetConnection hides
                // it.
                relative_progress.setVisibility(View.VISIBLE);
                ApiManager.putRequestPasswordChange(this, edit_verificationcode.getText().toString(), edit_newpass.getText().toString(), edit_confirmpass.getText().toString(), emailOrMobile);

            }
        }

    }

    private void requestVerificationCode() {
        // The email check uses the trimmed text and the phone check uses the raw text. Either one
        // passing lets the request go ahead.
        if (Util.isValidEmail(edit_email.getText().toString().trim()) || Util.isValidPhoneNumber(edit_email.getText().toString())) {

            if (Util.isValidPhoneNumber(edit_email.getText().toString())) {
                // The receiver is registered before the request, so a code SMS that arrives
                // quickly is still caught.
                initBroadcastReceiver();
                text_msg1.setText(getString(R.string.msg_guide_forgot_password_mobile_verification));
            } else {
                text_msg1.setText(getString(R.string.msg_guide_forgot_password_email_verification));
            }
            hideSoftInput(edit_email);
            // Saved before the request so the later password change sends the same identifier. A
            // phone number is replaced by whatever Util.validMobileNumber returns.
            emailOrMobile = edit_email.getText().toString().trim();
            if (Util.isValidPhoneNumber(edit_email.getText().toString())) {
                emailOrMobile = Util.validMobileNumber(edit_email.getText().toString());
            }
            relative_progress.setVisibility(View.VISIBLE);
            ApiManager.postRequestVerificationCode(this, emailOrMobile);
        } else {
            edit_email.requestFocus();
            text_error_email.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run before initializeViews looks up children of the toolbar, because it assigns the
     * toolbar field.
     */
    private void setUpToolBar() {

        toolbar = (Toolbar) Util.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setElevation(0f);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setShowHideAnimationEnabled(true);
    }


    @Override
    public void defaultConfigurations() {
        super.defaultConfigurations();
        text_title.setText(R.string.forgot_password_title);
        text_submit.setText(R.string.button_text_submit);
        // Prefills the identifier passed in the intent and moves the caret to its end.
        edit_email.setText(emailOrMobile);
        edit_email.setSelection(edit_email.getText().toString().length());

        edit_confirmpass.setOnFocusChangeListener((view, b) -> {

            if (b) {
                view_re_new_pass.setBackgroundResource(R.color.blue_login_hint);
            } else {
                view_re_new_pass.setBackgroundResource(R.color.grey4);
            }

        });

        edit_confirmpass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                text_error_re_new_pass.setVisibility(View.GONE);

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edit_newpass.setOnFocusChangeListener((view, b) -> {

            if (b) {
                view_new_pass.setBackgroundResource(R.color.blue_login_hint);
            } else {
                view_new_pass.setBackgroundResource(R.color.grey4);
            }

        });

        edit_newpass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                text_error_new_pass.setVisibility(View.GONE);

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edit_email.setOnFocusChangeListener((view, b) -> {

            if (b) {
                view_email.setBackgroundResource(R.color.blue_login_hint);
            } else {
                view_email.setBackgroundResource(R.color.grey4);
            }

        });

        edit_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                text_error_email.setVisibility(View.GONE);

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edit_verificationcode.setOnFocusChangeListener((view, b) -> {

            if (b) {
                view_verify.setBackgroundResource(R.color.blue_login_hint);
            } else {
                view_verify.setBackgroundResource(R.color.grey4);
            }

        });

        edit_verificationcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                text_error_verify.setVisibility(View.GONE);

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Only the email step shows at start. onTaskComplete swaps in these fields after a
        // successful code request.
        layout_fields.setVisibility(View.GONE);


    }


    @Override
    public void initializeViews() {

        setUpToolBar();
        button_back = (LinearLayout) Util.genericView(toolbar, R.id.button_back);
        text_title = (TextView) Util.genericView(toolbar, R.id.text_title);
        text_submit = (TextView) Util.genericView(toolbar, R.id.text_save);
        layout_email = (LinearLayout) Util.genericView(this, R.id.layout_email);
        layout_fields = (LinearLayout) Util.genericView(this, R.id.layout_fields);
        edit_email = (EditText) Util.genericView(this, R.id.edit_email);
        edit_verificationcode = (EditText) Util.genericView(this, R.id.edit_verificationcode);
        edit_confirmpass = (EditText) Util.genericView(this, R.id.edit_confirm);
        edit_newpass = (EditText) Util.genericView(this, R.id.edit_newpass);
        relative_progress = (RelativeLayout) Util.genericView(this, R.id.relative_progress);
        text_msg = (TextView) Util.genericView(this, R.id.text_msg);
        text_msg1 = (TextView) Util.genericView(this, R.id.text_msg1);
        progress_code = (ProgressBar) Util.genericView(this, R.id.progress_code);
        coordinatorLayout = (CoordinatorLayout) Util.genericView(this, R.id.coordinate_layout);
        text_error_email = (TextView) Util.genericView(this, R.id.text_error_email);
        text_error_verify = (TextView) Util.genericView(this, R.id.text_error_verify);
        text_error_new_pass = (TextView) Util.genericView(this, R.id.text_error_new_pass);
        text_error_re_new_pass = (TextView) Util.genericView(this, R.id.text_error_re_new_pass);

        view_email = Util.genericView(this, R.id.view_email);
        view_verify = Util.genericView(this, R.id.view_verify);
        view_new_pass = Util.genericView(this, R.id.view_new_pass);
        view_re_new_pass = Util.genericView(this, R.id.view_re_new_pass);

        relative_progress.setVisibility(View.GONE);
        layout_fields.setVisibility(View.GONE);

        // The NoInternetView's own callback hides it again.
        noInternetView = new NoInternetView((LinearLayout) findViewById(R.id.layout_nonetwork), null, () -> noInternetView.setVisibility(false));

    }

    @Override
    public void noAvailableInternetConnection(String tag, int requestCode) {
        relative_progress.setVisibility(View.GONE);
        noInternetView.setVisibility(true);
        switch (requestCode) {
            // password change request
            case ApiManager.ASYNC_RESET_PASSWORD:
            // verification code request
            case ApiManager.ASYNC_VERIFICATION_CODE:
                LogUtils.verbose(TAG, tag);
                break;
        }
    }

    @Override
    public void onClick(View view) {

        // layout_email visibility marks the step. It becomes GONE only after a successful
        // verification-code response, so submit then validates the password fields instead.
        switch (view.getId()) {
            case R.id.button_back:
                onBackPressed();
                break;
            case R.id.text_save:
                if (layout_email.getVisibility() == View.VISIBLE) {
                    requestVerificationCode();
                } else {
                    requestChangePassword();
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotpassword);
        // May be null when the extra is absent.
        emailOrMobile = getIntent().getStringExtra("email");
        initializeViews();
        setEventForViews();
        defaultConfigurations();
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.forgot_password_title));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mIntentReceiver != null)
            unregisterReceiver(mIntentReceiver);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        FontUtils.setCustomFont(this, edit_email, "Regular");
        FontUtils.setCustomFont(this, edit_confirmpass, "Regular");
        FontUtils.setCustomFont(this, edit_newpass, "Regular");
        FontUtils.setCustomFont(this, edit_verificationcode, "Regular");

        FontUtils.setCustomFont(this, text_msg, "Italic");
        FontUtils.setCustomFont(this, text_msg1, "Italic");
        FontUtils.setCustomFont(this, text_error_email, "Light");
        FontUtils.setCustomFont(this, text_error_verify, "Light");
        FontUtils.setCustomFont(this, text_error_new_pass, "Light");
        FontUtils.setCustomFont(this, text_error_re_new_pass, "Light");
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int requestCode, String tag) {

        relative_progress.setVisibility(View.GONE);
        Meta metaObject;
        switch (requestCode) {

            // auth token expired: refresh it and retry the request
            case 498:
                new Thread(() -> {
                    SessionUtil.getRefreshAuthToken(this);
                    task.restartTask(SessionUtil.getHeaders(this));
                }).start();

                break;

            // verification code request
            case ApiManager.ASYNC_VERIFICATION_CODE:
                try {
                    JSONObject jsonObjResult = new JSONObject(response);
                    Gson gson;
                    gson = new Gson();
                    JSONObject mObject = jsonObjResult.getJSONObject("meta");
                    // mObject is declared as JSONObject, so the instrumented toString branch is
                    // always the one taken before Gson maps the text to Meta.
                    metaObject = GsonInstrumentation.fromJson(gson, mObject instanceof JSONObject ? JSONObjectInstrumentation.toString(mObject) : mObject.toString(), Meta.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                    metaObject = null;
                    Snackbar.make(coordinatorLayout, "Oops! Something is beyond our control!", Snackbar.LENGTH_LONG).show();
                    FirebaseCrashlytics.getInstance().recordException(e);

                }
                // On success the server message is shown and the screen switches to the code and
                // password fields. A 10-second timer then hides the code spinner unless an SMS
                // arrives first.
                if (metaObject != null && !metaObject.isError()) {
                    Snackbar.make(coordinatorLayout, metaObject.getMessage(), Snackbar.LENGTH_LONG).show();
                    layout_email.setVisibility(View.GONE);
                    layout_fields.setVisibility(View.VISIBLE);
                    edit_verificationcode.requestFocus();
                    handler = new Handler();
                    if (resend_runnable != null)
                        handler.removeCallbacks(resend_runnable);
                    resend_runnable = () -> progress_code.setVisibility(View.GONE);
                    // 10000 ms is 10 seconds.
                    handler.postDelayed(resend_runnable, 10000);
                } else {
                    if (metaObject != null) {
                        Snackbar.make(coordinatorLayout, metaObject.getMessage(), Snackbar.LENGTH_LONG).show();
                    } else {
                        Snackbar.make(coordinatorLayout, "Oops! Something is beyond our control!", Snackbar.LENGTH_LONG).show();

                    }
                }
                break;

            // password change request
            case ApiManager.ASYNC_RESET_PASSWORD:
                try {
                    JSONObject jsonObjResult = new JSONObject(response);
                    Gson gson;
                    gson = new Gson();
                    JSONObject mObject = jsonObjResult.getJSONObject("meta");
                    metaObject = GsonInstrumentation.fromJson(gson, mObject instanceof JSONObject ? JSONObjectInstrumentation.toString(mObject) : mObject.toString(), Meta.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                    metaObject = null;
                    Snackbar.make(coordinatorLayout, "Oops! Something is beyond our control!", Snackbar.LENGTH_LONG).show();
                    FirebaseCrashlytics.getInstance().recordException(e);


                }

                // A successful change shows the server message and leaves the screen through
                // onBackPressed.
                if (metaObject != null && !metaObject.isError()) {
                    Snackbar.make(coordinatorLayout, metaObject.getMessage(), Snackbar.LENGTH_LONG).show();
                    onBackPressed();

                } else {
                    if (metaObject != null) {
                        Snackbar.make(coordinatorLayout, metaObject.getMessage(), Snackbar.LENGTH_LONG).show();
                    } else {
                        Snackbar.make(coordinatorLayout, "Oops! Something is beyond our control!", Snackbar.LENGTH_LONG).show();
                    }

                }

                break;
        }


    }

    @Override
    public void setEventForViews() {

        button_back.setOnClickListener(this);
        text_submit.setOnClickListener(this);


    }
}
