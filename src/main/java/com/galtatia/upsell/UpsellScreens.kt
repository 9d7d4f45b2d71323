/*
 * Shows an uppercase recommendation heading above a horizontally scrolling row with one product
 * card for each entry in upSellDataList. The width of each card comes from the screen width, so
 * roughly the same number of cards shows on any screen. Each model is copied with a rupee prefix
 * added to its prices before it is passed to WishToRepeatCard. The three callbacks go unchanged to
 * every card, and this code never supplies their Int argument itself.
 */
package com.galtatia.upsell

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galtatia.R
import com.galtatia.categoryAndMenu.wishToRepeat.WishToRepeatCard
import com.galtatia.categoryAndMenu.wishToRepeat.WishToRepeatUICellDataModel
import com.galtatia.util.extensionMethods.compose.bold

@Composable
fun UpsellProductsMainUi(
    modifier: Modifier = Modifier,
    upSellDataList: List<WishToRepeatUICellDataModel>,
    onProductAdded: (Int) -> Unit,
    onProductIncrement: (Int) -> Unit,
    onProductDecrement: (Int) -> Unit,
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // screenWidthDp is already in dp, so dividing by 2.45 shows about two and a half cards. On a
    // 360dp screen each card is about 146.9dp wide, and part of a third card shows as a hint to
    // scroll.
    val cardWidth = (screenWidth/2.45F).dp
    // Remembered, so the horizontal scroll offset survives recomposition.
    val state: ScrollState = rememberScrollState()
    Column(
        modifier = modifier.padding(bottom = 26.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The heading reuses the caller's modifier, so any caller settings apply to both the
        // column and this text, with 16dp padding added on top.
        Text(
            stringResource(R.string.msg_you_may_like_up_selling).uppercase(),
            modifier = modifier.padding(16.dp),
            style = TextStyle(
                color = colorResource(R.color.color_text_dark),
                fontSize = 12.sp,
                fontFamily = FontFamily.bold
            )
        )

        // IntrinsicSize.Min sizes the row to its tallest card's minimum intrinsic height. Each
        // card's fillMaxHeight then stretches it to that height, so all cards end up the same
        // height.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .horizontalScroll(state),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Only the first card gets a 16dp start inset and only the last card gets a 16dp end
            // inset, while spacedBy(12.dp) adds the gaps between cards. With a single item, that
            // card gets both insets.
            upSellDataList.forEachIndexed { index, model ->
                val startPadding = if (index == 0) {
                    16.dp
                } else {
                    0.dp
                }
                val endPadding = if (index == upSellDataList.lastIndex) {
                    16.dp
                } else {
                    0.dp
                }
                // offerPrice is always prefixed, but price is prefixed only when it is non-null,
                // so a missing price stays null. The rupee symbol comes from string resources, so
                // it can change with locale.
                val newMdl = model.copy(offerPrice = stringResource(R.string.rupee)+model.offerPrice, price = model.price?.let { stringResource(R.string.rupee)+it })
                WishToRepeatCard(
                    modifier = Modifier
                        .padding(start = startPadding, end = endPadding)
                        .width(cardWidth)
                        .fillMaxHeight(),
                    wishToRepeatProduct = newMdl,
                    isFromUpSell = true,
                    onProductIncremented = onProductIncrement,
                    onProductDecremented = onProductDecrement,
                    onProductAdded = onProductAdded
                )
            }
        }
    }
}
