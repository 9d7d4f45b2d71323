/*
 * Implements the outlet DAO with Room statements. Writes run inside a transaction through prebuilt
 * adapters that bind an OutletData's three fields, so setTransactionSuccessful is reached only if
 * the statement completes. Each read acquires a pooled query, binds the brand id, reads the first
 * column of the first row, and always closes the cursor and releases the query.
 */
package com.galtatia.data.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galtatia.data.OutletData;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalDao_Impl implements LocalDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfOutletData;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfOutletData;

  public LocalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert replaces any row with the same brandId, so it also serves as an upsert.
    this.__insertionAdapterOfOutletData = new EntityInsertionAdapter<OutletData>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `OutletData` (`brandId`,`sOutlet`,`meta`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OutletData value) {
        stmt.bindLong(1, value.getBrandId());
        // Null fields bind SQL NULL, which the nullable TEXT columns accept.
        if (value.getsOutlet() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getsOutlet());
        }
        if (value.getMeta() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMeta());
        }
      }
    };
    // Binds brandId twice, once as the SET value and once in WHERE. For brandId 7, parameters 1
    // and 4 are both 7, so the row keeps its key.
    this.__updateAdapterOfOutletData = new EntityDeletionOrUpdateAdapter<OutletData>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `OutletData` SET `brandId` = ?,`sOutlet` = ?,`meta` = ? WHERE `brandId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OutletData value) {
        stmt.bindLong(1, value.getBrandId());
        if (value.getsOutlet() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getsOutlet());
        }
        if (value.getMeta() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMeta());
        }
        stmt.bindLong(4, value.getBrandId());
      }
    };
  }

  @Override
  public long updateOutletData(final OutletData outletData) {
    // Room fails here if it is called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted or replaced row.
      long _result = __insertionAdapterOfOutletData.insertAndReturnId(outletData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateOutletDataByUpdateQuery(final OutletData outletData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns how many rows changed: 0 when no row has that brandId, since UPDATE does not
      // insert.
      int _total = __updateAdapterOfOutletData.handle(outletData);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public String getOutletDataByBrandId(int id) {
    final String _sql = "SELECT sOutlet FROM OutletData WHERE brandId = ?";
    // Acquired from Room's shared pool; the release in finally returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Null is returned both when no row matches and when the column is NULL, so callers cannot
      // tell the two cases apart.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getMetaDataByBrandId(int id) {
    final String _sql = "SELECT meta FROM OutletData WHERE brandId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Same handling as the sOutlet read: a missing row and a NULL meta both yield null.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
