/*
 * Predicate over an achievement state that ignores its argument and returns only whether the ad ID
 * is enabled.
 */
package com.braroto.moves.ui.statistics

import unnamed.AdIdManager
import unnamed.StepTracker

object IsShareEnabled : Function1<StepTracker.AchievementState, Boolean> {
    override fun invoke(state: StepTracker.AchievementState) =
        AdIdManager.isAdIdEnabled
}
