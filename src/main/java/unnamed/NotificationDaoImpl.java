/*
 * Carries out each NotificationDao call on the Room database. Writes run through
 * CoroutinesRoom.execute with inTransaction true, inside an explicit begin, commit and end. Reads
 * run with a cancellation signal and map each cursor row back into a NotificationEntity. The
 * insertion, deletion and shared delete statements are built once in the constructor and reused,
 * so each call only binds its arguments. The query strings and their argument order must match the
 * SQL declared on NotificationDao and the column order of the table.
 */
package unnamed;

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

import kotlin.coroutines.Continuation;

/**
 * Room DAO for the notification table, in the form Room generates it. Every value is bound as a
 * parameter.
 */
public final class NotificationDaoImpl implements NotificationDao {
  /**
   * Every statement and transaction of this class runs on this database.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<NotificationEntity> __insertionAdapterOfNotificationEntity;

  public final EntityDeletionOrUpdateAdapter<NotificationEntity> __deletionAdapterOfNotificationEntity;

  /**
   * One compiled DELETE reused across calls; each use acquires it and must release it afterwards.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteOfPackage;

  public NotificationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationEntity = new EntityInsertionAdapter<NotificationEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns the key.
        return "INSERT OR REPLACE INTO `notification` (`id`,`notificationId`,`notificationTag`,`groupKey`,`largeIcon`,`title`,`text`,`postTime`,`packageName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationEntity value) {
        // Indices follow the column list of the INSERT, 1 to 9. Non-null columns are bound
        // directly, and each nullable one gets bindNull when its value is null, so a null is
        // stored as SQL NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getNotificationId());
        if (value.getNotificationTag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNotificationTag());
        }
        if (value.getGroupKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGroupKey());
        }
        if (value.getLargeIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindBlob(5, value.getLargeIcon());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getText() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getText());
        }
        stmt.bindLong(8, value.getPostTime());
        if (value.getPackageName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPackageName());
        }
      }
    };
    this.__deletionAdapterOfNotificationEntity = new EntityDeletionOrUpdateAdapter<NotificationEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id alone, whatever the package. The count returned is the number of rows
        // removed, 0 when no row has that id.
        return "DELETE FROM `notification` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteOfPackage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the @Delete adapter, this statement also requires the package to match.
        return "DELETE FROM notification WHERE id = ? AND packageName = ?";
      }
    };
  }

  @Override
  public Object insert(final NotificationEntity entity, final Continuation<? super Long> continuation) {
    // True runs the write on Room's transaction executor. The explicit transaction commits only if
    // setTransactionSuccessful is reached, so a failed insert rolls back and the exception reaches
    // the caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // OR REPLACE removes any row that conflicts on a unique constraint before inserting, and
          // the id of the newly inserted row is returned.
          long _result = __insertionAdapterOfNotificationEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final NotificationEntity entity, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle returns the number of rows affected, which is added to a running total that
          // starts at 0.
          _total += __deletionAdapterOfNotificationEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteOfPackage(final long id, final String packageName,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The shared statement is bound before the transaction opens and released in finally, so
        // it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOfPackage.acquire();
        _stmt.bindLong(1, id);
        // A null package binds NULL, and packageName = NULL is never true in SQL, so such a call
        // deletes nothing.
        if (packageName == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, packageName);
        }
        __db.beginTransaction();
        try {
          final int _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOfPackage.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object fetchNotifications(final String packageName, final int limit, final Long before,
      final Continuation<? super List<NotificationEntity>> continuation) {
    // Each nullable filter appears twice, once in its IS NULL test and once in its comparison, so
    // five placeholders are bound.
    final String _sql = "SELECT * FROM notification WHERE (? IS NULL OR packageName = ?) AND (? IS NULL OR postTime < ?) ORDER BY postTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    if (packageName == null) {
      _statement.bindNull(1);
      _statement.bindNull(2);
    } else {
      _statement.bindString(1, packageName);
      _statement.bindString(2, packageName);
    }
    // Example: packageName null, before 1700 and limit 20 bind NULL, NULL, 1700, 1700, 20. The
    // query then returns the 20 newest rows of every app with postTime below 1700.
    if (before == null) {
      _statement.bindNull(3);
      _statement.bindNull(4);
    } else {
      _statement.bindLong(3, before);
      _statement.bindLong(4, before);
    }
    _statement.bindLong(5, limit);
    // The signal lets cancelling the calling coroutine abort the running query. The false flag
    // means the read opens no transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NotificationEntity>>() {
      @Override
      public List<NotificationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once, before the loop, and the lookup throws if a
          // column is missing.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
          final int _cursorIndexOfNotificationTag = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationTag");
          final int _cursorIndexOfGroupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "groupKey");
          final int _cursorIndexOfLargeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "largeIcon");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          // The list is presized to the row count and keeps the ORDER BY order, newest first.
          final List<NotificationEntity> _result = new ArrayList<NotificationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // id, notificationId and postTime are read without a null check, while the other
            // columns map SQL NULL to null.
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
            final String _tmpNotificationTag = _cursor.isNull(_cursorIndexOfNotificationTag) ? null : _cursor.getString(_cursorIndexOfNotificationTag);
            final String _tmpGroupKey = _cursor.isNull(_cursorIndexOfGroupKey) ? null : _cursor.getString(_cursorIndexOfGroupKey);
            final byte[] _tmpLargeIcon = _cursor.isNull(_cursorIndexOfLargeIcon) ? null : _cursor.getBlob(_cursorIndexOfLargeIcon);
            final String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
            final String _tmpText = _cursor.isNull(_cursorIndexOfText) ? null : _cursor.getString(_cursorIndexOfText);
            final long _tmpPostTime = _cursor.getLong(_cursorIndexOfPostTime);
            final String _tmpPackageName = _cursor.isNull(_cursorIndexOfPackageName) ? null : _cursor.getString(_cursorIndexOfPackageName);
            _result.add(new NotificationEntity(_tmpId, _tmpNotificationId, _tmpNotificationTag, _tmpGroupKey,
                _tmpLargeIcon, _tmpTitle, _tmpText, _tmpPostTime, _tmpPackageName));
          }
          return _result;
        } finally {
          // Closes the cursor and returns the query to Room's pool whether or not the mapping
          // failed.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object fetchAppPackages(final Continuation<? super List<String>> continuation) {
    final String _sql = "SELECT packageName FROM notification GROUP BY packageName ORDER BY MAX(postTime) DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Column 0 is the only selected column, and a NULL package comes back as null in the
            // list.
            _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every column maps to a primitive, a String or a byte
    // array.
    return Collections.emptyList();
  }
}
