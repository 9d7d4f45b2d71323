package com.galtatia.ponchopayments.paymentInterface;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.galtatia.ponchopayments.models.PaymentRequest;

/**
 * Act as Entry Point for payment
 */
public interface PaymentStarter {

    /**
     * @param callbackInterface App Implementation for Success and Failure
     * @param fragment          Current Fragment of POS App.
     * @param context           Context of the POS App.
     * @param paymentRequest    Payment Request made by POS App
     */
    void startPayment(PaymentResultCallback callbackInterface, Fragment fragment, Context context, PaymentRequest paymentRequest);
}
