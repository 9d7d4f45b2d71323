/*
 * Wraps a list of Value key/contact entries.
 */
package com.galtatia.models.contact_sync;

import java.util.ArrayList;

public class Record {
    /**
     * Starts as an empty list, so getRecords returns null only after setRecords(null).
     */
    private ArrayList<Value> records = new ArrayList<>();

    public ArrayList<Value> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<Value> records) {
        this.records = records;
    }
}
