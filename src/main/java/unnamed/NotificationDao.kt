package unnamed

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Room DAO of the notification center's table. A repeat of the same notification (title, text,
 * package) replaces the stored row, so it gets a new row id and post time.
 */
@Dao
interface NotificationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: NotificationEntity): Long

    /** Newest first, posted before [before] (all when null), of [packageName] (all when null). */
    @Query(
        "SELECT * FROM notification WHERE (:packageName IS NULL OR packageName = :packageName) " +
            "AND (:before IS NULL OR postTime < :before) ORDER BY postTime DESC LIMIT :limit"
    )
    suspend fun fetchNotifications(packageName: String?, limit: Int, before: Long?): List<NotificationEntity>

    /** Packages with stored notifications, the most recently posting first. */
    @Query("SELECT packageName FROM notification GROUP BY packageName ORDER BY MAX(postTime) DESC")
    suspend fun fetchAppPackages(): List<String>

    @Delete
    suspend fun delete(entity: NotificationEntity): Int

    @Query("DELETE FROM notification WHERE id = :id AND packageName = :packageName")
    suspend fun deleteOfPackage(id: Long, packageName: String): Int
}
