/*
 * Holds two composable lambdas as fields for the delete-account screens: a centred extra-bold
 * title for use as a lazy list item, and an upper-cased acknowledgement label for use in a button
 * row. Because each lambda is stored once, callers share the same instance rather than building a
 * new one.
 */
package com.galtatia.deleteaccount.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galtatia.R
import java.util.Locale

@Suppress("ktlint:standard:class-naming")
object ComposableSingletonsDeleteAccountMainPageScreensKt {
    @JvmField
    internal val deleteAccountTitle: @Composable LazyItemScope.() -> Unit =
        {
            Text(stringResource(id = R.string.title_delete_account), modifier = Modifier.padding(8.dp), style = TextStyle(fontSize = 18.sp, fontFamily = FontFamily(Font(R.font.extrabold)), textAlign = TextAlign.Center))
        }

    /**
     * Locale.ROOT keeps the upper-casing the same on every device locale, so for example an "i"
     * does not become a dotted capital under a Turkish locale.
     */
    @JvmField
    internal val acknowledgedButtonText: @Composable RowScope.() -> Unit =
        {
            Text(stringResource(id = R.string.delete_account_acknowledged).uppercase(Locale.ROOT), modifier = Modifier.padding(vertical = 6.dp), color = colorResource(id = R.color.text_button_apply_active), style = TextStyle(fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.standard))))
        }
}
