/*
 * Collects a bulk-order request (name, email, mobile, event date, guest count, company and venue)
 * and pre-fills the first three from the stored customer. Submit hides the keyboard and checks the
 * required fields in a fixed order, stopping at the first failure. Once all pass, it shows a
 * progress overlay and posts the values through ApiManager. onTaskComplete hides the overlay,
 * reads the response's "meta" object and shows its message in a dialog, and the success dialog's
 * OK returns RESULT_OK and finishes. A 498 response refreshes the auth token on a background
 * thread and restarts the same task, while a static flag set in onStart and onStop stops dialogs
 * from being built while the screen is stopped.
 */
package com.galtatia.activities;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;

import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class BulkOrderFormActivity extends ProjectActivity implements View.OnClickListener, OkHttpTaskListener {
    /**
     * Static, so the flag is shared by every instance of this class. It is set true in onStart and
     * false in onStop, and onTaskComplete builds no dialog while it is false, so a response that
     * arrives while the screen is stopped shows nothing.
     */
    private static boolean isActivityRunning;
    private Button button_submit;
    private Toolbar toolbar;
    private LinearLayout button_back;
    private ImageView button_back_icon;
    /**
     * edit_date is a plain TextView that is made non-editable in setEventForViews and filled only
     * from the date picker.
     */
    private TextView text_title, edit_date;
    private TextInputLayout layout_edit_name,
            layout_edit_email,
            layout_edit_date,
            layout_edit_mobile,
            layout_edit_company,
            layout_edit_venue,
            layout_edit_count;
    private TextInputEditText edit_name,
            edit_email,
            edit_mobile,
            edit_company,
            edit_venue,
            edit_count;
    /**
     * Passed to Util.intentCreateToast for the past-date warnings in the date picker callback.
     */
    private Toast toast;
    /**
     * Progress overlay, shown in submit and hidden in both network callbacks.
     */
    private RelativeLayout relative_progress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_order_form);
        initializeViews();
        defaultConfigurations();
        setEventForViews();
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        // The toolbar has to be found first because the back button, its icon and the title are
        // looked up inside it.
        setUpToolBar();
        button_back = Util.genericView(toolbar, R.id.button_back);
        button_back_icon = Util.genericView(toolbar, R.id.button_back_icon);
        text_title = Util.genericView(toolbar, R.id.text_title);
        edit_name = Util.genericView(this, R.id.edit_name);
        edit_email = Util.genericView(this, R.id.edit_email);
        edit_date = Util.genericView(this, R.id.edit_date);
        edit_mobile = Util.genericView(this, R.id.edit_mobile);
        edit_company = Util.genericView(this, R.id.edit_company);
        edit_venue = Util.genericView(this, R.id.edit_venue);
        edit_count = Util.genericView(this, R.id.edit_count);
        layout_edit_name = Util.genericView(this, R.id.layout_edit_name);
        layout_edit_email = Util.genericView(this, R.id.layout_edit_email);
        layout_edit_date = Util.genericView(this, R.id.layout_edit_date);
        layout_edit_mobile = Util.genericView(this, R.id.layout_edit_mobile);
        layout_edit_company = Util.genericView(this, R.id.layout_edit_company);
        layout_edit_venue = Util.genericView(this, R.id.layout_edit_venue);
        layout_edit_count = Util.genericView(this, R.id.layout_edit_count);
        button_submit = Util.genericView(this, R.id.button_submit);
        relative_progress = Util.genericView(this, R.id.relative_progress);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        FontUtils.setCustomFont(this, edit_name, "Regular");
        FontUtils.setCustomFont(this, edit_email, "Regular");
        FontUtils.setCustomFont(this, edit_date, "Regular");
        FontUtils.setCustomFont(this, edit_mobile, "Regular");
        FontUtils.setCustomFont(this, edit_company, "Regular");
        FontUtils.setCustomFont(this, edit_venue, "Regular");
        FontUtils.setCustomFont(this, edit_count, "Regular");
    }

    @Override
    public void defaultConfigurations() {
        super.defaultConfigurations();
        text_title.setText(getResources().getString(R.string.button_bulk));
        // The back arrow is swapped for a close icon, but the button still calls onBackPressed.
        button_back_icon.setBackgroundResource(R.drawable.ic_close_white);

        // Util.getCustomer may return null, which is checked. Only non-null fields are filled, and
        // setSelection puts the cursor at the end of each pre-filled text. Date, count, company
        // and venue always start empty.
        Customer customer = Util.getCustomer(this);
        if (customer != null) {
            if (customer.getName() != null) {
                edit_name.setText(customer.getName());
                edit_name.setSelection(edit_name.getText().length());
            }

            if (customer.getEmail() != null) {
                edit_email.setText(customer.getEmail());
                edit_email.setSelection(edit_email.getText().length());
            }

            if (customer.getPhone_no() != null) {
                edit_mobile.setText(customer.getPhone_no());
                edit_mobile.setSelection(edit_mobile.getText().length());
            }
        }

    }

    @Override
    public void setEventForViews() {
        super.setEventForViews();
        // Removing the movement method and key listener stops typing into the date field, and the
        // picker opens from a click on layout_edit_date rather than on edit_date itself.
        edit_date.setMovementMethod(null);
        edit_date.setKeyListener(null);
        layout_edit_date.setOnClickListener(this);
        button_back.setOnClickListener(this);
        button_submit.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen name is the bulk title plus " Form", which keeps it apart from the landing
        // screen's name in analytics.
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.button_bulk) + " Form");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_edit_date:
                // Today's day, month and year are captured when the field is clicked and used both
                // to open the picker on today and to reject past dates. Month is zero-based, as
                // Calendar.MONTH and the picker both deliver it.
                final Calendar c = Calendar.getInstance();
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                int mMonth = c.get(Calendar.MONTH);
                int mYear = c.get(Calendar.YEAR);
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
                    // Past dates are rejected by comparing year, then month, then day, and today
                    // is accepted. For example, if today is day 10, picking day 9 of the same
                    // month and year fails the third check (10 > 9), while day 10 passes.
                    if (year < mYear) {
                        Util.intentCreateToast(this, toast,
                                "Date selected is earlier than today", Toast.LENGTH_SHORT);
                        edit_date.requestFocus();
                    } else if (mYear == year && month < mMonth) {
                        Util.intentCreateToast(this, toast,
                                "Date selected is earlier than today", Toast.LENGTH_SHORT);
                        edit_date.requestFocus();
                    } else if (mYear == year && month == mMonth && mDay > dayOfMonth) {
                        Util.intentCreateToast(this, toast,
                                "Date selected is earlier than today", Toast.LENGTH_SHORT);
                        edit_date.requestFocus();
                    } else {
                        // month + 1 turns the zero-based month into a calendar month, and the
                        // format has no zero padding: day 5, month index 0 and year Y give
                        // "5/1/Y". Focus then moves on to the count field.
                        edit_date.setText(String.format(Locale.getDefault(), "%d/%d/%d", dayOfMonth, month + 1, year));
                        edit_count.requestFocus();
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
                break;
            case R.id.button_submit:
                // edit_venue only supplies the window token that is used to hide the keyboard
                // before validation.
                hideSoftInput(edit_venue);
                checkForm();
                break;

            case R.id.button_back:
                onBackPressed();
                break;
        }
    }

    private void checkForm() {
        // Fields are checked in the order name, email, mobile, date, count, venue. The first
        // failing field gets its error text and focus, and each field that passes has its error
        // cleared. Company is never checked, so it is optional.
        if (edit_name.getText().length() < 1) {
            layout_edit_name.setError(getResources().getString(R.string.msg_warning_bulk_form_name));
            edit_name.requestFocus();

        } else {
            layout_edit_name.setError(null);
            // What counts as a valid email or phone number is decided by Util.isValidEmail and
            // Util.isValidPhoneNumber.
            if (!Util.isValidEmail(edit_email.getText().toString())) {
                layout_edit_email.setError(getResources().getString(R.string.msg_warning_email_id));
                edit_email.requestFocus();
            } else {
                layout_edit_email.setError(null);
                layout_edit_email.requestLayout();
                if (!Util.isValidPhoneNumber(edit_mobile.getText().toString())) {
                    layout_edit_mobile.setError(getResources().getString(R.string.msg_warning_phone_number));
                    edit_mobile.requestFocus();
                } else {
                    layout_edit_mobile.setError(null);
                    layout_edit_mobile.requestLayout();
                    if (edit_date.getText().toString().isEmpty()) {
                        layout_edit_date.setError(getResources().getString(R.string.msg_warning_bulk_form_date));
                        edit_date.requestFocus();
                    } else {
                        layout_edit_date.setError(null);
                        layout_edit_date.requestLayout();
                        // The count is only checked for being non-empty, and its text is sent
                        // without being parsed.
                        if (edit_count.getText().toString().isEmpty()) {
                            layout_edit_count.setError(getResources().getString(R.string.msg_warning_bulk_form_count));
                            edit_count.requestFocus();
                        } else {
                            layout_edit_count.setError(null);
                            layout_edit_count.requestLayout();
                            if (edit_venue.getText().toString().isEmpty()) {
                                layout_edit_venue.setError(getResources().getString(R.string.msg_warning_bulk_form_add));
                                edit_venue.requestFocus();
                            } else {
                                layout_edit_venue.setError(null);
                                layout_edit_venue.requestLayout();
                                // Reached only when every required field has passed.
                                submit();
                            }

                        }
                    }
                }
            }
        }
    }

    private void submit() {
        // The overlay appears before the request and is hidden in onTaskComplete or
        // noAvailableInternetConnection.
        relative_progress.setVisibility(View.VISIBLE);
        // Mobile is normalised by Util.validMobileNumber, while the other values are sent as
        // typed. The date is the d/M/yyyy text written by the picker.
        String name = edit_name.getText().toString(),
                mobile = Util.validMobileNumber(edit_mobile.getText().toString()),
                email = edit_email.getText().toString(),
                date = edit_date.getText().toString(),
                count = edit_count.getText().toString(),
                company = edit_company.getText().toString(),
                venue = edit_venue.getText().toString();
        // This activity is the listener, so the reply comes back through onTaskComplete with
        // ASYNC_BULK_ORDER.
        ApiManager.postBulkOrder(this, name, mobile, email, date, count, company, venue);
    }

    @SuppressLint("RestrictedApi")
    private void setUpToolBar() {
        toolbar = Util.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        // requireNonNull throws if no action bar is set, but setSupportActionBar has just
        // installed the toolbar.
        Objects.requireNonNull(getSupportActionBar()).setElevation(8.0f);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setShowHideAnimationEnabled(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActivityRunning = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // From here until the next onStart, onTaskComplete shows no dialogs.
        isActivityRunning = false;
    }

    @Override
    public void onTaskComplete(final OkHttpTask okHttpTask, String result, int responseCode, String tag) {
        // The overlay is hidden for every response code, including 498, so the retried request
        // runs with no overlay showing.
        relative_progress.setVisibility(View.GONE);
        switch (responseCode) {
            case ApiManager.ASYNC_BULK_ORDER:
                try {
                    // A top-level "meta" object is required, and without it getJSONObject throws
                    // and no dialog is shown. Gson maps meta onto Meta, and isError picks which
                    // dialog is built.
                    JSONObject jsonObject = new JSONObject(result);
                    Gson gson = new Gson();
                    Meta meta = gson.fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
                    if (!meta.isError()) {
                        if (isActivityRunning) {
                            new AlertDialogBox.Builder()
                                    .setTitle(meta.getMessage())
                                    .setTextPositiveAction(getString(R.string.ok_button))
                                    .setAlertDialogSingleActionListener(() -> {
                                        Intent dataIntent = new Intent();
                                        setResult(RESULT_OK, dataIntent);
                                        finish();
                                    }).setTitleTextFont("Regular")
                                    .setPositiveActionButtonFont("Bold")
                                    .buildDialog(this);
                        }
                    } else {
                        if (isActivityRunning) {
                            // The error dialog only shows the server message, so the form stays
                            // filled in for another try.
                            new AlertDialogBox.Builder()
                                    .setTitle(meta.getMessage())
                                    .setTextPositiveAction(getString(R.string.ok_button))
                                    .setTitleTextFont("Regular")
                                    .setPositiveActionButtonFont("Bold")
                                    .buildDialog(this);
                        }
                    }

                } catch (JSONException e) {
                    // The overlay is already hidden by this point, so a parse failure leaves the
                    // user on the form with no message.
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
                break;

            // auth token expired: refresh it and retry the request
            case 498:
                // The refresh and restart run on a new thread, off the main thread. restartTask
                // reads the headers only after getRefreshAuthToken returns, so the retry goes out
                // with the refreshed token, and swapping the two calls would resend the old
                // headers.
                new Thread(() -> {
                    SessionUtil.getRefreshAuthToken(BulkOrderFormActivity.this);
                    okHttpTask.restartTask(SessionUtil.getHeaders(BulkOrderFormActivity.this));
                }).start();

                break;
        }
    }

    @Override
    public void noAvailableInternetConnection(String tag, int responseCode) {
        // Only the overlay is hidden here, and no message is shown and no retry is made.
        relative_progress.setVisibility(View.GONE);
    }

    private void hideSoftInput(View view) {
        // Nothing happens for a null view or for a view that has no window token yet.
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard open if it was explicitly forced open.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
