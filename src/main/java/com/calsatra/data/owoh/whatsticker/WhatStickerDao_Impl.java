/*
 * Reads and writes rows of the sticker table, each holding a sticker id, a url and the
 * _editor_hash the rows share per group. Inserts use one insertion adapter and deleteByHash uses
 * one reusable delete statement, each inside its own transaction. findSticker wraps its query in
 * an RxJava Observable from RxRoom, tied to Room's invalidation tracker for the sticker table.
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
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room's generated implementation of WhatStickerDao (room-compiler 2.4 style) for the sticker
 * table. The reads are Observables that run again whenever the table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WhatStickerDao_Impl implements WhatStickerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WhatStickerRecord> __insertionAdapterOfWhatStickerRecord;

  // Compiled once and shared: acquire hands it out and release gives it back, so each call does
  // not prepare the DELETE again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByHash;

  public WhatStickerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWhatStickerRecord = new EntityInsertionAdapter<WhatStickerRecord>(__db) {
      @Override
      public String createQuery() {
        // With ABORT, a second row with the same _sticker_id (the primary key) throws. In
        // insertAll the whole batch then rolls back, because setTransactionSuccessful is skipped.
        return "INSERT OR ABORT INTO `sticker` (`_sticker_id`,`_url`,`_editor_hash`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WhatStickerRecord value) {
        // Null fields are bound as NULL, which the three NOT NULL columns reject, so the insert
        // throws.
        if (value.getStickerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStickerId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getEditorHash() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEditorHash());
        }
      }
    };
    this.__preparedStmtOfDeleteByHash = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sticker WHERE _editor_hash =?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final WhatStickerRecord entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWhatStickerRecord.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final WhatStickerRecord... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWhatStickerRecord.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByHash(final String hash) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in finally only after
    // the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByHash.acquire();
    int _argIndex = 1;
    // A null hash binds NULL, which `=` never matches, so nothing is deleted.
    if (hash == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hash);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded; deleting an unknown hash is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByHash.release(_stmt);
    }
  }

  @Override
  public Observable<List<WhatStickerRecord>> findSticker(final String hash) {
    // Rows come back in rowid order, which is usually the order they were inserted.
    final String _sql = "SELECT * FROM sticker WHERE _editor_hash =? ORDER BY rowid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (hash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hash);
    }
    // Only sticker is watched, so changes to sticker_pack do not re-run this query.
    return RxRoom.createObservable(__db, new String[]{"sticker"}, new Callable<List<WhatStickerRecord>>() {
      @Override
      public List<WhatStickerRecord> call() throws Exception {
        // The read runs inside a transaction so it sees one consistent state. The transaction is
        // marked successful only after every row has been read.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "_sticker_id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "_url");
            final int _cursorIndexOfEditorHash = CursorUtil.getColumnIndexOrThrow(_cursor, "_editor_hash");
            // Example: a hash with three stored stickers emits a list of three records; a hash
            // with none emits an empty list.
            final List<WhatStickerRecord> _result = new ArrayList<WhatStickerRecord>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final WhatStickerRecord _item;
              final String _tmpStickerId;
              if (_cursor.isNull(_cursorIndexOfStickerId)) {
                _tmpStickerId = null;
              } else {
                _tmpStickerId = _cursor.getString(_cursorIndexOfStickerId);
              }
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              final String _tmpEditorHash;
              if (_cursor.isNull(_cursorIndexOfEditorHash)) {
                _tmpEditorHash = null;
              } else {
                _tmpEditorHash = _cursor.getString(_cursorIndexOfEditorHash);
              }
              _item = new WhatStickerRecord(_tmpStickerId,_tmpUrl,_tmpEditorHash);
              _result.add(_item);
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
        // Each re-run reuses the bound query, so it goes back to the pool only when this Callable
        // is finalized.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
