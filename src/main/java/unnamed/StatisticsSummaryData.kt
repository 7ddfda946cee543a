package unnamed

/**
 * Totals of a statistics period (today, a week, a month) read from the step database: steps, calories,
 * distance and walking time in milliseconds.
 */
data class StatisticsSummaryData(
    val stepCount: Int,
    val calories: Float,
    val distance: Float,
    val duration: Long,
)

/** The loaders and MovesViewModel name the same totals StatisticsSummary. */
typealias StatisticsSummary = StatisticsSummaryData
