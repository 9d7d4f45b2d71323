/*
 * States of a FAQ request: Success may carry a null response, while Error and NoInternet carry a
 * message.
 */
package com.galtatia.faq.modals

sealed class FaqUIState {
    object Idle : FaqUIState()
    object Loading : FaqUIState()
    data class Success(val response: FaqResponse?) : FaqUIState()
    data class Error(val message: String) : FaqUIState()
    data class NoInternet(val message: String) : FaqUIState()

}
