/*
 * Builds the home screen's banner area as one vertical column from a Banners model: an optional
 * top promotional card, a swipeable carousel of main banners, then four CctBannersSectionView
 * sections. Main banners are first reduced to those whose image URL passes a web-URL check. Their
 * URLs and banner objects are kept in two parallel lists that the carousel page lambda reads by
 * index. Every click, from any part, reaches the single onBannerClick callback with the banner, a
 * source label and an index.
 */
package com.galtatia.landing.home

import android.app.Activity
import android.util.Patterns
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import com.galtatia.R
import com.galtatia.landing.home.model.BannerType
import com.galtatia.models.Banners
import com.galtatia.models.CctBanner
import com.galtatia.util.CachedImage
import com.galtatia.util.Util
import com.galtatia.util.ViewUtils
import com.galtatia.util.extensionMethods.compose.clickable
import com.galtatia.util.extensionMethods.compose.toDp
import kotlin.math.absoluteValue

/**
 * The two-argument section callbacks are widened into this three-argument form by adding a fixed
 * label, and carousel clicks use their own label.
 */
@Composable
fun HomeBannersView(banners: Banners,onBannerClick: (
    CctBanner, String, Int
) -> Unit) {
    val context = LocalContext.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the first promotional card is shown. A null or empty list skips the card without an
        // error.
        val topElement =banners.main_promotional_card?.getOrNull(0)
        if (topElement != null) {
            MainPromotionalCard(banner = topElement, onBannerClick = onBannerClick)
        }
        val homePageBannerItems = banners.main_banners
        if (homePageBannerItems != null) {
            val urls: MutableList<String> = ArrayList()
            val shownBanners: MutableList<CctBanner> = ArrayList()
            // Null entries are skipped before any URL is built for them.
            for (rec in homePageBannerItems) {
                if (rec == null) continue
                val imgUrl = ViewUtils.getImageUrl(
                    5, Util.getDeviceDPI(context),"banner",rec.getId()
                )
                // A banner whose URL fails the pattern is dropped from both lists. Carousel
                // positions, and the index later passed to onBannerClick, therefore count only
                // kept banners and can differ from positions in main_banners.
                if (Patterns.WEB_URL.matcher(imgUrl).matches()) {
                    urls.add(imgUrl)
                    shownBanners.add(rec)
                }
            }
            HorizontalCarouselView(
                slideCount = urls.size,
                paddingValues = PaddingValues(horizontal = 14.dp),
                indicatorVerticalOffset = 4.dp,
                indicatorAlignment = Arrangement.Start,
                pageSpacing = 12.dp
            ) { rowIndex,pagerState->
                var rowIndex =rowIndex
                        // The carousel's page index is wrapped into the list range. For example,
                        // page 7 with 3 URLs becomes 1.
                        rowIndex = rowIndex % urls.size
                val bannerHeight: Int
                // With an Activity context, the height is the full screen width divided by 2.089,
                // so a 1080-pixel width gives 516. Otherwise the height comes from
                // Util.getImageLayoutHeight.
                if (context is Activity) {
                    val fullScreenWidth: Int = ViewUtils.getFullScreenWidth(context)
                    bannerHeight = (fullScreenWidth / 2.089F).toInt()
                } else {
                    bannerHeight = Util.getImageLayoutHeight(2.089F, 200)
                }

                // Calculate an offset fraction for animating properties.
                val pageOffset = (
                        ((pagerState.currentPage % urls.size) - rowIndex) +
                                pagerState.currentPageOffsetFraction
                        ).absoluteValue
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp)
                        .height(bannerHeight.toDp())
                        .graphicsLayer {
                            // A page at the current position keeps full height, and pages further
                            // away shrink toward 0.9. With currentPage 5, 3 URLs and fraction
                            // 0.25, row 1 gets offset |2 − 1 + 0.25| = 1.25. That is clamped to 1,
                            // so scaleY is 0.9.
                            scaleY = lerp(0.9f, 1f, 1f - pageOffset.coerceIn(0f, 1f))
                            alpha = lerp(0.5f, 1f, 1f)
                        }
                        .clickable {
                            // rowIndex indexes urls, and shownBanners holds the banner for each
                            // url in the same order, so the shown banner is the one passed on.
                            val lfItem: CctBanner? = shownBanners.getOrNull(rowIndex)
                            if (lfItem != null) {
                                onBannerClick(lfItem,"leaderboard_banner",rowIndex)
                            }
                        },
                    shape = RoundedCornerShape(8.dp),
                    elevation = CardDefaults.elevatedCardElevation(2.dp)
                ) {
                    CachedImage(
                        url = urls[rowIndex],
                        contentDescription = "Carousel Image",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )
                }

            }
        }


        // Each section's two-argument click is forwarded with a fixed label naming that section.
        // Only the title argument and the list differ between the four calls.
        CctBannersSectionView(
            sectionTitle = "",
            bannerList = banners.landing_feature,
            bannerType = BannerType.LANDING_FEATURE,
            onBannerClick = { banner, index ->
                onBannerClick(banner,"LANDING_FEATURE",index)
            }
        )

        CctBannersSectionView(
            sectionTitle = stringResource(R.string.top_offers_today),
            bannerList = banners.icon_banners,
            bannerType = BannerType.ICON_BANNERS,
            onBannerClick = { banner, index ->
                onBannerClick(banner,"ICON_BANNERS",index)
            }
        )

        CctBannersSectionView(
            sectionTitle = null,
            bannerList = banners.promotional_leaderboard,
            bannerType = BannerType.PROMOTIONAL_LEADERBOARD,
            onBannerClick = { banner, index ->
                onBannerClick(banner,"PROMOTIONAL_LEADERBOARD",index)
            }
        )

        CctBannersSectionView(
            sectionTitle = stringResource(R.string.whats_on_your_mind),
            bannerList = banners.landing_woym_grid,
            bannerType = BannerType.WOYM_BANNERS,
            onBannerClick = { banner, index ->
                onBannerClick(banner,"WOYM_BANNERS",index)
            }
        )
    }
}
