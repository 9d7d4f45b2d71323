package com.galtatia

import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import backend.Backend
import com.galtatia.apiclient.ApiClient
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.robolectric.util.ReflectionHelpers

/** Starts the stand-in backend once and points the app's one base-URL setting at it (before Constants loads). */
object TestBackend {
    fun start(): String {
        val url = Backend.start()
        if (System.getProperty("galtatia.base_url") == null) System.setProperty("galtatia.base_url", url)
        check(System.getProperty("galtatia.base_url") == url) { "Constants already points elsewhere" }
        Backend.reset()
        // each test starts as a fresh process would: no request is held back as a repeat of one
        // that an earlier test made less than a second before
        ApiClient.requestCache.clear()
        // and Compose's main-thread dispatcher, one for the whole run, takes work again: a test that
        // ended with its callback queued left it waiting for that callback, which the reset looper dropped
        val ui = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        ReflectionHelpers.setField(ui, "choreographer", Choreographer.getInstance())
        ReflectionHelpers.setField(ui, "scheduledTrampolineDispatch", false)
        ReflectionHelpers.setField(ui, "scheduledFrameDispatch", false)
        ui.dispatch(EmptyCoroutineContext) {}
        return url
    }
}
