/*
 * Exposes the terms-and-conditions loading state and a toolbar title to the UI as read-only
 * StateFlows. getTermsAndConditions pipes each ApiResponse from the repository into termsState
 * inside viewModelScope, so collection is cancelled when the ViewModel is cleared.
 */
package com.galtatia.termsandconditions.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galtatia.models.ApiResponse
import com.galtatia.models.terms.TermsRequest
import com.galtatia.termsandconditions.repository.TermsAndConditionsRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TermsAndConditionsViewModel @Inject constructor(val repository: TermsAndConditionsRepository) : ViewModel() {

    /**
     * Starts as Loading, so collectors see a loading state before any request is made.
     */
    private val _termsState = MutableStateFlow<ApiResponse<TermsRequest>>(ApiResponse.Loading)
    val termsState: StateFlow<ApiResponse<TermsRequest>> = _termsState

    private val _toolbarTitle = MutableStateFlow("")
    val toolbarTitle = _toolbarTitle.asStateFlow()


    /**
     * Each call launches another collection, and overlapping calls both write into termsState.
     */
    fun getTermsAndConditions() {
        viewModelScope.launch {
            repository.callTermsAndConditionsApi().collect { response ->
                _termsState.value = response
            }
        }
    }

    fun setToolbarTitle(title: String) {
        _toolbarTitle.value = title
    }
}
