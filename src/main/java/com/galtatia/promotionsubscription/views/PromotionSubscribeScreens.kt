/*
 * Draws the promotional subscription settings screen in Jetpack Compose as two stateless parts: a
 * scrolling list of three labelled switches, and a bottom area with a message and a save button.
 * The switches and the button show only the values passed in and report taps through callbacks.
 * The caller therefore owns the email, SMS and push flags and decides when saving is enabled.
 * SwitchButtons draws one row of the list, and a private helper builds the message with bold
 * words.
 */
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
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight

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

/**
 * Each switch shows exactly the boolean passed in. A tap calls the matching callback, and the
 * switch moves only after the caller recomposes with the new value. Rows appear in the order
 * email, SMS, push, which differs from the order of the callback parameters.
 */
@Composable
fun PromotionSubscriptionMainUI(modifier: Modifier = Modifier,
                                emailState: Boolean, smsState: Boolean, pushState: Boolean,
                                emailSwitched: (Boolean) -> Unit,
                                pushSwitched: (Boolean) -> Unit, smsSwitched: (Boolean) -> Unit
) {
    // spacedBy adds 16dp between items, on top of each row's own bottom padding and separator
    // line.
    LazyColumn(modifier = modifier
        .background(Color.White)
        .padding(horizontal = 12.dp)
        .padding(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)) {
        item {
            SwitchButtons(
                checked = emailState,
                text = stringResource(com.galtatia.R.string.msg_mail_subscribe),
                onChange = emailSwitched)
        }
        item {
            SwitchButtons(
                checked = smsState,
                text = stringResource(com.galtatia.R.string.msg_sms_subsribe),
                onChange = smsSwitched)
        }
        item {
            SwitchButtons(
                checked = pushState,
                text = stringResource(com.galtatia.R.string.msg_push_subscribe),
                onChange = pushSwitched)
        }
    }

}
/**
 * Stacks the message above a full-width save button. isEnabled switches the button between its
 * black container and the grey5 disabled container, and onSaveClick fires only while the button is
 * enabled.
 */
@Composable
fun PromotionSubscriptionBottomUI(modifier: Modifier = Modifier,
                                  isEnabled: Boolean, onSaveClick: () -> Unit) {
    Column(modifier = modifier
        .fillMaxWidth()
        .background(Color.White)
        .padding(bottom = 16.dp)
        .padding(horizontal = 12.dp)) {
        Text(
            buildBottomScreenText(),
            modifier = Modifier.padding(bottom = 16.dp),
            color = colorResource(com.galtatia.R.color.color_message_promotional_subscriptions),
            fontSize = 15.sp,
            fontFamily = FontFamily(Font(com.galtatia.R.font.regular)))

        Button(onClick = onSaveClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp),
            enabled = isEnabled,
            shape = RoundedCornerShape(5.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(com.galtatia.R.color.color000000),
                contentColor = colorResource(com.galtatia.R.color.text_button_apply_active),
                disabledContainerColor = colorResource(com.galtatia.R.color.grey5),
                disabledContentColor = colorResource(com.galtatia.R.color.text_button_apply_active),
            )) {
            // The label sets its own white color, which overrides the content colors given to the
            // button, so the text stays white whether the button is enabled or disabled.
            Text(stringResource(com.galtatia.R.string.msg_save),
                color = colorResource(com.galtatia.R.color.white),
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(com.galtatia.R.font.regular)))
        }
    }
}
/**
 * Draws one switch row with the label on the left, the switch at the right edge and a 1dp
 * separator underneath. The row holds no state: checked comes from the caller, and onChange
 * receives the requested new value.
 */
@Composable
fun SwitchButtons(
    modifier: Modifier = Modifier,
    checked: Boolean,
    text: String,
    onChange: (Boolean) -> Unit
) {
    Column(
        modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier.padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text,
                color = colorResource(com.galtatia.R.color.color_text_dark),
                fontSize = 15.sp,
                fontFamily = FontFamily(Font(com.galtatia.R.font.regular)))
            // A weighted spacer with fill set to true takes all leftover width, so the switch sits
            // at the far end however short the label is.
            Spacer(Modifier.weight(1f, true))
            Switch(
                checked = checked,
                onCheckedChange = onChange,
                colors = SwitchDefaults.colors(
                    colorResource(com.galtatia.R.color.color000000),
                    colorResource(com.galtatia.R.color.grey6),
                    uncheckedThumbColor = colorResource(com.galtatia.R.color.grey2),
                    uncheckedTrackColor = colorResource(com.galtatia.R.color.grey5),
                )
            )
        }
        Spacer(modifier = Modifier
            .height(1.dp)
            .background(colorResource(com.galtatia.R.color.separator1))
            .fillMaxWidth())
    }
}

/**
 * Builds the fixed message as one string, then copies it into a second annotated string so bold
 * spans can be laid over character ranges.
 */
private fun buildBottomScreenText():AnnotatedString {
    val fullText = buildAnnotatedString {
        append("By opting out of promotional subscription, you will stop receiving notifications on new PRODUCTS")
        append(" and attractive OFFERS")
        append(", that we run from time to time")
    }
    return buildAnnotatedString {
        append(fullText)
        // The offsets count into the joined text: characters 88 up to 96 are PRODUCTS, and 112 up
        // to 118 are OFFERS, with the end excluded. Editing any text before or inside those words
        // shifts the positions, and the bold then covers other letters.
        addStyle(
            style = SpanStyle(fontWeight = FontWeight.Bold),
            start = 88,
            end = 96)
        addStyle(
            style = SpanStyle(fontWeight = FontWeight.Bold),
            start = 112,
            end = 118)
    }
}
