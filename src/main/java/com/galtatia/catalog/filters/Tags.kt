/*
 * Holds one display tag that Gson reads: its label, the value it matches and its background colour
 * string.
 */
package com.galtatia.catalog.filters

import com.google.gson.annotations.SerializedName

data class Tags(
        @SerializedName("label")
        val label: String?,
        @SerializedName("value")
        val value: String?,
        @SerializedName("bg-color")
        val bgColor: String?
)
