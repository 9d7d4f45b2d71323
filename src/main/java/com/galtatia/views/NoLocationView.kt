/*
 * Shows a full-screen white placeholder while the device location is being fetched, or after it
 * could not be found. NoLocationView switches everything on isFetchingLocation. When it is true,
 * only a spinner with a "Fetching location" label shows. When it is false, the spinner column is
 * hidden but still laid out, an illustration is anchored to it, and LocationNotFoundContent adds
 * the message and two actions. Both clicks go straight to the caller's lambdas, so the caller runs
 * the location request and flips the flag that swaps the screen.
 */
package com.galtatia.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import com.galtatia.R
import com.galtatia.progressview.IndeterminateCircularProgress
import com.galtatia.util.compose.CustomFont
import com.galtatia.util.extensionMethods.compose.clickable
import com.galtatia.util.extensionMethods.compose.roundedBorder

@Composable
fun NoLocationView(
    modifier: Modifier = Modifier,
    isFetchingLocation: Boolean,
    onEnableLocationClick: () -> Unit,
    onEnterManuallyClick: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.TopCenter
        ) {
            // Fetching Location Section
            ConstraintLayout{
                val (fetchingLoc, image) = createRefs()
                // The spinner starts a quarter of the way down the screen; on an 800dp-tall screen
                // the top margin is 200dp.
                val topMargin = (LocalConfiguration.current.screenHeightDp.dp * 0.25f)
                // This column is hidden with alpha 0 rather than removed, so it keeps its size and
                // position. The image below links to fetchingLoc, and dropping this column from
                // the composition would leave those constraints with no anchor.
                Column(
                    modifier = Modifier.wrapContentWidth().wrapContentHeight()
                        .constrainAs(fetchingLoc){
                            // Linking to both top and bottom with a top margin pushes the column
                            // down. The start and end links centre it horizontally.
                            top.linkTo(parent.top, margin = topMargin)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .alpha(if (isFetchingLocation) 1f else 0f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // The factory runs only when the view is first created, so the loader's
                    // drawable and colour are set once and are not updated on recomposition.
                    AndroidView(
                        factory = { context ->
                            IndeterminateCircularProgress(context).apply {
                                setImgRes(ContextCompat.getDrawable(context, R.drawable.ic_circular_loader_icon))
                                setOuterColor(context.getColor(R.color.app_progress_loader_color))
                            }
                        },
                        modifier = Modifier.size(48.dp)
                    )
                    Text(
                        text = "Fetching location",
                        color = Color.Black,
                        fontSize = 16.sp
                    )
                }

                // No Loc Image
                if (!isFetchingLocation)
                    // The image is declared after the hidden column, so it draws over it. Its top
                    // sits 20dp below that column's top and its bottom is linked to the column's
                    // bottom. It has no start or end link and relies on fillMaxWidth for its
                    // width.
                    Image(
                        painter = painterResource(R.drawable.ic_no_location_bg),
                        contentDescription = "No Location",
                        modifier = Modifier
                            .constrainAs(image){
                                top.linkTo(fetchingLoc.top, margin = 20.dp)
                                bottom.linkTo(fetchingLoc.bottom)
                            }
                            .fillMaxWidth()
                            .wrapContentHeight()
                    )
            }
        }

        // Location Not Found Section
        if (!isFetchingLocation)
            // This goes under the Box in the outer column and is composed only when fetching has
            // ended.
            LocationNotFoundContent(
                onEnableLocationClick = onEnableLocationClick,
                onEnterManuallyClick = onEnterManuallyClick
            )
    }
}

@Composable
private fun LocationNotFoundContent(
    onEnableLocationClick: () -> Unit,
    onEnterManuallyClick: () -> Unit
) {
    // The 36dp top padding keeps the heading clear of the illustration box above.
    Column(
        modifier = Modifier.padding(top = 36.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "Location not found",
            color = colorResource(R.color.text_color_dark),
            fontSize = 21.sp,
            fontFamily = CustomFont.bold,
            textAlign = TextAlign.Center
        )

        // Fixed spacers set the vertical rhythm between the heading, the explanation and the
        // button.
        Spacer(Modifier.height(19.dp))

        Text(
            text = stringResource(R.string.text_location_sub),
            modifier = Modifier.padding(horizontal = 8.dp),
            color = Color(0xFF344B67),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            lineHeight = 27.sp
        )

        Spacer(Modifier.height(19.dp))

        // Enable Location Button
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp)
            .height(44.dp)
            .roundedBorder(
                radius = 5.dp,
                borderWidth = 0.5.dp,
                borderColor = colorResource(R.color.button_add_normal),
                backgroundColor = colorResource(R.color.button_add_normal)
            )
            .clickable{onEnableLocationClick()}
            .let {
                // The modifier chain is built first and handed to this Box through let. Padding
                // comes before height and the rounded border, so the 44dp button is inset 18dp on
                // each side of the full width.
                Box(modifier = it,
                    contentAlignment = Alignment.Center){
                    Text(text = "ENABLE LOCATION", color = colorResource(R.color.text_button_apply_active), fontSize = 15.sp, fontFamily = CustomFont.regular, textAlign = TextAlign.Center)
                }

            }

        // Below the button, the plain text "Enter manually" serves as a secondary action that
        // calls onEnterManuallyClick. Its vertical padding adds height around the label.
        Spacer(Modifier.height(16.dp))


        // Enter Manually Link
        Text(text = "Enter manually", modifier = Modifier
            .clickable{onEnterManuallyClick()}
            .padding(vertical = 8.dp), color = colorResource(R.color.text_address_title_color), fontSize = 15.sp, fontFamily = CustomFont.regular, textAlign = TextAlign.Center)

        // This trailing spacer leaves room at the bottom of the column under the last action.
        Spacer(Modifier.height(20.dp))

    }
}
