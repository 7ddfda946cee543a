/*
 * Builds an alpha-only mask of the leaf views under a view group, then draws it tinted onto
 * another canvas. captureGroup walks the tree and paints each leaf's bounds into a bitmap the size
 * of parent. drawOn then draws that bitmap with paint, whose color tints the alpha-only pixels.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

abstract class ViewSnapshotRenderer(
    val parent: View,
    @ColorInt var color: Int
) : LifecycleCallbacks2 {

    /**
     * Created on first access from parent's current size, so parent must be laid out by then. A
     * zero width or height makes Bitmap.createBitmap throw.
     */
    val bitmap: Bitmap by lazy { createBitmap() }

    val canvas: Canvas by lazy { createCanvas() }

    val paint: Paint by lazy { createPaint() }

    open fun createBitmap(): Bitmap {
        return Bitmap.createBitmap(parent.width, parent.height, Bitmap.Config.ALPHA_8)
    }

    open fun createCanvas(): Canvas {
        return Canvas(bitmap)
    }

    open fun createPaint(): Paint {
        // The color is copied when the paint is created. Changing color later doesn't affect a
        // paint that already exists.
        return Paint().apply {
            color = this@ViewSnapshotRenderer.color
        }
    }

    fun drawOn(canvas: Canvas) {
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
    }

    fun captureGroup(viewGroup: ViewGroup, radius: Float) {
        val paint =
            Paint().apply {
                // SRC replaces pixels, so overlapping leaf rects don't stack alpha.
                xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
                isAntiAlias = radius > 0
            }

        drawTree(viewGroup, viewGroup, paint, radius)
    }

    // Only leaf views are drawn; their rects are mapped into the root group's coordinates.
    fun drawTree(view: View, parent: ViewGroup, paint: Paint, radius: Float) {
        (view as? ViewGroup)?.let { vg ->
            vg.views.forEach { child ->
                drawTree(child, parent, paint, radius)
            }
        } ?: drawView(view, parent, paint, radius)
    }

    fun drawView(view: View, parent: ViewGroup, paint: Paint, radius: Float) {
        view.prepareScrollView()

        val rect = Rect()
        // Example: a 100×40 leaf at left 20, top 50 in the root, with no scroll, maps to rect (20,
        // 50, 120, 90).
        view.getDrawingRect(rect)
        parent.offsetDescendantRectToMyCoords(view, rect)

        if (radius > 0) {
            val rectF = RectF(rect)
            drawRoundRect2(rectF, radius, paint)

        } else {
            drawRect2(rect, paint)
        }
    }

    fun drawRect2(rect: Rect, paint: Paint) {
        canvas.drawRect(rect, paint)
    }

    fun drawRoundRect2(rect: RectF, radius: Float, paint: Paint) {
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    fun View.prepareScrollView() {
        // Only RecyclerView and ViewPager2 instances trigger the renderer's simpleTag call.
        if ((this is RecyclerView || this is ViewPager2)) {
            this@ViewSnapshotRenderer.simpleTag()
        }
    }

}
