/*
 * Declares the Room operations on OutletData: read the outlet text or the meta text for one brand
 * id, and write a whole row either by insert-or-replace or by update.
 */
package com.galtatia.data.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.galtatia.data.OutletData;

/**
 * Data Access Object for the outlet table.
 */
@Dao
public interface LocalDao {

    @Query("SELECT sOutlet FROM OutletData WHERE brandId = :id")
    String getOutletDataByBrandId(int id);

    @Query("SELECT meta FROM OutletData WHERE brandId = :id")
    String getMetaDataByBrandId(int id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long updateOutletData(OutletData outletData);

    @Update
    int updateOutletDataByUpdateQuery(OutletData outletData);

}
