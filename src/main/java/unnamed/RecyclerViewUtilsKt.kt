/*
 * Adds two scrolling helpers to RecyclerView: an instant jump that places an item at a pixel
 * offset from the top, and an animated scroll whose snap preference applies on both axes.
 */
package unnamed

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.scrollToOffset(
        position: Int,
        offset: Int
) {
    // This needs a LinearLayoutManager, and any other layout manager, or none, makes the cast
    // throw.
    val linearLayoutManager = layoutManager as LinearLayoutManager

    linearLayoutManager.scrollToPositionWithOffset(
            position,
            offset
    )
}

fun RecyclerView.smoothScrollToPositionWithSnap(
        position: Int,
        snapPreference: Int = LinearSmoothScroller.SNAP_TO_START
) {
    // Returning the same preference for both axes lets one scroller serve vertical and horizontal
    // lists; SNAP_TO_START aligns the item with the start edge.
    val smoothScroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return snapPreference
        }

        override fun getHorizontalSnapPreference(): Int {
            return snapPreference
        }
    }

    smoothScroller.targetPosition = position

    // With no layout manager, the scroll silently does nothing.
    layoutManager?.startSmoothScroll(smoothScroller)
}
