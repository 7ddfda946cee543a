/*
 * Holds one walking session row and maps it to and from storage columns. A row has start and
 * last-update times in milliseconds, step counts, calorie, distance and a status. startAt is the
 * primary column, so each session is keyed by its start time. WalkActivityManager selects sessions
 * by startAt and updateAt to total their steps, calories, distances and durations. The no-arg
 * constructor stamps both times with the current clock, while fromCursor overwrites every column
 * on the receiver and returns it.
 */
package com.braroto.moves.db;

import android.content.ContentValues;

import com.braroto.repository.Column;

import java.util.Date;

import unnamed.ContentValuesMapper;
import unnamed.CursorWrapper;
import unnamed.ModuleInfo;

@ModuleInfo(name = "walk_activity", version = 1)
public class WalkActivity implements Cloneable, ContentValuesMapper<WalkActivity> {

    /**
     * WalkActivityManager queries rows by the IN_PROGRESS and DONE codes, and
     * completeInProgressActivities moves IN_PROGRESS rows to DONE.
     */
    public static enum ActivityStatus {
        NONE(0),
        IN_PROGRESS(1),
        DONE(2),
        UPLOADED(3);
        public int value;

        private ActivityStatus(int value) {
            this.value = value;
        }

        // Falls back to NONE for unknown values
        public static ActivityStatus fromValue(int value) {
            // Unknown codes fall back to NONE. For example, 3 gives UPLOADED and 9 gives NONE.
            ActivityStatus activityStatus = NONE;
            for (ActivityStatus candidate : values()) {
                if (candidate.getValue() == value) {
                    activityStatus = candidate;
                }
            }
            return activityStatus;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Stored as REAL. fixWalkActivities resets a negative value to 0.
     */
    @Column(since = 1, type = Column.Type.REAL)
    private float calorie;

    @Column(since = 1, type = Column.Type.REAL)
    private float distance;

    /**
     * Defaults to NONE rather than null, so toContentValues can call getValue on a freshly built
     * instance.
     */
    @Column(since = 1, type = Column.Type.INTEGER)
    private ActivityStatus status = ActivityStatus.NONE;

    /**
     * Primary column, defaulting to the time of construction. Day and hour sums require it to be
     * at or after the window start.
     */
    @Column(primary = true, since = 1, type = Column.Type.INTEGER)
    private long startAt = System.currentTimeMillis();

    /**
     * Marks the session end. Sums require it to be strictly before the window end, and duration
     * sums subtract startAt from it.
     */
    @Column(since = 1, type = Column.Type.INTEGER)
    private long updateAt = System.currentTimeMillis();

    /**
     * Steps of this session, summed by WalkActivityManager for daily, hourly and range totals.
     */
    @Column(since = 1, type = Column.Type.INTEGER)
    private int stepCount = 0;

    /**
     * Stored, read back and shown in toString. The sums in WalkActivityManager use stepCount
     * rather than this field.
     */
    @Column(since = 1, type = Column.Type.INTEGER)
    private int totalStepCount = 0;

    public WalkActivity() {
    }

    /**
     * Object.clone copies each field. Every field is a primitive or an enum constant, so the copy
     * can be changed without touching the original.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public float getCalorie() {
        return this.calorie;
    }

    public float getDistance() {
        return this.distance;
    }

    public long getStartAt() {
        return this.startAt;
    }

    public ActivityStatus getStatus() {
        return this.status;
    }

    public int getStepCount() {
        return this.stepCount;
    }

    public int getTotalStepCount() {
        return this.totalStepCount;
    }

    public long getUpdateAt() {
        return this.updateAt;
    }

    /**
     * Adds to the current count with plain int addition, which wraps past Integer.MAX_VALUE.
     */
    public void addStepCount(int steps) {
        this.stepCount += steps;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setStartAt(long startAt) {
        this.startAt = startAt;
    }

    public void setStatus(ActivityStatus activityStatus) {
        this.status = activityStatus;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public void setTotalStepCount(int totalStepCount) {
        this.totalStepCount = totalStepCount;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    /**
     * Dates print through Date.toString in the default time zone. %f prints six decimals, so a
     * distance of 1.5 appears as 1.500000km.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("===== Walk Activity Info =====\n");
        stringBuilder.append(String.format("Start Time : %s\n", new Object[]{new Date(getStartAt()).toString()}));
        stringBuilder.append(String.format("End Time : %s\n", new Object[]{new Date(getUpdateAt()).toString()}));
        stringBuilder.append(String.format("Step Count : %d\n", new Object[]{Integer.valueOf(getStepCount())}));
        stringBuilder.append(String.format("Total Step Count : %d\n", new Object[]{Integer.valueOf(getTotalStepCount())}));
        stringBuilder.append(String.format("Distance : %fkm\n", new Object[]{Float.valueOf(getDistance())}));
        stringBuilder.append(String.format("Calorie : %fkcal\n", new Object[]{Float.valueOf(getCalorie())}));
        stringBuilder.append(String.format("Activity Status : %s\n", new Object[]{getStatus()}));
        stringBuilder.append("==============================\n");
        return stringBuilder.toString();
    }

    /**
     * Takes every column from the arguments, so unlike the no-arg constructor nothing is stamped
     * with the current clock.
     */
    public WalkActivity(long startAt, long updateAt, int stepCount, int totalStepCount, float calorie, float distance, ActivityStatus activityStatus) {
        ActivityStatus defaultStatus = ActivityStatus.NONE;
        this.startAt = startAt;
        this.updateAt = updateAt;
        this.stepCount = stepCount;
        this.totalStepCount = totalStepCount;
        this.calorie = calorie;
        this.distance = distance;
        this.status = activityStatus;
    }

    /**
     * Writes seven keys that match the column names, with the status stored as its int code.
     */
    public ContentValues toContentValues() {

        ContentValues contentValues = new ContentValues(5);
        contentValues.put("startAt", Long.valueOf(this.startAt));
        contentValues.put("updateAt", Long.valueOf(this.updateAt));
        contentValues.put("stepCount", Integer.valueOf(this.stepCount));
        contentValues.put("totalStepCount", Integer.valueOf(this.totalStepCount));
        contentValues.put("calorie", Float.valueOf(this.calorie));
        contentValues.put("distance", Float.valueOf(this.distance));
        contentValues.put("status", Integer.valueOf(this.status.getValue()));

        return contentValues;
    }

    /**
     * Reads each column by name into this receiver, with the status decoded through fromValue.
     * There is no catch here, so cursor errors reach the caller.
     */
    public WalkActivity fromCursor(CursorWrapper cursorWrapper) {
        setStartAt(cursorWrapper.getLong("startAt"));
        setUpdateAt(cursorWrapper.getLong("updateAt"));
        setStepCount(cursorWrapper.getInt("stepCount"));
        setTotalStepCount(cursorWrapper.getInt("totalStepCount"));
        setCalorie(cursorWrapper.getFloat("calorie"));
        setDistance(cursorWrapper.getFloat("distance"));
        setStatus(ActivityStatus.fromValue(cursorWrapper.getInt("status")));

        return this;
    }
}
