/*
 * Mirrors FaqUIState for order tracking; since it is sealed, a when over it can cover all five
 * states.
 */
package com.galtatia.faq.modals

sealed class OrderTrackingUIState {
    object Idle : OrderTrackingUIState()
    object Loading : OrderTrackingUIState()
    data class Success(val response: TrackOrderResponse?) : OrderTrackingUIState()
    data class Error(val message: String) : OrderTrackingUIState()
    data class NoInternet(val message: String) : OrderTrackingUIState()

}
