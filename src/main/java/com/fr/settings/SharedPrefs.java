/*
 * Stores a cart pass id and purchased pass lists in AppSettings as strings, converting ints with
 * Integer.toString and parseInt and lists with Gson JSON. The single-argument getters fall back to
 * 0 or an empty list and report parse failures to Crashlytics. The overloads that take a key let
 * exceptions reach the caller.
 */
package com.fr.settings;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.galtatia.models.pass.Pass;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SharedPrefs {

    public static final String PREF_PASS_IN_CART_ID = "PREF_PASS_IN_CART_ID";
    public static final String PREF_PURCHASED_PASS = "PREF_PURCHASED_PASS";

    public static int getPassId(Context mContext) {

        int passId = 0;
        try {
            // A stored "12" yields 12; a non-numeric value such as "abc" throws, is logged, and 0
            // is returned.
            passId = Integer.parseInt(AppSettings.getValue(mContext,
                    PREF_PASS_IN_CART_ID, "0"));
        } catch (NumberFormatException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return passId;
    }

    public static int getPassId(Context mContext, String name, int value) {
        // No catch here: a non-numeric stored value throws NumberFormatException to the caller.
        return Integer.parseInt(AppSettings.getValue(mContext, name,
                Integer.toString(value)));
    }

    public static void setPassId(Context mContext, String name, int value) {
        AppSettings.setValue(mContext, name, Integer.toString(value));
    }

    public static List<Pass> getPurchasedPassList(Context mContext) {
        List<Pass> list = new ArrayList<Pass>();
        String defaultValue = null;
        String userJSON = AppSettings.getValue(mContext, PREF_PURCHASED_PASS,
                defaultValue);
        if (userJSON != null) {
            try {
                // The anonymous TypeToken subclass captures List<Pass>, so Gson builds Pass
                // objects rather than generic maps.
                Type type = new TypeToken<List<Pass>>() {
                }.getType();
                list = new Gson().fromJson(userJSON, type);
            } catch (JsonSyntaxException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        return list;
    }

    public static List<Pass> getPurchasedPassList(Context mContext,
                                                  String name, String defaultValue) {
        List<Pass> list = new ArrayList<Pass>();
        String userJSON = AppSettings.getValue(mContext, name, defaultValue);
        if (userJSON != null) {
            Type type = new TypeToken<List<Pass>>() {
            }.getType();
            // Malformed JSON throws JsonSyntaxException uncaught, unlike the single-argument
            // version.
            list = new Gson().fromJson(userJSON, type);
        }
        return list;
    }

    public static <T> void setPurchasedPassList(Context mContext, String name,
                                                List<T> list) {
        // Generic over T, so any list can be written under any key, but getPurchasedPassList reads
        // it back only as Pass objects.
        String userJSON = new Gson().toJson(list);
        AppSettings.setValue(mContext, name, userJSON);
    }
}
