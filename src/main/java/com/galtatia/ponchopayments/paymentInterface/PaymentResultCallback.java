/*
 * Reports a payment's outcome: order and tracking ids, or an error code.
 */
package com.galtatia.ponchopayments.paymentInterface;

public interface PaymentResultCallback {
    void onSuccess(String merchantOrderId, String trackingId);

    void onError(int code, String message);
}
