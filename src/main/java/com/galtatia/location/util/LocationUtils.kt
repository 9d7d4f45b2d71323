/*
 * Gives the distance in metres between two latitude and longitude points on a sphere with the mean
 * Earth radius; the object needs no set-up.
 */
package com.galtatia.location.util

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object LocationUtils {

    private const val EARTH_RADIUS_METERS = 6_371_000.0

    /**
     * The great-circle distance in metres between two points given in degrees.
     */
    fun calculateHaversineDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        // For two points on the equator 1° apart, a ≈ 7.6e-5, so 2R·asin(√a) ≈ 111,195 m.
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
        return 2 * EARTH_RADIUS_METERS * asin(sqrt(a))
    }
}
