package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * id defaults to 0 so Room assigns it on insert. tabName has no SerializedName, so Gson uses
 * "tabName".
 */
@Entity(tableName = "live_tile_rolling_board")
data class LiveTileRollingBoardEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,

    @SerializedName("uri")
    var uri: String?,

    @SerializedName("image_url")
    var imageUrl: String?,

    @SerializedName("background_color")
    var backgroundColor: String?,

    val tabName: String
)
