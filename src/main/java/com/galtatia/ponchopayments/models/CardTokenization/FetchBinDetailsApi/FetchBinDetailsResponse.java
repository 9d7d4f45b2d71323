/*
 * Pairs a shared Head with a FetchBinDetailsBody as the top-level bin-details response. Either
 * part is null until its setter runs, so a caller reading getBody().getBinDetail() must check each
 * step.
 */
package com.galtatia.ponchopayments.models.CardTokenization.FetchBinDetailsApi;

import com.galtatia.ponchopayments.models.paytm.Head;

public class FetchBinDetailsResponse {

    private FetchBinDetailsBody body;
    private Head head;

    public FetchBinDetailsBody getBody() {
        return body;
    }

    public void setBody(FetchBinDetailsBody body) {
        this.body = body;
    }

    public Head getHead() {
        return head;
    }

    public void setHead(Head head) {
        this.head = head;
    }
}
