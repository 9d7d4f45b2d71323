/*
 * Reads device facts from Build and Settings.Secure, and app facts from the PackageManager, on
 * every call, caching only the application context. getEncryptionKey joins the package name and
 * ANDROID_ID, so it changes whenever either of them does.
 */
package com.belretia.sdk.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

/**
 * This device and app as the SDK reports them, and the device's key for what the SDK stores.
 */
public class DeviceAppInfo {

    private static DeviceAppInfo instance;

    private final Context context;

    private DeviceAppInfo(Context context) {
        // The application context is kept, so the singleton holds no Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized DeviceAppInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceAppInfo(context);
        }
        return instance;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getAppPackageName() {
        return context.getPackageName();
    }

    public String getAppVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A NameNotFoundException gives an empty version name instead of an exception.
            return "";
        }
    }

    /**
     * Bound to this app on this device.
     */
    public String getEncryptionKey() {
        // For example, package "com.example" and id "abc" give "com.example_abc".
        return getAppPackageName() + "_" + getDeviceId();
    }
}
