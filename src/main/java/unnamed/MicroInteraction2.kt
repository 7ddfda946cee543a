package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A micro interaction as kept in the local database (table micro_interaction): shown again only
 * after [showAt] (in_exposure_due_date), which the user's "do not show" choice sets.
 */
@Entity(tableName = "micro_interaction")
data class MicroInteraction2(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Int,
    @ColumnInfo(name = "lottie")
    val lottie: String,
    @ColumnInfo(name = "frame_type")
    val frameType: MicroInteraction.FrameType,
    @ColumnInfo(name = "landing_url")
    val landingUrl: String,
    @ColumnInfo(name = "in_exposure_due_date")
    val showAt: Date? = null
)
