/*
 * Draws a segmented tab bar whose thumb slides to the selected tab. After the tab container is
 * laid out, the thumb gets one tab's share of its width. From then on thumbOffset, a tab index
 * that may be fractional, drives the translation of both the thumb and the background. Clicking a
 * tab or setting index animates thumbOffset toward the new index and reports the index through
 * callback.
 */
package com.braroto.moves.ui.statistics

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.children
import unnamed.StatisticsTabIndicatorBinding

class StatisticsTabIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = StatisticsTabIndicatorBinding.inflate(LayoutInflater.from(context), this, true)

    private val selectedTabContainerOffset: Float
        get() = (binding.thumbContainer.layoutParams as? ViewGroup.MarginLayoutParams)
            ?.let { MarginLayoutParamsCompat.getMarginStart(it).toFloat() } ?: 0f

    /**
     * Example: a 300 px container with 10 px start and end margins on the thumb leaves 280 px, so
     * four tabs give a 70 px thumb. The position is re-applied at the end because translation
     * scales with this width.
     */
    private fun updateThumbWidth() {
        val tabContainerWidth = binding.tabContainer.measuredWidth
        val thumbLayoutParams = binding.thumbContainer.layoutParams as? ViewGroup.MarginLayoutParams
        val marginStart = thumbLayoutParams?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0
        val marginEnd = thumbLayoutParams?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0
        val widthAvailableForTabs = tabContainerWidth - (marginStart + marginEnd)
        val thumbWidth = widthAvailableForTabs.toFloat() / itemCount

        binding.thumbContainer.layoutParams.width = thumbWidth.toInt()
        binding.thumbContainer.requestLayout()

        binding.tabBackground.layoutParams.width = widthAvailableForTabs
        binding.tabBackground.requestLayout()

        updateThumbPosition()
    }

    private fun onThumbAnimationUpdate(animator: ValueAnimator) {
        thumbOffset = animator.animatedValue as Float
    }

    private fun onTabClicked(index: Int, v: View) {
        this@StatisticsTabIndicatorView.index = index
    }

    /**
     * Thumb position counted in tabs. For example, 2.0 shifts the thumb by two thumb widths. Each
     * assignment moves the views at once.
     */
    private var thumbOffset: Float = 0f
        set(thumbOffset) {
            field = thumbOffset
            updateThumbPosition()
        }
    private var animator: Animator? = null

    var callback: ((Int) -> Unit)? = null

    /**
     * Setting the current value again does nothing, so there is no animation and no callback.
     * Setting index in code notifies callback just as a click does. Callback fires when the
     * animation starts, not when it finishes.
     */
    var index: Int = 0
        set(value) {
            if (field != value) {
                field = value
                startThumbAnimation()
                callback?.invoke(value)
            }
        }

    init {
        // Posted so the container's measuredWidth is known; before the first layout pass it is
        // zero.
        binding.tabContainer.post {
            updateThumbWidth()
        }
        // Flow helpers are skipped here as in itemCount, so each click index matches a thumb slot.
        binding.tabContainer.children.filter { it !is Flow }.forEachIndexed { index, item ->
            item.setOnClickListener { onTabClicked(index, it) }
        }
    }

    /**
     * Cancels any running animation first. The new one starts from the current thumbOffset, so a
     * change mid-slide continues from where the thumb is.
     */
    fun startThumbAnimation() {
        animator?.let {
            it.removeAllListeners()
            it.cancel()
        }
        val animator = ValueAnimator.ofFloat(thumbOffset, index.toFloat())
        animator.addUpdateListener { onThumbAnimationUpdate(it) }
        animator.duration = 150L
        animator.interpolator = DecelerateInterpolator()
        animator.start()
        this.animator = animator
    }

    fun updateThumbPosition() {
        // With a 70 px thumb and thumbOffset 2, the thumb moves 140 px right and the background
        // 140 px left.
        val translationX = binding.thumbContainer.layoutParams.width * thumbOffset
        binding.thumbContainer.translationX = translationX
        // The background moves opposite to the thumb so it stays in place on screen
        binding.tabBackground.translationX = -translationX
    }

    private val itemCount: Int
        get() {
            return binding.tabContainer.children.filter { it !is Flow }.count()
        }

}
