/*
 * Draws a gauge as two arcs with one shared Paint: a background arc over the whole sweep in
 * fillColor, then a foreground arc in strokeColor covering progress times that sweep. onMeasure
 * sets the arc bounds inset by half the stroke width, and onDraw reapplies the current stroke
 * width and colours on every frame.
 */
package com.quatavo.ui.quest

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import unnamed.DimenUtils

class CircleProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {

    private val paint = Paint()
    private val bounds = RectF()

    /**
     * The foreground sweep is sweepAngle times this value, so 1 fills the whole arc and 0.5 fills
     * half; the view redraws only when the value actually changes.
     */
    var progress: Float = 0f
        set(value) = if (field != value) {
            field = value
            invalidate()
        } else {
            // Do nothing.
        }

    @ColorInt var strokeColor: Int = Color.parseColor("#ffc900")
    @ColorInt var fillColor: Int = Color.parseColor("#f3f3f3")
    var strokeWidth = DimenUtils.toPx("8dp")
    /**
     * Angles are in degrees, measured clockwise from three o'clock, so a 135 start and a 270 sweep
     * end at 405 (45) and leave a 90-degree gap at the bottom.
     */
    var startAngle = 135f
    var sweepAngle = 270f

    init {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = DimenUtils.toPx("8dp")
        paint.strokeCap = Paint.Cap.ROUND
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Half the stroke lies outside the arc's path, so the insets keep it inside the view; a
        // 100-pixel width with an 8-pixel stroke gives bounds from 4 to 96. Bounds change only
        // here, so a later strokeWidth change keeps the old insets until the next measure.
        val halfStroke = strokeWidth / 2
        bounds.set(halfStroke, halfStroke, MeasureSpec.getSize(widthMeasureSpec) - halfStroke, MeasureSpec.getSize(heightMeasureSpec) - halfStroke)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas == null) return
        paint.strokeWidth = strokeWidth
        paint.color = fillColor
        canvas.drawArc(bounds, startAngle, sweepAngle, false, paint)
        val progressSweep = sweepAngle * progress
        // Skips the second arc when progress is zero or below.
        if (progressSweep > 0) {
            paint.color = strokeColor
            canvas.drawArc(bounds, startAngle, progressSweep, false, paint)
        }
    }
}
