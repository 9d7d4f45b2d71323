/*
 * Lists banner kinds and maps each one to a BannerStyle; the width is a share of the window width
 * and the aspect ratio is fixed per kind.
 */
package com.galtatia.landing.home.model

import com.galtatia.util.Constants

enum class BannerType {
    LANDING_FEATURE,
    PROMOTIONAL_LEADERBOARD,
    ICON_BANNERS,
    WOYM_BANNERS
}

 fun BannerType.bannerStyle(): BannerStyle {
    // toInt truncates, so a window width of 1001 gives (1001 × 0.8).toInt() = 800 for
    // LANDING_FEATURE.
    val (width, ratio ) = when (this) {
        BannerType.LANDING_FEATURE            -> (Constants.SCREEN_WIDTH_OF_WINDOW * 0.8).toInt() to 2.89f
        BannerType.PROMOTIONAL_LEADERBOARD    -> (Constants.SCREEN_WIDTH_OF_WINDOW * 0.8).toInt() to 2.51f
        BannerType.ICON_BANNERS               -> (Constants.SCREEN_WIDTH_OF_WINDOW * 0.22).toInt() to (0.81f)
        BannerType.WOYM_BANNERS               -> Constants.SCREEN_WIDTH_OF_WINDOW to (1.34f)
    }
    return BannerStyle(width, ratio)
}
