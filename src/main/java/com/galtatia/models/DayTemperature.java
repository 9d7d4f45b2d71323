/*
 * Read-only holder of three text values for one day. It has no setters and no constructor
 * arguments, so its fields stay null unless something writes the private fields directly.
 */
package com.galtatia.models;

/**
 * One day of a rider's temperature record: the day name, the reading and its severity.
 */
public class DayTemperature {

    private String day;
    private String temperature;
    private String severity;

    public String getDay() {
        return day;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getSeverity() {
        return severity;
    }
}
