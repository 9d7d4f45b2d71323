/*
 * Holds string-keyed SFilter entries and a mutable list of display strings.
 */
package com.galtatia.catalog.filters

data class BrandData(
    val filters: HashMap<String, SFilter>,
    var displayFilter: ArrayList<String>
)
