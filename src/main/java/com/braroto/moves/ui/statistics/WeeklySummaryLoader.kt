/*
 * Totals the steps, calories, distance and duration between the given start and end dates into one
 * StatisticsSummary.
 */
package com.braroto.moves.ui.statistics

import java.util.Date
import unnamed.StatisticsSummary

suspend fun weeklySummaryLoader(
    model: MovesViewModel,
    startDate: Date,
    endDate: Date
) = with(model) {
    // Only the step total is narrowed with toInt, and the other three values are passed on
    // unchanged.
    StatisticsSummary(
        stepUpDBHelper.getStepsBetween(startDate, endDate).toInt(),
        stepUpDBHelper.getCalorieBetween(startDate, endDate),
        stepUpDBHelper.getDistanceBetween(startDate, endDate),
        stepUpDBHelper.getDurationBetween(startDate, endDate)
    )
}
