/*
 * Single entry point to the local MainDatabase. It covers tab content (banners, tiles, rolling
 * board, timestamps) through the live-tile DAO, micro-interaction records, and the quick-launcher
 * app list. The database is opened on first use and then reused. Quick-launcher methods suspend;
 * the rest call the DAOs directly and return their results, either plain lists or Rx Singles.
 */
package unnamed

import android.content.pm.ResolveInfo
import com.quatavo.data.local.database.MainDatabase
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject

class MainLocalDataSource @Inject constructor() {
    /**
     * lazy() in its default synchronized mode builds the database once, on first access, even
     * under concurrent calls.
     */
    private val databaseLazy: Lazy<MainDatabase> = lazy(DatabaseProvider())
    private val database: MainDatabase by databaseLazy

    fun observeTimestamp(tabName: String): Single<LiveTileTimestamp> = database.liveTileDao().observeTimestamp(tabName)

    fun insertBanners(banners: List<ForecastSource>) = database.liveTileDao().insertBanners(banners)

    fun insertTiles(tiles: List<LiveTileEntity>) = database.liveTileDao().insertTiles(tiles)

    fun insertRollingBoard(rollingBoard: List<LiveTileRollingBoardEntity>) = database.liveTileDao().insertRollingBoard(rollingBoard)

    fun insertTimestamp(timestamp: LiveTileTimestamp) = database.liveTileDao().insertTimestamp(timestamp)

    fun deleteBanners(tabName: String) = database.liveTileDao().deleteBanners(tabName)

    fun deleteTiles(tabName: String) = database.liveTileDao().deleteTiles(tabName)

    fun deleteRollingBoard(tabName: String) = database.liveTileDao().deleteRollingBoard(tabName)

    fun deleteTabEntries(tabName: String) = database.liveTileDao().deleteTabEntries(tabName)

    fun deleteMicroInteractions(microInteractionIds: List<Int>) = database.microInteractionDao().deleteMicroInteractions(microInteractionIds)

    /**
     * Returns the list directly, so the query runs on the calling thread.
     */
    fun getBanners(tabName: String): List<ForecastSource> = database.liveTileDao().getBanners(tabName)

    fun getTiles(tabName: String): List<LiveTileEntity> = database.liveTileDao().getTiles(tabName)

    fun getRollingBoard(tabName: String): List<LiveTileRollingBoardEntity> = database.liveTileDao().getRollingBoard(tabName)

    suspend fun getAppList(): List<QuickLauncherEntity> = database.quickLauncherDao().getAll()

    suspend fun deleteAppList() {
        database.quickLauncherDao().deleteAll()
    }

    suspend fun insertApp(quickLauncher: ResolveInfo): QuickLauncherEntity {
        // Only the package name of the resolved activity is stored; the row id comes back from the
        // insert.
        val entity = QuickLauncherEntity(packageName = quickLauncher.activityInfo.packageName)
        val id = database.quickLauncherDao().insert(entity)
        entity.id = id
        return entity
    }

    suspend fun insertApps(quickLauncher: List<ResolveInfo>): List<QuickLauncherEntity> {
        val entityList = quickLauncher.map { QuickLauncherEntity(packageName = it.activityInfo.packageName)}
        // Ids are matched to entities by position, so the DAO must return one id per entity, in
        // input order.
        val ids = database.quickLauncherDao().insertAll(entityList)
        entityList.forEachIndexed { index, quickLauncherEntity ->
            quickLauncherEntity.id = ids[index]
        }
        return entityList
    }

    suspend fun deleteApp(quickLauncher: QuickLauncherEntity) {
        // Deletes by id only, so the entity must carry the id set when it was inserted.
        database.quickLauncherDao().deleteById(quickLauncher.id)
    }

    fun insertMicroInteraction(microInteractionEntity: MicroInteraction2) {
        database.microInteractionDao().insertMicroInteraction(microInteractionEntity)
    }

    fun recordExposure(microInteractionId: Int, frameType: MicroInteraction.FrameType, inExposureDate: Date) {
        // The enum is stored by its type value.
        database.microInteractionDao().recordExposure(microInteractionId, frameType.type, inExposureDate)
    }

    fun observeMicroInteraction(microInteractionId: Int): Single<MicroInteraction2> {
        return database.microInteractionDao().getMicroInteraction(microInteractionId)
    }
}
