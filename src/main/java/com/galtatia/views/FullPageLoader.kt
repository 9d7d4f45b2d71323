/*
 * Shows a centered loading ring that spins continuously over a filled circle, with a logo image on
 * top. One infinite transition drives a single angle value. The Canvas reads that angle on each
 * frame to rotate a 270-degree arc, while the circle and the image stay still. Colors come from
 * resources read during composition and are captured by the draw lambda.
 */
package com.galtatia.views

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galtatia.R

@Composable
fun FullScreenLoader(modifier: Modifier = Modifier) {
    // The transition is remembered, so the angle keeps running across recompositions instead of
    // starting over each time.
    val transition = rememberInfiniteTransition("full-page-loader")
    // Each 1000 ms cycle moves the arc's start linearly from 0 to 390 degrees, and Restart then
    // jumps it back to 0. At 500 ms the start sits at 195 degrees.
    val angle by transition.animateFloat(
        initialValue = 0f,
        targetValue = 390f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "angle-animation",
    )

    val bgColor = colorResource(R.color.ETA_bg_color)
    val loaderColor = colorResource(R.color.app_progress_loader_color)

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Transparent),
        contentAlignment = Alignment.Center,
    ) {
        Canvas(modifier = Modifier.size(64.dp)) {
            val diameter = size.minDimension
            val strokeWidth = 2.dp.toPx()

            // The radius is half the canvas plus 20 px, so the disc reaches past the 64 dp bounds.
            // At density 2 the canvas is 128 px and the radius is 84 px.
            drawCircle(
                color = bgColor,
                radius = (diameter / 2f) + 20f,
            )

            // The arc is inset by half the stroke width so the stroke's outer edge lands on the
            // canvas edge. With a 4 px stroke, the arc box starts at (2, 2) and measures 124 by
            // 124 px. The 270-degree sweep leaves a 90-degree gap that makes the rotation visible.
            drawArc(
                color = loaderColor,
                startAngle = angle,
                sweepAngle = 270f,
                useCenter = false,
                topLeft = Offset(strokeWidth / 2f, strokeWidth / 2f),
                size = Size(diameter - strokeWidth, diameter - strokeWidth),
                style = Stroke(width = strokeWidth, cap = StrokeCap.Round),
            )
        }

        // The image is declared after the Canvas, so the Box stacks it on top. Its 8 dp padding
        // leaves a 34 dp icon in the middle of the ring.
        Image(
            painter = painterResource(R.drawable.ic_circular_loader_icon),
            contentDescription = "Eatclub-logo",
            modifier = Modifier
                .size(50.dp)
                .padding(8.dp),
        )

    }
}

/**
 * Renders the loader with the default modifier in the IDE preview.
 */
@Preview
@Composable
private fun PreviewUI() {
    FullScreenLoader()
}
