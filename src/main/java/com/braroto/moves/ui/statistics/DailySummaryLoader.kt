/*
 * Gathers today's steps, calories, distance and duration from the model's database helper into one
 * StatisticsSummary, in that constructor order.
 */
package com.braroto.moves.ui.statistics

import unnamed.StatisticsSummary

suspend fun dailySummaryLoader(model: MovesViewModel) = with(model) {
    StatisticsSummary(
        stepUpDBHelper.getTodaySteps(),
        stepUpDBHelper.getTodayCalorie(),
        stepUpDBHelper.getTodayDistance(),
        stepUpDBHelper.getTodayDuration()
    )
}
