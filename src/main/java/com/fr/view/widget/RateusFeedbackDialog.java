/*
 * Shows a full-width, untitled two-choice dialog as soon as it is constructed, and the context
 * must be a MainActivity because onClick casts it. Each tap records an analytics click event
 * labelled "Meh - Nope" or "Meh - Yep Sure" and then dismisses the dialog. The yes path also
 * starts the rate-us intent and opens an email chooser. That email's body holds the app version,
 * OS release and device name, plus the customer's name, email and phone when the user is logged in
 * and stored JSON parses to a Customer.
 */
package com.fr.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fr.settings.AppSettings;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.galtatia.R;
import com.galtatia.activities.MainActivity;
import com.galtatia.models.customer.Customer;
import com.galtatia.util.Constants;
import com.galtatia.util.LogUtils;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;

/**
 * Dialog implementation "MEH?"
 */
@Instrumented
public class RateusFeedbackDialog extends Dialog implements View.OnClickListener{

    private TextView text_nope;

    private TextView text_yes;

    private Context context;

    /**
     * Constructing the dialog also shows it, so callers never call show() themselves;
     * requestWindowFeature has to run before setContentView, because Android rejects window
     * features once content is set.
     */
    public RateusFeedbackDialog(Context context) {
        super(context, R.style.CustomAlertDialog);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);;
        this.setContentView(R.layout.dialog_feedback);

        this.context = context;

        // Copies the current window attributes and overrides only width and height, so the dialog
        // spans the screen width and keeps the other attributes from the style.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = this.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        text_nope = (TextView) findViewById(R.id.text_cancel);
        text_yes = (TextView) findViewById(R.id.text_ok);

        text_nope.setOnClickListener(this);
        text_yes.setOnClickListener(this);

        this.show();
    }

    /**
     * Used to uppercase first character of a string.
     */
    private String capitalize(String s) {
        // Null or empty input yields "" rather than throwing; for example "samsung" becomes
        // "Samsung", and "Pixel", already capitalised, is returned as the same string.
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }


    /**
     * Subject and body start as defaults and are enriched step by step; whatever was built before
     * a failure is still sent, and the chooser lets the user pick the mail app.
     */
    private void sendEMail( ) {
        /* Create the Intent */
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto","feedback@app.example", null));
        String subject = "[Android] Feedback";
        String finalText = "";
        // Any exception, from the package lookup or the JSON parse, is printed and skipped: a
        // failed version lookup leaves the body empty, while a failed parse keeps the device line
        // but leaves the default subject.
        try {
            finalText = "App Version: "+context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName+"; " +
                    "Android Version: "+ Build.VERSION.RELEASE+"; " +
                    "Device Name: "+getDeviceName()+"\n";

            if (SessionUtil.isUserLoggedIn(context)){
                String userdata = AppSettings.getValue(context, "PREF_USER_DATA", "");
                // The null check below covers stored data that parses to no object, so customer
                // fields are added only for a real Customer.
                Customer customer  = GsonInstrumentation.fromJson(new Gson(), userdata, Customer.class);
                if (customer!= null){

                    finalText +="Name: "+ customer.getName()+"; " +
                            "Email: "+ customer.getEmail()+";" +
                            " Mobile: "+customer.getPhone_no()+"\n\n";

                    // The subject now carries the customer's email and phone, replacing the plain
                    // default.
                    subject = "[Android] Feedback Email - "+ customer.getEmail()+" Mobile - "+customer.getPhone_no();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        /* Fill it with Data */
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, finalText);

        /* Send it off to the Activity-Chooser */
        context.startActivity(Intent.createChooser(emailIntent, "Send email..."));
        // getDeviceName is computed a second time here only for the verbose log.
        LogUtils.verbose("TAG", " Device name "+ getDeviceName());
    }

    /**
     * The manufacturer is dropped when the model already starts with it, compared
     * case-sensitively. For example, "Google" with "Pixel 7" gives "Google Pixel 7", while
     * "samsung" with "samsung SM-X" gives "Samsung SM-X".
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    @Override
    public void onClick(View v) {
        // Both branches log the same event type and screen, with value -1, and differ only in the
        // label; firebaseAnalytics is read through a cast to MainActivity, so any other context
        // fails here.
        switch (v.getId()){
            case R.id.text_cancel:
                Util.customClickEventsAnalytics(((MainActivity) context).firebaseAnalytics,
                        Constants.BUTTON_CLICK_EVENT, Constants.PREVIOUS_SCREEN,
                        context.getString(R.string.button_rate_us),
                        "Meh - Nope", context.getString(R.string.button_rate_us),
                        -1,
                        new WeakReference<Context>(context));
                break;
            case R.id.text_ok:
                Util.customClickEventsAnalytics(((MainActivity) context).firebaseAnalytics,
                        Constants.BUTTON_CLICK_EVENT, Constants.PREVIOUS_SCREEN,
                        context.getString(R.string.button_rate_us),
                        "Meh - Yep Sure", context.getString(R.string.button_rate_us),
                        -1,
                        new WeakReference<Context>(context));
                // Starts the rate-us flow first and then the feedback email chooser, both from the
                // same activity.
                Util.intentRateUs((Activity) context);
                sendEMail();
                break;
        }
        // Dismisses after any click routed here, including ids that match no case.
        this.dismiss();
    }

}
