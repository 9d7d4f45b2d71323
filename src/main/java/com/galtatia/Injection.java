/*
 * Builds a LocalRepository from a remote outlet source and a local one that runs on new
 * AppExecutors over the context's LocalDatabase DAO.
 */
package com.galtatia;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.galtatia.data.LocalRepository;
import com.galtatia.data.local.LocalDatabase;
import com.galtatia.data.local.LocalOutletDataSource;
import com.galtatia.data.remote.RemoteOutletDataSource;
import com.galtatia.data.util.AppExecutors;

public class Injection {

    public static LocalRepository provideLocalRepository(@NonNull Context context) {
        // Fails fast when given a null context, before the database is opened.
        Preconditions.checkNotNull(context);
        LocalDatabase database = LocalDatabase.getInstance(context);
        return LocalRepository.getInstance(
                RemoteOutletDataSource.getInstance(),
                LocalOutletDataSource.getInstance(new AppExecutors(),
                        database.localDao()));
    }
}
