// Stand-in for the Singular attribution SDK (not served): events go to logcat, nothing is sent.
package com.singular.sdk;

import android.util.Log;

import org.json.JSONObject;

import java.util.Arrays;

public final class Singular {
    private static final String TAG = "Singular";

    private Singular() {
    }

    /** Event name, then attribute names and values in turn. */
    public static boolean event(String name, Object... args) {
        Log.d(TAG, name + " " + Arrays.toString(args));
        return true;
    }

    public static boolean eventJSON(String name, JSONObject args) {
        Log.d(TAG, name + " " + args);
        return true;
    }

    public static boolean customRevenue(String name, String currency, double amount, JSONObject args) {
        Log.d(TAG, name + " " + amount + " " + currency + " " + args);
        return true;
    }
}
