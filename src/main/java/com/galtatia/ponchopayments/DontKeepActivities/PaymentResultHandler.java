/*
 * Routes a fragment's onActivityResult to the right payment handling. The provider is looked up
 * from Instance by option code at construction. On RESULT_OK a fresh flow from PaymentFlowFactory
 * receives the request code and data. RESULT_FIRST_USER with request code 2009 goes to
 * GooglePayUPIS2S. Cancellation is ignored. Each public constructor sets one callback and leaves
 * the other null.
 */
package com.galtatia.ponchopayments.DontKeepActivities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.galtatia.ponchopayments.Instance;
import com.galtatia.ponchopayments.S2SPayment.GooglePayUPIS2S;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentResultCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentStarter;

import java.lang.ref.WeakReference;

public class PaymentResultHandler {
    private PaymentStarter paymentProvider;
    private Context context;
    private Fragment fragment;
    private PaymentRequest paymentRequest;
    private PaymentResultCallback paymentCallback;
    private LinkWalletCallback linkWalletCallback;
    private String paymentOptionCode;

    // Private constructor to initialize common fields
    private PaymentResultHandler(String paymentOptionCode, WeakReference<Fragment> fragment, PaymentRequest paymentRequest) {
        this.paymentOptionCode = paymentOptionCode;
        this.paymentProvider = Instance.getPaymentInterface(paymentOptionCode);
        // The weak reference must still hold the fragment; if it has been cleared, the getContext
        // call below throws NullPointerException.
        this.fragment = fragment.get();
        this.paymentRequest = paymentRequest;
        context = this.fragment.getContext();
    }

    /**
     * For link-wallet callers; paymentCallback stays null.
     */
    public PaymentResultHandler(String paymentOptionCode, WeakReference<Fragment> fragment,
                                PaymentRequest paymentRequest, LinkWalletCallback linkWalletCallback) {
        this(paymentOptionCode, fragment, paymentRequest);
        this.linkWalletCallback = linkWalletCallback;
    }

    /**
     * For payment callers; linkWalletCallback stays null.
     */
    public PaymentResultHandler(String paymentOptionCode, WeakReference<Fragment> fragment,
                                PaymentRequest paymentRequest, PaymentResultCallback paymentCallback) {
        this(paymentOptionCode, fragment, paymentRequest);
        this.paymentCallback = paymentCallback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // A new flow is built for each result, so no flow state carries over between results.
            // An unknown option code gives null and the result is dropped.
            FlowResultListener flow = PaymentFlowFactory.create(
                    paymentOptionCode,
                    fragment,
                    paymentProvider,
                    paymentRequest,
                    paymentCallback,
                    linkWalletCallback
            );
            if (flow != null) {
                flow.onResult(requestCode, data);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // do nothing
        } else if (resultCode == Activity.RESULT_FIRST_USER) {
            handleGooglePayResult(requestCode, data);
        }
    }


    /**
     * Only request code 2009 is handled, and the provider must then be a GooglePayUPIS2S or the
     * cast throws.
     */
    private void handleGooglePayResult(int requestCode, Intent data) {
        switch (requestCode) {
            case 2009:
                GooglePayUPIS2S googlePayUPIS2S = (GooglePayUPIS2S) paymentProvider;
                googlePayUPIS2S.handleActivityResult(data);
        }
    }
}
