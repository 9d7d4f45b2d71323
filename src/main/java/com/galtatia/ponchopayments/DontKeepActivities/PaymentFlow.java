/*
 * Base of the result-handling flows. It keeps the fragment and provider for subclasses and passes
 * the request, both callbacks and the fragment's context to UnipayBase.unipaySetProperties.
 * Subclasses later read paymentRequest, paymentCallback, linkWalletCallback and context through
 * UnipayBase.
 */
package com.galtatia.ponchopayments.DontKeepActivities;

import androidx.fragment.app.Fragment;

import com.galtatia.ponchopayments.Unipay.UnipayBase;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentResultCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentStarter;

/*
Base class for the per-payment-option handlers of an activity result.
 */

abstract class PaymentFlow extends UnipayBase implements FlowResultListener {
    /**
     * Each subclass casts this to the concrete provider type it expects.
     */
    PaymentStarter paymentProvider;
    Fragment fragment;

    PaymentFlow(Fragment fragment, PaymentStarter paymentProvider, PaymentRequest paymentRequest,
                PaymentResultCallback paymentCallback, LinkWalletCallback linkWalletCallback) {
        this.fragment = fragment;
        this.paymentProvider = paymentProvider;
        // Fragment.getContext() returns null when the fragment is detached, and that null is then
        // what the base receives.
        super.unipaySetProperties(paymentRequest, linkWalletCallback, paymentCallback, fragment.getContext());
    }

    /**
     * Left empty because flows here handle results and never start a payment.
     */
    @Override
    public void startUnipayPaymentFlow() {

    }

    @Override
    public void unipayResponseHandling(String unipayResponse, int kycFlowDecision) {

    }
}
