/*
 * Adapts RecyclerView drag and swipe gestures for ItemTouchHelper, passing moves and swipes on to
 * a DragDropAdapter. Each view holder that implements DragViewHolder controls its own drop target,
 * swipe rules, dragging state and drawing. The adapter decides whether swiping and long-press drag
 * are enabled at all. Holders that don't implement DragViewHolder get default ItemTouchHelper
 * drawing and can never be dropped over.
 */
package unnamed

import android.graphics.Canvas
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class DragAndDropCallback(
    private val adapter: DragDropAdapter
) : ItemTouchHelper.Callback() {

    /**
     * Hooks a view holder implements to shape its own gesture behaviour; by default swipe is off,
     * not locked, drop is allowed and custom drawing is declined, so only setDragging must be
     * written.
     */
    interface DragViewHolder {
        fun isSwipeEnabled(): Boolean = false
        fun isSwipeLocked() = false
        fun isDropEnabled() = true
        fun setDragging(isDragging: Boolean)
        fun onCustomDraw(c: Canvas, dX: Float, dY: Float, actionState: Int) = false
    }

    override fun canDropOver(recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return (target as? DragViewHolder)?.isDropEnabled() ?: false
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        (viewHolder as? DragViewHolder)?.setDragging(false)
    }

    /**
     * Grid layouts drag in all four directions and never swipe; linear layouts drag along the
     * scroll axis and swipe across it, so a vertical list drags up and down and swipes start and
     * end.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (recyclerView.layoutManager is GridLayoutManager) {
            makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END,
                0
            )
        } else {
            // A null layout manager fails this check and is treated as vertical.
            if (recyclerView.layoutManager?.canScrollHorizontally() == true) {
                makeMovementFlags(ItemTouchHelper.START or ItemTouchHelper.END, ItemTouchHelper.UP or ItemTouchHelper.DOWN)
            } else {
                makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.START or ItemTouchHelper.END)
            }
        }
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        if (viewHolder is DragViewHolder) {
            // A true result from the holder skips all default drawing, including the swipe
            // translation below.
            if (viewHolder.onCustomDraw(c, dX, dY, actionState)) { return }

            // During a swipe the item moves only if the holder allows swiping; the return skips
            // default drawing either way, so a disabled holder stays in place.
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                if (viewHolder.isSwipeEnabled()) {
                    // A horizontal list swipes across its axis, so the item follows dY rather than
                    // dX.
                    if (recyclerView.layoutManager?.canScrollHorizontally() == true) {
                        viewHolder.itemView.translationY = dY
                    } else {
                        viewHolder.itemView.translationX = dX
                    }
                }
                return
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return adapter.onItemMove(source, target)
    }

    /**
     * Any non-idle state, drag or swipe, marks the holder as dragging; clearView sets it back to
     * false when the gesture ends.
     */
    override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            (holder as? DragViewHolder)?.setDragging(true)
        }
        super.onSelectedChanged(holder, actionState)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        if (viewHolder is DragViewHolder) {
            // A swipe the holder disables or locks never reaches the adapter, while holders
            // without DragViewHolder always reach onItemSwiped.
            if (!viewHolder.isSwipeEnabled() || viewHolder.isSwipeLocked()) { return }
        }
        adapter.onItemSwiped(viewHolder.adapterPosition)
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return adapter.isSwipeEnabled()
    }

    override fun isLongPressDragEnabled(): Boolean {
        return adapter.isLongPressDragEnabled()
    }
}
