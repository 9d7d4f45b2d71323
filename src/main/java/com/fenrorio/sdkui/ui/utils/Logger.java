/*
 * A single shared logger that writes to the Android log under one fixed tag.
 */
package com.fenrorio.sdkui.ui.utils;

import android.util.Log;

/**
 * The payment screens' log.
 */
public final class Logger {

    private static final String TAG = "CitrusUI";
    private static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void debug(String message) {
        Log.d(TAG, message);
    }

    public void debug(String message, Throwable throwable) {
        Log.d(TAG, message, throwable);
    }

    public void info(String tag, String message) {
        // The tag argument is joined onto the message, not used as the log tag. For example,
        // info("Pay", "ok") logs "Pay ok" under CitrusUI.
        Log.i(TAG, tag + " " + message);
    }

    public void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
