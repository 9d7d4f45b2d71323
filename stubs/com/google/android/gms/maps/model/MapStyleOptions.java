// Stand-in for Google Maps' MapStyleOptions: the style JSON, kept but not drawn.
package com.google.android.gms.maps.model;

public final class MapStyleOptions {
    final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }
}
