package com.braroto.moves.ui.statistics

import java.util.Date
import java.util.Locale
import unnamed.DateFormats
import unnamed.sortedByKey

suspend fun weeklyStepCountLoader(
    model: MovesViewModel,
    startDate: Date,
    endDate: Date
) = with(model) {
    // Sorting by date keeps the bars in day order, and each label is the Korean short weekday
    // name.
    stepUpDBHelper.getDailySteps(startDate, endDate)
        .sortedByKey()
        .map { (key, value) ->
            StepCountChartView.Entry(
                DateFormats.format(key, "E", Locale.KOREA),
                value.toInt()
            )
        }.toList()
}
