// Stand-in for Google Maps' PatternItem: one piece of a dashed line.
package com.google.android.gms.maps.model;

public class PatternItem {
    final float length;

    PatternItem(float length) {
        this.length = length;
    }
}
