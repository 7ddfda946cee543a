/*
 * Defines the Room row for stored notifications. The unique index on title, text and packageName
 * makes a repeated triple conflict on insert. In SQLite, NULLs count as distinct in unique
 * indexes, so rows with a null title or text never conflict. The RecyclerViewAdapter annotations
 * tag id as the item key and title, text and postTime as content keys.
 */
package unnamed

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "notification",
    indices = [
        Index(value = ["title", "text", "packageName"], unique = true)
    ]
)
data class NotificationEntity(
    @PrimaryKey(autoGenerate = true)
    @RecyclerViewAdapter.ItemKey
    val id: Long = 0,
    val notificationId: Int,
    val notificationTag: String?,
    val groupKey: String?,
    val largeIcon: ByteArray?,
    @RecyclerViewAdapter.ContentKey
    val title: String?,
    @RecyclerViewAdapter.ContentKey
    val text: String?,
    @RecyclerViewAdapter.ContentKey
    val postTime: Long,
    val packageName: String,
) {
    fun formatPostTimeEnglish(): String {
        // Month and day are not zero-padded, and the hour is on a 12-hour clock followed by the
        // AM/PM marker.
        return postTime.format("yyyy. M. d. a h:mm")
    }
    /**
     * Year, month, day and weekday name, with no time of day.
     */
    fun formatPostTimeKorean(): String {
        return postTime.format("yyyy년 M월 d일 E")
    }

    companion object
}
