/*
 * Gathers the values for one add-money-and-pay request: address id, cart value, channel, redeem
 * currency, outlet service type, remark, session id, and three strings for a cash order id, order
 * time and payment option id. Every field has a plain getter and setter; nothing is validated or
 * computed here.
 */
package com.galtatia.models.paytm;

public class PayTmAddMoneyAndPay {

    /**
     * An int, so it reads 0 when never set rather than null.
     */
    private int addressId;
    /**
     * The cart value is kept as text, not as a number.
     */
    private String cartValue;
    /**
     * cashOrderId, orderTime and payment_option_id start as empty strings, so reading them before
     * any set gives "" instead of null. The remaining strings start null.
     */
    private String cashOrderId = "";
    private String channel;
    private String currencyRedeem;
    private String orderTime = "";
    private String outletServiceType;
    private String payment_option_id = "";
    private String remark;
    private String sessionId;

    public int getAddressId() {
        return addressId;
    }

    public String getCartValue() {
        return cartValue;
    }

    public String getCashOrderId() {
        return cashOrderId;
    }

    public String getChannel() {
        return channel;
    }

    public String getCurrencyRedeem() {
        return currencyRedeem;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOutletServiceType() {
        return outletServiceType;
    }

    public String getPayment_option_id() {
        return payment_option_id;
    }

    public String getRemark() {
        return remark;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setCartValue(String cartValue) {
        this.cartValue = cartValue;
    }

    /**
     * Passing null here replaces the empty-string default with null.
     */
    public void setCashOrderId(String cashOrderId) {
        this.cashOrderId = cashOrderId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCurrencyRedeem(String currencyRedeem) {
        this.currencyRedeem = currencyRedeem;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOutletServiceType(String outletServiceType) {
        this.outletServiceType = outletServiceType;
    }

    public void setPayment_option_id(String payment_option_id) {
        this.payment_option_id = payment_option_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

}
