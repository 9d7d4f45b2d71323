/*
 * Hands a PhonePe activity result to PhonePeSDK.restoreSession together with this flow. The
 * getters expose the context, fragment, callback and request that the SDK can read back from the
 * flow.
 */
package com.galtatia.ponchopayments.DontKeepActivities;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.galtatia.ponchopayments.SDKPayment.PhonePeSDK;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.unipay.UnipayResponseModel;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentResultCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentStarter;

public class PhonePeFlow extends PaymentFlow {
    PhonePeFlow(Fragment fragment, PaymentStarter paymentProvider,
                PaymentRequest paymentRequest, PaymentResultCallback paymentCallback, LinkWalletCallback linkWalletCallback) {
        super(fragment, paymentProvider, paymentRequest, paymentCallback, linkWalletCallback);
    }

    @Override
    public void onResult(int requestCode, Intent data) {
        // Throws ClassCastException if the provider for this option is not a PhonePeSDK.
        PhonePeSDK phonePeSDK = (PhonePeSDK) paymentProvider;
        phonePeSDK.restoreSession(requestCode, data, this);
    }

    /**
     * Returns whatever the base's context reference holds; WalletFlow null-checks this same value
     * before use.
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
     * Empty overrides: results are passed on whole through restoreSession.
     */
    @Override
    public void checkPaymentPending(UnipayResponseModel unipayResponse, String paymentOptionCode) {

    }

    @Override
    public void redirectionToPaymentMethodSuccess(Intent data) {

    }

}
