/*
 * Mutable latitude and longitude pair kept as strings, so callers parse them before any
 * arithmetic; nothing here checks for null or non-numeric text.
 */
package com.galtatia.models.location;

/**
 * A geocoded point; lat and lng come as decimal text.
 */
public class Coordinate {

    private String lat;
    private String lng;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
