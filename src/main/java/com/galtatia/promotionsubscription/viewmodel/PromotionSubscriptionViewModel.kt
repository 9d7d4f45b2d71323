package com.galtatia.promotionsubscription.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtatia.models.ApiResponse
import com.galtatia.promotionsubscription.models.PromotionSubscriptionUiState
import com.galtatia.promotionsubscription.repository.PromotionSubscriptionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Hilt supplies the singleton repository from PromotionSubscriptionModule.
 */
@HiltViewModel
class PromotionSubscriptionViewModel @Inject constructor(
    val repository: PromotionSubscriptionRepository
) : ViewModel() {

    /**
     * Stays Idle until subscribe is first called; afterwards it mirrors the latest repository
     * emission.
     */
    private val _subscriptionState =
        MutableStateFlow<PromotionSubscriptionUiState>(PromotionSubscriptionUiState.Idle)
    /**
     * Read-only view, so only this ViewModel can change the subscription state.
     */
    val subscriptionState: StateFlow<PromotionSubscriptionUiState> = _subscriptionState

    /**
     * Empty until setToolbarTitle is called.
     */
    private val _toolbarText = MutableStateFlow("")
    val toolbarText = _toolbarText.asStateFlow()

    /**
     * All three channel toggles start enabled until the UI reports the user's choice.
     */
    private val _emailNotificationState = MutableStateFlow(true)
    val emailNotificationState = _emailNotificationState.asStateFlow()

    private val _smsNotificationState = MutableStateFlow(true)
    val smsNotificationState = _smsNotificationState.asStateFlow()

    private val _pushNotificationState = MutableStateFlow(true)
    val pushNotificationState = _pushNotificationState.asStateFlow()

    /**
     * The save button starts disabled; the UI decides when to enable it.
     */
    private val _saveButtonState = MutableStateFlow(false)
    val saveButtonState = _saveButtonState.asStateFlow()


    /**
     * Subscribe or update promotion preferences
     *
     * @param sms   Whether SMS notifications are allowed
     * @param mail  Whether email notifications are allowed
     * @param push  Whether push notifications are allowed
     */
    fun subscribe(sms: Boolean, mail: Boolean, push: Boolean) {
        // Each call starts a separate collection in viewModelScope, cancelled when the ViewModel
        // is cleared; overlapping calls write to the same state, so the last emission wins.
        viewModelScope.launch {
            // Every ApiResponse case maps to a UI state; a null message falls back to a fixed
            // text, different for server errors and network failures.
            repository.callPromotionSubscriptionApi(sms, mail, push)
                .collect { response ->
                    _subscriptionState.value = when (response) {

                        is ApiResponse.Loading ->
                            PromotionSubscriptionUiState.Loading

                        is ApiResponse.Success ->
                            PromotionSubscriptionUiState.Success(response.data)

                        is ApiResponse.Error ->
                            PromotionSubscriptionUiState.Error(
                                response.message ?: "Oops! Something is beyond our control!"
                            )

                        is ApiResponse.NetworkError ->
                            PromotionSubscriptionUiState.NoInternet(
                                response.message ?: "Oops. Something went wrong!"
                            )
                    }
                }
        }
    }

    /**
     * Update state of email notification toggle
     *
     * @param enabled true if enabled; false otherwise
     */
    fun updateEmailNotification(enabled: Boolean) {
        // Holds only the toggle value; nothing is sent until subscribe is called.
        _emailNotificationState.value = enabled
    }

    /**
     * Update state of SMS notification toggle
     *
     * @param enabled true if enabled; false otherwise
     */
    fun updateSmsNotification(enabled: Boolean) {
        _smsNotificationState.value = enabled
    }

    /**
     * Update state of PUSH notification toggle
     *
     * @param enabled true if enabled; false otherwise
     */
    fun updatePushNotification(enabled: Boolean) {
        _pushNotificationState.value = enabled
    }

    /**
     * Update state of save button
     *
     * @param enabled true if enabled; false otherwise
     */
    fun changeSaveButtonState(enabled: Boolean) {
        // Holds only the enabled flag; it does not trigger a request.
        _saveButtonState.value = enabled
    }

    /**
     * Update toolbar title text
     *
     * @param title Title string
     */
    fun setToolbarTitle(title: String) {
        _toolbarText.value = title
    }
}
