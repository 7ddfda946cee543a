/*
 * A LinearLayoutManager replaces smoothScrollToPosition with a LinearSmoothScroller whose speed
 * per pixel is derived from a settable milliseconds-per-inch value. Each smooth scroll builds a
 * new scroller, which reads the current value, so setScrollSpeed affects the next scroll.
 */
package com.quatavo.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/** A linear layout manager whose smooth scrolls run at [setScrollSpeed] milliseconds per inch. */
class CustomLinearLayoutManager : LinearLayoutManager {
    /**
     * The default is 25 milliseconds per inch.
     */
    private var millisecondsPerInch = 25f

    constructor(context: Context) : super(context)
    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    fun setScrollSpeed(millisecondsPerInch: Float) {
        this.millisecondsPerInch = millisecondsPerInch
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // Dividing by the screen density keeps the physical speed the same on every screen. At
            // 25 ms per inch and densityDpi 480, each pixel takes about 0.052 ms, so 1000 pixels
            // scroll in about 52 ms.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                millisecondsPerInch / displayMetrics.densityDpi
        }
        // The target position must be set before the scroll starts.
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
