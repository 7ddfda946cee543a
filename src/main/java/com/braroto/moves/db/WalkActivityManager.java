/*
 * Runs the queries and updates for walking sessions and step achievements through BookmarkStore,
 * and turns the results into per-day, per-hour and range totals plus streak figures. The sum
 * methods all go through sumIntBetween or sumFloatBetween, which count only sessions lying wholly
 * inside a window. The day-based helpers first widen their dates with DateFormatter.startOfDay and
 * endOfDay. Most methods catch exceptions, log them, report them to Crashlytics and return a
 * default such as 0 or an empty list, so a failure looks like no data. One shared instance is kept
 * in a static field and created lazily by getInstance.
 */
package com.braroto.moves.db;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.moves.db.StepAchievement.AchievementType;
import com.braroto.moves.db.StepAchievement.RewardStatus;
import com.braroto.moves.db.WalkActivity.ActivityStatus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.BookmarkStore;
import unnamed.DateFormatter;
import unnamed.Logger2;
import unnamed.StepUpPreferences;

public class WalkActivityManager {
    /**
     * getInstance assigns this field and returns it from then on.
     */
    public static WalkActivityManager instance;
    public static final String TAG = Logger2.makeTag(WalkActivityManager.class);

    public Context context;
    public long dayMillis = 86400000;
    /**
     * hourMillis sets the length of each getHourlySteps window, and hoursPerDay sets how many
     * windows it builds.
     */
    public long hourMillis = 3600000;
    public long hoursPerDay = 24;

    /**
     * Throws once getInstance has stored an instance, so from then on callers must go through
     * getInstance. The constructor itself never assigns the field.
     */
    public WalkActivityManager(Context context) {
        if (instance != null) {
            throw new IllegalStateException();
        }
        this.context = context;
    }

    /**
     * Lazy creation with no locking. The context from the first call is kept, and later context
     * arguments are ignored.
     */
    public static WalkActivityManager getInstance(Context context) {
        if (instance == null) {
            instance = new WalkActivityManager(context);
        }
        return instance;
    }

    /**
     * Sums updateAt minus startAt as a float and then truncates to long. The window runs from the
     * start of the start day to the end of the end day. For example, a 30-minute and a 15-minute
     * session inside that window give 2,700,000 ms.
     */
    public long getDurationBetween(Date start, Date end) {
        long duration = 0;
        try {
            duration = (long) sumFloatBetween("updateAt-startAt", DateFormatter.startOfDay(start), DateFormatter.endOfDay(end));
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return duration;
    }

    public long getTodayDuration() {
        long duration = 0;
        try {
            duration = getDurationOn(new Date());
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return duration;
    }

    /**
     * Performs the same store call as updateAchievement.
     */
    public void saveAchievement(StepAchievement achievement) {
        try {
            BookmarkStore.of(this.context, StepAchievement.class).save(achievement);
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    public void saveWalkActivity(WalkActivity walkActivity) {
        try {
            BookmarkStore.of(this.context, WalkActivity.class).save(walkActivity);
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The window runs from the start of yesterday to the start of today, and
     * getAchievementsBetween excludes the end. After SHARE and TUTORIAL entries are dropped, any
     * remaining entry gives true. Unlike most methods here, this one has no catch.
     */
    public boolean hasAchievementYesterday() {
        Calendar instance = Calendar.getInstance();
        // Field 5 is Calendar.DATE, so this moves the current time back one day.
        instance.add(5, -1);
        List<StepAchievement> achievementsBetween = getAchievementsBetween(DateFormatter.startOfDay(instance.getTime()), DateFormatter.startOfDay(new Date()));
        Iterator<StepAchievement> it = achievementsBetween.iterator();
        while (it.hasNext()) {
            StepAchievement next = it.next();
            if (next.getAchievementType() == AchievementType.SHARE || next.getAchievementType() == AchievementType.TUTORIAL) {
                it.remove();
            }
        }
        return achievementsBetween.size() != 0;
    }

    /**
     * Performs the same store save as saveAchievement.
     */
    public void updateAchievement(StepAchievement achievement) {
        try {
            BookmarkStore.of(this.context, StepAchievement.class).save(achievement);
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    // Repairs rows whose end lies before their start or whose calorie is negative
    public void fixWalkActivities() {
        try {
            // The query matches rows where either condition holds, so each condition is checked
            // again per row. For example, a row with startAt 1000, updateAt 900 and calorie 5 only
            // has updateAt raised to 1000.
            for (WalkActivity walkActivity : BookmarkStore.of(this.context, WalkActivity.class).findWhere("startAt > updateAt OR calorie < 0")) {
                if (walkActivity.getStartAt() > walkActivity.getUpdateAt()) {
                    walkActivity.setUpdateAt(walkActivity.getStartAt());
                }
                if (walkActivity.getCalorie() < 0.0f) {
                    walkActivity.setCalorie(0.0f);
                }
                // updateWalkActivity has its own catch, so a failed save does not stop the loop
                // over the remaining rows.
                updateWalkActivity(walkActivity);
            }
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void updateWalkActivity(WalkActivity walkActivity) {
        try {
            BookmarkStore.of(this.context, WalkActivity.class).save(walkActivity);
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Marks every IN_PROGRESS row DONE and saves it. The catch sits inside the loop, so one
     * failure does not skip the rest.
     */
    public void completeInProgressActivities() {
        for (WalkActivity walkActivity : getInProgressActivities()) {
            try {
                walkActivity.setStatus(ActivityStatus.DONE);
                updateWalkActivity(walkActivity);
            } catch (Exception e) {
                Logger2.log(TAG, "error=%s", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Both stores are opened before either is cleared. If clearing the activities throws, the
     * achievements are left untouched.
     */
    public void deleteAll() {
        try {
            BookmarkStore activityStore = BookmarkStore.of(this.context, WalkActivity.class);
            BookmarkStore achievementStore = BookmarkStore.of(this.context, StepAchievement.class);
            activityStore.clear();
            achievementStore.clear();
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Uses raw milliseconds with a half-open range: createdAt at or after start and before end,
     * ordered oldest first. No rounding to day bounds is done here, so callers pass those bounds
     * themselves.
     */
    public List<StepAchievement> getAchievementsBetween(Date start, Date end) {
        List list = new ArrayList();
        try {
            list = BookmarkStore.of(this.context, StepAchievement.class).query(String.format("createdAt >= %d AND createdAt < %d", new Object[]{Long.valueOf(start.getTime()), Long.valueOf(end.getTime())}), "createdAt ASC");
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return list;
    }

    /**
     * Has no catch, so store errors reach the caller.
     */
    public List<StepAchievement> getAllAchievements() {
        return BookmarkStore.of(this.context, StepAchievement.class).findAll();
    }

    /**
     * Selects sessions by the IN_PROGRESS code, ordered by start time ascending.
     */
    public List<WalkActivity> getInProgressActivities() {
        List list = new ArrayList();
        try {
            list = BookmarkStore.of(this.context, WalkActivity.class).query(String.format("status == %d", new Object[]{Integer.valueOf(ActivityStatus.IN_PROGRESS.getValue())}), "startAt ASC");
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return list;
    }

    /**
     * Sums calorie over sessions lying wholly within the given calendar day.
     */
    public float getCalorieOn(Date date) {
        float calorie = 0.0f;
        try {
            calorie = sumFloatBetween("calorie", DateFormatter.startOfDay(date), DateFormatter.endOfDay(date));
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return calorie;
    }

    /**
     * Both end days are included in full: the window runs from the start of the start day to the
     * end of the end day.
     */
    public float getCalorieBetween(Date start, Date end) {
        float calorie = 0.0f;
        try {
            calorie = sumFloatBetween("calorie", DateFormatter.startOfDay(start), DateFormatter.endOfDay(end));
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return calorie;
    }

    public float getTodayCalorie() {
        float calorie = 0.0f;
        try {
            calorie = getCalorieOn(new Date());
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return calorie;
    }

    // Counts the streak only if every day since the stored start date has an achievement
    public int getStreakDays() {
        // The streak start comes from StepUpPreferences. A stored value of 0 means there is no
        // streak and returns 0 immediately.
        Date date = new Date();
        long startSuccessDate = StepUpPreferences.getStartSuccessDate();
        if (startSuccessDate == 0) {
            return 0;
        }
        Date start = DateFormatter.startOfDay(new Date(startSuccessDate));
        Date end = DateFormatter.endOfDay(date);
        List<StepAchievement> achievementsBetween = getAchievementsBetween(start, end);
        Iterator<StepAchievement> it = achievementsBetween.iterator();
        while (it.hasNext()) {
            StepAchievement next = it.next();
            if (next.getAchievementType() == AchievementType.SHARE || next.getAchievementType() == AchievementType.TUTORIAL) {
                it.remove();
            }
        }
        int size = achievementsBetween.size();
        // The count passes only when it equals the day count DateFormatter.daysBetween reports for
        // the window. A missing day, or a second counted achievement on the same day, breaks the
        // match and gives 0.
        if (((int) DateFormatter.daysBetween(end, start)) == size) {
            return size;
        }
        return 0;
    }

    /**
     * Sums distance over sessions lying wholly within the given calendar day.
     */
    public float getDistanceOn(Date date) {
        float distance = 0.0f;
        try {
            distance = sumFloatBetween("distance", DateFormatter.startOfDay(date), DateFormatter.endOfDay(date));
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return distance;
    }

    /**
     * Both end days are included in full, as in getCalorieBetween.
     */
    public float getDistanceBetween(Date start, Date end) {
        float distance = 0.0f;
        try {
            distance = sumFloatBetween("distance", DateFormatter.startOfDay(start), DateFormatter.endOfDay(end));
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return distance;
    }

    public float getTodayDistance() {
        float distance = 0.0f;
        try {
            distance = getDistanceOn(new Date());
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return distance;
    }

    /**
     * Selects sessions by the DONE code, ordered by start time ascending.
     */
    public List<WalkActivity> getDoneActivities() {
        List list = new ArrayList();
        try {
            list = BookmarkStore.of(this.context, WalkActivity.class).query(String.format("status == %d", new Object[]{Integer.valueOf(ActivityStatus.DONE.getValue())}), "startAt ASC");
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return list;
    }

    // Walks back from the newest achievement until a gap of more than one day
    public long getStreakStartTime() {

        // Loads every achievement newest first with no filter, then drops SHARE and TUTORIAL
        // entries. There is no catch, so store errors reach the caller.
        List<StepAchievement> achievements = BookmarkStore.of(this.context, StepAchievement.class).query(null, "createdAt DESC");
        Iterator<StepAchievement> it = achievements.iterator();
        while (it.hasNext()) {
            StepAchievement next = (it.next());
            if (next.getAchievementType() == AchievementType.SHARE || next.getAchievementType() == AchievementType.TUTORIAL) {
                it.remove();
            }
        }
        // An empty list returns 0. Otherwise each achievement is compared with the next older one
        // by the day starts of their timestamps. The method returns the first whose gap exceeds
        // one day, or the oldest if no such gap exists. For example, achievements on days 10, 9, 8
        // and 5 return the day-8 timestamp.
        if (achievements.size() > 0) {
            for (int i = 0; i < achievements.size(); i++) {
                if (i == achievements.size() - 1) {
                    return ((StepAchievement) achievements.get(i)).getCreatedAt();
                }
                if (DateFormatter.daysBetween(DateFormatter.startOfDay(new Date(((StepAchievement) achievements.get(i)).getCreatedAt())), DateFormatter.startOfDay(new Date(((StepAchievement) achievements.get(i + 1)).getCreatedAt()))) > 1L) {
                    return ((StepAchievement) achievements.get(i)).getCreatedAt();
                }
            }
        }
        return 0;
    }

    /**
     * Keys are day starts, beginning at startOfDay(start) and advancing with DateFormatter.add
     * while earlier than end. Each value comes from getStepsOn. HashMap keeps no order, so callers
     * must sort the keys themselves.
     */
    public Map<Date, Integer> getDailySteps(Date start, Date end) {
        HashMap stepsByDay = new HashMap();
        try {
            Calendar instance = Calendar.getInstance();
            instance.setTime(start);
            for (Date day = DateFormatter.startOfDay(start); day.getTime() < end.getTime(); day = DateFormatter.add(day, 5, 1)) {
                stepsByDay.put(day, Integer.valueOf(getStepsOn(day)));
            }
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return stepsByDay;
    }

    /**
     * Key 0 covers startOfDay(date) up to one hourMillis later, and each later key starts where
     * DateFormatter.add moves hourStart. Because a session must lie wholly inside a window, one
     * running from 00:50 to 01:10 is counted in neither key 0 nor key 1.
     */
    public Map<Integer, Integer> getHourlySteps(Date date) {
        HashMap stepsByHour = new HashMap();
        try {
            Date hourStart = DateFormatter.startOfDay(date);
            for (int i = 0; ((long) i) < this.hoursPerDay; i++) {
                stepsByHour.put(Integer.valueOf(i), Integer.valueOf(sumIntBetween("stepCount", hourStart, new Date(hourStart.getTime() + this.hourMillis))));
                hourStart = DateFormatter.add(hourStart, 10, 1);
            }
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return stepsByHour;
    }

    /**
     * Sums stepCount over every session whose updateAt is before the start of today, with no lower
     * bound, and narrows the sum to int.
     */
    public int getPastActivityCount() {
        int steps = 0;
        try {
            steps = (int) BookmarkStore.of(this.context, WalkActivity.class).sum("stepCount", String.format("updateAt < %d", new Object[]{Long.valueOf(DateFormatter.startOfDay(new Date()).getTime())}));
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return steps;
    }

    /**
     * Sums stepCount over sessions lying wholly within the given calendar day.
     */
    public int getStepsOn(Date date) {
        int steps = 0;
        try {
            steps = sumIntBetween("stepCount", DateFormatter.startOfDay(date), DateFormatter.endOfDay(date));
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return steps;
    }

    /**
     * Although the method returns long, the sum comes from sumIntBetween and so is already limited
     * to the int range.
     */
    public long getStepsBetween(Date start, Date end) {
        long steps = 0;
        try {
            steps = sumIntBetween("stepCount", DateFormatter.startOfDay(start), DateFormatter.endOfDay(end));
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return steps;
    }

    public int getTodaySteps() {
        int steps = 0;
        try {
            steps = getStepsOn(new Date());
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return steps;

    }

    /**
     * The column text goes into the sum as given. getDurationOn passes
     * updateAt-startAt to get milliseconds, returned as int.
     */
    public int sumIntBetween(String column, Date start, Date end) {
        // A session counts only when startAt is at or after start and updateAt is strictly before
        // end. A store error leaves 0.
        int sum = 0;
        try {
            // The store's sum result is narrowed to int with a cast.
            sum = (int) BookmarkStore.of(this.context, WalkActivity.class).sum(column, String.format("startAt >= %d AND updateAt < %d", new Object[]{Long.valueOf(start.getTime()), Long.valueOf(end.getTime())}));
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return sum;
    }

    /**
     * Uses the same wholly-inside window as sumIntBetween but keeps the float result. Callers use
     * it for calorie, distance and getDurationBetween's updateAt-startAt.
     */
    public float sumFloatBetween(String column, Date start, Date end) {
        float sum = 0.0f;
        try {
            sum = BookmarkStore.of(this.context, WalkActivity.class).sum(column, String.format("startAt >= %d AND updateAt < %d", new Object[]{Long.valueOf(start.getTime()), Long.valueOf(end.getTime())}));
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return sum;
    }

    /**
     * Selects achievements whose rewardStatus has the NORMAL code, which new StepAchievement
     * objects start with, ordered oldest first.
     */
    public List<StepAchievement> getUnrewardedAchievements() {
        List list = new ArrayList();
        try {
            list = BookmarkStore.of(this.context, StepAchievement.class).query(String.format("rewardStatus = %d", new Object[]{Integer.valueOf(RewardStatus.NORMAL.getValue())}), "createdAt ASC");
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return list;
    }

    /**
     * Adds the same half-open createdAt range as getAchievementsBetween to the unrewarded filter.
     */
    public List<StepAchievement> getUnrewardedAchievementsBetween(Date start, Date end) {
        List list = new ArrayList();
        try {
            list = BookmarkStore.of(this.context, StepAchievement.class).query(String.format("createdAt >= %d AND createdAt < %d AND rewardStatus = %d", new Object[]{Long.valueOf(start.getTime()), Long.valueOf(end.getTime()), Integer.valueOf(RewardStatus.NORMAL.getValue())}), "createdAt ASC");
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return list;
    }

    /**
     * Gives the milliseconds of sessions lying wholly within the day. For example, two 30-minute
     * sessions give 3,600,000. The int result of sumIntBetween widens to long.
     */
    public long getDurationOn(Date date) {
        long duration = 0;
        try {
            duration = sumIntBetween("updateAt-startAt", DateFormatter.startOfDay(date), DateFormatter.endOfDay(date));
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return duration;
    }
}
