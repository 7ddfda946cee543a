/*
 * Checks the inactive reminder through Robolectric's shadow of AlarmManager: turning it on twice
 * leaves a single RTC_WAKEUP alarm about three days ahead, and turning it off removes it.
 */
package com.braroto.quatavo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.robolectric.Shadows.shadowOf;

/** The "inactive for 3 days" reminder: set three days ahead, replaced on update, removed on cancel. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    /**
     * Three days in milliseconds, 259,200,000. The 3L keeps the product in long arithmetic.
     */
    private static final long THREE_DAYS = 3L * 24 * 60 * 60 * 1000;

    @Test
    public void inactiveAlarmIsSetThreeDaysAheadAndCancelled() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

        // The time is taken before the calls, so the trigger can be bounded from both sides, with
        // one second of slack each way.
        long before = System.currentTimeMillis();
        AlarmReceiver.setInactiveAlarm(context, true);
        // The second call must replace the first alarm rather than add one, so exactly one alarm
        // is scheduled.
        AlarmReceiver.setInactiveAlarm(context, true);

        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertTrue(alarm.getTriggerAtMs() >= before + THREE_DAYS - 1000);
        assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis() + THREE_DAYS + 1000);

        AlarmReceiver.setInactiveAlarm(context, false);
        assertNull(alarms.getNextScheduledAlarm());
    }
}
