/*
 * Implements CartDao on top of Room for the cart_json table, whose rows hold a product id, a
 * comparable id and a string sProduct. Writes are suspend calls through CoroutinesRoom.execute,
 * each running in a transaction, using one insertion adapter and three reusable delete statements
 * built in the constructor. Reads come two ways: observeCartProducts returns LiveData that re-runs
 * the query whenever cart_json changes, and getCartProducts runs it once as a cancellable suspend
 * call. clearCartAndInsertNewValues wraps the interface's default implementation in a single
 * transaction.
 */
package com.galtatia.cart.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class CartDao_Impl implements CartDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertionAdapterOfCartJson;

  private final SharedSQLiteStatement deleteCartStatement;

  private final SharedSQLiteStatement deleteProductByIdStatement;

  private final SharedSQLiteStatement deleteProductVariantStatement;

  public CartDao_Impl(RoomDatabase __db) {
    this.database = __db;
    // INSERT OR REPLACE means a new row that clashes with an existing key replaces that row
    // instead of failing.
    this.insertionAdapterOfCartJson = new EntityInsertionAdapter<CartJson>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `cart_json` (`product_id`,`comparable_id`,`sProduct`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CartJson value) {
        // Placeholders are 1-based and follow the column list in createQuery: product_id,
        // comparable_id, sProduct.
        stmt.bindLong(1, value.getProductId());
        // Null fields are bound with bindNull; bindString is only used for non-null values.
        if (value.getComparableId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getComparableId());
        }
        if (value.getSProduct() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSProduct());
        }
      }
    };
    // Shared statements are compiled once and reused, so callers acquire them before each use and
    // release them after.
    this.deleteCartStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every cart row is removed.
        final String _query = "DELETE FROM cart_json";
        return _query;
      }
    };
    this.deleteProductByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cart_json where product_id = ?";
        return _query;
      }
    };
    this.deleteProductVariantStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cart_json where comparable_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertProduct(final CartJson product, Continuation<? super Unit> continuation) {
    // The true argument marks the call as transactional for Room's dispatching. The explicit begin
    // and end inside still roll the insert back if it throws before setTransactionSuccessful.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          insertionAdapterOfCartJson.insert(product);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearCartAndInsertNewValues(final List<CartJson> products,
      Continuation<? super Unit> continuation) {
    // Whatever the default implementation does runs inside withTransaction, so all of its DAO
    // calls commit together or roll back together.
    return RoomDatabaseKt.withTransaction(database, (__cont) -> CartDao.DefaultImpls.clearCartAndInsertNewValues(CartDao_Impl.this, products, __cont), continuation);
  }

  @Override
  public Object deleteCart(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in the outer finally, so
        // it returns to the pool even if the delete throws.
        final SupportSQLiteStatement _stmt = deleteCartStatement.acquire();
        try {
          database.beginTransaction();
          try {
            // endTransaction without setTransactionSuccessful rolls back, so a failed delete
            // leaves the table untouched.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteCartStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteProductById(final int productId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteProductByIdStatement.acquire();
        _stmt.bindLong(1, productId);
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteProductByIdStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteProductVariant(final String comparableId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteProductVariantStatement.acquire();
        // A null id binds SQL NULL, and comparable_id = NULL is never true, so such a call deletes
        // no rows.
        if (comparableId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, comparableId);
        }
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteProductVariantStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<CartJson>> observeCartProducts() {
    final String _sql = "SELECT * FROM cart_json";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData re-runs the callable whenever the invalidation tracker sees cart_json change.
    // The true argument runs each query inside a transaction, matching the begin and end below.
    return database.getInvalidationTracker().createLiveData(new String[]{"cart_json"}, true, new Callable<List<CartJson>>() {
      @Override
      public List<CartJson> call() throws Exception {
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, false, null);
          try {
            // Column indexes are looked up once per query and throw if a column is missing from
            // the result.
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
            final int _cursorIndexOfComparableId = CursorUtil.getColumnIndexOrThrow(_cursor, "comparable_id");
            final int _cursorIndexOfSProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "sProduct");
            // The list is pre-sized to the row count; an empty table yields an empty list, not
            // null.
            final List<CartJson> _result = new ArrayList<CartJson>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final CartJson _item;
              final int _tmpProductId;
              _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
              final String _tmpComparableId;
              // Nullable text columns are checked with isNull so they map to null rather than
              // being read as strings.
              if (_cursor.isNull(_cursorIndexOfComparableId)) {
                _tmpComparableId = null;
              } else {
                _tmpComparableId = _cursor.getString(_cursorIndexOfComparableId);
              }
              final String _tmpSProduct;
              if (_cursor.isNull(_cursorIndexOfSProduct)) {
                _tmpSProduct = null;
              } else {
                _tmpSProduct = _cursor.getString(_cursorIndexOfSProduct);
              }
              _item = new CartJson(_tmpProductId,_tmpComparableId,_tmpSProduct);
              _result.add(_item);
            }
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getCartProducts(Continuation<? super List<CartJson>> continuation) {
    final String _sql = "SELECT * FROM cart_json";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal lets a cancelled coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this single read runs without a transaction.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CartJson>>() {
      @Override
      public List<CartJson> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfComparableId = CursorUtil.getColumnIndexOrThrow(_cursor, "comparable_id");
          final int _cursorIndexOfSProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "sProduct");
          final List<CartJson> _result = new ArrayList<CartJson>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CartJson _item;
            final int _tmpProductId;
            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            final String _tmpComparableId;
            if (_cursor.isNull(_cursorIndexOfComparableId)) {
              _tmpComparableId = null;
            } else {
              _tmpComparableId = _cursor.getString(_cursorIndexOfComparableId);
            }
            final String _tmpSProduct;
            if (_cursor.isNull(_cursorIndexOfSProduct)) {
              _tmpSProduct = null;
            } else {
              _tmpSProduct = _cursor.getString(_cursorIndexOfSProduct);
            }
            _item = new CartJson(_tmpProductId,_tmpComparableId,_tmpSProduct);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the one run, unlike the LiveData query, which keeps its statement
          // alive.
          _statement.release();
        }
      }
    }, continuation);
  }

  // No type converters are needed because every column maps to an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
