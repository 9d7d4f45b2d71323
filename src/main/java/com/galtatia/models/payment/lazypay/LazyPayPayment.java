/*
 * Collects the order, customer and payment details of a LazyPay payment as eleven String fields
 * with plain getters and setters. Every field starts as an empty string, so a fresh instance never
 * returns null from a getter. A getter returns null only after its setter has been called with
 * null.
 */
package com.galtatia.models.payment.lazypay;

public class LazyPayPayment {

    /**
     * Time and date are plain text; no format is enforced, so whatever string a caller sets is
     * kept as it is.
     */
    private String orderTime = "";

    private String currencyRedeem = "";
    private String cashOrderId = "";

    private String outletServiceType = "";
    private String paymentOptionId = "";

    private String addressId = "";
    /**
     * The mobile number and email are stored unchecked; an empty string may simply mean they were
     * never set.
     */
    private String mobileNumber = "";

    /**
     * The cart value is text as well; converting it to an amount and checking its range is left to
     * callers.
     */
    private String cartValue = "";
    private String paymentDate = "";

    private String merchantTxnId = "";
    private String emailAddress = "";

    public String getAddressId() {
        return addressId;
    }

    public String getCartValue() {
        return cartValue;
    }

    public String getCashOrderId() {
        return cashOrderId;
    }

    public String getCurrencyRedeem() {
        return currencyRedeem;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getMerchantTxnId() {
        return merchantTxnId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOutletServiceType() {
        return outletServiceType;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getPaymentOptionId() {
        return paymentOptionId;
    }

    /**
     * Setters store the argument as given, with no trimming or null check, so passing null
     * replaces the empty default.
     */
    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setCartValue(String cartValue) {
        this.cartValue = cartValue;
    }

    public void setCashOrderId(String cashOrderId) {
        this.cashOrderId = cashOrderId;
    }

    public void setCurrencyRedeem(String currencyRedeem) {
        this.currencyRedeem = currencyRedeem;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setMerchantTxnId(String merchantTxnId) {
        this.merchantTxnId = merchantTxnId;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOutletServiceType(String outletServiceType) {
        this.outletServiceType = outletServiceType;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setPaymentOptionId(String paymentOptionId) {
        this.paymentOptionId = paymentOptionId;
    }
}
