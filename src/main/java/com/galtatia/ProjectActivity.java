/*
 * Common base for the app's activities: it sets up analytics handles, Firebase Remote Config and a
 * view model whose active-support-ticket data decides whether a chat bubble is shown. onCreate
 * gets the analytics objects, builds the view model, then attaches the observer and starts the
 * config fetch. Drawing the bubble is left to subclasses through the empty showChatBubble and
 * dismissChatBubble hooks, which the observer and onDestroy call. It also implements the
 * skeleton-loading contract with one lazily created SkeletonViewUtil that is reused.
 */
package com.galtatia;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.galtatia.analytics.Events;
import com.galtatia.analytics.FacebookAnalytics;
import com.galtatia.analytics.FirebaseAnalyticsEvents;
import com.galtatia.models.faq.Faq;
import com.galtatia.util.LogUtils;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;
import com.galtatia.views.skeletonview.ISkeletonView;
import com.galtatia.views.skeletonview.SkeletonViewUtil;

import dagger.hilt.android.AndroidEntryPoint;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.HashMap;

@AndroidEntryPoint
public abstract class ProjectActivity extends Hilt_ProjectActivity implements ISkeletonView{

    private static final String TAG = ProjectActivity.class.getSimpleName();
    private SkeletonViewUtil skeletonViewUtil;

    public Tracker gaTracker;
    public AppEventsLogger appEventsLogger;
    public FirebaseAnalytics firebaseAnalytics;
    public FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Set while the location settings dialog is up, so that a second one is not opened over it.
     */
    public static boolean isLocationDialogBeingDisplayed;

    // Update the local cached config data once every 60 minutes
    private long REMOTE_CONFIG_MIN_FETCH_INTERVAL_IN_SEC = 3600;
    private ProjectActivityViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null rather than savedInstanceState means the framework restores no saved state,
        // such as fragments, into this activity.
        super.onCreate(null);
        // Casts the application object to Box8Application; any other application class makes this
        // throw.
        gaTracker = ((Box8Application) getApplication()).getGoogleAnalyticsTracker();
        appEventsLogger = FacebookAnalytics.getInstance(this);
        firebaseAnalytics = FirebaseAnalyticsEvents.getInstance(this);
        // The view model must exist before attachObservers, which reads its live data.
        viewModel = new ViewModelProvider(this).get(ProjectActivityViewModel.class);
        Util.setScreenWidth(this);
        attachObservers();
        remoteConfigSettings();
    }

    private void remoteConfigSettings() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // With a 3600-second minimum interval, a fetch within an hour of the last successful one
        // is served from the local cache.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(REMOTE_CONFIG_MIN_FETCH_INTERVAL_IN_SEC)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // Fetched values take effect only after activate, which runs only on a successful fetch;
        // until then the XML defaults apply.
        mFirebaseRemoteConfig.fetch().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                mFirebaseRemoteConfig.activate();
            }
        });
    }

    private void attachObservers(){
        viewModel.getActiveTicketsLiveData().observe(this, activeTicketsApiResponse -> {
            // Trace: a null response, a meta code other than 200, or isBubbleToShow false
            // dismisses the bubble; a 200 with the flag set and a non-empty ticket list uses only
            // the first ticket; a null or empty list also dismisses.
            if (activeTicketsApiResponse == null || activeTicketsApiResponse.getMeta().getCode() != HttpURLConnection.HTTP_OK || !activeTicketsApiResponse.isBubbleToShow())
                dismissChatBubble();
            else if(activeTicketsApiResponse.getTickets() != null && !activeTicketsApiResponse.getTickets().isEmpty()){
                String mTrackingId = activeTicketsApiResponse.getTickets().get(0).getTracking_id();
                int faqId = activeTicketsApiResponse.getTickets().get(0).getFaq_id();
                Faq faq = Util.getValidFaq(new WeakReference<>(this), faqId);
                // The bubble needs both an FAQ found for the ticket's faq id and a logged-in user;
                // otherwise only an analytics event is sent with the login state and faq id.
                if (faq != null && SessionUtil.isUserLoggedIn(this)){
                    setEventIfChatBubbleIsToBeShown(mTrackingId);
                    showChatBubble(mTrackingId, faqId, faq.getQuestion(), faq.getContext());
                } else
                    setEventForChatBubbleNotShowing(mTrackingId, SessionUtil.isUserLoggedIn(this), faqId, faq == null);
            } else
                dismissChatBubble();
        });
    }

    /**
     * The booleans are sent as strings such as "true", alongside the tracking id and the faq id as
     * a string.
     */
    private void setEventForChatBubbleNotShowing(String trackingId, Boolean isLoggedIn, int faqId, Boolean isFaqNotFound) {
        HashMap<String, Object> genericMap = new HashMap<>();
        genericMap.put("tracking_id", trackingId);
        genericMap.put("is_logged_in", String.valueOf(isLoggedIn));
        genericMap.put("is_faq_found", String.valueOf(isFaqNotFound));
        genericMap.put("faq_id", String.valueOf(faqId));
        Events.genericEvent("chat_bubble_not_showing_in_case_of_active_chats", genericMap);
    }


    private void setEventIfChatBubbleIsToBeShown(String mTrackingId) {
        HashMap<String, Object> genericMap = new HashMap<>();
        genericMap.put("tracking_id", mTrackingId);
        Events.genericEvent("show_chat_bubble", genericMap);
    }

    public void defaultConfigurations() {
        // No implementation
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    public void initializeViews() {

    }

    public void setEventForViews() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the hook after super so any bubble a subclass shows is dismissed when the activity
        // is destroyed.
        dismissChatBubble();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Hook that subclasses override together with showChatBubble; here both do nothing.
     */
    public void dismissChatBubble() {
        // No implementation
    }

    public void showChatBubble(String mTrackingId, int faqId, final String faqTitle, final String faqContext) {
        // No implementation
    }

    @Override
    public void showSkeletonScreen(int layout, @Nullable View refView) {
        // Without a reference view there is nothing to place the skeleton over, so the call is
        // dropped.
        if(refView == null)
            return;
        // Created once per activity and reused; unlike ProjectFragment, hideSkeletonScreen keeps
        // this instance.
        if (skeletonViewUtil == null)
            skeletonViewUtil = SkeletonViewUtil.of(this);
        skeletonViewUtil.show(layout, refView);
    }

    @Override
    public void hideSkeletonScreen() {
        // Hiding before any show only logs an error.
        if (skeletonViewUtil != null)
            skeletonViewUtil.remove();
        else
            LogUtils.error(TAG, "No skeleton screen initialized.");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void clearChatBubbleData() {
        // Sets the view model's show-chat-bubble value to false.
        viewModel.setShowChatBubbleLiveData(false);
    }
}
