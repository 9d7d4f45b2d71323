/*
 * Runs order-status lookups and order cancellations through the repository inside viewModelScope,
 * and publishes each result to its own LiveData. A failed call is recorded to Crashlytics and
 * leaves the previous value in place. resetData clears both streams, so observers then see null.
 */
package com.galtatia.orderconfirmation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galtatia.models.meta.Meta
import com.galtatia.models.order.OrderStatusPollingData
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OrderConfirmationViewModel @Inject constructor(
    private val repository: OrderConfirmationRepository,
) : ViewModel() {

    private val _orderStatus = MutableLiveData<OrderStatusPollingData>()
    private val _cancelOrder = MutableLiveData<Meta>()

    val orderStatus: LiveData<OrderStatusPollingData>
        get() = _orderStatus

    val cancelOrder: LiveData<Meta>
        get() = _cancelOrder

    fun fetchOrderStatus(trackingId: String, merchantId: String): Job = viewModelScope.launch {
        try {
            val data = repository.fetchOrderStatus(trackingId, merchantId)
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here; the new status replaces any earlier one.
            _orderStatus.value = data
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun cancelOrder(trackingId: String): Job = viewModelScope.launch {
        try {
            val meta = repository.cancelOrder(trackingId)
            _cancelOrder.value = meta
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun resetData() {
        // Observers are notified with null, so they must accept a null value after a reset.
        _orderStatus.value = null
        _cancelOrder.value = null
    }
}
