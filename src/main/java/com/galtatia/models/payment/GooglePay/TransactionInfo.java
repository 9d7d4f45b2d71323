/*
 * Describes the transaction in a Google Pay request: price status, note, currency code and total
 * price, all stored as Strings.
 */
package com.galtatia.models.payment.GooglePay;

public class TransactionInfo {

    private String totalPriceStatus;
    private String transactionNote;
    private String currencyCode;
    /**
     * The total is text rather than a number, so Gson writes it as a quoted string, and any
     * parsing or rounding is left to callers.
     */
    private String totalPrice;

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
