package com.galtatia.ponchopayments.paymentInterface;

import com.galtatia.ponchopayments.models.PaymentResponse;

/**
 * Act as a bridge between Library and POS App for Payment scenario
 */
public interface PaymentCallbackInterface {

    /**
     * @param paymentResponse Response Model Containing Status Code & Message
     * @param walletCode      Code which represent Wallet. Examples [FREECHARGE_WALLET_CODE, SODEXO_PAYMENT]
     */
    void onPaymentFailure(PaymentResponse paymentResponse, String walletCode);

    /**
     * @param paymentResponse Response Model Containing Status Code & Message
     * @param walletCode      Code which represent Wallet. Examples [FREECHARGE_WALLET_CODE, SODEXO_PAYMENT]
     */
    void onPaymentSuccess(PaymentResponse paymentResponse, String walletCode);
}
