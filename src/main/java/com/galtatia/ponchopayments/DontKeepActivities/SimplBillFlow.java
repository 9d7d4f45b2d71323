/*
 * Hands a Simpl bill-payment activity result to SimplBillPaymentSDK.restoreSession together with
 * this flow. Getters expose the context, fragment, payment callback, request and link-wallet
 * callback, so the SDK can continue with either callback. One of the two callbacks is null,
 * depending on which PaymentResultHandler constructor built the handler.
 */
package com.galtatia.ponchopayments.DontKeepActivities;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.galtatia.ponchopayments.SDKPayment.SimplBillPaymentSDK;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.unipay.UnipayResponseModel;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentResultCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentStarter;

public class SimplBillFlow extends PaymentFlow {
    public SimplBillFlow(Fragment fragment, PaymentStarter paymentProvider,
                  PaymentRequest paymentRequest, PaymentResultCallback paymentCallback, LinkWalletCallback linkWalletCallback) {
        super(fragment, paymentProvider, paymentRequest, paymentCallback, linkWalletCallback);
    }

    @Override
    public void onResult(int requestCode, Intent data) {
        // Throws ClassCastException if the provider for this option is not a SimplBillPaymentSDK.
        SimplBillPaymentSDK simplBillPaymentSDK = (SimplBillPaymentSDK) paymentProvider;
        simplBillPaymentSDK.restoreSession(requestCode, data, this);
    }

    /**
     * May return null, since WalletFlow null-checks the same reference before use.
     */
    public Context getContext() {
        return context.get();
    }

    public Fragment getFragment() {
        return fragment;
    }

    public PaymentResultCallback getPaymentCallback() {
        return paymentCallback;
    }

    public PaymentRequest getPaymentRequest() {
        return paymentRequest;
    }

    /**
     * Returns null when the handler was built with a payment callback.
     */
    public LinkWalletCallback getLinkWalletCallback() {
        return linkWalletCallback;
    }

    /**
     * Empty overrides: results are passed on whole through restoreSession.
     */
    @Override
    public void checkPaymentPending(UnipayResponseModel unipayResponse, String paymentOptionCode) {

    }

    @Override
    public void redirectionToPaymentMethodSuccess(Intent data) {

    }

}
