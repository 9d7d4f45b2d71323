/*
 * Sets up Fresco's image pipeline to fetch through an OkHttp client that keeps its own 50 MB disk
 * cache, and loads URLs into SimpleDraweeView instances. Initialization runs on an IO coroutine
 * under one shared mutex, either from init or lazily from the first load. Both paths check
 * hasBeenInitialized again inside the lock, so Fresco.initialize runs at most once through them.
 * Every network request is rewritten to accept cached responses up to an hour old.
 * validateImageCaching uses a remote-config switch and version number to decide when the OkHttp
 * cache directory is wiped and which version is recorded.
 */
package com.galtatia.util

import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.producers.NetworkFetcher
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.galtatia.analytics.Events
import com.galtatia.session.DataStoreController
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request

object FrescoClient {

    /**
     * Directory under cacheDir that the OkHttp cache writes to and deleteCache removes, so both
     * must keep using the same path.
     */
    private const val CACHE_FILE_NAME = "fresco-image-cache"
    /**
     * Remote-config keys read by validateImageCaching: a boolean switch here and a long cache
     * version below.
     */
    private const val CACHE_ENABLED_KEY = "image_caching_enabled"
    private const val CACHE_VER_KEY = "del_disk_cache_itr"
    /**
     * Seconds, applied alike to the connect, read and write timeouts.
     */
    private const val TIMEOUT = 15L
    /**
     * 60 * 60 = 3600 seconds, one hour, sent as the request max-age.
     */
    private const val MAX_AGE = 60 * 60
    /**
     * Megabytes; getOkHttpCacheConfig turns it into 50 * 1024 * 1024 = 52,428,800 bytes.
     */
    private const val CACHE_SIZE = 50L
    private const val TAG = "FrescoCachingConfig"

    /**
     * Optional hooks called from the controller listener once the final image is set or loading
     * fails.
     */
    interface ImageLoadCallback {
        fun onImageLoaded()
        fun onImageLoadFailed(throwable: Throwable)
    }

    /**
     * Set by init just before it initializes Fresco; loadImageIntoDraweeView prefers this context
     * when it has to initialize Fresco itself.
     */
    internal var mContext: WeakReference<Context?>? = null
    /**
     * Serializes the initialization checks in init and loadImageIntoDraweeView.
     */
    private val mutex = Mutex()

    @JvmStatic
    fun init(context: Context) {
        // Returns at once; initialization finishes later on an IO thread, so callers cannot assume
        // Fresco is ready when this returns.
        CoroutineScope(Dispatchers.IO).launch {
            mutex.withLock {
                if (!Fresco.hasBeenInitialized()) {
                    // Only a weak reference is kept; a load that finds Fresco uninitialized and
                    // the context collected initializes with its view's application context.
                    mContext = WeakReference(context)
                    mContext?.get()?.let {
                        Fresco.initialize(it, getConfig(it))
                    }
                }
            }
        }
    }

    /**
     * Combines the max-age fetcher and the zero-size Fresco disk cache into one pipeline config;
     * only called while holding mutex.
     */
    private fun getConfig(context: Context): ImagePipelineConfig {
        val okHttpClient = getOkHttpClient(context)
        val okHttpNetworkFetcher = OkHttpNetworkFetcherWithCache(okHttpClient)
        val frescoDiskCachingConfig = getFrescoDiskCachingConfig(context)
        return ImagePipelineConfig.newBuilder(context)
            .setNetworkFetcher(okHttpNetworkFetcher)
            .setMainDiskCacheConfig(frescoDiskCachingConfig)
            .build()
    }


    private fun getOkHttpClient(context: Context): OkHttpClient {
        val cache = getOkHttpCacheConfig(context)
        return OkHttpClient.Builder()
            .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
            .cache(cache)
            .build()
    }

    /**
     * Adds a Cache-Control max-age of MAX_AGE to every request before delegating, so OkHttp may
     * serve a stored copy up to an hour old instead of refetching.
     */
    class OkHttpNetworkFetcherWithCache(okHttpClient: OkHttpClient) :
        OkHttpNetworkFetcher(okHttpClient) {
        override fun fetchWithRequest(
            fetchState: OkHttpNetworkFetchState, callback: NetworkFetcher.Callback,
            request: Request
        ) {
            val cacheControl = CacheControl.Builder()
                .maxAge(MAX_AGE, TimeUnit.SECONDS)
                .build()
            super.fetchWithRequest(
                fetchState, callback,
                request.newBuilder().cacheControl(cacheControl).build()
            )
        }
    }


    private fun getOkHttpCacheConfig(context: Context): Cache {
        val file = File(
            context.cacheDir, CACHE_FILE_NAME
        )
        return Cache(file, CACHE_SIZE * 1024 * 1024)
    }

    private fun getFrescoDiskCachingConfig(context: Context): DiskCacheConfig {
        // All three limits are zero, so Fresco's main disk cache is capped at zero bytes in every
        // disk-space state, leaving on-disk reuse to the OkHttp cache.
        return DiskCacheConfig.newBuilder(context)
            .setMaxCacheSize(0)
            .setMaxCacheSizeOnLowDiskSpace(0)
            .setMaxCacheSizeOnVeryLowDiskSpace(0)
            .build()
    }

    @JvmStatic
    fun validateImageCaching(context: Context, remoteConfig: FirebaseRemoteConfig) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val cachingEnabled = remoteConfig.getBoolean(CACHE_ENABLED_KEY)
                val version = remoteConfig.getLong(CACHE_VER_KEY)
                val currentImageCacheVersion = DataStoreController.getImageCacheVersion()

                // Example: stored 2, remote 3, enabled deletes and stores 3. When caching is
                // disabled, the cache is deleted on every call whatever is stored, and null is
                // stored.
                if (!cachingEnabled || currentImageCacheVersion < version) {
                    deleteCache(context, if (cachingEnabled) version else null)
                }
            } catch (exc: Exception) {
                // Failures from the config, the data store or the version write are recorded here
                // instead of ending the IO coroutine with an exception.
                FirebaseCrashlytics.getInstance().recordException(exc)
            }
        }
    }

    private suspend fun deleteCache(context: Context, version: Long?) {
        LogUtils.debug(TAG, "Deleting image cache. Target version: $version")
        val file = File(context.cacheDir, CACHE_FILE_NAME)
        // A thrown exception becomes a failed result, logged as false, and the version is still
        // stored afterwards.
        val result = kotlin.runCatching {
            file.deleteRecursively()
        }
        LogUtils.debug(TAG, "Image cache deleted: ${result.getOrDefault(false)}")
        DataStoreController.setImageCacheVersion(version)
    }

    @JvmStatic
    fun loadImageIntoDraweeView(
        draweeView: SimpleDraweeView,
        url: String?,
        callback: ImageLoadCallback? = null
    ) {
        // A fresh scope per call, not tied to the view's lifecycle; a null or blank url does
        // nothing and never reaches the callback.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            if (!url.isNullOrBlank()) {
                // Initializes under the same mutex as init, so this waits until Fresco is
                // initialized.
                if (!Fresco.hasBeenInitialized()) {
                    mutex.withLock {
                        if (!Fresco.hasBeenInitialized()) {
                            val context = mContext?.get() ?: draweeView.context.applicationContext
                            Fresco.initialize(context, getConfig(context))
                        }
                    }
                }
                // The controller is built and assigned to the view on the main thread.
                withContext(Dispatchers.Main) {
                    val imageRequest =
                        ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                            .setProgressiveRenderingEnabled(true)
                            .build()
                    val draweeController = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest)
                        .setOldController(draweeView.controller)
                        .setControllerListener(object : BaseControllerListener<ImageInfo?>() {
                            override fun onFinalImageSet(
                                id: String?,
                                imageInfo: ImageInfo?,
                                animatable: Animatable?
                            ) {
                                super.onFinalImageSet(id, imageInfo, animatable)
                                callback?.onImageLoaded()
                            }

                            override fun onFailure(imageId: String, throwable: Throwable) {
                                super.onFailure(imageId, throwable)
                                // Each failure is also reported as an analytics event with the url
                                // and the exception message, which may be null.
                                Events.imageLoadFailure(url, throwable.message)
                                callback?.onImageLoadFailed(throwable)
                            }
                        })
                        .build()
                    draweeView.controller = draweeController
                }
            }
        }
    }
}
