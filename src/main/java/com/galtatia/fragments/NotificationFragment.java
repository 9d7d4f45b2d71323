/*
 * Shows the stored notifications in a list on their own screen, or an empty-state panel when there
 * are none. onCreateView inflates the layout, looks up the toolbar and the other views, hides the
 * host's bottom navigation, wires the back button and then fills the list. initializeViews has to
 * run first, because the listener setup and the list filling both use the fields it assigns. The
 * notifications are read once per view creation, and onResume logs a screen-view analytics event
 * each time the fragment resumes.
 */
package com.galtatia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galtatia.ProjectFragment;
import com.galtatia.R;
import com.galtatia.activities.MainActivity;
import com.galtatia.adapters.NotificationRecycleAdapter;
import com.galtatia.util.Constants;
import com.galtatia.util.NotificationUtil;
import com.galtatia.util.Util;

import java.util.ArrayList;
import java.util.Collections;

public class NotificationFragment extends ProjectFragment implements View.OnClickListener {
    private View view;
    private Toolbar toolbar;
    private LinearLayout button_menu;
    private RecyclerView list_notifications;
    private LinearLayout rl_nonotification;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_notification, container, false);
        // This must run before setEventForViews and defaultConfigration, since both use fields
        // assigned here; calling them first would throw a NullPointerException.
        initializeViews();
        ((MainActivity) requireActivity()).setBottomNavVisibility(false);
        setEventForViews();
        defaultConfigration();
        return view;
    }

    private void setUpToolBar() {
        // Null pointers from the activity casts or a missing support action bar are reported to
        // Crashlytics instead of propagating, so the toolbar setup is best-effort.
        try {
            toolbar = Util.genericView(view, R.id.toolBar);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation((float) 8.0);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(false);
        } catch (NullPointerException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    private void initializeViews() {
        setUpToolBar();
        // The title and back button are looked up from the toolbar's root view, which is the top
        // of the whole window hierarchy, not the fragment's own inflated view.
        TextView mTitle = Util.genericView(toolbar.getRootView(), R.id.text_title);
        button_menu = Util.genericView(toolbar.getRootView(), R.id.button_back);
        list_notifications = Util.genericView(view, R.id.list_notifications);
        rl_nonotification = Util.genericView(view, R.id.rl_nonotification);
        mTitle.setText(getString(R.string.title_notifications));

    }

    private void setEventForViews() {
        button_menu.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view's context is cast to MainActivity to reach its shared analytics instance, and
        // the screen title is logged as the previous-screen parameter.
        Util.behaviourAnalytics(((MainActivity) view.getContext()).firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT,
                Constants.PREVIOUS_SCREEN, getString(R.string.title_notifications));
    }

    private void defaultConfigration() {
        // The list is raw-typed, so Collections.sort below relies on the elements' natural
        // ordering; elements that are not mutually Comparable would throw ClassCastException at
        // sort time.
        ArrayList notifications = NotificationUtil.readNotifications(getActivity());
        // When nothing is stored, no adapter or layout manager is attached; only the visibility of
        // the list and the empty-state panel is swapped.
        if(notifications.size() > 0) {
            Collections.sort(notifications);
            NotificationRecycleAdapter notificationRecycleAdapter = new NotificationRecycleAdapter(notifications);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            list_notifications.setLayoutManager(linearLayoutManager);
            list_notifications.setItemAnimator(new DefaultItemAnimator());
            list_notifications.setAdapter(notificationRecycleAdapter);
            list_notifications.setVisibility(View.VISIBLE);
            rl_nonotification.setVisibility(View.GONE);
        } else {
            list_notifications.setVisibility(View.GONE);
            rl_nonotification.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The back button goes through the activity's back dispatcher, so any registered
        // OnBackPressedCallback runs just as it would for a system back press.
        if (viewId == R.id.button_back) {
            requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
