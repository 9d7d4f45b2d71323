// Stand-in for the Amazon Pay SDK's metrics logger (the SDK is not published to a registry): events go to logcat.
package com.amazon.apay.instrumentation.logger;

import android.util.Log;

public class KuberMetricEventsLogger {
    public void addMetricEvent(String event, String value) {
        Log.d("AmazonPay", event + "=" + value);
    }

    public void addMetricEvent(String event1, String value1, String event2, String value2) {
        addMetricEvent(event1, value1);
        addMetricEvent(event2, value2);
    }
}
