/*
 * Covers the child views with a bitmap layer drawn after them and erases strokes from that layer
 * as the user drags, while scratching is enabled. onSizeChanged creates the layer at the view
 * size. The touch handlers draw one shared Path into the layer through layerCanvas, and each
 * lifted or cancelled stroke starts a sampled count of transparent pixels. The revealed flag keeps
 * the listener from firing twice, and a layer created after it is set starts transparent.
 */
package com.quatavo.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * A scratch card: its child images lie under a gray layer that touches scratch away while scratching is enabled.
 * Once the scratched share reaches the reveal percent, the reveal listener is told (once).
 */
class ScratchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnRevealListener {
        fun onReveal(view: ScratchImageView)
    }

    private var scratchEnabled = false
    private var revealPercent = 0.7f
    private var revealListener: OnRevealListener? = null
    private var revealed = false
    private var layer: Bitmap? = null
    private var layerCanvas: Canvas? = null
    private val path = Path()
    /**
     * CLEAR mode sets every pixel under the stroke to fully transparent instead of painting a
     * color. The width is 48 dp converted to pixels.
     */
    private val erasePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        strokeWidth = 48f * resources.displayMetrics.density
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    init {
        // Clears the will-not-draw flag that ViewGroups set by default.
        setWillNotDraw(false)
    }

    fun setScratchEnabled(enabled: Boolean) {
        scratchEnabled = enabled
    }

    fun setRevealPercent(percent: Float) {
        revealPercent = percent
    }

    fun setRevealListener(listener: OnRevealListener?) {
        revealListener = listener
    }

    /** Removes the whole layer, showing the images. */
    fun clearScratch() {
        layer?.eraseColor(Color.TRANSPARENT)
        // With revealed set, checkRevealed returns early, so the listener is not called after this
        // or for later strokes.
        revealed = true
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // createBitmap rejects a zero size, so the current layer is kept until a real size
        // arrives.
        if (w <= 0 || h <= 0) return
        val old = layer
        layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also {
            layerCanvas = Canvas(it)
            if (old == null) {
                it.eraseColor(if (revealed) Color.TRANSPARENT else Color.parseColor("#FFBDBDBD"))
            } else {
                // Scales the previous layer onto the new size, so scratched areas keep their
                // relative positions after a resize.
                layerCanvas?.drawBitmap(old, null, Rect(0, 0, w, h), null)
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Drawn after the children so it covers them, and its cleared pixels let them show
        // through.
        layer?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    /**
     * While scratching is enabled, every touch is taken from the children and handled by
     * onTouchEvent here.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = scratchEnabled

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!scratchEnabled) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
            MotionEvent.ACTION_MOVE -> {
                path.lineTo(event.x, event.y)
                // The path holds the whole stroke since ACTION_DOWN and is drawn again on each
                // move. Clearing already-clear pixels changes nothing, so the overlap does no
                // harm.
                layerCanvas?.drawPath(path, erasePaint)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                layerCanvas?.drawPath(path, erasePaint)
                // Reset after the last draw so the next stroke does not reconnect to this one.
                path.reset()
                invalidate()
                checkRevealed()
            }
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true
    }

    private fun checkRevealed() {
        val bitmap = layer ?: return
        if (revealed) return
        // Samples one pixel per 8 by 8 block. A 400 by 200 layer gives 50 × 25 = 1250 samples, so
        // with revealPercent 0.7 at least 875 of them must be transparent.
        val step = 8
        var total = 0
        var cleared = 0
        var y = 0
        while (y < bitmap.height) {
            var x = 0
            while (x < bitmap.width) {
                total++
                if (Color.alpha(bitmap.getPixel(x, y)) == 0) cleared++
                x += step
            }
            y += step
        }
        // Reached only once per reveal, because the flag is set before the listener runs.
        if (total > 0 && cleared.toFloat() / total >= revealPercent) {
            revealed = true
            revealListener?.onReveal(this)
        }
    }
}
