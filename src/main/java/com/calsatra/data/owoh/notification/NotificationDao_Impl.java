/*
 * Stores notification ids and looks them up. insert and insertAll write through one shared
 * insertion adapter, each inside its own transaction. findByMid runs its query as a suspending
 * call through CoroutinesRoom and returns every matching row as a NotificationRecord.
 */
package com.calsatra.data.owoh.notification;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * Room's generated implementation of NotificationDao (room-compiler 2.4 style). The @Insert
 * methods use Room's default conflict strategy (ABORT), so a mid that is already stored fails.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl implements NotificationDao {
  // All transactions and queries of this DAO go through this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NotificationRecord> __insertionAdapterOfNotificationRecord;

  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationRecord = new EntityInsertionAdapter<NotificationRecord>(__db) {
      @Override
      public String createQuery() {
        // With ABORT, inserting a mid that is already stored throws. The exception leaves insert
        // before setTransactionSuccessful, so endTransaction rolls the write back.
        return "INSERT OR ABORT INTO `notification` (`_mid`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationRecord value) {
        // A null mid is bound as NULL, which the NOT NULL column rejects, so the insert throws.
        if (value.getMid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMid());
        }
      }
    };
  }

  @Override
  public void insert(final NotificationRecord entity) {
    // A blocking call: Room throws if it is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationRecord.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final NotificationRecord... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so one duplicate mid rolls back the whole batch.
      __insertionAdapterOfNotificationRecord.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object findByMid(final String mid,
      final Continuation<? super List<NotificationRecord>> continuation) {
    final String _sql = "SELECT * FROM notification WHERE _mid =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null mid binds NULL, and `_mid = NULL` is never true in SQL, so the result is an empty
    // list.
    if (mid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the query is not wrapped in a transaction. Cancelling the calling coroutine
    // triggers _cancellationSignal, which stops the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NotificationRecord>>() {
      @Override
      public List<NotificationRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "_mid");
          // Since _mid is the primary key, the list holds 0 or 1 record: an unknown mid gives an
          // empty list, a stored one gives a single element.
          final List<NotificationRecord> _result = new ArrayList<NotificationRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NotificationRecord _item;
            final String _tmpMid;
            if (_cursor.isNull(_cursorIndexOfMid)) {
              _tmpMid = null;
            } else {
              _tmpMid = _cursor.getString(_cursorIndexOfMid);
            }
            _item = new NotificationRecord(_tmpMid);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement goes back to Room's pool after its single use, and this is in finally so
          // a failed read does not keep it.
          _statement.release();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
