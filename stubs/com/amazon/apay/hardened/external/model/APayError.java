// Stand-in for the Amazon Pay hardened SDK's error result (the SDK is not served).
package com.amazon.apay.hardened.external.model;

import android.content.Intent;

/**
 * An SDK failure travels in the result intent as the "APayError" extra (its message); no intent
 * or no such extra means no error.
 */
public final class APayError extends Exception {
    public static final String EXTRA_ERROR = "APayError";

    public APayError(String message) {
        super(message);
    }

    public static APayError fromIntent(Intent data) {
        String message = data == null ? null : data.getStringExtra(EXTRA_ERROR);
        return message == null ? null : new APayError(message);
    }
}
