/*
 * Opens the cart database and checks its single table, cart_json, against the schema this code
 * expects. A RoomOpenHelper delegate creates, drops and validates the table and passes open,
 * create and destructive-migration events on to the registered callbacks. The invalidation tracker
 * watches cart_json, and cartDao hands out one lazily built CartDao_Impl. clearAllTables empties
 * the table in a transaction and then compacts the file.
 */
package com.galtatia.cart.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of CartDatabase: the cart_json table, with the columns that CartDao_Impl
 * writes and reads.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CartDatabase_Impl extends CartDatabase {
  // Volatile so that the unlocked check in cartDao sees a DAO that another thread has already
  // built.
  private volatile CartDao _cartDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is the schema version that the stored database is compared with when it is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // product_id is the primary key, so there is at most one row per product id, and all three
        // columns reject null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cart_json` (`product_id` INTEGER NOT NULL, `comparable_id` TEXT NOT NULL, `sProduct` TEXT NOT NULL, PRIMARY KEY(`product_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores this schema's identity hash in a single fixed row, which later opens compare with
        // the hash passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5c818b38f3c978143fcc979b3d1d5520')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `cart_json`");
        // Reached only on a destructive migration; every registered callback is told that the data
        // was dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before the invalidation tracker is set up on it and before
        // callbacks run, so both work on an open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCartJson = new HashMap<String, TableInfo.Column>(3);
        // Expected shape: product_id is INTEGER and primary-key column 1, while the other two are
        // TEXT and outside the key (position 0). All three are NOT NULL with no default.
        _columnsCartJson.put("product_id", new TableInfo.Column("product_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartJson.put("comparable_id", new TableInfo.Column("comparable_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartJson.put("sProduct", new TableInfo.Column("sProduct", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCartJson = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCartJson = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCartJson = new TableInfo("cart_json", _columnsCartJson, _foreignKeysCartJson, _indicesCartJson);
        final TableInfo _existingCartJson = TableInfo.read(_db, "cart_json");
        // Any difference in columns, foreign keys or indices fails the open, and the message holds
        // both the expected and the found description.
        if (! _infoCartJson.equals(_existingCartJson)) {
          return new RoomOpenHelper.ValidationResult(false, "cart_json(com.galtatia.cart.database.CartJson).\n"
                  + " Expected:\n" + _infoCartJson + "\n"
                  + " Found:\n" + _existingCartJson);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5c818b38f3c978143fcc979b3d1d5520", "e0b9501849214fc163623811141d1c18");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only cart_json is observed; no shadow tables or views map onto it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cart_json");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the database was built to allow main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete commits only if it completes; endTransaction in finally rolls it back
      // otherwise.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `cart_json`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes pending pages back first. VACUUM, which SQLite refuses inside
      // a transaction, runs only when no outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CartDao.class, CartDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  @Override
  public CartDao cartDao() {
    // Double-checked creation: the fast path takes no lock, and the recheck under the lock stops
    // two threads from building two DAOs.
    if (_cartDao != null) {
      return _cartDao;
    } else {
      synchronized(this) {
        if(_cartDao == null) {
          _cartDao = new CartDao_Impl(this);
        }
        return _cartDao;
      }
    }
  }
}
