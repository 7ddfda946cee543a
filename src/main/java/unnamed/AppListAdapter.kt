/*
 * Shows one row per ResolveInfo, with the app's icon and label supplied later through the
 * loadAppInfo callback rather than loaded here. A click hands the row's ResolveInfo to itemClick.
 * Each bind first blanks the row and tags its root with the package name, so that a callback
 * arriving late can be matched against the app the row shows now.
 */
package unnamed

import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import com.braroto.moves.R

/** The installed apps offered by the quick launcher's add dialog, one row each. */
class AppListAdapter(
    val loadAppInfo: (packageName: String, callback: (icon: Drawable?, name: CharSequence?) -> Unit) -> Unit,
    val itemClick: (item: ResolveInfo) -> Unit
) : RecyclerViewAdapter() {

    private inner class AppViewHolder : ViewHolder<ResolveInfo>(this@AppListAdapter, R.layout.view_quick_launcher_dialog_item) {
        private val binding = ViewQuickLauncherDialogItemBinding.bind(itemView)

        override fun bind(item: ResolveInfo, position: Int) {
            super.bind(item, position)
            // A ResolveInfo without activityInfo gives an empty package name, which is still
            // tagged and passed to loadAppInfo.
            val packageName = item.activityInfo?.packageName ?: ""
            // The row is cleared first so that a recycled row doesn't keep showing the previous
            // app until the callback arrives.
            binding.iconImage.setImageDrawable(null)
            binding.titleText.text = null
            binding.root.tag = packageName
            loadAppInfo(packageName) { icon, name ->
                // The row may have been rebound to another app meanwhile.
                if (binding.root.tag == packageName) {
                    binding.iconImage.setImageDrawable(icon)
                    binding.titleText.text = name
                }
            }
            binding.root.setOnClickListener { itemClick(item) }
        }
    }

    override fun createViewHolder(viewType: Int): ViewHolder<*> = AppViewHolder()
}
