/*
 * Gson maps the keys "lat" and "lng" onto two primitive doubles. A missing key leaves 0.0, which
 * cannot be told apart from a real coordinate of 0.
 */
package com.galtatia.models.placesApi;

import com.google.gson.annotations.SerializedName;

/**
 * A place's coordinates, as the places API's "location" object.
 */
public class PlacesApiLatLong {

    @SerializedName("lat")
    private double latitude;
    @SerializedName("lng")
    private double longitude;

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
}
