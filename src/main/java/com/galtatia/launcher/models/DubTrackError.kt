/*
 * Error payload with a code, a message and a mutable, nullable utmQuery.
 */
package com.galtatia.launcher.models

data class DubTrackError(
    val code: String,
    val message: String,
    var utmQuery: String?,
)
