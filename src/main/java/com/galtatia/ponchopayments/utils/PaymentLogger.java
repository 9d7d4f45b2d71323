/*
 * Static helpers that build prefixed tags and write debug and verbose entries to Logcat; the
 * private constructor keeps the class from being instantiated.
 */
package com.galtatia.ponchopayments.utils;

import android.util.Log;

/**
 * Debug log of the payment module; every tag starts with "Payment:".
 */
public final class PaymentLogger {

    private static final String PREFIX = "Payment:";

    private PaymentLogger() {
    }

    public static String buildTag(String name) {
        return PREFIX + name;
    }

    /**
     * For example, a class named UpiStatusTask gives the tag "Payment:UpiStatusTask".
     */
    public static String getTag(Class<?> type) {
        return buildTag(type.getSimpleName());
    }

    public static void log(String tag, String message) {
        // String.valueOf writes a null message as the text "null" instead of passing null to Log.
        Log.d(tag, String.valueOf(message));
    }

    public static void print(String label, String value) {
        // Uses the bare prefix as the tag and joins label and value with no separator; a null
        // value prints as "null".
        Log.d(PREFIX, label + value);
    }

    public static void trace(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }
}
