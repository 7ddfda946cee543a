package com.braroto.moves.ui.statistics

import com.braroto.moves.db.StepAchievement.AchievementType
import unnamed.StepTracker

internal class AchievementLoader {
    /**
     * Blocks for the first state. Yesterday's first achievement wins; otherwise today's first
     * non-tutorial one; otherwise null.
     */
    operator fun invoke() = StepTracker.achievementStateSubject
        .firstElement()
        .blockingGet()
        .let { state ->
            // Without a valid achievement, fall back to the first non-tutorial reward history
            state.yesterdayAchievements.firstOrNull()
                ?: state.todayAchievements.firstOrNull { it.achievementType != AchievementType.TUTORIAL }
        }
}
