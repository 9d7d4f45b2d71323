/*
 * Builds a React Native instance manager for the given activity. It loads the JavaScript bundle
 * from the app's assets and runs it on the Hermes engine. Developer support is off, and the
 * manager starts in the resumed state.
 */
package com.galtatia.util;

import android.app.Activity;

import com.facebook.hermes.reactexecutor.HermesExecutorFactory;
import com.facebook.react.PackageList;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.common.LifecycleState;
import com.galtatia.ReactModulePackage;

import java.lang.ref.WeakReference;
import java.util.List;

public class SingletonReactInstanceManager {
    /**
     * The weak reference must still hold the activity, since get() is called three times without a
     * check. Each call builds and returns a new manager.
     */
    public static ReactInstanceManager getReactInstanceManager(WeakReference<Activity> activity) {
        final List<ReactPackage> packages =
                new PackageList(activity.get().getApplication()).getPackages();
        // The app's own module package is appended to the autolinked packages from PackageList.
        packages.add(new ReactModulePackage());

        return ReactInstanceManager.builder()
                .setApplication(activity.get().getApplication())
                .setCurrentActivity(activity.get())
                .setJSBundleFile(getBundleFilePath())
                .setJSMainModulePath("index")
                .addPackages(packages)
                .setJavaScriptExecutorFactory(new HermesExecutorFactory())
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .build();
    }

    private static String getBundleFilePath() {
        return "assets://index.android.bundle";
    }
}
