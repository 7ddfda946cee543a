/*
 * Draws a shimmer over a view snapshot. A gradient running from the mask color to the shimmer
 * color and back is slid across the parent by a shader matrix. While the parent is attached and
 * visible, a Handler loop reposts itself about once per frame. Each tick places the gradient from
 * the wall clock and invalidates the parent.
 */
package unnamed

import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.os.Handler
import android.view.View
import androidx.annotation.ColorInt
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin

class ShimmerDrawable(
    parent: View, @ColorInt maskColor: Int,
    @ColorInt private val shimmerColor: Int,
    private val durationInMillis: Long,
    private val shimmerDirection: LayoutDirection,
    private val shimmerAngle: Int
) : ViewSnapshotRenderer(parent, maskColor) {

    var handler: Handler? = null
    private var tickRunnable: Runnable? = null
    /**
     * The tick delay is 90% of a frame: if getRefreshRate returns 60, 1000 / 60 × 0.9 gives 15 ms
     * after truncation.
     */
    private val durationLazy = lazy { (1000f / parent.context.getRefreshRate() * 0.9f).toLong() }
    /**
     * Read once at construction; the gradient length and the travel range both depend on it.
     */
    private val viewWidth = parent.width.toFloat()
    private val matrix = Matrix()
    private val gradientLazy = lazy {
        val angleInRadian = Math.toRadians(shimmerAngle.toDouble()).toFloat().toDouble()
        val x1 = cos(angleInRadian).toFloat() * viewWidth
        val y1 = sin(angleInRadian).toFloat() * viewWidth

        LinearGradient(
            0f, 0f, x1, y1, intArrayOf(
                color,
                shimmerColor,
                color
            ), null, Shader.TileMode.CLAMP
        )
    }

    private val gradient by gradientLazy
    private val DURATION_BY_REFRESH_RATE by durationLazy

    private fun updateShaderMatrix() {
        matrix.setTranslate(getTranslateX(), 0f)
        paint.shader.setLocalMatrix(matrix)
        parent.invalidate()
    }

    override fun createPaint(): Paint {
        return Paint().apply {
            shader = gradient
            isAntiAlias = true
        }
    }

    override fun onShow() {
        if(parent.isAttachedToWindowCompat && parent.visibility == View.VISIBLE) {
            startTicking()
        }else {
            onRelease()
        }
    }

    override fun onHide() {
        onRelease()
    }

    private fun startTicking() {
        // A non-null handler means a loop is already running, so repeated onShow calls start no
        // second one.
        if(handler == null){
            handler = Handler()
            tickRunnable = object : Runnable {
                override fun run() {
                    updateShaderMatrix()
                    handler?.postDelayed(this, DURATION_BY_REFRESH_RATE)
                }
            }

            handler?.post(tickRunnable as Runnable)
        }
    }

    override fun onRelease() {
        tickRunnable?.let { handler?.removeCallbacks(it) }
        // Nulling the handler lets the next onShow start a fresh loop.
        handler = null
    }

    private fun getTranslateX(): Float {
        val rangedProgress = when (shimmerDirection) {
            LayoutDirection.LEFT_TO_RIGHT -> progress
            LayoutDirection.RIGHT_TO_LEFT -> 1 - progress
        }

        val margin = viewWidth * 2
        // The gradient travels from -2w to 3w, a range of 5w. With w = 100 and progress 0.345, the
        // offset is -200 + 0.345 × 500 = -27.5.
        val range = viewWidth + margin - (-margin)

        return -margin + rangedProgress * range
    }

    private val progress: Float
        get() {
            val now = System.currentTimeMillis().toDouble()
            val duration = durationInMillis.toDouble()
            // Progress is the position within the current period: with duration 1000 and now
            // 12345, lastEnd is 12000 and progress is 345 / 1000 = 0.345.
            val lastEnd = floor(now / duration) * duration
            val current = now - lastEnd
            val end = duration + lastEnd - lastEnd

            return (current / end).toFloat()
        }

}
