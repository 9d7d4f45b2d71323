/*
 * Runs the app's side navigation drawer. It inflates the drawer layout, looks up each row and
 * label, wires every row to one click handler, shows a notification-count badge and highlights the
 * selected row. Clicks go through onClick, which opens a web page, starts a chain of rate-us
 * dialogs, or shares a plain-text download link. The rate-us dialogs log analytics and end in a
 * store link or a feedback email. The host activity must be MainActivity, because its analytics
 * instance and strings are used throughout. markSelected may be called from outside, but it makes
 * no changes while parant_layout is still null.
 */
package com.galtatia.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fr.settings.AppSettings;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.galtatia.ProjectFragment;
import com.galtatia.R;
import com.galtatia.activities.MainActivity;
import com.galtatia.dialogbox.RateUsDialog;
import com.galtatia.dialogbox.RateUsFeedbackDialog;
import com.galtatia.dialogbox.RateUsStarDialog;
import com.galtatia.models.customer.Customer;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.NotificationUtil;
import com.galtatia.util.OutletUtils;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;

/**
 * Acts as the click listener for every drawer row, so onClick tells rows apart by view id rather
 * than by using separate listeners.
 */
public class SlidingDrawerFragment extends ProjectFragment implements View.OnClickListener {
    /**
     * Set in onAttach and used by markSelected for the login check and the share-row label, so it
     * must be set before markSelected runs.
     */
    private MainActivity mainActivity;
    /**
     * Root of the inflated drawer layout; initializeViews searches it, so it must be assigned
     * before any field lookup.
     */
    View drawerMenu;

    private RelativeLayout button_home;
    private RelativeLayout button_profile;
    private RelativeLayout button_orders;
    private RelativeLayout button_favourite;
    private RelativeLayout button_notification;
    private RelativeLayout button_help_support;
    private RelativeLayout button_rateus;
    private RelativeLayout button_share;
    private Button button_offers;
    private RelativeLayout button_terms;
    private RelativeLayout button_pass;

    /**
     * Container whose RelativeLayout children are the menu rows that markSelected scans; each row
     * is expected to hold an ImageView at child 0 and a TextView at child 1.
     */
    private LinearLayout parant_layout;

    private TextView text_home, text_profile, text_pass, text_order, text_notify;
    private TextView text_rate, text_refer_and_earn, text_terms, text_fav;
    /**
     * Badge showing the notification count; defaultConfiguration hides it when the count is zero.
     */
    private TextView text_notification_count;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host is MainActivity; later code also
        // casts getActivity() and getContext() to MainActivity for its firebaseAnalytics field.
        this.mainActivity = (MainActivity) activity;
    }

    /**
     * Holds the last id passed to markSelected.
     */
    private int selectedview_id;
    private boolean firstRun = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order below matters: the lookups need drawerMenu, the listeners need the looked-up
        // fields, and defaultConfiguration needs the badge and parant_layout, so swapping steps
        // would throw NullPointerException.
        drawerMenu = inflater.inflate(R.layout.fragment_sliding_drawer, container, false);
        initializeViews();
        setEventForViews();

        defaultConfiguration();
        return drawerMenu;
    }

    @Override
    protected void onPostCreateView(View view) {
        super.onPostCreateView(view);

        // Home starts bold to match the row that defaultConfiguration marks as selected; the other
        // labels get the regular face.
        FontUtils.setCustomFont(getActivity(), text_home, "Bold");
        FontUtils.setCustomFont(getActivity(), text_profile, "Regular");
        FontUtils.setCustomFont(getActivity(), text_pass, "Regular");
        FontUtils.setCustomFont(getActivity(), text_order, "Regular");
        FontUtils.setCustomFont(getActivity(), text_notify, "Regular");

        FontUtils.setCustomFont(getActivity(), text_rate, "Regular");
        FontUtils.setCustomFont(getActivity(), text_refer_and_earn, "Regular");
        FontUtils.setCustomFont(getActivity(), text_terms, "Regular");
        FontUtils.setCustomFont(getActivity(), text_fav, "Regular");

    }

    /**
     * Each field is taken from drawerMenu by resource id through Util.genericView, and the field's
     * declared type decides what kind of view is expected. Note that button_orders reads
     * R.id.button_order.
     */
    private void initializeViews() {
        button_home = Util.genericView(drawerMenu, R.id.button_home);
        button_profile = Util.genericView(drawerMenu, R.id.button_profile);
        button_orders = Util.genericView(drawerMenu, R.id.button_order);
        button_favourite = Util.genericView(drawerMenu, R.id.button_favourite);
        button_notification = Util.genericView(drawerMenu, R.id.button_notification);
        button_help_support = Util.genericView(drawerMenu, R.id.button_help_support);
        button_rateus = Util.genericView(drawerMenu, R.id.button_rateus);
        button_share = Util.genericView(drawerMenu, R.id.button_share);
        button_offers = Util.genericView(drawerMenu, R.id.button_offers);
        parant_layout = Util.genericView(drawerMenu, R.id.linear_layout);
        button_terms = Util.genericView(drawerMenu, R.id.button_terms);
        button_pass = Util.genericView(drawerMenu, R.id.button_pass);
        text_home = Util.genericView(drawerMenu, R.id.text_home);
        text_profile = Util.genericView(drawerMenu, R.id.text_profile);
        text_pass = Util.genericView(drawerMenu, R.id.text_pass);
        text_order = Util.genericView(drawerMenu, R.id.text_order);
        text_notify = Util.genericView(drawerMenu, R.id.text_notify);
        text_rate = Util.genericView(drawerMenu, R.id.text_rate);
        text_refer_and_earn = Util.genericView(drawerMenu, R.id.text_refer_and_earn);
        text_terms = Util.genericView(drawerMenu, R.id.text_terms);
        text_fav = Util.genericView(drawerMenu, R.id.text_fav);

        text_notification_count = Util.genericView(drawerMenu, R.id.text_notification_count);
    }

    private void defaultConfiguration() {
        // The badge number is the size of the list returned by readNotifications. For example, a
        // list of 3 shows "3", while an empty list hides the badge with GONE, so it takes no
        // space.
        int unreadNotificationCount = NotificationUtil.readNotifications(getActivity()).size();
        if (unreadNotificationCount > 0) {
            text_notification_count.setVisibility(View.VISIBLE);
            text_notification_count.setText(String.valueOf(unreadNotificationCount));
        } else {
            text_notification_count.setVisibility(View.GONE);
        }
        // The drawer always opens with the home row highlighted, whatever was selected before the
        // view was recreated.
        markSelected(R.id.button_home);
    }

    /**
     * Every row and the offers button share this fragment as their listener, so a new row needs
     * both a setOnClickListener call here and a branch in onClick.
     */
    private void setEventForViews() {
        button_home.setOnClickListener(this);
        button_profile.setOnClickListener(this);
        button_orders.setOnClickListener(this);
        button_favourite.setOnClickListener(this);
        button_notification.setOnClickListener(this);
        button_help_support.setOnClickListener(this);
        button_offers.setOnClickListener(this);
        button_rateus.setOnClickListener(this);
        button_share.setOnClickListener(this);
        button_terms.setOnClickListener(this);
        button_pass.setOnClickListener(this);


    }


    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onClick(View v) {

        // Runs on every click, including rows with no branch below; for those rows this reset is
        // the only effect here.
        OutletUtils.setShouldRefreshHome(false);


        if (v.getId() == R.id.button_offers) {
            // Opens the URL held in the constant through Util.intentWeb, with the activity as
            // context.
            Util.intentWeb(Constants.BOX8_GOOGLE_FORM, getActivity());
        } else if (v.getId() == R.id.button_rateus) {
            // Starts the first rate-us dialog, which has like and dislike buttons. Each button
            // logs a click event with its own label and then opens a follow-up dialog. The casts
            // inside the callbacks assume the dialog context is still a MainActivity when the user
            // taps.
            new RateUsDialog.Builder()
                    .setNegativeButtonImageColor(R.drawable.ic_dislike)
                    .setPositiveButtonImageColor(R.drawable.ic_like)
                    .setMessage(requireContext().getString(R.string.rate_us_dialog_message))
                    .setRateUsDailogInterface(new RateUsDialog.RateUsDailogInterface() {
                        @Override
                        public void onPositiveActionAlert() {
                            // The like path logs "Loved It" and then offers the star dialog, whose
                            // yes button leads to Util.intentRateUs.
                            Util.customClickEventsAnalytics(((MainActivity) getContext()).firebaseAnalytics, Constants.BUTTON_CLICK_EVENT,
                                    Constants.PREVIOUS_SCREEN, getContext().getString(R.string.button_rate_us),
                                    "Loved It", getContext().getString(R.string.button_rate_us), -1, new WeakReference<Context>(v.getContext()));

                            new RateUsStarDialog.Builder()
                                    .setRateUsStarDialogInterface(new RateUsStarDialog.RateUsStarDialogInterface() {
                                        @Override
                                        public void onPositiveActionAlert() {
                                            Util.customClickEventsAnalytics(((MainActivity) getContext()).firebaseAnalytics, Constants.BUTTON_CLICK_EVENT,
                                                    Constants.PREVIOUS_SCREEN, getContext().getString(R.string.button_rate_us),
                                                    "Loved It - Yep Sure", getContext().getString(R.string.button_rate_us), -1, new WeakReference<Context>(v.getContext()));

                                            // The store page is opened only after the user has
                                            // confirmed twice; a "Nope" answer only logs.
                                            Util.intentRateUs(((Activity) getContext()));
                                        }

                                        @Override
                                        public void onNegativeActionAlert() {
                                            Util.customClickEventsAnalytics(((MainActivity) getContext()).firebaseAnalytics, Constants.BUTTON_CLICK_EVENT,
                                                    Constants.PREVIOUS_SCREEN, getContext().getString(R.string.button_rate_us),
                                                    "Loved It - Nope", getContext().getString(R.string.button_rate_us), -1, new WeakReference<Context>(v.getContext()));
                                        }

                                    })
                                    .setTitleTextFont(FontUtils.getFontPath("Bold"))
                                    .setMessageTextFont(FontUtils.getFontPath("Regular"))
                                    .setNegativeActionButtonFont(FontUtils.getFontPath("Regular"))
                                    .setPositiveActionButtonFont(FontUtils.getFontPath("Regular"))
                                    .buildDialog(getContext());
                        }

                        @Override
                        public void onNegativeActionAlert() {
                            // The dislike path logs "Meh" and then offers the feedback dialog
                            // instead of the store.
                            Util.customClickEventsAnalytics(((MainActivity) getContext()).firebaseAnalytics, Constants.BUTTON_CLICK_EVENT,
                                    Constants.PREVIOUS_SCREEN, getContext().getString(R.string.button_rate_us),
                                    "Meh", getContext().getString(R.string.button_rate_us), -1, new WeakReference<Context>(v.getContext()));

                            new RateUsFeedbackDialog.Builder()
                                    .setRateUsFeedabackDailogInterface(new RateUsFeedbackDialog.RateUsFeedabackDailogInterface() {
                                        @Override
                                        public void onPositiveActionAlert() {

                                            Util.customClickEventsAnalytics(((MainActivity) getContext()).firebaseAnalytics, Constants.BUTTON_CLICK_EVENT,
                                                    Constants.PREVIOUS_SCREEN, getContext().getString(R.string.button_rate_us),
                                                    "Meh - Yep Sure", getContext().getString(R.string.button_rate_us), -1, new WeakReference<Context>(v.getContext()));

                                            // On "Yep Sure" the user is sent to an email composer
                                            // prefilled by sendEMail with device and account
                                            // details.
                                            sendEMail();
                                        }

                                        @Override
                                        public void onNegativeActionAlert() {
                                            Util.customClickEventsAnalytics(((MainActivity) getContext()).firebaseAnalytics, Constants.BUTTON_CLICK_EVENT,
                                                    Constants.PREVIOUS_SCREEN, getContext().getString(R.string.button_rate_us),
                                                    "Meh - Nope", getContext().getString(R.string.button_rate_us), -1, new WeakReference<Context>(v.getContext()));
                                        }

                                    })
                                    .setTitleTextFont("Bold")
                                    .setMessageTextFont("Regular")
                                    .setNegativeActionButtonFont("Regular")
                                    .setPositiveActionButtonFont("Regular")
                                    .buildDialog(getContext());

                        }

                    })
                    .setMessage(getResources().getString(R.string.rate_us_dialog_message))
                    .setTitleTextFont("Bold")
                    .setMessageTextFont("Regular")
                    .setNegativeActionButtonFont("Regular")
                    .setPositiveActionButtonFont("Regular")
                    .buildDialog(getContext());

            // Logged as soon as the first dialog is built, not when the user answers it, so it
            // counts each time the dialog is opened.
            Util.behaviourAnalytics(((MainActivity) getActivity()).firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.button_rate_us));

        } else if (v.getId() == R.id.button_share) {

            Customer customer = Util.getCustomer(getActivity());

            // The plain share text is sent when the user is logged out, the stored customer is
            // missing, or the customer's referral code is null or empty; with a non-empty referral
            // code this branch takes no action here.
            if (!SessionUtil.isUserLoggedIn(getActivity()) || customer == null ||
                    customer.getReferral_code() == null || customer.getReferral_code().isEmpty()) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The message body comes from a format string filled with the download-link
                // string, and the subject comes from a separate resource.
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.msg_share_with_friend_body, getString(R.string.app_download_link_without_code)));
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.msg_share_with_friend_subject));
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        }
    }

    /**
     * Builds a mailto intent with an empty recipient and opens a chooser. The subject starts as
     * "[Android] Feedback" and the body starts with app version, Android release and device name.
     * When the user is logged in, the stored customer JSON adds name, email and phone to the body
     * and email and phone to the subject. For example, email E and phone P give "[Android]
     * Feedback Email - E Mobile - P".
     */
    private void sendEMail() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "", null));
        String email = "";
        String name = "";
        String subject = "[Android] " + "Feedback";
        String deviceDetails = "";

        try {
            // If the package lookup throws, deviceDetails stays empty, the catch records the
            // exception, and the chooser still opens with only the subject.
            deviceDetails = "App Version: " + this.getContext().getPackageManager().getPackageInfo(this.getContext().getPackageName(), 0).versionName + "; Android Version: " + Build.VERSION.RELEASE + "; Device Name: " + getDeviceName() + "\n";
            if (SessionUtil.isUserLoggedIn(getContext())) {
                // Customer data is parsed with Gson from the JSON saved under the PREF_USER_DATA
                // setting, with an empty string as the default; a parse failure falls into the
                // catch below.
                Customer dto = new Gson().fromJson(AppSettings.getValue(getContext(), "PREF_USER_DATA", ""), Customer.class);
                if (dto != null) {
                    email = ((Customer) dto).getEmail();
                    name = ((Customer) dto).getName();
                    String phone_Number = ((Customer) dto).getPhone_no();
                    deviceDetails += "Name: " + name + "; Email: " + email + "; Mobile: " + phone_Number + "\n\n";
                    // Adding the char ' ' to a String concatenates it as a space, so the subject
                    // stays readable.
                    subject = subject + ' ' + "Email - " + email + " Mobile - " + phone_Number;
                }
            }
        } catch (Exception e) {
            // Every failure while gathering details is only recorded to Crashlytics, so the email
            // is always offered with whatever text was built before the error.
            FirebaseCrashlytics.getInstance().recordException(e);
        }


        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, deviceDetails);
        this.getContext().startActivity(Intent.createChooser(intent, "Send email..."));

        LogUtils.verbose("TAG", " Device name " + getDeviceName());
    }

    /**
     * Avoids repeating the brand when the model already starts with it. For example, manufacturer
     * "abc" with model "abc-9" gives "Abc-9", and with model "Z1" it gives "Abc Z1". The check is
     * case-sensitive.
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

    /**
     * Returns "" for null or empty input, returns the string unchanged when its first char is
     * already upper case, and otherwise upper-cases only the first char, so "abc" becomes "Abc".
     */
    private String capitalize(String s) {
        if (s != null && s.length() != 0) {
            char first = s.charAt(0);

            if (Character.isUpperCase(first)) {
                return s;
            } else {
                return Character.toUpperCase(first) + s.substring(1);
            }
        } else {
            return "";
        }
    }


    /**
     * Highlights the row whose view id is passed in. It first resets every RelativeLayout row in
     * parant_layout to the deselected colour and the default font. It then gives the target row
     * the selected colour and the bold face. The id must name a RelativeLayout inside
     * parant_layout whose child 1 is a TextView, or the lookup and casts below fail.
     */
    public void markSelected(int id) {

        // Guards calls made before onCreateView has looked up the views.
        if (parant_layout == null) {
            return;
        }

        selectedview_id = id;

        for (int i = 0; i < parant_layout.getChildCount(); i++) {
            View view = parant_layout.getChildAt(i);
            // Only RelativeLayout children count as rows; other children such as the offers Button
            // are skipped.
            if (view instanceof RelativeLayout) {
                ViewGroup layout = (RelativeLayout) view;
                ImageView viewImage = (ImageView) layout.getChildAt(0);
                TextView textView = (TextView) layout.getChildAt(1);

                textView.setTextColor(getResources().getColor(R.color.sliding_drawer_deselected));
                FontUtils.setDefaultFont(getContext(), textView);

                // The share row's label is rewritten on every call: logged-in users see the
                // refer-and-earn title and logged-out users see "Share". The refer amount view is
                // hidden in both cases.
                if (view.getId() == R.id.button_share) {

                    TextView text_coupon = (TextView) layout.getChildAt(1);

                    if (SessionUtil.isUserLoggedIn(mainActivity)) {
                        text_coupon.setText(mainActivity.getString(R.string.title_nav_refer_earn));
                        View refer_amount = view.findViewById(R.id.text_refer_amount);
                        refer_amount.setVisibility(View.GONE);

                    } else {
                        text_coupon.setText("Share");
                        View refer_amount = view.findViewById(R.id.text_refer_amount);
                        refer_amount.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Runs after the reset loop, so exactly this row ends up with the selected style even if
        // it was already selected before.
        ViewGroup layout = (RelativeLayout) parant_layout.findViewById(id);

        ImageView viewImage = (ImageView) layout.getChildAt(0);
        TextView textView = (TextView) layout.getChildAt(1);

        textView.setTextColor(getResources().getColor(R.color.sliding_drawer_selected));
        FontUtils.setCustomFont(getContext(), textView, "Bold");

    }

}
