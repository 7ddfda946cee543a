/*
 * Predicate over a step snapshot that ignores the snapshot and passes only while the ad ID is
 * enabled.
 */
package com.braroto.moves.ui.statistics

import unnamed.AdIdManager
import unnamed.StepTracker

object ShareStateFilter : Function1<StepTracker.StepSnapshot, Boolean> {
    override fun invoke(state: StepTracker.StepSnapshot) =
        AdIdManager.isAdIdEnabled
}
