/*
 * Returns the mate value from the application-wide StepProfileManager instance on each call.
 */
package com.braroto.moves.ui.statistics

import com.quatavo.MainApplication
import unnamed.StepProfileManager

internal class AccountRefreshLoader {
    operator fun invoke() = StepProfileManager.getInstance(MainApplication.getInstance()).mate
}
