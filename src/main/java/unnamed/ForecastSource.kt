package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A live-tile banner of one tab as kept in MainDatabase (table live_tile_banner). */
@Entity(tableName = "live_tile_banner")
data class ForecastSource(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val bannerId: Int,
    @ColumnInfo(name = "allowed_version") val allowedVersion: String,
    @ColumnInfo(name = "allowed_version_condition") val allowedVersionCondition: Int,
    @ColumnInfo(name = "app_id") val appId: Int,
    val category: Int,
    val enable: Boolean,
    @ColumnInfo(name = "image_url") val imageUrl: String,
    @ColumnInfo(name = "interstitial_max_count") val interstitialMaxCount: Int,
    val priority: Int,
    @ColumnInfo(name = "created_at") val createdAt: String,
    @ColumnInfo(name = "start_at") val startAt: String,
    @ColumnInfo(name = "updated_at") val updatedAt: String,
    @ColumnInfo(name = "end_at") val endAt: String,
    val uri: String,
    val tabName: String
)
