/*
 * Provides one reusable save-button label: the save string, uppercased and centered in a 15sp bold
 * custom font, with 6dp vertical padding.
 */
package com.galtatia.profiledetails.views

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

object PersonalInfoUIScreensSingletons {
    /**
     * The RowScope receiver matches the content slot of Material 3 buttons, so this can be passed
     * directly as button content.
     */
    internal val saveButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.button_text_save).uppercase(),
            modifier = Modifier
                .padding(
                    vertical = 6.dp
                ),
            style = TextStyle(
                fontSize = 15.sp, fontFamily = FontFamily(
                    Font(R.font.bold)
                ),
                textAlign = TextAlign.Center
            )
        )
    }
}
