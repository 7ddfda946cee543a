/*
 * Room database implementation for six local tables: live tiles, their banners, rolling boards,
 * per-tab timestamps, micro interactions and quick-launcher package names. createOpenHelper gives
 * RoomOpenHelper a delegate that creates, drops, opens and validates the schema at version 4. The
 * column specs used for validation must match the CREATE statements exactly, or opening fails. The
 * same six table names appear in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so a table added or renamed must change in all of
 * them. DAOs are built lazily, one per database instance, behind double-checked locking.
 */
package com.quatavo.data.local.database;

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

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.LiveTileDao;
import unnamed.LiveTileDaoImpl;
import unnamed.MicroInteractionDao;
import unnamed.MicroInteractionDaoImpl;
import unnamed.QuickLauncherDao;
import unnamed.QuickLauncherDaoImpl;

public final class MainDatabase_Impl extends MainDatabase {
  /**
   * Volatile, so a DAO assigned inside the getter's synchronized block is seen fully built by
   * threads that read it without the lock. It stays null until first requested, and the same holds
   * for the two fields below.
   */
  public volatile LiveTileDao liveTileDaoImpl;

  public volatile MicroInteractionDao microInteractionDaoImpl;

  public volatile QuickLauncherDao quickLauncherDaoImpl;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(4) supplies the schema version that RoomOpenHelper compares with the file's stored
    // version to choose between creating, migrating or opening as is. The two hash strings passed
    // after the delegate are checked by RoomOpenHelper against room_master_table, and the first
    // must equal the one inserted in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Types, NOT NULL flags, primary keys and defaults here must agree with the TableInfo
        // specs in onValidateSchema, because validation reads this table back and compares.
        // colspan and rowspan default to 1 and content_theme to 2 while staying nullable, so an
        // insert that omits them stores the default.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `live_tiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `liveTileId` INTEGER NOT NULL, `allowed_version` TEXT NOT NULL, `allowed_version_condition` INTEGER NOT NULL, `app_id` INTEGER NOT NULL, `background_image_url` TEXT, `badge_text` TEXT, `category` INTEGER NOT NULL, `colspan` INTEGER DEFAULT 1, `content_theme` INTEGER DEFAULT 2, `created_at` TEXT NOT NULL, `enable` INTEGER NOT NULL, `image_url` TEXT NOT NULL, `interstitial_max_count` INTEGER NOT NULL DEFAULT 0, `priority` INTEGER NOT NULL, `rowspan` INTEGER DEFAULT 1, `style` INTEGER NOT NULL, `subtitle` TEXT, `title` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `uri` TEXT, `tabName` TEXT)");
        // Unlike live_tiles, every column here is NOT NULL and interstitial_max_count has no
        // default, so each insert must supply every value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `live_tile_banner` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bannerId` INTEGER NOT NULL, `allowed_version` TEXT NOT NULL, `allowed_version_condition` INTEGER NOT NULL, `app_id` INTEGER NOT NULL, `category` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `image_url` TEXT NOT NULL, `interstitial_max_count` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `start_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `end_at` TEXT NOT NULL, `uri` TEXT NOT NULL, `tabName` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `live_tile_rolling_board` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uri` TEXT, `imageUrl` TEXT, `backgroundColor` TEXT, `tabName` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `live_tile_timestamp` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tabName` TEXT NOT NULL, `timestamp` TEXT NOT NULL)");
        // micro_interaction is the only table whose id is not AUTOINCREMENT. Its key is declared
        // as a table constraint, and in_exposure_due_date is its one nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `micro_interaction` (`id` INTEGER NOT NULL, `lottie` TEXT NOT NULL, `frame_type` INTEGER NOT NULL, `landing_url` TEXT NOT NULL, `in_exposure_due_date` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quick_launcher` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageName` TEXT NOT NULL)");
        // room_master_table is created after the data tables, and its row is written with INSERT
        // OR REPLACE, so running creation again leaves one row instead of failing on a duplicate
        // key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b1735ebf4c3881adee1fa6a65f087bcd')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops exactly the six data tables and leaves room_master_table. Registered callbacks are
        // told afterwards, so they see the schema already gone.
        _db.execSQL("DROP TABLE IF EXISTS `live_tiles`");
        _db.execSQL("DROP TABLE IF EXISTS `live_tile_banner`");
        _db.execSQL("DROP TABLE IF EXISTS `live_tile_rolling_board`");
        _db.execSQL("DROP TABLE IF EXISTS `live_tile_timestamp`");
        _db.execSQL("DROP TABLE IF EXISTS `micro_interaction`");
        _db.execSQL("DROP TABLE IF EXISTS `quick_launcher`");
        // mCallbacks belongs to the RoomDatabase base class and may be null when no callbacks were
        // added, hence the check before each loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs each registered callback in the order of the list.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the invalidation tracker is initialized and before
        // callbacks run, so both can use the open database.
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
        // Removes FTS sync triggers before any migration touches the tables; onPostMigrate adds
        // nothing back.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each block builds the expected TableInfo for one table, reads the actual one with
        // TableInfo.read, and returns a failed result on the first difference, so later tables are
        // not checked. Map capacities match the column counts, 22 here. In each Column, true marks
        // NOT NULL, 1 marks the primary key position, and the fifth argument is the expected
        // default as SQL text, such as "1" for colspan.
        final HashMap<String, TableInfo.Column> _columnsLiveTiles = new HashMap<String, TableInfo.Column>(22);
        _columnsLiveTiles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTiles.put("liveTileId", new TableInfo.Column("liveTileId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTiles.put("allowed_version", new TableInfo.Column("allowed_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTiles.put("allowed_version_condition", new TableInfo.Column("allowed_version_condition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTiles.put("app_id", new TableInfo.Column("app_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTiles.put("background_image_url", new TableInfo.Column("background_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTiles.put("badge_text", new TableInfo.Column("badge_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTiles.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTiles.put("colspan", new TableInfo.Column("colspan", "INTEGER", false, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTiles.put("content_theme", new TableInfo.Column("content_theme", "INTEGER", false, 0, "2", TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTiles.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTiles.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTiles.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTiles.put("interstitial_max_count", new TableInfo.Column("interstitial_max_count", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTiles.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTiles.put("rowspan", new TableInfo.Column("rowspan", "INTEGER", false, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTiles.put("style", new TableInfo.Column("style", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTiles.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTiles.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTiles.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTiles.put("uri", new TableInfo.Column("uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTiles.put("tabName", new TableInfo.Column("tabName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets: no foreign keys or indices are declared for this table, and every table
        // below follows the same pattern.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveTiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiveTiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveTiles = new TableInfo("live_tiles", _columnsLiveTiles, _foreignKeysLiveTiles, _indicesLiveTiles);
        final TableInfo _existingLiveTiles = TableInfo.read(_db, "live_tiles");
        if (!_infoLiveTiles.equals(_existingLiveTiles)) {
          // The failure message names the entity class and embeds both the expected and the found
          // TableInfo, so a mismatch shows exactly which column differs.
          return new RoomOpenHelper.ValidationResult(false, "live_tiles(com.quatavo.data.local.entity.LiveTileEntity).\n"
                  + " Expected:\n" + _infoLiveTiles + "\n"
                  + " Found:\n" + _existingLiveTiles);
        }
        // Banner validation expects all 16 columns to be NOT NULL, mirroring its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsLiveTileBanner = new HashMap<String, TableInfo.Column>(16);
        _columnsLiveTileBanner.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTileBanner.put("bannerId", new TableInfo.Column("bannerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTileBanner.put("allowed_version", new TableInfo.Column("allowed_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTileBanner.put("allowed_version_condition", new TableInfo.Column("allowed_version_condition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTileBanner.put("app_id", new TableInfo.Column("app_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTileBanner.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTileBanner.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTileBanner.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Here interstitial_max_count carries no expected default, matching the live_tile_banner
        // CREATE statement, whereas live_tiles expects "0".
        _columnsLiveTileBanner.put("interstitial_max_count", new TableInfo.Column("interstitial_max_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTileBanner.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTileBanner.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTileBanner.put("start_at", new TableInfo.Column("start_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTileBanner.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTileBanner.put("end_at", new TableInfo.Column("end_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTileBanner.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTileBanner.put("tabName", new TableInfo.Column("tabName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveTileBanner = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiveTileBanner = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveTileBanner = new TableInfo("live_tile_banner", _columnsLiveTileBanner, _foreignKeysLiveTileBanner, _indicesLiveTileBanner);
        final TableInfo _existingLiveTileBanner = TableInfo.read(_db, "live_tile_banner");
        if (!_infoLiveTileBanner.equals(_existingLiveTileBanner)) {
          return new RoomOpenHelper.ValidationResult(false, "live_tile_banner(com.quatavo.data.local.entity.LiveTileBannerEntity).\n"
                  + " Expected:\n" + _infoLiveTileBanner + "\n"
                  + " Found:\n" + _existingLiveTileBanner);
        }
        final HashMap<String, TableInfo.Column> _columnsLiveTileRollingBoard = new HashMap<String, TableInfo.Column>(5);
        _columnsLiveTileRollingBoard.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTileRollingBoard.put("uri", new TableInfo.Column("uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTileRollingBoard.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTileRollingBoard.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Apart from id, tabName is the only NOT NULL column in the rolling board table.
        _columnsLiveTileRollingBoard.put("tabName", new TableInfo.Column("tabName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveTileRollingBoard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiveTileRollingBoard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveTileRollingBoard = new TableInfo("live_tile_rolling_board", _columnsLiveTileRollingBoard, _foreignKeysLiveTileRollingBoard, _indicesLiveTileRollingBoard);
        final TableInfo _existingLiveTileRollingBoard = TableInfo.read(_db, "live_tile_rolling_board");
        if (!_infoLiveTileRollingBoard.equals(_existingLiveTileRollingBoard)) {
          return new RoomOpenHelper.ValidationResult(false, "live_tile_rolling_board(com.quatavo.data.local.entity.LiveTileRollingBoardEntity).\n"
                  + " Expected:\n" + _infoLiveTileRollingBoard + "\n"
                  + " Found:\n" + _existingLiveTileRollingBoard);
        }
        final HashMap<String, TableInfo.Column> _columnsLiveTileTimestamp = new HashMap<String, TableInfo.Column>(3);
        _columnsLiveTileTimestamp.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTileTimestamp.put("tabName", new TableInfo.Column("tabName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveTileTimestamp.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveTileTimestamp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiveTileTimestamp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveTileTimestamp = new TableInfo("live_tile_timestamp", _columnsLiveTileTimestamp, _foreignKeysLiveTileTimestamp, _indicesLiveTileTimestamp);
        final TableInfo _existingLiveTileTimestamp = TableInfo.read(_db, "live_tile_timestamp");
        if (!_infoLiveTileTimestamp.equals(_existingLiveTileTimestamp)) {
          return new RoomOpenHelper.ValidationResult(false, "live_tile_timestamp(com.quatavo.data.local.entity.LiveTileTimeStampEntity).\n"
                  + " Expected:\n" + _infoLiveTileTimestamp + "\n"
                  + " Found:\n" + _existingLiveTileTimestamp);
        }
        final HashMap<String, TableInfo.Column> _columnsMicroInteraction = new HashMap<String, TableInfo.Column>(5);
        _columnsMicroInteraction.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMicroInteraction.put("lottie", new TableInfo.Column("lottie", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMicroInteraction.put("frame_type", new TableInfo.Column("frame_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMicroInteraction.put("landing_url", new TableInfo.Column("landing_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // in_exposure_due_date is checked as a nullable INTEGER, matching its CREATE statement.
        _columnsMicroInteraction.put("in_exposure_due_date", new TableInfo.Column("in_exposure_due_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMicroInteraction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMicroInteraction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMicroInteraction = new TableInfo("micro_interaction", _columnsMicroInteraction, _foreignKeysMicroInteraction, _indicesMicroInteraction);
        final TableInfo _existingMicroInteraction = TableInfo.read(_db, "micro_interaction");
        if (!_infoMicroInteraction.equals(_existingMicroInteraction)) {
          return new RoomOpenHelper.ValidationResult(false, "micro_interaction(com.quatavo.data.local.entity.MicroInteractionEntity).\n"
                  + " Expected:\n" + _infoMicroInteraction + "\n"
                  + " Found:\n" + _existingMicroInteraction);
        }
        final HashMap<String, TableInfo.Column> _columnsQuickLauncher = new HashMap<String, TableInfo.Column>(2);
        // quick_launcher holds only an autoincrement id and a required package name.
        _columnsQuickLauncher.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickLauncher.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuickLauncher = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuickLauncher = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuickLauncher = new TableInfo("quick_launcher", _columnsQuickLauncher, _foreignKeysQuickLauncher, _indicesQuickLauncher);
        final TableInfo _existingQuickLauncher = TableInfo.read(_db, "quick_launcher");
        if (!_infoQuickLauncher.equals(_existingQuickLauncher)) {
          return new RoomOpenHelper.ValidationResult(false, "quick_launcher(com.quatavo.data.local.entity.QuickLauncherEntity).\n"
                  + " Expected:\n" + _infoQuickLauncher + "\n"
                  + " Found:\n" + _existingQuickLauncher);
        }
        // Reached only when all six tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b1735ebf4c3881adee1fa6a65f087bcd", "5ebce673b5a066e7f53dcbf0d6d7605f");
    // Builds the SQLite configuration from the context and database name in the Room configuration
    // plus the callback above. The factory taken from that configuration then creates the helper
    // that is returned.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Empty maps mean no FTS shadow tables and no views map onto these tables. The six names are
    // the tables whose writes the tracker reports to observers, so a new table must be listed here
    // for its changes to be observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "live_tiles","live_tile_banner","live_tile_rolling_board","live_tile_timestamp","micro_interaction","quick_launcher");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since deleting and vacuuming can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Deleting all six tables inside one transaction makes the wipe all or nothing. If any
      // DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls the deletes
      // back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `live_tiles`");
      _db.execSQL("DELETE FROM `live_tile_banner`");
      _db.execSQL("DELETE FROM `live_tile_rolling_board`");
      _db.execSQL("DELETE FROM `live_tile_timestamp`");
      _db.execSQL("DELETE FROM `micro_interaction`");
      _db.execSQL("DELETE FROM `quick_launcher`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failed delete. The FULL WAL checkpoint writes logged pages back into the
      // main file. VACUUM is issued only outside a transaction because SQLite rejects VACUUM
      // inside one, so if an outer transaction is still open the file is left unvacuumed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each of the three DAO interfaces to the converter classes that its implementation
    // reports as required.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LiveTileDao.class, LiveTileDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MicroInteractionDao.class, MicroInteractionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(QuickLauncherDao.class, QuickLauncherDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: no auto-migration specs are needed, and getAutoMigrations below likewise returns an
    // empty list, so no migration is contributed from this class.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public LiveTileDao liveTileDao() {
    // Double-checked locking. After the first call, the unlocked read returns the cached DAO
    // without taking the lock. The second null test inside the lock stops two threads that both
    // saw null from building two DAOs. Locking on this means all three DAO getters share one
    // monitor.
    if (liveTileDaoImpl != null) {
      return liveTileDaoImpl;
    } else {
      synchronized(this) {
        if(liveTileDaoImpl == null) {
          liveTileDaoImpl = new LiveTileDaoImpl(this);
        }
        return liveTileDaoImpl;
      }
    }
  }

  @Override
  public MicroInteractionDao microInteractionDao() {
    // Same lazy pattern as liveTileDao, on the same lock.
    if (microInteractionDaoImpl != null) {
      return microInteractionDaoImpl;
    } else {
      synchronized(this) {
        if(microInteractionDaoImpl == null) {
          microInteractionDaoImpl = new MicroInteractionDaoImpl(this);
        }
        return microInteractionDaoImpl;
      }
    }
  }

  @Override
  public QuickLauncherDao quickLauncherDao() {
    // Same pattern again; the DAO receives this database instance.
    if (quickLauncherDaoImpl != null) {
      return quickLauncherDaoImpl;
    } else {
      synchronized(this) {
        if(quickLauncherDaoImpl == null) {
          quickLauncherDaoImpl = new QuickLauncherDaoImpl(this);
        }
        return quickLauncherDaoImpl;
      }
    }
  }
}
