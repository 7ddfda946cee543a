package com.braroto.moves.ui.statistics

import com.quatavo.MainApplication
import com.braroto.moves.db.ActivityManager2

/**
 * Supplies the database manager built from the application instance, not an activity.
 */
object StepUpDbProvider : () -> ActivityManager2 {
    override fun invoke() =
        ActivityManager2.getInstance(MainApplication.getInstance())
}
