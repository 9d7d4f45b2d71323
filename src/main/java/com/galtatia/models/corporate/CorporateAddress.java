/*
 * Plain mutable holder for one corporate address, with a getter and setter for each field and no
 * logic.
 */
package com.galtatia.models.corporate;

/**
 * One address of a corporate. inside tells whether it lies inside the delivery area; selected
 * marks the row the customer picked.
 */
public class CorporateAddress {

    private int id;
    private String formatted_address;
    /**
     * The coordinates are primitive doubles, so an unset address sits at 0.0, 0.0 rather than
     * null, and callers cannot tell a missing value from zero.
     */
    private double latitude;
    private double longitude;
    /**
     * Both flags start false, so a new row is outside the area and unselected. Setting selected on
     * one row does not clear it on any other row.
     */
    private boolean inside;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFormatted_address() {
        return formatted_address;
    }

    public void setFormatted_address(String formatted_address) {
        this.formatted_address = formatted_address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isInside() {
        return inside;
    }

    public void setInside(boolean inside) {
        this.inside = inside;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
