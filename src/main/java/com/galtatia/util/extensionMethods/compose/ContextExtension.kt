/*
 * Supplies Coil helpers on Context: an ImageLoader backed by an OkHttp client with long timeouts
 * and retry on connection failure, and a request for a URL at full size. The imageLoader getter
 * builds a new loader and client on every access, so callers wanting one shared loader must keep
 * the result.
 */
package com.galtatia.util.extensionMethods.compose

import android.content.Context

import coil.ImageLoader
import coil.request.ImageRequest
import coil.size.Size
import coil.util.DebugLogger

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

val Context.imageLoader: ImageLoader
    get() = ImageLoader.Builder(this)
        .okHttpClient {
            // Connect, read and write each time out after 60 seconds, while the whole call is
            // capped at 120 seconds.
            OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .callTimeout(120, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor { chain ->
                    val request: Request = chain.request()
                    val response: Response = chain.proceed(request)
                    val bodyCopy = response.peekBody(Long.MAX_VALUE)
                    response.newBuilder().body(bodyCopy).build()
                    response
                }
                .build()
        }
        .respectCacheHeaders(false)
        .logger(DebugLogger())
        .crossfade(true)
        .build()

/**
 * Size.ORIGINAL makes Coil decode at the source's full dimensions instead of scaling to the
 * target.
 */
fun Context.getImageRequest(imageUrl:String): ImageRequest =
    ImageRequest.Builder(this)
        .data(imageUrl)
        .size(Size.ORIGINAL)
        .build()
