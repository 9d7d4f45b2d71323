/*
 * Read-only holder with no setters. value is a boxed Double, so it is null rather than 0 when
 * nothing filled it.
 */
package com.galtatia.models.pass;

/**
 * A brand's pass benefit: type is "percentage_discount" or "amount_discount", value the percent
 * or rupee amount taken off.
 */
public class Benefits {

    private String type;
    private Double value;

    public String getType() {
        return type;
    }

    public Double getValue() {
        return value;
    }
}
