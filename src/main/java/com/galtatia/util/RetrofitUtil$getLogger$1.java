/*
 * Forwards each OkHttp logging message to LogUtils.verbose under the tag "RetrofitUtil OkHttp".
 */
package com.galtatia.util;

import okhttp3.logging.HttpLoggingInterceptor;

public final class RetrofitUtil$getLogger$1 implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        LogUtils.verbose("RetrofitUtil OkHttp", message);
    }
}
