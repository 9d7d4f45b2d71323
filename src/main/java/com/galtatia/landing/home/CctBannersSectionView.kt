/*
 * Renders a horizontally scrolling section of banners whose header, top spacing and layout depend
 * on BannerType. CctBannersSectionView uses a single-row LazyRow for three types and a two-row
 * LazyHorizontalGrid for WOYM_BANNERS, sizing each cell from the type's bannerStyle. Every cell is
 * drawn by CctBannerView, which shows a rounded image and, only when it is given a non-blank name,
 * a label under it. Taps are passed to the caller as the banner plus its index in bannerList.
 */
package com.galtatia.landing.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtatia.R
import com.galtatia.landing.home.model.BannerType
import com.galtatia.landing.home.model.bannerStyle
import com.galtatia.models.CctBanner
import com.galtatia.util.CachedImage
import com.galtatia.util.Util
import com.galtatia.util.ViewUtils
import com.galtatia.util.compose.CustomFont
import com.galtatia.util.extensionMethods.compose.clickable
import com.galtatia.util.extensionMethods.compose.toDp

@Composable
fun CctBannersSectionView(
    sectionTitle: String?,
    bannerList: List<CctBanner>?,
    bannerType: BannerType,
    onBannerClick: (CctBanner, Int) -> Unit,
) {
    val context = LocalContext.current
    val style = bannerType.bannerStyle()
    
    // A null or empty list emits nothing at all, not even the header.
    if (bannerList.isNullOrEmpty()) return
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // Only WOYM and icon sections get an uppercased title, and a null title shows as an empty
        // header.
        when (bannerType) {
            BannerType.WOYM_BANNERS, BannerType.ICON_BANNERS -> {
                SectionHeaderView(
                    sectionTitle?.uppercase() ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 24.dp)
                )
            }

            else -> {}
        }
        
        // This when is an expression with no else, so every BannerType needs a branch here, and a
        // new enum value won't compile until one is added.
        val topPadding = when(bannerType){
            BannerType.LANDING_FEATURE,
            BannerType.PROMOTIONAL_LEADERBOARD -> 24

            BannerType.ICON_BANNERS,
            BannerType.WOYM_BANNERS -> 16
        }

        when (bannerType) {
            BannerType.LANDING_FEATURE, BannerType.PROMOTIONAL_LEADERBOARD, BannerType.ICON_BANNERS -> {
                LazyRow(modifier = Modifier.padding(top = topPadding.dp)) {
                    itemsIndexed(bannerList) { index, banner ->
                        val startPadding = if (index == 0) 16.dp else 8.dp
                        // The first item gets a 16dp start inset and later items get an 8dp gap.
                        // The last item also gets a 16dp end inset, so three banners get (start,
                        // end) paddings of (16,0), (8,0) and (8,16).
                        val endPadding = if (index == bannerList.lastIndex) 16.dp else 0.dp
                        banner?.let {
                            CctBannerView(
                                imageUrl = ViewUtils.getImageUrl(5, Util.getDeviceDPI(context), "banner", it.id),
                                imageAspectRatio = style.aspectRatio,
                                modifier = Modifier
                                    .padding(start = startPadding, end = endPadding)
                                    .width(style.width.toDp())
                                    .clickable { onBannerClick.invoke(it, index) }
                            )
                        }
                    }
                }
            }
            
            BannerType.WOYM_BANNERS -> {
                val configuration = LocalConfiguration.current
                // Grid cells are sized from the screen width rather than style.width, so on a
                // 360dp screen each cell is 82.8dp wide.
                val itemWidth = (configuration.screenWidthDp * 0.23f).dp
                val heightAdjustment = style.aspectRatio
                // Row height is the image height implied by the aspect ratio plus a fixed 40dp.
                // With ratio 1 on a 360dp screen that is 82.8 + 40 = 122.8dp, so the two rows take
                // 245.6dp.
                val itemHeight = (itemWidth / heightAdjustment) + 40.dp
                val totalHeight = itemHeight * 2
                
                // A horizontal grid needs a bounded height, so it gets an explicit one. Height is
                // applied before padding, so the top padding comes out of totalHeight + topPadding
                // and leaves exactly totalHeight for the rows.
                LazyHorizontalGrid(
                    rows = GridCells.Fixed(2),
                    modifier = Modifier
                        .height(totalHeight + topPadding.dp)
                        .padding(top = topPadding.dp)
                ) {
                    // Items fill each two-row column top to bottom before moving right. Every cell
                    // carries a 16dp start padding, which also spaces the columns apart.
                    itemsIndexed(bannerList) { index, banner ->
                        // End padding only after the last item
                        val currentEndPadding = if (index == bannerList.lastIndex) 16.dp else 0.dp
                        banner?.let {
                            CctBannerView(
                                imageUrl = ViewUtils.getImageUrl(5, Util.getDeviceDPI(context), "banner", it.id),
                                imageAspectRatio = style.aspectRatio,
                                modifier = Modifier
                                    .padding(start = 16.dp, end = currentEndPadding)
                                    .width(itemWidth)
                                    .clickable { onBannerClick.invoke(it, index) },
                                name = it.name
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun CctBannerView(
    imageUrl: String,
    imageAspectRatio: Float,
    modifier: Modifier = Modifier,
    name: String? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // FillBounds stretches the image to the box set by fillMaxWidth and the aspect ratio, so
        // an image with a different ratio is distorted rather than cropped. The same drawable
        // shows while loading and on failure.
        CachedImage(
            url = imageUrl,
            contentDescription = "Banner Image",
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(imageAspectRatio)
                .clip(RoundedCornerShape(10.dp)),
            contentScale = ContentScale.FillBounds,
            placeholderRes = R.drawable.dummy_product_image,
            errorRes = R.drawable.dummy_product_image,
        )
        
        // Only the grid branch passes a name, so LazyRow banners never show a label.
        if (!name.isNullOrBlank()) {
            Text(
                text = name,
                color = colorResource(R.color.map_magnifier),
                fontSize = 10.sp,
                fontFamily = CustomFont.extraBold,
                letterSpacing = 0.1.sp
            )
        }
    }
}
