/*
 * Holds one favourite entry, linking a brand to an item and type.
 */
package com.galtatia.models

data class FavouriteProduct(
        val id: Int,
        val brand_id: Int,
        val favourite_item_id: Int,
        val favourite_item_type: String
)
