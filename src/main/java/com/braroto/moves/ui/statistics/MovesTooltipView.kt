/*
 * Draws a white tooltip bubble with a downward pointer and a soft shadow, then draws the layout's
 * children on top. Each `draw` call renders the same shape twice through `drawBubble`. It draws
 * once in white into a bitmap the size of the view plus the pointer. It draws once more, blurred
 * and translucent, into a larger bitmap padded by the shadow radius. The shadow bitmap is drawn
 * first and the bubble bitmap over it.
 */
package com.braroto.moves.ui.statistics

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.braroto.moves.R
import unnamed.dpToPx

class MovesTooltipView : ConstraintLayout {
    /**
     * Shared by both `drawBitmap` calls; it has no colour of its own and only carries
     * anti-aliasing.
     */
    private val bitmapPaint: Paint
    constructor(context: Context) : super(context) {
        bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        clipToPadding = false
        clipChildren = false
        // A layout skips its own drawing by default; this makes `draw` paint the bubble.
        setWillNotDraw(false)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {
        bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        clipToPadding = false
        clipChildren = false
        setWillNotDraw(false)
    }

    constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        clipToPadding = false
        clipChildren = false
        setWillNotDraw(false)
    }

    // Draws the rounded body offset by padding, with a pointer centred below it.
    fun drawBubble(canvas: Canvas, padding: Float, paint: Paint) {
        // A negative offset starts the pointer base 2dp above the body's bottom edge, so the
        // pointer overlaps the body with no seam.
        val pointerConstraint = dpToPx(-2f)
        val pointerWidth = dpToPx(16f)
        val pointerHeight = dpToPx(8f)
        val pointerCorner = dpToPx(2f)
        val cornerRadius = dpToPx(12f)

        val left = padding
        val top = padding
        val right = padding + measuredWidth.toFloat()
        val bottom = padding + measuredHeight.toFloat()

        val rectF = RectF(left, top, right, bottom)
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)


        val trianglePath = Path().apply {

            // The pointer base is centred. For a 100dp-wide body it spans 42dp to 58dp, with the
            // tip at 50dp.
            val x0 = left + (measuredWidth - pointerWidth) / 2
            val y0 = top + measuredHeight + pointerConstraint


            val x1 = left + measuredWidth / 2f
            val y1 = y0 + pointerHeight



            moveTo(x0, y0)

            // The sides stop `pointerCorner` short of the tip, and the curve rounds the tip rather
            // than meeting at a sharp point.
            lineTo(x1 - pointerCorner, y1 - pointerCorner)
            cubicTo(
                x1 - pointerCorner, y1 - pointerCorner,
                x1, y1,
                x1 + pointerCorner, y1 - pointerCorner
            )

            lineTo(x0 + pointerWidth, y0)
            close()
        }
        canvas.drawPath(trianglePath, paint)

    }

    override fun draw(canvas: Canvas?) {
        // `createBitmap` rejects zero sizes, so an unmeasured view falls back to default drawing.
        if (canvas == null || measuredWidth <= 0 || measuredHeight <= 0) {
            super.draw(canvas)
            return
        }

        val shadowRadius = dpToPx(4F)

        val pointerHeight = dpToPx(-2f)
        val pointerHeightExtra = dpToPx(8f)


        // Height is `measuredHeight` - 2dp + 8dp, which ends exactly at the pointer tip computed
        // in `drawBubble`.
        val bubbleBitmap = Bitmap.createBitmap(
            measuredWidth,
            (measuredHeight + pointerHeight  + pointerHeightExtra).toInt(),
            Bitmap.Config.ARGB_8888
        )


        bubbleBitmap.let { bitmap ->
            val bitmapCanvas = Canvas(bitmap)
            val bubblePaint = Paint(Paint.ANTI_ALIAS_FLAG)
            bubblePaint.style = Paint.Style.FILL
            bubblePaint.color = ContextCompat.getColor(context, R.color.color_white_100)

            drawBubble(bitmapCanvas, 0f, bubblePaint)

        }


        // Padding of `shadowRadius` on every side keeps the blur from being cut at the bitmap
        // edges.
        val shadowSize = bubbleBitmap.width + 2 * shadowRadius
        val shadowBitmap =
            Bitmap.createBitmap(
                shadowSize.toInt(),
                (bubbleBitmap.height + 2 * shadowRadius).toInt(),
                Bitmap.Config.ARGB_8888
            )


        shadowBitmap.let { bitmap ->
            val bitmapCanvas = Canvas(bitmap)
            val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            shadowPaint.style = Paint.Style.FILL
            shadowPaint.color = ContextCompat.getColor(context, R.color.color_black_100_alpha_14)
            shadowPaint.maskFilter = BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL)
            drawBubble(bitmapCanvas, shadowRadius, shadowPaint)
        }


        shadowBitmap.let {
            // These offsets undo the padding so the shadow lines up with the bubble, then push it
            // 1dp lower.
            val offsetX = -shadowRadius
            val offsetY = dpToPx(1F) + -shadowRadius
            canvas.drawBitmap(it, offsetX, offsetY, bitmapPaint)
        }

        bubbleBitmap.let {
            canvas.drawBitmap(it, 0f, 0f, bitmapPaint)
        }
        // Children are drawn last, over the bubble.
        super.draw(canvas)
    }

    companion object
}
