/*
 * Renders the landing screen's restaurants section: a header, then the outlet's memberships. When
 * `membership_layout` equals "1-rect-tile-layout", they appear as a vertical stack of
 * `RestaurantItemView` rows; otherwise they appear as a horizontally scrolling row of
 * `MembershipItemView` cards. For each membership, a psla string is looked up in `pslaResponse` by
 * the membership id as text. It is kept only when non-blank and the membership is active. Taps
 * always call `homeFragmentMethodCaller.onMembershipClick`, and each layout also logs its own
 * analytics event. `MembershipItemView` draws one card: a cached image with an optional offer
 * strip along its bottom and an optional psla badge placed above that strip.
 */
package com.galtatia.landing.home

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.firebase.analytics.FirebaseAnalytics
import com.galtatia.R
import com.galtatia.analytics.Events
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.psla.LandingPslaResponse
import com.galtatia.util.CachedImage
import com.galtatia.util.Constants
import com.galtatia.util.Util
import com.galtatia.util.compose.CustomFont
import com.galtatia.util.extensionMethods.compose.clickable
import com.galtatia.util.extensionMethods.models.getMembershipRank
import java.util.Locale

@Composable
fun MembershipsSectionView(
    sOutlet: SOutlet,
    pslaResponse: LandingPslaResponse?,
    homeFragmentMethodCaller: HomeFragmentMethodCaller
) {
    // The click lambdas run outside composition and cannot read `LocalContext`, so the context is
    // captured here; it is used for the dp/px conversions and for `FirebaseAnalytics.getInstance`.
    val context = LocalContext.current
    // `stringResource` is composable, so the title is resolved during composition for use inside
    // the click handler below.
    val titleLandingScreen = stringResource(R.string.title_landing_screen)
    Column(
        Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Uppercasing with `Locale.ROOT` gives the same header on every device locale, for example
        // avoiding the Turkish dotted capital I.
        SectionHeaderView(
            stringResource(R.string.restaurants).uppercase(Locale.ROOT),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp)
        )
        // This is an exact string match, so any other value, including null, selects the scrolling
        // card row.
        if (sOutlet.membership_layout == "1-rect-tile-layout") {
            Column(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .padding(top = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The stacked layout drops memberships with no image or with `show` equal to 0.
                // Index and rank are then taken within this filtered list, so a membership's index
                // can differ from its position in `sOutlet.memberships`.
                val memberships = sOutlet.memberships.filter { it.image != null && it.show != 0 }
                memberships.forEachIndexed { index, membership ->
                    val pslas = pslaResponse?.data
                    // The result is null when the response or its data is missing, when no entry
                    // exists for the id, when the text is blank, or when the membership is
                    // inactive. For example, entry "42" with psla "Fast" on an inactive membership
                    // 42 gives null.
                    val psla: String? =
                        pslas?.get(membership.id.toString())?.psla?.takeIf { !it.isNullOrBlank() }
                            ?.takeIf { membership.isActive() }
                    RestaurantItemView(
                        membership,
                        psla,
                        Modifier.clickable {
                            // Analytics is sent before navigating, with the zero-based index
                            // within the filtered list.
                            Events.clickBannerTile(
                                membership,
                                index,
                                membership.getMembershipRank(memberships)
                            )
                            homeFragmentMethodCaller.onMembershipClick(membership)
                        },
                    )
                }
            }

        } else {
            // Row height: (window width plus 30 dp-converted px) × 0.80, minus two 16-dp paddings
            // in px, then halved. For a width of 1080 with px2dp(30)=10 and dp2px(16)=48: (1090 ×
            // 0.8 − 96) / 2 = 388 px, then converted to dp.
            val width = Constants.SCREEN_WIDTH_OF_WINDOW
            // Row height: 80% of the widened window width, less both side paddings, halved
            val adjustedWidth =
                (((width + Util.px2dp(context, 30)) * 0.80 - Util.dp2px(context, 16) * 2).toInt() / 2.0f).toInt()
            // The row's height is fixed from the pixel value computed above, converted to dp with
            // the current density; each card fills that height.
            LazyRow(
                Modifier
                    .fillMaxWidth()
                    .height(with(LocalDensity.current) { adjustedWidth.toDp() }),
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
                reverseLayout = false,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Unlike the stacked layout, this list is not filtered, so memberships with `show`
                // equal to 0 or without an image still get a card.
                val memberships = sOutlet.memberships
                itemsIndexed(memberships) { index, membership ->
                    val pslas = pslaResponse?.data
                    val psla: String? =
                        pslas?.get(membership.id.toString())?.psla?.takeIf { !it.isNullOrBlank() }
                            ?.takeIf { membership.isActive() }
                    // Inactive memberships load the same image URL with "_disabled" appended;
                    // active ones use it unchanged.
                    val imageUrl = membership.image + if (membership.isActive()) "" else "_disabled"
                    // Offer text is passed only when non-blank, so the card draws no offer strip
                    // for empty or whitespace text.
                    MembershipItemView(
                        Modifier
                            .wrapContentWidth()
                            .fillMaxHeight()
                            .clickable {
                                // Here navigation runs before analytics, and `index + 1` reports a
                                // one-based position in the full list.
                                homeFragmentMethodCaller.onMembershipClick(membership)
                                Util.customClickEventsAnalytics(
                                    FirebaseAnalytics.getInstance(context),
                                    Constants.CUSTOM_CLICK_EVENT,
                                    Constants.PREVIOUS_SCREEN,
                                    titleLandingScreen,
                                    membership.name,
                                    "Membership",
                                    index + 1,
                                    null,
                                )
                            }
                            .padding(end = if (index == memberships.size - 1) 16.dp else 0.dp),
                        imageUrl,
                        membership.oft?.takeIf { !it.isNullOrBlank() },
                        psla
                    )
                }
            }

        }

    }
}

/**
 * Draws one membership card with 12 dp corners and 4 dp elevation. Every overlay is placed inside
 * a top-start `Box` over the image.
 */
@Composable
fun MembershipItemView(
    modifier: Modifier,
    imageUrl: String?,
    offerText: String?,
    pslaText: String?
) {

    Card(
        modifier = modifier,
        elevation = CardDefaults.cardElevation(4.dp),
        shape = RoundedCornerShape(12.dp),
    ) {
        Box(Modifier.fillMaxWidth(), Alignment.TopStart) {
            // The same drawable serves as both placeholder and error image. The 0.98 aspect ratio
            // makes the image slightly taller than wide: a 196 dp width gives 200 dp.
            CachedImage(
                imageUrl,
                null,
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.98f),
                ContentScale.FillBounds,
                R.drawable.dummy_product_image,
                R.drawable.dummy_product_image
            )
            // The offer strip is pinned to the bottom of the image on a white background.
            if (!offerText.isNullOrBlank()) {
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .background(Color.White)
                        .padding(horizontal = 6.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painterResource(R.drawable.landing_page_brand_offer_icon), null
                    )
                    Spacer(Modifier.width(4.dp))
                    // `weight(1f)` gives the text the width left after the icon and spacer, so a
                    // long offer is cut to one ellipsized line. Dropping font padding keeps the 10
                    // sp line tight inside the 4 dp vertical padding.
                    Text(
                        text = offerText,
                        modifier = Modifier.weight(1f),
                        color = Color.Black,
                        fontSize = 10.sp,
                        fontFamily = CustomFont.bold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )
                }
            }
            // The psla badge sits at the bottom-start with 24 dp bottom padding, which lifts it
            // above the offer strip. It is declared later, so it draws on top where the two
            // overlap.
            if (!pslaText.isNullOrBlank()) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = 6.dp, bottom = 24.dp)
                        .wrapContentWidth(), Alignment.TopStart
                ) {
                    // With `matchParentSize`, the background stretches to whatever size the row
                    // below gives the `Box`, without changing that size itself.
                    Image(
                        painterResource(
                            R.drawable.background_brand_psla
                        ), "psla background",
                        Modifier.matchParentSize(), contentScale = ContentScale.FillBounds
                    )
                    Row(
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 2.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon and the text share one teal colour resource, so changing that
                        // resource restyles both together.
                        Icon(
                            painterResource(R.drawable.psla_lightning),
                            "icon psla",
                            tint = colorResource(id = R.color.color_coupon_apply_teal_green)
                        )
                        Spacer(Modifier.width(4.dp))
                        Text(
                            text = pslaText,
                            color = colorResource(id = R.color.color_coupon_apply_teal_green),
                            fontSize = 10.sp,
                            fontFamily = CustomFont.bold,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                        )
                    }
                }
            }

        }

    }
}
