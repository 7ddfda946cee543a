/*
 * Reads daily steps between the dates, sorts them by date key, and turns each into a chart point
 * labelled M/d.
 */
package com.braroto.moves.ui.statistics

import java.util.Date
import unnamed.format

internal class StepCountDataLoader(
    private val model: MovesViewModel,
    private val startDate: Date,
    private val endDate: Date,
) {
    operator fun invoke() = model.stepUpDBHelper.getDailySteps(startDate, endDate)
        .toSortedMap()
        .map { StepCountChartView.Data(it.key.format("M/d"), it.value) }
        .toList()
}
