// Stand-in for the legacy GCM client's service base class (gcm.jar has no registry artifact).
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * No registration happens here; an intent started on the service (by a test) is a received
 * message.
 */
public abstract class GCMBaseIntentService extends IntentService {
    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService-" + String.join(",", senderIds));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Every intent is a message here; the GCM client dispatches by action to registration,
        // message or error callbacks.
        if (intent != null) onMessage(getApplicationContext(), intent);
    }

    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onError(Context context, String errorId);

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);
}
