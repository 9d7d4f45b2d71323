/*
 * Holds ten strings (hash, udf, returnUrl, notificationUrl, accessToken, command, amount,
 * couponCode, comments, currency), each with a getter and a setter and no logic; all are null
 * until set.
 */
package com.galtatia.models.payment;

public class OlaSignedBill {
    /**
     * Stores hash as given; nothing in this class computes it or keeps it in step with amount, udf
     * or the other fields, so changing any of them after hash is set leaves hash unchanged.
     */
    private String hash;
    private String udf;
    private String returnUrl;
    private String notificationUrl;
    private String accessToken;
    private String command;
    /**
     * amount and currency are separate plain strings, and neither is parsed or validated here.
     */
    private String amount;
    /**
     * couponCode stays null unless setCouponCode is called, so readers must handle a missing
     * value.
     */
    private String couponCode;
    private String comments;
    private String currency;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAmount() {
        return amount;
    }

    public String getCommand() {
        return command;
    }

    public String getComments() {
        return comments;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCurrency() {
        return currency;
    }

    public String getHash() {
        return hash;
    }

    public String getNotificationUrl() {
        return notificationUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getUdf() {
        return udf;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setNotificationUrl(String notificationUrl) {
        this.notificationUrl = notificationUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setUdf(String udf) {
        this.udf = udf;
    }
}
