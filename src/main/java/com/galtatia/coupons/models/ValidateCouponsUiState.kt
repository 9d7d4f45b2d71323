/*
 * UI states for validating a coupon, matching CouponsDataUiState except for the Success payload.
 */
package com.galtatia.coupons.models

import com.galtatia.models.getCart.GetCart

sealed class ValidateCouponsUiState {
    object Idle : ValidateCouponsUiState()
    object Loading : ValidateCouponsUiState()
    /**
     * On success the cart may still be null.
     */
    data class Success(val response: GetCart?) : ValidateCouponsUiState()
    data class Error(val message: String) : ValidateCouponsUiState()
    data class NoInternet(val message: String) : ValidateCouponsUiState()
}
