/*
 * Pairs start-of-business and close-of-business strings, mapped by Gson from sob_time and
 * cob_time.
 */
package com.galtatia.outletTimings

import com.google.gson.annotations.SerializedName

data class OutletTimingValues(
    @SerializedName("sob_time") val startOfBusiness: String,
    @SerializedName("cob_time") val endOfBusiness: String
)
