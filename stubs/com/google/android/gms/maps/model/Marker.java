// Stand-in for Google Maps' Marker: a marker placed on a stand-in map; nothing is drawn.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {
    private final Collection<Object> shownOn;
    private LatLng position;
    private final String title;
    private float rotation;
    private boolean visible = true;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options, Collection<Object> shownOn) {
        this.shownOn = shownOn;
        position = options.position;
        title = options.title;
    }

    public void remove() {
        shownOn.remove(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void showInfoWindow() {
        // Only a flag is set; a real marker opens its info window, asking the map's adapter for
        // the view.
        infoWindowShown = true;
    }
}
