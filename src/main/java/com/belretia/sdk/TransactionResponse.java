/*
 * Pairs a status with the gateway's message; being Serializable, it can be put in a Bundle or
 * Intent extra. toString joins both, e.g. FAILED and "Declined" give "FAILED: Declined".
 */
package com.belretia.sdk;

import java.io.Serializable;

/**
 * Outcome of a payment as the gateway reports it.
 */
public class TransactionResponse implements Serializable {

    public enum TransactionStatus {
        SUCCESSFUL, FAILED, CANCELLED
    }

    private final TransactionStatus transactionStatus;
    private final String message;

    public TransactionResponse(TransactionStatus transactionStatus, String message) {
        this.transactionStatus = transactionStatus;
        this.message = message;
    }

    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }

    @Override
    public String toString() {
        return transactionStatus + ": " + message;
    }
}
