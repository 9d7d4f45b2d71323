/*
 * Mutable code and amount pair; amount is a boxed Float, so it can be null, and callers must check
 * before unboxing it.
 */
package com.galtatia.models.order;

/**
 * A discount applied to an order, sent back with the order: its code and amount.
 */
public class DiscountDetails {

    private String code;
    private Float amount;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Float getAmount() {
        return amount;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }
}
