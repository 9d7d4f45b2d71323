/*
 * Plain holder for a saved card's balance string, source id and CardSourceDetails, with no
 * parceling or serialization annotations.
 */
package com.galtatia.ponchopayments.models.unipay;

public class SodexoSavedCardDetails {

    /**
     * balance and sourceId are public, so callers can set them directly as well as through the
     * accessors; both routes reach the same field.
     */
    public String balance;

    public String sourceId;

    private CardSourceDetails cardSourceDetails;

    public SodexoSavedCardDetails(){}

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalance() {
        return balance;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setCardSourceDetails(CardSourceDetails cardSourceDetails) {
        this.cardSourceDetails = cardSourceDetails;
    }

    public CardSourceDetails getCardSourceDetails() {
        return cardSourceDetails;
    }
}
