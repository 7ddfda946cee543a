package unnamed

import android.view.View

/** Told when the sticky header row leaves or comes back to its place in the list. */
interface HeaderCallback {
    fun onHeaderDetached(itemView: View?, position: Int)
    fun onHeaderAttached(itemView: View?, position: Int)
}
