/*
 * Implements AddressDao on top of Room. Each suspend method wraps its work in a Callable handed to
 * CoroutinesRoom.execute, which runs it off the caller's thread and resumes the continuation with
 * the result. Writes go through adapters or shared statements built once in the constructor and
 * run inside a transaction. Reads acquire a pooled query, read rows through readAddress and
 * release the query in a finally block. bindAddress and readAddress are the only places that map
 * Address fields to columns, so a new column must be added to both, to both SQL strings and to the
 * schema in AddressDatabase_Impl.
 */
package com.galtatia.address.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the address_table table. address_line_hash is stored as JSON text through
 * Converters; writes run inside transactions.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AddressDao_Impl implements AddressDao {
  private final RoomDatabase __db;

  // One converter instance is shared by every bind and read; it turns the address-line hash into a
  // text column and back.
  private final Converters __converters = new Converters();

  private final EntityInsertionAdapter<Address> __insertionAdapterOfAddress;

  // Deletion and update share the EntityDeletionOrUpdateAdapter type; handle returns how many rows
  // were affected.
  private final EntityDeletionOrUpdateAdapter<Address> __deletionAdapterOfAddress;

  private final EntityDeletionOrUpdateAdapter<Address> __updateAdapterOfAddress;

  // Shared statements are compiled once and lent out by acquire, so each use must be paired with
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public AddressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAddress = new EntityInsertionAdapter<Address>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets SQLite pick the id for rows built with id 0.
        return "INSERT OR REPLACE INTO `address_table` (`id`,`lat`,`lon`,`address_type`,`address_line_hash`,`tag`,`formatted_locality`,`formatted_landmark`,`in_delivery_area`,`isSelected`,`distance_from_current`,`distance`,`isOnlyLocality`,`outletServiceCode`,`address_line`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Address value) {
        // Binds positions 1 to 15, matching the column list in the query above.
        bindAddress(stmt, value);
      }
    };
    this.__deletionAdapterOfAddress = new EntityDeletionOrUpdateAdapter<Address>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `address_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Address value) {
        // Only the id is bound, so every other field of the passed Address is ignored when
        // deleting.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAddress = new EntityDeletionOrUpdateAdapter<Address>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure roll back the statement and throw; an id that
        // matches no row simply updates nothing.
        return "UPDATE OR ABORT `address_table` SET `id` = ?,`lat` = ?,`lon` = ?,`address_type` = ?,`address_line_hash` = ?,`tag` = ?,`formatted_locality` = ?,`formatted_landmark` = ?,`in_delivery_area` = ?,`isSelected` = ?,`distance_from_current` = ?,`distance` = ?,`isOnlyLocality` = ?,`outletServiceCode` = ?,`address_line` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Address value) {
        bindAddress(stmt, value);
        // Parameter 16 is the WHERE id. Parameter 1 is the same id, so an update never moves a row
        // to a new id.
        stmt.bindLong(16, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM address_table WHERE id = ?";
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM address_table";
      }
    };
  }

  // Binds the fifteen columns in table order; null text is bound as SQL NULL.
  private void bindAddress(SupportSQLiteStatement stmt, Address value) {
    // Positions must follow the column order of both the insert and update statements; the update
    // reuses these 15 and adds the id as 16.
    stmt.bindLong(1, value.getId());
    bindText(stmt, 2, value.getLat());
    bindText(stmt, 3, value.getLon());
    bindText(stmt, 4, value.getAddress_type());
    bindText(stmt, 5, __converters.fromAddressLineHash(value.getAddress_line_hash()));
    bindText(stmt, 6, value.getTag());
    bindText(stmt, 7, value.getFormatted_locality());
    bindText(stmt, 8, value.getFormatted_landmark());
    // Booleans are stored as 1 or 0, and readAddress reads back any non-zero value as true.
    stmt.bindLong(9, value.getIn_delivery_area() ? 1 : 0);
    stmt.bindLong(10, value.isSelected() ? 1 : 0);
    // Bound directly with no null branch; the column is declared NOT NULL.
    stmt.bindDouble(11, value.getDistance_from_current());
    bindText(stmt, 12, value.getDistance());
    stmt.bindLong(13, value.isOnlyLocality() ? 1 : 0);
    bindText(stmt, 14, value.getOutletServiceCode());
    bindText(stmt, 15, value.getAddress_line());
  }

  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  private static String readText(Cursor cursor, int index) {
    // Mirrors bindText: SQL NULL is read back as null.
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  // Reads the current row into an Address, looking the columns up by name.
  private Address readAddress(Cursor _cursor) {
    // Arguments follow the Address constructor order, which here matches the table order;
    // CursorUtil throws if a column is missing from the result.
    return new Address(
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        readText(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "lat")),
        readText(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "lon")),
        readText(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "address_type")),
        __converters.toAddressLineHash(readText(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "address_line_hash"))),
        readText(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "tag")),
        readText(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "formatted_locality")),
        readText(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "formatted_landmark")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "in_delivery_area")) != 0,
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected")) != 0,
        _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "distance_from_current")),
        readText(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "distance")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isOnlyLocality")) != 0,
        readText(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "outletServiceCode")),
        readText(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "address_line")));
  }

  @Override
  public Object insert(final Address address, final Continuation<? super Unit> continuation) {
    // The true flag marks the work as a transaction, and the Callable still opens its own, so the
    // insert commits only if it succeeds.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // With INSERT OR REPLACE, an Address whose id already exists overwrites that row, and
          // one with id 0 gets a new id from SQLite.
          __insertionAdapterOfAddress.insert(address);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<Address> addresses,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All rows share one transaction, so a failure part way through leaves none of them
          // written.
          __insertionAdapterOfAddress.insert(addresses);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final Address address, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle returns 1 when the id exists and 0 when it does not; the count is summed into
          // _total and returned.
          _total += __updateAdapterOfAddress.handle(address);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final Address address, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfAddress.handle(address);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteById(final int id, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        // The id is bound before the transaction opens, and the outer finally releases the
        // statement even if the delete throws.
        _stmt.bindLong(1, id);
        try {
          __db.beginTransaction();
          try {
            // Number of rows removed: 1 for an existing id, 0 otherwise.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object clearAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // The row count is discarded; clearAll only reports completion.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getById(final int id, final Continuation<? super Address> continuation) {
    // The query is taken from Room's pool and must be released exactly once; the finally in call
    // does that after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM address_table WHERE id = ?", 1);
    _statement.bindLong(1, id);
    // Passed to execute so that cancelling the calling coroutine can cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Address>() {
      @Override
      public Address call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Returns null when no row has this id; only the first row is read.
          return _cursor.moveToFirst() ? readAddress(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<Address>> continuation) {
    // Newest first by id: rows with ids 1, 5 and 3 come back as 5, 3, 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM address_table ORDER BY id DESC", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Address>>() {
      @Override
      public List<Address> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from the cursor count so the list does not grow while reading.
          final List<Address> _result = new ArrayList<Address>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readAddress(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Empty because Converters is created inside this class rather than supplied through the
  // database builder.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
