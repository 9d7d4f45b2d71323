/*
 * Wraps one Volley request queue. Requests added here run on it, and cancelAll drops those that
 * carry the given tag.
 */
package com.belretia.sdk.network.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The SDK's Volley request queue.
 */
public class VolleyNetworkManager {

    private final RequestQueue requestQueue;

    private VolleyNetworkManager(Context context) {
        // The application context keeps the queue from holding an activity alive. Each create()
        // starts a new queue, so keep one instance.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static VolleyNetworkManager create(Context context) {
        return new VolleyNetworkManager(context);
    }

    public void add(Request<?> request) {
        requestQueue.add(request);
    }

    public void cancelAll(Object tag) {
        requestQueue.cancelAll(tag);
    }
}
