/*
 * Fetches Lottie animations from a URL or a raw resource and hands the parsed composition to a
 * view or to Compose state. Each path builds a LottieTask through LottieCompositionFactory and
 * reacts to its success and failure listeners. The view paths post the result to the main looper
 * before calling setComposition and playAnimation. The Compose path suspends on the task through
 * the private await extension. Errors are only logged, so callers get no animation rather than an
 * exception.
 */
package com.galtatia.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import java.util.zip.ZipInputStream
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.ByteString.Companion.decodeHex

object LottieLoader {

    /**
     * Shared by load only; the Compose path builds its own client for each request.
     */
    private val client = OkHttpClient()

    @JvmStatic
    fun load(
        url: String,
        view: LottieAnimationView
    ) {
        val request = Request.Builder().url(url).build()

        // Runs asynchronously on OkHttp's threads, so load returns at once; a non-successful
        // status or a missing body ends silently, while transport errors reach onFailure and are
        // logged.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.error(TAG, url)
                LogUtils.error(TAG, e.message, e)
            }

            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) return
                val body = response.body ?: return
                // The peek below reads ahead without consuming bytes, so either parser still
                // receives the stream from its first byte.
                val source = body.source()

                // Zip archives start with the bytes "PK"; anything else is treated as JSON
                val task = if (source.peek().rangeEquals(0, "504b".decodeHex())) {
                    // The url doubles as the cache key, so loading the same url again can reuse a
                    // composition Lottie has already cached.
                    LottieCompositionFactory.fromZipStream(ZipInputStream(source.inputStream()), url)
                } else {
                    LottieCompositionFactory.fromJsonInputStream(source.inputStream(), url)
                }

                // View calls must run on the main thread, hence the post through a main-looper
                // Handler.
                task.addListener { composition ->
                    Handler(Looper.getMainLooper()).post {
                        view.setComposition(composition)
                        view.playAnimation()
                    }
                }

                task.addFailureListener { error ->
                    LogUtils.error(TAG, url)
                    LogUtils.error(TAG, error.message, error)
                }
            }
        })
    }

    @JvmStatic
    fun loadFromRawZip(
        context: Context,
        rawResId: Int,
        view: LottieAnimationView
    ) {
        // Keyed per resource id, e.g. id 42 gives raw_zip_42, so each raw animation is cached
        // separately.
        val cacheKey = "raw_zip_$rawResId"

        val inputStream = context.resources.openRawResource(rawResId)
        // The resource is assumed to be a zip; no format check is made here, unlike in load.
        val task = LottieCompositionFactory.fromZipStream(ZipInputStream(inputStream), cacheKey)

        task.addListener { composition ->
            Handler(Looper.getMainLooper()).post {
                view.setComposition(composition)
                view.playAnimation()
            }
        }

        task.addFailureListener { error ->
            LogUtils.error(TAG, "Failed to load Zip from Raw: $rawResId", error)
        }
    }

    /**
     * Returns state that starts as null and is set once download and parsing finish, so readers
     * recompose when it changes.
     */
    @Composable
    fun rememberLottieCompositionFromUrl(url: String): MutableState<LottieComposition?> {
        val composition = remember { mutableStateOf<LottieComposition?>(null) }
        // Keyed on url, so a new url cancels the running load and starts another; the remembered
        // state keeps the old composition until the new one arrives.
        LaunchedEffect(url) {
            withContext(Dispatchers.IO) {
                try {
                    val request = Request.Builder().url(url).build()
                    // The blocking execute is acceptable here because the block runs on
                    // Dispatchers.IO.
                    val response = OkHttpClient().newCall(request).execute()
                    if (!response.isSuccessful) return@withContext
                    val body = response.body ?: return@withContext
                    val source = body.source()

                    val task = if (source.peek().rangeEquals(0, "504b".decodeHex())) {
                        LottieCompositionFactory.fromZipStream(ZipInputStream(source.inputStream()), url)
                    } else {
                        LottieCompositionFactory.fromJsonInputStream(source.inputStream(), url)
                    }
                    val result = task.await()
                    withContext(Dispatchers.Main) {
                        composition.value = result
                    }
                } catch (e: Exception) {
                    LogUtils.error(COMPOSE_TAG, url)
                    LogUtils.error(COMPOSE_TAG, e.message, e)
                }
            }
        }
        return composition
    }

    /**
     * Bridges the listener-based LottieTask into a suspend call: success resumes with the
     * composition, and failure resumes by throwing the task's error.
     */
    private suspend fun LottieTask<LottieComposition>.await(): LottieComposition {
        return suspendCancellableCoroutine { cont ->
            addListener { composition -> cont.resume(composition) }
            addFailureListener { throwable -> cont.resumeWithException(throwable) }
        }
    }

    private const val TAG = "LottieLoader"
    private const val COMPOSE_TAG = "LottieComposeLoader"

}
