/*
 * Builds one StatisticsSummaryData from four separate database queries over the same date range.
 * The queries fetch steps (converted to Int), calories, distance and duration, in constructor
 * order.
 */
package com.braroto.moves.ui.statistics

import java.util.Date
import unnamed.StatisticsSummaryData

internal class SummaryDataLoader(
    private val model: MovesViewModel,
    private val startDate: Date,
    private val endDate: Date
) {
    operator fun invoke(): StatisticsSummaryData = StatisticsSummaryData(
        model.stepUpDBHelper.getStepsBetween(startDate, endDate).toInt(),
        model.stepUpDBHelper.getCalorieBetween(startDate, endDate),
        model.stepUpDBHelper.getDistanceBetween(startDate, endDate),
        model.stepUpDBHelper.getDurationBetween(startDate, endDate)
    )
}
