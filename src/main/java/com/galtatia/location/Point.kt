/*
 * Holds a latitude and longitude pair that Gson reads from "lat" and "lng", and offers it as a
 * Maps LatLng or an Android Location.
 */
package com.galtatia.location

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

data class Point(
    @SerializedName(value = "lat")
    var latitude: Double,
    @SerializedName(value = "lng")
    var longitude: Double,
) {
    var latLng : LatLng
        get() = LatLng(latitude, longitude)
        set(value) {
            latitude = value.latitude
            longitude = value.longitude
        }

    /**
     * Each read builds a new Location with only the coordinates set. Assigning one copies back
     * just its latitude and longitude.
     */
    var location : Location
        get() {
            return Location("provider").apply {
                latitude = this@Point.latitude
                longitude = this@Point.longitude
            }
        }
        set(value) { latitude = value.latitude; longitude = value.longitude }
}
