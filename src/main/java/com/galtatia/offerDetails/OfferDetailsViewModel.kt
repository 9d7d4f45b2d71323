/*
 * Exposes offer pass data to the UI by relaying a repository LiveData through a mediator and
 * launching fetches in the ViewModel's scope. Fetch failures are reported to Crashlytics, and
 * unknown-host errors are also flagged separately.
 */
package com.galtatia.offerDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.pass.CustomerPassDetails
import com.galtatia.models.pass.PassInfoResponse
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OfferDetailsViewModel @Inject constructor(
    private val repository: OfferDetailsRepository
) : ViewModel() {
    /**
     * Starts false and becomes true only when a fetch fails with UnknownHostException.
     */
    val noInternetLiveData = MutableLiveData(false)

    private val offerResponseLiveData = MediatorLiveData<PassInfoResponse>()
    val offerResponse: LiveData<PassInfoResponse>
        get() = offerResponseLiveData

    init {
        // Values reach offerResponse only through this relay, since fetchOfferDetails returns no
        // data itself; the mediator observes the source only while offerResponse has active
        // observers.
        offerResponseLiveData.addSource(repository.getOfferResponse()) {
            offerResponseLiveData.postValue(it)
        }
    }

    fun fetchOfferDetails(sOutlet: SOutlet? = null): Job = viewModelScope.launch {
        try {
            repository.getOfferDetails(sOutlet)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            // Setting value directly works here because viewModelScope runs on the main thread.
            if (e is UnknownHostException) {
                noInternetLiveData.value = true
            }
        }
    }


    fun getCachedCustomerPassDetails(): CustomerPassDetails? = repository.getCachedCustomerPassDetails()

    fun getCachedOfferDetails(): PassInfoResponse? = repository.getCachedOfferDetails()

    fun resetOfferRepo() {
        repository.resetOfferData()
    }

}
