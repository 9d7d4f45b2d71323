package com.galtatia.promotionsubscription.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtatia.R
import java.util.Locale

// Label shown inside the save button
internal val saveButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.button_text_save).uppercase(Locale.ROOT),
        modifier = Modifier.padding(vertical = 6.dp),
        style = TextStyle(
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.bold)),
            textAlign = TextAlign.Center
        )
    )
}
