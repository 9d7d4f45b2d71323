// Stand-in for the Places SDK's Place.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public abstract class Place {
    public abstract String getId();

    public abstract String getName();

    public abstract String getAddress();

    public abstract LatLng getLatLng();

    public enum Field {
        ID, NAME, LAT_LNG
    }

    /**
     * Empty here; the real enum lists the place types.
     */
    public enum Type {
    }
}
