/*
 * Custom ConstraintLayout that inflates the statistics summary layout into itself and shows a
 * StatisticsSummaryData in its text views. Assigning the data property formats steps and calories
 * with grouping separators, distance to two decimals, and duration as hours and minutes. Assigning
 * null stores null and leaves the previous texts on screen.
 */
package com.braroto.moves.ui.statistics

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.concurrent.TimeUnit
import unnamed.StatisticsSummaryData
import unnamed.ViewStatisticsSummaryBinding

internal class StatisticsSummaryView : ConstraintLayout {
    private val binding: ViewStatisticsSummaryBinding = ViewStatisticsSummaryBinding.inflate(
        LayoutInflater.from(
            context
        ), this, true
    )

    var statisticsBoardSummaryData: StatisticsSummaryData? = null
        set(value) {
            field = value
            value?.let {
                // "%,d" groups digits by the default locale; for example, 12345 shows as 12,345 in
                // English locales.
                binding.stepCountText.text = "%,d".format(it.stepCount)
                binding.caloriesText.text = "%,d".format(it.calories.toInt())
                binding.distanceText.text = "%.2f".format(it.distance)
                binding.durationText.text = "%,d".format(it.stepCount)

                TimeUnit.MILLISECONDS.run {
                    val hour = toHours(it.duration)
                    // Whole hours are subtracted so minutes stay in 0..59; for example, 5,400,000
                    // ms gives 1h 30m.
                    val minute = toMinutes(it.duration) - TimeUnit.HOURS.toMinutes(hour)
                    binding.durationText.text = "%dh %dm".format(hour, minute)
                }
            }
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
