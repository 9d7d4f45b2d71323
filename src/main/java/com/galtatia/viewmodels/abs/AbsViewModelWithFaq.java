package com.galtatia.viewmodels.abs;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModelKt;

import com.galtatia.models.faq.FaqRequest;
import com.galtatia.modules.FaqModule;
import com.galtatia.repositories.FaqRepository;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Loads FAQ content through a FaqRepository and relays the repository's LiveData to observers. The
 * constructor obtains the repository from FaqModule and wires three forwarding sources:
 * unauthorized events go into the inherited authorizedMeLD, internet availability goes into
 * internetAccessMeLD, and FAQ requests go into a private mediator. getFaq shows progress and
 * starts the fetch, and the request data then reaches observers through getFaqRequestLiveData.
 */
public abstract class AbsViewModelWithFaq extends AbsViewModel {
    private FaqRepository faqRepo;
    private MediatorLiveData<FaqRequest> faqRequestMeLD;

    public AbsViewModelWithFaq(Application application) {
        super(application);

        faqRepo = FaqModule.INSTANCE.provideFaqRepository(application.getApplicationContext());
        faqRequestMeLD = new MediatorLiveData<>();

        // Each mediator copies values straight through, and addSource only delivers while the
        // mediator itself has an active observer.
        authorizedMeLD.addSource(faqRepo.getUnauthorizedSLE(), authorized -> authorizedMeLD.setValue(authorized));
        internetAccessMeLD.addSource(faqRepo.getInternetAvailabilitySLE(),
                accessible -> internetAccessMeLD.setValue(accessible));
        faqRequestMeLD.addSource(faqRepo.getFaqRequestMutableLiveData(), request -> faqRequestMeLD.setValue(request));
    }

    public void getFaq(String orderStatus) {
        showProgress(true);
        // Runs in viewModelScope, so the repository call is cancelled when this view model is
        // cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> faqRepo.getFaq(orderStatus, continuation));
    }

    /**
     * Exposed as LiveData so callers can observe but not set values.
     */
    public LiveData<FaqRequest> getFaqRequestLiveData() {
        return faqRequestMeLD;
    }

}
