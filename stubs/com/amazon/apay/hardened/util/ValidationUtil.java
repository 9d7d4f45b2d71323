// Stand-in for the Amazon Pay hardened SDK's argument checks (the SDK is not served).
package com.amazon.apay.hardened.util;

import android.app.Activity;

public final class ValidationUtil {
    private ValidationUtil() {
    }

    public static void validateContext(Activity context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
    }
}
