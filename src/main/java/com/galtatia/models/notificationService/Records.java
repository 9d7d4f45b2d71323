/*
 * Wraps a list of Values that starts empty; the getter and setter hand that list over by
 * reference, not as copies.
 */
package com.galtatia.models.notificationService;

import java.util.ArrayList;

public class Records {

    private ArrayList<Values> records = new ArrayList<>();

    public ArrayList<Values> getRecord() {
        return records;
    }

    public void setRecord(ArrayList<Values> records) {
        this.records = records;
    }
}
