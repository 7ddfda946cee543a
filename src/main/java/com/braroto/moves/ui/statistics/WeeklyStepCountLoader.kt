/*
 * Builds daily step chart data between the given start and end dates, with one bar for each day,
 * labeled with the short Korean weekday name.
 */
package com.braroto.moves.ui.statistics

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

suspend fun weeklyStepCountLoader(
    model: MovesViewModel,
    startDate: Date,
    endDate: Date
) = with(model) {
    // Keys are sorted in ascending order, so the bars run from the earliest day to the latest.
    // Each count is converted with toInt, and a new formatter is created for every entry.
    stepUpDBHelper.getDailySteps(startDate, endDate)
        .toSortedMap()
        .map { (key, value) ->
            StepCountChartView.Data(
                SimpleDateFormat("E", Locale.KOREA).format(key),
                value.toInt()
            )
        }.toList()
}
