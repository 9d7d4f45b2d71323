/*
 * Room database holding only the cart_json entity at schema version 1, exposing its DAO.
 */
package com.galtatia.cart.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [CartJson::class],
    version = 1,
    exportSchema = false
)
abstract class CartDatabase : RoomDatabase() {
    abstract fun cartDao(): CartDao
}
