/*
 * Blocks for the first achievement state and returns its goalReached flag.
 */
package com.braroto.moves.ui.statistics

import unnamed.StepTracker

internal class AchievementCheck {
    operator fun invoke() = StepTracker.achievementStateSubject
        .firstElement()
        .blockingGet()
        .goalReached
}
