/*
 * Holds an outlet's id, name, interval, timing window, flags and service types; Gson fills
 * annotated fields from their snake_case keys and the rest from matching property names.
 */
package com.galtatia.outletTimings

import com.google.gson.annotations.SerializedName
import com.galtatia.models.outlet.OutletServiceType

data class MergedOutletTimings(
    val interval: Int,
    @SerializedName("outlet_id") val outletId: Int,
    @SerializedName("outlet_name") val outletName: String,
    @SerializedName("outlet_timings") val outletTimings: OutletTimingValues,
    @SerializedName("preorder_available") val preOrderAvailable: Boolean,
    val active: Boolean,
    val open: Boolean,
    val dflt: Boolean,
    @SerializedName("outlet_service_types") val outletServiceTypes: List<OutletServiceType>
)
