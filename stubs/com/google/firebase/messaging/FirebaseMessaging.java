// Stand-in for Firebase Cloud Messaging (the real SDK needs a FirebaseApp and Google Play services): every call fails as on a device without the push service.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {
    /** The error a device without the push service reports. */
    public static final String SERVICE_NOT_AVAILABLE = "SERVICE_NOT_AVAILABLE";
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IOException(SERVICE_NOT_AVAILABLE));
    }

    public Task<Void> deleteToken() {
        return Tasks.forException(new IOException(SERVICE_NOT_AVAILABLE));
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forException(new IOException(SERVICE_NOT_AVAILABLE));
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return Tasks.forException(new IOException(SERVICE_NOT_AVAILABLE));
    }
}
