/*
 * Holds a payment result's amount, checksum, mid, orderid, status code, status message and
 * trackingId as strings, set one at a time after the empty constructor.
 */
package com.galtatia.ponchopayments.models;

public class MobikwikPaymentResponse {
    /**
     * amount stays text, so callers must parse it before comparing or adding amounts.
     */
    private String amount;
    /**
     * checksum is only stored here. No method in this class computes or verifies it.
     */
    private String checksum;
    private String mid;
    private String orderid;
    /**
     * statuscode is a string, so compare it as text rather than as a number.
     */
    private String statuscode;
    private String statusmessage;
    private String trackingId;

    /**
     * All seven fields start null until the setters are called.
     */
    public MobikwikPaymentResponse() {
    }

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

    public String getTrackingId() {
        return trackingId;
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

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }
}
