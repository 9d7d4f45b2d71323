/*
 * Exposes the payment request held by the shared PaymentRequestRepository instance to the UI. The
 * constructor subscribes a MediatorLiveData to the repository's LiveData, so observers of
 * getPaymentRequest see each value the repository publishes. Writes go straight to the repository
 * and reach observers only through that subscription.
 */
package com.galtatia.ponchopayments.viewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.repository.PaymentRequestRepository;

public class PaymentViewModel extends AndroidViewModel {

    private PaymentRequestRepository repository;
    private MediatorLiveData<PaymentRequest> paymentRequest;

    public PaymentViewModel(Application application) {
        super(application);

        paymentRequest = new MediatorLiveData<>();
        repository = PaymentRequestRepository.getInstance();
        // The mediator observes this source only while it has active observers, and a newly
        // attached observer receives the latest value.
        paymentRequest.addSource(repository.getRequestLiveData(), paymentReq -> {
            paymentRequest.setValue(paymentReq);
        });
    }

    public LiveData<PaymentRequest> getPaymentRequest()
    {
        return paymentRequest;
    }

    /**
     * Reads the repository directly instead of the mediator, so it returns the current value even
     * when no observer is attached.
     */
    public PaymentRequest getPaymentRequestValue()
    {
        return repository.getPaymentRequest();
    }

    public void setPaymentRequest(PaymentRequest paymentRequest) {
        repository.setPaymentRequest(paymentRequest);
    }
}
