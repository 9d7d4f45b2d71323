package com.galtatia.ponchopayments;

import java.util.List;

/**
 * actionButtons is a raw List, so element types are not checked at compile time.
 */
public class PaymentInterruptedData {

    private String message;
    private List actionButtons;

    public List getActionButtons() {
        return actionButtons;
    }

    public String getMessage() {
        return message;
    }
}
