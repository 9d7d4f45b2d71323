/*
 * Holds one FAQ entry, built from a Faq model by toFaqData, where isExpanded, the only mutable
 * field, keeps its default false.
 */
package com.galtatia.faq.modals

import com.galtatia.models.faq.Faq
import com.galtatia.models.faq.UiElement

data class FaqData(
    val id: Int = 0,
    val question: String,
    val answer: String,
    var isExpanded: Boolean = false,
    val uiElement: List<UiElement>? = null,
    val journey: String? = null
)

fun Faq.toFaqData(): FaqData {
    return FaqData(
        id = id.toInt(),
        question = question,
        answer = answer,
        uiElement = this.ui_elements,
        journey = context
    )
}
