/*
 * Room data access interface for the per-tab live tile cache. Every query and delete is keyed by
 * tabName, and each insert replaces rows that conflict. A tab's data can therefore be cleared
 * table by table and then written again.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

/** Live tiles, banners, rolling board and fetch time of each tab (MainDatabase). */
@Dao
interface LiveTileDao {
    /**
     * Takes the first timestamp row of the tab; in LiveTileDaoImpl the Single fails with
     * IllegalStateException when the tab has none.
     */
    @Query("SELECT * FROM live_tile_timestamp WHERE tabName = :tabName LIMIT 1")
    fun observeTimestamp(tabName: String): Single<LiveTileTimestamp>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBanners(banners: List<ForecastSource>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTiles(tiles: List<LiveTileEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRollingBoard(rollingBoard: List<LiveTileRollingBoardEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTimestamp(timestamp: LiveTileTimestamp)

    @Query("DELETE FROM live_tile_banner WHERE tabName = :tabName")
    fun deleteBanners(tabName: String)

    @Query("DELETE FROM live_tiles WHERE tabName = :tabName")
    fun deleteTiles(tabName: String)

    @Query("DELETE FROM live_tile_rolling_board WHERE tabName = :tabName")
    fun deleteRollingBoard(tabName: String)

    /**
     * Clears only the tab's row in live_tile_timestamp; banners, tiles and rolling board need
     * their own deletes.
     */
    @Query("DELETE FROM live_tile_timestamp WHERE tabName = :tabName")
    fun deleteTabEntries(tabName: String)

    /**
     * Banner rows are read back as ForecastSource, the same type insertBanners writes.
     */
    @Query("SELECT * FROM live_tile_banner WHERE tabName = :tabName")
    fun getBanners(tabName: String): List<ForecastSource>

    @Query("SELECT * FROM live_tiles WHERE tabName = :tabName")
    fun getTiles(tabName: String): List<LiveTileEntity>

    @Query("SELECT * FROM live_tile_rolling_board WHERE tabName = :tabName")
    fun getRollingBoard(tabName: String): List<LiveTileRollingBoardEntity>
}
