/*
 * Holds a name, a note and a list of DayTemperature entries; each getter returns whatever was last
 * set, and null before that.
 */
package com.galtatia.models;

import java.util.List;

public class RiderDetails {
    private String name, note;
    private List<DayTemperature> temperature;

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it shows up in this object.
     */
    public List<DayTemperature> getTemperature() {
        return temperature;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTemperature(List<DayTemperature> temperature) {
        this.temperature = temperature;
    }
}
