/*
 * Keeps one shared location client for the app: it streams high-accuracy fused location fixes and
 * reports whether the device's location settings meet that request. getInstance builds the
 * singleton from the first context it gets, and startLocationUpdates delivers fixes on a private
 * background looper. The callback reposts each fix to the main thread into a LiveData.
 * Availability changes rerun the settings check, which publishes flags or, when forced and a
 * ProjectActivity is attached, shows the system resolution dialog. Callers observe the three
 * LiveData getters and pair attachToLocationClient with detachFromLocationClient around the
 * activity's lifetime.
 */
package com.galtatia;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.Priority;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galtatia.analytics.Events;

import java.util.HashMap;

public class LocationClientV2 {

    /**
     * One request, high accuracy at a 5000 ms interval, is used both for updates and for the
     * settings check, so the check tests exactly what the updates will ask for.
     */
    private static final LocationRequest REQUEST = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000).build();

    /**
     * Volatile so the unlocked first null check in getInstance sees a fully built instance
     * published by another thread.
     */
    private static volatile LocationClientV2 mLocationClient;

    private SettingsClient mSettingsClient;

    /**
     * Holds only the newest non-null fix, written on the main thread by the callback.
     */
    private MutableLiveData<Location> currentLocation;

    /**
     * Posted false when settings satisfy REQUEST, and true on a non-forced resolution failure or
     * on any unlisted error code.
     */
    private MutableLiveData<Boolean> isResolutionRequired;

    /**
     * Set only to true, when the settings can't be changed from the app; nothing here resets it.
     */
    private MutableLiveData<Boolean> isSettingChangeUnavailable;

    private FusedLocationProviderClient mFusedLocationProviderClient;

    private Context mContext;

    /**
     * Only ever an Activity or null; the forced resolution dialog needs it and is skipped while it
     * is null.
     */
    private Context activityContext;

    /**
     * Bound to the main looper in the constructor, so runnables posted here run on the UI thread.
     */
    private Handler handler;

    /**
     * Its looper receives the fused provider's callbacks, which keeps location delivery off the
     * main thread.
     */
    private HandlerThread handlerThread;

    private Looper locationClientLooper;

    private final LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationAvailability(@NonNull LocationAvailability availability) {
            super.onLocationAvailability(availability);
            // Each availability change reruns the settings check unforced, so observers get
            // updated flags and no dialog is opened from here.
            startSettingUpdates(false);
        }

        @Override
        public void onLocationResult(@NonNull final LocationResult result) {
            super.onLocationResult(result);
            // A batch may hold several fixes; only the newest is published, and an empty result is
            // skipped.
            final Location location = result.getLastLocation();
            if (location != null) {
                // Results arrive on the background looper; LiveData must be set on the main thread
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        currentLocation.setValue(location);
                    }
                });

            }
        }
    };

    /**
     * Only guards against a second instance; this constructor leaves every field unset.
     */
    private LocationClientV2() {
        if (null != mLocationClient) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    private LocationClientV2(Context context) {
        if (null != mLocationClient) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
        // The first caller's application context is kept for the life of the process; later
        // contexts passed to getInstance are ignored.
        this.mContext = context.getApplicationContext();
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mContext);
        mSettingsClient = LocationServices.getSettingsClient(mContext);
        currentLocation = new MutableLiveData<>();
        isResolutionRequired = new MutableLiveData<>();
        isSettingChangeUnavailable = new MutableLiveData<>();
        handlerThread = new HandlerThread("loc_client_handler_thread");
        // The thread must be started before getLooper, which waits until the thread's looper
        // exists.
        handlerThread.start();
        locationClientLooper = handlerThread.getLooper();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two racing threads from both building one.
     */
    public static LocationClientV2 getInstance(Context context) {

        if (null == mLocationClient) {
            synchronized (LocationClientV2.class) {
                if (null == mLocationClient) {
                    mLocationClient = new LocationClientV2(context);
                }
            }
        }

        return mLocationClient;
    }

    public void attachToLocationClient(Context context) {
        // Contexts that aren't Activities are ignored and leave any earlier attached activity in
        // place.
        if (context instanceof Activity) {
            activityContext = context;
        }
    }

    public void detachFromLocationClient() {
        activityContext = null;
    }

    private LocationSettingsRequest buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(REQUEST);
        // Asks for the settings dialog to be shown even when the user has declined it before.
        builder.setAlwaysShow(true);
        return builder.build();
    }

    public void logAutoLocationFetchFailureEvent(String method, String error) {
        // Double-brace initialisation builds an anonymous HashMap subclass holding the two event
        // fields.
        Events.genericEvent("auto_location_fetch_failure", new HashMap<String, Object>() {{
            put("location_fetch_method", method);
            put("location_fetch_error", error);
        }});
    }

    @SuppressLint("MissingPermission")
    public void removeLocationUpdates() {
        // The client is set only by the context constructor, so this check covers the instance
        // being built without it.
        if (null != mFusedLocationProviderClient) {
            mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
        }
    }

    @SuppressLint("MissingPermission")
    public void startLocationUpdates() {
        int locationFetchStatus = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION);
        // Fixes arrive on the handler thread's looper and reach observers only after the callback
        // reposts them.
        mFusedLocationProviderClient.requestLocationUpdates(REQUEST, mLocationCallback, locationClientLooper);
    }

    @SuppressLint("MissingPermission")
    public void startSettingUpdates(final boolean forceResolve) {
        // The lock covers only issuing the check; the listeners run later, after this method has
        // returned.
        synchronized (this) {
            mSettingsClient.checkLocationSettings(buildLocationSettingsRequest())
                    .addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                        @Override
                        public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                            isResolutionRequired.postValue(false);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // The status code picks the branch; each branch reports through
                            // LiveData, an analytics event or a dialog.
                            ApiException apiException = (ApiException) e;
                            switch (apiException.getStatusCode()) {
                                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                    isSettingChangeUnavailable.postValue(true);
                                    logAutoLocationFetchFailureEvent("SettingsClient", "Settings Change Unavailable");
                                    break;
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    if (forceResolve) {
                                        // When forced but no ProjectActivity is attached, the
                                        // failure is dropped with no flag or event.
                                        if (null == activityContext || !(activityContext instanceof ProjectActivity)) {
                                            break;
                                        }
                                        ResolvableApiException resolvableApiException = null;
                                        try {
                                            resolvableApiException = (ResolvableApiException) e;
                                        }
                                        catch (ClassCastException cex) {
                                            // If the exception isn't resolvable, one is rebuilt
                                            // from the same status so the dialog can still be
                                            // started, and the cast failure is recorded.
                                            resolvableApiException = new ResolvableApiException(apiException.getStatus());
                                            FirebaseCrashlytics.getInstance().recordException(cex);
                                        }
                                        // The shared flag stops a second dialog from stacking;
                                        // 3001 is the request code the activity gets back with the
                                        // result.
                                        if (!ProjectActivity.isLocationDialogBeingDisplayed) {
                                            try {
                                                resolvableApiException.startResolutionForResult((Activity) activityContext, 3001);
                                            } catch (IntentSender.SendIntentException e1) {
                                                e1.printStackTrace();
                                                FirebaseCrashlytics.getInstance().recordException(e1);
                                            }
                                        }
                                        // Set even when starting the dialog threw, so forced
                                        // checks show no dialog while the flag stays true.
                                        ProjectActivity.isLocationDialogBeingDisplayed = true;
                                    } else {
                                        isResolutionRequired.postValue(true);
                                        logAutoLocationFetchFailureEvent("SettingsClient", "Resolution Required");
                                    }
                                    break;
                                default:
                                    logAutoLocationFetchFailureEvent("SettingsClient", "Other Error");
                                    // A forced check with an unlisted error only logs, while an
                                    // unforced one also posts true.
                                    if (!forceResolve)
                                        isResolutionRequired.postValue(true);
                                    break;
                            }
                        }
                    });
        }
    }

    public LiveData<Location> getCurrentLocation() {
        // Exposed as read-only LiveData so that only this class writes the values.
        return currentLocation;
    }

    public LiveData<Boolean> getIsSettingChangeUnavailable() {
        return isSettingChangeUnavailable;
    }

    public LiveData<Boolean> getResolutionRequired() {
        return isResolutionRequired;
    }

}
