/*
 * Builds the header card of a brand's category page: a looping banner carousel, the brand icon
 * with its rating, the brand name and tagline, and optional rows for a psla text, an offer text
 * and an HTML tagline. initializeBanners reduces the banner list to image URLs, choosing banners
 * by the utm_campaign value in Constants.UTM_QUERY when one is present. CategoryHeaderView calls
 * it on each composition of the card body and feeds the result to HorizontalCarouselView. The psla
 * data comes from a JSON string stored in AppSettings under PREF_PSLA_RESPONSE, parsed with Gson
 * and looked up with the brand id as a string key. A click on a slide maps its URL back to the
 * first banner with that image, then calls handleBannerClick and logs an analytics event.
 */
package com.galtatia.categoryAndMenu

import android.util.Patterns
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import com.fr.settings.AppSettings
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.galtatia.R
import com.galtatia.analytics.Events
import com.galtatia.landing.home.HorizontalCarouselView
import com.galtatia.landing.home.RestaurantIconWithRatingView
import com.galtatia.models.outlet.Membership
import com.galtatia.models.outletStructured.SBanner
import com.galtatia.models.psla.LandingPslaResponse
import com.galtatia.util.CachedImage
import com.galtatia.util.Constants
import com.galtatia.util.compose.CustomFont
import com.galtatia.util.extensionMethods.compose.clickable
import com.galtatia.util.extensionMethods.compose.customShadow
import com.galtatia.util.extensionMethods.models.formatRestaurantRatingUIDataCell
import java.net.URLDecoder
import java.util.Locale

/**
 * Returns the image URLs of the chosen banners in input order, and an empty input gives an empty
 * list. A URL is kept only when Patterns.WEB_URL matches the whole string. Without a utm_campaign
 * in the query, only banners whose type is null or empty are kept.
 */
fun initializeBanners(banners: List<SBanner>): List<String> {
    val bannerUrls = mutableListOf<String>()
    if (banners.isNotEmpty()) {
        val relevantBanners = ArrayList<SBanner>()
        // With a utm_campaign in the query, keep only banners of that campaign type or without a type
        if (!Constants.UTM_QUERY.isNullOrEmpty()
            && Constants.UTM_QUERY.contains("utm_campaign")
        ) {
            try {
                // The query is split on '&' into key=value pairs. For example,
                // "utm_source=x&utm_campaign=Summer" gives two pairs, and only the second yields a
                // campaign value, "summer".
                val split = Constants.UTM_QUERY.split("&")
                    .toTypedArray()
                for (query in split) {
                    // Pairs without '=' are skipped. A pair like "utm_campaign=" gives an empty
                    // value, which then matches only banners whose type is null or empty.
                    val idx = query.indexOf('=')
                    if (idx > -1 && idx < query.length) {
                        // The key is URL-decoded before it is compared, and the comparison ignores
                        // case, so "UTM_Campaign" also matches.
                        val key = URLDecoder.decode(query.substring(0, idx), "UTF-8")
                        if (key.lowercase(Locale.ROOT)
                                .equals("utm_campaign", ignoreCase = true)
                        ) {
                            val value =
                                URLDecoder.decode(query.substring(idx + 1), "UTF-8").lowercase()
                            // Every banner is checked once for each utm_campaign pair. If the
                            // query holds utm_campaign twice, a banner that matches both times is
                            // added twice, so its URL appears twice in the result.
                            for (banner in banners) {
                                val type = banner.type
                                if (type == null) {
                                    relevantBanners.add(banner)
                                    continue
                                } else {
                                    if (type.lowercase().equals(value, ignoreCase = true)
                                        || type.isEmpty()
                                    ) {
                                        relevantBanners.add(banner)
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // URLDecoder throws on malformed percent escapes. That exception is recorded in
                // Crashlytics instead of propagating, and any banners collected before the failure
                // are still used below.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            // The URL check runs after the campaign filter, so a banner that matches the campaign
            // but has a malformed image URL is dropped without any report.
            for (banner in relevantBanners) {
                if (Patterns.WEB_URL.matcher(banner.image).matches()) {
                    bannerUrls.add(banner.image)
                }
            }
        } else {
            // With no campaign in the query, any banner with a non-empty type is left out
            // entirely.
            for (banner in banners) {
                if (banner.type.isNullOrEmpty() && Patterns.WEB_URL.matcher(banner.image)
                        .matches()
                ) {
                    bannerUrls.add(banner.image)
                }
            }
        }
    }
    return bannerUrls
}

/**
 * Draws the header for one membership. handleBannerClick receives the tapped banner, or null when
 * no banner has that image. brandId selects the psla entry and is also sent with click analytics.
 */
@Composable
fun CategoryHeaderView(
    membership: Membership,
    banners: List<SBanner>,
    brandId: Int?,
    modifier: Modifier = Modifier,
    handleBannerClick: (SBanner?) -> Unit
) {
    val context = LocalContext.current
    // The stored JSON is read and parsed again on every recomposition. The result can be null, and
    // the safe calls below allow for that.
    val response = Gson().fromJson(
        AppSettings.getValue(
            context,
            "PREF_PSLA_RESPONSE",
            ""
        ), LandingPslaResponse::class.java
    )
    // This state holds the URLs shown by the carousel. It is overwritten from banners each time
    // the card body composes.
    var bannerImageUrls by remember { mutableStateOf(listOf<String>()) }
    var pslaVisibility by remember { mutableStateOf(false) }
    var offerVisibility by remember { mutableStateOf(false) }

    // Keyed on Unit, this effect runs once each time the composable enters composition. The two
    // flags therefore reflect the membership and brandId seen at that moment, and later argument
    // changes do not update them.
    LaunchedEffect(Unit) {
        // brandId is turned into its decimal string for the lookup, so 42 looks up the key "42".
        val pslaData = response?.data?.get(brandId?.toString())
        pslaVisibility = !pslaData?.psla.isNullOrBlank()
        offerVisibility = !membership.oft.isNullOrBlank()
    }

    Card(
        shape = RoundedCornerShape(bottomStart = 26.dp, bottomEnd = 26.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
        ),
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .customShadow()
    ) {
        Column(
            modifier = Modifier.padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Because this runs during composition, the carousel always follows the current
            // banners argument rather than a copy taken at first composition.
            bannerImageUrls = initializeBanners(banners)
            HorizontalCarouselView(
                slideCount = bannerImageUrls.size,
                delay = 3000L,
                indicatorVerticalOffset = (-8).dp
            ) { index, _ ->
                // The carousel pages wrap around the banner list
                val effectiveIndex = index % bannerImageUrls.size
                // effectiveIndex points into the filtered URL list. The click handler looks up the
                // banner by its image URL, not by this index.
                val imageUrl = bannerImageUrls[effectiveIndex]
                CachedImage(
                    url = imageUrl,
                    contentDescription = "Carousel Image",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(2.03f)
                        .clickable {
                            // A null banner is passed to the handler and reported with id -1 when
                            // no banner has this image URL.
                            val banner = banners.firstOrNull { it.image == imageUrl }
                            handleBannerClick(banner)
                            // The logged position is the wrapped index into the filtered URL list,
                            // not the position in banners. For example, with 3 URLs, page 4 logs
                            // position 1. A null brandId is logged as 19.
                            Events.clickBanner(
                                brandId ?: 19,
                                effectiveIndex,
                                banner?.id ?: -1,
                                "leaderboard_banner",
                                "brand_category_page"
                            )
                        },
                    contentScale = ContentScale.FillBounds,
                )
            }
            // The Box lays the icon-with-rating over the text column. The icon is aligned top-end
            // and shifted up by 36dp, half of its 72dp size, so it straddles the bottom edge of
            // the carousel above. The label's 80dp end padding keeps the text clear of the icon.
            Box(contentAlignment = Alignment.TopStart) {
                // The rating is passed only when its badgeType is not "none", compared ignoring
                // case. A null rating passes null, while a rating with a null badgeType is still
                // formatted.
                RestaurantIconWithRatingView(
                    restaurantImageUrl = membership.iconImage,
                    ratingData = membership.rating.takeIf { it?.badgeType?.equals("none", true) != true }?.formatRestaurantRatingUIDataCell(),
                    iconSize = 72.dp,
                    parentScreen = "category",
                    modifier = Modifier
                        .padding(end = 20.dp)
                        .align(Alignment.TopEnd)
                        .offset(y = (-36).dp)
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .padding(top = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = membership.label!!,
                            modifier = Modifier.padding(end = 80.dp),
                            color = colorResource(R.color.text_color_dark),
                            fontSize = 24.sp,
                            fontFamily = CustomFont.extraBold,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 2,
                            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                        )
                        Spacer(Modifier.height(10.dp))
                        Text(
                            text = membership.brand_tagline!!,
                            color = Color.Black,
                            fontSize = 12.sp,
                            fontFamily = CustomFont.semiBold,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 2,
                            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                        )
                        HorizontalDivider(
                            modifier = Modifier.padding(top = 12.dp),
                            thickness = 0.5.dp,
                            color = colorResource(R.color.map_marker_stroke)
                        )
                        Spacer(Modifier.height(12.dp))


                        // Both flags start false and are set only inside the effect, so on the
                        // first frame this row is absent and it appears after the effect has run.
                        if (pslaVisibility || offerVisibility) {
                            Row(
                                modifier = Modifier.padding(bottom = 8.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The entry is read again here, and each item checks its own text
                                // for blankness. When only the offer text is non-blank, the row
                                // shows just the offer icon and text.
                                val pslaData = response?.data?.get(brandId?.toString())
                                pslaData?.psla?.takeIf {it.isNotBlank() }?.let { psla ->
                                    Icon(
                                        painter = painterResource(R.drawable.psla_lightning),
                                        contentDescription = null,
                                        tint = colorResource(R.color.color_coupon_apply_teal_green)
                                    )
                                    Spacer(Modifier.width(4.dp))
                                    Text(
                                        text = psla,
                                        color = Color(0xFF41495A),
                                        fontSize = 12.sp,
                                        fontFamily = CustomFont.semiBold,
                                        overflow = TextOverflow.Ellipsis,
                                        softWrap = false,
                                        maxLines = 1,
                                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                                    )
                                    // This trailing gap separates the psla item from the offer
                                    // item that may follow it.
                                    Spacer(Modifier.width(10.dp))
                                }
                                membership.oft?.takeIf { it.isNotBlank() }?.let { oft ->
                                    Icon(
                                        painter = painterResource(R.drawable.offer_tick_icon),
                                        contentDescription = null,
                                        tint = colorResource(R.color.color_coupon_apply_teal_green)
                                    )
                                    Spacer(Modifier.width(4.dp))
                                    Text(
                                        text = oft,
                                        color = Color(0xFF41495A),
                                        fontSize = 12.sp,
                                        fontFamily = CustomFont.semiBold,
                                        overflow = TextOverflow.Ellipsis,
                                        softWrap = false,
                                        maxLines = 1,
                                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                                    )
                                }
                            }
                        }
                    }
                    // The tagline row sits outside the padded inner Column, so it sets its own
                    // 12dp horizontal padding.
                    if (!membership.tagline.isNullOrBlank()) {
                        Row(
                            modifier = Modifier.padding(horizontal = 12.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.fill_light_bulb),
                                contentDescription = null,
                                tint = colorResource(R.color.color_coupon_apply_teal_green)
                            )
                            Spacer(Modifier.width(4.dp))
                            // The tagline is parsed as HTML and then turned into a plain string,
                            // so entities are decoded but any markup styling is dropped.
                            Text(
                                text = HtmlCompat.fromHtml(
                                    membership.tagline ?: "",
                                    HtmlCompat.FROM_HTML_MODE_LEGACY
                                ).toString(),
                                color = Color(0xFF41495A),
                                fontSize = 12.sp,
                                fontFamily = CustomFont.semiBold,
                                overflow = TextOverflow.Ellipsis,
                                softWrap = false,
                                maxLines = 2,
                                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                            )
                        }
                    }
                }
            }
        }
    }
}
