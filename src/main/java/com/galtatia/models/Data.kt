/*
 * Gson mapping of a payload with a non-null child list and optional props.
 */
package com.galtatia.models

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("children")
    val children: List<Children>,
    @SerializedName("props")
    val props: Props?
)
