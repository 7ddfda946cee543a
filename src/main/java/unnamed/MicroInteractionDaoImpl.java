/*
 * Stores, reads, updates and prunes rows of the micro_interaction table through a Room database.
 * The constructor builds an insert adapter and a shared update statement once. Each write runs in
 * its own transaction, and the read is deferred inside an RxJava Single. Frame types and due dates
 * pass through the two converter instances in both directions, so the values the insert writes are
 * the ones the read turns back into MicroInteraction2.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import io.reactivex.Single;

/** Room DAO implementation of MicroInteractionDao (written in the form Room generates). */
public final class MicroInteractionDaoImpl implements MicroInteractionDao {
  private final RoomDatabase __db;
  /**
   * Holds the INSERT OR IGNORE statement: a row whose id already exists is left as it is, so
   * inserting it again never overwrites a recorded due date.
   */
  private final EntityInsertionAdapter<MicroInteraction2> __insertionAdapterOfMicroInteraction2;
  private final Converters __converters = new Converters();
  private final FrameTypeConverter __frameTypeConverter = new FrameTypeConverter();
  /**
   * One compiled UPDATE is reused across calls, but only while each acquire is matched by a
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfRecordExposure;

  public MicroInteractionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMicroInteraction2 = new EntityInsertionAdapter<MicroInteraction2>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `micro_interaction` (`id`,`lottie`,`frame_type`,`landing_url`,`in_exposure_due_date`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MicroInteraction2 value) {
        // Slots 1 to 5 follow the column order of createQuery, and each nullable value is bound as
        // SQL NULL when it is absent.
        stmt.bindLong(1, value.getId());
        if (value.getLottie() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLottie());
        }
        final Integer frameType = __frameTypeConverter.fromFrameType(value.getFrameType());
        if (frameType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, frameType);
        }
        if (value.getLandingUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLandingUrl());
        }
        final Long showAt = __converters.dateToTimestamp(value.getShowAt());
        if (showAt == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, showAt);
        }
      }
    };
    this.__preparedStmtOfRecordExposure = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE micro_interaction  SET frame_type = ?, in_exposure_due_date = ? where id == ?";
      }
    };
  }

  @Override
  public Single<MicroInteraction2> getMicroInteraction(final int microInteractionId) {
    // The query runs only when the Single is subscribed, on the thread that subscription uses.
    return Single.fromCallable(() -> {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from micro_interaction where id == ? LIMIT 1", 1);
      _statement.bindLong(1, microInteractionId);
      final Cursor c = DBUtil.query(__db, _statement, false, null);
      try {
        if (!c.moveToFirst()) {
          // When no row has the id, the Single ends with this error instead of emitting a value.
          throw new IllegalStateException("Query returned empty result set: " + _statement.getSql());
        }
        final int iFrame = CursorUtil.getColumnIndexOrThrow(c, "frame_type");
        final int iDate = CursorUtil.getColumnIndexOrThrow(c, "in_exposure_due_date");
        final int iLottie = CursorUtil.getColumnIndexOrThrow(c, "lottie");
        final int iLanding = CursorUtil.getColumnIndexOrThrow(c, "landing_url");
        return new MicroInteraction2(
            c.getInt(CursorUtil.getColumnIndexOrThrow(c, "id")),
            c.isNull(iLottie) ? null : c.getString(iLottie),
            __frameTypeConverter.toFrameType(c.isNull(iFrame) ? null : c.getInt(iFrame)),
            c.isNull(iLanding) ? null : c.getString(iLanding),
            __converters.fromTimestamp(c.isNull(iDate) ? null : c.getLong(iDate)));
      } finally {
        // The cursor is closed and the pooled query released even when building the result throws.
        c.close();
        _statement.release();
      }
    });
  }

  @Override
  public void insertMicroInteraction(MicroInteraction2 microInteraction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMicroInteraction2.insert(microInteraction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void recordExposure(int microInteractionId, int frameType, Date inExposureDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRecordExposure.acquire();
    _stmt.bindLong(1, frameType);
    final Long date = __converters.dateToTimestamp(inExposureDate);
    if (date == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindLong(2, date);
    }
    _stmt.bindLong(3, microInteractionId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, after endTransaction, so the shared statement is free for the next
      // call even when the update throws.
      __preparedStmtOfRecordExposure.release(_stmt);
    }
  }

  @Override
  public void deleteMicroInteractions(List<Integer> microInteractionIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _sql = StringUtil.newStringBuilder();
    // Deletes every row whose id is not in the list, keeping only the given ids. For example, [3,
    // 7] removes all rows except ids 3 and 7. A null entry makes NOT IN yield NULL for ids that
    // don't match, so such a call deletes nothing.
    _sql.append("DELETE from micro_interaction where id NOT IN (");
    // Adds one placeholder per id, so the count matches the binding loop below.
    StringUtil.appendPlaceholders(_sql, microInteractionIds.size());
    _sql.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql.toString());
    int _argIndex = 1;
    for (Integer id : microInteractionIds) {
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, id);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Converters and FrameTypeConverter are plain (not @ProvidedTypeConverter): nothing to supply.
    return Collections.emptyList();
  }
}
