/*
 * Pairs a string key with a Contacts object. Record holds a list of these pairs.
 */
package com.galtatia.models.contact_sync;

public class Value {
    private String key;
    private Contacts value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Contacts getValue() {
        return value;
    }

    public void setValue(Contacts value) {
        this.value = value;
    }
}
