/*
 * Supplies the WalkActivityManager obtained through getInstance with the application instance,
 * each time it is invoked.
 */
package com.braroto.moves.ui.statistics

import com.quatavo.MainApplication
import com.braroto.moves.db.WalkActivityManager

object StepUpDbProvider : () -> WalkActivityManager {
    override fun invoke() =
        WalkActivityManager.getInstance(MainApplication.getInstance())
}
