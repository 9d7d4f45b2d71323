/*
 * Exposes one customer order's details to the UI by mirroring the repository's order-tracking
 * LiveData into a MediatorLiveData. A fetch runs in viewModelScope and reports its outcome only
 * through that LiveData. The reset method asks the repository to clear what it holds.
 */
package com.galtatia.ordertracking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galtatia.models.order.GetCustomerOrder

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OrderDetailsViewModel @Inject constructor(private val repository: OrderTrackingRepository) : ViewModel() {
    /**
     * The source is registered in init, so each repository value is copied here for as long as
     * this ViewModel lives.
     */
    val orderDetailsLiveData = MediatorLiveData<GetCustomerOrder>()

    init {
        orderDetailsLiveData.addSource(repository.getOrderTrackingDetailsLiveData()) { response ->
            orderDetailsLiveData.value = response
        }
    }

    fun getOrderDetails(): LiveData<GetCustomerOrder> {
        return orderDetailsLiveData
    }

    /**
     * Returns true only when the service type contains "TAK101" or "DIN101", ignoring case; for
     * example, "tak101" matches. A null order, null details, null type or empty type returns
     * false.
     */
    fun isTakeAwayDineInAddress() : Boolean {
        orderDetailsLiveData.value?.let{
            it.order?.order_details?.order_service_type?.let{
                if (it.isNotEmpty()) {
                    return it.contains("TAK101", ignoreCase = true) || it.contains("DIN101", ignoreCase = true)
                } else {
                    return false
                }
            } ?: return false
        } ?: return false
    }

    /**
     * Exceptions are sent to Crashlytics and not rethrown. The returned Job only tracks
     * completion, so results must be observed on orderDetailsLiveData.
     */
    fun fetchOrderTrackingDetails(tracking_id: String, outlet_id: String) = viewModelScope.launch {
        try {
            repository.fetchOrderTrackingDetails(tracking_id, outlet_id)
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    fun clearOrderDetails() {
        repository.resetOrderTrackingDetails()
    }
}
