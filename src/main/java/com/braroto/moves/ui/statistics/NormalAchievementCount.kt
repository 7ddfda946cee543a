/*
 * Counts the stored achievements whose type is NORMAL. It loads every achievement from the
 * application-wide WalkActivityManager and filters them in memory.
 */
package com.braroto.moves.ui.statistics

import com.quatavo.MainApplication
import com.braroto.moves.db.WalkActivityManager
import com.braroto.moves.db.StepAchievement

suspend fun normalAchievementCount(): Int =
    WalkActivityManager.getInstance(MainApplication.getInstance())
        .allAchievements
        .filter { it.achievementType == StepAchievement.AchievementType.NORMAL }
        .size
