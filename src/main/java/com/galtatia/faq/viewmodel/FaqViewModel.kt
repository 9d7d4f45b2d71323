/*
 * Turns FaqRepository result flows into screen state. getFaqs maps each ApiResponse to a
 * FaqUIState and, on success, also publishes the FAQ list that toggleExpansion later rewrites.
 * getOrderTrackingDetails maps tracking responses into a separate state flow. resetUiState,
 * showLoader and showNoInternet let the screen set uiState directly. Three of the exposed flows
 * are read-only views of private MutableStateFlows.
 */
package com.galtatia.faq.viewmodel

import android.app.Application
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.galtatia.faq.modals.FaqData
import com.galtatia.faq.modals.FaqResponse
import com.galtatia.faq.modals.FaqUIState
import com.galtatia.faq.modals.OrderTrackingUIState
import com.galtatia.faq.modals.TrackOrderResponse
import com.galtatia.faq.modals.toFaqData
import com.galtatia.faq.repository.FaqRepository
import com.galtatia.models.ApiResponse
import com.galtatia.util.SingleLiveEvent
import com.galtatia.viewmodels.abs.AbsViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class FaqViewModel @Inject constructor(
    application: Application,
    private val repository: FaqRepository
) : AbsViewModel(application) {

    private val _uiState = MutableStateFlow<FaqUIState>(FaqUIState.Idle)
    val uiState: Flow<FaqUIState> = _uiState.asStateFlow()

    /**
     * Stays null until a successful FAQ response arrives, or when that response's data is not a
     * FaqResponse.
     */
    private var _faqList = MutableStateFlow<List<FaqData>?>(null)
    val faqList: Flow<List<FaqData>?> = _faqList.asStateFlow()

    private val _orderTrackingState = MutableStateFlow<OrderTrackingUIState>(OrderTrackingUIState.Idle)
    val orderTrackingState: Flow<OrderTrackingUIState> = _orderTrackingState.asStateFlow()

    val authorizedId: Flow<Boolean> = getAuthorizedLD().asFlow()

    val progress : SingleLiveEvent<Boolean> = progress()

    fun getFaqs(headers:HashMap<String,String> , brandId: Int , orderTrackingStatus: String ){
        viewModelScope.launch {
            // Every emission replaces uiState. If the data is not a FaqResponse, the state becomes
            // Success(null) and the list is cleared.
            repository.getFaqs(headers,brandId,orderTrackingStatus).collect { result ->
                _uiState.value = when (result) {
                    is ApiResponse.Success -> {
                        // The list is set before uiState changes, so an observer reacting to
                        // Success already sees the new list.
                        setFaqDataList((result.data as? FaqResponse)?.faqTypes?.faqs?.map {
                            it.toFaqData()
                        })
                        FaqUIState.Success(result.data as? FaqResponse)
                    }
                    is ApiResponse.Error -> FaqUIState.Error(result.message ?: "")
                    is ApiResponse.NetworkError -> FaqUIState.NoInternet(result.message?:"")
                    ApiResponse.Loading -> FaqUIState.Loading
                }
            }
        }
    }

    fun setFaqDataList(list: List<FaqData>?){
        _faqList.value = list
    }

    // Toggles the matching question and collapses all others.
    fun toggleExpansion(question: String) {
        // Does nothing while the list is null.
        _faqList.value?.let { currentList ->
            val newList = currentList.map { item ->
                if (item.question == question) {
                    // Items are matched by question text, so duplicate questions flip together.
                    // With A expanded and B collapsed, toggling "B" leaves only B expanded, and
                    // toggling "B" again collapses both.
                    item.copy(isExpanded = !item.isExpanded)
                } else {
                    item.copy(isExpanded = false)
                }
            }
            _faqList.value = newList
        }
    }

    fun resetUiState(){
        _uiState.value = FaqUIState.Idle
    }

    fun showLoader(){
        _uiState.value = FaqUIState.Loading
    }

    fun showNoInternet(){
        _uiState.value = FaqUIState.NoInternet("")
    }

    fun getOrderTrackingDetails(headerMap: HashMap<String, String>, trackingId: String, outletId: String) {
        viewModelScope.launch {
            // Each call starts a new collector. Overlapping calls all write this one state, so
            // whichever emits last wins.
            repository.getCustomerOrderData(headerMap, trackingId, outletId).collect { response ->
                _orderTrackingState.value = when (response) {
                    is ApiResponse.Success -> {
                        OrderTrackingUIState.Success(response.data as? TrackOrderResponse)
                    }
                    is ApiResponse.Error -> OrderTrackingUIState.Error(response.message ?: "")
                    is ApiResponse.NetworkError -> OrderTrackingUIState.NoInternet(response.message ?: "")
                    ApiResponse.Loading -> OrderTrackingUIState.Loading
                }
            }
        }
    }

}
