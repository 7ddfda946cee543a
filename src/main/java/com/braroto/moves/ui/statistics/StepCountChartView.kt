/*
 * Draws a column chart of labelled integer values directly on the canvas. The list size sets the
 * column width, outer padding and label spacing: 24 entries are hourly, 7 weekly, and 28 or more
 * monthly. Each draw lays out a baseline, rounded-top columns scaled to the largest value, a
 * marker and number over the highest column, sparse x-axis labels, and a dashed average line with
 * a rounded label at the right edge. When no value is positive, a centered icon and message
 * replace the columns. Assigning values triggers a redraw.
 */
package com.braroto.moves.ui.statistics

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.braroto.moves.R
import kotlin.math.min
import unnamed.FileUtils
import unnamed.dpToPx

class StepCountChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Without this, the framework skips this view's own draw and paints only its children, so
        // no chart would appear.
        setWillNotDraw(false)
    }

    var values: List<Data>? = null
        set(value) {
            field = value
            invalidate()
        }

    fun hasHourlyValues(): Boolean {
        return values?.size == 24
    }

    fun hasWeeklyValues(): Boolean {
        return values?.size == 7
    }

    fun hasMonthlyValues(): Boolean {
        // Any size from 28 upward counts as monthly, which covers every month length.
        return (values?.size ?: 0) >= 28
    }

    override fun draw(canvas: Canvas?) {
        super.draw(canvas)

        val mValues = values

        if (mValues == null || mValues.isEmpty() || canvas == null || measuredWidth <= 0 || measuredHeight <= 0) {
            return
        }

        val width = measuredWidth
        val height = measuredHeight

        val itemWidth: Float
        val starPadding: Float
        val intervalStart: Int

        when {
            hasHourlyValues() -> {
                itemWidth = dpToPx(31f)
                starPadding = dpToPx(3f)
                intervalStart = 6
            }
            hasWeeklyValues() -> {
                itemWidth = dpToPx(43f)
                starPadding = dpToPx(24f)
                intervalStart = 1
            }
            hasMonthlyValues() -> {
                itemWidth = dpToPx(23f)
                starPadding = dpToPx(3f)
                intervalStart = 7
            }
            else -> {
                itemWidth = 0f
                starPadding = 0f
                intervalStart = 0
            }
        }

        // Each column is starPadding wide, and the left and right margins are itemWidth each.
        val endPadding = itemWidth
        val itemSpacing = starPadding

        // Spreads the leftover width across the n-1 gaps. Example at 1 px per dp, weekly: width
        // 1000, margins 43, columns 24 gives (1000-86-168)/6 ≈ 124.3 px per gap and 148.3 px per
        // step. The first column starts at 43 and the last ends at 957.
        val itemInterval = itemSpacing + (width - endPadding * 2 - itemSpacing * mValues.size) / (mValues.size - 1)

        val xLineHeight = dpToPx(1f)
        // The baseline sits 34 dp above the bottom, leaving room below for the labels.
        val xLineY = height - dpToPx(33f) - xLineHeight

        val yLineTopOffset = dpToPx(47f)
        // Height of a column whose value equals maxValue; every column is scaled into this band.
        val yLineMaxHeight = xLineY - yLineTopOffset

        val maxValue = mValues.maxBy { it.value }.value

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL

        val dashLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        dashLinePaint.color = ContextCompat.getColor(context, R.color.color_gray_600)
        dashLinePaint.typeface = FileUtils.semiboldTypeface
        dashLinePaint.textAlign = Paint.Align.CENTER
        dashLinePaint.textSize = dpToPx(10f)

        paint.color = ContextCompat.getColor(context, R.color.color_gray_300)
        canvas.drawRect(0f, xLineY, width.toFloat(), xLineY + xLineHeight, paint)

        val columnNormalColor = ContextCompat.getColor(context, R.color.color_gray_200)
        val columnHighlightColor = ContextCompat.getColor(context, R.color.color_orange_100)

        val columnInterval = dpToPx(9f)

        // If no value is positive, the columns and the highlight are skipped, and a placeholder is
        // drawn instead.
        val isEmptyValues = mValues.none { it.value > 0 }
        if (isEmptyValues) {
            val iconSize = dpToPx(20f)
            val textMarginTop = dpToPx(4f)
            val textSize = dpToPx(12f)

            // Centers the icon, gap and text block vertically above the baseline. The result is
            // used as the icon's text baseline.
            val iconsPaddingTop =
                (xLineY - (iconSize + textMarginTop + textSize)) / 2f + iconSize / 2f

            val emptyIconsPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            emptyIconsPaint.color = ContextCompat.getColor(context, R.color.color_gray_400)
            emptyIconsPaint.typeface = FileUtils.semiboldTypeface
            emptyIconsPaint.textAlign = Paint.Align.CENTER
            emptyIconsPaint.textSize = iconSize
            canvas.drawText(context.getString(R.string.stepup_statistics_chart_empty_icon), width / 2f, iconsPaddingTop, emptyIconsPaint)
            emptyIconsPaint.textSize = textSize
            canvas.drawText(context.getString(R.string.stepup_statistics_chart_empty_text), width / 2f, iconsPaddingTop + iconSize + textMarginTop, emptyIconsPaint)
        }

        mValues.forEachIndexed { index, entry ->
            val label = entry.label
            val value = entry.value

            val hValue = value / maxValue.toFloat()
            // Every column that ties with the maximum is highlighted.
            val isHighlight = value > 0 && value == maxValue
            val path = Path()
            val yCoordinate = xLineY - (yLineMaxHeight * (hValue))

            val xCoordinate = index * itemInterval + itemWidth
            val xCoordinateCenter = xCoordinate + itemSpacing / 2f
            val xCoordinateEnd = (xCoordinate + itemSpacing)
            val itemSpacingHalf = itemSpacing / 2f

            if (!isEmptyValues) {
                // Outlines a column with straight sides and a rounded cap. The cap is two cubic
                // curves that meet at the column's top-center point.
                path.moveTo(xCoordinate, xLineY)
                // The clamp keeps short columns, shorter than half their width, from having sides
                // that extend below the baseline.
                path.lineTo(xCoordinate, min(xLineY, yCoordinate + (itemSpacingHalf)))
                path.cubicTo(xCoordinate, min(xLineY, yCoordinate + (itemSpacingHalf)),
                    xCoordinate,
                    yCoordinate,
                    xCoordinate + itemSpacingHalf,
                    yCoordinate)
                path.cubicTo(xCoordinate + itemSpacingHalf,
                    yCoordinate,
                    xCoordinateEnd,
                    yCoordinate,
                    xCoordinateEnd,
                    min(xLineY, yCoordinate + (itemSpacingHalf)))
                path.lineTo(xCoordinateEnd, xLineY)
                path.close()

                paint.color = if (isHighlight) {
                    columnHighlightColor
                } else {
                    columnNormalColor
                }
                canvas.drawPath(path, paint)

                if (isHighlight) {
                    // The marker is drawn at a fixed height near the top of the view.
                    val textIconSize = dpToPx(12f)
                    val textSize = dpToPx(10f)
                    val iconsPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                    iconsPaint.color = ContextCompat.getColor(context, R.color.color_orange_100)
                    iconsPaint.typeface = FileUtils.semiboldTypeface
                    iconsPaint.textAlign = Paint.Align.CENTER
                    iconsPaint.textSize = textIconSize
                    iconsPaint.isFakeBoldText = true
                    canvas.drawText(context.getString(R.string.stepup_statistics_chart_highest_value_icon),
                        xCoordinateCenter,
                        dpToPx(15f) + textIconSize,
                        iconsPaint)
                    iconsPaint.textSize = textSize
                    // %,d inserts the default locale's digit grouping separators.
                    val chartValueLabel = String.format("%,d", value)
                    // The baseline is set midway between the marker's baseline and the column top.
                    // Adding 0.4 of the text size moves the glyphs down to roughly center them on
                    // that point.
                    canvas.drawText(chartValueLabel,
                        xCoordinateCenter,
                        yCoordinate - (yCoordinate - (dpToPx(15f) + textIconSize)) / 2f + textSize * 0.4f,
                        iconsPaint)
                }
            }

            // Labels every intervalStart-th column, leaving out one too close to the end, and
            // always labels the last column. Hourly (24, step 6) labels 0, 6, 12, 18 and 23. A
            // 30-day month (step 7) labels 0, 7, 14, 21 and 29. Weekly labels all seven.
            if ((intervalStart > 0 && index % intervalStart == 0 && index <= mValues.size - intervalStart) || index == mValues.size - 1) {
                canvas.drawText(label,
                    xCoordinateCenter,
                    xLineY + columnInterval +
                            dashLinePaint.textSize,
                    dashLinePaint)
            }
        }

        val dashLineSize = dpToPx(1f)
        val dashLineGap = dpToPx(4f)
        val dashLineWidth = dpToPx(1f)

        val dashPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        dashPaint.color = ContextCompat.getColor(context, R.color.color_gray_500)
        // The first interval, dashLineGap, is the drawn dash length, and the second,
        // dashLineWidth, is the space between dashes.
        dashPaint.pathEffect = DashPathEffect(floatArrayOf(dashLineGap, dashLineWidth), 0f)
        dashPaint.strokeWidth = dashLineSize
        dashPaint.style = Paint.Style.STROKE

        val valuesSum = mValues.sumOf { it.value }.toFloat()
        // Only nonzero entries count toward the average. For example, values 0, 4000 and 6000
        // average 10000 / 2 = 5000.
        val nonZeroItems = mValues.filter { it.value != 0 }
        val averageValue = valuesSum / nonZeroItems.size

        var averageValueY = xLineY - yLineMaxHeight * (averageValue / maxValue.toFloat())
        canvas.drawLine(0f, averageValueY, width.toFloat(), averageValueY, dashPaint)

        val indicatorValuePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        indicatorValuePaint.color = ContextCompat.getColor(context, R.color.color_gray_500)
        indicatorValuePaint.typeface = FileUtils.semiboldTypeface
        indicatorValuePaint.textAlign = Paint.Align.RIGHT
        indicatorValuePaint.textSize = dpToPx(10f)

        // The fractional part of the average is truncated for the label.
        val averageValueLabel = String.format("%,d", averageValue.toInt())
        val averageValueLabelWidth = indicatorValuePaint.measureText(averageValueLabel)
        val averageValueLabelBgPadding = dpToPx(6f)
        val averageValueLabelBgHeight = dpToPx(16f)
        val averageValueLabelBgCornerRadius = dpToPx(8f)

        val averageValueLabelBgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        averageValueLabelBgPaint.color = ContextCompat.getColor(context, R.color.color_gray_100)
        averageValueLabelBgPaint.style = Paint.Style.FILL

        // A rounded pill flush with the right edge, as wide as the label plus padding on both
        // sides and vertically centered on the average line.
        canvas.drawRoundRect(RectF(width - (averageValueLabelWidth + averageValueLabelBgPadding * 2),
            averageValueY - averageValueLabelBgHeight / 2,
            width.toFloat(),
            averageValueY + averageValueLabelBgHeight / 2),
            averageValueLabelBgCornerRadius,
            averageValueLabelBgCornerRadius,
            averageValueLabelBgPaint)
        // Moves the baseline down by 0.4 of the text size so the right-aligned text sits roughly
        // centered in the pill.
        averageValueY += indicatorValuePaint.textSize * 0.4f
        canvas.drawText(averageValueLabel, width.toFloat() - averageValueLabelBgPadding, averageValueY, indicatorValuePaint)
    }

    data class Data(
        val label: String,
        val value: Int,
    )

    companion object

}
