/*
 * Package-private pair of health category and message strings, reached from UpiProfile through
 * RespDetails; both stay null until their setters run, and nothing checks their content.
 */
package com.galtatia.ponchopayments.models.CardTokenization.FetchPaymentOptionApi;

class MetaDetails {

    public String getNpciHealthCategory() {
        return npciHealthCategory;
    }

    public String getNpciHealthMsg() {
        return npciHealthMsg;
    }

    public void setNpciHealthCategory(String npciHealthCategory) {
        this.npciHealthCategory = npciHealthCategory;
    }

    public void setNpciHealthMsg(String npciHealthMsg) {
        this.npciHealthMsg = npciHealthMsg;
    }

    private  String npciHealthCategory;
    private  String npciHealthMsg;
}
