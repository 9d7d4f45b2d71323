/*
 * Holds six strings (amount, checksum, mid, orderid, statuscode, statusmessage) with a getter and
 * a setter for each and no logic.
 */
package com.galtatia.models.payment;

public class MobikwikPaymentResponse {
    private String amount;
    /**
     * Keeps checksum exactly as set; nothing here checks it against amount or orderid.
     */
    private String checksum;
    private String mid;
    private String orderid;
    /**
     * statuscode is a string, so callers compare text, and a null, empty or padded value will not
     * equal a code that looks numeric.
     */
    private String statuscode;
    private String statusmessage;

    public String getAmount() {
        return amount;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getMid() {
        return mid;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getStatuscode() {
        return statuscode;
    }

    public String getStatusmessage() {
        return statusmessage;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setStatuscode(String statuscode) {
        this.statuscode = statuscode;
    }

    public void setStatusmessage(String statusmessage) {
        this.statusmessage = statusmessage;
    }
}
