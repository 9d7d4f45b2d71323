/*
 * UI states for account deletion: idle, loading, success with a nullable token, or error and
 * no-connection states that each carry a message.
 */
package com.galtatia.deleteaccount.models

sealed class DeleteAccountUiState {
    object Idle : DeleteAccountUiState()

    object Loading : DeleteAccountUiState()

    data class Success(
        val unsignedAuthToken: String?
    ) : DeleteAccountUiState()

    data class Error(val message: String) : DeleteAccountUiState()

    data class NoInternet(val message: String) : DeleteAccountUiState()
}
