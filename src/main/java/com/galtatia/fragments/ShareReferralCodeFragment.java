/*
 * A fragment that hosts a ReferAndEarnView below a toolbar, and acts as the network listener that
 * feeds it. onViewCreated binds views. onResume then sends a signed-out user to login, or, for a
 * signed-in user, sets up the view and requests customer details when the stored customer has no
 * referral code, or refer-and-earn data otherwise. Every task result and connectivity failure goes
 * straight to the view. Back first collapses the view's bottom sheet and only then leaves the
 * activity.
 */
package com.galtatia.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galtatia.ProjectFragment;
import com.galtatia.R;
import com.galtatia.activities.MainActivity;
import com.galtatia.models.ShareAndEarnModel;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.RequestCodes;
import com.galtatia.util.Util;
import com.galtatia.views.ReferAndEarnView;

public class ShareReferralCodeFragment extends ProjectFragment
        implements View.OnClickListener, OkHttpTaskListener {
    private LinearLayout button_menu;
    private ShareAndEarnModel referAndEarnData;
    private ReferAndEarnView referAndEarnView;
    private TextView text_title;
    private Toolbar toolbar;
    /**
     * Read from the arguments in onCreateView; when true, the back button is hidden on resume.
     */
    private boolean isFromBottomNav = false;
    private View view;

    private void defaultConfiguration() {

        text_title.setText(getString(R.string.title_nav_refer_earn));
        // The view is set up before either request, so handlers are ready when a response comes
        // back.
        referAndEarnView.init();
        if (Util.getCustomer(getActivity()).getReferral_code() == null)
            ApiManager.getCustomerDetails(this);
        else
            ApiManager.getReferAndEarnData(this);
    }

    private void initializeViews() {

        setUpToolBar();
        text_title = (TextView) Util.genericView(toolbar.getRootView(),
                com.galtatia.eatclub.R.id.text_title);
        button_menu = (LinearLayout) Util.genericView(toolbar.getRootView(),
                R.id.button_back);
        // This second lookup overwrites the first, so the title is the one found under the toolbar
        // itself.
        text_title = (TextView) Util.genericView(toolbar,
                com.galtatia.eatclub.R.id.text_title);

        referAndEarnView = (ReferAndEarnView) Util.genericView(view, R.id.refer_and_earn_view);

    }

    private void setEventForViews() {
        button_menu.setOnClickListener(this);
    }

    private void setUpToolBar() {
        // A NullPointerException from a missing activity or support action bar is swallowed, so
        // setup stops at the failing call without throwing.
        try {
            toolbar = (Toolbar) Util.genericView(view, R.id.toolBar);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(8f);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(false);
        } catch (NullPointerException e) {

        }

    }

    @Override
    protected void onPostCreateView(View view) {
        super.onPostCreateView(view);
        FontUtils.setCustomFont(getContext(), text_title, "Bold");
    }

    public void collapseShareAndReferView() {
        referAndEarnView.collpaseReferAndEarnView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        view = inflater.inflate(R.layout.activity_share_referral_code, container, false);
        if (getArguments() != null) {
            isFromBottomNav = this.getArguments().getBoolean("isFromBottomNav", false);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public boolean isBottomSheetExpanded() {
        return referAndEarnView.isBottomSheetExpanded();
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        referAndEarnView.handleNetworkFailure();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a successful login the views are bound again and the screen is loaded; cancelling
        // login leaves the screen through onBackPressed.
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCodes.START_LOGIN) {
            initializeViews();
            setEventForViews();
            defaultConfiguration();
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == RequestCodes.START_LOGIN)
            onBackPressed();
    }

    public void onBackPressed() {
        if (referAndEarnView != null) {
            // A press while the sheet is expanded only collapses it; the next press leaves.
            if (referAndEarnView.isBottomSheetExpanded())
                referAndEarnView.collpaseReferAndEarnView();
            else
                requireActivity().onBackPressed();
        } else
            requireActivity().onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                requireActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!Util.isUserLoggedIn(getActivity())) {
            // Signed-out users go to login; the result comes back through onActivityResult, which
            // checks RequestCodes.START_LOGIN.
            Navigator.loginActivityForResult(getActivity(), R.id.button_share);
        } else
            defaultConfiguration();
        if (isFromBottomNav) {
            if (button_menu != null) {
                button_menu.setVisibility(View.GONE);
            }
        }
        // Runs on every resume, even when the user is sent to login, and needs the host activity
        // to be a MainActivity for this cast.
        Util.behaviourAnalytics(((MainActivity) getActivity()).firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT,
                Constants.PREVIOUS_SCREEN, getString(R.string.button_share));

    }

    @Override
    public void onTaskComplete(OkHttpTask okHttpTask, String url, int statusCode, String response) {
        // Every response, whatever its status, is passed to the view to handle.
        referAndEarnView.handleNetworkResponse(okHttpTask, url, statusCode, response);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here once the view exists, before onResume can call
        // defaultConfiguration.
        initializeViews();
        setEventForViews();
    }
}
