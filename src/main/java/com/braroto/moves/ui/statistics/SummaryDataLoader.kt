package com.braroto.moves.ui.statistics

import java.util.Date
import unnamed.StatisticsSummaryData

internal class SummaryDataLoader(
    private val model: MovesViewModel,
    private val startDate: Date,
    private val endDate: Date
) {
    /**
     * Runs four separate queries over the same date range. The step total is narrowed with
     * toInt().
     */
    operator fun invoke(): StatisticsSummaryData = StatisticsSummaryData(
        model.database.getTotalStepCount(startDate, endDate).toInt(),
        model.database.getTotalCalories(startDate, endDate),
        model.database.getTotalDistance(startDate, endDate),
        model.database.getTotalDuration(startDate, endDate)
    )
}
