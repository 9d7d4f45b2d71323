/*
 * Starts the app's store, image loader and payment SDKs once per process, in onCreate. It also
 * keeps one lazily made analytics tracker.
 */
package com.galtatia;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.galtatia.ponchopayments.GaltatiaClient;
import com.galtatia.session.DataStoreController;
import com.galtatia.util.FrescoClient;

import dagger.hilt.android.HiltAndroidApp;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's Hilt application. Hilt_Box8Application builds the singleton component and injects it;
 * ProjectApplication keeps the instance that getInstance() hands out.
 */
@HiltAndroidApp
public class Box8Application extends Hilt_Box8Application {

    /**
     * Plays left per video-story URL: MainActivity seeds a URL once, StoryDisplayFragment counts it
     * down. Kept for the life of the process.
     */
    public static final Map<String, Integer> videoPlatingCounter = new HashMap<>();

    /**
     * Null until the first call to getGoogleAnalyticsTracker.
     */
    private Tracker googleAnalyticsTracker;

    @Override
    public void onCreate() {
        // This call runs Hilt's injection and ProjectApplication's setup first, so injected fields
        // are set before the initialisers below run.
        super.onCreate();
        // Both must be ready before any screen runs: DataStoreController's getters and setters
        // need their store, and SimpleDraweeViews need Fresco. The payment module's SDKs start
        // with the app, before any payment.
        DataStoreController.INSTANCE.initialize(this);
        FrescoClient.init(this);
        GaltatiaClient.initializeSDK(this);
    }

    /**
     * One tracker for the whole app, made on first use. The project ships no tracking id, so the
     * tracker is named after the package.
     */
    public synchronized Tracker getGoogleAnalyticsTracker() {
        // Because the method is synchronized, two threads cannot each make a tracker on first use.
        if (googleAnalyticsTracker == null) {
            googleAnalyticsTracker = GoogleAnalytics.getInstance(this).newTracker(getPackageName());
        }
        return googleAnalyticsTracker;
    }
}
