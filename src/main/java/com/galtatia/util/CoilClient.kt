package com.galtatia.util

import android.content.Context
import coil.ImageLoader
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.galtatia.session.DataStoreController
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * Utility object for configuring and managing HTTP caching for image requests.
 *
 *
 * This class is only for image caching need as it to be mainly used for Coil related image caching.
 */
object CoilClient {

    private const val TAG = "CoilCachingConfig"
    private const val CACHE_SIZE: Long = 50
    private const val TIMEOUT: Long = 15
    /**
     * Default freshness in seconds: 60 * 60 = 3600, one hour.
     */
    private const val MAX_AGE = 60 * 60
    private const val CACHE_ENABLED_KEY = "image_caching_enabled"
    /**
     * Remote Config key holding the cache version; a higher remote value than the stored one
     * forces the disk cache to be deleted.
     */
    private const val CACHE_VER_KEY = "del_disk_cache_itr"
    private const val CACHE_FILE_NAME = "coil-image-cache"

    private var mContext: WeakReference<Context>? = null
    @Volatile
    private var imageLoader: ImageLoader? = null
    private val mutex = Mutex()

    @JvmStatic
    fun init(context: Context) {
        // Runs on a fresh IO scope, so init returns before the loader exists and callers must not
        // expect it to be set afterwards.
        CoroutineScope(Dispatchers.IO).launch {
            mutex.withLock {
                // Under the mutex, a loader is only built when none exists, so repeated init calls
                // keep the first one.
                if (imageLoader == null){
                    mContext = WeakReference(context)
                    imageLoader = createImageLoader(context)
                }
            }
        }
    }

    private fun createImageLoader(context: Context): ImageLoader {

        val okHttpClient = getOkHttpClient(context)

        return ImageLoader.Builder(context)
            .okHttpClient { okHttpClient }
            .diskCache(null)
            .respectCacheHeaders(true)
            .build()
    }

    private fun getOkHttpClient(context: Context): OkHttpClient {

        val okHttpCacheConfig = getOkHttpCacheConfig(context)
        val okHttpClientBuilder = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
            .cache(okHttpCacheConfig)
            .addNetworkInterceptor(CacheControlInterceptor())

        return okHttpClientBuilder.build()
    }

    private fun getOkHttpCacheConfig(context: Context): Cache {
        // Must match the directory deleteCache removes, or clearing the cache would leave old
        // entries behind.
        val cacheDir = File(context.cacheDir, CACHE_FILE_NAME)
        // CACHE_SIZE is in megabytes
        return Cache(cacheDir, CACHE_SIZE * 1024 * 1024)
    }

    /**
     * Custom interceptor for Coil caching to ensure that it respects cache control needs and apply defaults if not provided by server for images.
     */
    private class CacheControlInterceptor : Interceptor {

        /**
         * Runs as a network interceptor, so its response header rewrite is seen by the OkHttp
         * cache when storing the response.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            // Define the cache control policy, max age in seconds
            val request = chain.request()
            val cacheControl = CacheControl.Builder()
                .maxAge(MAX_AGE, TimeUnit.SECONDS)
                .build()

            // Apply the cache control policy to the request
            val newRequest = request.newBuilder()
                .cacheControl(cacheControl)
                .build()

            // Proceed with the modified request
            val response : Response = chain.proceed(newRequest)

            // If server didn't specify a policy of caching and how long to cache the image, we set our own default policy
            if (response.header("Cache-Control") == null) {
                val maxAge = MAX_AGE
                return response.newBuilder()
                    .header("Cache-Control", "public, max-age=$maxAge")
                    .build()
            }

            // If the server specified a policy, use it as is
            return response
        }
    }

    /**
     * Provides an [ImageLoader] instance, lazily creating it if necessary.
     *
     * @param context The application context used for initializing and retrieving the [ImageLoader].
     *                If the [ImageLoader] is not already initialized, this method ensures that
     *                it gets initialized by calling [init].
     * @return The [ImageLoader] instance from [Coil] library.
     *
     */
    @JvmStatic
    fun getImageLoader(context: Context): ImageLoader {
        // Builds and stores the loader under the mutex, so it is shared with the one that init
        // may create.
        var loader = imageLoader
        if (loader == null) {
            init(context)
            loader = runBlocking {
                mutex.withLock { imageLoader ?: createImageLoader(context).also { imageLoader = it } }
            }
        }
        return loader
    }

    /**
     * Validates the image caching configuration based on Firebase Remote Config values.
     *
     *
     * Checks whether caching is enabled and whether the saved cache version is outdated, and deletes the cache if needed.
     *
     * @param context The context needed for caching.
     * @param remoteConfig The Firebase Remote Config instance used to fetch the necessary values.
     */
    @JvmStatic
    fun validateImageCaching(context: Context, remoteConfig: FirebaseRemoteConfig) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val enableCaching = remoteConfig.getBoolean(CACHE_ENABLED_KEY)
                val cacheVersion = remoteConfig.getLong(CACHE_VER_KEY)
                val currentCacheVersion: Long = DataStoreController.getImageCacheVersion()

                // Cache is kept only when caching is enabled and the stored version is at least
                // the remote one; otherwise it is deleted.
                if (enableCaching && currentCacheVersion >= cacheVersion) {
                    // Cache version is up to date, nothing to do
                } else {
                    // Cache needs update or deletion
                    deleteCache(context, if (enableCaching) cacheVersion else null)
                }
            } catch (e: Exception) {
                // Any failure in reading config or deleting files is recorded and swallowed; the
                // cache is then left as it was.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Deletes the OkHttp disk cache and the Coil memory cache and updates the cache version.
     *
     * @param context must be the context needed for cache file handling.
     * @param version must be the new cache version to be stored.
     */
    private suspend fun deleteCache(context: Context, version: Long?) {
        LogUtils.debug(TAG, "Deleting image cache. Target version: $version")

        // Delete OkHttp cache
        val okHttpCacheDir = File(context.cacheDir, CACHE_FILE_NAME)
        // A failure while deleting is treated as false and only logged; the version is still
        // updated below.
        val okHttpCacheDeleted = runCatching { okHttpCacheDir.deleteRecursively() }.getOrDefault(false)
        LogUtils.debug(TAG, "Image cache deleted - OkHttp: $okHttpCacheDeleted")

        // Clear the Coil memory cache if any
        imageLoader?.memoryCache?.clear()

        // Dropping the loader makes the next getImageLoader call build a new one with a fresh
        // OkHttp Cache over the emptied directory.
        mutex.withLock { // Synchronize access
            imageLoader = null
        }

        // Update stored cache version
        DataStoreController.setImageCacheVersion(version)
    }

}
