/*
 * Builds a Retrofit implementation of the given service interface for baseUrl, using Gson for
 * bodies and a new OkHttpClient whose connect, read and write timeouts all equal timeout in
 * milliseconds, e.g. 30000 for 30 seconds.
 */
package com.galtatia.launcher.data

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ApiClient {

    fun <T> create(
        service: Class<T>,
        baseUrl: String,
        timeout: Long
    ): T {
        val client = OkHttpClient.Builder()
            .connectTimeout(timeout, TimeUnit.MILLISECONDS)
            .readTimeout(timeout, TimeUnit.MILLISECONDS)
            .writeTimeout(timeout, TimeUnit.MILLISECONDS)
            .build()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)
    }
}
