/*
 * Parsed filter state: per-key brand groups, a shared group, tags and tag cap.
 */
package com.galtatia.catalog.filters

data class FilterData(
    val brandWiseData: HashMap<String, BrandData>,
    val commonData: BrandData?,
    val tags: ArrayList<Tags>?,
    val maxTags: Int,
)
