/*
 * View helpers for finding the hosting Activity and for debounced clicks set from data binding.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.databinding.BindingAdapter

val View.activity: Activity?
    get() {
        var context: Context? = context
        // Unwraps ContextWrapper layers through baseContext until an Activity appears. A context
        // that is not a wrapper ends the search with null.
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

@BindingAdapter("android:onDebounceClick", "android:debounce_interval", requireAll = false)
fun View.setDebouncedClickListener(listener: View.OnClickListener?, interval: Long?) {
    // A null listener returns early and leaves any existing listener in place.
    listener ?: return

    setOnClickListener(interval?.let {
        DebouncedClickListener({ listener.onClick(it) }, it)
    } ?: DebouncedClickListener { listener.onClick(it) })
}
