/*
 * Holds one integer balance with a getter only; it is 0 until filled.
 */
package com.galtatia.models.customer;

/**
 * The customer's wallet credit ("currency" object); amount is the balance in rupees.
 */
public class Currency {

    private int amount;

    public int getAmount() {
        return amount;
    }
}
