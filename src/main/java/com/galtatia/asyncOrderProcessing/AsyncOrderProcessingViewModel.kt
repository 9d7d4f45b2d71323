/*
 * Exposes the repository's order status and cancel results to the UI and starts both requests in
 * viewModelScope. In init each MediatorLiveData adds the matching repository LiveData as a source
 * and copies every value into itself, so the UI observes only the ViewModel. clearViewModel resets
 * the repository, and the nulls flow back through these mediators.
 */
package com.galtatia.asyncOrderProcessing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galtatia.models.meta.Meta
import com.galtatia.models.order.OrderStatusPollingData
import javax.inject.Inject
import kotlinx.coroutines.launch

class AsyncOrderProcessingViewModel @Inject constructor(private val repository: AsyncOrderProcessingRepository): ViewModel() {
    private val cancelOrderLiveData = MediatorLiveData<Meta?>()
    private val orderStatusLiveData = MediatorLiveData<OrderStatusPollingData?>()

    init {
        // A source is observed only while its mediator has an active observer, so a value posted
        // earlier reaches the UI once it starts observing.
        orderStatusLiveData.addSource(repository.getOrderStatusLiveData()) {
            orderStatusLiveData.value = it
        }
        cancelOrderLiveData.addSource(repository.getCancelOrderData()) {
            cancelOrderLiveData.value = it
        }
    }

    /**
     * Returns the launched Job; the coroutine is cancelled when the ViewModel is cleared.
     */
    fun fetchOrderStatus(trackingId: String, merchantId: String) = viewModelScope.launch {
        try {
            repository.fetchOrderStatus(trackingId, merchantId)
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    fun cancelOrder(trackingId: String) = viewModelScope.launch {
        try {
            repository.cancelOrder(trackingId)
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    fun getOrderStatusDetails() : LiveData<OrderStatusPollingData?> = orderStatusLiveData

    fun getCancelOrderDetails() : LiveData<Meta?> = cancelOrderLiveData

    fun clearViewModel() {
        repository.resetData()
    }
}
