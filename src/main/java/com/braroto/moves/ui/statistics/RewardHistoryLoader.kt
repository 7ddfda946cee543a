/*
 * Blocks for the first achievement state and returns yesterday's achievements.
 */
package com.braroto.moves.ui.statistics

import unnamed.StepTracker

internal class RewardHistoryLoader {
    operator fun invoke() = StepTracker.achievementStateSubject
        .firstElement()
        .blockingGet()
        .yesterdayAchievements
}
