/*
 * Blocks for the first step state; an empty subject throws instead.
 */
package com.braroto.moves.ui.statistics

import unnamed.StepTracker

internal class RefreshDataLoader {
    operator fun invoke() = StepTracker.stepStateSubject
        .firstOrError()
        .blockingGet()
}
