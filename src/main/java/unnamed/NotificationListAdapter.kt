/*
 * Maps each view type to a holder. On bind, it asks for more data when the bound row is the last
 * one and holds a notification; a last row that is a loading or empty row triggers nothing.
 */
package unnamed

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.braroto.moves.R

/**
 * The notification-center list. View types: 1000 a notification (NotificationEntity), 1100 a date
 * header (String), 2000 the empty state, 3000 the loading skeleton. Binding the last notification
 * asks for the next page (onRetry); NotificationHolder binds a notification.
 */
class NotificationListAdapter(
    val onRetry: () -> Unit,
    val onLoadAppIcon: (packageManager: PackageManager, packageName: String, callback: (appIcon: Drawable?) -> Unit) -> Unit,
    val onDelete: (NotificationEntity) -> Unit,
    val onSearchQueryChanged: (String?) -> Unit,
) : RecyclerViewAdapter() {

    override fun createViewHolder(viewType: Int): ViewHolder<*> = when (viewType) {
        // The icon callback is wrapped so a null icon is dropped: the holder's callback only runs
        // with a non-null Drawable.
        1000 -> NotificationHolder(this, { packageManager, packageName, callback ->
            onLoadAppIcon(packageManager, packageName) { icon -> icon?.let(callback) }
        }, onDelete, onSearchQueryChanged)
        1100 -> DateViewHolder()
        // Type 2000 and every other value, including 3000, get a generic holder of a fixed layout.
        2000 -> ViewHolder<Any>(this, R.layout.notification_place_holder)
        else -> ViewHolder<Any>(this, R.layout.notification_skeleton_holder)
    }

    override fun onBindViewHolder(holder: ViewHolder<Any>, position: Int) {
        super.onBindViewHolder(holder, position)
        // super binds first. With 21 items, for example, where position 20 is a notification,
        // binding row 20 calls onRetry, and it calls it again each time that row is rebound.
        if (getItemViewType(position) == 1000 && position == itemCount - 1) onRetry()
    }

    private inner class DateViewHolder :
        ViewHolder<String>(this@NotificationListAdapter, R.layout.notification_date_holder) {
        /**
         * Looked up once per holder, not on every bind.
         */
        private val dateText: TextView = itemView.findViewById(R.id.date_text)

        override fun bind(item: String, position: Int) {
            dateText.text = item
        }
    }
}
