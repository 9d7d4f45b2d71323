/*
 * Draws one product card for a horizontal strip: the image with a veg marker and tag chips laid
 * over it, then the name, the prices and a quantity stepper. The card keeps no state of its own.
 * Everything comes from WishToRepeatUICellDataModel, and every tap reports the product id through
 * one of the three callbacks. The caller must therefore update cartQuantity, isSoldOut and
 * addToCartButtonState for the card to change. A preview at the end renders ten mock cards in a
 * LazyRow, each sized from the screen width.
 */
package com.galtatia.categoryAndMenu.wishToRepeat

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.facebook.drawee.drawable.ScalingUtils
import com.galtatia.R
import com.galtatia.util.extensionMethods.compose.bold
import com.galtatia.util.extensionMethods.compose.customShadow
import com.galtatia.util.extensionMethods.compose.extraBold
import com.galtatia.util.extensionMethods.compose.fromHex
import com.galtatia.util.extensionMethods.compose.roundedBorder
import com.galtatia.util.extensionMethods.compose.semiBold
import com.galtatia.util.extensionMethods.models.OutletStatus
import com.galtatia.views.SimpleDraweeViewComposable

/**
 * isFromUpSell changes two things. With cartQuantity 0, a tap on plus calls onProductAdded instead
 * of onProductIncremented, and the minus sign is centre-aligned. onProductAdded may be null; in
 * that case an up-sell tap on plus at quantity 0 does nothing. The modifier goes only to the outer
 * Card, so the caller sets the card's width there.
 */
@Composable
fun WishToRepeatCard(
    wishToRepeatProduct: WishToRepeatUICellDataModel,
    modifier: Modifier = Modifier,
    isFromUpSell: Boolean = false,
    onProductIncremented: (productId: Int) -> Unit,
    onProductDecremented: (productId: Int) -> Unit,
    onProductAdded: ((productId: Int) -> Unit)?
) {

    // The Card's 8dp corner radius matches the radius used to clip the image's top corners and the
    // stepper box, so the rounded edges line up.
    Card(
        modifier = modifier.customShadow(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        content = {
            Column(
                modifier = Modifier.wrapContentHeight(),
                horizontalAlignment = Alignment.Start
            ) {
                // An aspect ratio of 1.9 gives a height equal to the width divided by 1.9. For
                // example, a 190dp wide card gets a 100dp tall image area. Only the top corners
                // are clipped, so the image follows the card's rounded top edge.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.9f)
                        .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)),
                    contentAlignment = Alignment.TopStart
                ) {
                    // FIT_XY stretches the image to fill the whole box, ignoring the picture's own
                    // proportions. The placeholder drawable is shown until the url has loaded.
                    SimpleDraweeViewComposable(
                        url = wishToRepeatProduct.imageUrl,
                        placeholder = R.drawable.dummy_product_image,
                        scaleType = ScalingUtils.ScaleType.FIT_XY
                    )

                    // Veg marker and tags are drawn over the top of the product image
                    Row(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(start = 0.dp, top = 4.dp, end = 20.dp, bottom = 0.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon is chosen only from isVeg, so the marker is always drawn
                        // whatever the tags hold.
                        val vegMarkerIconId = if(wishToRepeatProduct.isVeg) R.drawable.ic_veg1 else R.drawable.ic_nonveg1

                        Image(
                            painter = painterResource(id = vegMarkerIconId),
                            contentDescription = "Veg / NonVeg Icon",
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .size(13.dp),
                            contentScale = ContentScale.FillBounds
                        )

                        // A null tag is skipped. A tag with a null label is skipped entirely, even
                        // when it has a colour. A tag with a label but no bgColor falls back to
                        // the hex string for black, which fromHex parses.
                        wishToRepeatProduct.tags.forEach { item ->
                            item?.let {
                                val bgColor = item.bgColor ?: "#000000"
                                item.label?.let { label ->
                                    Box(
                                        modifier = Modifier
                                            .padding(start = 4.dp)
                                            .height(13.dp)
                                            .background(
                                                color = Color.fromHex(bgColor),
                                                shape = RoundedCornerShape(4.dp)
                                            ),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // The chip is fixed at 13dp high, so the label is kept to
                                        // one line and ellipsized. Its line height is 8sp × 1.3,
                                        // which is 10.4sp.
                                        Text(
                                            text = label,
                                            modifier = Modifier
                                                .padding(horizontal = 4.dp),

                                            color = colorResource(id = R.color.white),
                                            fontSize = 8.sp,
                                            fontFamily = FontFamily.bold,
                                            lineHeight = 8.sp * 1.3f,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.height(4.dp))

                // trim() removes leading and trailing whitespace, so padded names do not push the
                // text out of line. Longer names stop at two lines with an ellipsis.
                Text(
                    text = wishToRepeatProduct.productName.trim(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    color = colorResource(id = R.color.color_41495A),
                    fontSize = 14.sp,
                    fontFamily = FontFamily.extraBold,
                    lineHeight = 14.sp * 1.3f,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )

                // This weighted spacer takes any height the Column has left over. When the card is
                // taller than its content, the price row stays pinned to the bottom edge.
                Spacer(modifier = Modifier.weight(1f))

                // The two padding calls add up. The row ends with 8dp at the start and end, 4dp at
                // the top and 8dp at the bottom.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 8.dp)
                        .padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The offer price comes first, then the struck-through regular price. Either
                    // one is left out when it is null. The 2dp spacer between them is drawn either
                    // way.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        wishToRepeatProduct.offerPrice?.let {
                            Text(
                                text = it,
                                color = colorResource(id = R.color.color_41495A),
                                fontSize = 14.sp,
                                fontFamily = FontFamily.semiBold,
                                letterSpacing = 0.28.sp
                            )
                        }

                        Spacer(modifier = Modifier.width(2.dp))

                        wishToRepeatProduct.price?.let {
                            Text(
                                text = it,
                                color = colorResource(id = R.color.text_product_subtitle),
                                fontSize = 12.sp,
                                fontFamily = FontFamily.semiBold,
                                letterSpacing = 0.28.sp,
                                textDecoration = TextDecoration.LineThrough
                            )
                        }
                    }

                    // The dark border appears only when the product is in the cart and not sold
                    // out. A sold-out item with a quantity above 0 keeps the light border.
                    val borderColor =
                        if (wishToRepeatProduct.cartQuantity > 0 && !wishToRepeatProduct.isSoldOut)
                            colorResource(id = R.color.text_color_dark)
                        else
                            colorResource(id = R.color.color_D8DADF)

                    // The 37dp minimum width keeps the box a usable tap target when it holds only
                    // the single plus sign.
                    Box(
                        modifier = Modifier
                            .widthIn(min = 37.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .roundedBorder(radius = 8.dp, borderColor = borderColor)
                            .height(32.dp)
                            .padding(horizontal = 6.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The sold label needs both conditions: the button state is ENABLED and
                        // the item is sold out. A sold-out item whose state is DISABLED takes the
                        // else branch instead and shows the stepper at 0.3 alpha.
                        if (wishToRepeatProduct.addToCartButtonState == OutletStatus.AddToCartButtonState.ENABLED && wishToRepeatProduct.isSoldOut)
                            Text(
                                text = stringResource(R.string.msg_sold),
                                modifier = Modifier
                                    .padding(horizontal = 7.dp),
                                color = colorResource(id = R.color.color_D8DADF),
                                fontSize = 13.sp,
                                fontFamily = FontFamily.extraBold,
                                letterSpacing = 0.02.em
                            )
                        else Row(
                            horizontalArrangement = Arrangement.Absolute.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.height(32.dp)
                        ) {

                            // Only the DISABLED state dims the stepper. The dimming is visual
                            // only: the click handlers below do not check this state.
                            val alphaValue =
                                if (wishToRepeatProduct.addToCartButtonState == OutletStatus.AddToCartButtonState.DISABLED) 0.3f else 1f

                            // At quantity 0 only the plus sign is shown. The minus sign and the
                            // count appear once cartQuantity is above 0.
                            if (wishToRepeatProduct.cartQuantity > 0) {
                                // indication = null removes the press ripple. remember keeps the
                                // same MutableInteractionSource across recompositions. The alpha
                                // is applied after clickable, so it fades the glyph without
                                // changing what is tapped.
                                Text(
                                    text = "-",
                                    modifier = Modifier
                                        .padding(bottom = 2.dp)
                                        .clickable(
                                            indication = null,
                                            interactionSource = remember { MutableInteractionSource() },
                                            onClick = { onProductDecremented(wishToRepeatProduct.productID) }
                                        )
                                        .alpha(alphaValue),
                                    color = colorResource(id = R.color.color_0C0D0D),
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight(900),
                                    fontFamily = FontFamily.bold,
                                    textAlign = if (isFromUpSell) TextAlign.Center else TextAlign.Unspecified
                                )

                                // The count is read straight from the model, so it changes only
                                // when the caller passes an updated model.
                                Text(
                                    text = wishToRepeatProduct.cartQuantity.toString(),
                                    modifier = Modifier.alpha(alphaValue),
                                    color = colorResource(id = R.color.color_0C0D0D),
                                    fontSize = 18.sp,
                                    fontFamily = FontFamily.bold
                                )
                            }

                            // A plus tap goes to onProductAdded only when isFromUpSell is true and
                            // cartQuantity is 0. Every other case calls onProductIncremented. For
                            // example, with isFromUpSell false and quantity 0, the tap still goes
                            // to onProductIncremented.
                            Text(
                                text = "+",
                                modifier = Modifier
                                    .padding(bottom = 3.dp)
                                    .clickable(
                                        indication = null,
                                        interactionSource = remember { MutableInteractionSource() },
                                        onClick = {
                                            if (isFromUpSell && wishToRepeatProduct.cartQuantity == 0) {
                                                onProductAdded?.invoke(wishToRepeatProduct.productID)
                                            } else {
                                                onProductIncremented(wishToRepeatProduct.productID)
                                            }
                                        },
                                    )
                                    .alpha(alphaValue),
                                color = colorResource(id = R.color.color_0C0D0D),
                                fontSize = 20.sp,
                                fontWeight = FontWeight(900),
                                fontFamily = FontFamily.bold,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
        }
    )
}

/**
 * This preview shows how the card behaves in a scrolling row at a width set by the caller.
 */
@Preview
@Composable
private fun Testing() {

    val configuration = LocalConfiguration.current

    // Dividing the screen width by 2.45 shows a little over two cards at once. For example, a
    // 360dp screen gives cards about 146.9dp wide.
    val wishToRepeatCardWidth = (configuration.screenWidthDp / 2.45F).dp

    LazyRow {
        // The item index is not used, so all ten cards show the same mock product. Their callbacks
        // do nothing, so the stepper does not change in the preview.
        items(10) {
            WishToRepeatCard(
                wishToRepeatProduct = WishToRepeatUICellDataModel.mockkItem(),
                modifier = Modifier
                    .background(Color.White)
                    .width(wishToRepeatCardWidth),
                isFromUpSell = true,
                onProductIncremented = {},
                onProductDecremented = {},
                onProductAdded = {}
            )
        }
    }
}
