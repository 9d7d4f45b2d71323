/*
 * Shared Compose building blocks: a retry button, a full-screen no-internet message with its own
 * retry button, a top toolbar with back arrow, title and optional trailing view, and a preview of
 * the no-internet screen. These composables hold no state of their own. Every action (retry, back
 * navigation, trailing-view taps) is handed back to the caller through lambda parameters.
 */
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

// Button showing the upper-cased "retry" label used on the no-internet screen
@Composable
fun RetryButton(onRetry: () -> Unit) {
    Button(onClick = onRetry) {
        // Locale.ROOT keeps the upper-casing the same on every device, independent of language
        // rules such as Turkish dotted and dotless i.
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

/**
 * The caller's modifier is applied first and then extended to fill the screen with a white
 * background, with all children centred on both axes.
 */
@Composable
fun NoInternetScreen(modifier: Modifier = Modifier, onRetryClick: () -> Unit){
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painter = painterResource(R.drawable.ic_no_network_bg), contentDescription = "ic_no_network_bg")
        Text(
            style = TextStyle(
                fontSize = 21.sp,
                fontFamily = FontFamily(Font(R.font.bold)),
                textAlign = TextAlign.Center
            ),
            color = colorResource(R.color.text_color_dark),
            text = stringResource(R.string.no_network),
            modifier = Modifier.padding(top = 36.dp)
        )
        Text(
            text = stringResource(R.string.text_network_sub),
            fontSize = 16.sp,
            color = Color(android.graphics.Color.parseColor("#344b67")),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 42.dp),
        )
        // Padding placed after fillMaxWidth insets the button within the full width, leaving 42 dp
        // on each side and 32 dp above.
        Button(
            onClick = onRetryClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 42.dp)
                .padding(top = 32.dp),
            shape = RoundedCornerShape(5.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(R.color.color000000),
                contentColor = colorResource(R.color.text_button_apply_active),
                    disabledContainerColor = colorResource(R.color.text_address_title_color),
                disabledContentColor = colorResource(R.color.color000000),
            )
        ) {
            Text(text = "Retry")
        }
    }
}


/**
 * trailingView receives a Modifier and is wrapped in a Box that carries trailingViewModifier and
 * the click handling. onNavigationBack is required, while the trailing view and its click are
 * optional.
 */
@Composable
fun ToolbarUI(
    modifier: Modifier = Modifier,
    toolbarTitle: String,
    trailingView: (@Composable ((Modifier) -> Unit))? = null,
    trailingViewModifier: Modifier = Modifier.padding(end = 16.dp),
    onTrailingViewClick: (() -> Unit)? = null,
    onNavigationBack: () -> Unit,
) {

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .shadow(4.dp)
            .background(Color.White)
            .fillMaxWidth()
            .padding(vertical = 8.dp)
    ) {
        // Because clickable follows the size modifiers, the tap target is only the 16 by 14 dp
        // icon and not its surrounding padding.
        Image(
            painter = painterResource(id = R.drawable.thick_back_arrow),
            contentDescription = "Back Arrow",
            modifier = Modifier
                .padding(8.dp)
                .padding(start = 8.dp)
                .width(16.dp)
                .height(14.dp)
                .clickable {
                    onNavigationBack()
                }
        )
        Text(
            text = toolbarTitle,
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.bold)),
            ),

            modifier = Modifier.padding(8.dp)
        )
        // The weighted spacer takes all leftover width, pushing any trailing view to the end of
        // the row.
        Spacer(Modifier.weight(1f))
        trailingView?.let {
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = trailingViewModifier.clickable(
                    enabled = onTrailingViewClick != null,
                    onClick = { onTrailingViewClick?.invoke() }
                ),
            ) {
                // The trailing view gets a plain Modifier, because trailingViewModifier is already
                // applied to the enclosing Box.
                it.invoke(Modifier)
            }
        }

    }
}

/**
 * Studio preview of the no-internet screen with a no-op retry callback.
 */
@Preview(showBackground = true)
@Composable
private fun NoInternetView(){
NoInternetScreen(onRetryClick = {})
}
