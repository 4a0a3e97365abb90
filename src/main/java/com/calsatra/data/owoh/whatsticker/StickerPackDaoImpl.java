package com.calsatra.data.owoh.whatsticker;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the sticker_pack table. Every write runs inside its own transaction. Reads return a
 * Single that queries the database when subscribed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StickerPackDaoImpl implements StickerPackDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WhatStickerPackRecord> __insertionAdapterOfWhatStickerPackRecord;

  private final EntityDeletionOrUpdateAdapter<WhatStickerPackRecord> __deletionAdapterOfWhatStickerPackRecord;

  private final EntityDeletionOrUpdateAdapter<WhatStickerPackRecord> __updateAdapterOfWhatStickerPackRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByHash;

  public StickerPackDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWhatStickerPackRecord = new EntityInsertionAdapter<WhatStickerPackRecord>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that collides on a unique key replace the stored row instead of
        // failing. Bind positions 1 to 9 must follow this column list in order.
        return "INSERT OR REPLACE INTO `sticker_pack` (`editor_hash`,`identifier`,`publisher`,`name`,`tray_image_file`,`editor_url`,`url`,`active`,`owoh_image`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WhatStickerPackRecord value) {
        // Each nullable field is bound as SQL NULL rather than as a string, so stored nulls come
        // back as nulls when read.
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
          // active is a boxed Integer bound as a long. Null stays NULL and is not turned into 0.
          stmt.bindLong(8, value.getActive());
        }
        if (value.getOwohImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOwohImage());
        }
      }
    };
    this.__deletionAdapterOfWhatStickerPackRecord = new EntityDeletionOrUpdateAdapter<WhatStickerPackRecord>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on editor_hash only. A null hash binds NULL, and `= NULL` matches no
        // row, so nothing is deleted.
        return "DELETE FROM `sticker_pack` WHERE `editor_hash` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WhatStickerPackRecord value) {
        if (value.getEditorHash() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEditorHash());
        }
      }
    };
    this.__updateAdapterOfWhatStickerPackRecord = new EntityDeletionOrUpdateAdapter<WhatStickerPackRecord>(__db) {
      @Override
      public String createQuery() {
        // The WHERE key (position 10) takes the same getter as the SET value (position 1). This
        // statement therefore can never change a row's editor_hash. OR ABORT fails the statement
        // on a constraint violation.
        return "UPDATE OR ABORT `sticker_pack` SET `editor_hash` = ?,`identifier` = ?,`publisher` = ?,`name` = ?,`tray_image_file` = ?,`editor_url` = ?,`url` = ?,`active` = ?,`owoh_image` = ? WHERE `editor_hash` = ?";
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
          stmt.bindLong(8, value.getActive());
        }
        if (value.getOwohImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOwohImage());
        }
        // Position 10 is the WHERE key. It must repeat position 1 so the row is found by its
        // current hash.
        if (value.getEditorHash() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEditorHash());
        }
      }
    };
    this.__preparedStmtOfDeleteByHash = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from sticker_pack where editor_hash=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(WhatStickerPackRecord... rows) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers all rows, so a failing row rolls back the whole batch. endTransaction
    // in finally commits only if setTransactionSuccessful was reached.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWhatStickerPackRecord.insert(rows);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(WhatStickerPackRecord row) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle updates whichever row has this editor hash. If no row has it, nothing changes and
      // no error is raised.
      __updateAdapterOfWhatStickerPackRecord.handle(row);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByHash(String hash) {
    __db.assertNotSuspendingTransaction();
    // The statement comes from a shared pool. It is released in finally, even when execution
    // throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByHash.acquire();
    // With a null hash, `editor_hash=NULL` matches nothing, so the call deletes no rows.
    if (hash == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, hash);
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
  public Single<List<WhatStickerPackResult>> findAllStickerPacks() {
    // The left join keeps packs that have no items. count() skips the NULL join values, so a pack
    // with 3 items reports 3 and an empty pack reports 0. The aliases must match the column names
    // read below.
    final String _sql = "select sticker_pack.editor_hash as editorHash, sticker_pack.name as name, sticker_pack.publisher as publisher, sticker_pack.tray_image_file as trayImageFile, count(sticker_item.editor_hash) as imgCount from sticker_pack left join sticker_item on sticker_pack.editor_hash = sticker_item.editor_hash group by sticker_pack.editor_hash, sticker_pack.name, sticker_pack.publisher, sticker_pack.tray_image_file";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs each time the Single is subscribed, not when this method is called.
    return RxRoom.createSingle(new Callable<List<WhatStickerPackResult>>() {
      @Override
      public List<WhatStickerPackResult> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEditorHash = CursorUtil.getColumnIndexOrThrow(_cursor, "editorHash");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
          final int _cursorIndexOfTrayImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "trayImageFile");
          final int _cursorIndexOfImgCount = CursorUtil.getColumnIndexOrThrow(_cursor, "imgCount");
          final List<WhatStickerPackResult> _result = new ArrayList<WhatStickerPackResult>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WhatStickerPackResult _item;
            final String _tmpEditorHash;
            _tmpEditorHash = _cursor.getString(_cursorIndexOfEditorHash);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPublisher;
            _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
            final String _tmpTrayImageFile;
            _tmpTrayImageFile = _cursor.getString(_cursorIndexOfTrayImageFile);
            final Integer _tmpImgCount;
            // count() always yields a number, so imgCount is not null in practice. It is still
            // mapped as a nullable Integer.
            if (_cursor.isNull(_cursorIndexOfImgCount)) {
              _tmpImgCount = null;
            } else {
              _tmpImgCount = _cursor.getInt(_cursorIndexOfImgCount);
            }
            _item = new WhatStickerPackResult(_tmpEditorHash,_tmpName,_tmpPublisher,_tmpTrayImageFile,_tmpImgCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement goes back to the pool only when this Callable is garbage-collected.
      // That keeps it usable for repeated subscriptions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<WhatStickerPackRecord> findByHash(String hash) {
    // limit 1 returns only the first matching row if several share the hash.
    final String _sql = "select * from sticker_pack where editor_hash=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (hash == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, hash);
    }
    return RxRoom.createSingle(new Callable<WhatStickerPackRecord>() {
      @Override
      public WhatStickerPackRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEditorHash = CursorUtil.getColumnIndexOrThrow(_cursor, "editor_hash");
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTrayImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "tray_image_file");
          final int _cursorIndexOfEditorURL = CursorUtil.getColumnIndexOrThrow(_cursor, "editor_url");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfOwohImage = CursorUtil.getColumnIndexOrThrow(_cursor, "owoh_image");
          final WhatStickerPackRecord _result;
          if(_cursor.moveToFirst()) {
            _result = new WhatStickerPackRecord();
            final String _tmpEditorHash;
            _tmpEditorHash = _cursor.getString(_cursorIndexOfEditorHash);
            _result.setEditorHash(_tmpEditorHash);
            final String _tmpIdentifier;
            _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
            _result.setIdentifier(_tmpIdentifier);
            final String _tmpPublisher;
            _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
            _result.setPublisher(_tmpPublisher);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpTrayImageFile;
            _tmpTrayImageFile = _cursor.getString(_cursorIndexOfTrayImageFile);
            _result.setTrayImageFile(_tmpTrayImageFile);
            final String _tmpEditorURL;
            _tmpEditorURL = _cursor.getString(_cursorIndexOfEditorURL);
            _result.setEditorURL(_tmpEditorURL);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _result.setUrl(_tmpUrl);
            final Integer _tmpActive;
            // A NULL active stays null instead of being read as 0.
            if (_cursor.isNull(_cursorIndexOfActive)) {
              _tmpActive = null;
            } else {
              _tmpActive = _cursor.getInt(_cursorIndexOfActive);
            }
            _result.setActive(_tmpActive);
            final String _tmpOwohImage;
            _tmpOwohImage = _cursor.getString(_cursorIndexOfOwohImage);
            _result.setOwohImage(_tmpOwohImage);
          } else {
            _result = null;
          }
          // A Single cannot emit null. When no row matches, the subscriber gets an
          // EmptyResultSetException error instead.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
