// Stand-in for Login with Amazon's internal metrics logger (the app names it by this short name): events go to logcat.
package com.amazon.identity.auth.internal;

import android.util.Log;

public final class a_2 {
    public static final a_2 b = new a_2();

    public void addMetricEvent(String event, String metricGroup) {
        Log.d("LWA", metricGroup + ": " + event);
    }
}
