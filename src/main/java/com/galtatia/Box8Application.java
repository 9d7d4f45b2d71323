package com.galtatia;

import android.app.Application;

import com.galtatia.session.DataStoreController;

/**
 * The app's Application: it keeps itself as the process-wide context that the lower layers
 * (addresses, session, analytics) read through getInstance().
 */
public class Box8Application extends Application {

    private static Box8Application instance;

    public static Box8Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The session store (token, device id) must be open before any request is made.
        DataStoreController.INSTANCE.initialize(this);
    }
}
