/*
 * One static level filters all SDK logging and starts at ERROR, so only e() writes until
 * setLogLevel lowers it. NONE silences everything because no call logs at that level. The level is
 * checked before formatting, so a dropped message is never formatted.
 */
package com.belretia.sdk.logger;

import android.util.Log;

/**
 * The SDK's log: messages below the set level are dropped. A message with arguments is a
 * String.format pattern.
 */
public final class CitrusLogger {

    public enum LogLevel {
        VERBOSE, DEBUG, INFO, WARN, ERROR, NONE
    }

    private static final String TAG = "CitrusSDK";
    private static LogLevel logLevel = LogLevel.ERROR;

    private CitrusLogger() {
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public static void v(String message, Object... args) {
        log(LogLevel.VERBOSE, message, args);
    }

    public static void d(String message, Object... args) {
        log(LogLevel.DEBUG, message, args);
    }

    public static void i(String message, Object... args) {
        log(LogLevel.INFO, message, args);
    }

    public static void w(String message, Object... args) {
        log(LogLevel.WARN, message, args);
    }

    public static void e(String message, Object... args) {
        log(LogLevel.ERROR, message, args);
    }

    private static void log(LogLevel level, String message, Object... args) {
        // The filter relies on the enum's order: with level INFO (ordinal 2), w() at WARN (3)
        // passes and d() at DEBUG (1) is dropped.
        if (level.ordinal() < logLevel.ordinal() || message == null) {
            return;
        }
        // Without arguments the message is logged as it is, so a '%' in it is not read as a
        // format.
        String text = args.length == 0 ? message : String.format(message, args);
        switch (level) {
            case VERBOSE: Log.v(TAG, text); break;
            case DEBUG: Log.d(TAG, text); break;
            case INFO: Log.i(TAG, text); break;
            case WARN: Log.w(TAG, text); break;
            default: Log.e(TAG, text); break;
        }
    }
}
