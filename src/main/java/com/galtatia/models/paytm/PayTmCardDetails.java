/*
 * Holds one card's strings: CARD_NUMBER, expiry month and year, CUST_ID, MID, SAVED_CARD_ID, TOKEN
 * and cardType. Each has plain accessors, and none is validated.
 */
package com.galtatia.models.paytm;

public class PayTmCardDetails {

    /**
     * Expiry month and year are separate strings, so a value like "07" keeps its leading zero; no
     * check ties them to a real date.
     */
    private String CARD_EXPIRY_MONTH, CARD_EXPIRY_YEAR, CARD_NUMBER, CUST_ID, MID, SAVED_CARD_ID, TOKEN;

    /**
     * cardType is the only camel-case field; its accessors are getCardType and setCardType, unlike
     * the uppercase names used for the rest.
     */
    private String cardType;

    public String getCARD_EXPIRY_MONTH() {
        return CARD_EXPIRY_MONTH;
    }

    public String getCARD_EXPIRY_YEAR() {
        return CARD_EXPIRY_YEAR;
    }

    public String getCARD_NUMBER() {
        return CARD_NUMBER;
    }

    public String getCUST_ID() {
        return CUST_ID;
    }

    public String getCardType() {
        return cardType;
    }

    public String getMID() {
        return MID;
    }

    public String getSAVED_CARD_ID() {
        return SAVED_CARD_ID;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public void setCARD_EXPIRY_MONTH(String CARD_EXPIRY_MONTH) {
        this.CARD_EXPIRY_MONTH = CARD_EXPIRY_MONTH;
    }

    public void setCARD_EXPIRY_YEAR(String CARD_EXPIRY_YEAR) {
        this.CARD_EXPIRY_YEAR = CARD_EXPIRY_YEAR;
    }

    /**
     * Stores the number as given; nothing here masks or trims it.
     */
    public void setCARD_NUMBER(String CARD_NUMBER) {
        this.CARD_NUMBER = CARD_NUMBER;
    }

    public void setCUST_ID(String CUST_ID) {
        this.CUST_ID = CUST_ID;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setMID(String MID) {
        this.MID = MID;
    }

    public void setSAVED_CARD_ID(String SAVED_CARD_ID) {
        this.SAVED_CARD_ID = SAVED_CARD_ID;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }
}
