package com.braroto.moves.ui.statistics

import java.util.Date
import unnamed.sortedByKey

suspend fun dailyStepCountLoader(model: MovesViewModel) = with(model) {
    // Today's hours are sorted, and labels read like "9시", with the hour number first.
    stepUpDBHelper.getStepCountGroupHour(Date())
        .sortedByKey()
        .map { (key, value) ->
            StepCountChartView.Entry(
                "${key}시",
                value.toInt()
            )
        }.toList()
}
