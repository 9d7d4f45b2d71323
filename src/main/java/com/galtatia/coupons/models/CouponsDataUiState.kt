/*
 * States of a coupon fetch, one subclass per outcome.
 */
package com.galtatia.coupons.models

sealed class CouponsDataUiState {
    object Idle : CouponsDataUiState()
    object Loading : CouponsDataUiState()
    /**
     * The wrapped CouponsResponse may be null even on success.
     */
    data class Success(val response: CouponsResponse?) : CouponsDataUiState()
    data class Error(val message: String) : CouponsDataUiState()
    data class NoInternet(val message: String) : CouponsDataUiState()
}
