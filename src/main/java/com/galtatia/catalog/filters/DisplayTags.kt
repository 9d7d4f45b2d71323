/*
 * Gson model for display_tags: an optional item cap and tag list.
 */
package com.galtatia.catalog.filters

import com.google.gson.annotations.SerializedName

data class DisplayTags(
    @SerializedName("max_items") val maxItems: Int?,
    @SerializedName("items") val items: ArrayList<Tags>?
)
