/*
 * Keeps a static reference to the running application so code without a Context can reach it, and
 * logs memory-pressure callbacks.
 */
package com.galtatia;

import android.app.Application;

import com.galtatia.util.LogUtils;

import java.util.Locale;

public class ProjectApplication extends Application {

    private static final String TAG = LogUtils.makeLogTag(ProjectApplication.class.getSimpleName());
    public Locale locale = null;
    static ProjectApplication instance;

    /**
     * Returns null, after logging an error, if called before onCreate has set the instance.
     */
    public static ProjectApplication getInstance() {
        if (instance != null) {
            return instance;
        } else {
            LogUtils.error(TAG, "oldInstance is null");
            return instance;
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Set only here, so getInstance returns a usable value only after the application has been
        // created.
        instance = this;
    }

    @Override
    public void onLowMemory() {
        LogUtils.warn(TAG, "========= onLowMemory warning received =========");
    }

    @Override
    public void onTrimMemory(int level) {
        // Only logs the trim level; nothing is released here.
        LogUtils.warn(TAG, "========= onTrimMemory warning received, level = " + level + " =========");
    }
}
