/*
 * Top-level Gson model of the filters reply; filter_def nests three string-keyed maps down to
 * lists of Filter options.
 */
package com.galtatia.catalog.filters

import com.google.gson.annotations.SerializedName
import com.galtatia.models.meta.Meta

data class FiltersResponse(
    @SerializedName("filter_def") val filterDef: HashMap<String, HashMap<String, HashMap<String, ArrayList<Filter>>>>?,
    @SerializedName("display_tags") val displayTags: DisplayTags?,
    @SerializedName("meta") val meta: Meta?
)
