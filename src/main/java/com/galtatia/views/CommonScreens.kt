package com.galtatia.views

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtatia.R
import java.util.Locale

// Button showing the upper-cased "retry" label used on the no-internet screen
@Composable
fun RetryButton(onRetry: () -> Unit) {
    // Upper-casing uses Locale.ROOT so the label is the same whatever the device language,
    // avoiding locale-specific case rules such as Turkish dotted i.
    Button(onClick = onRetry) {
        Text(
            text = stringResource(R.string.msg_no_internet_retry).uppercase(Locale.ROOT),
            modifier = Modifier.padding(vertical = 6.dp),
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.standard)),
                fontSize = 16.sp
            )
        )
    }
}
