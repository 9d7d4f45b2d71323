/*
 * Request data pairing a deep link with an optional dubDomain.
 */
package com.galtatia.launcher.models

data class DubTrackRequest(
    val deepLink: String,
    val dubDomain: String?,
)
