// Stand-in for Google Maps' Polygon: an area placed on a stand-in map; nothing is drawn.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Polygon {
    private final Collection<Object> shownOn;
    private List<LatLng> points;
    private int fillColor, strokeColor;
    private float strokeWidth;

    /**
     * The options' zIndex is not kept here, unlike the real Polygon, which reports it through
     * getZIndex.
     */
    public Polygon(PolygonOptions options, Collection<Object> shownOn) {
        this.shownOn = shownOn;
        points = new ArrayList<>(options.points);
        fillColor = options.fillColor;
        strokeColor = options.strokeColor;
        strokeWidth = options.strokeWidth;
    }

    public void remove() {
        shownOn.remove(this);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
    }
}
