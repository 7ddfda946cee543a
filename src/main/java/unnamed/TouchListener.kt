package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Press feedback of View.setTouchListener: while pressed the view fades ([alpha]) and/or shrinks ([scale]) to
 * [end] over [dur] ms after [start] ms, and returns to normal on release. It never consumes the touch, so clicks
 * still arrive.
 */
class TouchListener(
    private val alpha: Boolean,
    private val scale: Boolean,
    private val start: Int,
    private val end: Float,
    private val dur: Long
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> animate(v, end)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> animate(v, 1f)
        }
        return false
    }

    private fun animate(v: View, to: Float) {
        val animator = v.animate().setStartDelay(start.toLong()).setDuration(dur)
        if (alpha) animator.alpha(to)
        if (scale) animator.scaleX(to).scaleY(to)
        animator.start()
    }
}
