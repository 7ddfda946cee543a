/*
 * Shows a bitmap that the user can drag with one finger and pinch-zoom with two, and can size its
 * height from a width:height ratio read from layout attributes. Touch events pass through
 * onTouchEvent to the inner TouchTransformer, which rebuilds a shared Matrix on each move from a
 * committed base matrix. onDraw then paints the bitmap through that matrix. The base matrix is
 * committed when a finger lifts or the gesture is cancelled, so each move applies its offset and
 * scale to the last committed state rather than stacking on the previous move.
 */
package com.braroto.cashstagram.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.quatavo.R
import kotlin.math.sqrt

class EditImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    companion object {
    }

    /**
     * Width divided by height, or null to measure as a normal ImageView; it is set from the layout
     * attribute or by callers.
     */
    var ratio: Float? = null
    private val touchTransformer = TouchTransformer()

    private var listener: TransformListener? = null

    init {
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.com_braroto_cashstagram_ui_widget_EditImageView)
            // Ratio is given as "width:height"
            val ratioPatterns = typedArray.getString(0)?.split(
                ":"
            )
            // For "16:9" the pieces are "16" and "9", giving a ratio of about 1.78.
            ratioPatterns?.let { patterns ->
                ratio = patterns[0].toFloat() / patterns[1].toFloat()
                typedArray.recycle()
            }
        }
    }

    fun setListener(listener: TransformListener) {
        this.listener = listener
    }

    fun resetTransform() {
        touchTransformer.reset()
    }

    /**
     * Returns the same Matrix instance the view draws with, not a copy, so it reflects later
     * gestures and changes made to it affect drawing.
     */
    val transform: Matrix
        get() = touchTransformer.matrix

    override fun onDraw(canvas: Canvas?) {
        val drawable = drawable
        // A bitmap is drawn straight through the gesture matrix, bypassing the ImageView's own
        // scale type; any other drawable falls back to normal ImageView drawing.
        if (drawable is BitmapDrawable) {
            if (drawable.bitmap != null) {
                canvas?.drawBitmap(drawable.bitmap, touchTransformer.matrix, null)
                return
            }
        }
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val ratio = this.ratio
        if (ratio != null) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // Height follows width and is truncated: with a ratio of 4:3 and a width of 1080, the
            // height is 810. The height spec is ignored.
            setMeasuredDimension(width, (width / ratio).toInt())
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            when(it.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Keeps a scrolling parent from taking over the gesture, so drags move the
                    // image instead.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_UP -> {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                else -> {

                }
            }
        }
        listener?.onTouched()
        // The listener is told of every event before the transformer handles it. The transformer
        // returns true for every non-null event except moves after a second finger lifts, and only
        // then does the default ImageView handling run.
        return touchTransformer.onTouch(event) || super.onTouchEvent(event)
    }

    interface TransformListener {
        fun onTouched()
    }

    /**
     * Holds the gesture state: matrix is what gets drawn, and baseMatrix is the committed state
     * each move starts from.
     */
    inner class TouchTransformer {

        val matrix = Matrix()
        private val baseMatrix = Matrix()
        /**
         * Scale pivot: the touch point at first down, then the midpoint of the two fingers once a
         * second finger lands.
         */
        private val downPoint = PointF()
        /**
         * First finger's position at its down; both the translation offset and the original pinch
         * distance are measured from here.
         */
        private val startPoint = PointF()
        private val secondPoint = PointF()

        private var pointer1Id = -1
        private var pointer2Id = -1
        /**
         * Set when the second finger lifts and cleared only by the next first-finger down, so the
         * remaining finger cannot move the image until a new gesture starts.
         */
        private var ignoreMove: Boolean = false

        fun onTouch(event: MotionEvent?): Boolean {
            if (event == null) return false

            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downPoint.set(event.x, event.y)
                    pointer1Id = event.getPointerId(event.actionIndex)
                    event.findPointerIndex(pointer1Id).let { index ->
                        startPoint.set(event.getX(index), event.getY(index))
                    }
                    ignoreMove = false
                }

                MotionEvent.ACTION_POINTER_DOWN -> {
                    pointer2Id = event.getPointerId(event.actionIndex)
                    event.findPointerIndex(pointer2Id).let { index ->
                        secondPoint.set(event.getX(index), event.getY(index))
                    }
                    computeMidpoint(event, downPoint)
                }

                MotionEvent.ACTION_POINTER_UP -> {
                    pointer2Id = -1
                    baseMatrix.set(matrix)
                    ignoreMove = true
                }

                MotionEvent.ACTION_UP -> {
                    pointer1Id = -1
                    baseMatrix.set(matrix)
                }

                MotionEvent.ACTION_MOVE -> {
                    if (ignoreMove) return false

                    // Starting from the committed matrix each time keeps moves from compounding,
                    // so the total offset since the down is applied once per event.
                    matrix.set(baseMatrix)
                    val scale =
                        if (pointer2Id > -1) {
                            // Scale is the current finger distance over the distance between the
                            // two starting positions: 100 px apart at start and 150 px now gives
                            // 1.5, applied around the current midpoint.
                            computeScale(event, startPoint, secondPoint).also { scale ->
                                computeMidpoint(event, downPoint)
                                matrix.postScale(scale, scale, downPoint.x, downPoint.y)
                            }
                        } else {
                            1F
                        }
                    // Offset of the event's first pointer since the down. Example: down at (100,
                    // 100) and now at (130, 90) with scale 1 gives a translation of (30, -10) on
                    // top of the base matrix.
                    val xMove = event.x - startPoint.x
                    val yMove = event.y - startPoint.y

                    // The offset is multiplied by the pinch scale, so an offset of (20, 0) at
                    // scale 1.5 moves the image 30 px.
                    matrix.postTranslate(xMove * scale, yMove * scale)
                    invalidate()
                }

                MotionEvent.ACTION_CANCEL -> {
                    pointer2Id = -1
                    pointer1Id = -1
                    baseMatrix.set(matrix)
                }
            }

            return true
        }

        /**
         * Clears both matrices, so the image returns to identity for the current and next
         * gestures; the view is not invalidated here.
         */
        fun reset() {
            matrix.reset()
            baseMatrix.reset()
        }

        private fun computeScale(event: MotionEvent, origin1: PointF, origin2: PointF): Float {
            val point1 = getPointerPoint(event, pointer1Id)
            val point2 = getPointerPoint(event, pointer2Id)
            val newDistance =
                sqrt((point1.x - point2.x) * (point1.x - point2.x) + (point1.y - point2.y) * (point1.y - point2.y))
            val originDistance =
                sqrt((origin1.x - origin2.x) * (origin1.x - origin2.x) + (origin1.y - origin2.y) * (origin1.y - origin2.y))
            return newDistance / originDistance
        }

        private fun computeMidpoint(event: MotionEvent, point: PointF) {
            val point1 = getPointerPoint(event, pointer1Id)
            val point2 = getPointerPoint(event, pointer2Id)
            point.set((point1.x + point2.x) / 2, (point1.y + point2.y) / 2)
        }

        /**
         * Looks up the pointer index by id on each call because indices can change between events
         * while ids stay fixed.
         */
        private fun getPointerPoint(event: MotionEvent, pointId: Int) =
            PointF(event.getX(event.findPointerIndex(pointId)), event.getY(event.findPointerIndex(pointId)))
    }
}
