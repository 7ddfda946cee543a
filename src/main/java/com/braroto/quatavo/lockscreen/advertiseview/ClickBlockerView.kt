/*
 * A FrameLayout that swallows every touch its children leave unhandled, so taps on it never reach
 * the views underneath it.
 */
package com.braroto.quatavo.lockscreen.advertiseview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class ClickBlockerView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle)


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning true also claims the rest of the gesture for this view.
        return true
    }
}
