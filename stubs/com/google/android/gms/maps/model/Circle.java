// Stand-in for Google Maps' Circle: a circle placed on a stand-in map; nothing is drawn.
package com.google.android.gms.maps.model;

public final class Circle {
    /**
     * The options are dropped: this circle keeps no center, radius or colours, while a real Circle
     * reports them through its getters.
     */
    public Circle(CircleOptions options) {
    }
}
