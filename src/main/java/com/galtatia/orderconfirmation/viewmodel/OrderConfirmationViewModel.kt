/*
 * Holds the order-confirmation screen's state as StateFlows: the order status from the repository,
 * mapped into UI states, the cancellation result, and text, animation and image values the screen
 * sets itself. getOrderStatus collects the repository flow in viewModelScope and overwrites
 * orderStatusData on each emission. An error whose message parses as Meta JSON carries that Meta.
 * cancelOrder stores the repository result, or reports the exception to Crashlytics. Every flow
 * starts at null, false or a default resource until a method sets it.
 */
package com.galtatia.orderconfirmation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.galtatia.R
import com.galtatia.models.ApiResponse
import com.galtatia.models.meta.Meta
import com.galtatia.orderconfirmation.models.OrderConfirmationStatusUiData
import com.galtatia.orderconfirmation.models.OrderConfirmationUiState
import com.galtatia.orderconfirmation.repository.OrderCancellationRepository
import com.galtatia.orderconfirmation.repository.OrderConfirmationRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class OrderConfirmationViewModel @Inject constructor(
    private val orderConfirmationRepository: OrderConfirmationRepository,
    private val orderCancellationRepository: OrderCancellationRepository,
) : ViewModel() {

    /**
     * Stays null until a cancelOrder call returns; a call that throws leaves the previous value in
     * place.
     */
    private val _cancelOrderData = MutableStateFlow<Meta?>(null)
    val cancelOrderData = _cancelOrderData.asStateFlow()

    /**
     * Null until getOrderStatus's first emission, then replaced by each new one, so observers only
     * ever see the latest state.
     */
    private val _orderStatusData = MutableStateFlow<OrderConfirmationUiState?>(null)
    val orderStatusData = _orderStatusData.asStateFlow()

    // StateFlows for dynamic content
    private val _headerText = MutableStateFlow<String?>(null)
    val headerText = _headerText.asStateFlow()

    private val _descriptionText = MutableStateFlow<String?>(null)
    val descriptionText = _descriptionText.asStateFlow()

    private val _subText = MutableStateFlow<String?>(null)
    val subText = _subText.asStateFlow()

    private val _firstButtonText = MutableStateFlow<String?>(null)
    val firstButtonText = _firstButtonText.asStateFlow()

    private val _secondButtonText = MutableStateFlow<String?>(null)
    val secondButtonText = _secondButtonText.asStateFlow()

    private val _showAnimation = MutableStateFlow(false)
    val showAnimation = _showAnimation.asStateFlow()

    /**
     * Default animation shown until updateLottieResource replaces it.
     */
    private val _lottieResource = MutableStateFlow<Int>(R.raw.loading)
    val lottieResource = _lottieResource.asStateFlow()

    /**
     * Default image shown until updateImageResource replaces it.
     */
    private val _imageResource = MutableStateFlow<Int>(R.drawable.confirming_order_static)
    val imageResource = _imageResource.asStateFlow()

    private val _shouldRedirect = MutableStateFlow(false)
    /**
     * Typed as plain Flow so callers cannot write it, yet it still replays its current value, so a
     * collector that starts late sees true until triggerRedirect(false) resets it.
     */
    val shouldRedirect: Flow<Boolean> = _shouldRedirect.asStateFlow()

    /**
     * Defaults to true; pass false to clear the redirect after handling it.
     */
    fun triggerRedirect(value: Boolean = true) {
        _shouldRedirect.value = value
    }
    /**
     * Each call launches a separate collector in viewModelScope that runs until the scope is
     * cleared, so several calls all write into orderStatusData.
     */
    fun getOrderStatus(trackingId: String, merchantId: String) {
        viewModelScope.launch {
            orderConfirmationRepository.getOrderStatus(trackingId, merchantId)
                .collect { apiResponse ->
                    _orderStatusData.value = when (apiResponse) {
                        is ApiResponse.Success -> {
                            OrderConfirmationUiState.Success(
                                OrderConfirmationStatusUiData(
                                    apiResponse.data.meta,
                                    apiResponse.data.data
                                )
                            )
                        }

                        is ApiResponse.Error -> {
                            // Try to extract custom data from the error response body
                            val customData = extractCustomData(apiResponse.message)
                            // For example, an error message holding a JSON object that Gson maps
                            // to Meta yields Error(null, meta); a non-JSON message makes Gson
                            // throw, giving null and the generic text.
                            if (customData != null) {
                                // If custom data is present, pass it on with the error state
                                OrderConfirmationUiState.Error(message = null, meta = customData)
                            } else {
                                // Otherwise, fall back to a generic error message
                                OrderConfirmationUiState.Error(message = "Oops. Something went wrong!", meta = null)
                            }
                        }

                        is ApiResponse.Loading -> OrderConfirmationUiState.Loading
                        is ApiResponse.NetworkError -> OrderConfirmationUiState.NoInternet(
                            apiResponse.message.toString()
                        )
                        // The response is nullable, so null must be handled; it maps to Idle.
                        null -> OrderConfirmationUiState.Idle
                    }
                }
        }
    }

    /**
     * Returns null when the message is null, when Gson throws on parsing, or when Gson yields
     * null; runCatching turns the throw into null.
     */
    private fun extractCustomData(errorMessage: String?): Meta? {
        return errorMessage?.runCatching {
            Gson().fromJson(errorMessage, Meta::class.java)
        }?.getOrNull()
    }

    /**
     * Returns the launched Job; exceptions are caught inside the coroutine, so callers never see
     * them and cancelOrderData keeps its old value.
     */
    fun cancelOrder(trackingId: String) = viewModelScope.launch {
        try {
            val result = orderCancellationRepository.cancelOrder(trackingId)
            _cancelOrderData.value = result
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    // Update methods for the dynamic content
    fun updateHeaderText(text: String?) { _headerText.value = text }
    /**
     * Each setter replaces the value outright; StateFlow skips emitting when the new value equals
     * the current one.
     */
    fun updateDescriptionText(text: String?) { _descriptionText.value = text }
    fun updateFirstButtonText(text: String?) { _firstButtonText.value = text }
    fun updateSecondButtonText(text: String?) { _secondButtonText.value = text }
    fun updateSubText(text: String?) { _subText.value = text }
    fun updateShowAnimation(show: Boolean) { _showAnimation.value = show }
    fun updateLottieResource(resource: Int) { _lottieResource.value = resource }
    fun updateImageResource(resource: Int) { _imageResource.value = resource }
}
