/*
 * Supplies marker info windows for a Google map: the default window frame stays, and its inside is
 * a freshly inflated layout that shows the marker's title.
 */
package com.galtatia.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.galtatia.databinding.LayoutCustomInfoMapBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/**
 * The info window of the order-tracking map: the marker's title in the app's own layout.
 */
class CustomInfoWindowGoogleMap(private val context: Context) : GoogleMap.InfoWindowAdapter {

    /**
     * Returning null keeps the map's default frame and makes the map ask getInfoContents for the
     * inside.
     */
    override fun getInfoWindow(marker: Marker): View? = null

    override fun getInfoContents(marker: Marker): View {
        val binding = LayoutCustomInfoMapBinding.inflate(LayoutInflater.from(context))
        binding.textMarkerTitle.text = marker.title
        return binding.root
    }
}
