/*
 * Read-only name and number pair with getters only; the number is text, so its formatting is kept
 * as received.
 */
package com.galtatia.models.order;

/**
 * The outlet manager a customer can call about a delivered order.
 */
public class RestaurantManagerDetails {

    private String name;
    private String number;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
