/*
 * Implements LiveTileDao over four tables keyed by tab name. Each insert binds entity fields to an
 * INSERT OR REPLACE statement through an EntityInsertionAdapter, inside its own transaction. Each
 * delete reuses a SharedSQLiteStatement bound to the tab name. Each read acquires a pooled
 * RoomSQLiteQuery through byTab, walks the cursor into entity objects, and closes the cursor and
 * releases the query in a finally block. Nullable text and integer columns pass through
 * bindString, bindInt, str and intOrNull, and booleans are stored as 1 or 0.
 */
package unnamed;

import android.database.Cursor;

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

import io.reactivex.Single;

/** Room DAO implementation of LiveTileDao (written in the form Room generates). */
public final class LiveTileDaoImpl implements LiveTileDao {
  /**
   * The database that every adapter, shared statement and query in this class runs against.
   */
  private final RoomDatabase __db;
  /**
   * One insertion adapter per table; each compiles its INSERT statement once and binds one entity
   * per row through its bind method.
   */
  private final EntityInsertionAdapter<ForecastSource> __insertionAdapterOfForecastSource;
  private final EntityInsertionAdapter<LiveTileEntity> __insertionAdapterOfLiveTileEntity;
  private final EntityInsertionAdapter<LiveTileRollingBoardEntity> __insertionAdapterOfLiveTileRollingBoardEntity;
  private final EntityInsertionAdapter<LiveTileTimeStampEntity> __insertionAdapterOfLiveTileTimeStampEntity;
  /**
   * Compiled DELETE statements reused across calls; deleteWhereTab acquires one, binds the tab
   * name and releases it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBanners;
  private final SharedSQLiteStatement __preparedStmtOfDeleteTiles;
  private final SharedSQLiteStatement __preparedStmtOfDeleteRollingBoard;
  private final SharedSQLiteStatement __preparedStmtOfDeleteTabEntries;

  public LiveTileDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Writes banners into live_tile_banner; the column order in createQuery must match the bind
    // indices 1 to 16 below.
    this.__insertionAdapterOfForecastSource = new EntityInsertionAdapter<ForecastSource>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL. For an integer primary key column, this means a
        // banner not yet stored gets a new key from the database instead of key 0. A nonzero id
        // goes through the OR REPLACE path and overwrites the row with that id.
        return "INSERT OR REPLACE INTO `live_tile_banner` (`id`,`bannerId`,`allowed_version`,`allowed_version_condition`,`app_id`,`category`,`enable`,`image_url`,`interstitial_max_count`,`priority`,`created_at`,`start_at`,`updated_at`,`end_at`,`uri`,`tabName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ForecastSource value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getBannerId());
        bindString(stmt, 3, value.getAllowedVersion());
        stmt.bindLong(4, value.getAllowedVersionCondition());
        stmt.bindLong(5, value.getAppId());
        stmt.bindLong(6, value.getCategory());
        // SQLite has no boolean type, so enable is stored as 1 or 0 and read back with != 0.
        stmt.bindLong(7, value.getEnable() ? 1 : 0);
        bindString(stmt, 8, value.getImageUrl());
        stmt.bindLong(9, value.getInterstitialMaxCount());
        stmt.bindLong(10, value.getPriority());
        bindString(stmt, 11, value.getCreatedAt());
        bindString(stmt, 12, value.getStartAt());
        bindString(stmt, 13, value.getUpdatedAt());
        bindString(stmt, 14, value.getEndAt());
        bindString(stmt, 15, value.getUri());
        // tabName goes last, matching the final column, and scopes the row to its tab.
        bindString(stmt, 16, value.getTabName());
      }
    };
    this.__insertionAdapterOfLiveTileEntity = new EntityInsertionAdapter<LiveTileEntity>(__db) {
      @Override
      public String createQuery() {
        // Tiles follow the same layout: 22 columns bound in order, again with nullif on the id.
        return "INSERT OR REPLACE INTO `live_tiles` (`id`,`liveTileId`,`allowed_version`,`allowed_version_condition`,`app_id`,`background_image_url`,`badge_text`,`category`,`colspan`,`content_theme`,`created_at`,`enable`,`image_url`,`interstitial_max_count`,`priority`,`rowspan`,`style`,`subtitle`,`title`,`updated_at`,`uri`,`tabName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveTileEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getLiveTileId());
        bindString(stmt, 3, value.getAllowedVersion());
        stmt.bindLong(4, value.getAllowedVersionCondition());
        stmt.bindLong(5, value.getAppId());
        bindString(stmt, 6, value.getBackgroundImageUrl());
        bindString(stmt, 7, value.getBadgeText());
        stmt.bindLong(8, value.getCategory());
        // colspan, contentTheme and rowspan are nullable Integers. bindInt writes NULL for a
        // missing value instead of unboxing it, which would throw NullPointerException.
        bindInt(stmt, 9, value.getColspan());
        bindInt(stmt, 10, value.getContentTheme());
        bindString(stmt, 11, value.getCreatedAt());
        stmt.bindLong(12, value.getEnable() ? 1 : 0);
        bindString(stmt, 13, value.getImageUrl());
        stmt.bindLong(14, value.getInterstitialMaxCount());
        stmt.bindLong(15, value.getPriority());
        bindInt(stmt, 16, value.getRowspan());
        stmt.bindLong(17, value.getStyle());
        bindString(stmt, 18, value.getSubtitle());
        bindString(stmt, 19, value.getTitle());
        bindString(stmt, 20, value.getUpdatedAt());
        bindString(stmt, 21, value.getUri());
        bindString(stmt, 22, value.getTabName());
      }
    };
    this.__insertionAdapterOfLiveTileRollingBoardEntity = new EntityInsertionAdapter<LiveTileRollingBoardEntity>(__db) {
      @Override
      public String createQuery() {
        // Besides the id, rolling board rows carry only uri, image URL, background colour and tab
        // name.
        return "INSERT OR REPLACE INTO `live_tile_rolling_board` (`id`,`uri`,`imageUrl`,`backgroundColor`,`tabName`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveTileRollingBoardEntity value) {
        stmt.bindLong(1, value.getId());
        bindString(stmt, 2, value.getUri());
        bindString(stmt, 3, value.getImageUrl());
        bindString(stmt, 4, value.getBackgroundColor());
        bindString(stmt, 5, value.getTabName());
      }
    };
    this.__insertionAdapterOfLiveTileTimeStampEntity = new EntityInsertionAdapter<LiveTileTimeStampEntity>(__db) {
      @Override
      public String createQuery() {
        // One row per fetch time; the timestamp is stored as text.
        return "INSERT OR REPLACE INTO `live_tile_timestamp` (`id`,`tabName`,`timestamp`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveTileTimeStampEntity value) {
        stmt.bindLong(1, value.getId());
        bindString(stmt, 2, value.getTabName());
        bindString(stmt, 3, value.getTimestamp());
      }
    };
    // The four deletes differ only in table name; each binds the tab name to its single
    // placeholder.
    this.__preparedStmtOfDeleteBanners = deleteByTab(__db, "DELETE FROM live_tile_banner WHERE tabName = ?");
    this.__preparedStmtOfDeleteTiles = deleteByTab(__db, "DELETE FROM live_tiles WHERE tabName = ?");
    this.__preparedStmtOfDeleteRollingBoard = deleteByTab(__db, "DELETE FROM live_tile_rolling_board WHERE tabName = ?");
    this.__preparedStmtOfDeleteTabEntries = deleteByTab(__db, "DELETE FROM live_tile_timestamp WHERE tabName = ?");
  }

  /**
   * Builds a SharedSQLiteStatement whose query is the given SQL, so each delete needs no subclass
   * of its own.
   */
  private static SharedSQLiteStatement deleteByTab(RoomDatabase db, final String sql) {
    return new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return sql;
      }
    };
  }

  /**
   * Binds NULL for a null string, because the platform statement's bindString does not accept
   * null.
   */
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * Does the same for nullable Integers; a present value is widened to long, so 3 binds as 3L.
   */
  private static void bindInt(SupportSQLiteStatement stmt, int index, Integer value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value);
    }
  }

  /**
   * Inserts every value inside one transaction, so a failure part-way through rolls back the
   * earlier rows of the same call. An empty iterable commits an empty transaction.
   */
  private <T> void insert(EntityInsertionAdapter<T> adapter, Iterable<? extends T> values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      adapter.insert(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs one tab-scoped DELETE. The shared statement is acquired, the tab name is bound to its
   * only parameter, and the delete executes in a transaction. The statement goes back to the
   * SharedSQLiteStatement in finally, even when the delete throws.
   */
  private void deleteWhereTab(SharedSQLiteStatement statement, String tabName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    // A null tab name binds NULL, and because tabName = NULL is never true in SQL, such a call
    // deletes nothing.
    bindString(_stmt, 1, tabName);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      statement.release(_stmt);
    }
  }

  @Override
  public void insertBanners(List<ForecastSource> banners) {
    insert(__insertionAdapterOfForecastSource, banners);
  }

  @Override
  public void insertTiles(List<LiveTileEntity> tiles) {
    insert(__insertionAdapterOfLiveTileEntity, tiles);
  }

  @Override
  public void insertRollingBoard(List<LiveTileRollingBoardEntity> rollingBoard) {
    insert(__insertionAdapterOfLiveTileRollingBoardEntity, rollingBoard);
  }

  @Override
  public void insertTimestamp(LiveTileTimeStampEntity timestamp) {
    // Wraps the single entity in a one-element list so the shared insert path and its transaction
    // are reused.
    insert(__insertionAdapterOfLiveTileTimeStampEntity, Collections.singletonList(timestamp));
  }

  @Override
  public void deleteBanners(String tabName) {
    deleteWhereTab(__preparedStmtOfDeleteBanners, tabName);
  }

  @Override
  public void deleteTiles(String tabName) {
    deleteWhereTab(__preparedStmtOfDeleteTiles, tabName);
  }

  @Override
  public void deleteRollingBoard(String tabName) {
    deleteWhereTab(__preparedStmtOfDeleteRollingBoard, tabName);
  }

  @Override
  public void deleteTabEntries(String tabName) {
    deleteWhereTab(__preparedStmtOfDeleteTabEntries, tabName);
  }

  private RoomSQLiteQuery byTab(String sql, String tabName) {
    // Takes a query with one argument slot from Room's pool; each caller must release it when
    // done, which every reader here does in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    // As with deletes, a null tab binds NULL and so matches no row.
    if (tabName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, tabName);
    }
    return _statement;
  }

  /**
   * Checks isNull first so that NULL columns come back as null.
   */
  private static String str(Cursor c, int index) {
    return c.isNull(index) ? null : c.getString(index);
  }

  /**
   * Boxes the column as Integer and returns null for NULL, so nullable entity fields keep their
   * missing state.
   */
  private static Integer intOrNull(Cursor c, int index) {
    return c.isNull(index) ? null : c.getInt(index);
  }

  @Override
  public Single<LiveTileTimeStampEntity> observeTimestamp(final String tabName) {
    // The query runs inside the callable, so nothing touches the database until subscription, and
    // each subscription acquires and runs a fresh query.
    return Single.fromCallable(() -> {
      final RoomSQLiteQuery _statement = byTab("SELECT * FROM live_tile_timestamp WHERE tabName = ? LIMIT 1", tabName);
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // An empty result becomes an IllegalStateException, which the Single delivers as an error
        // instead of emitting a value.
        if (!_cursor.moveToFirst()) {
          throw new IllegalStateException("Query returned empty result set: " + _statement.getSql());
        }
        // Columns are found by name, so their order in the table does not matter, but a column
        // absent from the result throws.
        return new LiveTileTimeStampEntity(
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
            str(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "tabName")),
            str(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp")));
      } finally {
        _cursor.close();
        _statement.release();
      }
    });
  }

  @Override
  public List<ForecastSource> getBanners(String tabName) {
    final RoomSQLiteQuery _statement = byTab("SELECT * FROM live_tile_banner WHERE tabName = ?", tabName);
    __db.assertNotSuspendingTransaction();
    final Cursor c = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized to the row count up front; a tab with no rows yields an empty list, not
      // null.
      final List<ForecastSource> _result = new ArrayList<>(c.getCount());
      while (c.moveToNext()) {
        // Each row is built through the constructor in column order; getColumnIndexOrThrow fails
        // fast if a named column is absent.
        _result.add(new ForecastSource(
            c.getInt(CursorUtil.getColumnIndexOrThrow(c, "id")),
            c.getInt(CursorUtil.getColumnIndexOrThrow(c, "bannerId")),
            str(c, CursorUtil.getColumnIndexOrThrow(c, "allowed_version")),
            c.getInt(CursorUtil.getColumnIndexOrThrow(c, "allowed_version_condition")),
            c.getInt(CursorUtil.getColumnIndexOrThrow(c, "app_id")),
            c.getInt(CursorUtil.getColumnIndexOrThrow(c, "category")),
            c.getInt(CursorUtil.getColumnIndexOrThrow(c, "enable")) != 0,
            str(c, CursorUtil.getColumnIndexOrThrow(c, "image_url")),
            c.getInt(CursorUtil.getColumnIndexOrThrow(c, "interstitial_max_count")),
            c.getInt(CursorUtil.getColumnIndexOrThrow(c, "priority")),
            str(c, CursorUtil.getColumnIndexOrThrow(c, "created_at")),
            str(c, CursorUtil.getColumnIndexOrThrow(c, "start_at")),
            str(c, CursorUtil.getColumnIndexOrThrow(c, "updated_at")),
            str(c, CursorUtil.getColumnIndexOrThrow(c, "end_at")),
            str(c, CursorUtil.getColumnIndexOrThrow(c, "uri")),
            str(c, CursorUtil.getColumnIndexOrThrow(c, "tabName"))));
      }
      return _result;
    } finally {
      c.close();
      // Released in finally so the pooled query goes back even when mapping a row throws.
      _statement.release();
    }
  }

  @Override
  public List<LiveTileEntity> getTiles(String tabName) {
    final RoomSQLiteQuery _statement = byTab("SELECT * FROM live_tiles WHERE tabName = ?", tabName);
    __db.assertNotSuspendingTransaction();
    final Cursor c = DBUtil.query(__db, _statement, false, null);
    try {
      final List<LiveTileEntity> _result = new ArrayList<>(c.getCount());
      while (c.moveToNext()) {
        // Tiles read colspan, content_theme and rowspan through intOrNull, mirroring bindInt on
        // insert, so a NULL span stays null.
        _result.add(new LiveTileEntity(
            c.getInt(CursorUtil.getColumnIndexOrThrow(c, "id")),
            c.getInt(CursorUtil.getColumnIndexOrThrow(c, "liveTileId")),
            str(c, CursorUtil.getColumnIndexOrThrow(c, "allowed_version")),
            c.getInt(CursorUtil.getColumnIndexOrThrow(c, "allowed_version_condition")),
            c.getInt(CursorUtil.getColumnIndexOrThrow(c, "app_id")),
            str(c, CursorUtil.getColumnIndexOrThrow(c, "background_image_url")),
            str(c, CursorUtil.getColumnIndexOrThrow(c, "badge_text")),
            c.getInt(CursorUtil.getColumnIndexOrThrow(c, "category")),
            intOrNull(c, CursorUtil.getColumnIndexOrThrow(c, "colspan")),
            intOrNull(c, CursorUtil.getColumnIndexOrThrow(c, "content_theme")),
            str(c, CursorUtil.getColumnIndexOrThrow(c, "created_at")),
            c.getInt(CursorUtil.getColumnIndexOrThrow(c, "enable")) != 0,
            str(c, CursorUtil.getColumnIndexOrThrow(c, "image_url")),
            c.getInt(CursorUtil.getColumnIndexOrThrow(c, "interstitial_max_count")),
            c.getInt(CursorUtil.getColumnIndexOrThrow(c, "priority")),
            intOrNull(c, CursorUtil.getColumnIndexOrThrow(c, "rowspan")),
            c.getInt(CursorUtil.getColumnIndexOrThrow(c, "style")),
            str(c, CursorUtil.getColumnIndexOrThrow(c, "subtitle")),
            str(c, CursorUtil.getColumnIndexOrThrow(c, "title")),
            str(c, CursorUtil.getColumnIndexOrThrow(c, "updated_at")),
            str(c, CursorUtil.getColumnIndexOrThrow(c, "uri")),
            str(c, CursorUtil.getColumnIndexOrThrow(c, "tabName"))));
      }
      return _result;
    } finally {
      c.close();
      _statement.release();
    }
  }

  @Override
  public List<LiveTileRollingBoardEntity> getRollingBoard(String tabName) {
    final RoomSQLiteQuery _statement = byTab("SELECT * FROM live_tile_rolling_board WHERE tabName = ?", tabName);
    __db.assertNotSuspendingTransaction();
    final Cursor c = DBUtil.query(__db, _statement, false, null);
    try {
      final List<LiveTileRollingBoardEntity> _result = new ArrayList<>(c.getCount());
      while (c.moveToNext()) {
        _result.add(new LiveTileRollingBoardEntity(
            c.getInt(CursorUtil.getColumnIndexOrThrow(c, "id")),
            str(c, CursorUtil.getColumnIndexOrThrow(c, "uri")),
            str(c, CursorUtil.getColumnIndexOrThrow(c, "imageUrl")),
            str(c, CursorUtil.getColumnIndexOrThrow(c, "backgroundColor")),
            str(c, CursorUtil.getColumnIndexOrThrow(c, "tabName"))));
      }
      return _result;
    } finally {
      c.close();
      _statement.release();
    }
  }

  /**
   * Lists no type converters, since every column here maps to a string, an integer or a boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
