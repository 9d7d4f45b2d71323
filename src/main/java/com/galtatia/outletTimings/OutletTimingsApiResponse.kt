/*
 * Gson-decoded outlet timings reply; SerializedName maps snake_case JSON keys, so "menus" fills
 * outletTimingsList, while meta keeps its own name.
 */
package com.galtatia.outletTimings

import com.google.gson.annotations.SerializedName
import com.galtatia.models.meta.Meta

data class OutletTimingsApiResponse(
    @SerializedName("current_server_time")
    val currentServerTime: Long,
    @SerializedName("menus")
    val outletTimingsList: List<BrandSpecificOutletTimings>,
    @SerializedName("merged_outlet_timings")
    val mergedOutletTimings: MergedOutletTimings,
    val meta: Meta
)
