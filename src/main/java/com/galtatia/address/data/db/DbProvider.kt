/*
 * Lazily builds a single shared AddressDatabase using double-checked locking on a volatile field.
 * The first creation blocks the calling thread until every row is deleted, so stored addresses
 * never outlive the process.
 */
package com.galtatia.address.data.db

import android.content.Context

import androidx.room.Room

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

object DbProvider {
    @Volatile
    private var database: AddressDatabase? = null

    fun getDb(context: Context): AddressDatabase {
        return database ?: synchronized(this) {
            database ?: Room.databaseBuilder(
                context.applicationContext,
                AddressDatabase::class.java,
                "address_database"
            ).build().also {
                // A freshly opened database starts out empty
                runBlocking(Dispatchers.IO) {
                    // runBlocking makes the caller of getDb wait for this delete, including when
                    // the caller is the main thread.
                    it.addressDao().clearAll()
                }
                // Published only after clearing, and other threads wait on the lock meanwhile, so
                // no caller sees stale rows.
                database = it
            }
        }
    }
}
