/*
 * Sets the contract for outlet data sources: load a brand's data asynchronously through a callback
 * with two outcomes, or store a row.
 */
package com.galtatia.data;

import android.content.Context;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * Main entry point for accessing outlet data.
 */
public interface LocalDataSource {

    interface GetOutletDataCallback {

        void onOutletDataLoaded(String sOutlet,String meta);

        void onDataNotAvailable();
    }

    void getOutletData(WeakReference<Context> wkReference, String brandId, @NonNull GetOutletDataCallback callback);

    void updateOutletData(OutletData outletData);
}
