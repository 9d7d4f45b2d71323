/*
 * The response carries the returned polygons together with their meta data.
 */
package com.galtatia.location

import com.galtatia.models.meta.Meta
import java.util.ArrayList

data class PolygonApiResponse (
    val result: ArrayList<Polygon>,
    val meta: Meta
)
