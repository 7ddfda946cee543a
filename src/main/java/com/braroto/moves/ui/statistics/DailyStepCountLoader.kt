/*
 * Builds today's hourly step chart data from the model's database helper, with one bar for each
 * hour key.
 */
package com.braroto.moves.ui.statistics

import java.util.Date

suspend fun dailyStepCountLoader(model: MovesViewModel) = with(model) {
    // Sorting by key puts the bars in hour order. Each label is the key followed by 시, so key 9
    // becomes "9시", and each count is converted with toInt.
    stepUpDBHelper.getHourlySteps(Date())
        .toSortedMap()
        .map { (key, value) ->
            StepCountChartView.Data(
                "${key}시",
                value.toInt()
            )
        }.toList()
}
