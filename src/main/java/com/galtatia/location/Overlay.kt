/*
 * Holds one map polygon with its id, label and centroid, plus a changeable marker state and an
 * optional marker.
 */
package com.galtatia.location

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

data class Overlay(
    val id: String,
    val label: String,
    val polygon: com.google.android.gms.maps.model.Polygon,
    val centroid: LatLng,
    var markerState: MarkerState,
    var marker: Marker? = null
)
