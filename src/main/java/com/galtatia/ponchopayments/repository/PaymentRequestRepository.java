/*
 * Keeps a single process-wide holder of the current PaymentRequest. setPaymentRequest both stores
 * the request and pushes it into the LiveData, so observers of getRequestLiveData see every update
 * while getPaymentRequest returns the same value directly.
 */
package com.galtatia.ponchopayments.repository;

import androidx.lifecycle.MutableLiveData;

import com.galtatia.ponchopayments.models.PaymentRequest;

/**
 * Central repository holding the current PaymentRequest and publishing it as LiveData
 */
public class PaymentRequestRepository {
    private static PaymentRequestRepository paymentRequestRepository;
    private MutableLiveData<PaymentRequest> requestLiveData = null;
    private PaymentRequest paymentRequest;

    private PaymentRequestRepository() {
        requestLiveData = new MutableLiveData<>();
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static PaymentRequestRepository getInstance() {
        if (paymentRequestRepository == null) {
            paymentRequestRepository = new PaymentRequestRepository();
        }
        return paymentRequestRepository;
    }

    public MutableLiveData<PaymentRequest> getRequestLiveData() {
        return requestLiveData;
    }

    public PaymentRequest getPaymentRequest() {
        return paymentRequest;
    }

    public void setPaymentRequest(PaymentRequest paymentRequest) {
        this.paymentRequest = paymentRequest;
        // MutableLiveData.setValue must run on the main thread, so setPaymentRequest carries that
        // same requirement.
        requestLiveData.setValue(this.paymentRequest);
    }
}
