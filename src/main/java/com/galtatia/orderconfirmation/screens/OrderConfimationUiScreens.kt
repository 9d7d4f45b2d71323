/*
 * Builds an order-confirmation screen as one vertical column. At the top is either a single-play
 * Lottie animation or a static drawable. Below it are up to three centered text lines, then a
 * flexible gap, then up to two call-to-action controls held near the bottom edge. Each text and
 * action is drawn only when its string is non-null. On the animation path, onAnimationFinished is
 * called once the animation reaches its end, guarded by a remembered flag; the preview renders the
 * screen on a white box with sample strings and resources.
 */
package com.galtatia.orderconfirmation.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * Both lottieImage and imageResource must always be passed, but only one is used: the raw resource
 * when showAnimation is true, the drawable otherwise. The click lambdas are wired directly to the
 * two actions, and onAnimationFinished is only ever invoked on the animation path.
 */
@Composable
fun OrderConfirmationScreenUi(
    modifier: Modifier = Modifier,
    headerText: String?,
    descriptionText: String?,
    subText: String?,
    firstCtaText: String?,
    secondCtaText: String?,
    showAnimation: Boolean = true,
    lottieImage: Int,
    imageResource: Int,
    onFirstCtaClick: () -> Unit,
    onSecondCtaClick: () -> Unit,
    onAnimationFinished: () -> Unit
) {

    // fillMaxSize gives the column the full height, which the weighted spacer further down needs
    // so it can push the actions to the bottom; systemBarsPadding keeps all content clear of the
    // status and navigation bars.
    Column(
        modifier = modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        Spacer(modifier = Modifier.height(80.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.Center
        ) {
            if (showAnimation) {
                // Keying on the resource id discards the remembered composition, progress and flag
                // when a different animation is passed, so the new one plays from the start and
                // can fire the callback again.
                key(lottieImage) {
                    val composition by rememberLottieComposition(
                        LottieCompositionSpec.RawRes(lottieImage)
                    )

                    // With iterations = 1, progress runs once from 0 to 1 and then stays at 1.
                    // While the composition is still loading it is null and progress stays at 0,
                    // so the callback cannot fire early.
                    val progress by animateLottieCompositionAsState(
                        composition = composition,
                        iterations = 1
                    )

                    // Ensures onAnimationFinished fires only once after the animation completes
                    var hasNavigated by remember { mutableStateOf(false) }

                    // The effect restarts on every progress change. For example, a step from 0.98
                    // to 1.0 passes the check once and sets the flag, so any later run at 1.0
                    // skips the call.
                    LaunchedEffect(progress) {
                        if (progress >= 1f && !hasNavigated) {
                            hasNavigated = true
                            onAnimationFinished()
                        }
                    }

                    // Passing progress as a lambda defers the state read into the animation's own
                    // drawing rather than reading it here.
                    LottieAnimation(
                        composition = composition,
                        progress = { progress },
                        modifier = Modifier.size(280.dp)
                    )
                }
            } else {
                // A null content description marks the image as decorative, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(id = imageResource),
                    contentDescription = null,
                    modifier = Modifier.size(280.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }

        // The 40dp top padding separates the text block from the 280dp visual above it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each text is skipped only when null; an empty string still produces a Text together
            // with its top padding.
            headerText?.let {
                Text(
                    it,
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }

            descriptionText?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .padding(top = 24.dp),
                    color = Color(0xFF707786),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                )
            }
            // This horizontal padding is added to the column's own 16dp, so the sub text wraps
            // within a narrower width than the lines above it.
            subText?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 24.dp),
                    color = Color(0xFF707786),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                )
            }
        }

        // The weight takes up all leftover height, so the action column sits at the bottom however
        // short the text is.
        Spacer(modifier = Modifier.weight(1f))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Horizontal padding is applied after the 40dp height, so the button is inset 16dp
            // from each edge while keeping that height.
            firstCtaText?.let {
                Button(
                    onClick = onFirstCtaClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .padding(horizontal = 16.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Black
                    )
                ) {
                    Text(
                        text = it,
                        color = Color.White,
                        fontSize = 14.sp
                    )
                }
            }

            // This 8dp gap is drawn even when one or both actions are null.
            Spacer(modifier = Modifier.height(8.dp))

            secondCtaText?.let {
                // The second action is a clickable Text, not a Button. Because clickable follows
                // the padding, its touch area is the inset region rather than the full width.
                Text(
                    text = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .padding(horizontal = 16.dp)
                        .clickable { onSecondCtaClick() },
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

@androidx.compose.ui.tooling.preview.Preview(showBackground = false)
@Composable
private fun OrderConfUiPreview() {
    // The preview disables its own background, so this Box supplies the white behind the screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        // The no-op callbacks let the layout render without any navigation taking place.
        OrderConfirmationScreenUi(
            modifier = Modifier,
            headerText = "Confirming your order",
            descriptionText = "Your order is being confirmed",
            subText = "No order",
            firstCtaText = "Order is getting confirmed",
            secondCtaText = "Order is on the way",
            showAnimation = true,
            lottieImage = com.galtatia.R.raw.loading,
            imageResource = com.galtatia.R.drawable.confirming_order_static,
            onFirstCtaClick = {},
            onSecondCtaClick = {},
            onAnimationFinished = {}
        )
    }
}
