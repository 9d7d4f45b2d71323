// Stand-in for the old Google Analytics SDK's Tracker: each hit goes to logcat with the tracker's values; nothing is sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> values = new HashMap<>();

    Tracker(String trackingId) {
        values.put("trackingId", trackingId);
    }

    public void setScreenName(String screenName) {
        set("screenName", screenName);
    }

    public void set(String key, String value) {
        values.put(key, value);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> all = new HashMap<>(values);
        all.putAll(hit);
        // Logged only here; the Analytics SDK dispatches the hit to Google Analytics.
        Log.d("GoogleAnalytics", all.toString());
    }
}
