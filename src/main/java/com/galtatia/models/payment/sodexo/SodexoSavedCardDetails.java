/*
 * Describes one saved card by its source id, a balance kept as text and a nested
 * CardSourceDetails. Only the nested object is private, so it is reached solely through its getter
 * and setter.
 */
package com.galtatia.models.payment.sodexo;

public class SodexoSavedCardDetails {

    /**
     * The balance stays a String, so any arithmetic needs parsing by the caller.
     */
    public String balance;
    private CardSourceDetails cardSourceDetails;
    public String sourceId;

    public SodexoSavedCardDetails(){

    }
    public String getBalance() {
        return balance;
    }

    public CardSourceDetails getCardSourceDetails() {
        return cardSourceDetails;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCardSourceDetails(CardSourceDetails cardSourceDetails) {
        this.cardSourceDetails = cardSourceDetails;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

}
