/*
 * Draws a step-goal gauge on top of the inflated layout: a gray arc track, a yellow progress arc,
 * a round thumb at the current position, and the 0 and target labels at the two arc ends. Setting
 * mateData supplies the target, and setting walkInfo supplies the step count and the stat texts.
 * Both setters call invalidate, so draw runs again. draw hands off to drawContent only once the
 * view has a measured size, because every coordinate comes from measuredWidth. Clicks on the mate
 * icon are throttled and then forwarded to mateChangeClickListener.
 */
package com.braroto.moves.ui.statistics

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import com.braroto.moves.R
import java.util.Locale
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import unnamed.AssetReader
import unnamed.MateData
import unnamed.StepProgressBinding
import unnamed.StepTracker
import unnamed.dp
import unnamed.hideKeyboard
import unnamed.setVisible

class StepProgressView : ConstraintLayout {
    companion object {
        /**
         * Angles follow Canvas.drawArc: degrees, clockwise from 3 o'clock. The sweep ends at -209
         * + 238 = 29, a mirror of the start about the vertical axis, so the 122-degree gap sits
         * centered at the bottom.
         */
        private const val START_ANGLE = -209f
        private const val SPREAD_ANGLE = 238f
        /**
         * Milliseconds during which further icon clicks are ignored.
         */
        private const val ICON_CLICK_INTERVAL = 600
    }

    private val binding = StepProgressBinding.inflate(LayoutInflater.from(context), this, true)

    var mateChangeClickListener: (() -> Unit)? = null
    /**
     * The setter invalidates because the arc, thumb and end label all depend on the target.
     */
    private var targetStepCount = 3000
        set(value) {
            field = value
            invalidate()
        }
    private var stepCount: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    private var achievement: Boolean = false

    /**
     * This is float division and is not clamped, so 4500 steps against 3000 gives 1.5.
     */
    private val progress: Float get() = stepCount.toFloat() / targetStepCount

    /**
     * Clamped to the full sweep, so the arc never passes the track end; 1500/3000 gives 0.5 * 238
     * = 119 degrees.
     */
    private val progressAngle: Float get() = min(1f, progress) * SPREAD_ANGLE

    // Measured width without the horizontal margins of the main layout
    private val progressWidth: Float get() = measuredWidth.toFloat() - binding.mainLayout.let { it.marginStart + it.marginEnd }

    /**
     * Half the summed margins, which centers the gauge; width 400 with margins 20 + 20 gives
     * progressWidth 360 and offset 20.
     */
    private val progressWidthOffset: Float get() = (measuredWidth - progressWidth) / 2f

    private val topOffset: Float get() = binding.root.paddingTop.toFloat()

    /**
     * A null value leaves the caption, tooltip and target as they were. targetStepCount is set
     * last, and its setter triggers the redraw.
     */
    var mateData: MateData? = null
        set(value) {
            field = value
            field?.let { data ->
                binding.mainCaption.text = context.getString(
                    R.string.stepup_achievement_step_count_target,
                    data.targetStepCount)

                binding.mateTooltip.setVisible(true)

                targetStepCount = data.targetStepCount
            }
        }

    /**
     * A null value leaves the step count and texts unchanged. Steps and calories use the default
     * locale's grouping, and calories are truncated by toInt.
     */
    var walkInfo: StepTracker.StepSnapshot? = null
        set(value) {
            field = value
            field?.let { info ->
                stepCount = info.steps

                binding.walkSteps.text = String.format(
                    "%,d", info.steps)
                binding.walkCalories.text = String.format(
                    "%,d", info.calories.toInt())

                // lastUpdated is split as milliseconds: 5,400,000 gives 1 h and 30 m.
                val hours = info.lastUpdated / 3600000L
                val minutes = info.lastUpdated % 3600000L / 60000L
                binding.walkDuration.text = String.format(Locale.US,
                    "%dh %dm", hours, minutes)
                binding.walkDistance.text = String.format(
                    "%.2f", info.distance)
            }
        }

    /**
     * Each constructor calls setWillNotDraw(false) because a ViewGroup skips its own drawing by
     * default, and then the draw override would never paint the gauge. Each constructor also
     * installs a click handler with the same throttling behavior.
     */
    constructor(context: Context) : super(context) {
        setWillNotDraw(false)

        binding.mateIconContainer.setOnClickListener(
            MateIconClickHandler(binding.mateIconContainer, ICON_CLICK_INTERVAL.toLong()) {
                mateChangeClickListener?.invoke()
            })
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setWillNotDraw(false)

        binding.mateIconContainer.setOnClickListener(
            MateIconClickHandlerAlt(binding.mateIconContainer, ICON_CLICK_INTERVAL.toLong()) {
                mateChangeClickListener?.invoke()
            })
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setWillNotDraw(false)

        binding.mateIconContainer.setOnClickListener(
            MateIconClickHandlerSecondary(binding.mateIconContainer, ICON_CLICK_INTERVAL.toLong()) {
                mateChangeClickListener?.invoke()
            })
    }

    /**
     * Points are computed in a square of side progressWidth with its origin at the top-left, hence
     * the added radius. The horizontal offset and topOffset are added only when drawing. The label
     * baseline goes textSize + 14dp below the arc end so the text clears the stroke. endLabelY
     * reuses startLabelY because sin(-209°) equals sin(29°).
     */
    private fun drawLabels(canvas: Canvas) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.color_gray_500)
            typeface = AssetReader.medium
            textAlign = Paint.Align.CENTER
            textSize = dp(12f)
        }

        val radius = progressWidth / 2f

        val startAngle = START_ANGLE.toDouble()
        val endAngle = (START_ANGLE + SPREAD_ANGLE).toDouble()

        val startLabelX = (cos(Math.toRadians(startAngle)) * radius).toFloat() + radius
        val startLabelY = (sin(Math.toRadians(startAngle)) * radius).toFloat() + radius + paint.textSize + dp(14f)

        val endLabelX = (cos(Math.toRadians(endAngle)) * radius).toFloat() + radius
        val endLabelY = startLabelY

        val unit = context.getString(R.string.stepup_achievement_step_count_unit)

        canvas.drawText("0$unit", startLabelX + progressWidthOffset, startLabelY + topOffset, paint)
        // The end label shows the target with grouping, such as 3,000 followed by the unit.
        canvas.drawText(String.format("%,d$unit", targetStepCount), endLabelX + progressWidthOffset, endLabelY + topOffset, paint)
    }

    private fun drawProgressArc(canvas: Canvas) {
        // With no progress only the track and the thumb are drawn.
        if (progressAngle > 0f) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = ContextCompat.getColor(context, R.color.color_yellow_300)
                style = Paint.Style.STROKE
                strokeWidth = dp(12f)
                strokeCap = Paint.Cap.ROUND
            }

            // The bounding square has side progressWidth, so the circle's diameter equals the
            // content width and the gauge height grows with the width.
            val rect = RectF(progressWidthOffset,
                topOffset,
                progressWidthOffset + progressWidth,
                progressWidth + topOffset)
            canvas.drawArc(rect, START_ANGLE.toFloat(), progressAngle, false, paint)
        }
    }

    /**
     * super.draw paints the background and the children first, so the gauge ends up on top of
     * them.
     */
    override fun draw(canvas: Canvas?) {
        super.draw(canvas)
        if (canvas != null && measuredWidth > 0 && measuredHeight > 0) {
            drawContent(canvas)
        }
    }

    /**
     * The order matters: each shape paints over the previous one, so the thumb covers the end of
     * the progress arc.
     */
    private fun drawContent(canvas: Canvas) {
        drawTrack(canvas)
        drawProgressArc(canvas)
        drawThumb(canvas)
        drawLabels(canvas)
    }

    private fun drawTrack(canvas: Canvas) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.color_gray_100)
            style = Paint.Style.STROKE
            strokeWidth = dp(12f)
            strokeCap = Paint.Cap.ROUND
        }

        val rect = RectF(progressWidthOffset,
            topOffset,
            progressWidthOffset + progressWidth,
            progressWidth + topOffset)
        canvas.drawArc(rect, START_ANGLE.toFloat(), SPREAD_ANGLE.toFloat(), false, paint)
    }

    /**
     * The thumb sits at START_ANGLE + progressAngle. At half progress that is -209 + 119 = -90,
     * the top of the circle, giving x = radius and y = 0 before the offsets. A 12dp yellow dot
     * matches the stroke width, and a 7dp white dot is then drawn over it with the same paint
     * recolored.
     */
    private fun drawThumb(canvas: Canvas) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.color_yellow_300)
            style = Paint.Style.FILL
        }

        val radius = progressWidth / 2f

        val initialAngle = START_ANGLE.toFloat()
        val thumbAngle = initialAngle + progressAngle
        val thumbX = (cos(Math.toRadians(thumbAngle.toDouble())) * radius).toFloat() + radius
        val thumbY = (sin(Math.toRadians(thumbAngle.toDouble())) * radius).toFloat() + radius

        canvas.drawCircle(thumbX + progressWidthOffset, thumbY + topOffset, dp(12f) / 2f, paint)

        paint.apply {
            color = ContextCompat.getColor(context, R.color.color_white_100)
        }

        canvas.drawCircle(thumbX + progressWidthOffset, thumbY + topOffset, dp(7f) / 2f, paint)
    }

    /**
     * The icon changes only when mateData is set, and mateInfo must then be non-null or the !!
     * throws.
     */
    fun setAchievement(achievement: Boolean) {
        this.achievement = achievement
        mateData?.let { mateChangeData ->
            val mateIcon = if (achievement) {
                mateChangeData.mateInfo!!.getHappy()
            } else {
                mateChangeData.mateInfo!!.getDefault()
            }
            binding.mateIcon.setImageResource(mateIcon)
        }
    }

    // Ignores clicks that follow the previous one within the interval
    private class MateIconClickHandler(private val view: View,
                                       private val interval: Long,
                                       private val onClick: () -> Unit) : View.OnClickListener {
        /**
         * This starts at 0, so the first click always passes.
         */
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            view.hideKeyboard()
            val clickTime = System.currentTimeMillis()
            // A throttled click neither fires nor restarts the window. With a 600 ms interval,
            // clicks at 1000, 1400 and 1700 fire at 1000 and 1700 only.
            if (clickTime < lastClickTime + interval) {
                return
            }
            onClick.invoke()
            lastClickTime = clickTime
        }
    }

    /**
     * Same throttling as MateIconClickHandler; this one is installed by the two-argument
     * constructor.
     */
    private class MateIconClickHandlerAlt(private val view: View,
                                          private val interval: Long,
                                          private val onClick: () -> Unit) : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            view.hideKeyboard()
            val clickTime = System.currentTimeMillis()
            if (clickTime < lastClickTime + interval) {
                return
            }
            onClick.invoke()
            lastClickTime = clickTime
        }
    }

    /**
     * Same throttling again; this one is installed by the three-argument constructor.
     */
    private class MateIconClickHandlerSecondary(private val view: View,
                                                private val interval: Long,
                                                private val onClick: () -> Unit) : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            view.hideKeyboard()
            val clickTime = System.currentTimeMillis()
            if (clickTime < lastClickTime + interval) {
                return
            }
            onClick.invoke()
            lastClickTime = clickTime
        }
    }
}
