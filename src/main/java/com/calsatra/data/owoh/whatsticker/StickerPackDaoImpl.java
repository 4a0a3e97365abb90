/*
 * Persists sticker pack rows through Room and reads them back as RxJava Observables. The
 * constructor builds one insertion adapter and one shared DELETE statement against the given
 * database. insert and insertAll hand records to the adapter, which binds nine fields by position,
 * and deleteByHash borrows the shared statement for each call. Each query method acquires a
 * RoomSQLiteQuery when called and wraps the cursor-to-object mapping in a Callable that RxRoom
 * runs on subscription; the query is released when that Callable is finalized. findAllStickerPacks
 * joins packs to their stickers and counts them, and findByHash maps one full row into a record.
 */
package com.calsatra.data.owoh.whatsticker;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Observable;

import java.lang.Class;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the sticker_pack table. Every write runs inside its own transaction. Reads return an
 * Observable that queries the database when subscribed and again whenever sticker_pack or sticker
 * change.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StickerPackDaoImpl implements StickerPackDao {
  // Owns every transaction here; the adapter and shared statement below are created against this
  // same instance.
  private final RoomDatabase __db;

  // Created once and reused for every insert; its bind step writes a record's getters into the
  // INSERT's placeholders.
  private final EntityInsertionAdapter<WhatStickerPackRecord> __insertionAdapterOfWhatStickerPackRecord;

  // One compiled DELETE reused across calls; acquire hands out the cached statement, or a fresh
  // one if it is busy, and release returns it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByHash;

  public StickerPackDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWhatStickerPackRecord = new EntityInsertionAdapter<WhatStickerPackRecord>(__db) {
      @Override
      public String createQuery() {
        // The default conflict strategy (ABORT): a pack whose hash is already stored fails. Bind
        // positions 1 to 9 must follow this column list in order.
        return "INSERT OR ABORT INTO `sticker_pack` (`_editor_hash`,`_identifier`,`_publisher`,`_name`,`_tray_image_file`,`_editor_url`,`_url`,`_is_active`,`_owoh_image`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WhatStickerPackRecord value) {
        if (value.getEditorHash() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEditorHash());
        }
        if (value.getIdentifier() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdentifier());
        }
        if (value.getPublisher() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPublisher());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getTrayImageFile() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTrayImageFile());
        }
        if (value.getEditorURL() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEditorURL());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrl());
        }
        if (value.getActive() == null) {
          stmt.bindNull(8);
        } else {
          // The active flag is an Integer, stored through bindLong as a plain number in
          // _is_active; findByHash reads it back with getInt.
          stmt.bindLong(8, value.getActive());
        }
        if (value.getOwohImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOwohImage());
        }
      }
    };
    this.__preparedStmtOfDeleteByHash = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sticker_pack WHERE _editor_hash =?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final WhatStickerPackRecord entity) {
    // Room's check that this blocking write is not being run inside a suspending transaction on
    // the current thread.
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // transaction back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWhatStickerPackRecord.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final WhatStickerPackRecord... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All records go through one transaction. If any insert aborts, for example on a hash
      // already stored, the rows written before it in the same call are rolled back as well. An
      // empty array commits an empty transaction.
      __insertionAdapterOfWhatStickerPackRecord.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByHash(final String hash) {
    __db.assertNotSuspendingTransaction();
    // The parameter is bound before the transaction starts; release in the finally block returns
    // the statement even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByHash.acquire();
    int _argIndex = 1;
    // A null hash binds NULL, and `_editor_hash = NULL` matches no row in SQL, so the call then
    // deletes nothing.
    if (hash == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hash);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByHash.release(_stmt);
    }
  }

  @Override
  public Observable<List<WhatStickerPackResult>> findAllStickerPacks() {
    // The inner join leaves out any pack that has no sticker rows, and count(*) counts the joined
    // sticker rows per pack: a pack with three stickers gives one row with img_count 3. Rows come
    // highest rowid first.
    final String _sql = "SELECT s._editor_hash, _name, _publisher, _tray_image_file, count(*) as img_count FROM sticker_pack AS s INNER JOIN sticker AS i ON s._editor_hash = i._editor_hash GROUP BY s._editor_hash ORDER BY s.rowid DESC";
    // Takes no arguments; the same query object serves every run of the Observable until it is
    // released.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs each time the Observable is subscribed and when either table changes, not
    // when this method is called.
    return RxRoom.createObservable(__db, new String[]{"sticker_pack","sticker"}, new Callable<List<WhatStickerPackResult>>() {
      @Override
      public List<WhatStickerPackResult> call() throws Exception {
        // Reading inside a transaction keeps the cursor on one state of the database while rows
        // are mapped.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Indexes are looked up by name on each run; renaming a column or the img_count alias
            // in the SQL makes this throw.
            final int _cursorIndexOfEditorHash = CursorUtil.getColumnIndexOrThrow(_cursor, "_editor_hash");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "_name");
            final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "_publisher");
            final int _cursorIndexOfTrayImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "_tray_image_file");
            final int _cursorIndexOfImgCount = CursorUtil.getColumnIndexOrThrow(_cursor, "img_count");
            // Sized to the row count; zero rows yields an empty list, which is still returned.
            final List<WhatStickerPackResult> _result = new ArrayList<WhatStickerPackResult>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final WhatStickerPackResult _item;
              final String _tmpEditorHash;
              if (_cursor.isNull(_cursorIndexOfEditorHash)) {
                _tmpEditorHash = null;
              } else {
                _tmpEditorHash = _cursor.getString(_cursorIndexOfEditorHash);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpPublisher;
              if (_cursor.isNull(_cursorIndexOfPublisher)) {
                _tmpPublisher = null;
              } else {
                _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
              }
              final String _tmpTrayImageFile;
              if (_cursor.isNull(_cursorIndexOfTrayImageFile)) {
                _tmpTrayImageFile = null;
              } else {
                _tmpTrayImageFile = _cursor.getString(_cursorIndexOfTrayImageFile);
              }
              final Integer _tmpImgCount;
              if (_cursor.isNull(_cursorIndexOfImgCount)) {
                _tmpImgCount = null;
              } else {
                _tmpImgCount = _cursor.getInt(_cursorIndexOfImgCount);
              }
              _item = new WhatStickerPackResult(_tmpEditorHash,_tmpName,_tmpPublisher,_tmpTrayImageFile,_tmpImgCount);
              _result.add(_item);
            }
            // Success is marked before returning; the cursor closes first, then endTransaction
            // ends the read transaction.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The query object lives as long as this Callable, which RxRoom reuses on each subscription
      // and table change. It goes back to Room's pool only when the Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<WhatStickerPackRecord> findByHash(final String hash) {
    // The hash is bound once, before the Observable is built, so every re-run looks up the same
    // pack.
    final String _sql = "SELECT * FROM sticker_pack WHERE _editor_hash =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null hash the WHERE clause matches nothing and each run yields null.
    if (hash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hash);
    }
    return RxRoom.createObservable(__db, new String[]{"sticker_pack"}, new Callable<WhatStickerPackRecord>() {
      @Override
      public WhatStickerPackRecord call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfEditorHash = CursorUtil.getColumnIndexOrThrow(_cursor, "_editor_hash");
            final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "_identifier");
            final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "_publisher");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "_name");
            final int _cursorIndexOfTrayImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "_tray_image_file");
            final int _cursorIndexOfEditorURL = CursorUtil.getColumnIndexOrThrow(_cursor, "_editor_url");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "_url");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "_is_active");
            final int _cursorIndexOfOwohImage = CursorUtil.getColumnIndexOrThrow(_cursor, "_owoh_image");
            final WhatStickerPackRecord _result;
            // Only the first matching row is mapped; any further rows are ignored.
            if(_cursor.moveToFirst()) {
              _result = new WhatStickerPackRecord();
              final String _tmpEditorHash;
              if (_cursor.isNull(_cursorIndexOfEditorHash)) {
                _tmpEditorHash = null;
              } else {
                _tmpEditorHash = _cursor.getString(_cursorIndexOfEditorHash);
              }
              _result.setEditorHash(_tmpEditorHash);
              final String _tmpIdentifier;
              if (_cursor.isNull(_cursorIndexOfIdentifier)) {
                _tmpIdentifier = null;
              } else {
                _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
              }
              _result.setIdentifier(_tmpIdentifier);
              final String _tmpPublisher;
              if (_cursor.isNull(_cursorIndexOfPublisher)) {
                _tmpPublisher = null;
              } else {
                _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
              }
              _result.setPublisher(_tmpPublisher);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _result.setName(_tmpName);
              final String _tmpTrayImageFile;
              if (_cursor.isNull(_cursorIndexOfTrayImageFile)) {
                _tmpTrayImageFile = null;
              } else {
                _tmpTrayImageFile = _cursor.getString(_cursorIndexOfTrayImageFile);
              }
              _result.setTrayImageFile(_tmpTrayImageFile);
              final String _tmpEditorURL;
              if (_cursor.isNull(_cursorIndexOfEditorURL)) {
                _tmpEditorURL = null;
              } else {
                _tmpEditorURL = _cursor.getString(_cursorIndexOfEditorURL);
              }
              _result.setEditorURL(_tmpEditorURL);
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              _result.setUrl(_tmpUrl);
              final Integer _tmpActive;
              if (_cursor.isNull(_cursorIndexOfActive)) {
                _tmpActive = null;
              } else {
                _tmpActive = _cursor.getInt(_cursorIndexOfActive);
              }
              _result.setActive(_tmpActive);
              final String _tmpOwohImage;
              if (_cursor.isNull(_cursorIndexOfOwohImage)) {
                _tmpOwohImage = null;
              } else {
                _tmpOwohImage = _cursor.getString(_cursorIndexOfOwohImage);
              }
              _result.setOwohImage(_tmpOwohImage);
            } else {
              // No row: nothing is emitted for this query run.
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Room asks for the type converters this DAO needs; none are used, as every column is read as
  // String or Integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
