/*
 * Draws a rounded track across the whole view, then draws a second rounded rectangle over it whose
 * width is the view width times progress over maxValue, clamped to 0..1. Each setter stores its
 * value and calls invalidate, so the next onDraw reads both values again.
 */
package com.quatavo.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A rounded horizontal bar filled to progress / maxValue. */
class PercentageProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var maxValue = 100f
    private var progress = 0f
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#EEEEEE") }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFC107") }
    private val rect = RectF()

    fun setMaxValue(value: Float) {
        maxValue = value
        invalidate()
    }

    fun setProgress(value: Float) {
        progress = value
        invalidate()
    }

    fun getProgress(): Float = progress

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Half the height is used as the corner radius, so the ends are full semicircles.
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        // A maxValue of zero or below gives an empty fill instead of a division by it. For
        // example, progress 30 of max 120 gives 0.25, and 150 of 100 is clamped to 1.
        val ratio = if (maxValue > 0f) (progress / maxValue).coerceIn(0f, 1f) else 0f
        // The rect still spans the full track, so only its right edge moves and the fill shares
        // the track's left end and radius.
        rect.right = width * ratio
        canvas.drawRoundRect(rect, radius, radius, fillPaint)
    }
}
