package com.braroto.cashstagram.ui.widget

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class SpeedyScroller(context: Context) : LinearSmoothScroller(context) {
    /**
     * Milliseconds per pixel. At 480 dpi this is 10/480 ≈ 0.021 ms, so a 1000 px scroll takes
     * about 21 ms.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) =
        SpeedyLinearLayoutManager.speedFactor / displayMetrics.densityDpi

    // Align the target item with the top of the list.
    override fun getVerticalSnapPreference() = SNAP_TO_START
}
