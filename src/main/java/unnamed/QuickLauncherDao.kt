/*
 * Room DAO for the quick_launcher table, with suspend calls to read all rows, insert one or many
 * with REPLACE on conflict, and delete every row or one by id.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface QuickLauncherDao {

    @Query("SELECT * from quick_launcher")
    suspend fun getAll(): List<QuickLauncherEntity>

    @Query("DELETE from quick_launcher")
    suspend fun deleteAll()

    /**
     * Returns the row ids of the inserted entities, in list order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(quickLauncherList: List<QuickLauncherEntity>): LongArray

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(quickLauncherEntity: QuickLauncherEntity): Long

    @Query("DELETE from quick_launcher where id=:id")
    suspend fun deleteById(id: Long)
}
