/*
 * Draws one restaurant card for a Membership: a wide banner with an optional pslaText strip over
 * its bottom-left corner, then a round icon with a rating capsule, and below that the name, the
 * tagline and an optional oft offer row. RestaurantItemView picks the banner URL from the active
 * flag and turns the membership's Rating into a RestaurantRatingUIDataCell, or null. It hands that
 * cell to RestaurantIconWithRatingView, which draws the icon, the capsule and the count. The icon
 * is shifted up by half its size so it sits across the edge between banner and text.
 */
package com.galtatia.landing.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.galtatia.R
import com.galtatia.models.outlet.Membership
import com.galtatia.models.outlet.Rating
import com.galtatia.util.CachedImage
import com.galtatia.util.compose.CustomFont
import com.galtatia.util.extensionMethods.compose.customShadow
import com.galtatia.util.extensionMethods.compose.roundedBorder
import com.galtatia.util.extensionMethods.models.formatRestaurantRatingUIDataCell

@Composable
fun RestaurantItemView(
    membership: Membership,
    pslaText: String?,
    modifier: Modifier = Modifier,
) {
    // An inactive membership loads a separate image whose URL is the normal one with "_disabled"
    // added, e.g. "x" becomes "x_disabled"; an active one uses the URL unchanged.
    val imageUrl = membership.image + if (membership.isActive) "" else "_disabled"
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .padding(bottom = 16.dp)
            .customShadow(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        )
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The Box stacks its children, so the pslaText strip is drawn on top of the banner
            // rather than below it.
            Box(modifier = Modifier.fillMaxWidth()) {
                // The banner fills the card width and its height is width / 1.8181819, e.g. 360dp
                // wide gives about 198dp tall; Crop fills that frame and cuts off whatever
                // overflows.
                CachedImage(
                    url = imageUrl,
                    contentDescription = "Banner Image",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.8181819f),
                    contentScale = ContentScale.Crop,
                    placeholderRes = R.drawable.dummy_product_image,
                    errorRes = R.drawable.dummy_product_image,
                )
                // The strip appears only when pslaText is non-null and has a non-space character.
                // Because isNullOrBlank narrows the type, pslaText can be passed as a plain String
                // to the Text below.
                if (!pslaText.isNullOrBlank()) {
                    // wrapContentWidth sizes the strip to its icon and text instead of the full
                    // banner width, and BottomStart anchors it to the banner's lower-left corner.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .wrapContentWidth()
                    ) {
                        // matchParentSize makes the background take the size the Row gives the Box
                        // without adding to it, and FillBounds stretches the drawable to that
                        // exact size.
                        Image(
                            painter = painterResource(id = R.drawable.background_brand_psla),
                            contentDescription = "psla background",
                            contentScale = ContentScale.FillBounds,
                            modifier = Modifier
                                .matchParentSize()
                        )
                        Row(
                            modifier = Modifier
                                .padding(
                                    vertical = 2.dp,
                                    horizontal = 12.dp
                                ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.psla_lightning),
                                contentDescription = "icon psla",
                                tint = colorResource(R.color.color_coupon_apply_teal_green)
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            Text(
                                text = pslaText,
                                color = colorResource(R.color.color_coupon_apply_teal_green),
                                fontSize = 10.sp,
                                fontFamily = CustomFont.bold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = TextStyle(
                                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                                ),

                                )
                        }
                    }
                }
            }
            // The icon and the text column share this Box. The icon is aligned to the top-right
            // corner, and the text column is laid out from the top-left on its own.
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                val iconSize = 56.dp
                // offset moves only the drawn position, not the layout slot. With iconSize 56dp
                // the icon is raised 28dp, so half of it covers the banner while the text column
                // still starts at the Box top.
                RestaurantIconWithRatingView(
                    restaurantImageUrl = membership.iconImage,
                    ratingData = membership.rating?.let { rating ->
                        // Avoid creating data cell if rating shouldn't be displayed, ex. no rating.
                        if (rating.badgeType?.equals("none", ignoreCase = true) != true) {
                            // The cell is built unless badgeType equals "none" in any letter case.
                            // A null badgeType gives null != true, which is true, so it is still
                            // shown; a null rating gives null ratingData.
                            rating.formatRestaurantRatingUIDataCell()
                        } else null
                    },
                    iconSize = iconSize,
                    parentScreen = "home",
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .align(Alignment.TopEnd)
                        .offset(y = -(iconSize / 2))
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                        .padding(top = 6.dp, bottom = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // label must be non-null, or the !! throws a NullPointerException while
                    // composing. The 84dp end padding keeps the two lines of name text out of the
                    // top-right area the icon takes up. The line height is 18 × 1.2 = 21.6sp.
                    Text(
                        text = membership.label!!,
                        modifier = Modifier.padding(end = 84.dp),
                        color = Color.Black,
                        fontSize = 18.sp,
                        fontFamily = CustomFont.extraBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        lineHeight = (18 * 1.2f).sp,
                        style = TextStyle(
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false
                            )
                        ),
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // brand_tagline must also be non-null because of the !!. The 75dp end padding
                    // keeps the text away from the icon side, and the line height is 12 × 1.3 =
                    // 15.6sp.
                    Text(
                        text = membership.brand_tagline!!,
                        modifier = Modifier.padding(end = 75.dp),
                        color = colorResource(R.color.color_tip_description),
                        fontSize = 12.sp,
                        fontFamily = CustomFont.semiBold,
                        letterSpacing = 0.12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        lineHeight = (12 * 1.3f).sp,
                        style = TextStyle(
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false
                            )
                        ),
                    )
                    // The divider and offer row are added only when oft is non-null and not blank;
                    // otherwise the column ends after the tagline.
                    membership.oft?.let { oft ->
                        if (oft.isNotBlank()) {
                            HorizontalDivider(
                                modifier = Modifier.padding(top = 6.dp),
                                thickness = 1.dp,
                                color = colorResource(R.color.map_marker_stroke)
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            Row(
                                modifier = Modifier,
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.offer_tick_icon),
                                    contentDescription = null,
                                    tint = colorResource(R.color.color_coupon_apply_teal_green)
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                                // weight(1f) gives the text all the row width left after the icon
                                // and spacer, so a long oft is cut to one line with an ellipsis
                                // instead of pushing past the card edge.
                                Text(
                                    text = oft,
                                    modifier = Modifier.weight(1f),
                                    color = colorResource(R.color.color_navigation_strip_description),
                                    fontSize = 12.sp,
                                    fontFamily = CustomFont.bold,
                                    letterSpacing = 0.24.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    lineHeight = (12 * 1.3f).sp,
                                    style = TextStyle(
                                        platformStyle = PlatformTextStyle(
                                            includeFontPadding = false
                                        )
                                    ),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Stacks the circular icon, the rating capsule and the count text. With null ratingData the
 * capsule is still laid out, but it is transparent with alpha 0, so it keeps its space and shows
 * nothing. The count then renders as empty text.
 */
@Composable
fun RestaurantIconWithRatingView(
    restaurantImageUrl: String?,
    ratingData: RestaurantRatingUIDataCell?,
    iconSize: Dp,
    parentScreen: String,
    modifier: Modifier = Modifier
) {
    val borderSize = 1.dp
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image is clipped to a circle first, and roundedBorder then adds a white border of
        // borderSize width around it.
        CachedImage(
            url = restaurantImageUrl,
            contentDescription = "Membership Icon Image",
            modifier = Modifier
                .size(iconSize)
                .clip(CircleShape)
                .roundedBorder(0.dp, 50, Color.White, borderSize),
            contentScale = ContentScale.FillBounds,
            placeholderRes = R.drawable.dummy_product_image,
            errorRes = R.drawable.dummy_product_image
        )

        // A null ratingData falls back to transparent for the fill, the border and the label
        // colour. Together with the alpha below, this keeps the capsule invisible.
        val capsuleColor = ratingData?.capsuleBGColor ?: Color.Transparent

        // The capsule is pulled up over the bottom of the icon by 7dp when parentScreen is "home"
        // in any case, and by 12dp otherwise.
        Surface(
            modifier = Modifier
                .offset(y = if (parentScreen.equals("home", ignoreCase = true)) -7.dp else -12.dp)
                .roundedBorder(
                    0.dp,
                    50,
                    ratingData?.capsuleBorderColor ?: Color.Transparent,
                    borderSize
                )
                .alpha(
                    if (ratingData == null) 0f else 1f
                ),
            shape = RoundedCornerShape(50),
            color = capsuleColor,
        ) {
            Row(
                modifier = Modifier
                    .padding(vertical = 2.dp, horizontal = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The star is drawn only when ratingData is non-null and isNew is exactly false.
                // With null ratingData the test is null == false, which is false, so no star is
                // shown.
                if (ratingData?.isNew == false) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_star_rating),
                        contentScale = ContentScale.Crop,
                        contentDescription = "Rating Star Icon",
                        modifier = Modifier.size(9.dp)
                    )
                }
                Text(
                    text = ratingData?.label ?: "",
                    color = ratingData?.labelColor ?: Color.Transparent,
                    fontSize = 11.sp,
                    fontFamily = CustomFont.extraBold,
                    letterSpacing = 0.02.em,
                    lineHeight = (11 * 1.3f).sp,
                )
            }
        }
        // The count uses the same upward offset as the capsule, so it stays just under the capsule
        // rather than leaving a 7dp or 12dp gap.
        Text(
            text = ratingData?.count ?: "",
            modifier = Modifier
                .padding(start = 2.dp, top = 1.dp)
                .offset(y = if (parentScreen.equals("home", ignoreCase = true)) -7.dp else -12.dp),
            color = colorResource(R.color.map_magnifier),
            fontSize = 8.sp,
            fontFamily = CustomFont.semiBold,
            letterSpacing = 0.02.em,
            lineHeight = (11 * 1.3f).sp,
        )
    }
}

/**
 * Preview of the icon and rating column on its own, using the "home" offset and a 58dp icon.
 */
@Preview
@Composable
fun RestaurantIconWithRatingViewPreview_Normal() {
    // A badgeType other than "none" matches the case in which RestaurantItemView builds a rating
    // cell. Here, though, the formatter is called directly, and the null image URL leaves the icon
    // to CachedImage's fallback handling.
    val rating = Rating().apply {
        value = 4.0
        label = "4.0"
        badgeType = "rating"
        count = "By 1.4k+"
    }
    RestaurantIconWithRatingView(
        restaurantImageUrl = null,
        ratingData = rating.formatRestaurantRatingUIDataCell(),
        iconSize = 58.dp,
        parentScreen = "home",
        modifier = Modifier.padding(16.dp)
    )
}
