package com.braroto.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * ConstraintLayout whose content is clipped to a rounded rectangle of [radius] px (the dialogs' card, tiles);
 * [clipRadius] false draws it unclipped.
 */
open class ClipPathConstraintLayout : ConstraintLayout {
    var radius: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var clipRadius: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    private val path = Path()
    private val rect = RectF()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun dispatchDraw(canvas: Canvas) {
        if (!clipRadius || radius <= 0) {
            super.dispatchDraw(canvas)
            return
        }
        val save = canvas.save()
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.reset()
        path.addRoundRect(rect, radius.toFloat(), radius.toFloat(), Path.Direction.CW)
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }
}
