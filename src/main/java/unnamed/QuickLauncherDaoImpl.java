/*
 * Room data access for the quick_launcher table, whose rows hold an id and a package name. Each
 * operation is a suspend function: it wraps its work in a Callable and passes it with the
 * Continuation to CoroutinesRoom.execute, flagging writes as transactional. The insert adapter and
 * the two delete statements are built once in the constructor and shared by later calls, which
 * acquire a statement, bind arguments, run it and release it. Reads map each cursor row to a
 * QuickLauncherEntity, keeping a null package name as null.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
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

public final class QuickLauncherDaoImpl implements QuickLauncherDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<QuickLauncherEntity> __insertionAdapterOfQuickLauncherEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public final SharedSQLiteStatement __preparedStmtOfDelete;

  public QuickLauncherDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Insert or replace: a row whose id already exists is overwritten. nullif(?, 0) turns an id of
    // 0 into NULL, so an entity with id 0 leaves the key to the database when id is an integer
    // primary key, while id 7 binds as 7 and replaces row 7.
    this.__insertionAdapterOfQuickLauncherEntity = new EntityInsertionAdapter<QuickLauncherEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `quick_launcher` (`id`,`packageName`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuickLauncherEntity value) {
        // Parameter 1 is the id and parameter 2 the package name; a null name is bound explicitly
        // as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getPackageName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackageName());
        }
      }
    };
    // Shared statements are compiled on first acquire and reused, so every acquire must be matched
    // by a release.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from quick_launcher where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from quick_launcher";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<QuickLauncherEntity> entities,
      Continuation<? super long[]> p1) {
    // The whole list goes in one transaction, so a failure on any row rolls all of them back; the
    // returned ids follow the order of the input list.
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      public long[] call() throws Exception {
        __db.beginTransaction();
        try {
          long[] _result = __insertionAdapterOfQuickLauncherEntity.insertAndReturnIdsArray(entities);
          // Without setTransactionSuccessful, endTransaction in finally rolls back instead of
          // committing.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object deleteById(final long id, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // The id is bound before the transaction opens; deleting an id with no row changes nothing
        // and still returns Unit.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release follows endTransaction in finally, so the shared statement goes back for reuse
          // even when the delete throws.
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, p1);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Removes every row of the table with one statement inside a transaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, p1);
  }

  @Override
  public Object insert(final QuickLauncherEntity quickLauncherEntity,
      Continuation<? super Long> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the row id of the inserted or replacing row.
          long _result = __insertionAdapterOfQuickLauncherEntity.insertAndReturnId(quickLauncherEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object getAll(Continuation<? super List<QuickLauncherEntity>> p0) {
    final String _sql = "SELECT * from quick_launcher";
    // Zero bound arguments; the pooled query object is released in finally once the read ends.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Read-only, so not flagged transactional; the cancellation signal lets the query stop when
    // the calling coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<QuickLauncherEntity>>() {
      @Override
      public List<QuickLauncherEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop and throw if a column is
          // missing from the result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          // Sized to the row count; an empty table yields an empty list, never null.
          final List<QuickLauncherEntity> _result = new ArrayList<QuickLauncherEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuickLauncherEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            _item = new QuickLauncherEntity(_tmpId,_tmpPackageName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query both happen even if mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, p0);
  }

  /**
   * This DAO needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
