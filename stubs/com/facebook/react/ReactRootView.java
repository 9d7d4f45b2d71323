// Stand-in for React Native's ReactRootView: an empty FrameLayout (no JavaScript renders into it).
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {
    private String moduleName;
    private Bundle appProperties;

    public ReactRootView(Context context) {
        super(context);
    }

    /**
     * Only stores its arguments; React Native's starts rendering JavaScript into this view.
     */
    public void startReactApplication(ReactInstanceManager manager, String moduleName, Bundle initialProperties) {
        this.moduleName = moduleName;
        appProperties = initialProperties;
    }

    public void unmountReactApplication() {
        moduleName = null;
    }

    public void setAppProperties(Bundle properties) {
        appProperties = properties;
    }
}
