package unnamed;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.quatavo.service.AbstractNetworkReceiver;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.quatavo.service.MainService;
import com.braroto.moves.R;
import com.braroto.moves.db.WalkActivityManager;
import com.braroto.moves.db.StepAchievement;
import com.braroto.moves.db.WalkActivity;
import com.braroto.moves.receiver.StatisticsReportReceiver;
import com.braroto.moves.receiver.WalkActivityResetReceiver;
import com.braroto.moves.ui.statistics.MovesActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Singleton: getInstance creates the only instance, and the constructor throws if one already
 * exists, so after release() a new one can be built.
 */
public class StepTracker {
    public static final String TAG = Logger2.tagOf(StepTracker.class);
    /**
     * Used twice: as the idle-timer delay restarted on each flush, and as the largest gap
     * isWalkActivityCurrent allows between the walk's last update and now. For example, a flush at
     * 10:00:00 followed by one at 10:02:01 starts a new walk.
     */
    public long idleTimeoutMs = 120_000L;

    /**
     * Set once in the constructor; every store, alarm, preference and notification call goes
     * through it.
     */
    public Context appContext = null;
    /**
     * Makes start() run only once per instance; nothing here sets it back to false.
     */
    public boolean started;

    public boolean isSensorRegistered()
    {
        return sensorRegistered;
    }

    /**
     * True only after registerSensor succeeded in startTracking, and cleared in stopTracking. It
     * blocks a second registration and gates the tick-driven upload check.
     */
    public boolean sensorRegistered = false;

    /**
     * Replaced by a fresh Timer in every startIdleTimer call, because a cancelled java.util.Timer
     * rejects new tasks.
     */
    public Timer idleTimer = new Timer();

    /**
     * Stored as floats but fed from int profile values; they stay 0 until loadStepsFromSensor or
     * the profile listener supplies them, and the calorie and distance formulas use them as is.
     */
    public float height = 0, weight = 0;
    /**
     * Number of steps per upload milestone. start() recomputes it as the truncated inverse of the
     * step-to-cash rate: a rate of 0.002 gives 500, 0.003 gives 333, and a rate of 0 gives
     * Integer.MAX_VALUE, because Java turns 1.0/0 into Infinity and the cast clamps it.
     */
    public int milestoneInterval = 500;

    /**
     * The step counter reports a running total, so deltas are taken against the previous reading;
     * -1 means no reading yet, and the first event only sets the baseline, giving a delta of 0.
     */
    public int lastSensorCount = -1;
    /**
     * Today's total at which the last milestone fired. loadStepsFromSensor restores it from the
     * day's reward count, and registerDayChangedAlarm sets it to 0.
     */
    public int stepsAtLastMilestone = 0;
    /**
     * Steps seen but not yet written. The sensor thread increments it, and flushPendingSteps takes
     * it with getAndSet(0), so steps arriving during a flush wait for the next one instead of
     * being lost.
     */
    public AtomicInteger pendingSteps = new AtomicInteger(0);
    /**
     * Guards swaps of currentWalk between the flush path and closeWalkActivity, which the idle
     * timer calls from its own thread.
     */
    public Object walkLock = new Object();

    /**
     * Static trigger stream: every step emits the running pending count, and the sampled
     * subscriptions use the emissions only as a signal to flush.
     */
    public static PublishSubject<Integer> stepEventSubject = PublishSubject.create();
    public Disposable stepSubscription;
    /**
     * Seconds between flushes while the screen is on; secondSampleRate below is the screen-off
     * period. Both are overwritten from config in startTracking. passesSampleFilter tells them
     * apart by comparing with this field, so if the two values are equal, both streams pass only
     * while the screen is on.
     */
    public int firstSampleRate = 1;
    public int secondSampleRate = 5;

    /**
     * BehaviorSubjects replay their latest value, so a new subscriber gets the current snapshot at
     * once, starting from the empty one.
     */
    public static BehaviorSubject<StepSnapshot> stepStateSubject = BehaviorSubject.createDefault(StepSnapshot.empty());
    public static BehaviorSubject<AchievementState> achievementStateSubject = BehaviorSubject.createDefault(AchievementState.empty());
    /**
     * Only read and written through getState and setState; publishStepState does not update it.
     */
    public StepSnapshot state = StepSnapshot.empty();

    /**
     * One thread for all sensor events, so lastSensorCount and the onStep calls are processed
     * strictly in arrival order.
     */
    public static final Executor sensorExecutor = Executors.newSingleThreadExecutor();
    /**
     * One thread for uploads, so two queued uploads never overlap, and the second reads the store
     * only after the first has finished updating statuses.
     */
    public static final Executor uploadExecutor = Executors.newSingleThreadExecutor();

    /**
     * Runs on the "SendCallBackLooper" thread made in the constructor, so snapshot queries against
     * the store happen off the caller's thread. If the constructor's try block failed, this stays
     * null and the post methods throw.
     */
    public Handler handler;
    public final void postStepState(){
        handler.post(this::publishStepState);
    }
    public final void postAchievementState(){
        handler.post(this::publishAchievementState);
    }

    /**
     * Builds the snapshot from four separate store reads; each getter turns a store error into 0.
     */
    private void publishStepState() {
        StepSnapshot snapshot = new StepSnapshot(
                getTodaySteps(),
                getCalories(),
                getDistance(),
                getLastStepTime()
        );
        stepStateSubject.onNext(snapshot);
    }

    /**
     * Skipped until a mate is known, because goal completion needs its target step count. The
     * second field receives the streak day count from the store.
     */
    private void publishAchievementState() {
        if (mate == null) return;

        AchievementState achieveState = new AchievementState(
                getTodaySteps() >= mate.getTargetStepCount(),   // 목표 달성 여부
                WalkActivityManager.getInstance(appContext).getStreakDays(),
                getTodayAchievements(),    // 오늘 업적
                getYesterdayAchievements() // 어제 업적
        );
        achievementStateSubject.onNext(achieveState);
    }

    public WalkActivity currentWalk = null;
    public WalkActivityManager db;

    /**
     * The milestone interval is set before loadStepsFromSensor, because that method multiplies by
     * it. completeInProgressActivities then finishes any walk rows left open by an earlier run,
     * before the first snapshots are posted.
     */
    public void start(){
        if(started) return;
        started = true;

        milestoneInterval = (int)(1.0 / AppConfigStore2.getExchangeRateStepToCash());

        // Adds the tick listener; startTracking adds it again only if it is absent, so the two
        // calls do not double-register it.
        MainService.addListener(refreshCallback);
        loadStepsFromSensor();
        db.completeInProgressActivities();
        postStepState();
        postAchievementState();
    }

    /**
     * Day-change work: zeroes the stored auto reward, re-arms the next midnight alarm (which also
     * zeroes stepsAtLastMilestone), schedules the report alarm, expires old achievements and
     * republishes both states. Every failure is logged and recorded, not thrown.
     */
    public void reset(){
        Logger2.info(TAG);

        try {
            StepUpPreferences.setAutoAccumulateReward(0);
            registerDayChangedAlarm();
            scheduleReportAlarms();
            expireOldAchievements();
            postAchievementState();
            postStepState();

            StepUpPreferences.setCheerSectionListCursor(-1);
            StepUpPreferences.setCheerSectionListCursorInNotification(-1);

            // With no achievement yesterday, the stored start-of-success date is reset to 0, and
            // the next goal reached in flushPendingSteps records a new one.
            if(!WalkActivityManager.getInstance(appContext).hasAchievementYesterday()) {
                StepUpPreferences.setStartSuccessDate(0);
            }


        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * Seeds local state from StepProfileManager. If the store shows 0 steps today but the profile
     * has some, one walk is saved already marked UPLOADED, so those steps count toward today
     * without being sent again.
     */
    public final void loadStepsFromSensor(){
        try{
            StepProfileManager sensorProfile = StepProfileManager.getInstance(appContext);

            int height = sensorProfile.getHeight();
            int weight = sensorProfile.getWeight();

            setUserInfo(height, weight);
            setMate(sensorProfile.getMate());

            int sensorSteps = sensorProfile.getTodaySteps();
            // Falls back to the current time when the profile has no date for today.
            long sensorTime = (sensorProfile.getToday() != null ? sensorProfile.getToday() : new Date()).getTime();

            if (getTodaySteps() == 0 && sensorSteps != 0) {
                WalkActivity walk = new WalkActivity(
                        sensorTime,
                        sensorTime,
                        sensorSteps,
                        sensorSteps,
                        0,
                        ShakeDetector.calculateDistance(height, sensorSteps),
                        WalkActivity.ActivityStatus.UPLOADED
                );
                db.saveWalkActivity(walk);
                postStepState();
            }

            // A non-zero extra-reward count is stored as one target-0 achievement already marked
            // USED, so it shows up but cannot be claimed again.
            if (sensorProfile.getTodayAdditionalRewardCount() != 0) {
                StepAchievement achieve = new StepAchievement(sensorTime, 0);
                achieve.setRewardStatus(StepAchievement.RewardStatus.USED);
                db.saveAchievement(achieve);
                postAchievementState();
            }

            int todayReward = sensorProfile.getTodayReward();
            if (todayReward != 0){
                StepUpPreferences.setAutoAccumulateReward(todayReward);
            }

            // Continues milestones where the rewards left off: with an interval of 500 and a value
            // of 3, the base is 1500, so the next upload fires at 2000 steps.
            stepsAtLastMilestone = milestoneInterval * StepUpPreferences.getAutoAccumulateRewardToday();


        } catch( Exception e){
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Hands each event to the single sensor executor, so work such as the step-counter loop never
     * runs on the thread that delivered the event.
     */
    private class sensorListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent event){
            getSensorExecutor().execute(() -> forwardEvent(event));
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy){
        }

        private void forwardEvent(SensorEvent event){
            onSensorEvent(event);
        }
    }

    /**
     * Registered on the profile manager in startTracking and removed in stopTracking; it keeps
     * height, weight and mate current.
     */
    public StepProfileManager.StepListener stepCountListener = (height, weight, mate)
            -> onUserInfoChanged(height, weight, mate);

    /**
     * Called on every MainService tick while registered as a listener.
     */
    private class refreshCallBack implements MainService.TickListener {
        @Override
        public void onTick(){
            refreshIfActive();
        }
    }

    /**
     * Upload deadlines are only checked while a sensor is registered.
     */
    private void refreshIfActive(){
        if(sensorRegistered) {
            checkWalkTimeout();
        }
    }

    public SensorEventListener sensorListener = new sensorListener();
    public MainService.TickListener refreshCallback = new refreshCallBack();

    public MateData mate;

    /**
     * Throws if the singleton already exists. The handler thread is started here, so postStepState
     * and postAchievementState only work after a successful construction.
     */
    public StepTracker(Context context){
        Logger2.info(TAG);

        if(instance != null) throw new IllegalStateException("is SingleTon Class");

        appContext = context;

        try{
            db = WalkActivityManager.getInstance(context);

            HandlerThread thread = new HandlerThread("SendCallBackLooper");
            thread.start();
            handler = new Handler(thread.getLooper());
        } catch (Exception e){
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; the context of the
     * first call is kept, and later contexts are ignored.
     */
    public static synchronized StepTracker getInstance(Context ctx){
        if(instance == null) instance = new StepTracker(ctx);
        return instance;
    }

    public static StepTracker instance = null;

    /**
     * Returns false only when the activity-recognition permission is missing or a sensor is
     * already registered. It returns true even when no sensor could be registered or an exception
     * was caught, and in that first case sensorRegistered stays false, so a later call can try
     * again.
     */
    public boolean startTracking(){
        Logger2.info(TAG);

        boolean result = true;
        try{
            if(!PermissionManager.INSTANCE.isPermissionGranted(appContext, "android.permission.ACTIVITY_RECOGNITION")){
                Logger2.error(TAG, "Require permission(%s)", "android.permission.ACTIVITY_RECOGNITION");
                return false;
            }

            if(sensorRegistered) return false;

            // When no sensor is available, the toast is shown but setup still continues: alarms,
            // listeners and the sample subscription are created.
            if(registerSensor()) {
                sensorRegistered = true;
            } else {
                try {
                    ToastUtils.showToast(appContext, "사용할수 있는 센서가 없습니다.");
                } catch (Exception e){
                    Logger2.error(TAG, "error=%s", e.getMessage());
                }
            }
            registerDayChangedAlarm();
            scheduleReportAlarms();
            StepProfileManager.getInstance(appContext).addListener(stepCountListener);
            // stopTracking removes the tick listener that start added, so a restart adds it back.
            if (!MainService.listeners.contains(refreshCallback)) MainService.addListener(refreshCallback);

            firstSampleRate = AppConfigStore2.getIncreaseStepCountIntervalScreenOn();
            secondSampleRate = AppConfigStore2.getIncreaseStepCountIntervalScreenOff();

            // Disposes an earlier subscription so that a retry after a failed registration does
            // not leave two flushing pipelines.
            if(stepSubscription != null && !stepSubscription.isDisposed()){
                stepSubscription.dispose();
            }

            // Each stream emits the latest pending count at most once per its period, and only in
            // its screen state; onStepSample ignores the value and flushes.
            stepSubscription = Observable.merge(sampleStepEvents(firstSampleRate), sampleStepEvents(secondSampleRate))
                    .subscribe(this::onStepSample, StepTracker::onError);
        } catch (Exception e){
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return result;
    }

    /**
     * Unregisters in the reverse order of startTracking, but drops currentWalk without closing it.
     * Its row stays IN_PROGRESS until completeInProgressActivities runs in start or
     * startNewWalkActivity. lastSensorCount and pendingSteps are kept, so the first counter event
     * after re-registering counts every step the counter reported while stopped.
     */
    public void stopTracking() {
        try{
            SensorUtils.unregisterSensorListener(appContext.getApplicationContext(), sensorListener);
            MainService.removeListener(refreshCallback);
            StepProfileManager.getInstance(appContext).removeListener(stepCountListener);

            sensorRegistered = false;
            currentWalk = null;

            cancelIdleTimer();

            if(stepSubscription != null) stepSubscription.dispose();
        }catch (Exception e){
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);

        }
    }
    /**
     * Runs only on uploadExecutor. It needs a network and a user id, sends every walk the store
     * returns as done in one request, and marks them UPLOADED only after a 2xx status; any
     * exception, including a null mate, is logged and the walks stay done for the next attempt.
     */
    private void sendWalkActivity() {
        Logger2.info(TAG);
        try {
            if(!AbstractNetworkReceiver.isNetworkConnected(appContext)) return;

            String nickname = AppPrefs.getUserId();
            if(nickname == null) return;

            long nowTimestamp = System.currentTimeMillis();
            List<WalkActivity> logs = db.getDoneActivities();
            Logger2.debug(TAG, "WalkActivity count : %d", logs.size());
            if(logs.size() == 0) return;

            // One log entry per walk. All entries share the same event_time; end_at is the walk's
            // last update, and today_steps is the day total recorded at that update.
            List<Map<String, Object>> activties = ListFactory.createList();
            for(WalkActivity act : logs){
                Logger2.debug(TAG, "Send WalkActivity : %s", act.toString());
                activties.add(MapBuilder.of(
                        "log_type", "stepup",
                        "source", "sdk",
                        "event_type", "activiy",
                        "event_time", nowTimestamp,
                        "start_at", act.getStartAt(),
                        "end_at", act.getUpdateAt(),
                        "steps", act.getStepCount(),
                        "calorie", act.getCalorie(),
                        "distance", act.getDistance(),
                        "today_steps", act.getTotalStepCount(),
                        "mate_id", mate.getMateId()
                ));
            }

            // The device id and nickname are passed through CryptoUtils before they go into the
            // request parameters.
            String encryptedDeviceId = CryptoUtils.encryptDeviceId(DeviceIdProvider.getDeviceId(appContext));
            Map<String, Object> params = MapBuilder.of(
                    "nickname_hash", CryptoUtils.hashNickname(nickname),
                    "nickname_key", CryptoUtils.nicknameKey(nickname),
                    "google_ad_id", AdIdHelper.getAdId(),
                    "network_status", AbstractNetworkReceiver.getNetworkType(),
                    "device_id", encryptedDeviceId
            );
            params.put("event_logs", activties);

            // Blocks the upload thread until the server answers, which is why it must only run
            // from uploadExecutor.
            String reponse = ApiEndpoint.UPLOAD_STEP_COUNT.requestSyncCached(appContext, params);

            JSONObject json = new JSONObject(reponse);
            int currentCash =  AppPrefs.getCurrentUserAccount();

            try {
                JSONObject options = json.getJSONObject("options");
                int statusCode = options.getInt("status_code");

                // Integer division keeps the hundreds digit, so 503 gives 5 and returns early,
                // leaving the walks as they were so the next upload sends them again.
                if (statusCode/100 != 2) {
                    return;
                }

                // Missing keys fall back to defaults: reward and today_reward become 0, so a reply
                // without today_reward stores 0 as the day's auto reward, while a missing
                // current_save keeps the locally known cash.
                JSONObject body = json.getJSONArray("body").getJSONObject(0);
                int todayCash = body.has("reward") ? body.getInt("reward") : 0;
                int totalCash = body.has("today_reward") ? body.getInt("today_reward") : 0;
                currentCash = body.has("current_save") ? body.getInt("current_save") : currentCash;

                Logger2.debug(TAG, "Current reward : %d, Today total auto accumulate reward : %d", todayCash, totalCash);
                // This stored value feeds stepsAtLastMilestone the next time loadStepsFromSensor
                // runs; the send time stored here drives the one-hour fallback in
                // checkWalkTimeout.
                StepUpPreferences.setAutoAccumulateReward(totalCash);
                StepUpPreferences.setLastStepupEventLogSendTime(nowTimestamp);
                AccountRefresher.getInstance(appContext).setSaveAmount(currentCash);

                // Marked only after the status check passed, so a failed send never loses walks.
                for (WalkActivity act : logs) {
                    act.setStatus(WalkActivity.ActivityStatus.UPLOADED);
                    db.updateWalkActivity(act);
                }

                AccountRefresher.getInstance(appContext).refresh();
            }catch (Exception e){
                Logger2.error(TAG, "error = %s", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }

        }catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * True when the store reports an achievement for yesterday.
     */
    public boolean hasStoredData(){
        return WalkActivityManager.getInstance(appContext).hasAchievementYesterday();
    }

    /**
     * Callable from the flush path or from the idle timer's thread. The timer and wake lock are
     * released before the null check, so they are freed even when no walk is open; the walk is
     * cloned and detached under the lock, then written outside it.
     */
    public void closeWalkActivity() {
        Logger2.info(TAG);
        try {
            cancelIdleTimer();
            WakeLockHelper.releaseWakeLock();

            if(currentWalk == null) return;

            WalkActivity temp;
            synchronized (walkLock) {
                temp = (WalkActivity)(currentWalk.clone());
                currentWalk = null;
            }
            // A walk with 0 steps is only detached; its IN_PROGRESS row is finished later by
            // completeInProgressActivities.
            if (temp.getStepCount() == 0) {
                return;
            }

            temp.setStatus(WalkActivity.ActivityStatus.DONE);

            db.updateWalkActivity(temp);
            Logger2.debug(TAG, "%s", temp.toString());

            // Sets the send deadline, so a later tick uploads the closed walk once the configured
            // delay has passed. After a milestone close, flushPendingSteps clears this deadline
            // again at its end, because the upload is already queued.
            updateIdleDeadline();
        } catch(Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void onUserInfoChanged(int height, int weight, MateData mate) {
        try {
            setUserInfo(height, weight);
            setMate(mate);
        } catch(Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Takes all pending steps at once and applies them to the current walk: it closes a stale
     * walk, opens a new one if needed, updates the counts, calories and distance, checks the
     * milestone and the daily goal, and restarts the idle timer. It runs on the RxJava sampling
     * thread.
     */
    public final void flushPendingSteps() {
        int deltaSteps = pendingSteps.getAndSet(0);
        if (deltaSteps == 0) {
            return;
        }

        try {
            // With this logging on, a delta outside 0..20000 is logged and dropped; the steps are
            // already taken from pendingSteps, so they are lost. With logging off, such deltas are
            // applied.
            if (AppConfigStore2.isMovesIncreaseStepCountFirebaseLogEnabled()
                    && (deltaSteps < 0 || deltaSteps > 20_000)) {
                Bundle bundle = new Bundle();
                bundle.putString("step_count", String.valueOf(deltaSteps));
                AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
                tracker.logEvent("increase_step_count_over_issue", bundle);
                return;
            }

            // A stale walk, one more than the idle timeout old, in a different hour, or stamped in
            // the future, is closed outside the lock before a new one is opened.
            if (currentWalk != null && isWalkActivityCurrent() == false) {
                closeWalkActivity();
            }

            synchronized (walkLock) {
                if (currentWalk == null) {
                    startNewWalkActivity();
                }

                long now = System.currentTimeMillis();
                currentWalk.setUpdateAt(now);
                currentWalk.addStepCount(deltaSteps);

                // Calories use the walk's cumulative steps and its duration in milliseconds, so
                // each flush recomputes them for the whole walk rather than adding per delta.
                float calories = ShakeDetector.calculateCalories(
                        height,
                        weight,
                        currentWalk.getStepCount(),
                        currentWalk.getUpdateAt() - currentWalk.getStartAt());
                currentWalk.setCalorie(calories);

                float distance = ShakeDetector.calculateDistance(height, currentWalk.getStepCount());
                currentWalk.setDistance(distance);


                // Today's total is read before updateWalkActivity writes the new count, and the
                // delta is then added to it; moving the read after the write would change the
                // result.
                int todaySteps = getTodaySteps() + deltaSteps;
                currentWalk.setTotalStepCount(todaySteps);

                db.updateWalkActivity(currentWalk);

                // One milestone per flush. With an interval of 500, a base of 1500, 1980 stored
                // and a delta of 30: 2010 - 1500 = 510 ≥ 500, so the walk is closed, an upload is
                // queued and the base becomes 2000. A jump of 1200 still advances the base by only
                // 500, and later flushes catch up.
                if (todaySteps != 0 && todaySteps - stepsAtLastMilestone >= milestoneInterval) {
                    closeWalkActivity();
                    uploadAsync();
                    stepsAtLastMilestone += milestoneInterval;
                }

                postStepState();

                // The goal achievement is saved at most once a day, because
                // hasNormalAchievementToday finds the first one. The start-of-success date is
                // written only while it is still 0.
                if (mate != null && todaySteps >= mate.getTargetStepCount()) {
                    boolean hasGoalAchievement = hasNormalAchievementToday();
                    if (!hasGoalAchievement) {
                        StepAchievement achievement = new StepAchievement(System.currentTimeMillis(), mate.getTargetStepCount());
                        achievement.setAchievementType(StepAchievement.AchievementType.NORMAL);
                        achievement.setShareStatus(StepAchievement.ShareStatus.SHAREABLE);
                        db.saveAchievement(achievement);

                        long startDate = StepUpPreferences.getStartSuccessDate();
                        if (startDate == 0) {
                            StepUpPreferences.setStartSuccessDate(System.currentTimeMillis());
                        }

                        showGoalNotification();
                        postAchievementState();
                    }
                }

                // Each flush restarts the idle timer, so the walk closes once no flush arrives
                // within idleTimeoutMs.
                startIdleTimer(idleTimeoutMs);
                // Clearing the send deadline while walking stops the tick from uploading mid-walk;
                // a close sets a new deadline, and the one-hour fallback in checkWalkTimeout still
                // applies.
                StepUpPreferences.setNextStepupEventLogSendTime(0);
            }
        } catch(Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Looks only from the start of today up to now, so yesterday's goal achievements do not count.
     */
    public boolean hasNormalAchievementToday() {
        Date now = new Date();
        Date todayStart = DateFormatter.startOfDay(now);
        List<StepAchievement> achievementsFommDB = db.getAchievementsBetween(todayStart, now);
        for (StepAchievement item : achievementsFommDB) {
            if (item.getAchievementType() == StepAchievement.AchievementType.NORMAL ) {
                return true;
            }
        }

        return false;
    }

    /**
     * A walk is current only if its last update is not in the future, is at most idleTimeoutMs
     * ago, and falls in the same clock hour as now. For example, an update at 10:59:30 checked at
     * 11:00:10 is 40 s old but crosses the hour, so the result is false and walks never span an
     * hour boundary. Exceptions also yield false.
     */
    public final boolean isWalkActivityCurrent(){
        boolean result = false;
        try {
            synchronized (walkLock) {
                if (currentWalk == null) {
                    return false;
                }

                Calendar c = Calendar.getInstance();
                long tempTime = currentWalk.getUpdateAt();

                // A last update after now means the clock moved back. The midnight alarm is
                // re-armed, which also zeroes stepsAtLastMilestone.
                if (tempTime > c.getTimeInMillis()) {
                    registerDayChangedAlarm();
                    return false;
                }

                if (c.getTimeInMillis() - tempTime > idleTimeoutMs) {
                    return false;
                }

                // Only minutes, seconds and milliseconds are cleared. Equal hours on different
                // days would match, but the idle-time check above has already ruled that out.
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);

                long currentTime = c.getTimeInMillis();
                c.setTimeInMillis(tempTime);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);

                if (currentTime != c.getTimeInMillis()) {
                    return false;
                }

                result = true;
            }
        }
        catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }

        return result;
    }

    /**
     * Prefers the hardware step counter and falls back to the accelerometer. It returns false when
     * neither exists or registration fails, and in that case startTracking leaves sensorRegistered
     * false.
     */
    public final boolean registerSensor(){
        boolean result = false;
        try{
            if(SensorUtils.hasStepCounter(this.appContext)){
                Logger2.info(TAG, "TYPE_STEP_COUNT");

                result = SensorUtils.registerSensorListener(this.appContext.getApplicationContext(), Sensor.TYPE_STEP_COUNTER, this.sensorListener);
            }else if(SensorUtils.hasAccelerometer(this.appContext)){
                Logger2.info(TAG, "TYPE_ACCELEROMETER");

                result = SensorUtils.registerSensorListener(this.appContext.getApplicationContext(), Sensor.TYPE_ACCELEROMETER, this.sensorListener);
            }
        }catch (Exception e){
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return result;
    }

    public final void setMate(MateData mate) {
        this.mate = mate;
    }

    public final void setUserInfo(int height, int weight) {
        Logger2.debug(TAG, "Set User Info : Height[%d], Weight[%d]", height, weight);
        this.height = height;
        this.weight = weight;
    }

    /**
     * Runs on sensorExecutor. For the accelerometer, each event ShakeDetector flags counts as one
     * step. For the step counter, the running total is turned into a delta: readings 10000 then
     * 10012 give 12 onStep calls.
     */
    public final void onSensorEvent(SensorEvent event){
        try {
            switch(event.sensor.getType()){
                case Sensor.TYPE_ACCELEROMETER:{
                    if(ShakeDetector.isShake(event)) {
                        onStep();
                    }
                }
                break;
                case Sensor.TYPE_STEP_COUNTER:{
                    int steps = (int) event.values[0];
                    if (lastSensorCount == -1) {
                        lastSensorCount = steps;
                    }

                    // If the counter reads lower than before, for example after it restarts from
                    // zero, the delta is negative and the loop adds nothing, while the baseline
                    // still moves to the new reading.
                    int delta = steps - lastSensorCount;
                    lastSensorCount = steps;
                    Logger2.debug(TAG, "TYPE_STEP_COUNTER[%d]", delta);

                    // A large delta is only logged; the steps are still counted below.
                    if (AppConfigStore2.isMovesStepCountOffsetFirebaseLogEnabled() && delta > 5_000) {
                        Bundle bundle = new Bundle();
                        bundle.putString("step_count", String.valueOf(delta));
                        AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
                        tracker.logEvent("sensor_change_step_count_offset", bundle);
                    }

                    for(int i = 0; i < delta; i ++) {
                        onStep();
                    }
                }
                break;
                default:
                    break;
            }
        } catch(Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The emitted value is only a signal; flushPendingSteps reads pendingSteps itself.
     */
    public final void onStep() {
        int total = pendingSteps.incrementAndGet();;
        stepEventSubject.onNext(total);
    }

    /**
     * sample emits the newest value at most once per period, and only if a step arrived in that
     * period, so nothing is flushed while the user stands still.
     */
    public Observable<Integer> sampleStepEvents(int secondRate) {
        return stepEventSubject
                .sample(secondRate, TimeUnit.SECONDS)
                .filter(value -> passesSampleFilter(secondRate, value));
    }

    // The first rate is used while the screen is on, the other one while it is off.
    private boolean passesSampleFilter(int secondRate, Integer ignored) throws Exception {
        if(secondRate == firstSampleRate) {
            return ScreenUtils.isScreenOn();
        } else {
            return !ScreenUtils.isScreenOn();
        }
    }

    /**
     * The sampled value is ignored, because flushPendingSteps reads and clears the atomic counter.
     */
    private void onStepSample(Integer stepSum) throws Exception {
        flushPendingSteps();
    }

    /**
     * An error ends the merged subscription in RxJava, so flushing stops until startTracking
     * subscribes again.
     */
    public static void onError(Throwable t) throws Exception {
        Logger2.error(TAG, "error=%s", t.getMessage());
    }

    /**
     * Arms a wake-up alarm for the next local midnight. Seconds are cleared but milliseconds are
     * kept, so the alarm falls within the first second of the day. The same intent with request
     * code 0 replaces any earlier alarm. Each call, whichever caller made it, also resets the
     * milestone base to 0.
     */
    public void registerDayChangedAlarm() {
        Logger2.info(TAG);
        try{
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, 1);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);

            Logger2.debug(TAG, "Register Day Changed Alarm : %s", c.getTime().toString());

            Intent intent = new Intent(appContext, WalkActivityResetReceiver.class);
            PendingIntent pendingInent = PendingIntent.getBroadcast(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            AlarmManager am = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
            am.cancel(pendingInent);
            am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pendingInent);

            stepsAtLastMilestone = 0;
        }catch (Exception e){
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);

        }
    }
    /**
     * Called under walkLock from flushPendingSteps. Leftover in-progress rows are finished first,
     * and the new walk is saved at once, so the following updateWalkActivity has a row to update.
     * The wake lock taken here is released in closeWalkActivity.
     */
    public final void startNewWalkActivity(){
        Logger2.info(TAG);
        try {
            db.completeInProgressActivities();
            currentWalk = new WalkActivity();
            currentWalk.setStatus(WalkActivity.ActivityStatus.IN_PROGRESS);
            db.saveWalkActivity(currentWalk);

            // Logs an event when a freshly created walk already carries steps.
            if(AppConfigStore2.isMovesWalkactivityCreateFirebaseLogEnabled() && currentWalk.getStepCount() != 0) {
                Bundle bundle = new Bundle();
                bundle.putString("step_count", String.valueOf(currentWalk.getStepCount()));
                AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
                tracker.logEvent("create_walk_activity_step_count_issue", bundle);
            }

            WakeLockHelper.acquireDefaultWakeLock(appContext);
        }catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
    /**
     * The task is built first, then the old timer is cancelled and replaced, because a cancelled
     * Timer throws on schedule. The task runs on the timer's own thread; closeWalkActivity repeats
     * the null check under the lock.
     */
    public final void startIdleTimer(final long delayTime){
        try {
            TimerTask idleTask = new TimerTask() {
                @Override
                public void run() {
                    if (currentWalk == null) return;

                    closeWalkActivity();
                }
            };

            cancelIdleTimer();

            idleTimer = new Timer();
            idleTimer.schedule(idleTask, delayTime);
        }catch (Exception e){
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
    /**
     * cancel stops the timer thread and drops queued tasks, and purge clears any that are
     * cancelled; the object stays assigned until startIdleTimer replaces it.
     */
    public final void cancelIdleTimer() {
        try{
            if(idleTimer != null){
                idleTimer.cancel();
                idleTimer.purge();
            }
        }catch (Exception e){
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * On Sunday only the weekly report can be scheduled, and on other days only the daily one. If
     * the weekly report is disabled, Sunday schedules nothing.
     */
    public final void scheduleReportAlarms() {
        Logger2.info(TAG);
        if (AppConfigStore2.isShowWeeklyReportEnabled() && Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            scheduleWeeklyReport();
        } else if (AppConfigStore2.isShowTodayReportEnabled() && Calendar.getInstance().get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY){
            scheduleTodayReport();
        }
    }

    /**
     * Schedules 18:00 today only when it is still before 18:00; later in the day nothing is set.
     * The daily and weekly reports share the receiver and request code 0, so either one replaces a
     * pending alarm of the other.
     */
    public final void scheduleTodayReport(){
        Logger2.info(TAG);

        Calendar c = Calendar.getInstance();
        if(c.get(Calendar.HOUR_OF_DAY) < 18) {
            c.set(Calendar.HOUR_OF_DAY, 18);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);

            Logger2.debug(TAG, "Register Today Report Alarm : %s", c.getTime().toString());

            Intent intent = new Intent(appContext, StatisticsReportReceiver.class);
            intent.putExtra("tab", "today");
            PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            AlarmManager am = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
            am.cancel(pendingIntent);
            am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pendingIntent);
        }
    }

    public final void scheduleWeeklyReport(){
        Logger2.info(TAG);

        Calendar c = Calendar.getInstance();
        if(c.get(Calendar.HOUR_OF_DAY) < 18) {
            c.set(Calendar.HOUR_OF_DAY, 18);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);

            Logger2.debug(TAG, "Register Weekly Report Alarm : %s", c.getTime().toString());

            Intent intent = new Intent(appContext, StatisticsReportReceiver.class);
            intent.putExtra("tab", "weekly");
            PendingIntent pendingInent = PendingIntent.getBroadcast(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            AlarmManager am = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
            am.cancel(pendingInent);
            am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pendingInent);
        }
    }

    /**
     * Shown only when the user enabled it and a mate is known. A one-second wake lock lights the
     * device for the notification, and id 0 replaces any earlier notification posted with that id.
     */
    public final void showGoalNotification() {
        if (!StepUpPreferences.isUseStepUpNotification()) {
            return;
        }

        try {
            if (mate == null) {
                return;
            }

            WakeLockHelper.acquireWakeLock(appContext, 1000L);

            Bitmap largeIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.ic_moves_stepupicon_38);

            Intent intent = new Intent(appContext, MovesActivity.class);
            intent.putExtra("tracking_name", "notification_success");
            PendingIntent contentIntent = PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, NotificationChannelType.DEFAULT.getChannelId(appContext))
                    .setLargeIcon(largeIcon)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentIntent(contentIntent)
                    .setContentTitle(String.format("(광고)%d 걸음 목표달성! 추가 캐시를 드려요", mate.getTargetStepCount()))
                    .setContentText("모인 캐시 사라지기 전에 얼른 탭하세요")
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setVibrate(new long[]{500L, 500L});

            Notification notification = builder.build();
            NotificationManagerCompat.from(appContext).notify(0, notification);
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The deadline is now plus the configured delay: a delay of 300000 ms makes the next tick
     * after five minutes queue the upload.
     */
    public final void updateIdleDeadline() {
        long delay = AppConfigStore2.getSendStepupEventLogTime();
        long deadline = System.currentTimeMillis() + delay;
        StepUpPreferences.setNextStepupEventLogSendTime(deadline);
    }

    /**
     * Queues an upload when the close deadline has passed, or when the last successful send is an
     * hour or more old. A value of 0 means unset for both, so before the first successful send
     * only the deadline applies.
     */
    public void checkWalkTimeout(){
        Logger2.info(TAG);

        try {
            long lastSend = StepUpPreferences.getLastStepupEventLogSendTime();
            long deadline = StepUpPreferences.getNextStepupEventLogSendTime();
            long now = System.currentTimeMillis();

            if ((deadline != 0 && now >= deadline) || (lastSend != 0 && now - lastSend >= 60 * 60 * 1000)) {
                uploadAsync();
            }
        }catch (Exception e){
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * All uploads go through the single upload thread, so calls from ticks and milestones are
     * queued rather than run in parallel.
     */
    public void uploadAsync() {
        uploadExecutor.execute(this::sendWalkActivity);
    }

    /**
     * Takes the first shareable achievement of today and stores it as SHARED. The same object is
     * then saved again as a separate SHARE achievement, unshareable, with reward status NORMAL,
     * and its time is moved one millisecond later.
     */
    public void shareAchievement(){
        try{
            List<StepAchievement> achieves = getShareableAchievements();
            if(achieves.size() == 0) return;

            StepAchievement achieve = achieves.get(0);
            achieve.setShareStatus(StepAchievement.ShareStatus.SHARED);
            db.updateAchievement(achieve);

            achieve.setAchievementType(StepAchievement.AchievementType.SHARE);
            achieve.setRewardStatus(StepAchievement.RewardStatus.NORMAL);
            achieve.setCreatedAt(achieve.getCreatedAt() + 1);
            achieve.setShareStatus(StepAchievement.ShareStatus.UNSHAREABLE);
            db.saveAchievement(achieve);

            postStepState();
            postAchievementState();

            StepUpPreferences.setStepUpSharedDate(new Date());
        }catch (Exception e){
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Writes the change and republishes, so subscribers see the new reward or share status.
     */
    public void updateAchievement(StepAchievement achieve) {
        db.updateAchievement(achieve);
        postAchievementState();
    }

    /**
     * The cutoff is 23:59:59 two days ago, with the current milliseconds kept. On the 15th,
     * anything unrewarded from the 13th or earlier becomes EXPIRED. Every unrewarded achievement
     * is written back, changed or not.
     */
    public final void expireOldAchievements(){
        try{
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, -2);
            c.set(Calendar.HOUR_OF_DAY, 23);
            c.set(Calendar.MINUTE, 59);
            c.set(Calendar.SECOND, 59);

            Date date = c.getTime();
            List<StepAchievement> achieves = db.getUnrewardedAchievements();
            for(StepAchievement achieve : achieves) {
                if(achieve.getCreatedAt() < date.getTime()) {
                    achieve.setRewardStatus(StepAchievement.RewardStatus.EXPIRED);
                }

                db.updateAchievement(achieve);
            }

        }catch (Exception e){
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Filters the store's list in place: only NORMAL, SHAREABLE achievements created today remain,
     * so at most the day's goal achievement is normally left.
     */
    @NonNull
    public List<StepAchievement> getShareableAchievements() {
        List<StepAchievement> achieves = db.getAllAchievements();
        Iterator<StepAchievement> iterator = achieves.iterator();
        while (iterator.hasNext()) {
            StepAchievement achievement = iterator.next();
            if(achievement.getAchievementType() == StepAchievement.AchievementType.NORMAL
                    && achievement.getShareStatus() == StepAchievement.ShareStatus.SHAREABLE
                    && DateFormatter.isSameDay(new Date(achievement.getCreatedAt()), new Date() )){
                continue;
            }
            iterator.remove();
        }

        return achieves;
    }

    /**
     * Immutable in use: a new snapshot is built for every publish. lastUpdated is filled from
     * getLastStepTime, which returns today's duration from the store.
     */
    public static class StepSnapshot {
        public int steps;
        public float calories;
        public float distance;
        public long lastUpdated;

        public StepSnapshot(int steps, float calories, float distance, long lastUpdated) {
            this.steps = steps;
            this.calories = calories;
            this.distance = distance;
            this.lastUpdated = lastUpdated;
        }

        public static StepSnapshot empty() {
            return new StepSnapshot(0, 0.0f, 0.0f, 0);
        }
    }

    public static Executor getSensorExecutor() {
        return sensorExecutor;
    }


    /**
     * The second constructor argument is given the streak day count in publishAchievementState.
     */
    public static class AchievementState {
        public boolean goalReached;
        public int steps;
        public List<StepAchievement> todayAchievements;
        public List<StepAchievement> yesterdayAchievements;

        public AchievementState(boolean goalReached, int steps, List<StepAchievement> todayAchievements, List<StepAchievement> yesterdayAchievements) {
            this.goalReached = goalReached;
            this.steps = steps;
            this.todayAchievements = todayAchievements;
            this.yesterdayAchievements = yesterdayAchievements;
        }

        public static AchievementState empty() {
            return new AchievementState(false, 0, new ArrayList<>(), new ArrayList<>());
        }
    }

    /**
     * Returns 0 when no mate is loaded, so a caller comparing steps with it sees any count as
     * reaching the goal.
     */
    public int getGoalSteps() {
        if(mate == null) {
            Logger2.error(TAG, "Mate date is null.");
            return 0;
        }
        return mate.getTargetStepCount();
    }

    /** The lock-screen step count turns yellow once today's goal is reached. */
    public boolean shouldUseYellowText() {
        return mate != null && getTodaySteps() >= mate.getTargetStepCount();
    }

    public StepSnapshot getState()
    {
        return state;
    }

    public void setState(StepSnapshot state)
    {
        this.state = state;
    }

    /**
     * Covers the start of today up to the start of tomorrow; unlike the step getters, a store
     * error here propagates to the caller.
     */
    public final List<StepAchievement> getTodayAchievements() {

        Calendar c = Calendar.getInstance();

        Date today = DateFormatter.startOfDay(c.getTime());
        c.add(Calendar.DATE, 1);
        Date tomorrow = DateFormatter.startOfDay(c.getTime());

        return db.getAchievementsBetween(today, tomorrow);
    }
    /**
     * Each of these getters turns a store error into 0, so a failing store looks like a day with
     * no activity.
     */
    public final int getTodaySteps() {
        try {
            return db.getTodaySteps();
        }catch(Exception e){
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return 0;
    }
    public final float getCalories() {
        try {
            return db.getTodayCalorie();
        }catch(Exception e){
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return 0;
    }
    public final float getDistance() {
        try {
            return db.getTodayDistance();
        }catch(Exception e){
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return 0;
    }
    /**
     * Reads today's accumulated walking duration from the store.
     */
    public final long getLastStepTime() {
        try {
            return db.getTodayDuration();
        }catch(Exception e){
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return 0;
    }
    /**
     * The range runs from the start of yesterday up to now, so it also includes today's unrewarded
     * achievements. A store error yields an empty list.
     */
    public final List<StepAchievement> getYesterdayAchievements() {
        List<StepAchievement> achieves = new ArrayList<>();
        try{
            Calendar c = Calendar.getInstance();
            Date now = c.getTime();
            c.add(Calendar.DATE, -1);
            Date yesterday = DateFormatter.startOfDay(c.getTime());
            achieves = db.getUnrewardedAchievementsBetween(yesterday, now);
        } catch (Exception e){
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return achieves;
    }

    /** Today's steps, calories, distance and walking time as they stand in the database now. */
    public StepSnapshot getStepCount() {
        return new StepSnapshot(getTodaySteps(), getCalories(), getDistance(), getLastStepTime());
    }

    /**
     * The achievement the reward area shows: yesterday's first unrewarded one, else today's first
     * one that is not a tutorial, else null.
     */
    public StepAchievement getLastAchievement() {
        List<StepAchievement> yesterday = getYesterdayAchievements();
        if (!yesterday.isEmpty()) return yesterday.get(0);
        for (StepAchievement achievement : getTodayAchievements()) {
            if (achievement.getAchievementType() != StepAchievement.AchievementType.TUTORIAL) return achievement;
        }
        return null;
    }

    /** Achievements whose reward has not been claimed yet, oldest first. */
    public List<StepAchievement> getUnrewardedAchievements() {
        return db.getUnrewardedAchievements();
    }

    /**
     * True when at least one unrewarded achievement is stored.
     */
    public boolean hasUnrewardedAchievement() {
        return !getUnrewardedAchievements().isEmpty();
    }

    /** How many goal achievements (NORMAL, not share or tutorial ones) are stored. */
    public int getAchievementCount() {
        int count = 0;
        for (StepAchievement achievement : db.getAllAchievements()) {
            if (achievement.getAchievementType() == StepAchievement.AchievementType.NORMAL) count++;
        }
        return count;
    }

    /**
     * Stops tracking and clears the singleton so that getInstance builds a new one. The static
     * executors and subjects are left as they are, so a new instance reuses them.
     */
    public void release(){
        stopTracking();
        instance = null;
    }
}
