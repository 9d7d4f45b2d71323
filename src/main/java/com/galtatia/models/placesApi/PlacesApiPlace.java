/*
 * Holds one place as a mutable record. Gson reads "place_id" and "formatted_address" into
 * differently named fields, while name and geometry use their own names as keys. The setters let
 * code build a place by hand. Any field not set stays null, including geometry, so code reading
 * the position must check it first.
 */
package com.galtatia.models.placesApi;

import com.google.gson.annotations.SerializedName;

/**
 * A place picked from the search results, with its address and position; read from the places
 * API's place details or built from the Places SDK or a geocode.
 */
public class PlacesApiPlace {

    @SerializedName("place_id")
    private String placeId;
    private String name;
    @SerializedName("formatted_address")
    private String address;
    private PlacesApiGeometry geometry;

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public PlacesApiGeometry getGeometry() {
        return geometry;
    }

    public void setGeometry(PlacesApiGeometry geometry) {
        this.geometry = geometry;
    }
}
