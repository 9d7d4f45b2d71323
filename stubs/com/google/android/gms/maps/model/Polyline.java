// Stand-in for Google Maps' Polyline: a line placed on a stand-in map; nothing is drawn.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Polyline {
    private final Collection<Object> shownOn;
    private List<LatLng> points;

    public Polyline(PolylineOptions options, Collection<Object> shownOn) {
        this.shownOn = shownOn;
        // Only the points are taken; colour, width and pattern from the options are dropped.
        points = new ArrayList<>(options.points);
    }

    public void remove() {
        shownOn.remove(this);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }
}
