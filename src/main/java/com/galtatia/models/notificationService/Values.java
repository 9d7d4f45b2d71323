/*
 * Wraps a single Messages value, which is null until set, with plain get and set access.
 */
package com.galtatia.models.notificationService;

public class Values {

    private Messages value;

    public Messages getValue() {
        return value;
    }

    public void setValue(Messages value) {
        this.value = value;
    }
}
