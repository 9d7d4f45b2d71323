/*
 * Holds one strip's type, header, description and button text, all non-null.
 */
package com.galtatia.models

data class NavigationStrip(
    val strip_type: String,
    val header: String,
    val description: String,
    val button: String
)
