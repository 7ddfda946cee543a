/*
 * Forwards each notification-center insert, read and delete straight to the notification DAO of
 * NotificationCenterDatabase.getInstance(), so every result and failure is the DAO's own.
 */
package unnamed

import com.quatavo.data.local.notification.NotificationCenterDatabase

/** Local source of the notification center: the DAO of the process-wide database. */
class NotificationDataSource {
    /**
     * The database singleton is not touched until the first method call.
     */
    private val dao by lazy { NotificationCenterDatabase.getInstance().notificationDao() }

    suspend fun insert(entity: NotificationEntity): Long = dao.insert(entity)

    suspend fun fetchNotifications(packageName: String?, limit: Int, before: Long?): List<NotificationEntity> =
        dao.fetchNotifications(packageName, limit, before)

    suspend fun fetchAppPackages(): List<String> = dao.fetchAppPackages()

    suspend fun delete(entity: NotificationEntity): Int = dao.delete(entity)

    /**
     * Only the entity's id and packageName reach the DAO.
     */
    suspend fun deleteOfPackage(entity: NotificationEntity): Int = dao.deleteOfPackage(entity.id, entity.packageName)
}
