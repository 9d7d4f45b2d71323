/*
 * Every SDK result arrives here: success gets the typed value, and error gets a CitrusError.
 */
package com.belretia.sdk;

import com.belretia.sdk.response.CitrusError;

/**
 * Result of an SDK call: exactly one of the two methods is called.
 */
public interface Callback<T> {

    void success(T t);

    void error(CitrusError error);
}
