/*
 * Selection key provider that uses adapter item ids as keys. A key maps to a position only while
 * its item has a view holder in the current layout; otherwise the position is -1. getKey gives
 * null while no adapter is set.
 */
package unnamed

import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.widget.RecyclerView

class RecyclerKeyProvider(private val recyclerView: RecyclerView) : ItemKeyProvider<Long>(ItemKeyProvider.SCOPE_MAPPED) {

    fun getPositionForItemId(key: Long): Int {
        val vh = recyclerView.findViewHolderForItemId(key)
        return vh?.layoutPosition ?: -1
    }

    override fun getKey(position: Int): Long? {
        return recyclerView.adapter?.getItemId(position)
    }

    override fun getPosition(key: Long): Int {
        return getPositionForItemId(key)
    }
}
