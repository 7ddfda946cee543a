package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A post the user filtered out (deleted or hidden): its id and how often it was seen. */
@Entity(tableName = "filter")
data class FilterEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Int,
    @ColumnInfo(name = "view_count")
    val viewCount: Int
)
