/*
 * Mutable holder for a picked point: three text lines, boxed coordinates and one flag, each with a
 * getter and setter.
 */
package com.galtatia.models.customer;

/**
 * The point picked on the map and its three address lines, handed between the map and the
 * address form as JSON. The coordinates stay null until a point is picked.
 */
public class Landmark {

    private String line0;
    private String line1;
    private String line2;
    /**
     * Latitude and longitude are boxed Doubles, so null can mean no point is picked yet. Unboxing
     * either into a double before a point is picked throws a NullPointerException.
     */
    private Double latitude;
    private Double longitude;
    /**
     * This flag is a primitive, so it reads false, not unknown, until it is set.
     */
    private boolean in_delivery_area;

    public String getLine0() {
        return line0;
    }

    public void setLine0(String line0) {
        this.line0 = line0;
    }

    public String getLine1() {
        return line1;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public String getLine2() {
        return line2;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public boolean isIn_delivery_area() {
        return in_delivery_area;
    }

    public void setIn_delivery_area(boolean in_delivery_area) {
        this.in_delivery_area = in_delivery_area;
    }
}
