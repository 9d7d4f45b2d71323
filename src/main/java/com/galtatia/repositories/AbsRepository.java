/*
 * Base for repositories. It keeps the Context behind a weak reference and holds a shared Gson.
 * Subclasses report lost authorization and lost connectivity to observers through two
 * SingleLiveEvent channels.
 */
package com.galtatia.repositories;

import android.content.Context;

import com.google.gson.Gson;
import com.galtatia.util.SingleLiveEvent;

import java.lang.ref.WeakReference;

import retrofit2.Response;

public abstract class AbsRepository {
    protected SingleLiveEvent<Boolean> authorizationSLE = new SingleLiveEvent<>();
    protected SingleLiveEvent<Boolean> internetAvailabilitySLE = new SingleLiveEvent<>();
    protected final Gson gson = new Gson();
    private final WeakReference<Context> wrContext;

    protected AbsRepository(WeakReference<Context> context) {
        this.wrContext = context;
    }

    /**
     * Matches substrings of the "status" header, so "401 Unauthorized" or "498" both return true;
     * with no such header it returns false.
     */
    protected boolean isUnauthorized(Response<?> response) {
        String headerStatus = response.headers().get("status");
        return headerStatus != null &&
                (headerStatus.contains("401")
                        || headerStatus.contains("498"));

    }

    /**
     * Returns null once the Context has been garbage collected.
     */
    protected Context getContext() {
        return wrContext.get();
    }

    public SingleLiveEvent<Boolean> getUnauthorizedSLE() {
        return authorizationSLE;
    }

    protected void setAuthorizationSLE(boolean value) {
        authorizationSLE.setValue(value);
    }

    public SingleLiveEvent<Boolean> getInternetAvailabilitySLE() {
        return internetAvailabilitySLE;
    }

    protected void setInternetAvailabilitySLE(boolean value) {
        internetAvailabilitySLE.setValue(value);
    }

}
