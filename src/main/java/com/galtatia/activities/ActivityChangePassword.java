/*
 * Shows a form with current, new and confirm password fields and sends a password change to the
 * server. onCreate inflates the layout, binds the views, wires the click handlers and then sets up
 * listeners that recolor each field's underline on focus and clear its error label on edit.
 * Submitting runs validateUpdate, which shows an error label for each failing field, focuses the
 * first one, and calls the API only when every check passes, with a progress overlay shown
 * meanwhile. The reply arrives in onTaskComplete, which hides the overlay and then either closes
 * the screen on success, shows the server's message, or on code 498 refreshes the session and
 * restarts the same request on a background thread.
 */
package com.galtatia.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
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

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class ActivityChangePassword extends ProjectActivity implements View.OnClickListener, OkHttpTaskListener {
    /**
     * Log tag built from this class by LogUtils; used only for the verbose log in
     * noAvailableInternetConnection.
     */
    private static final String TAG = LogUtils.makeLogTag(ActivityChangePassword.class);
    // UI Elements
    private LinearLayout button_back;
    private TextView text_title;
    private Toast toast;
    private EditText edit_current_password;
    private EditText edit_new_password;
    private EditText edit_confirm_password;
    private Button button_submit_bottom;
    private RelativeLayout relative_progress;
    private TextView text_submit;
    private CoordinatorLayout coordinatorLayout;
    private TextView text_error_new;
    private TextView text_error_confirm;
    private TextView text_error_current;
    /**
     * Thin underline views under the three fields; their background switches between
     * blue_login_hint while focused and grey4 otherwise.
     */
    private View view_current_pass;
    private View view_new_pass;
    private View view_confirm_pass;
    // Variables
    private Handler mHandler;
    private Toolbar toolbar;

    // hide soft keyboard method
    private void hideSoftInput(View view) {

        // hideSoftInputFromWindow needs a window token, so a null view or one not yet attached to
        // a window is skipped quietly.
        if (view == null || view.getWindowToken() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard up if it was opened with SHOW_FORCED; the implicit
        // requests made here do not block hiding.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    //Setup Tool Bar
    private void setUpToolBar() {

        // The toolbar must be found and installed first, because initializeViews looks up the back
        // button, title and save text inside it.
        toolbar = (Toolbar) Util.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was just called
        // with the toolbar.
        getSupportActionBar().setElevation(8f);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setShowHideAnimationEnabled(true);
    }

    @Override
    public void defaultConfigurations() {

        // Runs after initializeViews in onCreate, so every field used below is already bound.
        super.defaultConfigurations();
        text_title.setText(R.string.title_change_password);

        // hide current password error on edit and toggle underline colour
        edit_current_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if (hasFocus) {

                    view_current_pass.setBackgroundResource(R.color.blue_login_hint);
                } else {

                    view_current_pass.setBackgroundResource(R.color.grey4);

                }
            }
        });
        edit_current_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Firing before the change lands means any edit, including a deletion, hides the
                // error at once.
                text_error_current.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // hide new password error on edit and toggle underline colour
        edit_new_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if (hasFocus) {

                    view_new_pass.setBackgroundResource(R.color.blue_login_hint);
                } else {

                    view_new_pass.setBackgroundResource(R.color.grey4);
                }
            }
        });
        edit_new_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                text_error_new.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // hide confirm password error on edit and toggle underline colour
        edit_confirm_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if (hasFocus) {

                    view_confirm_pass.setBackgroundResource(R.color.blue_login_hint);
                } else {

                    view_confirm_pass.setBackgroundResource(R.color.grey4);
                }
            }
        });
        edit_confirm_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                text_error_confirm.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The keyboard request is delayed 200 ms past onCreate so the field has been attached to
        // its window; an immediate SHOW_IMPLICIT request on an unattached view tends to be
        // ignored.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                showSoftInput(edit_current_password);
            }
        }, 200);

    }

    @Override
    public void initializeViews() {
        super.initializeViews();

        setUpToolBar();
        button_back = (LinearLayout) Util.genericView(toolbar, R.id.button_back);
        text_title = (TextView) Util.genericView(toolbar, R.id.text_title);
        // The toolbar's save text is hidden below; submitting is done only through
        // button_submit_bottom.
        text_submit = (TextView) Util.genericView(toolbar, R.id.text_save);
        edit_current_password = (EditText) Util.genericView(this, R.id.edit_current_password);
        edit_confirm_password = (EditText) Util.genericView(this, R.id.edit_confirm_password);
        edit_new_password = (EditText) Util.genericView(this, R.id.edit_new_password);
        text_error_confirm = (TextView) Util.genericView(this, R.id.text_error_confirm);
        text_error_current = (TextView) Util.genericView(this, R.id.text_error_current);
        text_error_new = (TextView) Util.genericView(this, R.id.text_error_new);
        view_confirm_pass = Util.genericView(this, R.id.view_confirm_pass);
        view_current_pass = Util.genericView(this, R.id.view_current_pass);
        view_new_pass = Util.genericView(this, R.id.view_new_pass);
        button_submit_bottom = (Button) Util.genericView(this, R.id.button_submit_bottom);
        relative_progress = (RelativeLayout) Util.genericView(this, R.id.relative_progress);
        coordinatorLayout = (CoordinatorLayout) Util.genericView(this, R.id.coordinate_layout);
        text_submit.setVisibility(View.GONE);
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.title_change_password));
    }

    @Override
    public void noAvailableInternetConnection(String tag, int webServiceCode) {

        relative_progress.setVisibility(View.GONE);
        // The progress overlay is hidden for any request type, but only a failed change-password
        // call is logged.
        if (webServiceCode == ApiManager.ASYNC_CHANGE_PASSWORD) {

            LogUtils.verbose(TAG, tag);
        }
    }

    @Override
    public void onClick(View v) {

        // Both buttons get this listener in setEventForViews, so dispatch is by view id; other ids
        // do nothing.
        int viewId = v.getId();
        if (viewId == R.id.button_back) {
            onBackPressed();

        } else if (viewId == R.id.button_submit_bottom) {
            validateUpdate();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be set before views are looked up, views bound before
        // listeners are attached, and mHandler created before defaultConfigurations uses it.
        setContentView(R.layout.activity_change_password);
        mHandler = new Handler();
        initializeViews();
        setEventForViews();
        defaultConfigurations();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Done in onPostCreate, after the content view exists, so the three TextInputLayouts can
        // be found; all share the Regular font from the assets.
        Typeface typeface = Typeface.createFromAsset(getAssets(), FontUtils.getFontPath("Regular"));
        TextInputLayout textInputLayoutConfirm = (TextInputLayout) findViewById(R.id.text_input_confirm_pw);
        textInputLayoutConfirm.setTypeface(typeface);

        TextInputLayout textInputLayoutCurrent = (TextInputLayout) findViewById(R.id.text_input_existing_pw);
        textInputLayoutCurrent.setTypeface(typeface);

        TextInputLayout textInputLayoutNew = (TextInputLayout) findViewById(R.id.text_input_new_pw);
        textInputLayoutNew.setTypeface(typeface);
    }

    @Override
    public void onTaskComplete(OkHttpTask networkRequest, String response, int webserviceType, String errorMessage) {

        // The overlay is hidden first so it clears for every outcome, including the 498 retry,
        // which runs with no overlay.
        relative_progress.setVisibility(View.GONE);
        switch (webserviceType) {

            // change password call
            case ApiManager.ASYNC_CHANGE_PASSWORD: {
                try {

                    // The reply must be a JSON object with a meta field; that field is read back
                    // as JSON text and then mapped to Meta by Gson.
                    JSONObject jsonObject = new JSONObject(response);
                    Gson gson = new Gson();
                    Meta meta = GsonInstrumentation.fromJson(gson, jsonObject.getString("meta"), Meta.class);
                    // A code of 200 counts as success: the server message is shown and the screen
                    // closes. For example, code 200 with message text shows that text and calls
                    // finish.
                    if (meta != null && meta.getCode() == 200) {
                        Util.intentCreateToast(this, toast, meta.getMessage(), 0);
                        finish();

                    } else if (meta != null && meta.isError()) {

                        // Duration 0 is Snackbar.LENGTH_LONG.
                        Snackbar.make(coordinatorLayout, meta.getMessage(), 0).show();
                    } else {
                        Snackbar.make(coordinatorLayout, "Oops. Something went wrong!", 0).show();
                    }

                } catch (JSONException jsonException) {
                    // A reply that is not a JSON object or lacks a meta field lands here and is
                    // also recorded in Crashlytics.
                    Snackbar.make(coordinatorLayout, "Oops. Something went wrong!", 0).show();
                    jsonException.printStackTrace();
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(jsonException);
                }
                break;
            }
            // invalid access token: refresh it and retry the request
            case 498: {
                // The refresh and restart run off the main thread; the restart reads the headers
                // only after getRefreshAuthToken returns, so it carries whatever token that call
                // left in the session.
                new Thread(() -> {
                    SessionUtil.getRefreshAuthToken(ActivityChangePassword.this);
                    networkRequest.restartTask(SessionUtil.getHeaders(ActivityChangePassword.this));

                }).start();
                break;
            }

        }
    }

    @Override
    public void setEventForViews() {

        super.setEventForViews();
        // Only the bottom button and the toolbar back button route to onClick.
        button_submit_bottom.setOnClickListener(this);
        button_back.setOnClickListener(this);
    }

    // soft keyboard method
    public void showSoftInput(EditText mEditText) {

        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not made directly by the user, so the system may
        // decline to show the keyboard.
        inputMethodManager.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    // validate the password fields and send the change to the server
    public void validateUpdate() {

        // Stays true only while every check so far has passed; it decides both which field takes
        // focus and whether the request is sent.
        boolean valid = true;

        // The raw text is checked as typed, with no trimming, so a field of spaces counts as
        // filled.
        if (edit_current_password.getText().toString().isEmpty()) {

            edit_current_password.requestFocus();
            showSoftInput(edit_current_password);
            text_error_current.setVisibility(View.VISIBLE);
            valid = false;
        }
        if (edit_new_password.getText().toString().isEmpty()) {

            // Focus and the keyboard go only to the first failing field; later failures just show
            // their labels.
            if (valid) {

                edit_new_password.requestFocus();
                showSoftInput(edit_new_password);
            }
            text_error_new.setText(R.string.msg_enter_new_password);
            text_error_new.setVisibility(View.VISIBLE);
            valid = false;

        } else if (edit_new_password.getText().toString().length() < 6) {

            if (valid) {

                edit_new_password.requestFocus();
                showSoftInput(edit_new_password);
            }
            text_error_new.setText(R.string.msg_warning_password_validation);
            text_error_new.setVisibility(View.VISIBLE);
            valid = false;
        }

        // The confirm field is checked last, so it never sets valid; its failures only show a
        // label and block the request by taking the other branches.
        if (edit_confirm_password.getText().toString().isEmpty()) {

            if (valid) {
                edit_confirm_password.requestFocus();
                showSoftInput(edit_confirm_password);
            }
            text_error_confirm.setText(R.string.msg_reenter_new_password);
            text_error_confirm.setVisibility(View.VISIBLE);

        } else if (!edit_confirm_password.getText().toString().equals(edit_new_password.getText().toString())) {

            if (valid) {

                edit_confirm_password.requestFocus();
                showSoftInput(edit_confirm_password);
            }
            text_error_confirm.setText(R.string.msg_password_not_matched);
            text_error_confirm.setVisibility(View.VISIBLE);

        } else {

            // Reached only when confirm matches new; the request goes out only if the current and
            // new checks also passed, as with current filled, new secret1 and confirm secret1.
            if (valid) {

                hideSoftInput(edit_confirm_password);
                relative_progress.setVisibility(View.VISIBLE);
                // The confirm value is sent together with the new one; the result comes back
                // through onTaskComplete, which hides the overlay shown just above.
                ApiManager.putPasswordChange(this, edit_current_password.getText().toString(), edit_new_password.getText().toString(), edit_confirm_password.getText().toString());
            }
        }
    }

}
