/*
 * Renders the coupon selection screen in Jetpack Compose as one lazy list: a code-entry field, one
 * card per coupon, and an optional bank-offers section at the end. All state belongs to the
 * caller, which passes in the typed code, the apply flags and an (index, message) error pair, and
 * gets every tap back through callbacks. The error pair picks the single coupon card that shows an
 * error row in place of its discount row and has its APPLY disabled. Helpers draw the
 * dashed-border code sticker, load remote images, and fill a resolution placeholder in image urls
 * from the device DPI.
 */
package com.galtatia.coupons.screens

import android.content.Context
import android.graphics.DashPathEffect
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.facebook.drawee.drawable.ScalingUtils
import com.galtatia.R
import com.galtatia.coupons.models.Coupon
import com.galtatia.models.coupon.BankOffer
import com.galtatia.util.Util
import com.galtatia.views.SimpleDraweeViewComposable

/**
 * Holds no state of its own, so the whole list is rebuilt from these parameters on each
 * recomposition. Coupon taps reach onApplyClick with a null BankOffer, so the caller can tell a
 * coupon tap from a bank-offer tap by which of the first two arguments is non-null.
 */
@Composable
fun MainUI(
    modifier: Modifier = Modifier,
    couponsList: List<Coupon>,
    hideApply: Boolean,
    enableApply: Boolean,
    couponValue: String,
    bankOffers: List<BankOffer>?,
    errorPositionWithMessage: Pair<Int, String>,
    textFieldErrorMessage: String? = null,
    onCouponValueChange: (String) -> Unit,
    onApplyClick: (Coupon?, BankOffer?, Int) -> Unit,
    onTextFieldApplyClick: (Boolean) -> Unit
) {
    // Items are spaced 14dp apart and each card paints itself white, so this background colour
    // shows through the gaps as separators and below the last item.
    LazyColumn(
        modifier = modifier.background(colorResource(R.color.color_coupons_choosing_background)),
        contentPadding = PaddingValues(bottom = 14.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        item {
            CouponTextField(
                value = couponValue,
                errorMessage = textFieldErrorMessage,
                hideApply = hideApply,
                enableApply = enableApply,
                onValueChange = onCouponValueChange,
                onApply = onTextFieldApplyClick
            )
        }

        item {
        }

        // The index is the coupon's position in couponsList and does not count the text field
        // item. The caller must use the same indexing for errorPositionWithMessage.first, or the
        // error will appear on the wrong card.
        itemsIndexed(couponsList) { index, coupon ->
            CouponItemUi(
                coupon = coupon,
                index = index,
                errorPositionWithMessage = errorPositionWithMessage,
                onApplyClick = { appliedCoupon, position ->
                    onApplyClick(appliedCoupon, null, position)
                }
            )
        }

        // The safe call compared with true makes both a null list and an empty list skip the
        // section.
        if (bankOffers?.isNotEmpty() == true) {
            item {
                // Builds BankOffersSection from the offers and the full three-argument callback,
                // then calls invoke() with it as the receiver inside this item's composable scope.
                with(BankOffersSection(bankOffers, onApplyClick)) { invoke() }
            }
        }
    }
}

/**
 * A card counts as active only when coupon.is_applicable is true and its index differs from
 * errorPositionWithMessage.first. That one test decides both whether APPLY is clickable and which
 * colour it uses.
 */
@Composable
fun CouponItemUi(
    modifier: Modifier= Modifier,
    coupon: Coupon,  index: Int,
    errorPositionWithMessage: Pair<Int, String>,
    onApplyClick: (Coupon,Int) -> Unit
){
    // Non-applicable coupons are drawn at 70% opacity. The sticker applies the same alpha again,
    // and nested alpha layers multiply, so its effective opacity is 0.7 × 0.7 = 0.49.
    val alpha = if (coupon.is_applicable) 1f else 0.7f
    Box(
        modifier
            .background(Color.White)
            .padding(vertical = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .alpha(alpha),
        contentAlignment = Alignment.TopStart
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The context is read here because getImageUrl is not composable and needs a
                // Context for the DPI lookup.
                val context = LocalContext.current
                // The sticker appears only when image_url, the resolved url and code are all
                // non-null. A coupon with an image but no code shows no sticker at all.
                coupon.image_url?.let { imageUrl ->
                    getImageUrl(imageUrl, context)?.let { imageResUrl ->
                        coupon.code?.let { code ->
                            CouponSticker(
                                modifier = Modifier
                                    .background(Color.White)
                                    .alpha(alpha),
                                code, imageResUrl
                            )
                        }
                    }
                }
                // The weighted spacer takes the leftover width and pushes APPLY to the row's right
                // edge.
                Spacer(modifier = Modifier.weight(1f))
                // For example, with errorPositionWithMessage = (2, "…"), only card 2 gets a grey
                // APPLY that ignores taps. Every other applicable card stays teal and passes its
                // own coupon and index to onApplyClick.
                Text(
                    text = "APPLY",
                    modifier = Modifier
                        .padding(end = 2.dp).clickable(
                            enabled = coupon.is_applicable && errorPositionWithMessage.first != index,
                            onClick = {
                                onApplyClick(coupon,index)
                            }
                        ),
                    color = colorResource(
                        id = if (coupon.is_applicable && errorPositionWithMessage.first != index)
                            R.color.color_coupon_apply_teal_green
                        else R.color.grey18
                    ),
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontFamily = FontFamily(Font(R.font.bold))
                    )
                )
            }
            // Only a null heading is skipped; an empty string still produces a padded Text.
            coupon.heading_text?.let { headingText ->
                Text(
                    text = headingText,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    color = Color.Black,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.bold))
                    )
                )
            }
            // The padding comes before height and background, so the 1dp grey line is inset 16dp
            // on both sides and sits between 4dp gaps.
            Spacer(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 4.dp)
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(Color.LightGray)
            )
            // takeIf treats blank descriptions such as "  " the same as null, so no empty gray
            // line is drawn.
            val discription_text = coupon.description?.takeIf { it.isNotBlank() }
            discription_text?.let {
                Text(
                    text = discription_text,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 2.dp),
                    color = Color.Gray,
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.regular))
                    )
                )
            }
            // The card marked by the error index drops this discount/uses row, and the error row
            // further down takes its place.
            if (errorPositionWithMessage.first != index) {
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // An applicable coupon shows its discount text and a non-applicable one shows
                    // its extra-amount text; a null field becomes "".
                    val discountText = if (coupon.is_applicable) {
                        coupon.discount_text ?: ""
                    } else {
                        coupon.extra_amount_text ?: ""
                    }
                    // The Text is emitted when either field is non-null, but its content is always
                    // discountText chosen above.
                    val discountTextToBeShown =
                        coupon.discount_text ?: coupon.extra_amount_text
                    discountTextToBeShown?.let {
                        Text(
                            text = discountText,
                            modifier = Modifier.padding(vertical = 6.dp),
                            color = colorResource(
                                if (coupon.is_applicable) R.color.color_coupon_apply_teal_green else R.color.red
                            ),
                            style = TextStyle(
                                fontSize = 10.sp,
                                fontFamily = FontFamily(Font(R.font.regular))
                            )
                        )
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    // A zero or negative count hides the label. For example, 1 gives "1 USE LEFT"
                    // and 3 gives "3 USES LEFT", coloured teal or red to match applicability.
                    if (coupon.orders_left > 0) {
                        val orderLeftText = if (coupon.orders_left > 1) {
                            "${coupon.orders_left} USES LEFT"
                        } else {
                            "${coupon.orders_left} USE LEFT"
                        }
                        Text(
                            text = orderLeftText,
                            modifier = Modifier.padding(vertical = 6.dp),
                            color = colorResource(
                                if (coupon.is_applicable) R.color.color_coupon_apply_teal_green else R.color.red
                            ),
                            style = TextStyle(
                                fontSize = 10.sp,
                                fontFamily = FontFamily(Font(R.font.regular))
                            )
                        )
                    }
                }
            }
            // Both conditions are required, so a matching index with an empty message shows
            // neither this row nor the discount row.
            if (errorPositionWithMessage.first == index && errorPositionWithMessage.second.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp)
                        .background(colorResource(R.color.coupon_item_error_background)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The icon is decorative (null contentDescription), and its 4dp top padding
                    // lines it up with the first line of the message.
                    val image: Painter = painterResource(R.drawable.invalid_coupon)
                    Image(
                        painter = image, contentDescription = null,
                        modifier = Modifier
                            .padding(start = 16.dp, top = 4.dp, end = 4.dp)
                            .size(15.dp)
                    )
                    Text(
                        text = errorPositionWithMessage.second,
                        modifier = Modifier
                            .padding(vertical = 4.dp).padding(end = 12.dp),
                        color = colorResource(R.color.color_thick_red),
                        style = TextStyle(
                            fontSize = 12.sp,
                            fontFamily = FontFamily(Font(R.font.regular)),
                            textAlign = TextAlign.Start
                        )
                    )

                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun CouponPreview() {
    Box(
        modifier = Modifier
            .padding(4.dp)
            .background(Color.White)
    ) {
    }
}

/**
 * Wraps SimpleDraweeViewComposable with the url, the dummy_product_image drawable and FIT_XY
 * scaling. The image is stretched to the exact size the caller's modifier gives, such as 52dp or
 * 30dp squares.
 */
@Composable
private fun ImageLoader(modifier: Modifier = Modifier, imageUrl: String) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        SimpleDraweeViewComposable(
            imageUrl, R.drawable.dummy_product_image,
            scaleType = ScalingUtils.ScaleType.FIT_XY
        )
    }
}

/**
 * Stateless: the caller holds value and updates it from onValueChange. When hideApply is true, a
 * close icon replaces APPLY and reports onApply(false); otherwise APPLY reports onApply(true), and
 * only while enableApply is true.
 */
@Composable
fun CouponTextField(
    modifier: Modifier = Modifier,
    value: String,
    errorMessage: String? = null,
    hideApply:Boolean=false,
    enableApply: Boolean,
    onValueChange: (value: String) -> Unit,
    onApply: (apply: Boolean) -> Unit
) {
    Box(
        modifier
            .background(Color.White)
            .fillMaxWidth(),
        contentAlignment = Alignment.CenterStart
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The row has a fixed 56dp height. Its border is light grey when errorMessage is null
            // or blank and red otherwise.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .border(
                        1.dp,
                        if (errorMessage.isNullOrBlank()) Color(0xFFE0E0E0) else colorResource(R.color.color_thick_red),
                        RoundedCornerShape(8.dp)
                    )
                    .padding(
                        horizontal = 16.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only the display is upper-cased. onValueChange gets the edited text, which can
                // contain lower-case characters if the keyboard ignores the capitalization hint,
                // so the caller's state may differ in case from what is shown.
                BasicTextField(
                    value = value.uppercase(),
                    onValueChange =onValueChange ,
                    modifier = Modifier.weight(1f),
                    textStyle = LocalTextStyle.current.copy(
                        color = if (errorMessage.isNullOrBlank()) Color.Black else colorResource(
                            R.color.color_thick_red
                        ),
                        fontSize = 16.sp
                    ),
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Characters,

                    ),
                    decorationBox = { innerTextField ->
                        if (value.isEmpty()) {
                            Text(
                                text = "Enter Coupon Code",
                                color = Color.Gray,
                                fontSize = 16.sp
                            )
                        }
                        innerTextField()
                    }
                )


                // remember(onApply) keeps one click lambda across recompositions and creates a new
                // one only when a different onApply instance is passed in.
                if(hideApply)
                     Image(painter =painterResource(id = R.drawable.ic_close), contentDescription =null, modifier = Modifier
                         .padding(end = 8.dp).clickable(
                             onClick = remember(onApply) { {
                                 onApply(false)
                             } }
                         )
                     )
                else  Text(
                    text = "APPLY",
                    modifier = Modifier
                        .padding(start = 12.dp).clickable(
                            enabled = enableApply,
                            onClick = remember(onApply) { {
                                onApply(true)
                            }}
                        ),
                    color = colorResource(
                        if (enableApply)R.color.color_coupon_apply_teal_green
                        else R.color.colorTextDisabled
                        ),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
            // This row checks only for null, unlike the border and text colour checks, so a blank
            // message still shows the icon row while the border stays grey.
            if (errorMessage != null) {
                Row(
                    modifier = Modifier.padding(horizontal = 2.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    val image: Painter = painterResource(R.drawable.invalid_coupon)
                    Image(
                        painter = image, contentDescription = null,
                        modifier = Modifier
                            .size(15.dp)
                    )
                    Text(
                        text = errorMessage,
                        modifier = Modifier
                            .padding(horizontal = 4.dp),
                        color = colorResource(R.color.color_thick_red),
                        style = TextStyle(
                            fontSize = 12.sp,
                            fontFamily = FontFamily(Font(R.font.regular)),
                        )
                    )

                }
            }

        }
    }
}


/**
 * When showError is true, the receiver chain gains full width, the given background and 16dp inner
 * padding. Otherwise the receiver is returned unchanged.
 */
private fun Modifier.applyErrorBackground(color: Color, showError: Boolean) =
    if (showError)             fillMaxWidth()
        .background(color)
        .padding(16.dp)
    else this

/**
 * The whole row is one click target, enabled only when isIs_applicable is true, and it passes the
 * same BankOffer back through onClick.
 */
@Composable
fun BankOffersUi(modifier: Modifier = Modifier, bankOffer: BankOffer,
    onClick:(bankOffer:BankOffer)->Unit
) {
    Column(
        modifier = modifier
            .background(if (bankOffer.isIs_applicable) Color.White else Color.White.copy(alpha = 0.5f))
            .clickable(enabled = bankOffer.isIs_applicable,
                onClick = {
                    onClick(bankOffer)
                }
            ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Spacer(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 4.dp)
                .height(1.dp)
                .fillMaxWidth()
                .background(Color.LightGray)
        )
        Row(
            modifier = Modifier.padding(start = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An icon is drawn only when payment_option_code is non-null. If image_url contains
            // "http" anywhere it is loaded remotely; otherwise a local drawable is looked up by
            // the code.
            bankOffer.payment_option_code?.let { code ->
                val imageUrl = bankOffer.image_url?.takeIf { it.contains("http") }
                if (imageUrl != null) {
                    ImageLoader(
                        Modifier
                            .padding(8.dp)
                            .size(52.dp)
                            .alpha(if (bankOffer.isIs_applicable) 1f else 0.5f), imageUrl
                    )
                } else {
                    // A result of 0 is treated as no matching drawable, so nothing is drawn in
                    // that case.
                    Util.getDrawableImageByPaymentCode(code)
                        .takeIf { it != 0 }
                        ?.let { resId ->
                            Image(
                                painter = painterResource(resId),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(8.dp)
                                    .size(52.dp)
                            )
                        }
                }
            }
            Column(
                modifier = Modifier.padding(horizontal = 4.dp, vertical = 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // discount_text and description are passed straight to Text as the title and the
                // smaller body line.
                Text(
                    text = bankOffer.discount_text,
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = colorResource(R.color.color_bank_coupon_title),
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.bold))
                    )
                )
                Text(
                    text = bankOffer.description,
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = colorResource(R.color.color_bank_coupon_title),
                    style = TextStyle(
                        fontSize = 13.sp,
                        fontFamily = FontFamily(Font(R.font.regular))
                    )
                )
            }
        }
    }
}


/**
 * Shows the coupon code in bold inside a dashed border, preceded by a 30dp remote icon when
 * iconUrl is non-null. The caller's modifier comes before the border, so its background and alpha
 * also apply to the border.
 */
@Composable
fun CouponSticker(modifier: Modifier = Modifier, couponCode: String, iconUrl: String?) {

    Row(modifier = modifier
        .dashedBorder(
            strokeWidth = 1f,
            dashLength = 8f,
            gapLength = 8f,
            cornerRadius = 0f
            , color = colorResource(R.color.grey10)
        )
        .wrapContentWidth(),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically)
    {
        iconUrl?.let { it ->
            ImageLoader(
                Modifier
                    .padding(4.dp)
                    .size(30.dp),
                it
            )
        }
        Text(
            text = couponCode,
            modifier = Modifier.padding(end = 6.dp),
            color = colorResource(R.color.color_coupon_dotted),
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.bold))
            )
        )
    }
}

/**
 * All lengths are in raw pixels, not dp, so a stroke of 1f is 1px on any screen. The stroke is
 * centred on the layout bounds, so half of it lies outside them.
 */
fun Modifier.dashedBorder(
    strokeWidth: Float = 2f,
    dashLength: Float = 12f,
    gapLength: Float = 8f,
    cornerRadius: Float = 16f,
    color: Color = Color.LightGray
): Modifier = drawBehind {
    // A new framework Paint is built on every draw pass, using the parameters captured by this
    // modifier.
    val paint = Paint().asFrameworkPaint().apply {
        isAntiAlias = true
        style = android.graphics.Paint.Style.STROKE
        this.color = color.toArgb()
        this.strokeWidth = strokeWidth
        // The interval array alternates on and off lengths starting at phase 0. For example, with
        // 8f and 8f the border draws 8px of line, then leaves an 8px gap, and repeats.
        pathEffect = DashPathEffect(floatArrayOf(dashLength, gapLength), 0f)
    }
    // The rectangle spans the full drawn size. With cornerRadius 0f, as the sticker passes, the
    // corners are square.
    drawContext.canvas.nativeCanvas.drawRoundRect(
        0f,
        0f,
        size.width,
        size.height,cornerRadius,cornerRadius,
        paint
    )
}

// Substitutes the device DPI into the "{resolution}" placeholder of the image url.
private fun getImageUrl(url: String?,context: Context): String? {
    // Substitution is tried only for non-empty urls containing "{". Null or empty input is
    // returned as it is, so null stays null.
    return if (!url.isNullOrEmpty() && url?.contains("{") == true) {
        var imageResolution: String = Util.getDeviceDPI(context)
        val detectResolution = "{resolution}"
        // Only the exact "{resolution}" token is replaced. For example, "a/{resolution}/b.png"
        // becomes "a/" + the DPI string + "/b.png", while a url with any other braces passes
        // through unchanged.
        url.replace(detectResolution, imageResolution)
    } else url
}
