package com.braroto.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.cutoutPath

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

    /** Radius of the top-left corner alone (the menu's collapsing roof); with it or [radiusTopRight] set, only the top corners are rounded. */
    var radiusTopLeft: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var radiusTopRight: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    /** Blur radius in px of the shadow drawn around the rounded outline; 0 draws none. */
    var shadowRadius: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    /** Called when the window shows this view again (as ClipPathImageView's). */
    var onResumeCallback: (() -> Unit)? = null

    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.TRANSPARENT }

    private val path = Path()
    private val rect = RectF()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == VISIBLE) {
            onResumeCallback?.invoke()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (radiusTopLeft > 0 || radiusTopRight > 0) {
            val outline = cutoutPath(radiusTopLeft, radiusTopRight)
            if (shadowRadius > 0f) {
                setLayerType(LAYER_TYPE_SOFTWARE, null)
                shadowPaint.setShadowLayer(shadowRadius, 0f, 0f, SHADOW_COLOR)
                canvas.drawPath(outline, shadowPaint)
            }
            val save = canvas.save()
            canvas.clipPath(outline)
            super.dispatchDraw(canvas)
            canvas.restoreToCount(save)
            return
        }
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

    private companion object {
        const val SHADOW_COLOR = 0x33000000
    }
}
