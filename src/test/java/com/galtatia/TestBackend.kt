/*
 * start is meant to run at the start of every test. Backend.start gives the URL, and the base-URL
 * system property is set only when it is unset. check fails if the property already holds a
 * different URL. Every call resets the backend and empties ApiClient's request cache.
 */
package com.galtatia

import backend.Backend
import com.galtatia.apiclient.ApiClient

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
        return url
    }
}
