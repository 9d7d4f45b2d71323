/*
 * Gson maps the JSON keys name, type and url onto these fields; only type is declared non-null.
 */
package com.galtatia.models

import com.google.gson.annotations.SerializedName

data class ImageItem(
    @SerializedName("name") val name: String?,
    @SerializedName("type") val type: String,
    @SerializedName("url") val url: String?,
)
