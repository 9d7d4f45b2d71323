/*
 * Builds the Room database that backs OutletData. The open helper creates the one table at schema
 * version 2, drops it on destructive migration, and on open records the database, starts
 * invalidation tracking, and forwards each event to registered callbacks. Before use, the live
 * table is checked column by column against the expected layout. One LocalDao is created lazily
 * per database and shared. clearAllTables empties the table and then compacts the file.
 */
package com.galtatia.data.local;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalDatabase_Impl extends LocalDatabase {
  // Volatile so the unlocked check in localDao sees a fully built DAO.
  private volatile LocalDao _localDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version; the open helper compares it with the stored version to decide
    // whether to migrate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // brandId is a NOT NULL integer primary key, so each brand has at most one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OutletData` (`brandId` INTEGER NOT NULL, `sOutlet` TEXT, `meta` TEXT, PRIMARY KEY(`brandId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This stored identity hash is the same literal passed as the first hash below. The open
        // helper checks the stored value against it on open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9c41d589c2d1484d0d3407a016606c6f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `OutletData`");
        // Callbacks learn that the table was dropped, not migrated, so they can react to the data
        // loss.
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
        // The handle and the invalidation tracker are set before callbacks run, so a callback can
        // already query and observe changes.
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
        // The expected layout: brandId is primary key position 1 and NOT NULL; sOutlet and meta
        // are nullable with position 0.
        final HashMap<String, TableInfo.Column> _columnsOutletData = new HashMap<String, TableInfo.Column>(3);
        _columnsOutletData.put("brandId", new TableInfo.Column("brandId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletData.put("sOutlet", new TableInfo.Column("sOutlet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletData.put("meta", new TableInfo.Column("meta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOutletData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOutletData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOutletData = new TableInfo("OutletData", _columnsOutletData, _foreignKeysOutletData, _indicesOutletData);
        final TableInfo _existingOutletData = TableInfo.read(_db, "OutletData");
        // A false result makes Room reject the open with a message that shows the expected and
        // found table descriptions.
        if (! _infoOutletData.equals(_existingOutletData)) {
          return new RoomOpenHelper.ValidationResult(false, "OutletData(com.galtatia.data.OutletData).\n"
                  + " Expected:\n" + _infoOutletData + "\n"
                  + " Found:\n" + _existingOutletData);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9c41d589c2d1484d0d3407a016606c6f", "a64c57b84936c15072601b2e1eadbc0b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory builds the helper, so the SQLite implementation can be swapped
    // through configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only OutletData is tracked for change notifications; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "OutletData");
  }

  @Override
  public void clearAllTables() {
    // Rejected on the main thread because the delete, checkpoint and VACUUM below do blocking disk
    // work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `OutletData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpointing the write-ahead log before VACUUM lets the compaction see the deletes.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is skipped if an outer transaction is still open, since SQLite cannot run VACUUM
      // inside one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LocalDao.class, LocalDao_Impl.getRequiredConverters());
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
  public LocalDao localDao() {
    // Double-checked locking: the common path avoids the lock, and the synchronized recheck makes
    // two racing callers get the same DAO.
    if (_localDao != null) {
      return _localDao;
    } else {
      synchronized(this) {
        if(_localDao == null) {
          _localDao = new LocalDao_Impl(this);
        }
        return _localDao;
      }
    }
  }
}
