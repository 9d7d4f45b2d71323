/*
 * Pairs a banner's width with the aspect ratio used for it.
 */
package com.galtatia.landing.home.model

data class BannerStyle(
    val width: Int,
    val aspectRatio: Float
)
