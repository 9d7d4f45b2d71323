/*
 * Flattened filter option with a string value and a mutable selected flag.
 */
package com.galtatia.catalog.filters

data class SFilter(
    val label: String?,
    val value: String?,
    val icon: String?,
    val operator: String?,
    val type: String?,
    var selected: Boolean,
)
