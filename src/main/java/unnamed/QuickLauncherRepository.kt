/*
 * Passes quick-launcher app records through to the injected MainLocalDataSource. Each suspend
 * method calls one data-source method and returns its result unchanged. The insert methods take
 * ResolveInfo entries and return the stored QuickLauncherEntity values, while delete, clear and
 * getAll work on those entities.
 */
package unnamed

import android.content.pm.ResolveInfo
import javax.inject.Inject

class QuickLauncherRepository @Inject constructor(
    private val localDataSource: MainLocalDataSource
) {
    suspend fun insert(quickLauncher: ResolveInfo): QuickLauncherEntity {
        return localDataSource.insertApp(quickLauncher)
    }

    suspend fun insertAll(quickLauncher: List<ResolveInfo>): List<QuickLauncherEntity> {
        return localDataSource.insertApps(quickLauncher)
    }

    suspend fun delete(quickLauncher: QuickLauncherEntity) {
        return localDataSource.deleteApp(quickLauncher)
    }

    suspend fun clear() {
        return localDataSource.deleteAppList()
    }

    suspend fun getAll(): List<QuickLauncherEntity> {
        return localDataSource.getAppList()
    }
}
