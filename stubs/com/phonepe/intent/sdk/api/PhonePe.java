// Stand-in for the PhonePe payment SDK (not served).
package com.phonepe.intent.sdk.api;

import android.content.Context;
import android.content.Intent;

/**
 * The PhonePe app is not installed here, so it is not offered; a transaction is an intent started
 * for a result (ACTION_PAY with the request's data, checksum and url as extras) that no app
 * answers unless a test does: unpaid.
 */
public final class PhonePe {
    public static final String ACTION_PAY = "com.phonepe.intent.sdk.PAY";
    private static volatile boolean initialized;

    private PhonePe() {
    }

    public static void init(Context context) {
        initialized = true;
    }

    private static void checkInitialized() throws PhonePeInitException {
        if (!initialized) throw new PhonePeInitException("PhonePe.init was not called");
    }

    public static void shouldShow(ShowPhonePeCallback callback) throws PhonePeInitException {
        checkInitialized();
        callback.onResponse(false);
    }

    public static Intent getTransactionIntent(TransactionRequest request) throws PhonePeInitException {
        checkInitialized();
        return new Intent(ACTION_PAY)
                .putExtra("data", request.data)
                .putExtra("checksum", request.checksum)
                .putExtra("url", request.url);
    }
}
