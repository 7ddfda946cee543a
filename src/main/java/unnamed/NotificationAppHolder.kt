/*
 * Binds one NotificationApp row for a RecyclerViewAdapter list. A blank package name shows the
 * all-apps icon and label, and any other name loads the app's icon and title through the injected
 * loadApplicationInfo. Clicks go through a debounced listener that hands the package name to
 * packageFilter. Partial rebinds with payloads refresh only the selection styling, and the row's
 * width collapses to zero when no icon or title comes back.
 */
package unnamed

import android.content.pm.PackageManager
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import com.braroto.moves.R

class NotificationAppHolder(adapter: RecyclerViewAdapter,
                            private val loadApplicationInfo: PackageManager.(String, (Drawable?, CharSequence?) -> Unit) -> Unit,
                            private val packageFilter: (String) -> Unit
) : RecyclerViewAdapter.ViewHolder<NotificationApp>(adapter, R.layout.notification_app_holder) {

    private val binding = NotificationAppHolderBinding.bind(itemView)

    // Wraps the item's width while it has something to show, collapses it to zero otherwise
    private fun setExpanded(expanded: Boolean) {
        val width: Int = if (expanded) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        val layoutParams: ViewGroup.LayoutParams = binding.root.layoutParams
        // Params are touched and a layout requested only when the width actually changes.
        if (layoutParams.width != width) {
            layoutParams.width = width
            binding.root.requestLayout()
        }
    }

    private fun bindSelected(item: NotificationApp) {
        binding.selectedContainer.setVisibleIf(item.isSelected)
        // Derives the bold or normal variant from the current typeface, so only the weight follows
        // selection.
        binding.appName.setTypeface(Typeface.create(binding.appName.typeface, if (item.isSelected) Typeface.BOLD else Typeface.NORMAL))
    }

    override fun bind(item: NotificationApp, position: Int) {
        super.bind(item, position)
        val pkg = item.packageName
        // A fresh listener on each bind starts with a last click time of zero and reports the item
        // currently bound.
        binding.root.setOnClickListener(DebouncedClickListener(binding.root, 600, this@NotificationAppHolder, item))
        bindSelected(item)
        // Clears any icon left from the item this view showed before.
        binding.largeIcon.setImageResource(0)
        if (pkg.isBlank()) {
            binding.largeIcon.hideView()
            binding.largeIconAll.setShown(false)
            binding.appName.setText(R.string.lockscreen_notification_center_all_apps)
        } else {
            binding.largeIcon.setShown(false)
            binding.largeIconAll.hideView()
            // Both icon and title must be non-null; otherwise the row collapses instead of showing
            // partial data.
            context.packageManager.loadApplicationInfo(pkg) { icon, title ->
                if (icon != null && title != null) {
                    binding.largeIcon.setImageDrawable(icon)
                    binding.appName.text = title
                    setExpanded(true)
                } else {
                    setExpanded(false)
                }
            }
        }
    }

    override fun bindPartial(item: NotificationApp, position: Int, payloads: ArrayList<String>): Boolean {
        // Any payload is treated as a selection change; an empty list falls back to the parent's
        // handling.
        if (!payloads.isEmpty()) {
            bindSelected(item)
            return true
        }
        return super.bindPartial(item, position, payloads)
    }

    // Ignores clicks that come within the interval after the last handled one
    private class DebouncedClickListener(
            private val view: View,
            private val interval: Long,
            private val holder: NotificationAppHolder,
            private val item: NotificationApp
    ) : View.OnClickListener {
        private var lastClickTime: Long = 0L

        override fun onClick(v: View) {
            // The press animation plays even for clicks that are then dropped.
            ViewUtils.playPressAnimation(view)
            val currentTimeMillis = System.currentTimeMillis()
            // With interval 600 and a handled click at 500 ms, a click at 1000 ms is dropped
            // because 1000 < 1100, while one at 1100 ms passes.
            if (currentTimeMillis < lastClickTime + interval) {
                return
            }
            holder.packageFilter(item.packageName)
            // Updated only after a handled click, so dropped clicks don't extend the window.
            lastClickTime = currentTimeMillis
        }
    }
}
