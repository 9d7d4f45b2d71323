/*
 * Renders a list of FAQ entries as rows that expand and collapse, built on Jetpack Compose.
 * FaqContentUI lays the entries out in a lazy list and draws each one with ExpandCollapseTextUI,
 * giving every row the same message icon. Neither composable holds expansion state. Each row reads
 * faqData.isExpanded and reports taps upward by question text, so the caller must flip that flag
 * and supply a new list for the row to change. An action button appears only on an expanded row
 * whose uiElement list is not empty.
 */
package com.galtatia.faq.views.screens

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galtatia.R
import com.galtatia.faq.modals.FaqData

import java.util.Locale

/**
 * Draws one FAQ row. When isExpanded is true it also shows the answer and, if present, an action
 * button. After these comes a 1dp separator line.
 */
@Composable
fun ExpandCollapseTextUI(
    modifier: Modifier = Modifier,
    faqData: FaqData,
    buttonImageId: Int? = null,
    onDropdownClick: (String) -> Unit,
    onButtonClick: ((id: Int, ques: String, answer: String?) -> Unit)? = null
) {
    // takeIf maps an empty list to null, so the button block below is skipped. Because of this,
    // it[0] in the label can always be read safely.
    val uiElement = faqData.uiElement?.takeIf { it.isNotEmpty() }
    // The whole column is the tap target, and it reports the question rather than the id.
    // animateContentSize animates the change in height when the answer appears or disappears.
    Column(modifier = modifier
        .fillMaxWidth()
        .background(Color.White)
        .padding(top = 16.dp)
        .animateContentSize()
        .clickable { onDropdownClick(faqData.question) }) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weights of 0.9 and 0.1 split the row's width between the question text and the arrow
            // icon.
            Text(
                text = faqData.question,
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .weight(0.9f),
                style = TextStyle(
                    color = colorResource(id = R.color.text_color_dark),
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.bold)),
                    textAlign = TextAlign.Start
                )
            )
            // The arrow points up while the row is expanded and down while it is collapsed. It is
            // decorative, so it has no content description.
            Image(
                painter = painterResource(id = if (faqData.isExpanded) R.drawable.ic_arrow_up_faq else R.drawable.ic_arrow_down_faq),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 12.dp)
                    .wrapContentHeight()
                    .weight(0.1f)
            )
        }
        // The answer text and the optional button are composed only in the expanded state.
        if (faqData.isExpanded) {
            Text(
                text = faqData.answer,
                modifier = Modifier.padding(start = 12.dp, end = 12.dp, top = 8.dp),
                style = TextStyle(
                    color = colorResource(id = R.color.text_color_light),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.regular))
                )
            )
            uiElement?.let {
                // The click passes the id, the question and faqData.journey to the callback. When
                // onButtonClick is null, tapping the button does nothing.
                Button(
                    onClick = { onButtonClick?.invoke(faqData.id, faqData.question, faqData.journey) },
                    shape = RoundedCornerShape(5.dp),
                    modifier = Modifier.padding(start = 12.dp, end = 12.dp, top = 12.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(id = R.color.color000000),
                        contentColor = colorResource(id = R.color.text_button_apply_active),
                        disabledContainerColor = colorResource(id = R.color.text_address_title_color),
                        disabledContentColor = colorResource(id = R.color.color000000)
                    )
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The icon is drawn only when a buttonImageId is given. FaqContentUI
                        // always passes one.
                        buttonImageId?.let { Image(painter = painterResource(it), contentDescription = null) }
                        // The label comes from the first uiElement only, and a null label falls
                        // back to "Chat Now". Locale.ROOT keeps the uppercasing independent of the
                        // device's language.
                        Text(
                            text = (it[0].label ?: "Chat Now").uppercase(Locale.ROOT),
                            modifier = Modifier
                                .padding(vertical = 6.dp)
                                .padding(start = 4.dp),
                            style = TextStyle(
                                fontSize = 16.sp,
                                fontFamily = FontFamily(Font(R.font.regular)),
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                }
            }
        }
        // The separator is drawn under every row, whether it is expanded or not.
        Spacer(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .padding(top = 16.dp)
                .height(1.dp)
                .background(colorResource(id = R.color.new_separator_color))
                .fillMaxWidth()
        )
    }
}

/**
 * Shows the whole FAQ list. Both callbacks are passed unchanged to every row.
 */
@Composable
fun FaqContentUI(
    modifier: Modifier = Modifier,
    faqList: List<FaqData>,
    onDropdownClick: (String) -> Unit,
    onButtonClick: ((id: Int, ques: String, answer: String?) -> Unit)? = null
) {
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White),
        contentPadding = PaddingValues(0.dp),
        verticalArrangement = Arrangement.spacedBy(0.dp)
    ) {
        // Rows are keyed by question, so questions must be unique within faqList, because
        // LazyColumn rejects duplicate keys. This matches onDropdownClick, which also identifies a
        // row by its question.
        items(faqList, key = { it.question }) { faq ->
            ExpandCollapseTextUI(
                faqData = faq,
                buttonImageId = R.drawable.ic_message_faq,
                onDropdownClick = onDropdownClick,
                onButtonClick = onButtonClick
            )
        }
    }
}

@Preview
@Composable
private fun PreviewFaq() {
}
