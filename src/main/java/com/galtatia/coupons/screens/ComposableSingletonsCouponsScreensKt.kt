/*
 * Holds one shared composable lambda for a lazy-list item that shows the bold "Or Choose from
 * Below" heading in black 16sp text, with 16dp side padding and 2dp vertical padding.
 */
package com.galtatia.coupons.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtatia.R

object ComposableSingletonsCouponsScreensKt {
    /**
     * Stored once as a val in an object, so every list that uses this heading gets the same lambda
     * rather than building a new one.
     */
    internal val orChooseFromBelowHeading: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Or Choose from Below",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 2.dp),
            color = Color.Black,
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.bold))
            )
        )
    }
}
