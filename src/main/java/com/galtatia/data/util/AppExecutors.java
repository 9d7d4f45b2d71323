/*
 * Holds one Executor for database work, made once per AppExecutors and handed out unchanged by
 * diskIO().
 */
package com.galtatia.data.util;

import java.util.concurrent.Executor;

/**
 * The executors of the local data sources: database work runs on one background thread, in
 * order.
 */
public class AppExecutors {

    private final Executor diskIO;

    public AppExecutors() {
        diskIO = new DiskIOThreadExecutor();
    }

    public Executor diskIO() {
        return diskIO;
    }
}
