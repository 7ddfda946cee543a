/*
 * Returns true if the last share was today or if this week's share count has reached the
 * configured maximum. It returns false if nothing was ever shared, or if the last share fell in an
 * earlier week, in which case it also resets the count to 0.
 */
package com.braroto.moves.ui.statistics

import java.util.Calendar
import java.util.Date
import unnamed.AppConfigStore2
import unnamed.StepUpPreferences

suspend fun sharedThisWeekCheck(): Boolean {

    val lastSharedDate = StepUpPreferences.getStepUpSharedDate().time
    // A stored time of 0 means that no share has been recorded.
    if (lastSharedDate == 0L) {
        return false
    }

    // 오늘 공유한 경우
    val currentTime = Date().time
    // Dividing epoch milliseconds by 86,400,000 splits days at UTC midnight, not local midnight.
    if (lastSharedDate / 86_400_000L == currentTime / 86_400_000L) {
        return true
    }

    // 마지막 공유가 이번 주에 있었는지 판단, 아니면 공유횟수 초기화
    with(Calendar.getInstance()) {
        // Both times move back one day before WEEK_OF_YEAR is read, so every week boundary falls
        // one day later. With weeks that start on Sunday, for example, a Sunday is grouped with
        // the week before it.
        add(Calendar.DAY_OF_YEAR, -1)
        val currentWeek = get(Calendar.WEEK_OF_YEAR)
        timeInMillis = lastSharedDate
        add(Calendar.DAY_OF_YEAR, -1)
        if (currentWeek != get(Calendar.WEEK_OF_YEAR)) {
            StepUpPreferences.setStepUpShareCount(0)
            return false
        }
    }

    // 일주일간 공유횟수가 한도 이상인지 확인
    return StepUpPreferences.getStepUpShareCount() >= AppConfigStore2.getStepUpMaxShareCount()
}
