/*
 * Builds the Compose screens for the account deletion flow: a scrolling list of points to
 * consider, a confirmation screen, and a pair of bottom actions. Each point comes from a string
 * array as HTML and is turned into an AnnotatedString by htmlToAnnotatedString, which
 * TextWithBullet shows beside a small dot image. AccountDeletedConfirmationScreen reports through
 * one callback, with false when it first appears and true when its button is tapped.
 * BottomButtonsUI keeps no state and only passes clicks on to the two callbacks it is given.
 */
package com.galtatia.deleteaccount.views

import android.graphics.Typeface
import android.text.style.StyleSpan
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.toColorInt
import androidx.core.text.HtmlCompat
import com.galtatia.R
import com.galtatia.views.ToolbarUI

/**
 * Preview-only layout that shows the toolbar on a white background, with an empty trailing lambda
 * so its callback does nothing here.
 */
@Preview
@Composable
private fun SetupUI()
{
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(Color.White),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top)
    {
        ToolbarUI(toolbarTitle = "Delete Account") {}
    }
}

@Preview
@Composable
fun DescriptionsUI(modifier: Modifier = Modifier)
{
    // Entries may carry inline HTML such as bold or italic tags, which are kept as styling when
    // each row is built below.
    val considerations = stringArrayResource(id = R.array.account_delete_considerations)
    // The two padding calls add up, giving 16dp at the top (12 + 4), 12dp at the bottom and 16dp
    // at each side.
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .padding(top = 4.dp)
    )
    {
        // The heading is a list item, so it scrolls away with the bullets and does not stay pinned
        // above them.
        item {
            Text(
                text = stringResource(id = R.string.account_delete_heading),
                fontSize = 20.sp,
                fontFamily = FontFamily(Font(R.font.bold)),
                color = Color.Black,
                modifier = Modifier
                    .padding(bottom = 10.dp)
            )
        }
        // Each array entry becomes one bullet row, so an empty array shows only the heading.
        items(considerations) { consideration ->

            TextWithBullet(
                modifier = Modifier.padding(vertical = 2.dp),
                text = consideration.htmlToAnnotatedString(),
            )
        }
    }
}

/**
 * Draws one bullet row, with a fixed-size dot image followed by the styled text in the remaining
 * width.
 */
@Composable
fun TextWithBullet(
    modifier: Modifier = Modifier,
    text: AnnotatedString
)
{
    Row(modifier = modifier
        .fillMaxWidth()
        .padding(vertical = 6.dp)
        .background(Color.White),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    )
    {
        // The row aligns its children to the top, so the 6dp top padding is what moves the 8dp dot
        // down next to the first line of text rather than the row's top edge.
        Image(painter = painterResource(R.drawable.black_circle),
            contentDescription = "Black Bullet",
            modifier = Modifier
                .padding(start = 8.dp)
                .padding(top = 6.dp)
                .size(8.dp)
        )
        // Text is justified and wraps inside whatever width the dot and its padding leave.
        Text(
            text = text,
            color = colorResource(R.color.text_address_title_color),
            fontSize = 16.sp,
            style = TextStyle(
                textAlign = TextAlign.Justify,
                fontFamily = FontFamily(Font(R.font.standard))
            ),
            modifier = Modifier
                .padding(start = 8.dp, end = 2.dp)
        )
    }
}

/**
 * Full-height confirmation page whose single callback gets false when the page is first composed
 * and true when the user taps the button.
 */
@Composable
fun AccountDeletedConfirmationScreen(modifier: Modifier = Modifier, onGotItClick: (Boolean) -> Unit)
{
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    )
    {
        // FillWidth scales the image to the screen width and lets its height follow its aspect
        // ratio.
        Image(painter = painterResource(R.drawable.account_deleted),
            contentDescription = "Account Deleted",
            modifier = Modifier
                .fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        Text(
            text = stringResource(id = R.string.account_deletion_confirmed_title),
            color = colorResource(R.color.text_color_dark),
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.extrabold)),
                fontSize = 20.sp
            ),
            modifier = Modifier
                .padding(top = 10.dp)
        )
        Text(
            text = stringResource(id = R.string.account_deletion_confirmed_text),
            style = TextStyle(
                textAlign = TextAlign.Center
            ),
            fontSize = 14.sp,
            color = Color(("#344b67").toColorInt()),
            fontFamily = FontFamily(Font(R.font.bold)),
            modifier = Modifier
                .padding(top = 10.dp)
                .padding(horizontal = 42.dp)
        )

        // The weighted spacer takes all spare height in the full-size column, which pushes the
        // button to the bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))

        // Passes true so the caller can tell a real tap apart from the call made when the page
        // appears.
        Button(onClick = { onGotItClick(true)},
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 42.dp)
                .padding(top = 32.dp, bottom = 30.dp),
            shape = RoundedCornerShape(5.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(R.color.color000000),
                contentColor = colorResource(R.color.text_button_apply_active),
                disabledContainerColor = colorResource(R.color.text_address_title_color),
                disabledContentColor = colorResource(R.color.color000000)),
        )
        {
            Text(
                text = stringResource(id = R.string.got_it),
                fontFamily = FontFamily(Font(R.font.bold)),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }
    }

    // Keyed on Unit, this effect runs once each time the screen enters composition and does not
    // run again on recomposition, so callers get one false before any true.
    LaunchedEffect(Unit)
    {
        onGotItClick(false)
    }
}

/**
 * Two stacked actions: a filled button for the first and plain clickable text for the second, each
 * only calling its own callback.
 */
@Composable
fun BottomButtonsUI(modifier: Modifier = Modifier, buttonOneText: String, buttonTwoText: String, isConfirmationPage: Boolean = false, onButtonOneClick: () -> Unit, onButtonTwoClick: () -> Unit)
{
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    )
    {
        Button(onClick = { onButtonOneClick() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp),
            shape = RoundedCornerShape(5.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(R.color.color000000),
                contentColor = colorResource(R.color.text_button_apply_active),
                disabledContainerColor = colorResource(R.color.text_address_title_color),
                disabledContentColor = colorResource(R.color.color000000)))
        {
            // The label uses the bold font only when isConfirmationPage is true and the standard
            // font otherwise.
            Text(
                text = buttonOneText,
                style = TextStyle(
                    fontFamily = FontFamily(if (isConfirmationPage)Font(R.font.bold) else Font(R.font.standard)),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                ),
                modifier = Modifier
                    .padding(vertical = 6.dp)
            )
        }

        // Modifier order sets the touch area: the 4dp side and bottom padding sit outside the
        // clickable region, while the 12dp vertical padding after clickable falls inside it and
        // makes the target taller.
        Text(
            text = buttonTwoText,
            style = TextStyle(
                fontFamily = FontFamily(Font(R.font.standard)),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            ),
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .fillMaxWidth()
                .padding(bottom = 4.dp)
                .clickable { onButtonTwoClick() }
                .padding(vertical = 12.dp)
        )
    }
}

// Converts HTML markup into an AnnotatedString, keeping bold and italic styling
private fun String.htmlToAnnotatedString(): AnnotatedString
{
    // Compact mode separates block elements with a single line break, so list strings should keep
    // their markup inline.
    val spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)
    val builder = AnnotatedString.Builder()

    // Walks the text one run at a time, where a run is a stretch over which the set of spans stays
    // the same. For example, "a <b>bold</b> c" becomes "a bold c", giving runs 0..2 plain, 2..6
    // bold and 6..8 plain.
    var index = 0
    while (index < spanned.length)
    {
        // Returns the next offset where any span starts or ends, or the length when there is none,
        // so each run holds one fixed set of spans.
        val nextIndex = spanned.nextSpanTransition(index, spanned.length, Any::class.java)
        val spans = spanned.getSpans(index, nextIndex, Any::class.java)
        val text = spanned.subSequence(index, nextIndex).toString()

        // A run can have spans that are not handled below, such as links; its style then stays
        // empty and its text is still appended.
        if (spans.isNotEmpty())
        {
            var style = SpanStyle()

            // Nested tags combine, because each copy changes only its own field and keeps the
            // rest; bold inside italic comes out bold and italic.
            for (span in spans)
            {
                // Only StyleSpan is turned into styling; underline, colour, link and other spans
                // are dropped, but their text is kept.
                when (span)
                {
                    is StyleSpan -> if (span.style == Typeface.BOLD) {
                        style = style.copy(fontWeight = FontWeight.Bold)
                    }
                    else if (span.style == Typeface.ITALIC) {
                        style = style.copy(fontStyle = FontStyle.Italic)
                    }
                    else if (span.style == Typeface.BOLD_ITALIC) {
                        style = style.copy(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
                    }
                }
            }

            builder.withStyle(style) {
                append(text)
            }
        }
        else
            builder.append(text)

        // Because the next offset is always past index, the loop ends, and an empty input skips it
        // and returns an empty AnnotatedString.
        index = nextIndex
    }

    return builder.toAnnotatedString()
}
