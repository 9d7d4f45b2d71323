/*
 * Adds Modifier helpers for hiding an element, drawing a rounded border and background, painting a
 * soft drop shadow, and handling clicks without a ripple; each extends the receiver's chain.
 */
package com.galtatia.util.extensionMethods.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Hiding shrinks the element to zero size instead of removing it, so it stays composed and keeps
 * its state.
 */
fun Modifier.visible(isVisible: Boolean) = if (!isVisible) {
    this.size(0.dp)
} else {
    this
}


fun Modifier.roundedBorder(
    radius:Dp = 4.dp,
    percent: Int? = null,
    borderColor: Color = Color.Black,
    borderWidth: Dp = 1.dp,
    backgroundColor: Color = Color.Transparent
) = run {
    // A non-null percent overrides radius; percent 50 on a square gives a circle.
    val shape = percent?.let {
        RoundedCornerShape(percent)
    } ?: RoundedCornerShape(radius)

    this
        .background(backgroundColor, shape)
        .border(borderWidth, borderColor, shape)
}


fun Modifier.customShadow(
    color: Color = Color.Black.copy(alpha = 0.07f),
    offsetX: Dp = 0.dp,
    offsetY: Dp = 8.dp,
    blurRadius: Dp = 20.dp
) = drawBehind {
    val shadowColor = color.toArgb()
    drawIntoCanvas { canvas ->
        val paint = Paint()
        val frameworkPaint = paint.asFrameworkPaint()
        // The paint is transparent, so only its shadow layer shows around the drawn rectangle.
        frameworkPaint.color = Color.Transparent.toArgb()
        frameworkPaint.setShadowLayer(
            blurRadius.toPx(),
            offsetX.toPx(),
            offsetY.toPx(),
            shadowColor
        )

        // The shadow uses the full bounds with a fixed 8dp corner radius.
        canvas.drawRoundRect(
            0f,
            0f,
            size.width,
            size.height,
            8.dp.toPx(),
            8.dp.toPx(),
            paint
        )
    }
}

/**
 * Null indication drops the ripple; remember keeps one interaction source across recompositions.
 */
fun Modifier.clickable(onClick: () -> Unit) = composed {
    val interactionSource = remember {
        MutableInteractionSource()
    }

    this.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick
    )
}
