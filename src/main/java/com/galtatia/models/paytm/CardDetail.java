/*
 * Read-only card record. cardId is a long, so ids beyond the int range fit, and cardNumber stays
 * text.
 */
package com.galtatia.models.paytm;

/**
 * A card saved with Paytm, one entry of SavedCardDetails.response.
 */
public class CardDetail {

    private long cardId;
    private String cardNumber;
    private String cardScheme;

    public long getCardId() {
        return cardId;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardScheme() {
        return cardScheme;
    }
}
