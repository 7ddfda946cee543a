package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/** An app pinned to the lock-screen quick launcher; id 0 lets Room assign one. */
@Entity(tableName = "quick_launcher")
data class QuickLauncherEntity(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    val packageName: String
)
