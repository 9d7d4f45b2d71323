/*
 * Wraps favourite products read from a JSON field named Product.
 */
package com.galtatia.models

import com.google.gson.annotations.SerializedName

data class FavouriteProductList(
        @SerializedName(value = "Product")
        val productList: List<FavouriteProduct>
)
