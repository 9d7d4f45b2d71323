/*
 * Builds log tags that start with a shared prefix and fit the 23-character limit that Log accepts,
 * and passes messages at each level to android.util.Log. String.valueOf turns a null message into
 * the text "null", so Log is never handed null.
 */
package com.galtatia.util;

import android.util.Log;

/**
 * Log helpers: tags get a common prefix and are cut to the 23 characters that Log accepts.
 */
public class LogUtils {

    private static final String LOG_PREFIX = "galtatia_";
    private static final int MAX_LOG_TAG_LENGTH = 23;

    public static String makeLogTag(String name) {
        String tag = LOG_PREFIX + name;
        // Only the end of the tag is cut: a prefixed name longer than 23 characters keeps its
        // first 23. Two long class names that share those 23 characters therefore get the same
        // tag.
        return tag.length() > MAX_LOG_TAG_LENGTH ? tag.substring(0, MAX_LOG_TAG_LENGTH) : tag;
    }

    public static String makeLogTag(Class<?> cls) {
        return makeLogTag(cls.getSimpleName());
    }

    public static void verbose(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void error(String tag, String message, Throwable cause) {
        Log.e(tag, String.valueOf(message), cause);
    }
}
