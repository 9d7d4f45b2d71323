/*
 * Package-private holder for an amount and a limit type, both kept as unparsed strings; only
 * classes in this package can use it.
 */
package com.galtatia.ponchopayments.models.CardTokenization.FetchPaymentOptionApi;

class MerchantRemainingLimit {
    public String getAmount() {
        return amount;
    }

    public String getLimitType() {
        return limitType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setLimitType(String limitType) {
        this.limitType = limitType;
    }

    private String amount;
    private String limitType;
}
