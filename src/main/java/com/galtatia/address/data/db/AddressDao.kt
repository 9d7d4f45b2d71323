/*
 * Suspend Room queries on address_table. They cover lookup by id, a newest-first listing ordered
 * by descending id, inserts that replace a row with the same primary key, update and delete by
 * primary key returning the affected row count, and a full clear.
 */
package com.galtatia.address.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface AddressDao {

    @Query("SELECT * FROM address_table WHERE id = :id")
    suspend fun getById(id: Int): Address?

    @Query("SELECT * FROM address_table ORDER BY id DESC")
    suspend fun getAll(): List<Address>

    /**
     * With an id of 0, Room generates a new key, so inserting the same unsaved address twice
     * stores two rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(address: Address)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(addresses: List<Address>)

    @Update
    suspend fun update(address: Address): Int

    @Delete
    suspend fun delete(address: Address): Int

    @Query("DELETE FROM address_table WHERE id = :id")
    suspend fun deleteById(id: Int): Int

    @Query("DELETE FROM address_table")
    suspend fun clearAll()
}
