// Stand-in for the Amazon Pay SDK's crash logger (the SDK is not published to a registry): crashes go to logcat.
package com.amazon.apay.instrumentation.logger;

import android.util.Log;

public class CrashEventsLogger {
    public void logCrashEvent(Throwable throwable) {
        Log.e("AmazonPay", "crash", throwable);
    }
}
