/*
 * Holds seven strings (amount, cell, checksum, email, mid, orderid, redirecturl), each with a
 * plain getter and setter.
 */
package com.galtatia.models.payment;

public class MobikwikResponse {
    /**
     * amount is text, not a number, so callers must do any parsing and rounding.
     */
    private String amount;
    private String cell;
    private String checksum;
    private String email;
    private String mid;
    private String orderid;
    /**
     * Stores redirecturl without any check on its form; every field here is null until its setter
     * runs.
     */
    private String  redirecturl;

    public String getAmount() {
        return amount;
    }

    public String getCell() {
        return cell;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getEmail() {
        return email;
    }

    public String getMid() {
        return mid;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getRedirecturl() {
        return redirecturl;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setRedirecturl(String redirecturl) {
        this.redirecturl = redirecturl;
    }
}
