package unnamed

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

/**
 * A RecyclerViewAdapter whose rows can be reordered by dragging (DragAndDropCallback); a holder
 * starts a drag with beginDrag, e.g. on a long press.
 */
abstract class DragDropAdapter : RecyclerViewAdapter() {

    open inner class ViewHolder<ITEM>(@LayoutRes res: Int) : RecyclerViewAdapter.ViewHolder<ITEM>(this@DragDropAdapter, res)

    private val itemTouchHelper by lazy { ItemTouchHelper(DragAndDropCallback(this)) }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    fun beginDrag(holder: RecyclerView.ViewHolder) {
        itemTouchHelper.startDrag(holder)
    }

    /** Moves the dragged row over the target row. */
    open fun onItemMove(source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = source.adapterPosition
        val to = target.adapterPosition
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
        val fromData = getDataPosition(from)
        val toData = getDataPosition(to)
        if (fromData < toData) {
            for (i in fromData until toData) Collections.swap(items, i, i + 1)
        } else {
            for (i in fromData downTo toData + 1) Collections.swap(items, i, i - 1)
        }
        notifyItemMoved(from, to)
        return true
    }

    open fun onItemSwiped(position: Int) {
    }

    open fun isSwipeEnabled(): Boolean = false

    /** Drags start only through beginDrag. */
    open fun isLongPressDragEnabled(): Boolean = false
}
