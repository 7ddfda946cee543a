/*
 * Counts a number up or down inside a text view: countAnimation runs an integer ValueAnimator
 * between two values, and each frame writes the current value through the optional DecimalFormat,
 * or as plain digits without one.
 */
package co.vellezo.offerwall.utils

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.text.DecimalFormat

/**
 * A TextView that counts from one number to another over [setAnimationDuration] ms, each value
 * written through the decimal format when one is set.
 */
class CountAnimationTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var duration: Long = 1000L
    private var format: DecimalFormat? = null
    private var animator: ValueAnimator? = null

    fun setAnimationDuration(duration: Long) {
        this.duration = duration
    }

    fun setDecimalFormat(format: DecimalFormat) {
        this.format = format
    }

    fun countAnimation(from: Int, to: Int) {
        // Cancels a running count so that two animators never write the text at once; the new
        // count starts from its own from value, not from the number shown.
        animator?.cancel()
        animator = ValueAnimator.ofInt(from, to).apply {
            // The duration is read when a count starts, so a later setAnimationDuration only
            // changes the next count.
            duration = this@CountAnimationTextView.duration
            addUpdateListener { show(it.animatedValue as Int) }
            start()
        }
    }

    private fun show(value: Int) {
        // For example, a count from 0 to 1500 with a "#,###" format ends showing 1,500, while the
        // same count without a format ends showing 1500.
        text = format?.format(value) ?: value.toString()
    }

    override fun onDetachedFromWindow() {
        // Stops the count when the view leaves the window, so the animator no longer updates a
        // detached view.
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
