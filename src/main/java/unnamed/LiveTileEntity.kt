/*
 * Room entity mapped to the live_tiles table, one row per tile. Annotated properties are stored
 * under snake_case column names; the rest keep their property names as columns, such as
 * liveTileId, category, enable and tabName. The SQL defaults on colspan, rowspan, content_theme
 * and interstitial_max_count apply in the table schema.
 */
package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, leaving id at its default 0 lets Room assign a new key on insert. Any other
 * id is stored as given.
 */
@Entity(tableName = "live_tiles")
data class LiveTileEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val liveTileId: Int,
    @ColumnInfo(name = "allowed_version")
    val allowedVersion: String,
    @ColumnInfo(name = "allowed_version_condition")
    val allowedVersionCondition: Int,
    @ColumnInfo(name = "app_id")
    val appId: Int,
    @ColumnInfo(name = "background_image_url")
    val backgroundImageUrl: String?,
    @ColumnInfo(name = "badge_text")
    val badgeText: String?,
    val category: Int,
    @ColumnInfo(name = "colspan", defaultValue = "1")
    val colspan: Int?,
    @ColumnInfo(name = "content_theme", defaultValue = "2")
    val contentTheme: Int?,
    @ColumnInfo(name = "created_at")
    val createdAt: String,
    val enable: Boolean,
    @ColumnInfo(name = "image_url")
    val imageUrl: String,
    @ColumnInfo(name = "interstitial_max_count", defaultValue = "0")
    val interstitialMaxCount: Int,
    val priority: Int,
    @ColumnInfo(name = "rowspan", defaultValue = "1")
    val rowspan: Int?,
    val style: Int,
    val subtitle: String?,
    val title: String,
    @ColumnInfo(name = "updated_at")
    val updatedAt: String,
    val uri: String?,
    val tabName: String?,
)
