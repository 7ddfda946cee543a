/*
 * Maps FilterDao onto the filter table by hand. The constructor builds one insertion adapter that
 * every insert reuses inside a transaction. getAll ties a Room invalidation observer to a
 * Flowable, so queryAll reruns whenever Room marks the table changed. Rows are read by column name
 * into FilterEntity.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

/**
 * Room's implementation of FilterDao (no annotation processor runs in this build). getAll emits
 * the table at once and again after every change to it, on the io scheduler.
 */
public final class FilterDao_Impl implements FilterDao {
  /**
   * The database that supplies the statements, the transactions and the invalidation tracker.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FilterEntity> __insertionAdapterOfFilterEntity;

  public FilterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFilterEntity = new EntityInsertionAdapter<FilterEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row with an existing id overwrite the old one. Inserting (7, 3) after
        // (7, 1) leaves a single row with view_count 3.
        return "INSERT OR REPLACE INTO `filter` (`id`,`view_count`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FilterEntity value) {
        // Placeholders are 1-based and follow the column order of the query.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getViewCount());
      }
    };
  }

  @Override
  public void insert(final FilterEntity entity) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, endTransaction in the finally block rolls back, because
    // setTransactionSuccessful was never reached.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFilterEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<FilterEntity>> getAll() {
    return Flowable.<List<FilterEntity>>create(emitter -> {
      final InvalidationTracker.Observer observer = new InvalidationTracker.Observer("filter") {
        @Override
        public void onInvalidated(Set<String> tables) {
          // After the subscriber has cancelled, no further query runs.
          if (!emitter.isCancelled()) {
            emitter.onNext(queryAll());
          }
        }
      };
      // The observer is registered before the first query, so a change made right after that query
      // still triggers a new emission.
      __db.getInvalidationTracker().addObserver(observer);
      // Unregisters the observer on cancellation, so the tracker stops holding this emitter.
      emitter.setCancellable(() -> __db.getInvalidationTracker().removeObserver(observer));
      emitter.onNext(queryAll());
    }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io());
  }

  private List<FilterEntity> queryAll() {
    // Takes a statement with zero arguments; the finally block releases it again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM filter", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if the cursor lacks the column, instead of reading from index -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
      // Sized to the row count up front.
      final List<FilterEntity> _result = new ArrayList<FilterEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new FilterEntity(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfViewCount)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
