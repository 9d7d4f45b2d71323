/*
 * A plain mutable holder for one card or payment account: every getter returns exactly what its
 * setter last stored, null for each string and false for each flag until set, with no validation
 * or derived values.
 */
package com.galtatia.models.payment;

/**
 * A saved or newly entered card. savedLocally marks a card kept by the app in memory
 * (PREF_TEMP_CARD) rather than with the gateway; goingToSaveCard asks the gateway to keep it;
 * checked marks the selected card.
 */
public class PaymentMethodType {

    private String name;
    private String type;
    private String bank;
    private String bankCID;
    private String cardHolderName;
    private String cardNumber;
    private String cardScheme;
    /**
     * cardExpiry is stored apart from cardExpiryMonth and cardExpiryYear, and no setter fills one
     * from the others, so setting only the combined value leaves the parts null, and the reverse.
     */
    private String cardExpiry;
    private String cardExpiryMonth;
    private String cardExpiryYear;
    private String impsRegisteredMobile;
    private String mmid;
    private String pgHealth;
    /**
     * The token is stored as given, with no link to cardNumber, so an instance may hold either,
     * both or neither.
     */
    private String token;
    /**
     * All three flags start false, so a new instance is not kept locally, not marked for saving
     * and not selected.
     */
    private boolean savedLocally;
    private boolean goingToSaveCard;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankCID() {
        return bankCID;
    }

    public void setBankCID(String bankCID) {
        this.bankCID = bankCID;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardScheme() {
        return cardScheme;
    }

    public void setCardScheme(String cardScheme) {
        this.cardScheme = cardScheme;
    }

    public String getCardExpiry() {
        return cardExpiry;
    }

    public void setCardExpiry(String cardExpiry) {
        this.cardExpiry = cardExpiry;
    }

    public String getCardExpiryMonth() {
        return cardExpiryMonth;
    }

    public void setCardExpiryMonth(String cardExpiryMonth) {
        this.cardExpiryMonth = cardExpiryMonth;
    }

    public String getCardExpiryYear() {
        return cardExpiryYear;
    }

    public void setCardExpiryYear(String cardExpiryYear) {
        this.cardExpiryYear = cardExpiryYear;
    }

    public String getImpsRegisteredMobile() {
        return impsRegisteredMobile;
    }

    public void setImpsRegisteredMobile(String impsRegisteredMobile) {
        this.impsRegisteredMobile = impsRegisteredMobile;
    }

    public String getMmid() {
        return mmid;
    }

    public void setMmid(String mmid) {
        this.mmid = mmid;
    }

    public String getPgHealth() {
        return pgHealth;
    }

    public void setPgHealth(String pgHealth) {
        this.pgHealth = pgHealth;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isSavedLocally() {
        return savedLocally;
    }

    public void setSavedLocally(boolean savedLocally) {
        this.savedLocally = savedLocally;
    }

    public boolean isGoingToSaveCard() {
        return goingToSaveCard;
    }

    public void setGoingToSaveCard(boolean goingToSaveCard) {
        this.goingToSaveCard = goingToSaveCard;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Sets only this instance's flag and clears checked on no other card, so keeping a single
     * selection is up to the caller.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Writes the same field as setSavedLocally, so the two are interchangeable and isSavedLocally
     * reads back whichever ran last.
     */
    public void setIsSavedLocally(boolean savedLocally) {
        this.savedLocally = savedLocally;
    }
}
