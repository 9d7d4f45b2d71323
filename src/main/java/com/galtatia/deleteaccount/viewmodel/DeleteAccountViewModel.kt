/*
 * Runs the delete-account request and exposes its progress to the UI as a DeleteAccountUiState
 * flow. deleteAccount launches a coroutine in viewModelScope, collects the repository's stream of
 * ApiResponse values and maps each one onto a new uiState value. Two more state flows hold the
 * toolbar title and a deleted flag, and only their setters change them.
 */
package com.galtatia.deleteaccount.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtatia.deleteaccount.models.DeleteAccountRequest
import com.galtatia.deleteaccount.models.DeleteAccountUiState
import com.galtatia.deleteaccount.repository.DeleteAccountRepository
import com.galtatia.models.ApiResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DeleteAccountViewModel @Inject constructor(
    private val repository: DeleteAccountRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow<DeleteAccountUiState>(DeleteAccountUiState.Idle)
    val uiState: StateFlow<DeleteAccountUiState> = _uiState

    private val _accountDeleted = MutableStateFlow(false)
    val accountDeleted: StateFlow<Boolean> = _accountDeleted.asStateFlow()

    private val _toolbarTitle = MutableStateFlow("")
    val toolbarTitle: StateFlow<String> = _toolbarTitle.asStateFlow()

    // -------------------- Delete Account API --------------------
    fun deleteAccount(request: DeleteAccountRequest) {
        viewModelScope.launch {
            repository.callDeleteAccountApi(request).collect { response ->
                _uiState.value = when (response) {
                    is ApiResponse.Success -> {
                        val data = response.data
                        val meta = data.meta
                        // A transport-level Success is not enough: meta must be present and not
                        // report an error, so a missing meta also becomes an Error with the
                        // message "Unknown error".
                        if (meta != null && !meta.isError()) {
                            // For example, a response with meta.isError() false and token "abc"
                            // yields Success("abc").
                            DeleteAccountUiState.Success(data.unsignedAuthToken)
                        } else {
                            DeleteAccountUiState.Error(data.meta?.message ?: "Unknown error")
                        }
                    }
                    is ApiResponse.Error -> DeleteAccountUiState.Error(response.message ?: "Unexpected error")
                    is ApiResponse.Loading -> DeleteAccountUiState.Loading
                    is ApiResponse.NetworkError -> DeleteAccountUiState.NoInternet(response.message ?: "Unexpected error")
                }
            }
        }
    }

    fun setToolbarTitle(title: String) {
        _toolbarTitle.value = title
    }

    fun setAccountDeleted(deleted: Boolean) {
        _accountDeleted.value = deleted
    }

    /**
     * Retrying runs the same mapping again with the caller's request, so state moves through
     * Loading and a result once more.
     */
    fun retryDeleteAccount(request: DeleteAccountRequest) {
        deleteAccount(request)
    }
}
