/*
 * Renders an outlet status strip: a card with rounded top corners, a circular image fetched from
 * the asset base URL, an uppercase heading and a short message, and a refresh button laid over the
 * top end. The card starts orange. After the first composition a LaunchedEffect may turn it green,
 * but only for a preorder outlet that is not the default whose sob time is still ahead. The cart
 * screen takes that time from sob, and other screens take it from the last entry of outletTimings.
 * The preview builds a closed sample on the main screen.
 */
package com.galtatia.landing.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galtatia.R
import com.galtatia.outletStatusStrip.OutletStatus
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.util.CachedImage
import com.galtatia.util.Constants
import com.galtatia.util.OutletUtils
import com.galtatia.util.compose.CustomFont
import com.galtatia.util.extensionMethods.compose.clickable

@Composable
fun OutletStatusView(outletStatusData: OutletStatus, modifier: Modifier = Modifier) {
    // Orange is the initial value, so the first frame is always drawn orange before the effect
    // below can switch it to green.
    var backgroundColorResource by remember { mutableStateOf(R.color.outlet_status_background_orange) }

    // Keyed on Unit, this runs once per entry into composition. A different outletStatusData
    // passed in later does not rerun it, so the color stays based on the first data seen.
    LaunchedEffect(Unit) {
        backgroundColorResource = when {
            outletStatusData.isOutletPreorder && !outletStatusData.isOutletDefault -> {
                // On any screen other than CART this reads index size - 1, so outletTimings must
                // be non-empty whenever this branch is reached.
                val sobTime =
                    if (outletStatusData.screen == OutletStatusHandler.Screen.CART) outletStatusData.sob
                    else outletStatusData.outletTimings[outletStatusData.outletTimings.size - 1].sob_time

                when {
                    // An empty sob time short-circuits before isBeforeSob is called. For example,
                    // a preorder, non-default outlet whose sob time is still ahead gets green,
                    // while the same outlet with a blank or passed time stays orange.
                    sobTime.isNotEmpty() && OutletUtils.isBeforeSob(sobTime) -> R.color.outlet_status_background_green
                    else -> R.color.outlet_status_background_orange
                }
            }

            else -> R.color.outlet_status_background_orange
        }
    }

    // With TopEnd alignment, the refresh Row drawn second sits over the top-right corner of the
    // content Row instead of below it. The 0.1.dp bottom radii leave the lower corners almost
    // square.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .shadow(3.dp)
            .background(
                colorResource(backgroundColorResource),
                RoundedCornerShape(
                    topEnd = 16.dp, topStart = 16.dp,
                    bottomEnd = 0.1.dp, bottomStart = 0.1.dp
                )
            )
            .padding(7.dp),
        contentAlignment = Alignment.TopEnd

    ) {

        Row(
            modifier = Modifier
                .padding(start = 17.dp)
                .padding(vertical = 5.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image URL is the asset base URL followed by the outlet_status folder and
            // imageUrl. A 100.dp corner radius is more than half of the 60.dp size, which clips
            // the image to a circle.
            CachedImage(
                url = "${Constants.ENDPOINT_ASSET_BASE_URL}outlet_status/${outletStatusData.imageUrl}",
                contentDescription = "Outlet Status Image",
                modifier = Modifier
                    .size(60.dp)
                    .clip(RoundedCornerShape(100.dp)),
                contentScale = ContentScale.Inside
            )

            Column(
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .padding(horizontal = 8.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(3.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = outletStatusData.heading.uppercase(),
                    color = colorResource(R.color.color_text_msg_banner),
                    fontSize = 12.sp,
                    fontFamily = CustomFont.extraBold,
                    lineHeight = 16.2.sp
                )

                // Capped at two lines so a long message cannot grow the strip past the image
                // height by much.
                Text(
                    text = outletStatusData.message,
                    color = colorResource(R.color.black),
                    fontSize = 12.sp,
                    fontFamily = CustomFont.regular,
                    lineHeight = 14.sp,
                    maxLines = 2
                )
            }
        }
        // An alpha of 0 hides the button when refresh is not allowed but keeps its space in the
        // layout, so the strip does not shift between states.
        Row(
            modifier = Modifier
                .alpha(if (outletStatusData.allowRefresh) 1.0f else 0.0f)
                .background(
                    colorResource(R.color.refresh_background),
                    RoundedCornerShape(3.dp)
                )
                .border(
                    width = 1.0.dp,
                    color = colorResource(R.color.black),
                    shape = RoundedCornerShape(3.dp)
                )
                .padding(7.dp)
                .clickable {
                    if (outletStatusData.allowRefresh) {
                    }
                },
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Refresh",
                color = colorResource(R.color.black),
                fontSize = 10.sp,
                fontFamily = CustomFont.bold,
            )
            Image(
                painter = painterResource(R.drawable.ic_refresh),
                contentDescription = "Outlet Refresh icon",
                modifier = Modifier
                    .size(12.dp)
            )
        }
    }
}

@Preview
@Composable
fun OutletStatusViewPreview() {
    // Only message, heading, screen and status are set here; every other field of the sample comes
    // from OutletStatus defaults.
    OutletStatusView(
        outletStatusData = OutletStatus(
            message = "Come back during Happy Hours to grab exclusive deals.",
            heading = "HAPPY HOURS FROM 4 PM TO 6 PM ONLY",
            screen = OutletStatusHandler.Screen.MAIN,
            status = OutletStatus.OutletStates.CLOSED
        )
    )
}
