/*
 * Mutable holder of eight values, six strings and two ints, with a getter and a setter for each
 * and no logic between them.
 */
package com.galtatia.models.payment;

public class CustomParameters {
    private  String sessionId;
    private String payment_method;
    /**
     * Starts as an empty string rather than null, unlike the other string fields, so
     * getPayment_option_id returns an empty string until set; calling the setter with null still
     * stores null.
     */
    private String payment_option_id = "";
    private String addressId;
    /**
     * orderTime and cash_order_id are primitives, so they read 0 until set and can never be null.
     */
    private int orderTime;
    private int cash_order_id;
    private String outletServiceType;
    /**
     * currencyRedeem is held as a string, not as a number or a flag, and nothing here parses it.
     */
    private String currencyRedeem;

    public String getAddressId() {
        return addressId;
    }

    public int getCash_order_id() {
        return cash_order_id;
    }

    public String getCurrencyRedeem() {
        return currencyRedeem;
    }

    public int getOrderTime() {
        return orderTime;
    }

    public String getOutletServiceType() {
        return outletServiceType;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public String getPayment_option_id() {
        return payment_option_id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setCash_order_id(int cash_order_id) {
        this.cash_order_id = cash_order_id;
    }

    public void setCurrencyRedeem(String currencyRedeem) {
        this.currencyRedeem = currencyRedeem;
    }

    public void setOrderTime(int orderTime) {
        this.orderTime = orderTime;
    }

    public void setOutletServiceType(String outletServiceType) {
        this.outletServiceType = outletServiceType;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public void setPayment_option_id(String payment_option_id) {
        this.payment_option_id = payment_option_id;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
