/*
 * Holds four uppercase-named strings for a card bin entry: bank name, bin, card type and saved
 * card id. Each has a plain getter and setter with no validation.
 */
package com.galtatia.models.paytm;

public class BinDetails {

    /**
     * No constructor is declared, so the default one leaves all four fields null.
     */
    private String BANK_NAME, CARDBIN, CARD_TYPE, SAVE_CARD_ID;

    public String getBANK_NAME() {
        return BANK_NAME;
    }

    public String getCARDBIN() {
        return CARDBIN;
    }

    public String getCARD_TYPE() {
        return CARD_TYPE;
    }

    public String getSAVE_CARD_ID() {
        return SAVE_CARD_ID;
    }

    public void setBANK_NAME(String BANK_NAME) {
        this.BANK_NAME = BANK_NAME;
    }

    public void setCARDBIN(String CARDBIN) {
        this.CARDBIN = CARDBIN;
    }

    public void setCARD_TYPE(String CARD_TYPE) {
        this.CARD_TYPE = CARD_TYPE;
    }

    public void setSAVE_CARD_ID(String SAVE_CARD_ID) {
        this.SAVE_CARD_ID = SAVE_CARD_ID;
    }
}
