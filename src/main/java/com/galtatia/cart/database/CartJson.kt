/*
 * Stores one cart row per product id, holding the Gson-serialized product and the comparable id
 * that variant deletes match on.
 */
package com.galtatia.cart.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cart_json")
data class CartJson(
    @PrimaryKey @ColumnInfo("product_id") val productId: Int,
    @ColumnInfo("comparable_id") val comparableId: String,
    @ColumnInfo("s_product") val sProduct: String
)
