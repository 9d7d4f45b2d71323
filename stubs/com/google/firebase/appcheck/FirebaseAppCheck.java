// Stand-in for Firebase App Check (not served; the real one needs a FirebaseApp and a device attestation service).
package com.google.firebase.appcheck;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Every request gets the fixed token TOKEN, valid for an hour, which the backend stand-in accepts.
 */
public class FirebaseAppCheck {
    public static final String TOKEN = "stand-in-app-check-token";
    private static final long VALIDITY_MILLIS = 60 * 60 * 1000L;
    private static final FirebaseAppCheck INSTANCE = new FirebaseAppCheck();

    private FirebaseAppCheck() {
    }

    public static FirebaseAppCheck getInstance() {
        return INSTANCE;
    }

    /**
     * forceRefresh is ignored here; in Firebase, true forces a fresh token.
     */
    public Task<AppCheckToken> getAppCheckToken(boolean forceRefresh) {
        return Tasks.forResult(new AppCheckToken(TOKEN, System.currentTimeMillis() + VALIDITY_MILLIS));
    }
}
