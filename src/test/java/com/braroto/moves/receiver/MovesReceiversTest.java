/*
 * Drives the two step alarms' receivers by calling onReceive directly with an explicit intent. It
 * checks what they leave behind: the report notification, read back by its id, and for the reset
 * receiver the next alarm it schedules and the reward status of stored achievements. setUp and
 * tearDown release the tracker, clear the WalkActivityManager singleton and close the stores, so
 * each test starts with a database bound to the current application. setUp then builds a fresh
 * manager as db and turns the tracker on for this app, and the walked helper seeds one finished
 * walk for the report tests.
 */
package com.braroto.moves.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.braroto.moves.db.WalkActivityManager;
import com.braroto.moves.db.StepAchievement;
import com.braroto.moves.db.WalkActivity;
import com.braroto.moves.ui.statistics.MovesActivity;
import com.quatavo.ui.GameTestSupport;

import java.lang.reflect.Field;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServerRule;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.BookmarkStore;
import unnamed.StatisticsReporter;
import unnamed.StepTracker;

/**
 * The two alarms StepTracker sets: the 18:00 step report (StatisticsReportReceiver, "tab" = weekly or daily) and
 * the midnight reset (WalkActivityResetReceiver), which re-arms itself and expires unclaimed achievements.
 */
@RunWith(RobolectricTestRunner.class)
public class MovesReceiversTest {
    /** The app's own requests go to the stand-in server (a refused one would throw on the main looper). */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * A new application per test; the singletons cleared in setUp are rebuilt against it.
     */
    private Application app;
    private WalkActivityManager db;

    @Before
    public void setUp() throws Exception {
        if (StepTracker.instance != null) StepTracker.instance.release();
        // Clearing the singleton makes getInstance below build a manager on this test's
        // application.
        WalkActivityManager.instance = null;
        BookmarkStore.closeAll();
        // The reporter keeps the first context it is given; each test has a new application.
        Field reporter = StatisticsReporter.class.getDeclaredField("instance");
        reporter.setAccessible(true);
        // Setting the static field to null through reflection makes the reporter bind to the
        // application assigned just below the next time it is used.
        reporter.set(null, null);
        app = RuntimeEnvironment.getApplication();
        // The manager used by walked and the achievement saves, built only after the stores were
        // closed.
        db = WalkActivityManager.getInstance(app);
        // The receivers here must reach this app's tracker.
        GameTestSupport.trackerOn(app);
    }

    @After
    public void tearDown() {
        // Same reset as setUp, so no tracker or store of this test carries into the next test in
        // the same process.
        if (StepTracker.instance != null) StepTracker.instance.release();
        WalkActivityManager.instance = null;
        BookmarkStore.closeAll();
    }

    private Notification report() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads back the notification the reporter posted under its fixed id; null if none was
        // posted.
        return shadowOf(nm).getNotification(StatisticsReporter.NOTIFICATION_ID);
    }

    private void walked(int steps) {
        long now = System.currentTimeMillis();
        // One DONE walk of the given steps, ending now and starting at the time walkStart gives
        // for now and 60,000 ms; both the weekly and the daily report count it.
        db.saveWalkActivity(new WalkActivity(GameTestSupport.walkStart(now, 60_000L), now, steps, steps, 1f, 1f, WalkActivity.ActivityStatus.DONE));
    }

    @Test
    public void weeklyAlarmPostsTheWeekReportThatOpensMoves() {
        walked(700);
        // The "tab" extra set to "weekly" selects the weekly report, and the 700 steps from walked
        // reappear in its title.
        new StatisticsReportReceiver().onReceive(app, new Intent(app, StatisticsReportReceiver.class).putExtra("tab", "weekly"));

        Notification n = report();
        assertNotNull("no report posted", n);
        assertEquals("이번 주 700 걸음 걸었어요", n.extras.getString(NotificationCompat.EXTRA_TITLE));
        // The content intent's saved intent shows which screen a tap opens and which tracking name
        // it carries.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MovesActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("notification_weekly_report", open.getStringExtra("tracking_name"));
    }

    @Test
    public void anAlarmWithoutTabPostsTheDailyReport() {
        walked(1234);
        // No "tab" extra, so the receiver falls back to the daily report.
        new StatisticsReportReceiver().onReceive(app, new Intent(app, StatisticsReportReceiver.class));

        Notification n = report();
        assertNotNull("the daily report is the default", n);
        // 1234 appears with a thousands separator as "1,234".
        assertEquals("오늘 1,234 걸음 걸었어요", n.extras.getString(NotificationCompat.EXTRA_TITLE));
        assertEquals("notification_today_report",
                shadowOf(n.contentIntent).getSavedIntent().getStringExtra("tracking_name"));
    }

    @Test
    public void midnightResetRearmsItselfAndExpiresOldUnclaimedAchievements() {
        long now = System.currentTimeMillis();
        // Created three days (3 × 86,400,000 ms) back, this achievement must expire, while the one
        // created now must stay NORMAL.
        StepAchievement old = new StepAchievement(now - 3 * 86_400_000L, 8000);
        StepAchievement today = new StepAchievement(now, 8000);
        db.saveAchievement(old);
        db.saveAchievement(today);

        new WalkActivityResetReceiver().onReceive(app, new Intent(app, WalkActivityResetReceiver.class));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm next = null;
        // Scans every scheduled alarm and keeps the last one whose target is the reset receiver.
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            Intent target = shadowOf(a.operation).getSavedIntent();
            if (WalkActivityResetReceiver.class.getName().equals(target.getComponent().getClassName())) next = a;
        }
        assertNotNull("the reset alarm is not set again", next);
        Calendar midnight = Calendar.getInstance();
        midnight.setTimeInMillis(next.getTriggerAtMs());
        // The trigger must be 00:00 in the default time zone, after now and at most one day plus
        // 1,000 ms ahead, which is the next midnight.
        assertEquals(0, midnight.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, midnight.get(Calendar.MINUTE));
        assertEquals(true, next.getTriggerAtMs() > now && next.getTriggerAtMs() - now <= 86_400_000L + 1000);

        StepAchievement oldAfter = null;
        StepAchievement todayAfter = null;
        // Looks both achievements up again by createdAt, since only the stored copies show what
        // the reset changed.
        for (StepAchievement a : db.getAllAchievements()) {
            if (a.getCreatedAt() == old.getCreatedAt()) oldAfter = a;
            if (a.getCreatedAt() == today.getCreatedAt()) todayAfter = a;
        }
        assertEquals(StepAchievement.RewardStatus.EXPIRED, oldAfter.getRewardStatus());
        assertEquals(StepAchievement.RewardStatus.NORMAL, todayAfter.getRewardStatus());
    }
}
