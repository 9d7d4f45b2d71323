/*
 * Holds one row of the OutletData table: the brand id as primary key, plus the raw outlet text and
 * its meta text, both nullable.
 */
package com.galtatia.data;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Immutable model class for a OutletData.
 */
@Entity(tableName = "OutletData")
public final class OutletData {

@PrimaryKey
public final int brandId;

@ColumnInfo(name = "sOutlet")
public final String sOutlet;
@ColumnInfo(name = "meta")
public final String meta;

    /**
     * The data argument becomes the sOutlet column.
     */
    public OutletData(int brandId, String data, String meta) {
        this.brandId = brandId;
        this.sOutlet = data;
        this.meta = meta;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getsOutlet() {
        return sOutlet;
    }

    public String getMeta() {
        return meta;
    }
}
