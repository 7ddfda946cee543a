/*
 * Draws a horizontal progress bar whose tinted track grows toward a thumb. Small dot markers, each
 * with an optional caption, sit beneath the bar at chosen progress values; these are the hints.
 * Styled attributes set max, the starting progress and three colours, and setProgress then moves
 * the thumb through updateThumb and fades markers through updateHintVisibility. Dots and captions
 * are kept in two maps keyed by progress, so placement and fading read the same key. The thumb's
 * last bias is stored so each animation starts from where the previous one stopped.
 */
package com.braroto.common.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.updateLayoutParams
import com.braroto.common.R
import unnamed.ProgressLabelBinding
import unnamed.dp
import unnamed.setMarginStart
import unnamed.setMarginTop
import unnamed.setVisible

class ProgressLabelView : ConstraintLayout {

    @Suppress("JoinDeclarationAndAssignment")
    private val binding: ProgressLabelBinding

    init {
        // Runs before any constructor body, so the binding exists when applyAttributes tints its
        // views; the inflated layout is attached to this view.
        binding = ProgressLabelBinding.inflate(LayoutInflater.from(context), this, true)
        // Turning off clipping lets the markers and captions draw beyond their parents' bounds.
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Every constructor body runs after the property initializers below, so max already holds 100
     * when applyAttributes uses it as the fallback.
     */
    constructor(context: Context) : super(context) {
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs)
    }

    private var progress: Int = 0
    /**
     * Last bias given to updateThumb, from 0 to 1 for progress in 0..max.
     */
    private var thumbBias: Float = 0f
    private var progressAnimator: Animator? = null

    private var hintColor: Int = 0
    private var hintAnimator: Animator? = null

    var max = 100
    /**
     * Keyed by the hint's progress value, so each progress holds at most one dot and one caption.
     */
    private val hintViews = ArrayMap<Int, View>()
    private val labelViews = ArrayMap<Int, View>()

    fun addHint(hint: Hint) {
        // A hint at or below the current progress is skipped, but a hint at 0 is always added;
        // with progress 40, hints at 30 or 40 are dropped and 60 is added.
        if (hint.progress != 0 && hint.progress <= this.progress) return

        // add hint indicator
        val hintView = ImageView(context).apply {
            id = View.generateViewId()
            adjustViewBounds = true
            val size = dp(4)
            setImageDrawable(GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setSize(size, size)
                setColor(hintColor)
            })
            layoutParams = createLabelLayoutParams().apply {
                // Fraction of the width for the dot: progress 25 with max 100 gives 0.25.
                horizontalBias = hint.progress.toFloat() / max
            }
            setMarginStart(dp(2))
        }
        binding.hint.addView(hintView)
        binding.hint.setVisible(true)

        // remove old hint indicator
        hintViews[hint.progress]?.let { oldView ->
            binding.hint.removeView(oldView)
        }
        // The old view is removed before the map entry is replaced, so adding the same progress
        // twice leaves one dot.
        hintViews[hint.progress] = hintView

        // Without a label only the dot is added, and any earlier caption at this progress stays.
        if (hint.label == null) return

        // add hint label
        val label = TextView(context).apply {
            setTextAppearance(R.style.Sp10CaptionGray400Regular)
            text = hint.label
            // Anchored below the dot and centred on it, so the caption follows the dot's bias.
            layoutParams = createLabelLayoutParams(hintView.id)
            setMarginTop(dp(6))
        }
        binding.hint.addView(label)
        binding.hint.setVisible(true)

        // remove old hint label
        labelViews[hint.progress]?.let { oldView ->
            binding.hint.removeView(oldView)
        }
        labelViews[hint.progress] = label
    }

    data class Hint(val progress: Int, val label: String?)

    fun applyAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.ProgressLabelView
        )

        max = typedArray.getInt(
            R.styleable.ProgressLabelView_android_max,
            this.max
        )

        progress = typedArray.getInt(
            R.styleable.ProgressLabelView_android_progress,
            0
        )

        val trackColor = typedArray.getColor(
                R.styleable.ProgressLabelView_trackColor,
                ContextCompat.getColor(context, R.color.color_gray_100)
        )

        val progressColor = typedArray.getColor(
                R.styleable.ProgressLabelView_progressColor,
                ContextCompat.getColor(context, R.color.color_yellow_300)
        )

        hintColor = typedArray.getColor(
                R.styleable.ProgressLabelView_hintColor,
                ContextCompat.getColor(context, R.color.color_black_100_alpha_10)
        )

        typedArray.recycle()

        DrawableCompat.setTint(binding.progressBackground.background, trackColor)
        DrawableCompat.setTint(binding.progressTrack.background, progressColor)

        /**
         * this.progress was already set above, so this call counts as a forward move.
         */
        setProgress(progress, animate = false)
    }

    /**
     * Forward moves fade to alpha 0 every hint at or below the new progress; backward moves
     * restore to alpha 1 every hint above it. Going from 50 to 30 selects the hints keyed 40 and
     * 60 and sets both to 1.
     */
    fun updateHintVisibility(progress: Int, backward: Boolean, animate: Boolean) {
        val hintView = hintViews
            .filterKeys { (backward && it > progress) || (!backward && it <= progress) }
            .values.toList()

        val labelView = labelViews
            .filterKeys { (backward && it > progress) || (!backward && it <= progress) }
            .values.toList()

        // Captions exist only for hints that have dots, so an empty dot list means nothing to
        // change.
        if (hintView.isEmpty()) return

        // Stops any fade still running, so two sets never drive the same alpha at once.
        hintAnimator?.run {
            removeAllListeners()
            cancel()
        }
        hintAnimator = null

        val alpha = if (backward) 1f else 0f
        if (animate) {
            hintAnimator = AnimatorSet().apply {
                val animators = ArrayList<Animator>()
                // Each animation starts from the view's present alpha, so an interrupted fade
                // continues from where it stopped.
                animators.addAll(hintView.map { view ->
                    ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, alpha)
                })

                animators.addAll(labelView.map { view ->
                    ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, alpha)
                })

                playTogether(animators)
                duration = 400L
                start()
            }
        } else {
            hintView.forEach { it.alpha = alpha }
            labelView.forEach { it.alpha = alpha }
        }
    }

    /**
     * Without an anchor the view spans the parent from start to end, so horizontalBias places it
     * along the whole width; with an anchor it sits centred below that view.
     */
    fun createLabelLayoutParams(topView: Int = View.NO_ID): LayoutParams {
        return LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            if (topView != View.NO_ID) {
                startToStart = topView
                topToBottom = topView
                endToEnd = topView
            } else {
                startToStart = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
            }
        }
    }

    fun setProgress(progress: Int, animate: Boolean = true) {
        progressAnimator?.run {
            removeAllListeners()
            cancel()
        }
        progressAnimator = null

        // Called before this.progress changes, so the direction compares the old value with the
        // new one.
        updateHintVisibility(progress, backward = this.progress > progress, animate = animate)

        if (animate) {
            // Animates from the current bias, which may be partway through a cancelled run, to the
            // target fraction; progress 75 of max 100 ends at 0.75.
            progressAnimator = ValueAnimator.ofFloat(thumbBias, progress.toFloat() / max).apply {
                addUpdateListener {
                    updateThumb(it.animatedValue as Float)
                }
                duration = 400L
                interpolator = DecelerateInterpolator()
                start()
            }
        } else {
            updateThumb(progress.toFloat() / max)
        }

        this.progress = progress
    }

    fun updateThumb(bias: Float) {
        // At zero or below, the filled track is hidden and the thumb keeps its previous position.
        if (bias > 0) {
            binding.progressThumb.updateLayoutParams<LayoutParams> {
                horizontalBias = bias
            }
            binding.progressTrack.setVisible(true)
        } else {
            binding.progressTrack.setVisible(false)
        }
        thumbBias = bias
    }

    override fun onDetachedFromWindow() {
        // Cancels the thumb animation so it stops updating the view once it is detached.
        progressAnimator?.run {
            removeAllListeners()
            cancel()
        }
        progressAnimator = null

        super.onDetachedFromWindow()
    }
}
