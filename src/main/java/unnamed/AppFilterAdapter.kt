/*
 * View type 1000 gets an AppViewHolder, and every other type gets the skeleton layout. A row's
 * icon and label come back through onLoadAppInfo's callback, which may arrive after the view has
 * been rebound to another app.
 */
package unnamed

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import com.braroto.moves.R

/**
 * The row of app filters above the notification list (view type 1000, NotificationApp; 2000 the
 * loading skeleton). The entry with an empty package name stands for all apps; a tap selects an
 * app (null for all).
 */
class AppFilterAdapter(
    val onLoadAppInfo: (packageManager: PackageManager, packageName: String, callback: (appIcon: Drawable?, title: CharSequence?) -> Unit) -> Unit,
    val onClick: (String?) -> Unit,
) : RecyclerViewAdapter() {

    override fun createViewHolder(viewType: Int): ViewHolder<*> = when (viewType) {
        1000 -> AppViewHolder()
        else -> ViewHolder<Any>(this, R.layout.notification_skeleton_apps_holder)
    }

    private inner class AppViewHolder :
        ViewHolder<NotificationApp>(this@AppFilterAdapter, R.layout.notification_app_holder) {
        private val icon: ImageView = itemView.findViewById(R.id.app_icon)
        private val name: TextView = itemView.findViewById(R.id.app_name)

        override fun bind(item: NotificationApp, position: Int) {
            itemView.isSelected = item.isSelected
            // The icon is cleared first so that a recycled row does not show the previous app's
            // icon while the lookup runs.
            icon.setImageDrawable(null)
            // The tag records which package the row shows now; the callback checks it, so if a row
            // bound to A is rebound to B before A's answer arrives, A's icon and title are
            // dropped.
            itemView.tag = item.packageName
            // A blank package is the all-apps entry; it gets a fixed label and no lookup.
            if (item.packageName.isBlank()) {
                name.setText(R.string.lockscreen_notification_center_all_apps)
            } else {
                name.text = null
                onLoadAppInfo(context.packageManager, item.packageName) { appIcon, title ->
                    if (itemView.tag == item.packageName) {
                        icon.setImageDrawable(appIcon)
                        name.text = title
                    }
                }
            }
            // A blank package becomes null, so "" reports null (all apps) and "com.x" reports
            // "com.x".
            itemView.setOnClickListener { onClick(item.packageName.ifBlank { null }) }
        }
    }
}
