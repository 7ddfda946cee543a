/*
 * A ConstraintLayout that paints its own tooltip background on each draw, before its children are
 * drawn. The background is a white rounded box with a gray 1 dp outline and a centred arrow
 * pointing up from its top edge. The shape is rendered into an offscreen bitmap that is 4 dp
 * taller than the view. That bitmap is drawn 4 dp higher, so the box fills the view and the arrow
 * tip sits above its top edge. Each constructor turns off child and padding clipping and enables
 * drawing.
 */
package com.braroto.moves.ui.statistics

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.braroto.moves.R
import unnamed.dpToPx

class MovesStatisticsBoardInfoTooltipView: ConstraintLayout {
    /**
     * Used only to draw the finished bitmap; the local paint inside draw shadows this name for the
     * fill and stroke.
     */
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context): super(context) {
        clipToPadding = false
        clipChildren = false
        setWillNotDraw(false)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        clipToPadding = false
        clipChildren = false
        setWillNotDraw(false)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        clipToPadding = false
        clipChildren = false
        setWillNotDraw(false)
    }

    // Draws a rounded, outlined box with an upward arrow at the top centre, shifted up above the view
    override fun draw(canvas: Canvas?) {
        val width = measuredWidth
        val height = measuredHeight
        // Skipped before measurement or with no canvas, since a bitmap cannot have zero size;
        // super.draw still runs either way.
        if (canvas != null && width > 0 && height > 0) {
            val bbHorizontalPadding = 8f.dpToPx()
            val bbTopOffset = 4f.dpToPx().also { bbTopOffsetPx ->
                val bitmap = Bitmap.createBitmap(width, (height + bbTopOffsetPx).toInt(), Bitmap.Config.ARGB_8888)
                val bitmapCanvas = Canvas(bitmap)
                val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.FILL
                    color = ContextCompat.getColor(context, R.color.color_white_100)
                }
                val bitmapPath = Path()
                val bitmapCornerRadius = 4f.dpToPx()

                with(bitmapPath) {
                    // The path runs clockwise from the left edge just below the top-left corner.
                    // Each cubic's first control point equals its start point, which rounds the
                    // corner.
                    moveTo(0f, bitmapCornerRadius + bbTopOffsetPx)
                    cubicTo(0f, bitmapCornerRadius + bbTopOffsetPx, 0f, bbTopOffsetPx, bitmapCornerRadius, bbTopOffsetPx)
                    // The arrow base is 8 dp wide and centred. With width 100 and 8 px of padding,
                    // the base runs from x = 46 to 54 and the tip is at (50, 0).
                    lineTo((width - bbHorizontalPadding) / 2f, bbTopOffsetPx)
                    lineTo(width / 2f, 0f)
                    lineTo((width - bbHorizontalPadding) / 2f + bbHorizontalPadding, bbTopOffsetPx)
                    lineTo(width - bitmapCornerRadius, bbTopOffsetPx)
                    cubicTo(width - bitmapCornerRadius, bbTopOffsetPx, width.toFloat(), bbTopOffsetPx, width.toFloat(), bitmapCornerRadius + bbTopOffsetPx)
                    lineTo(width.toFloat(), height + bbTopOffsetPx - bitmapCornerRadius)
                    cubicTo(width.toFloat(), height + bbTopOffsetPx - bitmapCornerRadius, width.toFloat(), height + bbTopOffsetPx, width - bitmapCornerRadius, height + bbTopOffsetPx)
                    lineTo(bitmapCornerRadius, height + bbTopOffsetPx)
                    cubicTo(bitmapCornerRadius, height + bbTopOffsetPx, 0f, height + bbTopOffsetPx, 0f, height + bbTopOffsetPx - bitmapCornerRadius)
                    close()
                }
                // The same path is filled first and then stroked, so the gray outline lies over
                // the white fill.
                bitmapCanvas.drawPath(bitmapPath, bitmapPaint)

                bitmapPaint.apply {
                    style = Paint.Style.STROKE
                    color = ContextCompat.getColor(context, R.color.color_gray_200)
                    strokeWidth = 1f.dpToPx()
                }
                bitmapCanvas.drawPath(bitmapPath, bitmapPaint)

                // Drawing at -bbTopOffsetPx lines the box up with the view's top and bottom edges.
                // A new bitmap is allocated on every draw.
                canvas.drawBitmap(bitmap, 0f, -bbTopOffsetPx, this.bitmapPaint)
            }
        }
        super.draw(canvas)
    }

    companion object Companion
}
