/*
 * Draws a section heading as one row: a small, extra-bold, widely spaced title on the left, then a
 * gradient image that stretches across the remaining width. The caller's modifier sizes and places
 * the row, and the preview renders it with a sample title.
 */
package com.galtatia.landing.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.galtatia.R
import com.galtatia.util.compose.CustomFont

@Composable
fun SectionHeaderView(sectionTitle:String,modifier:Modifier = Modifier){
    // Children without weight are measured in order, so the title takes its natural width first
    // and the gradient gets only what is left.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Font padding is off so the text box fits the glyphs and centers cleanly against the
        // image; 0.1em at 12sp adds 1.2sp between letters.
        Text(
            text =sectionTitle,
            modifier = Modifier.wrapContentWidth(),
            color = colorResource(id = R.color.text_product_subtitle),
            fontSize = 12.sp,
            fontFamily = CustomFont.extraBold,
            letterSpacing = 0.1.em,
            style = TextStyle(
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                )
            )
        )

        // FillBounds stretches the drawable to the whole box without keeping its aspect ratio; the
        // height follows the image's minimum intrinsic height, and the 10dp start padding keeps it
        // apart from the title.
        Image(
            painter = painterResource(id = R.drawable.landing_page_headings_right_gradient),
            contentDescription = "gradient",
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(start = 10.dp),
            contentScale = ContentScale.FillBounds
        )

    }
}

@Preview
@Composable
fun SectionHeaderViewPreview(){
    SectionHeaderView(sectionTitle = "Recommended")
}
