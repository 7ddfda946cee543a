/*
 * Checks the step database through BookmarkStore. One test saves two walks, rewrites one by its
 * start time, and reads it back through a per-day sum and a status query. The other writes an
 * old-schema achievement table straight into the database file, then checks that the reopened
 * store still reads the old row and can store and query the newer share column. The @After hook
 * closes every store so each test opens the database anew.
 */
package com.braroto.moves.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

import unnamed.BookmarkStore;
import unnamed.DateFormatter;

/** The step database the tracker writes: walks are saved, updated by start time and summed per day. */
@RunWith(RobolectricTestRunner.class)
public class WalkActivityStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void close() {
        // Closing after each test matters most for the schema test, which rewrites tables by hand
        // and needs the database opened again afterwards.
        BookmarkStore.closeAll();
    }

    @Test
    public void walksAreUpdatedInPlaceAndSummedPerDay() {
        BookmarkStore<WalkActivity> store = BookmarkStore.of(context, WalkActivity.class);
        long now = System.currentTimeMillis();
        // yesterday starts one day (86,400,000 ms) before now and lasts 60,000 ms, so its start
        // falls before today's start of day and its 50 steps stay out of the sum below.
        WalkActivity yesterday = new WalkActivity(now - 86_400_000L, now - 86_400_000L + 60_000L, 50, 50, 2f, 30f,
                WalkActivity.ActivityStatus.UPLOADED);
        // today begins with zero steps and IN_PROGRESS, so the 120 summed later can only come from
        // the update.
        WalkActivity today = new WalkActivity(now, now, 0, 0, 0f, 0f, WalkActivity.ActivityStatus.IN_PROGRESS);
        store.save(yesterday);
        store.save(today);

        today.addStepCount(120);
        today.setStatus(WalkActivity.ActivityStatus.DONE);
        // The update finds the saved row by today's start time, and 1 is the row count it is
        // expected to report.
        assertEquals(1, store.update(today));

        Date start = DateFormatter.startOfDay(new Date(now));
        Date end = DateFormatter.endOfDay(new Date(now));
        // The window runs from today's start of day to its end: today's row gives 120, and
        // yesterday's row fails startAt >= start, so the sum is exactly 120.
        float steps = store.sum("stepCount", String.format("startAt >= %d AND updateAt < %d", start.getTime(), end.getTime()));
        assertEquals(120f, steps, 0f);

        // Only today's row was moved to DONE (yesterday is UPLOADED), so one row comes back, and
        // its startAt shows the update kept the key.
        List<WalkActivity> done = store.query("status == " + WalkActivity.ActivityStatus.DONE.getValue(), "startAt ASC");
        assertEquals(1, done.size());
        assertEquals(now, done.get(0).getStartAt());
    }

    @Test
    public void olderAchievementTableGainsTheNewColumns() {
        // A step_achievement table of schema version 1 (before achievementType and shareStatus).
        // The app's start (MainApplication) has already opened the store, so the old table replaces the new one.
        BookmarkStore.closeAll();
        // After closeAll, this raw connection is the only one on the file while the old schema is
        // written.
        SQLiteDatabase db = context.openOrCreateDatabase(BookmarkStore.DATABASE_NAME, Context.MODE_PRIVATE, null);
        db.execSQL("DROP TABLE IF EXISTS step_achievement");
        // The row ('step_achievement', 1) records schema version 1 for the table, so the store
        // sees an old table when it opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS module_versions (name TEXT PRIMARY KEY, version INTEGER)");
        db.execSQL("INSERT OR REPLACE INTO module_versions VALUES ('step_achievement', 1)");
        db.execSQL("CREATE TABLE step_achievement (createdAt INTEGER PRIMARY KEY, reward TEXT, rewardStatus INTEGER, rewardType INTEGER, steps INTEGER)");
        db.execSQL("INSERT INTO step_achievement VALUES (1000, '10', 1, 0, 8000)");
        db.close();

        // Opening the store on this file must bring the version-1 table up to date before the
        // reads below.
        BookmarkStore<StepAchievement> store = BookmarkStore.of(context, StepAchievement.class);
        StepAchievement old = store.findFirst("createdAt = 1000");
        assertEquals(8000L, old.getSteps());
        // The old row had no share column, so its share status reads as the value for 0.
        assertEquals(StepAchievement.ShareStatus.fromValue(0), old.getShareStatus());

        StepAchievement shared = new StepAchievement(2000L, 8000);
        shared.setShareStatus(StepAchievement.ShareStatus.SHAREABLE);
        store.save(shared);
        // The exists query filters on shareStatus, so it only passes if that column is now in the
        // table.
        assertTrue(store.exists("shareStatus = " + StepAchievement.ShareStatus.SHAREABLE.getValue()));
    }
}
