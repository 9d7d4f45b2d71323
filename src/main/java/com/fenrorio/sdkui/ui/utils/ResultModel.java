/*
 * A serializable carrier for a payment outcome. The error and the transaction response are fixed
 * at construction. A withdrawal's response is set afterwards, and its presence marks the result as
 * a withdrawal.
 */
package com.fenrorio.sdkui.ui.utils;

import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.CitrusResponse;

import java.io.Serializable;

/**
 * The outcome the payment screen shows and hands back: a payment's transaction response or error,
 * or a withdrawal's response.
 */
public class ResultModel implements Serializable {

    private final CitrusError error;
    private final TransactionResponse transactionResponse;
    /**
     * Not final because it is set after construction; isNotWithdraw tests whether it is present.
     */
    private CitrusResponse paymentResponse;

    public ResultModel(CitrusError error, TransactionResponse transactionResponse) {
        this.error = error;
        this.transactionResponse = transactionResponse;
    }

    public CitrusError getError() {
        return error;
    }

    public TransactionResponse getTransactionResponse() {
        return transactionResponse;
    }

    public CitrusResponse getPaymentResponse() {
        return paymentResponse;
    }

    public void setPaymentResponse(CitrusResponse paymentResponse) {
        this.paymentResponse = paymentResponse;
    }

    /**
     * True until setPaymentResponse receives a non-null response; setting it back to null makes
     * this true again.
     */
    public boolean isNotWithdraw() {
        return paymentResponse == null;
    }
}
