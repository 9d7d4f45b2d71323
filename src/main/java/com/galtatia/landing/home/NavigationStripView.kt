/*
 * Renders a white bottom strip with an optional looping status animation, a header and subtext, an
 * uppercase action label and an optional close icon, all read from a BottomStrip.
 * NavigationStripView keeps no state of its own. It passes button and close taps back through its
 * two callbacks. When the header carries a lottie key, it asks lottieAnimation to turn that key
 * into a bundled raw animation and load it.
 */
package com.galtatia.landing.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.galtatia.R
import com.galtatia.landing.home.model.BottomStrip
import com.galtatia.util.compose.CustomFont
import com.galtatia.util.extensionMethods.compose.clickable

/**
 * Missing header or button text falls back to an empty string rather than removing the Text, so
 * those slots stay in the layout with blank labels.
 */
@Composable
fun NavigationStripView(
    strip: BottomStrip,
    onButtonClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.White)
    ) {
        // This 2dp band uses a vertical gradient that fades into white, giving a soft divider
        // along the strip's top edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color(0x80C4C4C4),
                            Color.White
                        )
                    )
                )
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp)
                .padding(start = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The animation and its 10dp gap appear only when header.lottie is non-null. An
            // unrecognised key still lays out the 40dp slot, but its composition is null.
            strip.header?.lottie?.let {
                // This can be null either because the key is unknown or because the raw resource
                // has not finished loading yet.
                val loading =
                lottieAnimation(it)
                LottieAnimation(
                    composition = loading,
                    modifier = Modifier.size(40.dp),
                    iterations = LottieConstants.IterateForever,
                )
                Spacer(modifier = Modifier.width(10.dp))
            }
            // The weight of 1f gives this column all leftover width, which pushes the button label
            // and close icon to the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = strip.header?.text ?: "",
                    color = colorResource(id = R.color.pass_info_color),
                    fontSize = 12.sp,
                    fontFamily = CustomFont.bold
                )
                // This 4dp gap is added even when there is no subtext, so a header-only strip
                // keeps the extra bottom space.
                Spacer(modifier = Modifier.height(4.dp))
                strip.header?.subtext?.let { text ->
                    Text(
                        text = text,
                        color = colorResource(id = R.color.color_navigation_strip_description),
                        fontSize = 10.sp,
                        lineHeight = 13.6.sp
                    )
                }
            }
            Spacer(modifier = Modifier.width(4.dp))
            // The label text is itself the tap target for onButtonClick through the project's
            // clickable extension.
            Text(
                text = strip.button?.text?.uppercase() ?: "",
                modifier = Modifier
                    .clickable(onButtonClick),
                color = colorResource(id = R.color.nav_strip_button_color),
                fontSize = 12.sp,
                fontFamily = CustomFont.bold,
                letterSpacing = 0.02.em,
                lineHeight = 16.2.sp
            )
            Spacer(
                modifier = Modifier.width(16.dp)
            )
            // The close icon shows only when crossButton is exactly true. A null button or a null
            // flag hides it.
            if (strip.button?.crossButton == true) {
                Image(
                    painter = painterResource(id = R.drawable.ic_icon_close_round),
                    contentDescription = "Close Navigation Strip",
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .size(18.dp)
                        .clickable(onCloseClick),
                )
            }
        }
    }
}


// Resolves a strip status key to its bundled Lottie animation, or null for unknown keys.
@Composable
fun lottieAnimation(key: String):LottieComposition? {
    // Keys must match the status string exactly, including case. For example, "delivered" selects
    // order_delivered, while "Delivered" gets no animation.
    val tags = mapOf("preordered" to R.raw.preorder_icon,
        "preparing" to R.raw.order_preparing,
        "takeaway_prepared" to R.raw.order_takeaway,
        "delivered" to R.raw.order_delivered,
        "cancelled" to R.raw.order_cancelled,
        "packing" to R.raw.order_packing,
        "started_for_delivery" to R.raw.started_for_delivery,
        "reached_your_location" to R.raw.location_reached,
        "order_pending" to R.raw.async_order,
        "cart" to R.raw.cart_navigation_icon,
        "rate_order" to R.raw.order_feedback)
    val rawRes = tags[key]
    // rememberLottieComposition runs only for a known key. Its value is null until loading
    // completes, and reading it here makes the caller recompose once it arrives.
    return rawRes?.let {
        val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(it))
        composition.value
    }
}
