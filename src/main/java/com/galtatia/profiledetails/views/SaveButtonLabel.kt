/*
 * A callable label for the save button that draws the save text in upper case, in the dark text
 * colour and the regular font. It reads two Compose states, so it recomposes when either of them
 * changes.
 */
package com.galtatia.profiledetails.views

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.galtatia.R

internal class SaveButtonLabel(
    private val saveEnabled: State<Boolean>,
    private val isSnackBarVisible: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(it: Modifier) {
        // Nothing is drawn while saving is disabled or while a snackbar is flagged as visible.
        if (
            saveEnabled.value &&
            !isSnackBarVisible.value
        ) {
            Text(
                stringResource(R.string.button_text_save).uppercase(),
                style = TextStyle(
                    color = colorResource(R.color.text_color_dark),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.regular)),
                ),
            )
        }
    }
}
