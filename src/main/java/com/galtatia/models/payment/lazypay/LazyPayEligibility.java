/*
 * Reports whether a user can pay with LazyPay. It holds the option code and name, the payable date
 * and a message to show, along with flags for eligibility and account linking and the merchant
 * transaction id.
 */
package com.galtatia.models.payment.lazypay;

public class LazyPayEligibility {

    /**
     * Starts as an empty string rather than null, so reading it before any set gives ""; every
     * other String field here starts as null.
     */
    private String merchantTxnId = "";
    private String paymentOptionCode;
    private String paymentOptionName;
    private String payableDate;
    private String messageToShow;
    /**
     * The field names begin with "is" while the setters drop it, so a serializer that reads fields
     * uses the key isUserAccountEligible, whereas one that reads bean properties would use
     * userAccountEligible.
     */
    private boolean isUserAccountEligible;
    private boolean isUserAccountLinked;

    public String getMerchantTxnId() {
        return merchantTxnId;
    }

    public String getMessageToShow() {
        return messageToShow;
    }

    public String getPayableDate() {
        return payableDate;
    }

    public String getPaymentOptionCode() {
        return paymentOptionCode;
    }

    public String getPaymentOptionName() {
        return paymentOptionName;
    }

    public boolean isUserAccountEligible() {
        return isUserAccountEligible;
    }

    public boolean isUserAccountLinked() {
        return isUserAccountLinked;
    }

    public void setMerchantTxnId(String merchantTxnId) {
        this.merchantTxnId = merchantTxnId;
    }

    public void setMessageToShow(String messageToShow) {
        this.messageToShow = messageToShow;
    }

    public void setPayableDate(String payableDate) {
        this.payableDate = payableDate;
    }

    public void setPaymentOptionCode(String paymentOptionCode) {
        this.paymentOptionCode = paymentOptionCode;
    }

    public void setPaymentOptionName(String paymentOptionName) {
        this.paymentOptionName = paymentOptionName;
    }

    public void setUserAccountEligible(boolean userAccountEligible) {
        isUserAccountEligible = userAccountEligible;
    }

    public void setUserAccountLinked(boolean userAccountLinked) {
        isUserAccountLinked = userAccountLinked;
    }
}
