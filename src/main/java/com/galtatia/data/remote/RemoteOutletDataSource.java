/*
 * Loads outlet data for a brand from the network and reports it through the callback passed to
 * getOutletData. The call reads the stored outlet id and service type from AppSettings, then asks
 * ApiManager.getNearbyOutlet to run the request with a listener built for that call. The listener
 * sends a missing connection straight to onDataNotAvailable and every completed response to
 * handleOutletData. handleOutletData parses the body and passes back the outlet and meta parts as
 * JSON text.
 */
package com.galtatia.data.remote;

import android.content.Context;

import com.fr.settings.AppSettings;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galtatia.data.LocalDataSource;
import com.galtatia.data.OutletData;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.ApiManager;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteOutletDataSource implements LocalDataSource {

    private static RemoteOutletDataSource INSTANCE;

    /**
     * Created on the first call and returned on every later one.
     */
    public static LocalDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RemoteOutletDataSource();
        }
        return INSTANCE;
    }

    @Override
    public void getOutletData(WeakReference<Context> wkReference, String brandId, GetOutletDataCallback callback) {
        sOutletApiCall(wkReference, brandId, callback);
    }

    @Override
    public void updateOutletData(OutletData outletData) {

    }

    /**
     * Every response, including a failed one with an error message, is handed to handleOutletData;
     * a missing connection reports no data.
     */
    private void sOutletApiCall(WeakReference<Context> wkReference, String brandId, GetOutletDataCallback callback) {
        OkHttpTaskListener listener = new OkHttpTaskListener() {
            @Override
            public void noAvailableInternetConnection(String message, int requestCode) {
                callback.onDataNotAvailable();
            }

            @Override
            public void onTaskComplete(OkHttpTask task, String response, int requestCode, String statusCode) {
                handleOutletData(wkReference, response, callback);
            }
        };
        // Both settings fall back to null when not stored; the weak reference is dereferenced
        // separately for each read and again for the request.
        String outletId = AppSettings.getValue(wkReference.get(), "PREF_OUTLET_ID", null);
        String serviceType = AppSettings.getValue(wkReference.get(), "PREF_SERVICE_TYPE", null);
        ApiManager.getNearbyOutlet(listener, brandId, wkReference.get(), outletId, serviceType, null);
    }

    private void handleOutletData(WeakReference<Context> wkReference, String response, GetOutletDataCallback callback) {
        if (response == null) {
            callback.onDataNotAvailable();
            return;
        }
        try {
            // Unparsable text makes this constructor throw, which lands in the JSONException
            // branch below.
            JSONObject json = new JSONObject(response);
            // Both keys are needed: a body holding only outlet, or only meta, reports no data.
            if (json.has("outlet") && json.has("meta")) {
                callback.onOutletDataLoaded(json.get("outlet").toString(), json.get("meta").toString());
            } else {
                callback.onDataNotAvailable();
            }

        } catch (JSONException e) {
            // The parse failure is recorded before the caller is told no data exists, so the
            // callback still fires on this path.
            FirebaseCrashlytics.getInstance().recordException(e);
            callback.onDataNotAvailable();
        }

    }
}
