/*
 * Keeps the application context in a static field; init stores it, and any later init replaces it.
 */
package com.fenrorio.sdkui.ui.utils;

import android.content.Context;

/**
 * Holds the application for the payment screens' session.
 */
public final class SessionHelper {

    private static Context appContext;

    private SessionHelper() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
