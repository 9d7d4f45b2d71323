package com.galtatia.apiclient

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.galtatia.util.LogUtils
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ExternalApiClient {


    /**
     * Tag passed to LogUtils.debug for every line the logging interceptor emits.
     */
    private const val TAG = "ExternalApiClient OkHttp"

    private const val defaultTimeout = 2000L

    /**
     * Creates a Retrofit service from an arbitrary [Class]. [baseUrl] and [timeout] is customizable
     *
     * This is used to convert separate interfaces into Retrofit services
     *
     * @param [service] Class of interface we wish to create.
     * @param [baseUrl] base url. This is passed by caller.
     * @param [timeout] request timeout in milliseconds. This is passed by caller. Default is 2000 ms.
     */
    fun <T> create(
        service: Class<T>,
        baseUrl : String,
        timeout : Long = defaultTimeout
    ): T {
        // One timeout value bounds connect, read and write separately, so a slow request can
        // exceed it in total; the default gives 2000 ms for each phase.
        val client = OkHttpClient.Builder()
            .connectTimeout(timeout, TimeUnit.MILLISECONDS)
            .readTimeout(timeout, TimeUnit.MILLISECONDS)
            .writeTimeout(timeout, TimeUnit.MILLISECONDS)
            .addInterceptor(httpLoggingInterceptor())
            .build()
        // A new client and Retrofit instance are built on every call; each service created here
        // owns its own connection pool.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)
    }

    private fun httpLoggingInterceptor(): HttpLoggingInterceptor {
        val httpLoggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                // Only lines that start like a JSON object or array are pretty-printed; headers
                // and status lines are logged as they are.
                if (message.startsWith('{') || message.startsWith('[')) {
                    LogUtils.debug(TAG, formatJsonWithGson(message))
                } else {
                    LogUtils.debug(TAG, message)
                }
            }
        })
        // Level NONE means the logger above is never invoked; raise the level to see traffic.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        return httpLoggingInterceptor
    }

    /**
     * Returns the input unchanged when it is not valid JSON, so logging never throws on a
     * truncated or partial body.
     */
    internal fun formatJsonWithGson(json: String): String {
        return try {
            val jsonObject = JsonParser.parseString(json)
            GsonBuilder().setPrettyPrinting().create().toJson(jsonObject)
        } catch (e: JsonSyntaxException) {
            json
        }
    }
}
