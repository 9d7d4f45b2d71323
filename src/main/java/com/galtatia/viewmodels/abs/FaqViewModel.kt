/*
 * Exposes FAQ and terms data from FaqRepository to the UI as read-only LiveData. The init block
 * forwards every value emitted by the repository's mutable LiveData into private MediatorLiveData
 * fields, and the public getters hand those out. getFaq and getTnC only start the repository calls
 * in viewModelScope, so results reach observers through those forwarded streams rather than as
 * return values.
 */
package com.galtatia.viewmodels.abs

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.galtatia.models.faq.FaqRequest
import com.galtatia.models.terms.TermsRequest
import com.galtatia.repositories.FaqRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FaqViewModel @Inject constructor(application: Application, private val faqRepository: FaqRepository) :
    AbsViewModel(application) {

    private val faqRequestMeLD: MediatorLiveData<FaqRequest> = MediatorLiveData()
    private val termsRequestMeLD: MediatorLiveData<TermsRequest> = MediatorLiveData()

    fun getFaq(orderStatus: String?): Job {
        // The returned Job lets a caller cancel the fetch; viewModelScope also cancels it when the
        // ViewModel is cleared.
        return viewModelScope.launch {
            showProgress(true)
            faqRepository.getFaq(orderStatus)
        }
    }

    val faqRequestLiveData: LiveData<FaqRequest>
        get() = faqRequestMeLD

    fun getTnC(): Job {
        return viewModelScope.launch {
            faqRepository.getTnC()
        }
    }

    val termsRequestLiveData: LiveData<TermsRequest>
        get() = termsRequestMeLD


    init {
        // MediatorLiveData only relays source values while it has an active observer, so
        // repository results reach these fields once the UI observes the public LiveData.
        faqRequestMeLD.addSource(faqRepository.faqRequestMutableLiveData) { t ->
            faqRequestMeLD.value = t
        }
        termsRequestMeLD.addSource(faqRepository.termsRequestMutableLiveData) { t ->
            termsRequestMeLD.value = t
        }
    }
}
