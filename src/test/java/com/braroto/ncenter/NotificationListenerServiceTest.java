/*
 * Feeds hand-built StatusBarNotifications to one NotificationListenerService created in setUp and
 * reads the notification table directly to see what was stored. Stored posts should keep their
 * content intent by row id. A repeated post should replace its row. Posts from the system UI
 * package, progress posts and posts with an empty title should not be stored, and nothing should
 * be stored while the option flag is off. Every test uses a package name unique per instance, so
 * queries see only its own rows. rowsOf polls because the service writes on another thread.
 */
package com.braroto.ncenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.Cursor;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;

import com.braroto.ncenter.service.NotificationListenerService;
import com.quatavo.data.local.notification.NotificationCenterDatabase;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServerRule;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdIdPrefs;
import unnamed.AppConfigStore2;

/**
 * Notifications other apps post reach NotificationListenerService, which stores the ones with text (one row per
 * app, title and text) for the notification center and keeps their content intent by row id.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationListenerServiceTest {
    /** The app's own requests go to the stand-in server (a refused one would throw on the main looper). */
    @Rule
    public StubServerRule server = new StubServerRule();

    private Application app;
    private NotificationListenerService service;
    /**
     * nanoTime makes the package unique per instance, so row counts ignore rows from other tests.
     */
    private final String pkg = "com.example.chat" + System.nanoTime();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AdIdPrefs.setOptionThreeEnabled(true);
        AppConfigStore2.applyJsonConfigs(new JSONArray(
                "[{\"name\":\"APP_LOCKSCREEN_NOTIFICATION_CENTER_ENABLED\",\"value\":\"true\"}]"), true);
        service = Robolectric.buildService(NotificationListenerService.class).create().get();
    }

    /**
     * Every post shares id 5 and tag "t", so repeats from one package look like the same
     * notification. The request code (int) postTime gives posts at different times distinct
     * PendingIntents. progress adds a 40-of-100 bar.
     */
    private StatusBarNotification posted(String packageName, String title, String text, long postTime, boolean progress) {
        NotificationCompat.Builder b = new NotificationCompat.Builder(app, "chat")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(PendingIntent.getActivity(app, (int) postTime, new Intent(Intent.ACTION_VIEW),
                        PendingIntent.FLAG_IMMUTABLE));
        if (progress) b.setProgress(100, 40, false);
        Notification n = b.build();
        return new StatusBarNotification(packageName, packageName, 5, "t", 10_000, 0, n, Process.myUserHandle(), null, postTime);
    }

    /** Rows of this test's app: {id, postTime, title} of each, waiting for the service's coroutine. */
    private long[][] rowsOf(String packageName, long untilPostTime) throws Exception {
        // Returns as soon as a row with untilPostTime exists. After 600 retries, 50 ms apart
        // (about 30 s), it returns whatever is there so the caller's assertion fails with real
        // data.
        for (int i = 0; ; i++) {
            long[][] rows;
            try (Cursor c = NotificationCenterDatabase.Companion.getInstance().getOpenHelper().getReadableDatabase()
                    .query("SELECT id, postTime FROM notification WHERE packageName = ? ORDER BY postTime", new Object[] {packageName})) {
                rows = new long[c.getCount()][];
                for (int r = 0; c.moveToNext(); r++) rows[r] = new long[] {c.getLong(0), c.getLong(1)};
            }
            boolean reached = false;
            // Set when any row's postTime equals the awaited one.
            for (long[] row : rows) reached |= row[1] == untilPostTime;
            if (reached || i == 600) return rows;
            Thread.sleep(50);
        }
    }

    @Test
    public void postedNotificationIsStoredWithItsContentIntent() throws Exception {
        StatusBarNotification sbn = posted(pkg, "점심", "12시에 만나요", 1_000L, false);
        service.onNotificationPosted(sbn);

        // The service writes the row on its own thread (insertForId, whose id keys the intent): read it until it ran.
        long rowId = -1;
        // rowId starts at -1, which no row has, so the loop runs until the pending-intent map
        // holds the id read from the table. Each turn re-reads and expects exactly one row.
        for (int i = 0; i < 1500 && !NotificationListenerService.Companion.getPendingIntents().containsKey(rowId); i++) {
            long[][] rows = rowsOf(pkg, 1_000L);
            assertEquals(1, rows.length);
            rowId = rows[0][0];
            Thread.sleep(20);
        }
        // assertSame requires the very object from the notification, not an equal copy.
        assertSame(sbn.getNotification().contentIntent, NotificationListenerService.Companion.getPendingIntents().get(rowId));
    }

    @Test
    public void theSameNotificationPostedAgainReplacesItsRow() throws Exception {
        service.onNotificationPosted(posted(pkg, "배송", "오늘 도착", 1_000L, false));
        // Waits for the first row before reposting, so the second post must replace a stored row.
        rowsOf(pkg, 1_000L);
        service.onNotificationPosted(posted(pkg, "배송", "오늘 도착", 2_000L, false));

        long[][] rows = rowsOf(pkg, 2_000L);
        assertEquals(1, rows.length);
        // The surviving row carries the later post time, 2,000.
        assertEquals(2_000L, rows[0][1]);
    }

    @Test
    public void systemProgressAndTextlessNotificationsAreNotStored() throws Exception {
        // Four posts in order: system UI, a progress bar, an empty title, and a plain one. Only
        // the last, at 1,300, should be stored.
        service.onNotificationPosted(posted("com.android.systemui", "USB", "충전 중" + pkg, 1_000L, false));
        service.onNotificationPosted(posted(pkg, "다운로드", "40%", 1_100L, true));
        service.onNotificationPosted(posted(pkg, "", "본문만", 1_200L, false));
        service.onNotificationPosted(posted(pkg, "알림", "남는 것", 1_300L, false));

        long[][] rows = rowsOf(pkg, 1_300L);
        assertEquals(1, rows.length);
        assertEquals(1_300L, rows[0][1]);
        // The system UI row is looked up by package and this test's text, since that post used
        // another package.
        assertEquals(0, countSystemUi());
    }

    @Test
    public void nothingIsStoredWhileTheNotificationCenterIsSwitchedOff() throws Exception {
        // The flag is off only for the first post. Only the second, at 2,000, may then be stored.
        AdIdPrefs.setOptionThreeEnabled(false);
        service.onNotificationPosted(posted(pkg, "꺼짐", "저장 안 됨", 1_000L, false));
        AdIdPrefs.setOptionThreeEnabled(true);
        service.onNotificationPosted(posted(pkg, "켜짐", "저장됨", 2_000L, false));

        long[][] rows = rowsOf(pkg, 2_000L);
        assertEquals(1, rows.length);
        assertEquals(2_000L, rows[0][1]);
    }

    private int countSystemUi() {
        // The text includes this test's pkg suffix, so only the system UI post from this test is
        // counted.
        try (Cursor c = NotificationCenterDatabase.Companion.getInstance().getOpenHelper().getReadableDatabase()
                .query("SELECT id FROM notification WHERE packageName = 'com.android.systemui' AND text = ?", new Object[] {"충전 중" + pkg})) {
            return c.getCount();
        }
    }
}
