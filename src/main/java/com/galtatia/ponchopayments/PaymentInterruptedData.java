/*
 * Holds an interruption message and a list of action buttons that each carry a label. Both are
 * read through getters, and neither has a setter.
 */
package com.galtatia.ponchopayments;

import java.util.List;

public class PaymentInterruptedData {

    private String message;
    private List<PaymentInterruptedActionButtons> actionButtons;

    public List<PaymentInterruptedActionButtons> getActionButtons() {
        return actionButtons;
    }

    public String getMessage() {
        return message;
    }
}
