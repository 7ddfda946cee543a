/*
 * Finds the list row under a touch point so that selection can use that row's item id as its key.
 */
package unnamed

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

/** The row under a touch, keyed by its adapter item id. */
class RecyclerDetailsLookup(private val recyclerView: RecyclerView) : ItemDetailsLookup<Long>() {
    override fun getItemDetails(e: MotionEvent): ItemDetails<Long>? {
        // A touch that lands on no row gives null, and selection ignores that touch.
        val view = recyclerView.findChildViewUnder(e.x, e.y) ?: return null
        val holder = recyclerView.getChildViewHolder(view)
        return object : ItemDetails<Long>() {
            override fun getPosition(): Int = holder.adapterPosition
            // The key is the adapter's item id, so the adapter must report stable ids.
            override fun getSelectionKey(): Long = holder.itemId
        }
    }
}
