/*
 * Models each state of the order confirmation screen: Idle and Loading carry nothing, Success
 * wraps optional status data, and Error carries a message and meta.
 */
package com.galtatia.orderconfirmation.models

import com.galtatia.models.meta.Meta

sealed class OrderConfirmationUiState {
    object Idle : OrderConfirmationUiState()
    object Loading : OrderConfirmationUiState()
    data class Success(val data: OrderConfirmationStatusUiData?) : OrderConfirmationUiState()
    data class Error(val message: String?, val meta: Meta?) : OrderConfirmationUiState()
    data class NoInternet(val message: String) : OrderConfirmationUiState()
}
