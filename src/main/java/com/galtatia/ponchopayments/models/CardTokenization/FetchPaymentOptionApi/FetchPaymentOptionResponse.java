/*
 * Holds the top-level payment-option response as a shared Head plus a
 * FetchPaymentOptionResponseBody. Both start as null, so check getBody() before reading anything
 * inside it.
 */
package com.galtatia.ponchopayments.models.CardTokenization.FetchPaymentOptionApi;

import com.galtatia.ponchopayments.models.paytm.Head;

public class FetchPaymentOptionResponse {

    private FetchPaymentOptionResponseBody body;
    private Head head;

    public FetchPaymentOptionResponseBody getBody() {
        return body;
    }

    public Head getHead() {
        return head;
    }

    public void setBody(FetchPaymentOptionResponseBody body) {
        this.body = body;
    }

    public void setHead(Head head) {
        this.head = head;
    }
}
