package com.braroto.moves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.braroto.moves.db.WalkActivityManager;
import com.braroto.moves.db.StepAchievement;
import com.braroto.moves.db.WalkActivity;
import com.braroto.quatavo.service.MainService;
import com.quatavo.ui.GameTestSupport;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServerRule;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import unnamed.AppConfigStore2;
import unnamed.BookmarkStore;
import unnamed.MateData;
import unnamed.StepTracker;
import unnamed.StepUpPreferences;

/**
 * The step tracker MainApplication starts: it registers for the device's step counter (here Robolectric's shadow
 * sensor manager), turns the counter's cumulative readings into steps and stores them as today's walk, and makes
 * the day's goal achievement once the mate's target is reached.
 */
@RunWith(RobolectricTestRunner.class)
public class StepTrackerTest {
    /** The app's own requests go to the stand-in server (a refused one would throw on the main looper). */
    @Rule
    public StubServerRule server = new StubServerRule();

    private Application app;
    private ShadowSensorManager sensors;
    private StepTracker tracker;
    private Sensor stepCounter;

    @Before
    public void setUp() throws Exception {
        if (StepTracker.instance != null) StepTracker.instance.release();
        WalkActivityManager.instance = null;
        BookmarkStore.closeAll();
        app = RuntimeEnvironment.getApplication();
        // The sampling windows the server's app config gives (1 s with the screen on, 5 s off).
        AppConfigStore2.applyJsonConfigs(new JSONArray("[{\"name\":\"INCREASE_STEP_COUNT_INTERVAL_SCREEN_ON\",\"value\":\"1\"},"
                + "{\"name\":\"INCREASE_STEP_COUNT_INTERVAL_SCREEN_OFF\",\"value\":\"5\"}]"), true);
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        sensors.addSensor(stepCounter);
        tracker = GameTestSupport.trackerOn(app);
        tracker.setMate(new MateData(Collections.emptyList(), 1, Collections.emptyMap(), "walker", 10));
    }

    @After
    public void tearDown() {
        if (StepTracker.instance != null) StepTracker.instance.release();
        WalkActivityManager.instance = null;
        BookmarkStore.closeAll();
    }

    private void counter(float total) {
        SensorEvent event = SensorEventBuilder.newBuilder(stepCounter, new float[] {total})
                .setTimestamp(System.nanoTime()).build();
        sensors.sendSensorEventToListeners(event);
    }

    /** Waits for the sensor executor to pass the events on, then for the sampled flush to store them. */
    private int todayStepsAfterFlush(int expected) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        StepTracker.getSensorExecutor().execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        WalkActivityManager db = WalkActivityManager.getInstance(app);
        for (int i = 0; i < 100 && db.getTodaySteps() != expected; i++) Thread.sleep(50);
        return db.getTodaySteps();
    }

    private int normalAchievements() {
        int normal = 0;
        for (StepAchievement a : WalkActivityManager.getInstance(app).getAllAchievements()) {
            if (a.getAchievementType() == StepAchievement.AchievementType.NORMAL) normal++;
        }
        return normal;
    }

    @Test
    public void counterReadingsBecomeTodaysStepsAndTheGoalAchievement() throws Exception {
        shadowOf(app).grantPermissions("android.permission.ACTIVITY_RECOGNITION");
        assertTrue(tracker.startTracking());
        assertTrue(tracker.isSensorRegistered());
        assertTrue(sensors.hasListener(tracker.sensorListener));

        counter(1000f);   // first reading: only the baseline
        counter(1012f);   // 12 steps since
        assertEquals(12, todayStepsAfterFlush(12));

        // The flush stores the walk first and the achievement right after it.
        int normal = 0;
        for (int i = 0; i < 100 && (normal = normalAchievements()) == 0; i++) Thread.sleep(50);
        assertEquals("the goal of 10 steps is reached once today", 1, normal);

        counter(1015f);   // more steps the same day: no second goal achievement
        assertEquals(15, todayStepsAfterFlush(15));
        assertEquals(1, tracker.getAchievementCount());
    }

    @Test
    public void aCounterRestartedAtRebootCountsOnFromItsNewValue() throws Exception {
        shadowOf(app).grantPermissions("android.permission.ACTIVITY_RECOGNITION");
        tracker.startTracking();
        counter(1000f);
        counter(1004f);
        counter(3f);      // the counter restarted after a reboot: no negative steps
        counter(8f);      // 5 steps on the new count
        assertEquals(9, todayStepsAfterFlush(9));
    }

    @Test
    public void withoutActivityRecognitionNothingIsRegistered() {
        assertFalse(tracker.startTracking());
        assertFalse(tracker.isSensorRegistered());
        assertFalse(sensors.hasListener(tracker.sensorListener));
    }

    @Test
    public void theSnapshotCarriesTodaysCaloriesAndDistanceInTheirOwnFields() {
        long now = System.currentTimeMillis();
        WalkActivityManager.getInstance(app).saveWalkActivity(
                new WalkActivity(now, now, 100, 100, 4.5f, 0.07f, WalkActivity.ActivityStatus.DONE));
        StepTracker.StepSnapshot snapshot = tracker.getStepCount();
        assertEquals(4.5f, snapshot.calories, 0.001f);
        assertEquals(0.07f, snapshot.distance, 0.001f);
    }

    @Test
    public void aFlushWithoutAMateStillClearsTheUploadDeadline() {
        tracker.setMate(null);
        StepUpPreferences.setNextStepupEventLogSendTime(123L);
        tracker.onStep();
        tracker.flushPendingSteps();
        assertEquals(1, WalkActivityManager.getInstance(app).getTodaySteps());
        assertEquals(0L, StepUpPreferences.getNextStepupEventLogSendTime());
    }

    @Test
    public void trackingStartedAgainAfterAStopStillGetsTheTicks() {
        shadowOf(app).grantPermissions("android.permission.ACTIVITY_RECOGNITION");
        tracker.start();
        tracker.startTracking();
        tracker.stopTracking();
        tracker.startTracking();
        assertEquals(1, Collections.frequency(MainService.listeners, tracker.refreshCallback));
    }
}
