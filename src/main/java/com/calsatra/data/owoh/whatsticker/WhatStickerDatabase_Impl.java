/*
 * Builds and checks the SQLite file behind WhatStickerDatabase for Room. It has two tables:
 * sticker_pack, keyed by _editor_hash, and sticker, keyed by _sticker_id. The two are linked only
 * by a shared _editor_hash column, with no foreign key. createOpenHelper hands Room a delegate
 * that creates, drops and validates both tables and connects the opened database to the
 * invalidation tracker. stickerPackDao and stickerDao each return one DAO built on first use, and
 * clearAllTables empties both tables in one transaction.
 */
package com.calsatra.data.owoh.whatsticker;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's generated implementation of WhatStickerDatabase (room-compiler 2.4 style): the tables
 * sticker_pack and sticker, both carrying _editor_hash.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WhatStickerDatabase_Impl extends WhatStickerDatabase {
  // Volatile, like _whatStickerDao, so a DAO built under the lock is fully visible to threads that
  // read it without the lock.
  private volatile StickerPackDao _stickerPackDao;

  private volatile WhatStickerDao _whatStickerDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. A file at another version needs a builder migration, or Room's destructive
    // fallback, which calls dropAllTables and then createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only _editor_hash and _identifier are NOT NULL; every other pack column may hold NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sticker_pack` (`_editor_hash` TEXT NOT NULL, `_identifier` TEXT NOT NULL, `_publisher` TEXT, `_name` TEXT, `_tray_image_file` TEXT, `_editor_url` TEXT, `_url` TEXT, `_is_active` INTEGER, `_owoh_image` TEXT, PRIMARY KEY(`_editor_hash`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_sticker_pack__editor_hash` ON `sticker_pack` (`_editor_hash`)");
        // In sticker, _editor_hash is neither unique nor indexed, so one hash can cover many
        // stickers, and lookups by hash read the whole table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sticker` (`_sticker_id` TEXT NOT NULL, `_url` TEXT NOT NULL, `_editor_hash` TEXT NOT NULL, PRIMARY KEY(`_sticker_id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_sticker__sticker_id` ON `sticker` (`_sticker_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash, which is compared at open with the hash passed to
        // RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9b363525f18a09d781a80538c122d300')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // With no foreign key between the tables, the drop order does not matter.
        _db.execSQL("DROP TABLE IF EXISTS `sticker_pack`");
        _db.execSQL("DROP TABLE IF EXISTS `sticker`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Set before the tracker and callbacks run, since both use the database through this
        // RoomDatabase.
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
        // Clears full-text-search sync triggers before a migration; neither table here is an FTS
        // table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsStickerPack = new HashMap<String, TableInfo.Column>(9);
        // In each Column, the boolean is NOT NULL and the next number is the position in the
        // primary key: 1 for _editor_hash, 0 for the other eight pack columns.
        _columnsStickerPack.put("_editor_hash", new TableInfo.Column("_editor_hash", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPack.put("_identifier", new TableInfo.Column("_identifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPack.put("_publisher", new TableInfo.Column("_publisher", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPack.put("_name", new TableInfo.Column("_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPack.put("_tray_image_file", new TableInfo.Column("_tray_image_file", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPack.put("_editor_url", new TableInfo.Column("_editor_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPack.put("_url", new TableInfo.Column("_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPack.put("_is_active", new TableInfo.Column("_is_active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPack.put("_owoh_image", new TableInfo.Column("_owoh_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStickerPack = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStickerPack = new HashSet<TableInfo.Index>(1);
        _indicesStickerPack.add(new TableInfo.Index("index_sticker_pack__editor_hash", false, Arrays.asList("_editor_hash"), Arrays.asList("ASC")));
        final TableInfo _infoStickerPack = new TableInfo("sticker_pack", _columnsStickerPack, _foreignKeysStickerPack, _indicesStickerPack);
        final TableInfo _existingStickerPack = TableInfo.read(_db, "sticker_pack");
        // The pack table is checked first; a mismatch returns at once, so the sticker table is not
        // compared.
        if (! _infoStickerPack.equals(_existingStickerPack)) {
          return new RoomOpenHelper.ValidationResult(false, "sticker_pack(com.calsatra.data.owoh.whatsticker.WhatStickerPackRecord).\n"
                  + " Expected:\n" + _infoStickerPack + "\n"
                  + " Found:\n" + _existingStickerPack);
        }
        final HashMap<String, TableInfo.Column> _columnsSticker = new HashMap<String, TableInfo.Column>(3);
        // All three sticker columns are expected NOT NULL, with _sticker_id as the only key
        // column.
        _columnsSticker.put("_sticker_id", new TableInfo.Column("_sticker_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSticker.put("_url", new TableInfo.Column("_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSticker.put("_editor_hash", new TableInfo.Column("_editor_hash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSticker = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSticker = new HashSet<TableInfo.Index>(1);
        _indicesSticker.add(new TableInfo.Index("index_sticker__sticker_id", false, Arrays.asList("_sticker_id"), Arrays.asList("ASC")));
        final TableInfo _infoSticker = new TableInfo("sticker", _columnsSticker, _foreignKeysSticker, _indicesSticker);
        final TableInfo _existingSticker = TableInfo.read(_db, "sticker");
        // A mismatch fails the open with both layouts in the message, as for sticker_pack.
        if (! _infoSticker.equals(_existingSticker)) {
          return new RoomOpenHelper.ValidationResult(false, "sticker(com.calsatra.data.owoh.whatsticker.WhatStickerRecord).\n"
                  + " Expected:\n" + _infoSticker + "\n"
                  + " Found:\n" + _existingSticker);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9b363525f18a09d781a80538c122d300", "364a16121212298d141e24abbf9aa8f6");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both tables are tracked, so a change to either one notifies observers registered for that
    // table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sticker_pack","sticker");
  }

  @Override
  public void clearAllTables() {
    // Room throws if this is called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      _db.execSQL("DELETE FROM `sticker_pack`");
      _db.execSQL("DELETE FROM `sticker`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction, a full WAL checkpoint is taken. VACUUM runs only when no outer
      // transaction is open, because SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(StickerPackDao.class, StickerPackDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(WhatStickerDao.class, WhatStickerDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared.
    return Arrays.asList();
  }

  @Override
  public StickerPackDao stickerPackDao() {
    // Double-checked lazy creation gives one StickerPackDaoImpl per database instance.
    if (_stickerPackDao != null) {
      return _stickerPackDao;
    } else {
      synchronized(this) {
        if(_stickerPackDao == null) {
          _stickerPackDao = new StickerPackDaoImpl(this);
        }
        return _stickerPackDao;
      }
    }
  }

  @Override
  public WhatStickerDao stickerDao() {
    // The same pattern gives one WhatStickerDao_Impl per database instance.
    if (_whatStickerDao != null) {
      return _whatStickerDao;
    } else {
      synchronized(this) {
        if(_whatStickerDao == null) {
          _whatStickerDao = new WhatStickerDao_Impl(this);
        }
        return _whatStickerDao;
      }
    }
  }
}
