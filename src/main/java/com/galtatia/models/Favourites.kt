/*
 * Maps integer keys to favourite product lists, with optional meta.
 */
package com.galtatia.models

import com.galtatia.models.meta.Meta

data class Favourites(
        val favourites: Map<Int, FavouriteProductList>,
        val meta: Meta?
)
