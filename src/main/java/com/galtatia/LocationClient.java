/*
 * Wraps a GoogleApiClient connection to deliver fused location updates to a
 * LocationClientListener. connect starts the client or, when already connected, reruns
 * onConnected. onConnected gets the fused provider and settings clients, optionally checks
 * location settings, requests high-accuracy updates and passes the last known location on. Updates
 * flow through mLocationCallback until disconnect removes them. A resolution dialog is shown only
 * when the weakly held context is a MainActivity, and settingsDialogActive reports whether one was
 * launched.
 */
package com.galtatia;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.galtatia.activities.MainActivity;
import com.galtatia.util.LogUtils;

import java.lang.ref.WeakReference;

public class LocationClient implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{

    /**
     * Shared by the update request and the settings check: updates every 5000 ms, no faster than
     * 1000 ms, at high accuracy.
     */
    private static final LocationRequest REQUEST = LocationRequest.create().setInterval(5000).setFastestInterval(1000)
            // 1 seconds, in milliseconds
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    /**
     * Set on each connect call; decides whether onConnected runs the settings check.
     */
    private boolean shouldLocationResolve = false;
    private WeakReference<Context> contextWr;
    private LocationClientListener mListener;
    private GoogleApiClient googleApiClient;
    private boolean settingsDialogActive = false;
    private FusedLocationProviderClient providerClient;
    private SettingsClient mSettingsClient;
    /**
     * Skips results with no last location, so this path only passes non-null fixes to the
     * listener.
     */
    private final LocationCallback mLocationCallback = new LocationCallback()
    {
        @Override
        public void onLocationResult(LocationResult result)
        {
            super.onLocationResult(result);
            Location mCurrentLocation = result.getLastLocation();
            if (mCurrentLocation == null) return;

            mListener.onLocationChanged(mCurrentLocation);
        }
    };

    /**
     * Builds the API client but does not connect it; call connect to start. Only a weak reference
     * to the context is kept, so this object does not keep an activity alive.
     */
    public LocationClient(Context context, LocationClientListener cb)
    {
        contextWr = new WeakReference<>(context);
        mListener = cb;
        googleApiClient = new GoogleApiClient.Builder(contextWr.get()).addApi(LocationServices.API).addConnectionCallbacks(
                this).addOnConnectionFailedListener(this).build();
    }

    /**
     * setAlwaysShow(true) makes the resolution dialog appear without an option to stop asking.
     */
    private LocationSettingsRequest buildLocationSettingsRequest()
    {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(REQUEST);
        builder.setAlwaysShow(true);
        return builder.build();
    }

    private void removeLocationUpdates()
    {
        if (providerClient != null)
        {
            providerClient.removeLocationUpdates(mLocationCallback);
        }
    }

    /**
     * Checks current settings against REQUEST. Success or an unresolvable failure clears
     * settingsDialogActive. RESOLUTION_REQUIRED with a MainActivity context launches the system
     * dialog, whose result returns to that activity, and sets the flag. Any other context leaves
     * the flag unchanged.
     */
    private void startSettingUpdates()
    {
        mSettingsClient.checkLocationSettings(buildLocationSettingsRequest()).addOnSuccessListener(
                locationSettingsResponse ->
                {
                    locationSettingsResponse.getLocationSettingsStates();
                    settingsDialogActive = false;
                }).addOnFailureListener(e ->
        {
            int statusCode = ((ApiException) e).getStatusCode();
            if (statusCode != LocationSettingsStatusCodes.RESOLUTION_REQUIRED)
            {
                settingsDialogActive = false;
            }
            else if (contextWr.get() != null && contextWr.get() instanceof MainActivity)
            {
                try
                {
                    ResolvableApiException rae = (ResolvableApiException) e;
                    // 3001: request code of the location settings dialog
                    rae.startResolutionForResult((Activity) contextWr.get(), 3001);
                    settingsDialogActive = true;
                }
                catch (IntentSender.SendIntentException sie)
                {
                    sie.printStackTrace();
                }
            }
        });
    }

    /**
     * Remembers the settings-check choice, then either connects or, when already connected, calls
     * onConnected(null) at once. The listener still gets onConnected, and updates are requested
     * again.
     */
    public void connect(boolean shouldLocationResolve)
    {
        this.shouldLocationResolve = shouldLocationResolve;

        if (googleApiClient.isConnected()) onConnected(null);
        else
        {
            googleApiClient.connect();
            LogUtils.debug("LocationClient", "Location Connect");
        }
    }

    /**
     * Disconnects and removes updates; calling it before onConnected ever ran is harmless because
     * removeLocationUpdates checks providerClient for null.
     */
    public void disconnect()
    {
        googleApiClient.disconnect();
        removeLocationUpdates();
        LogUtils.debug("LocationClient", "Location Disconnect");
    }

    public boolean isConnected()
    {
        return googleApiClient != null && googleApiClient.isConnected();
    }

    /**
     * True from the moment the resolution dialog is launched until a later settings check succeeds
     * or fails without needing resolution.
     */
    public boolean isLocationSettingsDialogActive()
    {
        return settingsDialogActive;
    }

    /**
     * The provider and settings clients are created here, so removeLocationUpdates and
     * startSettingUpdates depend on this having run at least once.
     */
    @Override
    public void onConnected(Bundle connectionHint)
    {
        ContextCompat.checkSelfPermission(contextWr.get(), Manifest.permission.ACCESS_FINE_LOCATION);
        providerClient = LocationServices.getFusedLocationProviderClient(contextWr.get());
        mSettingsClient = LocationServices.getSettingsClient(contextWr.get());
        if (shouldLocationResolve)
        {
            startSettingUpdates();
        }
        // Up to Android 5.1 location permission is granted at install, so the request is made
        // directly. Later versions wrap it because requestLocationUpdates throws SecurityException
        // when the runtime permission is missing.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            // Looper.myLooper() delivers callbacks on the thread that ran onConnected.
            providerClient.requestLocationUpdates(REQUEST, mLocationCallback, Looper.myLooper());
            LogUtils.debug("LocationClient", "Location Connected");
            mListener.onConnected(connectionHint);
            // The last known location is passed on without a null check, so the listener can
            // receive null here when no location is cached.
            providerClient
                    .getLastLocation()
                    .addOnSuccessListener(location -> mListener.onLocationChanged(location));
        }
        else
        {
            try
            {
                providerClient
                        .requestLocationUpdates(REQUEST, mLocationCallback, Looper.myLooper());
                LogUtils.debug("LocationClient", "Location Connected");
                mListener.onConnected(connectionHint);
                providerClient
                        .getLastLocation()
                        .addOnSuccessListener(location -> mListener.onLocationChanged(location));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }

    /**
     * Forwards the failure to the listener; no retry is attempted here.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult)
    {
        mListener.onConnectionFailed(connectionResult);
        LogUtils.debug("LocationClient", "Location Failed");
    }

    @Override
    public void onConnectionSuspended(int cause)
    {
        mListener.onConnectionSuspended(cause);
        LogUtils.debug("LocationClient", "Location Suspended");
    }

    public interface LocationClientListener
    {
        void onConnected(Bundle connectionHint);

        void onConnectionFailed(ConnectionResult connectionResult);

        void onConnectionSuspended(int cause);

        void onLocationChanged(Location location);
    }

}
