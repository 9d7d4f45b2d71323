/*
 * Holds the four strings cardId, checksum, custId and mid as one value object, each with a getter
 * and setter. The class computes nothing itself, so the checksum must be supplied ready-made.
 */
package com.galtatia.models.paytm;

public class DeleteCard {

    private String cardId, checksum, custId, mid;

    public String getCardId() {
        return cardId;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getCustId() {
        return custId;
    }

    public String getMid() {
        return mid;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }
}
