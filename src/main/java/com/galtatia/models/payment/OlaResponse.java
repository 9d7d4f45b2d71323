/*
 * Holds nine strings (comments, hash, status, merchantBillId, amount, type, transactionId,
 * timestamp, udf) and two boolean flags, with a getter and a setter for each field and no logic.
 */
package com.galtatia.models.payment;

public class OlaResponse {
    private String comments;
    private String hash;
    private String status;
    private String merchantBillId;
    private String amount;
    private String type;
    private String transactionId;
    /**
     * timestamp is a string, so any time arithmetic needs the caller to parse it first.
     */
    private String timestamp;
    private String udf;
    /**
     * Both flags start false, so a new object reads as cashback neither attempted nor successful;
     * they are separate fields, and nothing here stops successful from being true while attempted
     * is false.
     */
    private boolean isCashbackAttempted;
    private boolean isCashbackSuccessful;


    public String getAmount() {
        return amount;
    }

    public String getComments() {
        return comments;
    }

    public String getHash() {
        return hash;
    }

    public String getMerchantBillId() {
        return merchantBillId;
    }

    public String getStatus() {
        return status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getType() {
        return type;
    }

    public String getUdf() {
        return udf;
    }

    public boolean isCashbackAttempted() {
        return isCashbackAttempted;
    }

    public boolean isCashbackSuccessful() {
        return isCashbackSuccessful;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    /**
     * The boolean setters are named setIsCashbackAttempted and setIsCashbackSuccessful, while the
     * getters are isCashbackAttempted and isCashbackSuccessful; code that pairs accessors by name
     * must use these exact spellings.
     */
    public void setIsCashbackAttempted(boolean cashbackAttempted) {
        isCashbackAttempted = cashbackAttempted;
    }

    public void setIsCashbackSuccessful(boolean cashbackSuccessful) {
        isCashbackSuccessful = cashbackSuccessful;
    }

    public void setMerchantBillId(String merchantBillId) {
        this.merchantBillId = merchantBillId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUdf(String udf) {
        this.udf = udf;
    }
}
