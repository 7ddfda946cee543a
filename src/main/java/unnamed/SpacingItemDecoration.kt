package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Grid spacing: [vertical] below each cell, [inner] between columns, [outer] at the left and
 * right edges of a [spanCount]-column grid.
 */
class SpacingItemDecoration(
    private val vertical: Int,
    private val inner: Int,
    private val outer: Int,
    private val spanCount: Int
) : RecyclerView.ItemDecoration() {
    /** A one-column list: [vertical] below each row, [horizontal] at both sides. */
    constructor(vertical: Int, horizontal: Int) : this(vertical, horizontal, horizontal, 1)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams
        val column = if (params is StaggeredGridLayoutManager.LayoutParams) params.spanIndex
            else parent.getChildAdapterPosition(view) % spanCount
        outRect.left = if (column == 0) outer else inner
        outRect.right = if (column == spanCount - 1) outer else inner
        outRect.bottom = vertical
    }
}
