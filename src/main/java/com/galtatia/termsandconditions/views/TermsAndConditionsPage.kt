/*
 * Draws one bulleted row for a conditions list, with a small tinted bullet image at the top left
 * and the text beside it. Both children are aligned to the top of the row, so the bullet stays by
 * the first line when the text wraps.
 */
package com.galtatia.termsandconditions.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ConditionsListItem(modifier: Modifier = Modifier,text:String,bulletPainter:Painter,textStyle:TextStyle,bulletTint: ColorFilter,textColor:Color){
    // Padding is applied after background, so the white fill also covers the 6dp vertical and 8dp
    // horizontal insets.
    Row(modifier = modifier
        .fillMaxWidth()
        .background(Color.White)
        .padding(vertical = 6.dp)
        .padding(horizontal = 8.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){
        // The 6dp top padding moves the 8dp bullet down so it sits within the first line of 14sp
        // text.
        Image(
            painter = bulletPainter,
            contentDescription = "Black Bullet", modifier = Modifier
                .padding(top = 6.dp)
                .size(8.dp), colorFilter =bulletTint
        )
        // The explicit fontSize of 14.sp takes precedence over any font size set in textStyle.
        Text(text, modifier = Modifier.padding(start = 8.dp, end = 2.dp), color = textColor, fontSize = 14.sp, style = textStyle
        )
    }
}


@Preview(showBackground = true)
@Composable
private fun TncPreview() {
}
