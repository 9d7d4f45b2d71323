/*
 * Shows a fixed block of three stacked texts: a small caption, a large headline that ends in a
 * heart icon, and a second small caption. The headline sets aside a placeholder in its annotated
 * string. A map keyed by the same id fills that placeholder, so the icon flows with the words.
 * Text comes from string resources, colours from color resources, and fonts from CustomFont. The
 * preview calls the view with its default modifier.
 */
package com.galtatia.landing.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galtatia.R
import com.galtatia.util.compose.CustomFont

@Composable
fun TopRatingStaticView(modifier: Modifier = Modifier) {


    // The caller's modifier comes first, so its settings apply before the full width and the
    // uneven padding (26 start, 40 end, 50 bottom); spacedBy puts 12dp only between the three
    // texts, not around them.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 26.dp,
                top = 10.dp,
                end = 40.dp,
                bottom = 50.dp
            ),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Line height is 1.3 times the font size: 1.3 × 14 = 18.2sp, the same as the last caption.
        Text(
            text = stringResource(id = R.string.thats_all_we_got),
            color = colorResource(id = R.color.colorcbced5),
            fontSize = 14.sp,
            lineHeight = (1.3f * 14).sp,
            fontFamily = CustomFont.semiBold,
        )
        // Reserves a 36×36sp box, centred on the text line, for the heart icon; the size is in sp,
        // so it scales with the font setting as the 40sp headline does.
        val inlineContentMap = mapOf(
            "heart" to InlineTextContent(
                Placeholder(
                    width = 36.sp,
                    height = 36.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                ),
                children = {
                    Icon(
                        imageVector = Icons.Default.Favorite,
                        contentDescription = "Heart",
                        tint = Color(0xFFFD3A69)
                    )
                }
            )
        )
        Text(
            text = buildAnnotatedString {
                append(
                    stringResource(id = R.string.a_curated_list_of_top_rated_brands)
                )
                // The id must equal the "heart" key in inlineContentMap for the icon to be drawn
                // here; "[heart]" is the alternate text for the placeholder.
                appendInlineContent("heart", "[heart]")
            },
            color = colorResource(id = R.color.color_D8DADF),
            fontSize = 40.sp,
            fontFamily = CustomFont.black,
            inlineContent = inlineContentMap
        )
        Text(
            text = stringResource(id = R.string.rated_across_platforms),
            color = colorResource(id = R.color.colorcbced5),
            fontSize = 14.sp,
            lineHeight = (1.3f * 14).sp,
            fontFamily = CustomFont.semiBold,
        )
    }
}

@Preview
@Composable
fun TopRatingStaticViewPreview() {
    TopRatingStaticView()
}
