// Stand-in for React Native's ReactApplicationContext: no React host runs here, so there is no current activity.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ReactApplicationContext extends ContextWrapper {
    public ReactApplicationContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        // Always null here; React Native's returns the current host activity.
        return null;
    }
}
