/*
 * Exposes pass data to the UI by mirroring the repository's LiveData and launching fetches in
 * viewModelScope. Exceptions rethrown by the repository are recorded to Crashlytics, and an
 * unknown-host error sets noInternetLiveData to true.
 */
package com.galtatia.passDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galtatia.models.pass.CustomerPassDetails
import com.galtatia.models.pass.PassInfoResponse
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PassInfoViewModel @Inject constructor(private val repository: PassInfoRepository) :
    ViewModel() {

    /**
     * Starts false; this class only ever sets it to true.
     */
    val noInternetLiveData = MutableLiveData(false)
    private val passResponseLiveData = MediatorLiveData<PassInfoResponse?>()

    val passResponse: LiveData<PassInfoResponse?>
        get() = passResponseLiveData

    /**
     * Returns the Job so a caller can wait for the fetch or cancel it.
     */
    fun fetchPassDetails(): Job {
        return viewModelScope.launch {
            try {
                repository.getPassDetails()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                if (e is UnknownHostException)
                    noInternetLiveData.value = true
            }
        }
    }

    fun getCachedCustomerPassDetails(): CustomerPassDetails? {
        return repository.getCachedCustomerPassDetails()
    }

    init {
        // Mirrors every repository value, including the null posted by resetPassData.
        passResponseLiveData.addSource(repository.passResponse) {
            passResponseLiveData.postValue(it)
        }
    }

    fun resetPassRepo() = repository.resetPassData()
    fun removeAllObservers(lifecycleOwner: LifecycleOwner) {
        // Removes only the observers registered with this owner.
        if (passResponse.hasObservers()) {
            passResponse.removeObservers(lifecycleOwner)
        }
    }
}
