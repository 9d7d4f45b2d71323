/*
 * Holds one brand's start and close-of-business times plus its preorder, active, open and dflt
 * flags, with Gson mapping snake_case JSON keys.
 */
package com.galtatia.outletTimings

import com.google.gson.annotations.SerializedName

data class BrandSpecificOutletTimings(
    @SerializedName("brand_id") val brandId: Int,
    @SerializedName("outlet_timings") val outletTimings: OutletTimingValues,
    @SerializedName("preorder_available") val preOrderAvailable: Boolean,
    val active: Boolean,
    val open: Boolean,
    val dflt: Boolean,
)
