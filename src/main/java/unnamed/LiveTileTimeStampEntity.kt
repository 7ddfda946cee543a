/*
 * Room entity that stores a timestamp string for each tab and checks whether that time has passed.
 */
package unnamed

import android.os.Build
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "live_tile_timestamp")
data class LiveTileTimeStampEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val tabName: String,
    val timestamp: String
) {

    val isExpired: Boolean
        get() {
            val nowDate = Date()
            val timestampDate = this.timestamp.parseDate(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) "yyyy-MM-dd'T'HH:mm:ssX" else "yyyy-MM-dd'T'HH:mm:ss+SS")
            // The result is true when parseDate yields null, or when the current time is after the
            // parsed time.
            return timestampDate == null || nowDate.after(timestampDate)
        }

}

/** The name MainLocalDataSource and MainDatabase use for this entity. */
typealias LiveTileTimestamp = LiveTileTimeStampEntity
