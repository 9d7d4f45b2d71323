package com.galtatia.launcher.models

/**
 * The short link a tracked open resolved to; url is the deep link it stands for.
 */
data class DubTrackLink(
    val url: String?,
)
