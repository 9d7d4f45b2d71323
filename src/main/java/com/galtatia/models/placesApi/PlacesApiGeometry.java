/*
 * Gson-mapped geometry block, in which the JSON key "location" fills the latLong field through
 * @SerializedName.
 */
package com.galtatia.models.placesApi;

import com.google.gson.annotations.SerializedName;

public class PlacesApiGeometry {

    @SerializedName("location") private PlacesApiLatLong latLong;

    public PlacesApiLatLong getLatLong() {
    return latLong;
    }

    public void setLatLong( PlacesApiLatLong latLong ) { this.latLong = latLong; }
}
