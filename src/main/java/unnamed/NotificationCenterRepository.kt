package unnamed

/**
 * Notifications captured by the listener service, read by the notification center. Blank filters
 * mean every app.
 */
class NotificationCenterRepository(private val dataSource: NotificationDataSource) {

    suspend fun insert(entity: NotificationEntity) {
        dataSource.insert(entity)
    }

    /** Stores the notification and returns its row id. */
    suspend fun insertForId(entity: NotificationEntity): Long = dataSource.insert(entity)

    suspend fun fetchNotifications(packageName: String?, limit: Int, lastPostTime: Long?): List<NotificationEntity> =
        dataSource.fetchNotifications(packageName?.takeIf { it.isNotBlank() }, limit, lastPostTime)

    suspend fun fetchAppPackages(): List<String> = dataSource.fetchAppPackages()

    suspend fun deleteNotification(entity: NotificationEntity) {
        dataSource.delete(entity)
    }

    /** Removes the row from its own app's list. */
    suspend fun dismissNotification(entity: NotificationEntity) {
        dataSource.deleteOfPackage(entity)
    }
}
