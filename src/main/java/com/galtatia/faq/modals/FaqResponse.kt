/*
 * Wraps a single FaqTypes value as the payload of FaqUIState.Success.
 */
package com.galtatia.faq.modals

import com.galtatia.models.faq.FaqTypes

data class FaqResponse(val faqTypes: FaqTypes)
