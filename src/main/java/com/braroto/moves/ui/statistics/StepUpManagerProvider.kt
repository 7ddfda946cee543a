/*
 * Supplies the StepTracker obtained for the application instance each time it is invoked.
 */
package com.braroto.moves.ui.statistics

import com.quatavo.MainApplication
import unnamed.StepTracker

object StepUpManagerProvider : () -> StepTracker {
    override fun invoke() =
        StepTracker.getInstance(MainApplication.getInstance())
}
