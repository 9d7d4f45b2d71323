/*
 * Closed set of promotion subscription states: Idle and Loading are singletons, Success holds a
 * nullable response, and Error and NoInternet each carry a message.
 */
package com.galtatia.promotionsubscription.models

sealed class PromotionSubscriptionUiState {
    object Idle : PromotionSubscriptionUiState()

    object Loading : PromotionSubscriptionUiState()

    data class Success(
        val response: PromotionSubscriptionResponse?,
    ) : PromotionSubscriptionUiState()

    data class Error(
        val message: String,
    ) : PromotionSubscriptionUiState()

    data class NoInternet(
        val message: String,
    ) : PromotionSubscriptionUiState()
}
