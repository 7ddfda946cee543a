/*
 * Adds a goal-achievement notification toggle, backed by StepUpPreferences, to the alarm list
 * before passing the list to the base class.
 */
package com.quatavo.ui

import com.quatavo.ui.alarm.AbstractNotiAlarmActivity
import unnamed.AlarmEnabled
import unnamed.StepUpPreferences

class NotiAlarmActivity : AbstractNotiAlarmActivity() {
    override fun alarmEnabledList(alarmEnabledList: ArrayList<AlarmEnabled>) {

        alarmEnabledList.add(
            AlarmEnabled(
                "목표 달성 알림", "목표 달성 알림", StepUpPreferences.isUseStepUpNotification()
            ) { item: AlarmEnabled, b: Boolean ->
                StepUpPreferences.setUseStepUpNotification(b)
                // The callback saves the new switch state first, then calls onDataLoaded().
                onDataLoaded()
            }
        )
        super.alarmEnabledList(alarmEnabledList)
    }
}
