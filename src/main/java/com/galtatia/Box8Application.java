package com.galtatia;

import android.app.Application;

import com.galtatia.session.DataStoreController;

import java.util.HashMap;

/**
 * The app's Application: it keeps itself as the process-wide context that the lower layers
 * (addresses, session, analytics) read through getInstance().
 */
public class Box8Application extends Application {

    private static Box8Application instance;

    /** How many more times each picture-in-picture story video plays in this run, by its URL. */
    public static HashMap<String, Integer> videoPlatingCounter = new HashMap<>();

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
