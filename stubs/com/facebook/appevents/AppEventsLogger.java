// Stand-in for the Facebook SDK's app-events logger (the served facebook-core needs the SDK initialised with the app's Facebook app id, which the app doesn't ship): events go to logcat.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Events only go to logcat in this stub, unlike the Facebook SDK, which batches them and sends
 * them to Facebook.
 */
public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.d(TAG, eventName + " " + parameters);
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        Log.d(TAG, eventName + " " + valueToSum + " " + parameters);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Log.d(TAG, "purchase " + purchaseAmount + " " + currency + " " + parameters);
    }
}
