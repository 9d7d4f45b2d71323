/*
 * Holds one label string, readable through getLabel, with no setter.
 */
package com.galtatia.ponchopayments;

public class PaymentInterruptedActionButtons {
    private String label;

    public String getLabel() {
        return label;
    }
}
