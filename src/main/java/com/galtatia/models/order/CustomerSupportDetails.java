/*
 * Read-only record with getters only; contact is held as text rather than a number, and
 * visibility, a primitive boolean, starts false until a value is assigned.
 */
package com.galtatia.models.order;

/**
 * The chat support strip of an order: its label, whether chat is offered (visibility) and the
 * contact number to call.
 */
public class CustomerSupportDetails {

    private String label;
    private boolean visibility;
    private String contact;

    public String getLabel() {
        return label;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public String getContact() {
        return contact;
    }
}
