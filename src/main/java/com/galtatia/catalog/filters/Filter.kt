/*
 * Raw filter option from JSON; value stays untyped, whatever Gson produces.
 */
package com.galtatia.catalog.filters

import com.google.gson.annotations.SerializedName

data class Filter(
    @SerializedName("label") val label: String?,
    @SerializedName("value") val value: Any?,
    @SerializedName("icon") val icon: String?
)
