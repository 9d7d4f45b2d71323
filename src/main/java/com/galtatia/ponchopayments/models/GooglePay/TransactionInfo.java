/*
 * Plain holder for the transaction details that GooglePayIntentModule serializes with Gson; each
 * field name is its JSON key.
 */
package com.galtatia.ponchopayments.models.GooglePay;

public class TransactionInfo {
    private String currencyCode;
    /**
     * The total price is kept as text, so no rounding or number format is applied here; whatever
     * string is set is what gets serialized.
     */
    private String totalPrice;
    private String totalPriceStatus;
    private String transactionNote;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTotalPriceStatus() {
        return totalPriceStatus;
    }

    public String getTransactionNote() {
        return transactionNote;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalPriceStatus(String totalPriceStatus) {
        this.totalPriceStatus = totalPriceStatus;
    }

    public void setTransactionNote(String transactionNote) {
        this.transactionNote = transactionNote;
    }
}
