/*
 * One participating_brands entry; each JSON field maps by its property name.
 */
package com.galtatia.eatclubMembership

data class ParticipatingBrand(
    val id: Int,
    val name: String,
    val label: String,
    val code: String
)
