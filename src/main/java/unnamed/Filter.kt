/*
 * Room entity for the filter table, keyed by the pair of id and type, with id indexed.
 */
package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "filter",
        primaryKeys = ["id", "type"])
data class Filter(
        @ColumnInfo(name = "id", index = true) val id: Int,
        @ColumnInfo(name = "type") val type: Int
) {

    companion object {

    }
}
