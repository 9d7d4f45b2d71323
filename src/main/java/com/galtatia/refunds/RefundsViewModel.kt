/*
 * Exposes refund state to the UI: three mediator LiveData listen to repository LiveData, and the
 * fetch methods launch repository requests in viewModelScope whose results come back through those
 * sources. Each observer checks the response meta; on success it updates its own LiveData along
 * with the nextPage and mailInfo fields, and on error it forwards the meta to the shared meta
 * LiveData. Exceptions thrown while fetching are only recorded to Crashlytics and never reach that
 * LiveData.
 */
package com.galtatia.refunds

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galtatia.models.meta.Meta
import com.galtatia.models.refunds.ActiveRefunds
import com.galtatia.models.refunds.MailInfo
import com.galtatia.models.refunds.Refund
import com.galtatia.models.refunds.RefundDetails
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

class RefundsViewModel @Inject constructor(private val repository: RefundsRepository) : ViewModel(){

    /**
     * Null means no count is cached, and handleActiveRefunds uses that to decide whether to fetch.
     */
    private val activeRefundsCount = MediatorLiveData<Int?>()
    private val customerRefunds = MediatorLiveData<List<Refund>?>()
    private val refundLiveData = MediatorLiveData<Refund?>()
    private val meta = MediatorLiveData<Meta?>()
    var mailInfo : MailInfo? = null
        private set
    var nextPage : Int? = null
        private set

    /**
     * Declared before the init block, so it is already assigned when addSource registers it. A
     * missing active_refunds is written back as 0 on the received object, so a successful response
     * always leaves a non-null count.
     */
    var activeRefundsObserver = Observer<ActiveRefunds> {
        it?.meta?.let { meta ->
            if (!meta.isError) {
                if (it.active_refunds == null) it.active_refunds = 0
                activeRefundsCount.value = it.active_refunds
            }
            else{
                this.meta.postValue(meta)
            }
        }
    }

    var customerRefundsObserver = Observer<RefundDetails> {
        it?.meta?.let { meta ->
            if (!meta.isError) {
                nextPage = it.data?.next_page
                mailInfo = it.data?.mail_info
                // A null or empty list becomes emptyList, which keeps null for the cleared state
                // that clearCustomerRefunds sets.
                if (it.data?.refunds.isNullOrEmpty()) customerRefunds.value = emptyList()
                else customerRefunds.value = it.data?.refunds
            }
            else{
                this.meta.postValue(meta)
            }
        }
    }

    var refundObserver = Observer<RefundDetails> {
        it?.meta?.let { meta->
            if (!meta.isError) {
                // Only the first refund of the response is kept, and a response with no refunds
                // gives null.
                refundLiveData.value =
                    if (!it.data?.refunds.isNullOrEmpty()) it.data?.refunds?.get(0)
                    else null
                mailInfo = it.data?.mail_info
            }
            else{
                this.meta.postValue(meta)
            }
        }
    }

    init {
        activeRefundsCount.addSource(repository.getActiveRefundsLiveData(),activeRefundsObserver)
        customerRefunds.addSource(repository.getCustomerRefundsLiveData(),customerRefundsObserver)
        refundLiveData.addSource(repository.getRefundDetailsLiveData(),refundObserver)
    }

    fun fetchActiveRefundsCount() = viewModelScope.launch {
        try {
            repository.fetchActiveRefunds()
        }
        catch (exception : Exception){
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    /**
     * A null page starts no request, so passing the nextPage value that clearCustomerRefunds
     * resets to null does nothing.
     */
    fun fetchCustomerRefunds(nextPage : Int?) = viewModelScope.launch {
        try {
            nextPage?.let {
                repository.fetchCustomerRefunds(it.toString())
            }
        } catch (exception : Exception){
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    fun fetchRefundDetails(trackingId: String?) = viewModelScope.launch {
        try {
            trackingId?.let {
                repository.fetchRefundDetails(it)
            }
        }
        catch (exception : Exception){
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    fun clearCustomerRefunds(){
        repository.clearCustomerRefunds()
        customerRefunds.value = null
        mailInfo = null
        nextPage = null
    }

    fun handleActiveRefunds(isVisible : Boolean){
        if (isVisible){
            if (activeRefundsCount.value == null) fetchActiveRefundsCount()
        }
        else{
            // postValue sets null asynchronously, and the next visible call then finds no cached
            // count and fetches again.
            activeRefundsCount.postValue(null)
        }
    }

    /**
     * The casts hide the mediators' setters from callers.
     */
    fun getActiveRefundsCountLiveData() = activeRefundsCount as LiveData<Int?>

    fun getActiveRefundsCountValue() = activeRefundsCount.value

    fun getCustomerRefundsLiveData() = customerRefunds as LiveData<List<Refund>?>

    fun getRefundLiveData() = refundLiveData as LiveData<Refund?>

    fun getMetaLiveData() = meta as LiveData<Meta?>
}
