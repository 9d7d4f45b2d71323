/*
 * Serves and stores outlet rows through the Room DAO, running every database access on the disk
 * executor so callers never block. Results arrive through the callback on that executor's thread.
 * Saves use insert-or-replace and fall back to an update.
 */
package com.galtatia.data.local;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galtatia.data.LocalDataSource;
import com.galtatia.data.OutletData;
import com.galtatia.data.util.AppExecutors;

import java.lang.ref.WeakReference;

/**
 * Implementation of a data source to store outlet data in a database.
 */
public class LocalOutletDataSource implements LocalDataSource {

    private static volatile LocalOutletDataSource INSTANCE;
    private LocalDao mLocalDao;
    private AppExecutors mAppExecutors;

    // Prevent direct instantiation.
    private LocalOutletDataSource(@NonNull AppExecutors appExecutors, @NonNull LocalDao localDao) {
        mAppExecutors = appExecutors;
        mLocalDao = localDao;
    }

    /**
     * Only the first call's executor and DAO are kept; later arguments are ignored.
     */
    public static LocalDataSource getInstance(@NonNull AppExecutors appExecutors, @NonNull LocalDao localDao) {
        if (INSTANCE == null) {
            synchronized (LocalOutletDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LocalOutletDataSource(appExecutors, localDao);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void getOutletData(@NonNull WeakReference<Context> wkReference, @NonNull String brandId, @NonNull GetOutletDataCallback callback) {
        Runnable runnableSOutlet = () -> {
            // The two columns are read by separate queries, so a write between them could pair
            // data and meta from different saves.
            String data = mLocalDao.getOutletDataByBrandId(Integer.parseInt(brandId));
            String meta = mLocalDao.getMetaDataByBrandId(Integer.parseInt(brandId));
            // Availability depends on sOutlet alone; meta may still be null when the callback
            // reports loaded data.
            if (data != null) {
                callback.onOutletDataLoaded(data,meta);
            } else {
                callback.onDataNotAvailable();
            }
        };

        // The caller returns at once; the callback runs on the disk thread.
        mAppExecutors.diskIO().execute(runnableSOutlet);
    }

    @Override
    public void updateOutletData(@NonNull OutletData outletData) {
        Runnable saveRunnable = () -> {
            long result = mLocalDao.updateOutletData(outletData);
            // The update fallback runs only when the insert reports a row id of zero or less.
            if (result <= 0) {
                mLocalDao.updateOutletDataByUpdateQuery(outletData);
            }
        };

        mAppExecutors.diskIO().execute(saveRunnable);
    }
}
