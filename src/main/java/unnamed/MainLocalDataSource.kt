package unnamed

import android.content.pm.ResolveInfo
import com.quatavo.data.local.database.MainDatabase
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject

class MainLocalDataSource @Inject constructor() {
    /**
     * The database is opened on first access, not when this source is constructed.
     */
    private val databaseLazy: Lazy<MainDatabase> = lazy(DatabaseProvider())
    private val database: MainDatabase by databaseLazy

    fun observeTimestamp(tabName: String): Single<LiveTileTimestamp> = database.firstDao().observeTimestamp(tabName)

    fun insertBanners(banners: List<ForecastSource>) = database.firstDao().insertBanners(banners)

    fun insertTiles(tiles: List<LiveTileEntity>) = database.firstDao().insertTiles(tiles)

    fun insertRollingBoard(rollingBoard: List<LiveTileRollingBoardEntity>) = database.firstDao().insertRollingBoard(rollingBoard)

    fun insertTimestamp(timestamp: LiveTileTimestamp) = database.firstDao().insertTimestamp(timestamp)

    fun deleteBanners(tabName: String) = database.firstDao().deleteBanners(tabName)

    fun deleteTiles(tabName: String) = database.firstDao().deleteTiles(tabName)

    fun deleteRollingBoard(tabName: String) = database.firstDao().deleteRollingBoard(tabName)

    fun deleteTabEntries(tabName: String) = database.firstDao().deleteTabEntries(tabName)

    fun deleteMicroInteractions(microInteractionIds: List<Int>) = database.secondDao().deleteMicroInteractions(microInteractionIds)

    fun getBanners(tabName: String): List<ForecastSource> = database.firstDao().getBanners(tabName)

    fun getTiles(tabName: String): List<LiveTileEntity> = database.firstDao().getTiles(tabName)

    fun getRollingBoard(tabName: String): List<LiveTileRollingBoardEntity> = database.firstDao().getRollingBoard(tabName)

    suspend fun getAppList(): List<QuickLauncherEntity> = database.thirdDao().getAll()

    suspend fun deleteAppList() {
        database.thirdDao().deleteAll()
    }

    suspend fun insertApp(quickLauncher: ResolveInfo): QuickLauncherEntity {
        // Only the activity's package name is stored, so activityInfo must be present on the
        // ResolveInfo.
        val entity = QuickLauncherEntity(packageName = quickLauncher.activityInfo.packageName)
        val id = database.thirdDao().insert(entity)
        // The generated row id is copied back onto the entity, because deleteApp removes rows by
        // id only.
        entity.id = id
        return entity
    }

    suspend fun insertApps(quickLauncher: List<ResolveInfo>): List<QuickLauncherEntity> {
        val entityList = quickLauncher.map { QuickLauncherEntity(packageName = it.activityInfo.packageName)}
        val ids = database.thirdDao().insertAll(entityList)
        // The ids are matched to entities by position. This assumes insertAll returns one id per
        // entity, in input order; fewer ids would throw IndexOutOfBoundsException.
        entityList.forEachIndexed { index, quickLauncherEntity ->
            quickLauncherEntity.id = ids[index]
        }
        return entityList
    }

    suspend fun deleteApp(quickLauncher: QuickLauncherEntity) {
        // The entity must carry the id assigned by insertApp or insertApps.
        database.thirdDao().deleteById(quickLauncher.id)
    }

    fun insertMicroInteraction(microInteractionEntity: MicroInteraction2) {
        database.secondDao().insertMicroInteraction(microInteractionEntity)
    }

    fun recordExposure(microInteractionId: Int, frameType: MicroInteraction.FrameType, inExposureDate: Date) {
        database.secondDao().recordExposure(microInteractionId, frameType.type, inExposureDate)
    }

    fun observeMicroInteraction(microInteractionId: Int): Single<MicroInteraction2?> {
        return database.secondDao().getMicroInteraction(microInteractionId)
    }
}
