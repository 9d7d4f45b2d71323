/*
 * Room database version 1 holding only the Address table, with Converters for its list column.
 */
package com.galtatia.address.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [Address::class], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class AddressDatabase : RoomDatabase() {
    abstract fun addressDao(): AddressDao
}
