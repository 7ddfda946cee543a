/*
 * Room DAO for the micro_interaction table. It can read one row by id, insert a row while ignoring
 * a conflicting one, record the frame type and due date of an exposure, and delete every row whose
 * id is not in a given list.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single
import java.util.Date

@Dao
interface MicroInteractionDao {
    /**
     * Room emits an error on this Single when no row matches, rather than a null value.
     */
    @Query("SELECT * from micro_interaction where id == :microInteractionId LIMIT 1")
    fun getMicroInteraction(microInteractionId: Int): Single<MicroInteraction2>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertMicroInteraction(microInteraction: MicroInteraction2)

    @Query("UPDATE micro_interaction " +
            " SET frame_type = :frameType, in_exposure_due_date = :inExposureDate where id == :microInteractionId")
    fun recordExposure(microInteractionId: Int, frameType: Int, inExposureDate: Date)

    @Query("DELETE from micro_interaction where id NOT IN (:microInteractionIds)")
    fun deleteMicroInteractions(microInteractionIds: List<Int>)
}
