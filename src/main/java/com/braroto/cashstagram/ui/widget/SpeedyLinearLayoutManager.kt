/*
 * LinearLayoutManager whose smooth scrolls go through SpeedyScroller. That scroller sets the time
 * per pixel to speedFactor divided by the screen's density dpi, for example 10/480 ms on a 480 dpi
 * screen. This is below the LinearSmoothScroller default of 25/dpi, so scrolls finish faster.
 */
package com.braroto.cashstagram.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class SpeedyLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val speedyScroller = SpeedyScroller(recyclerView.context)
        speedyScroller.targetPosition = position
        startSmoothScroll(speedyScroller)
    }

    companion object {
        val speedFactor = 10f
    }
}
