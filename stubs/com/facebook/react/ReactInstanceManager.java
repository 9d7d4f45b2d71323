// Stand-in for React Native's ReactInstanceManager (React Native with Hermes is not served and needs native libraries).
package com.facebook.react;

import android.app.Activity;

import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

/**
 * No JavaScript runs; it follows the host's lifecycle only.
 */
public class ReactInstanceManager {
    private LifecycleState lifecycleState;
    private Activity currentActivity;
    private DefaultHardwareBackBtnHandler backHandler;

    ReactInstanceManager(Activity currentActivity, LifecycleState initialState) {
        this.currentActivity = currentActivity;
        lifecycleState = initialState;
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity;
        lifecycleState = LifecycleState.RESUMED;
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler backHandler) {
        onHostResume(activity);
        this.backHandler = backHandler;
    }

    /** No JavaScript takes the back press, so it goes to the host's default handler. */
    public void onBackPressed() {
        // Always goes straight to the default handler here; React Native first hands the press to
        // JavaScript while a React context runs.
        if (backHandler != null) backHandler.invokeDefaultOnBackPressed();
    }

    public void onHostPause(Activity activity) {
        lifecycleState = LifecycleState.BEFORE_RESUME;
    }

    public void onHostDestroy(Activity activity) {
        if (activity == currentActivity) currentActivity = null;
        lifecycleState = LifecycleState.BEFORE_CREATE;
    }
}
