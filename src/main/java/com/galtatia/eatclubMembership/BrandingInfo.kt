/*
 * Holds a heading, body text and icon string for one branding entry.
 */
package com.galtatia.eatclubMembership

data class BrandingInfo(
    val body: String,
    val icon: String,
    val heading: String
)
