package com.fr.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs doInBackground on a worker thread and hands its result to onPostExecute on the main
 * thread.
 */
public abstract class AsyncTask<Params, Progress, Result> {

    /**
     * A cached pool makes threads as needed and reuses idle ones, so several tasks can run at the
     * same time.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> execute(Params... params) {
        onPreExecute();
        EXECUTOR.execute(() -> {
            Result result = doInBackground(params);
            // If doInBackground throws, the worker's runnable ends there and onPostExecute is
            // never called.
            MAIN.post(() -> onPostExecute(result));
        });
        return this;
    }
}
