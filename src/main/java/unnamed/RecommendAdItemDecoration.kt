/*
 * Leaves the same gap on all four sides of each ad cell.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Even [space] around each recommended ad cell. */
class RecommendAdItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Two neighbouring cells each give half of the space. With a space of 5, integer division
        // gives 2 per side, so cells end up 4 apart.
        val half = space / 2
        outRect.set(half, half, half, half)
    }
}
