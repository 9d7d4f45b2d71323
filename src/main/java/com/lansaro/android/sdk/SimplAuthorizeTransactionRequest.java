/*
 * Declares a chainable authorize-transaction request: addParam returns the request for stacking
 * key-value pairs, then execute takes a listener.
 */
package com.lansaro.android.sdk;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * Builder for an authorize-transaction request.
 */
public interface SimplAuthorizeTransactionRequest {

    @Keep
    SimplAuthorizeTransactionRequest addParam(@NonNull final String key, @NonNull final String value);

    @Keep
    void execute(@NonNull final SimplAuthorizeTransactionListener listener);

}
