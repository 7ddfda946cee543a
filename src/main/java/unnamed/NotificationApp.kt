/*
 * Selectable app row; packageName is the adapter's item key and isSelected its content key.
 */
package unnamed

data class NotificationApp(
        @field:RecyclerViewAdapter.ItemKey val packageName: String,
        @field:RecyclerViewAdapter.ContentKey val isSelected: Boolean
)
