package unnamed

import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.braroto.moves.R

/**
 * The notification-center list. View types: 1000 a notification (NotificationEntity), 1100 a date
 * header (String), 2000 the empty state, 3000 the loading skeleton. Binding the last notification
 * asks for the next page (onRetry); a tap on a notification filters the list to its app.
 */
class NotificationListAdapter(
    val onRetry: () -> Unit,
    val onLoadAppIcon: (packageManager: PackageManager, packageName: String, callback: (appIcon: Drawable?) -> Unit) -> Unit,
    val onDelete: (NotificationEntity) -> Unit,
    val onSearchQueryChanged: (String?) -> Unit,
) : RecyclerViewAdapter() {

    override fun createViewHolder(viewType: Int): ViewHolder<*> = when (viewType) {
        1000 -> NotificationViewHolder()
        1100 -> DateViewHolder()
        2000 -> ViewHolder<Any>(this, R.layout.notification_place_holder)
        else -> ViewHolder<Any>(this, R.layout.notification_skeleton_holder)
    }

    private inner class NotificationViewHolder :
        ViewHolder<NotificationEntity>(this@NotificationListAdapter, R.layout.notification_holder) {
        private val binding = AbstractExpandableItemBinding.bind(itemView)

        override fun bind(item: NotificationEntity, position: Int) {
            binding.setEntity(item)
            binding.executePendingBindings()
            val largeIcon = item.largeIcon?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            binding.largeIcon.setImageBitmap(largeIcon)
            binding.smallIcon.setImageDrawable(null)
            binding.root.tag = item.id
            onLoadAppIcon(context.packageManager, item.packageName) { icon ->
                // The row may have been rebound to another notification meanwhile.
                if (binding.root.tag == item.id) binding.smallIcon.setImageDrawable(icon)
            }
            binding.delete.setOnClickListener { onDelete(item) }
            binding.contentContainer.setOnClickListener { onSearchQueryChanged(item.packageName) }
            if (position == itemCount - 1) onRetry()
        }
    }

    private inner class DateViewHolder :
        ViewHolder<String>(this@NotificationListAdapter, R.layout.notification_date_holder) {
        private val dateText: TextView = itemView.findViewById(R.id.date_text)

        override fun bind(item: String, position: Int) {
            dateText.text = item
        }
    }
}
