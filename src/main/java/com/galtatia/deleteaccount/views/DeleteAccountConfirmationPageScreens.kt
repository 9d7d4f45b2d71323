/*
 * Shows a confirmation panel as a white, horizontally centred column holding an image, a title, a
 * body text and a two-button row. It keeps no state of its own. Strings, fonts, colour and the
 * drawable come from resources, and both click callbacks go straight to BottomButtonsUI, so the
 * caller decides what each button does. A preview renders the panel with empty callbacks.
 */
package com.galtatia.deleteaccount.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtatia.R

@Composable
fun DeleteAccountConfirmationUI(
    modifier: Modifier = Modifier,
    onSwitchOffNotificationClick: () -> Unit,
    onDeleteAccountClick: () -> Unit
) {
    // The background is applied before navigationBarsPadding, so the white fill reaches under the
    // navigation bar while the content is pushed above it. Any padding in the caller's modifier
    // lands outside the white area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // ContentScale.FillWidth scales the image to the full column width, so its height follows
        // from its aspect ratio.
        Image(
            painter = painterResource(R.drawable.switch_off_notifications_bottom_sheet),
            contentDescription = "DeleteAccountConfirmationUI",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            contentScale = ContentScale.FillWidth
        )
        Text(
            text = stringResource(R.string.bottomsheet_delete_account_title),
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 20.dp),
            style = TextStyle(
                fontSize = 19.sp,
                fontFamily = FontFamily(Font(R.font.extrabold)),
                textAlign = TextAlign.Center
            )
        )
        // The body text is inset 40dp per side, twice the title's 20dp, so it wraps into a
        // narrower block under the title.
        Text(
            text = stringResource(R.string.bottom_sheet_delete_account_text),
            modifier = Modifier
                .padding(horizontal = 40.dp)
                .padding(top = 16.dp),
            color = colorResource(R.color.text_address_title_color),
            style = TextStyle(
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.bold)),
                textAlign = TextAlign.Center
            )
        )
        // Only the first label is uppercased in code. Kotlin's uppercase() ignores the device
        // locale, while the second label keeps the resource's own casing.
        BottomButtonsUI(
            modifier = Modifier
                .padding(top = 24.dp)
                .padding(horizontal = 32.dp),
            buttonOneText = stringResource(R.string.switch_off_notifications_text).uppercase(),
            buttonTwoText = stringResource(R.string.delete_account_text),
            isConfirmationPage = true,
            onButtonOneClick = onSwitchOffNotificationClick,
            onButtonTwoClick = onDeleteAccountClick
        )
    }
}

/**
 * Empty lambdas let the layout render in the preview without a real caller.
 */
@Preview(showBackground = true)
@Composable
private fun ConfirmationPahe() {
    DeleteAccountConfirmationUI(
        modifier = Modifier,
        onSwitchOffNotificationClick = {},
        onDeleteAccountClick = {}
    )
}
