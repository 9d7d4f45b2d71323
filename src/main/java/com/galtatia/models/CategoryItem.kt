package com.galtatia.models

/**
 * A category header row of the menu list: the category id with its title and description.
 */
data class CategoryItem(
    val id: Int,
    val title: String?,
    val description: String?
)
