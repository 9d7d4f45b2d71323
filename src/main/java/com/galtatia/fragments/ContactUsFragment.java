/*
 * Shows the help and support screen. It inflates the layout, wires a chat-link button, hides the
 * host's bottom navigation, then runs view lookup, click wiring, observer setup and the initial
 * progress flag in that order. The FaqViewModel drives the screen: getFaq starts a load, its FAQ
 * LiveData fills the RecyclerView, and its progress LiveData swaps a skeleton layout in and out. A
 * NoInternetView retry reruns the same four setup steps. It can also build a feedback email
 * chooser carrying app, OS and device details and, for a logged-in user, the stored customer's
 * contact data.
 */
package com.galtatia.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fr.settings.AppSettings;
import com.fr.view.widget.NoInternetView;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.galtatia.R;
import com.galtatia.activities.MainActivity;
import com.galtatia.faq.FaqRecycleAdapter;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.faq.FaqRequest;
import com.galtatia.util.Constants;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;
import com.galtatia.util.ViewUtils;
import com.galtatia.viewmodels.abs.FaqViewModel;

import org.jetbrains.annotations.NotNull;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class ContactUsFragment extends Hilt_ContactUsFragment implements View.OnClickListener {

    /**
     * Tag passed to every LogUtils call in this fragment.
     */
    private static final String TAG = LogUtils.makeLogTag(ContactUsFragment.class);
    private View view;
    private ScrollView container;
    private Toolbar toolbar;
    private TextView txt_title;
    private RecyclerView recycle_faq_category;
    private FaqRecycleAdapter adapter;
    private NoInternetView noInternetView;
    private FaqViewModel viewModel;
    private MainActivity mainActivity;
    private LinearLayout button_menu;
    private RelativeLayout relative_progress;
    private MaterialButton whatsapp_button;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so the same view model is returned while the fragment lives.
        viewModel = new ViewModelProvider(this).get(FaqViewModel.class);
        view = inflater.inflate(R.layout.fragment_contactus, container, false);
        whatsapp_button = Util.genericView(view, R.id.btn_whatsapp_green);
        whatsapp_button.setOnClickListener(view -> {
            // Opening the link fails when no app can handle the URI; the failure is logged and
            // reported to Crashlytics instead of crashing the screen.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.whatsapp_link))));
            } catch (Exception e) {
                LogUtils.info(TAG, "Whatsapp unavailable");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
        // initializeViews must come first because setEventForViews, attachObservers and
        // defaultConfigurations all use the views it looks up.
        initializeViews();
        ((MainActivity)requireActivity()).setBottomNavVisibility(false);
        setEventForViews();
        attachObservers();
        defaultConfigurations();
        // Built after the main setup. onRetryTapped hides the offline view and repeats the whole
        // setup sequence, including a new getFaq request.
        noInternetView = new NoInternetView(view.findViewById(R.id.layout_nonetwork), "true", new NoInternetView.INoInternetView() {
            @Override
            public void onRetryTapped() {
                noInternetView.setVisibility(false);
                initializeViews();
                setEventForViews();
                attachObservers();
                defaultConfigurations();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only on API 35 and above, the root view is padded by the status and navigation bar
        // heights so content stays clear of the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            view.setPadding(0, ViewUtils.getStatusBarHeight(requireContext()), 0, ViewUtils.getNavigationBarHeight(requireContext()));
        }
    }
    @Override
    public void onAttach(@NonNull @NotNull Activity activity) {
        super.onAttach(activity);
        // Keeps the host as MainActivity; a different host activity would throw ClassCastException
        // here.
        mainActivity = ((MainActivity) activity);
    }

    private void setEventForViews() {
        // The fragment is the listener, and onClick picks the action by view id.
        button_menu.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends a screen event on every resume, so returning to this screen logs it again.
        Util.behaviourAnalytics(((MainActivity) getActivity()).firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.title_help_support));
        //behaviour Analytics
    }

    private void defaultConfigurations() {
        txt_title.setText(getResources().getString(R.string.title_help_support));
        // The screen starts in the loading state; the FAQ observer clears it once any response
        // arrives.
        viewModel.showProgress(true);
    }

    private void attachObservers() {
        viewModel.getAuthorizedLD().observe(getViewLifecycleOwner(), authorized -> {
            // A null value is ignored; only an explicit false sends the user to login, using
            // R.id.button_terms as the request code.
            if (authorized != null && !authorized) {
                Navigator.loginActivityForResult(getActivity(), R.id.button_terms);
            }
        });
        // The request starts before the observer below is registered; LiveData hands the latest
        // value to a new observer, so an early result still reaches it.
        viewModel.getFaq("");
        viewModel.getFaqRequestLiveData().observe(getViewLifecycleOwner(), faqRequest -> {
            // The list is rebuilt only for a non-null response whose meta is not an error.
            // Progress is cleared in both cases, so a failed load stops the skeleton without
            // showing a list.
            if (faqRequest != null && !faqRequest.getMeta().isError()) {
                adapter = new FaqRecycleAdapter(faqRequest.getFaq_types());
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                recycle_faq_category.setLayoutManager(mLayoutManager);
                recycle_faq_category.setItemAnimator(new DefaultItemAnimator());
                recycle_faq_category.setAdapter(adapter);
            }
            viewModel.showProgress(false);
        });

        viewModel.progress().observe(getViewLifecycleOwner(), aBoolean -> {
            // true shows the skeleton_contact_us layout and false hides it; null does nothing.
            if (aBoolean != null) {
                if (aBoolean) {
                    showSkeletonScreen(R.layout.skeleton_contact_us, container);
                } else {
                    hideSkeletonScreen();
                }
            }
        });
    }

    private void setUpToolBar() {
        // A missing activity or support action bar throws NullPointerException, which is caught
        // and reported rather than ending setup.
        try {
            toolbar = Util.genericView(view, R.id.toolBar);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(8);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(false);
        } catch (NullPointerException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void initializeViews() {
        setUpToolBar();
        // The title and back button are looked up from the toolbar's root view, so the search
        // covers the whole window hierarchy and not only this fragment's view.
        txt_title = Util.genericView(toolbar.getRootView(), R.id.text_title);
        button_menu = Util.genericView(toolbar.getRootView(), R.id.button_back);
        recycle_faq_category= Util.genericView(view,R.id.recycle_faq_category);
        relative_progress = Util.genericView(view, R.id.relative_progress);
        // The separate progress overlay stays hidden, because loading is shown with the skeleton
        // screen.
        relative_progress.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_back) {
            // Going through the dispatcher lets any registered back callbacks run before the
            // default back behaviour.
            requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }

    private void sendEMail() {
        /*Create the intent.*/
        Gson gson = new Gson();
        // Reads the stored user JSON. customer can be null, so each use below checks it.
        Customer customer = gson.fromJson(AppSettings.getValue(getActivity(), "PREF_USER_DATA", ""), Customer.class);
        // SENDTO with a mailto URI limits the chooser to email apps.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@mail.example", null));
        /*Fill it with Data*/
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "[Android] Feedback" + ((customer != null) ? " Email: " + customer.getEmail() + " Mobile: " + customer.getPhone_no() : ""));
        // Stays empty if the package lookup fails; otherwise it holds what was built before any
        // exception.
        String emailBody = "";
        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String version = pInfo.versionName;
            emailBody = "\n\n\n\n" + "App Version: " + version + "; " + "Android Version: " + Build.VERSION.RELEASE + "; " + "Device Name: " + getDeviceName() + "\n";
            // Customer details go into the body only when a session exists and the stored data
            // parsed.
            if (SessionUtil.isUserLoggedIn(getActivity())) {
                if (customer != null) {
                    emailBody += "Name: " + customer.getName() + "; " + "Email: " + customer.getEmail() + "; " + "Mobile: " + customer.getPhone_no() + "\n\n";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);

        /*Send it off to the Activity-Chooser*/
        startActivity(Intent.createChooser(emailIntent, "Send email..."));
        LogUtils.verbose(TAG, " Device name " + getDeviceName());
    }

    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The check is case-sensitive. For manufacturer "Maker" and model "Maker M1" the result is
        // "Maker M1"; for manufacturer "maker" and model "M1" it is "Maker M1".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    private String capitalize(String s) {
        // Null or empty input gives an empty string, so callers never receive null.
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        // Only the first character can change. "abc" becomes "Abc", and a string that already
        // starts upper-case is returned as is.
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

}
