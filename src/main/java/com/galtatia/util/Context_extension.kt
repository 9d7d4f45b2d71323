/*
 * Builds a standalone Coil loader whose OkHttp client uses long timeouts and which ignores cache
 * headers, plus a full-size image request for a URL; neither touches the shared CoilClient loader.
 */
package com.galtatia.util

import android.content.Context
import coil.ImageLoader
import coil.request.ImageRequest
import coil.util.DebugLogger
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Every call creates a new loader and a new OkHttp client; nothing is stored between calls.
 */
fun Context.getImageLoader(): ImageLoader {
    return ImageLoader.Builder(this)
        .okHttpClient {
            // Connect, read and write each get 60 seconds, while the whole call is capped at 120
            // seconds.
            okhttp3.OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .callTimeout(120, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(object : okhttp3.Interceptor {
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val request = chain.request()
                        val response = chain.proceed(request)
                        // peekBody copies the body without consuming the original, and with
                        // Long.MAX_VALUE the entire body is read into memory.
                        val responseBody = response.peekBody(Long.MAX_VALUE) // Ensure the body is fully buffered
                        val newResponse = response.newBuilder().body(responseBody).build()
                        return response
                    }
                })
                .build()
        }
        .respectCacheHeaders(false)
        .logger(DebugLogger())
        .crossfade(true)
        .build()
}

/**
 * Size.ORIGINAL decodes the image at its source dimensions instead of the target view size.
 */
fun Context.getImageRequest(url: String?): ImageRequest {
    return ImageRequest.Builder(this@getImageRequest)
        .data(url)
        .size(coil.size.Size.ORIGINAL) // Ensure the image is loaded at full quality
        .build()
}
