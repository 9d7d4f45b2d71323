/*
 * Holds one read-only string; description has no setter and starts null.
 */
package com.galtatia.models.terms;

/**
 * One clause of the terms and conditions.
 */
public class Terms {

    private String description;

    public String getDescription() {
        return description;
    }
}
