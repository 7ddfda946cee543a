/*
 * Lets DiffUtil match rows of two ViewTypeItem lists, so a RecyclerView updates only the rows that
 * moved, appeared, vanished or changed.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

/** Same item = same view type and base id; same content = equal items. */
class StreamDiffCallback(
    private val oldItems: List<ViewTypeItem>,
    private val newItems: List<ViewTypeItem>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldItems.size
    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        return old.viewType == new.viewType && old.baseId == new.baseId
    }

    /**
     * Asked only for pairs that areItemsTheSame matched. A false result makes the row rebind, and
     * the comparison uses ViewTypeItem's equals.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
