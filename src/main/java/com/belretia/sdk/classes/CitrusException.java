/*
 * A checked exception carrying only a message, so callers must catch or declare it.
 */
package com.belretia.sdk.classes;

/**
 * A payment that can't be built from what it was given.
 */
public class CitrusException extends Exception {

    public CitrusException(String message) {
        super(message);
    }
}
