/*
 * A named area whose id and point list Gson reads from "polygon_id" and "coordinates_list".
 */
package com.galtatia.location

import com.google.gson.annotations.SerializedName

data class Polygon(
    @SerializedName(value = "polygon_id") val id: String,
    val name: String,
    @SerializedName(value = "coordinates_list") val points: List<Point>
)
