/*
 * Draws the filled heart drawable as a composable image at a fixed 36 by 36 dp, for placing inside
 * other composables.
 */
package com.galtatia.landing.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galtatia.R

@Composable
fun TopRatingHeartIcon(alternateText: String) {
    Image(
        painter = painterResource(id = R.drawable.ic_fill_heart),
        contentDescription = null,
        modifier = Modifier.size(36.dp)
    )
}
