/*
 * Draws an image view whose content is clipped to a shape with separate corner radii, with an
 * optional border ring of a chosen width and color painted beneath it. The constructors read
 * radii, stroke and padding settings from XML through loadAttributes. draw then renders the ring
 * into a cached bitmap the size of the view, clips the canvas to the inner shape, and lets the
 * base view draw inside that clip. The cached bitmap is shared state: the stroke setters and
 * detaching drop it, so the next draw rebuilds it. Window visibility changes are forwarded to
 * optional resume and pause callbacks.
 */
package com.braroto.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.braroto.common.R
import unnamed.cutoutPath

class ClipPathImageView: AppCompatImageView {
    var radiusTopLeft: Int = 0
    var radiusTopRight: Int = 0
    var radiusBottomLeft: Int = 0
    var radiusBottomRight: Int = 0
    /**
     * Changing the width drops the cached ring bitmap so the next draw rebuilds it. Padding is not
     * adjusted here, only in loadAttributes.
     */
    var strokeWidth: Int = 0
        set(value) {
            strokeBitmap = null
            field = value
        }

    var strokeColor: Int = 0
        set(value) {
            strokeBitmap = null
            field = value
        }

    /**
     * Assigning a new value recycles the previous bitmap first, so the null set by the stroke
     * setters also frees the old ring's pixels.
     */
    private var strokeBitmap: Bitmap? = null
        @SuppressLint("NewApi")
        set(value) {
            field?.recycle()
            field = value
        }

    var onResumeCallback: (()->Unit)? = null
    var onPauseCallback: (()->Unit)? = null
    
    /**
     * True only while at least one corner radius is positive. loadAttributes and setRadius
     * recompute it, but assigning a single corner property directly does not.
     */
    var clipRadius: Boolean = true

    constructor(context: Context) : super(context) {
        loadAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        loadAttributes(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        loadAttributes(attrs)
    }

    fun loadAttributes(attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ClipPathImageView)
        // Applies the shared radius to all four corners first without invalidating, so each
        // per-corner attribute below falls back to it. For example, radius 20 with topLeftRadius 0
        // gives corners 0, 20, 20, 20.
        setRadius(
            typedArray.getDimensionPixelSize(R.styleable.ClipPathImageView_android_radius, 0),
            false
        )
            radiusTopLeft =
                typedArray.getDimensionPixelSize(R.styleable.ClipPathImageView_android_topLeftRadius, radiusTopLeft)
            radiusTopRight =
                typedArray.getDimensionPixelSize(R.styleable.ClipPathImageView_android_topRightRadius, radiusTopRight)
            radiusBottomLeft =
                typedArray.getDimensionPixelSize(R.styleable.ClipPathImageView_android_bottomLeftRadius, radiusBottomLeft)
            radiusBottomRight = typedArray.getDimensionPixelSize(
                R.styleable.ClipPathImageView_android_bottomRightRadius,
                radiusBottomRight
            )
            strokeWidth = typedArray.getDimensionPixelSize(R.styleable.ClipPathImageView_clipPathImageViewStrokeWidth, 0)
            val isClipToPadding:Boolean = typedArray.getBoolean(R.styleable.ClipPathImageView_android_clipToPadding, false)
            // With a positive stroke and clipToPadding absent or false, each padding side grows by
            // the stroke width so content sits inside the ring. For example, padding 8 with stroke
            // 4 becomes 12.
            if (strokeWidth >0 && !isClipToPadding){
                setPadding(
                    paddingLeft + strokeWidth, paddingTop + strokeWidth, paddingRight + strokeWidth, paddingBottom + strokeWidth
                )
            }
            strokeColor = typedArray.getColor(R.styleable.ClipPathImageView_clipPathImageViewStrokeColor, strokeColor)

        typedArray.recycle()
        // Recomputed here because setRadius judged only the shared radius, before the per-corner
        // attributes were read.
        clipRadius = radiusTopLeft + radiusTopRight + radiusBottomLeft + radiusBottomRight > 0
    }

    fun setRadius(radius: Int, invalidateView: Boolean = true) {
        radiusTopLeft = radius
        radiusTopRight = radius
        radiusBottomLeft = radius
        radiusBottomRight = radius
        clipRadius = radiusTopLeft + radiusTopRight + radiusBottomLeft + radiusBottomRight > 0
        if (invalidateView) {
            invalidate()
        }
    }

    override fun draw(canvas: Canvas?) {
        // The ring is drawn before the clip below, so the inner shape does not cut it. Nothing is
        // drawn until the view has been measured.
        if (strokeWidth > 0 && measuredWidth > 0 && measuredHeight > 0) {
            // Built once and reused until a stroke setter or detaching clears it, or the size changes.
            if (strokeBitmap == null || strokeBitmap?.width != measuredWidth || strokeBitmap?.height != measuredHeight) {
                strokeBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
                val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.FILL
                    strokeWidth = this@ClipPathImageView.strokeWidth.toFloat()
                    color = this@ClipPathImageView.strokeColor
                }

                Canvas(strokeBitmap!!).apply {
                    drawPath(cutoutPath(radiusTopLeft, radiusTopRight, radiusBottomLeft, radiusBottomRight), paint)

                    // Inner radii shrink by the stroke width but never below zero. With stroke 4,
                    // radius 20 gives 16 and radius 3 gives 0.
                    val innerRadiusTopLeft = kotlin.math.max(0, radiusTopLeft - strokeWidth)
                    val innerRadiusTopRight = kotlin.math.max(0, radiusTopRight - strokeWidth)
                    val innerRadiusBottomLeft = kotlin.math.max(0, radiusBottomLeft - strokeWidth)
                    val innerRadiusBottomRight = kotlin.math.max(0, radiusBottomRight - strokeWidth)
                    // Cut out the inner area so only the border ring remains
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                    drawPath(cutoutPath(
                        innerRadiusTopLeft, innerRadiusTopRight, innerRadiusBottomLeft, innerRadiusBottomRight, inset = strokeWidth.toFloat()
                    ), paint)
                }
            }
            strokeBitmap?.let {
                canvas?.drawBitmap(it, 0f, 0f, Paint(Paint.ANTI_ALIAS_FLAG))
            }
        }
        // Clipping before super.draw confines everything the base view draws, background included,
        // to the inner shape inset by the stroke. When all four radii are zero no clip is applied,
        // even with a stroke.
        if (clipRadius) {
            val innerRadiusTopLeft = kotlin.math.max(0, radiusTopLeft - strokeWidth)
            val innerRadiusTopRight = kotlin.math.max(0, radiusTopRight - strokeWidth)
            val innerRadiusBottomLeft = kotlin.math.max(0, radiusBottomLeft - strokeWidth)
            val innerRadiusBottomRight = kotlin.math.max(0, radiusBottomRight - strokeWidth)
            canvas?.clipPath(cutoutPath(innerRadiusTopLeft, innerRadiusTopRight, innerRadiusBottomLeft, innerRadiusBottomRight, inset = strokeWidth.toFloat()))
        }
        super.draw(canvas)
    }
    @SuppressLint("NewApi")
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        strokeBitmap?.recycle()
        strokeBitmap = null
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Any state other than VISIBLE, such as INVISIBLE or GONE, counts as a pause.
        if (visibility == View.VISIBLE) {
            onResumeCallback?.invoke()
        } else {
            onPauseCallback?.invoke()
        }
    }
}
