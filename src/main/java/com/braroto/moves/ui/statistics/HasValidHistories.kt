/*
 * Reports whether any of yesterday's achievements in the tracker's current achievement state still
 * has a NORMAL reward status.
 */
package com.braroto.moves.ui.statistics

import com.braroto.moves.db.StepAchievement
import unnamed.StepTracker

suspend fun hasValidHistories() =
    StepTracker.achievementStateSubject
        .firstElement()
        .blockingGet()
        .yesterdayAchievements
        .any { it.rewardStatus == StepAchievement.RewardStatus.NORMAL }
